/*
 * Read-only page of returned orders: the page count and the list of entries, each built on
 * MyOrderBean's order list entry.
 */
package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.List;

public class ReturnProBean implements Serializable {

    private int totalPage;
    private List<OrderFormAppListBean> orderFormAppList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<OrderFormAppListBean> getOrderFormAppList() {
        return orderFormAppList;
    }

    /** A returned order: an order list entry with the return's ids. */
    public static class OrderFormAppListBean extends MyOrderBean.OrderFormAppListBean {

        /**
         * The parent order id is a String, while the return id is an int that stays 0 until
         * filled.
         */
        private String parent_order_id;
        private int return_id;

        public String getParent_order_id() {
            return parent_order_id;
        }

        public int getReturn_id() {
            return return_id;
        }
    }
}
