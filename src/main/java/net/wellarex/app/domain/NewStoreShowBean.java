/*
 * A read-only page of stores: success flag, reason, page count and the store list, whose entries
 * carry exactly StoreShowBean's store fields. Nothing in the class sets its fields.
 */
package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.List;

public class NewStoreShowBean implements Serializable {

    /**
     * Boxed, so it is null rather than false until filled.
     */
    private Boolean isSuccess;
    private String reason;
    private int totalPage;
    private List<OrderFormAppListBean> orderFormAppList;

    public Boolean isIsSuccess() {
        return isSuccess;
    }

    public String getReason() {
        return reason;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<OrderFormAppListBean> getOrderFormAppList() {
        return orderFormAppList;
    }

    /** A store in the answer: the same fields as the store search's entries. */
    public static class OrderFormAppListBean extends StoreShowBean.StoreAppListBean {
    }
}
