package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.List;

public class NominateBean implements Serializable {

    private Boolean isSuccess;
    private int totalPage;
    private List<goodsList> goodsList;

    public Boolean getIsSuccess() {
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

    public List<goodsList> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<goodsList> goodsList) {
        this.goodsList = goodsList;
    }

    public static class goodsList implements Serializable {

        private long itemId;
        private String goods_name;
        private double goods_price;
        private double showPrice;
        private String area_id;
        private accessoryApp accessoryApp;
        private storeApp storeApp;
        private String itemComment;
        private int itemSales;

        public String getItemComment() {
            return itemComment;
        }

        public int getItemSales() {
            return itemSales;
        }

        public long getItemId() {
            return itemId;
        }

        public void setItemId(long itemId) {
            this.itemId = itemId;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public double getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(double goods_price) {
            this.goods_price = goods_price;
        }

        public double getShowPrice() {
            return showPrice;
        }

        public void setShowPrice(double showPrice) {
            this.showPrice = showPrice;
        }

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public accessoryApp getAccessoryApp() {
            return accessoryApp;
        }

        public void setAccessoryApp(accessoryApp accessoryApp) {
            this.accessoryApp = accessoryApp;
        }

        public storeApp getStoreApp() {
            return storeApp;
        }

        public void setStoreApp(storeApp storeApp) {
            this.storeApp = storeApp;
        }

        public static class accessoryApp implements Serializable {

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

        public static class storeApp implements Serializable {

            private String store_name;

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }
        }
    }
}
