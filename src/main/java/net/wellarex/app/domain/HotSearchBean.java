/*
 * Holds a result with a message, status, count, three flags, a reason and a list of Banner values.
 * It also holds a nested sysConfigApp object carrying one hotSearch string. The success flag lives
 * in isSuccess, apart from failure and error. No member derives or checks any value.
 */
package net.wellarex.app.domain;

import java.util.List;

import net.wellarex.app.ui.views.bannerview.Banner;

public class HotSearchBean {

    private String message;
    private boolean failure;
    private boolean error;
    /**
     * Stored apart from the value list, so it need not match value.size().
     */
    private int count;
    private String status;
    private List<Banner> value;
    /**
     * This field is public and also has accessors, and both routes share the same reference.
     * sysConfigApp is an inner class, so creating one needs a HotSearchBean instance.
     */
    public sysConfigApp sysConfigApp;
    /**
     * Defaults to false, and changing it leaves failure and error as they are.
     */
    private boolean isSuccess;
    private String reason;

    public boolean isSuccess() {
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

    public HotSearchBean.sysConfigApp getSysConfigApp() {
        return sysConfigApp;
    }

    public void setSysConfigApp(HotSearchBean.sysConfigApp sysConfigApp) {
        this.sysConfigApp = sysConfigApp;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setFailure(boolean failure) {
        this.failure = failure;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setValue(List<Banner> value) {
        this.value = value;
    }

    public String getMessage() {
        return message;
    }

    public boolean isFailure() {
        return failure;
    }

    public boolean isError() {
        return error;
    }

    public int getCount() {
        return count;
    }

    public String getStatus() {
        return status;
    }

    public List<Banner> getValue() {
        return value;
    }
   public class sysConfigApp {
       /**
        * Public and also reachable through its accessors; null until set.
        */
       public String hotSearch;

       public String getHotSearch() {
           return hotSearch;
       }

       public void setHotSearch(String hotSearch) {
           this.hotSearch = hotSearch;
       }
   }

}
