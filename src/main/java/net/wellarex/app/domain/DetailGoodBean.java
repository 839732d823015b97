/*
 * Holds the detail of one goods item as nested data objects. The outer object keeps a success
 * flag, reason text, a city and an area value. The inner goodsObjectApp keeps the item's names,
 * prices, stock, shipping values, store, images, specification lists and evaluations. No setter
 * here validates, copies or derives anything, so a getter returns exactly what was last set, or
 * the Java default (0, false or null) if nothing was. The nested classes are inner, not static, so
 * each instance needs an enclosing one, for example detail.new goodsObjectApp() and then goods.new
 * storeApp().
 */
package net.wellarex.app.domain;

import java.math.BigDecimal;
import java.util.List;

/**
 * The outer holder reaches the item data only through the goodsObjectApp field, which stays null
 * until something assigns it.
 */
public class DetailGoodBean {

    /**
     * This field is public and also has a getter and setter, and all of these read and write the
     * same reference. The field has the same name as its type, and where a simple name could mean
     * either, Java reads it as the field.
     */
    public goodsObjectApp goodsObjectApp;

    /**
     * This value is stored apart from goodsObjectApp.areaDifferent and is never copied to or from
     * it, so the two can hold different numbers.
     */
    private int areaDifferent;
    /**
     * Defaults to false, so isSuccess() returns false on any instance where setIsSuccess was never
     * called.
     */
    private boolean isSuccess;
    /**
     * Kept apart from goodsObjectApp.current_city, and neither value is updated when the other
     * changes.
     */
    private String current_city;
    /**
     * Stored exactly as given and null until set.
     */
    private String reason;

    public goodsObjectApp getGoodsObjectApp() {
        return goodsObjectApp;
    }

    public void setGoodsObjectApp(goodsObjectApp goodsObjectApp) {
        this.goodsObjectApp = goodsObjectApp;
    }

    public int getAreaDifferent() {
        return areaDifferent;
    }

