/*
 * Area lookup answer: a primitive success flag, false unless filled, and the list of Provice
 * entries, null until filled.
 */
package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.List;

public class ProviceArea implements Serializable {

    private boolean isSuccess;
    private List<Provice> areaList;

    public boolean getIsSuccess() {
        return isSuccess;
    }

    public List<Provice> getAreaList() {
        return areaList;
    }
}
