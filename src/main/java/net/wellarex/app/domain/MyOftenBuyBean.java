/*
 * Holds a frequently-bought goods response: a success flag, a reason string and a list of goods
 * entries. Each goods entry nests an image descriptor and a store summary. Every member is a plain
 * field with a getter and setter, so values come only from whatever calls the setters, and nothing
 * here validates or derives them. The nested classes are static, so a GoodsAppListBean,
 * AccessoryAppBean or StoreAppBean can be created and filled without an enclosing instance.
 */
package net.wellarex.app.domain;

import java.util.List;

/**
 * 常购商品
 */
public class MyOftenBuyBean {
    /*记录页面的顺序*/
    public static final int SHOW_CODE = 0;
    /**
     * CANCEL_CODE is 1, one above SHOW_CODE's 0, so the two codes stay distinct. As static final
     * ints they are inlined into any code that reads them, so changing a value means recompiling
     * those readers.
     */
    public static final int CANCEL_CODE = 1;

    /**
     * Null until setReason is called; callers printing it should expect null.
     */
    private String reason;
    /**
     * A primitive that defaults to false, so an instance whose flag was never set reads as
     * unsuccessful.
     */
    private boolean isSuccess;
    /**
     * Null until set. The setter keeps the caller's list reference rather than a copy, so later
     * changes to that list show up here.
     */
    private List<GoodsAppListBean> goodsAppList;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Bean introspection turns isIsSuccess into a property named isSuccess, which matches
     * setIsSuccess, so tools that pair getters with setters treat the two as one property.
     */
    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public List<GoodsAppListBean> getGoodsAppList() {
        return goodsAppList;
    }

    public void setGoodsAppList(List<GoodsAppListBean> goodsAppList) {
        this.goodsAppList = goodsAppList;
    }

    /**
     * One goods entry. Its primitive fields default to 0 or false and its object fields to null
     * until each setter runs.
     */
    public static class GoodsAppListBean {

        /**
         * Image descriptor for this entry; null unless setAccessoryApp was called, so readers must
         * check it before reading path or size.
         */
        private AccessoryAppBean accessoryApp;
        private int areaDifferent;
        private int favorite_id;
        /**
         * Defaults to false, so an entry whose status was never set reads as false, not as
         * unknown.
         */
        private boolean goodsFavoriteStatus;
        /**
         * The 0.0 initializer matches the default a double field gets anyway. Sums of such doubles
         * carry binary rounding error, for example 0.1 + 0.2 gives 0.30000000000000004, so totals
         * built from this value need rounding before display.
         */
        private double goods_current_price = 0.0;
        private int goods_id;
        private int goods_inventory;
        private int goods_listcount;
        private String goods_name;
        private int goods_salenum;
        private int goods_status;
        private StoreAppBean storeApp;
        /**
         * Three begin/end pairs of ints. A pair that is never set reads as 0 to 0, and nothing
         * here checks that begin is at most end.
         */
        private int store_count1_begin;
        private int store_count1_end;
        private int store_count2_begin;
        private int store_count2_end;
        private int store_count3_begin;
        private int store_count3_end;
        /**
         * The wildcard element type means elements come back as Object and must be cast by the
         * reader. The setter accepts a list of any element type.
         */
        private List<?> evaluateAppList;
        private List<?> smailAccessoryAppList;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public AccessoryAppBean getAccessoryApp() {
            return accessoryApp;
        }

        public void setAccessoryApp(AccessoryAppBean accessoryApp) {
            this.accessoryApp = accessoryApp;
        }

        public int getGoods_status() {
            return goods_status;
        }

        public void setGoods_status(int goods_status) {
            this.goods_status = goods_status;
        }

        public int getAreaDifferent() {
            return areaDifferent;
        }

        public void setAreaDifferent(int areaDifferent) {
            this.areaDifferent = areaDifferent;
        }

        public int getFavorite_id() {
            return favorite_id;
        }

        public void setFavorite_id(int favorite_id) {
            this.favorite_id = favorite_id;
        }

        public boolean isGoodsFavoriteStatus() {
            return goodsFavoriteStatus;
        }

