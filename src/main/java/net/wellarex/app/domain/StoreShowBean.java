/*
 * Read-only page of stores: success flag, reason, page count and the store list, each entry with a
 * long id, name, owner, class name, goods count and logo.
 */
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

    public String getReason() {
        return reason;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<StoreAppListBean> getStoreAppList() {
        return storeAppList;
    }

    /**
     * Base type of NewStoreShowBean's entries, so a field added here appears in that answer too.
     */
    public static class StoreAppListBean implements Serializable {

        private long id;
        private String store_name;
        private String store_ower;
        private String storeClassName;
        /**
         * An int count, 0 until filled.
         */
        private int goods_list_count;
        /**
         * The logo type is borrowed from NewStoreDetailBean's store detail.
         */
        private NewStoreDetailBean.StoreDetailBean.StoreLogoBean store_logo;

        public long getId() {
            return id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getStore_ower() {
            return store_ower;
        }

        public String getStoreClassName() {
            return storeClassName;
        }

        public int getGoods_list_count() {
            return goods_list_count;
        }

        public NewStoreDetailBean.StoreDetailBean.StoreLogoBean getStore_logo() {
            return store_logo;
        }
    }
}
