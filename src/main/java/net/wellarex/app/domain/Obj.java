/*
 * Result holder with a success flag, a reason and a concurrent map from String keys to lists of
 * NameValAuePair; toString prints all three.
 */
package net.wellarex.app.domain;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class Obj {

    String reason;

    boolean isSuccess;

    /**
     * ConcurrentHashMap throws NullPointerException on null keys or values. Its thread safety does
     * not extend to the lists stored inside it.
     */
    ConcurrentHashMap<String, List<NameValAuePair>> result_map;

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


    public ConcurrentHashMap<String, List<NameValAuePair>> getResult_map() {
        return result_map;
    }

    public void setResult_map(ConcurrentHashMap<String, List<NameValAuePair>> result_map) {
        this.result_map = result_map;
    }

    @Override
    public String toString() {
        // String concatenation prints a null reason or map as the text null instead of throwing.
        return "Obj [reason=" + reason + ", isSuccess=" + isSuccess + ", result_map=" + result_map + "]";
    }

}
