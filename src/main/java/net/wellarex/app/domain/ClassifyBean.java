/*
 * Serializable category response with success, status, message, count and a list of CategoryBean
 * values. Every field has a setter, but only status and value have getters, so success, message
 * and count can be written yet not read through this class.
 */
package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.List;

public class ClassifyBean implements Serializable {

    private boolean success;
    private String status;
    private String message;
    private int count;
    private List<CategoryBean> value;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<CategoryBean> getValue() {
        return value;
    }

    public void setValue(List<CategoryBean> value) {
        this.value = value;
    }
}
