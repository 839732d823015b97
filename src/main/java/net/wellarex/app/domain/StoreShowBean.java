package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.List;

public class StoreShowBean implements Serializable {

    private boolean isSuccess;
    private String reason;
    private int totalPage;
    private List<StoreAppListBean> storeAppList;

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<StoreAppListBean> getStoreAppList() {
        return storeAppList;
    }

    public void setStoreAppList(List<StoreAppListBean> storeAppList) {
        this.storeAppList = storeAppList;
    }

    public static class StoreAppListBean implements Serializable {

        private long id;
        private String store_name;
        private String store_ower;
        private String storeClassName;
        private int goods_list_count;
        private Store_logoBean store_logo;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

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

        public String getStoreClassName() {
            return storeClassName;
        }

        public void setStoreClassName(String storeClassName) {
            this.storeClassName = storeClassName;
        }

        public int getGoods_list_count() {
            return goods_list_count;
        }

        public void setGoods_list_count(int goods_list_count) {
            this.goods_list_count = goods_list_count;
        }

        public Store_logoBean getStore_logo() {
            return store_logo;
        }

        public void setStore_logo(Store_logoBean store_logo) {
            this.store_logo = store_logo;
        }

        public static class Store_logoBean implements Serializable {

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
    }
}
