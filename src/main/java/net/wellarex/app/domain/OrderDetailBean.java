/*
 * Read-only wrapper around a single order, whose type reuses every field and getter of
 * MyOrderBean's order list entry and adds its own.
 */
package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.List;

public class OrderDetailBean implements Serializable {

    /**
     * The one field; getOrderFormApp returns null until something fills it.
     */
    private OrderFormAppBean orderFormApp;

    public OrderFormAppBean getOrderFormApp() {
        return orderFormApp;
    }

    /** The order: an order list entry with its time, payment, return state and stores. */
    public static class OrderFormAppBean extends MyOrderBean.OrderFormAppListBean {

        private long addTime;
        private String pay_way;
        /**
         * A primitive, so false unless filled.
         */
        private boolean goodsIsReturn;
        private List<StoreAppBean> storeAppList;

        public long getAddTime() {
            return addTime;
        }

        public String getPay_way() {
            return pay_way;
        }

        public boolean isGoodsIsReturn() {
            return goodsIsReturn;
        }

        public List<StoreAppBean> getStoreAppList() {
            return storeAppList;
        }
    }
}
