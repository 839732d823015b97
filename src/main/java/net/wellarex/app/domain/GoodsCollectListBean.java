package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.List;

public class GoodsCollectListBean implements Serializable {

    private boolean isSuccess;
    private int totalPage;
    private List<OrderFormAppListBean> orderFormAppList;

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

    public List<OrderFormAppListBean> getOrderFormAppList() {
        return orderFormAppList;
    }

    public void setOrderFormAppList(List<OrderFormAppListBean> orderFormAppList) {
        this.orderFormAppList = orderFormAppList;
    }

    public static class OrderFormAppListBean implements Serializable {

        private long goods_id;
        private String goods_name;
        private double goods_price;
        private long addTime;
        private String store_name;
        private AccessoryAppBean accessoryApp;

        public long getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(long goods_id) {
            this.goods_id = goods_id;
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

        public long getAddTime() {
            return addTime;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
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
