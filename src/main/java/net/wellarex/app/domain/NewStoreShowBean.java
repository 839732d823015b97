package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.List;

public class NewStoreShowBean implements Serializable {

    private Boolean isSuccess;
    private String reason;
    private int totalPage;
    private List<OrderFormAppListBean> orderFormAppList;

    public Boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(Boolean isSuccess) {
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

    public List<OrderFormAppListBean> getOrderFormAppList() {
        return orderFormAppList;
    }

    public void setOrderFormAppList(List<OrderFormAppListBean> orderFormAppList) {
        this.orderFormAppList = orderFormAppList;
    }

    /** A store in the answer: the same fields as the store search's entries. */
    public static class OrderFormAppListBean extends StoreShowBean.StoreAppListBean {
    }
}
