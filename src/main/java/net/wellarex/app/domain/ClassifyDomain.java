/*
 * Serializable category response whose value wraps a categoryList of CategoryBean. It has two
 * success fields: the boxed isSuccess, read through getIsSuccess and null when absent, and the
 * primitive success with a getter and setter. status and message are set-only, reason is
 * read-only.
 */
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

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getReason() {
        return reason;
    }

    public ValueEntity getValue() {
        return value;
    }

    public static class ValueEntity implements Serializable {

        private List<CategoryBean> categoryList;

        public List<CategoryBean> getCategoryList() {
            return categoryList;
        }
    }
}
