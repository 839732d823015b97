package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.List;

public class NewStoreDetailBean implements Serializable {

    private Boolean isSuccess;
    private int totalPage;
    private StoreDetailBean storeDetail;

    public Boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public StoreDetailBean getStoreDetail() {
        return storeDetail;
    }

    public void setStoreDetail(StoreDetailBean storeDetail) {
        this.storeDetail = storeDetail;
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
        private int goods_list_count;
        private String generic_area_info;
        private StoreLogoBean store_logo;
        private List<UserGoodsClassListBean> userGoodsClassList;
        private List<GoodsListBean> goodsList;

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getStore_ower() {
            return store_ower;
        }

        public void setStore_ower(String store_ower) {
            this.store_ower = store_ower;
        }

        public String getStore_telephone() {
            return store_telephone;
        }

        public void setStore_telephone(String store_telephone) {
            this.store_telephone = store_telephone;
        }

        public long getAddTime() {
            return addTime;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }

        public double getDescription_evaluate() {
            return description_evaluate;
        }

        public void setDescription_evaluate(double description_evaluate) {
            this.description_evaluate = description_evaluate;
        }

        public double getService_evaluate() {
            return service_evaluate;
        }

        public void setService_evaluate(double service_evaluate) {
            this.service_evaluate = service_evaluate;
        }

        public double getShip_evaluate() {
            return ship_evaluate;
        }

        public void setShip_evaluate(double ship_evaluate) {
            this.ship_evaluate = ship_evaluate;
        }

        public double getStore_evaluate1() {
            return store_evaluate1;
        }

        public void setStore_evaluate1(double store_evaluate1) {
            this.store_evaluate1 = store_evaluate1;
        }

        public int getFavorite_count() {
            return favorite_count;
        }

        public void setFavorite_count(int favorite_count) {
            this.favorite_count = favorite_count;
        }

        public int getGoods_list_count() {
            return goods_list_count;
        }

        public void setGoods_list_count(int goods_list_count) {
            this.goods_list_count = goods_list_count;
        }

        public String getGeneric_area_info() {
            return generic_area_info;
        }

        public void setGeneric_area_info(String generic_area_info) {
            this.generic_area_info = generic_area_info;
        }

        public StoreLogoBean getStore_logo() {
            return store_logo;
        }

        public void setStore_logo(StoreLogoBean store_logo) {
            this.store_logo = store_logo;
        }

        public List<UserGoodsClassListBean> getUserGoodsClassList() {
            return userGoodsClassList;
        }

        public void setUserGoodsClassList(List<UserGoodsClassListBean> userGoodsClassList) {
            this.userGoodsClassList = userGoodsClassList;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        public static class StoreLogoBean implements Serializable {

            private String path;
            private String name;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class UserGoodsClassListBean implements Serializable {

            private int id;
            private String className;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }
        }

        public static class GoodsListBean implements Serializable {

            private long id;
            private String goods_name;
            private double showPrice;
            private double goods_price;
            private AccessoryAppBean accessoryApp;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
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

            public AccessoryAppBean getAccessoryApp() {
                return accessoryApp;
            }

            public void setAccessoryApp(AccessoryAppBean accessoryApp) {
                this.accessoryApp = accessoryApp;
            }

            public static class AccessoryAppBean implements Serializable {

                private String path;
                private String name;
                private String ext;

                public String getPath() {
                    return path;
                }

                public void setPath(String path) {
                    this.path = path;
                }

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
            }
        }
    }
}