    public void setAreaDifferent(int areaDifferent) {
        this.areaDifferent = areaDifferent;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getCurrent_city() {
        return current_city;
    }

    public void setCurrent_city(String current_city) {
        this.current_city = current_city;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Inner class, so an instance can only be created through a DetailGoodBean, and its own nested
     * classes need a goodsObjectApp in turn. Its fields are declared in two groups with accessors
     * between them, and this order has no effect in Java.
     */
    public class goodsObjectApp {
        /**
         * The three activity values are primitives, so each reads 0 when the source never set it.
         */
        private int activity_status;
        private int activity_id;
        /**
         * Declared as long rather than int, so values beyond the int range fit, and it is 0 when
         * unset.
         */
        private long ac_end_time;
        /**
         * This list is public and also reachable through its accessors, and both routes share the
         * same list object. Each group in it carries its own goodsSpecProList of values. The field
         * is null until set.
         */
        public List<goodsSpecificationApplist> goodsSpecificationApplist;
        /**
         * Declared as an int rather than a boolean, and the setter accepts any int without
         * checking it.
         */
        private int is_trans_free;
        /**
         * Declared as float, unlike the double price fields, so it keeps only about seven
         * significant decimal digits.
         */
        private float trans_money;
        private int trans_type;
        /**
         * Stored as a String, while storeApp.id is an int, and the class never converts between
         * the two.
         */
        private String store_user_id;
        private String subtitle;
        private boolean goodsFavoriteStatus;//登陆收藏标示
        private String goods_details;
        private String goods_name;
        /**
         * Declared as long, unlike the int ids in the nested specification and property records.
         */
        private long goods_id;
        /**
         * Stored as a String, while storeApp.goods_list_count is an int, and the two values are
         * kept separately.
         */
        private String goods_listcount;
        /**
         * Independent of the outer DetailGoodBean.areaDifferent, because each field has its own
         * setter.
         */
        private int areaDifferent;

        /**
         * Six bounds forming three begin/end pairs, declared out of numeric order. The setters
         * accept any int, with no check that a begin value is at most its end value, and every
         * bound is 0 when unset.
         */
        private int store_count1_begin;
        private int store_count3_end;
        private int store_count3_begin;
        private int store_count2_end;
        private int store_count2_begin;
        private int store_count1_end;


        public int getActivity_status() {
            return activity_status;
        }

        public void setActivity_status(int activity_status) {
            this.activity_status = activity_status;
        }

        public int getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(int activity_id) {
            this.activity_id = activity_id;
        }

        public long getAc_end_time() {
            return ac_end_time;
        }

        public void setAc_end_time(long ac_end_time) {
            this.ac_end_time = ac_end_time;
        }

        /**
         * A second group of fields, declared after the activity accessors; this placement changes
         * nothing about how the class behaves.
         */
        private storeApp storeApp;
        private String area_id;//地区id
        private String inventory_type;
        /**
         * Sale number and inventory are plain ints, and the setters accept negative values.
         */
        private int goods_salenum;
        private int goods_inventory;
        private double goods_current_price;//当前价格
        /**
         * Stored apart from goods_current_price and goods_price, and the class never computes one
         * of these from another.
         */
        private double showPrice;
        private accessoryApp accessoryApp;//商品显示图片
        private double goods_price;
        /**
         * The three store prices are plain doubles, and nothing in the class ties them to the
         * store_count begin/end bounds.
         */
        private double store_price1;
        private double store_price3;
        private double store_price2;
        /**
         * Stored apart from the outer DetailGoodBean.current_city, with no syncing between them.
         */
        private String current_city;
        /**
         * Written here with the simple nested type name and in its setter with the fully qualified
         * name; both refer to the same class.
         */
        public List<goodsSpecAppProList> goodsSpecAppProList;
        /**
         * The fully qualified name names the same nested type as the plain evaluateAppList used by
         * the accessors.
         */
        public List<DetailGoodBean.goodsObjectApp.evaluateAppList> evaluateAppList;
        /**
         * Unlike the two lists above it, this one is private, so it is reachable only through its
         * getter and setter.
         */
        private List<smailAccessoryAppList> smailAccessoryAppList;

        /**
         * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
         * this object.
         */
        public List<evaluateAppList> getEvaluateAppList() {
            return evaluateAppList;
        }

        public List<goodsSpecificationApplist> getGoodsSpecificationApplist() {
            return goodsSpecificationApplist;
        }

        /**
         * Keeps the caller's list reference as is, so later changes to that list are visible
         * through the getter.
         */
        public void setGoodsSpecificationApplist(List<goodsSpecificationApplist> goodsSpecificationApplist) {
            this.goodsSpecificationApplist = goodsSpecificationApplist;
        }

        public void setEvaluateAppList(List<evaluateAppList> evaluateAppList) {
            this.evaluateAppList = evaluateAppList;
        }

        public String getGoods_details() {
            return goods_details;
        }

        public void setGoods_details(String goods_details) {
            this.goods_details = goods_details;
        }


        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public int getIs_trans_free() {
            return is_trans_free;
        }

        public void setIs_trans_free(int is_trans_free) {
            this.is_trans_free = is_trans_free;
        }

        public float getTrans_money() {
            return trans_money;
        }

        public void setTrans_money(float trans_money) {
            this.trans_money = trans_money;
        }

        public int getTrans_type() {
            return trans_type;
        }

        public void setTrans_type(int trans_type) {
            this.trans_type = trans_type;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getStore_user_id() {
            return store_user_id;
        }

        public void setStore_user_id(String store_user_id) {
            this.store_user_id = store_user_id;
        }

        // Same as setSubtitle, kept under the misspelled name.
        public void setSuntitle(String suntitle) {
            // This setter and setSubtitle overwrite each other, so getSubtitle returns whichever
            // value was set last.
            this.subtitle = suntitle;
        }

        public long getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(long goods_id) {
            this.goods_id = goods_id;
        }

        public boolean isGoodsFavoriteStatus() {
            return goodsFavoriteStatus;
        }

        public void setGoodsFavoriteStatus(boolean goodsFavoriteStatus) {
            this.goodsFavoriteStatus = goodsFavoriteStatus;
        }

        public String getGoods_listcount() {
            return goods_listcount;
        }

        public void setGoods_listcount(String goods_listcount) {
            this.goods_listcount = goods_listcount;
        }

        public double getStore_price1() {
            return store_price1;
        }

        public void setStore_price1(double store_price1) {
            this.store_price1 = store_price1;
        }

        public double getStore_price3() {
            return store_price3;
        }

        public void setStore_price3(double store_price3) {
            this.store_price3 = store_price3;
        }

        public double getStore_price2() {
            return store_price2;
        }

        public void setStore_price2(double store_price2) {
            this.store_price2 = store_price2;
        }

        public String getCurrent_city() {
            return current_city;
        }

        public void setCurrent_city(String current_city) {
            this.current_city = current_city;
        }

        public int getAreaDifferent() {
            return areaDifferent;
        }

        public void setAreaDifferent(int areaDifferent) {
            this.areaDifferent = areaDifferent;
        }

        public int getStore_count1_begin() {
            return store_count1_begin;
        }

        public void setStore_count1_begin(int store_count1_begin) {
            this.store_count1_begin = store_count1_begin;
        }

        public int getStore_count3_end() {
            return store_count3_end;
        }

        public void setStore_count3_end(int store_count3_end) {
            this.store_count3_end = store_count3_end;
        }

        public int getStore_count3_begin() {
            return store_count3_begin;
        }

        public void setStore_count3_begin(int store_count3_begin) {
            this.store_count3_begin = store_count3_begin;
        }

        public int getStore_count2_end() {
            return store_count2_end;
        }

        public void setStore_count2_end(int store_count2_end) {
            this.store_count2_end = store_count2_end;
        }

        public int getStore_count2_begin() {
            return store_count2_begin;
        }

        public void setStore_count2_begin(int store_count2_begin) {
            this.store_count2_begin = store_count2_begin;
        }

        public int getStore_count1_end() {
            return store_count1_end;
        }

        public void setStore_count1_end(int store_count1_end) {
            this.store_count1_end = store_count1_end;
        }

        /**
         * Returns the stored store object, which is null until setStoreApp is called.
         */
        public storeApp getStoreApp() {
            return storeApp;
        }

        public void setStoreApp(storeApp storeApp) {
            this.storeApp = storeApp;
        }

        public List<smailAccessoryAppList> getSmailAccessoryAppList() {
            return smailAccessoryAppList;
        }

        public void setSmailAccessoryAppList(List<smailAccessoryAppList> smailAccessoryAppList) {
            this.smailAccessoryAppList = smailAccessoryAppList;
        }

        /**
         * Inner class of goodsObjectApp, so creating one needs a goodsObjectApp instance. It keeps
         * name, ext and path as three separate strings and never joins them.
         */
        public class smailAccessoryAppList {
            private String name;
            private String ext;
            private String path;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getExt() {
                return ext;
            }

            public void setExt(String ext) {
                this.ext = ext;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }

        public class storeApp {
            private int goods_list_count;
            private String store_ower;
            /**
             * Null until set. A StoreLogoBean can only be created through an existing storeApp
             * instance.
             */
            private StoreLogoBean store_logo;
            private String store_name;
            private int id;
            /**
             * The wildcard element type means elements come back as Object and callers must cast
             * them, while the setter accepts a list of any element type.
             */
            private List<?> goodsAppList;

            public int getGoods_list_count() {
                return goods_list_count;
            }

            public void setGoods_list_count(int goods_list_count) {
                this.goods_list_count = goods_list_count;
            }

            public String getStore_ower() {
                return store_ower;
            }

            public void setStore_ower(String store_ower) {
                this.store_ower = store_ower;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public StoreLogoBean getStore_logo() {
                return store_logo;
            }

            public void setStore_logo(StoreLogoBean store_logo) {
                this.store_logo = store_logo;
            }

            /**
             * Returns the list exactly as stored, so its element type is unknown to callers.
             */
            public List<?> getGoodsAppList() {
                return goodsAppList;
            }

            public void setGoodsAppList(List<?> goodsAppList) {
                this.goodsAppList = goodsAppList;
            }

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            /**
             * Nested three levels deep, so building one takes a DetailGoodBean, then a
             * goodsObjectApp, then a storeApp. It has the same five fields as accessoryApp but is
             * a separate type, so values must be copied field by field to move between them.
             */
            public class StoreLogoBean {
                private String path;
                /**
                 * Height and width are ints that read 0 when unset.
                 */
                private int height;
                private String ext;
                private int width;
                private String name;

                public String getPath() {
                    return path;
                }

                public void setPath(String path) {
                    this.path = path;
                }

                public int getHeight() {
                    return height;
                }

                public void setHeight(int height) {
                    this.height = height;
                }

                public String getExt() {
                    return ext;
                }

                public void setExt(String ext) {
                    this.ext = ext;
                }

                public int getWidth() {
                    return width;
                }

                public void setWidth(int width) {
                    this.width = width;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getInventory_type() {
            return inventory_type;
        }

        public void setInventory_type(String inventory_type) {
            this.inventory_type = inventory_type;
        }

        public int getGoods_salenum() {
            return goods_salenum;
        }

        public void setGoods_salenum(int goods_salenum) {
            this.goods_salenum = goods_salenum;
        }


        /**
         * Returns the stored list reference, which is null until set.
         */
        public List<goodsSpecAppProList> getGoodsSpecAppProList() {
            return goodsSpecAppProList;
        }

        /**
         * The parameter type uses the fully qualified nested name, which is the same type as the
         * field.
         */
        public void setGoodsSpecAppProList(List<DetailGoodBean.goodsObjectApp.goodsSpecAppProList> goodsSpecAppProList) {
            this.goodsSpecAppProList = goodsSpecAppProList;
        }


        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public int getGoods_inventory() {
            return goods_inventory;
        }

        /**
         * Accepts any int, including negative values, with no check against goods_salenum.
         */
        public void setGoods_inventory(int goods_inventory) {
            this.goods_inventory = goods_inventory;

        }

        public double getGoods_current_price() {
            return goods_current_price;
        }

        public void setGoods_current_price(double goods_current_price) {
            this.goods_current_price = goods_current_price;
        }

        public double getShowPrice() {
            return showPrice;
        }

        public void setShowPrice(double showPrice) {
            this.showPrice = showPrice;
        }

        public double getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(double goods_price) {
            this.goods_price = goods_price;
        }

        public DetailGoodBean.goodsObjectApp.accessoryApp getAccessoryApp() {
            return accessoryApp;
        }

        public void setAccessoryApp(DetailGoodBean.goodsObjectApp.accessoryApp accessoryApp) {
            this.accessoryApp = accessoryApp;
        }

        /**
         * Inner class of goodsObjectApp. Its fields are public and also have accessors, so both
         * routes read and write the same storage.
         */
        public class goodsSpecificationApplist{
            public int id;
            public String name;
            /**
             * Null until set. Each element is an inner goodsSpecProList bound to this group's
             * instance.
             */
            public List<goodsSpecProList> goodsSpecProList;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
            public List<goodsSpecProList> getGoodsSpecProList() {
                return goodsSpecProList;
            }

            public void setGoodsSpecProList(List<goodsSpecProList> goodsSpecProList) {
                this.goodsSpecProList = goodsSpecProList;
            }
            /**
             * Creating one needs a group instance, which needs a goodsObjectApp, which needs a
             * DetailGoodBean. specId is a plain int, and nothing checks that it equals the
             * enclosing group's id.
             */
            public class goodsSpecProList {
                public int id;
                public String value;
                public int specId;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }
                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public int getSpecId() {
                    return specId;
                }

                public void setSpecId(int specId) {
                    this.specId = specId;
                }

            }

        }
        /**
         * A flat property record, separate from goodsSpecificationApplist. Its id is an int while
         * proId is a String, and the two are never converted.
         */
        public class goodsSpecAppProList {
            private int id;
            /**
             * Stored as given. The class does not sort goodsSpecAppProList by this value, so the
             * list keeps the order it was set with.
             */
            private int sequence;
            private String proValue;
            private String proId;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getSequence() {
                return sequence;
            }

            public void setSequence(int sequence) {
                this.sequence = sequence;
            }

            public String getProValue() {
                return proValue;
            }

            public void setProValue(String proValue) {
                this.proValue = proValue;
            }

            public String getProId() {
                return proId;
            }

            public void setProId(String proId) {
                this.proId = proId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Has the same five fields as StoreLogoBean but is a distinct class, reached through
         * getAccessoryApp.
         */
        public class accessoryApp {

            private String name;
            private String ext;
            /**
             * Height and width are 0 when unset.
             */
            private int height;
            private int width;
            private String path;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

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

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }

        /**
         * An evaluation record. Its three scores are BigDecimal, so they hold exact decimal values
         * and are null until set, unlike the primitive time fields, which read 0.
         */
        public class evaluateAppList {
            private long addTime;//评价时间
            private String evaluate_info;//评价内容
            /**
             * BigDecimal.equals also compares scale, so scores of 5 and 5.0 are not equal under
             * equals, while compareTo returns 0 for them.
             */
            private BigDecimal ship_evaluate;//物流评分
            private BigDecimal service_evaluate;//服务评分
            private BigDecimal description_evaluate;//描述评分
            private String evaluate_userName;//用户名

            /**
             * Being a primitive long, it reads 0 when no reply time was set.
             */
            private long evaluate_seller_time;//商家回复时间
            private String evaluate_seller_info; //商家回复内容

            public long getAddTime() {
                return addTime;
            }

            public void setAddTime(long addTime) {
                this.addTime = addTime;
            }

            public String getEvaluate_info() {
                return evaluate_info;
            }

            public void setEvaluate_info(String evaluate_info) {
                this.evaluate_info = evaluate_info;
            }

            public BigDecimal getShip_evaluate() {
                return ship_evaluate;
            }

            public void setShip_evaluate(BigDecimal ship_evaluate) {
                this.ship_evaluate = ship_evaluate;
            }

            public BigDecimal getService_evaluate() {
                return service_evaluate;
            }

            public void setService_evaluate(BigDecimal service_evaluate) {
                this.service_evaluate = service_evaluate;
            }

            public BigDecimal getDescription_evaluate() {
                return description_evaluate;
            }

            public void setDescription_evaluate(BigDecimal description_evaluate) {
                this.description_evaluate = description_evaluate;
            }

            public String getEvaluate_userName() {
                return evaluate_userName;
            }

            public void setEvaluate_userName(String evaluate_userName) {
                this.evaluate_userName = evaluate_userName;
            }

            public long getEvaluate_seller_time() {
                return evaluate_seller_time;
            }

            public void setEvaluate_seller_time(long evaluate_seller_time) {
                this.evaluate_seller_time = evaluate_seller_time;
            }

            public String getEvaluate_seller_info() {
                return evaluate_seller_info;
            }

            public void setEvaluate_seller_info(String evaluate_seller_info) {
                this.evaluate_seller_info = evaluate_seller_info;
            }
        }
    }

}
