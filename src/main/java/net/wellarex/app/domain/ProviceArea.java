package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.List;

public class ProviceArea implements Serializable {

    private boolean isSuccess;
    private List<Provice> areaList;

    public boolean getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public List<Provice> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<Provice> areaList) {
        this.areaList = areaList;
    }
}
