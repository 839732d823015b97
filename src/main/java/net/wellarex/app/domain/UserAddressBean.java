/*
 * Wraps one address record: the outer class adds a single value field to what BaseStateBean
 * provides, and the nested static ValueEntity carries the address data through plain setters and
 * getters. Reading an address means calling getValue() first and then the entity's getters.
 * Neither class validates, converts or derives any field, and unset fields read as 0, false or
 * null.
 */
package net.wellarex.app.domain;

public class UserAddressBean extends BaseStateBean {

    /**
     * Null until setValue is called, so callers must check it before reading any address field.
     */
    private ValueEntity value;

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public ValueEntity getValue() {
        return value;
    }

    /**
     * Static, so an entity can be created and filled on its own without an enclosing
     * UserAddressBean, then attached through setValue.
     */
    public static class ValueEntity {

        private String addressDetail;
        private String addressName;
        /**
         * auditing and notifyStage are booleans read through isAuditing() and isNotifyStage(),
         * while isDefalut and isRegister are Strings read through getIsDefalut() and
         * getIsRegister(), so the two kinds of flag are compared differently.
         */
        private boolean auditing;
        /**
         * Region levels are held as separate int ids; nothing here checks that provinceId, cityId,
         * countyId and townId belong together, and an unset id reads as 0.
         */
        private int cityId;
        private int countyId;
        private long createTime;
        private String creator;
        /**
         * Stored independently of addressDetail and the region ids, so setting one of those does
         * not rebuild this string.
         */
        private String fullAddress;
        private int id;
        private String isDefalut;
        private String isRegister;
        private String mobile;
        private String modifier;
        private long modifyTime;
        private String name;
        private boolean notifyStage;
        private int provinceId;
        private int townId;
        private String userPin;

        /**
         * Setters assign directly with no checks, so null or empty strings and any int id are
         * accepted unchanged.
         */
        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }

        public void setAddressName(String addressName) {
            this.addressName = addressName;
        }

        public void setAuditing(boolean auditing) {
            this.auditing = auditing;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public void setCountyId(int countyId) {
            this.countyId = countyId;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public void setFullAddress(String fullAddress) {
            this.fullAddress = fullAddress;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsDefalut(String isDefalut) {
            this.isDefalut = isDefalut;
        }

        public void setIsRegister(String isRegister) {
            this.isRegister = isRegister;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setModifier(String modifier) {
            this.modifier = modifier;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNotifyStage(boolean notifyStage) {
            this.notifyStage = notifyStage;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public void setTownId(int townId) {
            this.townId = townId;
        }

        public void setUserPin(String userPin) {
            this.userPin = userPin;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public String getAddressName() {
            return addressName;
        }

        public boolean isAuditing() {
            return auditing;
        }

        public int getCityId() {
            return cityId;
        }

        public int getCountyId() {
            return countyId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getCreator() {
            return creator;
        }

        public String getFullAddress() {
            return fullAddress;
        }

        public int getId() {
            return id;
        }

        public String getIsDefalut() {
            return isDefalut;
        }

        public String getIsRegister() {
            return isRegister;
        }

        public String getMobile() {
            return mobile;
        }

        public String getModifier() {
            return modifier;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public String getName() {
            return name;
        }

        public boolean isNotifyStage() {
            return notifyStage;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public int getTownId() {
            return townId;
        }

        public String getUserPin() {
            return userPin;
        }
    }
}
