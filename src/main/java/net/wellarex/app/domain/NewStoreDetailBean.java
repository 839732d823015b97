/*
 * Serializable store detail response: a boxed success flag, totalPage and the store record. The
 * store record has a name, owner and telephone, a long addTime, four double ratings, favorite and
 * goods counts, an area text, a logo path and name, the store's own goods classes and its goods
 * list. No field has a setter.
 */
package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.List;

public class NewStoreDetailBean implements Serializable {

    /**
     * Boxed Boolean, so isIsSuccess returns null when the data has no flag, and unboxing that in a
     * condition throws NullPointerException.
     */
    private Boolean isSuccess;
    private int totalPage;
    private StoreDetailBean storeDetail;

    public Boolean isIsSuccess() {
        return isSuccess;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public StoreDetailBean getStoreDetail() {
        return storeDetail;
    }

    public static class StoreDetailBean implements Serializable {

        private String store_name;
        private String store_ower;
        private String store_telephone;
        private long addTime;
        private double description_evaluate;
        private double service_evaluate;
        private double ship_evaluate;
        private double store_evaluate1;
        private int favorite_count;
        /**
         * goods_list_count is a separate int, so it need not match the size of goodsList.
         */
        private int goods_list_count;
        private String generic_area_info;
        private StoreLogoBean store_logo;
        private List<UserGoodsClassListBean> userGoodsClassList;
        /**
         * Entries use the local subclass, so code that expects StoreSearchBean.GoodsListBean can
         * take them as they are.
         */
        private List<GoodsListBean> goodsList;

        public String getStore_name() {
            return store_name;
        }

        public String getStore_ower() {
            return store_ower;
        }

        public String getStore_telephone() {
            return store_telephone;
        }

        public long getAddTime() {
            return addTime;
        }

        public double getDescription_evaluate() {
            return description_evaluate;
        }

        public double getService_evaluate() {
            return service_evaluate;
        }

        public double getShip_evaluate() {
            return ship_evaluate;
        }

        public double getStore_evaluate1() {
            return store_evaluate1;
        }

        public int getFavorite_count() {
            return favorite_count;
        }

        public int getGoods_list_count() {
            return goods_list_count;
        }

        public String getGeneric_area_info() {
            return generic_area_info;
        }

        public StoreLogoBean getStore_logo() {
            return store_logo;
        }

        public List<UserGoodsClassListBean> getUserGoodsClassList() {
            return userGoodsClassList;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public static class StoreLogoBean implements Serializable {

            private String path;
            private String name;

            public String getPath() {
                return path;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * The store's own goods classes, each an int id and a className, kept apart from
         * CategoryBean.
         */
        public static class UserGoodsClassListBean implements Serializable {

            private int id;
            private String className;

            public int getId() {
                return id;
            }

            public String getClassName() {
                return className;
            }
        }

        /** A goods entry: the same fields as the store search's entries. */
        public static class GoodsListBean extends StoreSearchBean.GoodsListBean {
        }
    }
}
