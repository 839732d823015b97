/*
 * Serializable delivery address: contact name and mobile, address name, detail and full text,
 * three string flags, an auditing boolean, and ids and names for four region levels. Ids are boxed
 * Integers, so a missing id is null rather than 0. id, name, mobile and the province, city and
 * county ids and names have setters; the town id and name, the address texts, the flags and
 * auditing are read-only.
 */
package net.wellarex.app.domain;

import java.io.Serializable;

//收货地址
public class GoodsAddressBean implements Serializable {

    private Integer id;
    private String name;
    private String mobile;
    private String addressName;
    private String addressDetail;
    private String fullAddress;
    /**
     * isDefalut, isSelected and isRegister are strings, not booleans, so callers compare text
     * values; which values they take is not defined here.
     */
    private String isDefalut;
    private String isSelected;
    private String isRegister;
    private boolean auditing;
    /**
     * Unboxing one of these Integer ids into an int while it is null throws NullPointerException,
     * so check for null first.
     */
    private Integer provinceId;
    private Integer cityId;
    private Integer countyId;
    private Integer townId;
    private String provinceName;
    private String cityName;
    private String countyName;
    private String townName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public String getIsDefalut() {
        return isDefalut;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public String getIsRegister() {
        return isRegister;
    }

    public boolean getAuditing() {
        return auditing;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public Integer getCountyId() {
        return countyId;
    }

    public void setCountyId(Integer countyId) {
        this.countyId = countyId;
    }

    public Integer getTownId() {
        return townId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getTownName() {
        return townName;
    }
}
