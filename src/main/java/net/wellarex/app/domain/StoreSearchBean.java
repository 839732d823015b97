package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.List;

public class StoreSearchBean implements Serializable {

    private boolean isSuccess;
    private int totalPage;
    private List<GoodsListBean> goodsList;

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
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
