package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.List;

public class ClassifyDomain implements Serializable {

    private Boolean isSuccess;
    private boolean success;
    private String status;
    private String message;
    private String reason;
    private ValueEntity value;

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public ValueEntity getValue() {
        return value;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public static class ValueEntity implements Serializable {

        private List<CategoryBean> categoryList;

        public List<CategoryBean> getCategoryList() {
            return categoryList;
        }

        public void setCategoryList(List<CategoryBean> categoryList) {
            this.categoryList = categoryList;
        }
    }
}
