/*
 * Models the response for one return request's detail: a status wrapper and a ValueEntity holding
 * order, product, refund, delivery and tracking fields. All methods are plain accessors with no
 * checks or conversion, so every value is kept exactly as supplied. Until set, strings and lists
 * are null, numbers 0 and flags false; fields missing from the sample above, such as userName,
 * consigneeTel, serviceType and trackingInfo, stay at those defaults unless something sets them.
 */
package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.List;

public class ReturnProDetailBean {
    /**
     * error : false
     * status : 200
     * failure : true
     * success : true
     */

    private ValueEntity value;
    /**
     * The three booleans are separate fields; the sample shows failure and success both true, so
     * no flag can be assumed to be the inverse of another.
     */
    private boolean error;
    /**
     * This status is text, while ValueEntity.status is an int; the two are different fields and
     * compare differently.
     */
    private String status;
    private boolean failure;
    private boolean success;

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setFailure(boolean failure) {
        this.failure = failure;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ValueEntity getValue() {
        return value;
    }

    public boolean isError() {
        return error;
    }

    public String getStatus() {
        return status;
    }

    public boolean isFailure() {
        return failure;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Only this nested class implements Serializable; the wrapper does not.
     */
    public static class ValueEntity implements Serializable {
        /**
         * submitNumber : 1
         * modifyTime : 0
         * parentOrderId : 662143
         * itemId : 993453
         * status : 209
         * statusName : 确认交易
         * returnType : 2
         * returnTypeName : 退货
         * paymentType : 9
         * userLevel : 0
         * parentTradeId : 480617
         * applicationTime : 1490752343000
         * urlDomain : 11
         * modifyUserId : 0
         * merReturnAddress :
         * entId : 5236
         * consigneeName :
         * deliveryTimeChange : 1490753254000
         * deliveryCompanyChange : 韵达快递
         * changeTradeId : 0
         * returnId : 180041
         * deliveryNumberChange : 3491625839
         * purchaseQuantity : 1
         * trackPos : [{"time":1490755470589,"context":"买家退货到配送中心。"},{"time":1490755470589,"context":"商家已收到买家要求退货的货物，商品已寄回。"},{"time":1490743092037,"context":"退货申请审核成功，请在48小时内将商品寄回配送中心。"},{"time":1490743092037,"context":"等待商家同意退货。"}]
         * consigneeAddress :
         * description : 你好
         * prodName : 【男】保罗校园风帆 红色3条
         * purchaseTime : 1490751935000
         * regionId : 230100
         * imgURL : 20160708/164/6aaecd41-6511-4ceb-853d-adce359c5703.jpg,
         * refundAmount : 54.4
         * prodType: 0
         * modifyUserName :
         * itemSpecs : 颜色:红色;尺码:M/38码;
         * refuseReason :
         * deliveryCompany : 菜鸟物流
         * deliveryNumber : 3151235345
         */

        private int submitNumber;
        /**
         * The time fields modifyTime, applicationTime, deliveryTimeChange and purchaseTime are raw
         * long numbers with no conversion; a 0, as in the sample modifyTime, is stored like any
         * other value.
         */
        private long modifyTime;
        private int parentOrderId;
        /**
         * parentOrderId, itemId, parentTradeId, changeTradeId and returnId are int, so they cover
         * ids up to 2147483647; the sample parentOrderId 662143 fits with room.
         */
        private int itemId;
        private String userName;
        /**
         * status, returnType and serviceType each pair a numeric code with a separate name field;
         * each setter updates one side only, so code and name can disagree if only one is set.
         */
        private int status;
        private String statusName;
        private int returnType;
        private String returnTypeName;
        private int paymentType;
        /**
         * userLevel and urlDomain are Strings although the sample shows digits, while entId and
         * regionId are ints; read each with its own type.
         */
        private String userLevel;
        private int parentTradeId;
        private long applicationTime;
        private String urlDomain;
        private int modifyUserId;
        /**
         * Address, name and reason strings may be empty, as in the sample, or null if never set,
         * so check both before use.
         */
        private String merReturnAddress;
        private int entId;
        private String consigneeName;
        private long deliveryTimeChange;
        /**
         * The Change-suffixed fields form a second set of delivery details beside deliveryCompany
         * and deliveryNumber; nothing copies between the two sets.
         */
        private String deliveryCompanyChange;
        private int changeTradeId;
        private int returnId;
        /**
         * Delivery numbers are Strings, which keeps leading zeros and values past int range: the
         * sample 3491625839 is above Integer.MAX_VALUE, 2147483647.
         */
        private String deliveryNumberChange;
        /**
         * purchaseQuantity and submitNumber are separate ints; nothing checks one against the
         * other.
         */
        private int purchaseQuantity;
        private String consigneeAddress;
        private String description;
        private String prodName;
        private long purchaseTime;
        /**
         * regionId is an int here, whereas the shared RegionId holder keeps a String, so moving a
         * value between them needs parsing or formatting.
         */
        private int regionId;
        /**
         * imgURL is one string; the sample value ends with a comma, and this class neither splits
         * nor trims it.
         */
        private String imgURL;
        /**
         * refundAmount is a double, so a value like 54.4 is held as the nearest binary fraction;
         * round or format it before display or equality checks.
         */
        private double refundAmount;
        private int prodType;
        private String modifyUserName;
        /**
         * itemSpecs keeps the whole spec text, such as the sample's name:value pairs separated by
         * semicolons, without parsing.
         */
        private String itemSpecs;
        private String refuseReason;
        private String deliveryCompany;
        private String consigneeTel;
        private String deliveryNumber;
        private int serviceType;
        private String serviceTypeName;
        /**
         * trackingInfo is a single String kept apart from the trackPos list; nothing builds one
         * from the other.
         */
        private String trackingInfo;
        /**
         * The element type is unspecified, so items read from this list are Objects and need a
         * type check before use.
         */
        private List<?> returnRequisitionImgPos;
        /**
         * trackPos keeps the order it was given and is never sorted; in the sample the larger time
         * values come first.
         */
        private List<TrackPosBean> trackPos;

        /**
         * Every setter below assigns its argument directly with no validation, so negative counts,
         * empty strings and, for object fields, nulls are all stored.
         */
        public void setSubmitNumber(int submitNumber) {
            this.submitNumber = submitNumber;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setParentOrderId(int parentOrderId) {
            this.parentOrderId = parentOrderId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setReturnType(int returnType) {
            this.returnType = returnType;
        }

        public void setReturnTypeName(String returnTypeName) {
            this.returnTypeName = returnTypeName;
        }

        public void setPaymentType(int paymentType) {
            this.paymentType = paymentType;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }

        public void setParentTradeId(int parentTradeId) {
            this.parentTradeId = parentTradeId;
        }

        public void setApplicationTime(long applicationTime) {
            this.applicationTime = applicationTime;
        }

        public void setUrlDomain(String urlDomain) {
            this.urlDomain = urlDomain;
        }

        public void setModifyUserId(int modifyUserId) {
            this.modifyUserId = modifyUserId;
        }

        public void setMerReturnAddress(String merReturnAddress) {
            this.merReturnAddress = merReturnAddress;
        }

        public void setEntId(int entId) {
            this.entId = entId;
        }

        public void setConsigneeName(String consigneeName) {
            this.consigneeName = consigneeName;
        }

        public void setDeliveryTimeChange(long deliveryTimeChange) {
            this.deliveryTimeChange = deliveryTimeChange;
        }

        public void setDeliveryCompanyChange(String deliveryCompanyChange) {
            this.deliveryCompanyChange = deliveryCompanyChange;
        }

        public void setChangeTradeId(int changeTradeId) {
            this.changeTradeId = changeTradeId;
        }

        public void setReturnId(int returnId) {
            this.returnId = returnId;
        }

        public void setDeliveryNumberChange(String deliveryNumberChange) {
            this.deliveryNumberChange = deliveryNumberChange;
        }

        public void setPurchaseQuantity(int purchaseQuantity) {
            this.purchaseQuantity = purchaseQuantity;
        }

        public void setConsigneeAddress(String consigneeAddress) {
            this.consigneeAddress = consigneeAddress;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setProdName(String prodName) {
            this.prodName = prodName;
        }

        public void setPurchaseTime(long purchaseTime) {
            this.purchaseTime = purchaseTime;
        }

        public void setRegionId(int regionId) {
            this.regionId = regionId;
        }

        public void setImgURL(String imgURL) {
            this.imgURL = imgURL;
        }

        /**
         * No check on sign or scale; any double, including a negative value or NaN, is stored.
         */
        public void setRefundAmount(double refundAmount) {
            this.refundAmount = refundAmount;
        }

        public void setProdType(int prodType) {
            this.prodType = prodType;
        }

        public void setModifyUserName(String modifyUserName) {
            this.modifyUserName = modifyUserName;
        }

        public void setItemSpecs(String itemSpecs) {
            this.itemSpecs = itemSpecs;
        }

        public void setRefuseReason(String refuseReason) {
            this.refuseReason = refuseReason;
        }

        public void setDeliveryCompany(String deliveryCompany) {
            this.deliveryCompany = deliveryCompany;
        }


        public void setConsigneeTel(String consigneeTel) {
            this.consigneeTel = consigneeTel;
        }

        public void setDeliveryNumber(String deliveryNumber) {
            this.deliveryNumber = deliveryNumber;
        }


        public void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }

        public void setServiceTypeName(String serviceTypeName) {
            this.serviceTypeName = serviceTypeName;
        }

        public void setTrackingInfo(String trackingInfo) {
            this.trackingInfo = trackingInfo;
        }

        /**
         * Stores the given list reference itself, so later changes to that list show through this
         * bean.
         */
        public void setReturnRequisitionImgPos(List<?> returnRequisitionImgPos) {
            this.returnRequisitionImgPos = returnRequisitionImgPos;
        }

        public void setTrackPos(List<TrackPosBean> trackPos) {
            this.trackPos = trackPos;
        }

        /**
         * Getters return fields as stored; number getters give 0 and object getters null for
         * anything never set.
         */
        public int getSubmitNumber() {
            return submitNumber;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public int getParentOrderId() {
            return parentOrderId;
        }

        public int getItemId() {
            return itemId;
        }

        public String getUserName() {
            return userName;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public int getReturnType() {
            return returnType;
        }

        public String getReturnTypeName() {
            return returnTypeName;
        }

        public int getPaymentType() {
            return paymentType;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public int getParentTradeId() {
            return parentTradeId;
        }

        public long getApplicationTime() {
            return applicationTime;
        }

        public String getUrlDomain() {
            return urlDomain;
        }

        public int getModifyUserId() {
            return modifyUserId;
        }

        public String getMerReturnAddress() {
            return merReturnAddress;
        }

        public int getEntId() {
            return entId;
        }

        public String getConsigneeName() {
            return consigneeName;
        }

        public long getDeliveryTimeChange() {
            return deliveryTimeChange;
        }

        public String getDeliveryCompanyChange() {
            return deliveryCompanyChange;
        }

        public int getChangeTradeId() {
            return changeTradeId;
        }

        public int getReturnId() {
            return returnId;
        }

        public String getDeliveryNumberChange() {
            return deliveryNumberChange;
        }

        public int getPurchaseQuantity() {
            return purchaseQuantity;
        }

        public String getConsigneeAddress() {
            return consigneeAddress;
        }

        public String getDescription() {
            return description;
        }

        public String getProdName() {
            return prodName;
        }

        public long getPurchaseTime() {
            return purchaseTime;
        }

        public int getRegionId() {
            return regionId;
        }

        public String getImgURL() {
            return imgURL;
        }

        public double getRefundAmount() {
            return refundAmount;
        }

        public int getProdType() {
            return prodType;
        }

        public String getModifyUserName() {
            return modifyUserName;
        }

        public String getItemSpecs() {
            return itemSpecs;
        }

        public String getRefuseReason() {
            return refuseReason;
        }

        public String getDeliveryCompany() {
            return deliveryCompany;
        }

        public String getConsigneeTel() {
            return consigneeTel;
        }

        public String getDeliveryNumber() {
            return deliveryNumber;
        }

        public int getServiceType() {
            return serviceType;
        }

        public String getServiceTypeName() {
            return serviceTypeName;
        }

        public String getTrackingInfo() {
            return trackingInfo;
        }

        public List<?> getReturnRequisitionImgPos() {
            return returnRequisitionImgPos;
        }

        /**
         * Returns the stored list itself rather than a copy; adding or removing entries through it
         * changes this bean's trackPos, and the result is null if no list was set.
         */
        public List<TrackPosBean> getTrackPos() {
            return trackPos;
        }

    }
}
