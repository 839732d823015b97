/*
 * Serializable list of collected goods under orderFormAppList. Each entry has a long goods id, the
 * goods name, a double price, a long addTime, the store name and an image record whose type comes
 * from StoreSearchBean.GoodsListBean.AccessoryAppBean. No field has a setter.
 */
package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.List;

public class GoodsCollectListBean implements Serializable {

    private List<OrderFormAppListBean> orderFormAppList;

    public List<OrderFormAppListBean> getOrderFormAppList() {
        return orderFormAppList;
    }

    public static class OrderFormAppListBean implements Serializable {

        private long goods_id;
        private String goods_name;
        private double goods_price;
        private long addTime;
        private String store_name;
        /**
         * Shares its type with store search results, so a change to that nested class changes this
         * one too.
         */
        private StoreSearchBean.GoodsListBean.AccessoryAppBean accessoryApp;

        public long getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public double getGoods_price() {
            return goods_price;
        }

        public long getAddTime() {
            return addTime;
        }

        public String getStore_name() {
            return store_name;
        }

        public StoreSearchBean.GoodsListBean.AccessoryAppBean getAccessoryApp() {
            return accessoryApp;
        }
    }
}