        public void setGoodsFavoriteStatus(boolean goodsFavoriteStatus) {
            this.goodsFavoriteStatus = goodsFavoriteStatus;
        }

        public double getGoods_current_price() {
            return goods_current_price;
        }

        /**
         * Stores the value as given; negative prices or NaN are not rejected.
         */
        public void setGoods_current_price(double goods_current_price) {
            this.goods_current_price = goods_current_price;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public int getGoods_inventory() {
            return goods_inventory;
        }

        public void setGoods_inventory(int goods_inventory) {
            this.goods_inventory = goods_inventory;
        }

        public int getGoods_listcount() {
            return goods_listcount;
        }

        public void setGoods_listcount(int goods_listcount) {
            this.goods_listcount = goods_listcount;
        }

        public int getGoods_salenum() {
            return goods_salenum;
        }

        public void setGoods_salenum(int goods_salenum) {
            this.goods_salenum = goods_salenum;
        }

        public StoreAppBean getStoreApp() {
            return storeApp;
        }

        public void setStoreApp(StoreAppBean storeApp) {
            this.storeApp = storeApp;
        }

        public int getStore_count1_begin() {
            return store_count1_begin;
        }

        public void setStore_count1_begin(int store_count1_begin) {
            this.store_count1_begin = store_count1_begin;
        }

        public int getStore_count1_end() {
            return store_count1_end;
        }

        public void setStore_count1_end(int store_count1_end) {
            this.store_count1_end = store_count1_end;
        }

        public int getStore_count2_begin() {
            return store_count2_begin;
        }

        public void setStore_count2_begin(int store_count2_begin) {
            this.store_count2_begin = store_count2_begin;
        }

        public int getStore_count2_end() {
            return store_count2_end;
        }

        public void setStore_count2_end(int store_count2_end) {
            this.store_count2_end = store_count2_end;
        }

        public int getStore_count3_begin() {
            return store_count3_begin;
        }

        public void setStore_count3_begin(int store_count3_begin) {
            this.store_count3_begin = store_count3_begin;
        }

        public int getStore_count3_end() {
            return store_count3_end;
        }

        public void setStore_count3_end(int store_count3_end) {
            this.store_count3_end = store_count3_end;
        }

        public List<?> getEvaluateAppList() {
            return evaluateAppList;
        }

        public void setEvaluateAppList(List<?> evaluateAppList) {
            this.evaluateAppList = evaluateAppList;
        }

        public List<?> getSmailAccessoryAppList() {
            return smailAccessoryAppList;
        }

        public void setSmailAccessoryAppList(List<?> smailAccessoryAppList) {
            this.smailAccessoryAppList = smailAccessoryAppList;
        }

        /**
         * Image descriptor made of path, name and ext strings plus integer width and height; the
         * strings default to null and the sizes to 0.
         */
        public static class AccessoryAppBean {

            private String ext;
            /**
             * Height and width default to 0, so a descriptor with no size reports 0 by 0. An
             * aspect ratio computed as width / height must guard against that zero divisor.
             */
            private int height;
            private String name;
            private String path;
            private int width;

            public String getExt() {
                return ext;
            }

            public void setExt(String ext) {
                this.ext = ext;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }
        }

        /**
         * Store summary for a goods entry. Its own goodsAppList is untyped and separate from the
         * outer bean's typed list of the same name.
         */
        public static class StoreAppBean {

            /**
             * This count is stored apart from goodsAppList, so nothing keeps it equal to that
             * list's size. A count of 5 with a null list is possible.
             */
            private int goods_list_count;
            private String store_name;
            private List<?> goodsAppList;

            public int getGoods_list_count() {
                return goods_list_count;
            }

            public void setGoods_list_count(int goods_list_count) {
                this.goods_list_count = goods_list_count;
            }

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public List<?> getGoodsAppList() {
                return goodsAppList;
            }

            /**
             * Keeps the given reference; elements of any type are accepted because of the
             * wildcard.
             */
            public void setGoodsAppList(List<?> goodsAppList) {
                this.goodsAppList = goodsAppList;
            }
        }
    }
}
