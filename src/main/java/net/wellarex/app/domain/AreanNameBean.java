/*
 * Mutable Serializable holder of a place as three name strings (proviceName, cityName,
 * downtownName) and an int districtId; all four have a getter and setter, and the names start null
 * and the id 0 until set.
 */
package net.wellarex.app.domain;

import java.io.Serializable;

public class AreanNameBean implements Serializable {

    private String proviceName;
    private String cityName;
    private String downtownName;
    private int districtId;

    public String getProviceName() {
        return proviceName;
    }

    public void setProviceName(String proviceName) {
        this.proviceName = proviceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDowntownName() {
        return downtownName;
    }

    public void setDowntownName(String downtownName) {
        this.downtownName = downtownName;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }
}
