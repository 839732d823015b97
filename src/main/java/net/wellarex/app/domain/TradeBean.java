/*
 * Holds one trade record as a flat set of private fields, each written by its own setter and read
 * back by its own getter, with no logic in between. Nothing in the class checks, converts or links
 * values, so whatever a caller sets is exactly what a later get returns, and fields left unset
 * read as 0, 0.0 or null. Because it implements Serializable and every field is a primitive or a
 * String, a whole instance can be written and restored through Java serialization.
 */
package net.wellarex.app.domain;

import java.io.Serializable;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every field at
 * its Java default and is filled in through the setters. No serialVersionUID is declared, so the
 * serialization runtime computes one from the class structure, and adding, removing or retyping a
 * field changes it.
 */
public class TradeBean implements Serializable {

    /**
     * Timestamps are plain longs stored as given, with no unit conversion, so createTime and
     * createTimeMills are kept apart and may hold different values.
     */
    private long acceptTime;
    private String address;
    private String billTitle;
    private String buyId;
    private String buyName;
    /**
     * Money amounts are doubles stored exactly as set; nothing here adds them together, so
     * tradeAmount is not derived from carriage, commission or discountAmount.
     */
    private double carriage;
    private double commission;
    private String consignee;
    private String consigneeTel;
    private long createTime;
    private long createTimeMills;
    private long deliverTime;
    private String delivery;
    private double discountAmount;
    private long finishTime;
    /**
     * An int, unlike the long timestamps, and only stored: it is not computed from finishTime or
     * any other field in this class.
     */
    private int finishTimeDiff;
    /**
     * Most flag-like fields are Strings while isCancel is an int, so a caller comparing them has
     * to use each field's own type.
     */
    private String isBill;
    private int isCancel;
    private String isCofim;
    private String isDelete;
    private String isPay;
    private String logistics;
    private String message;
    private String modifier;
    private long modifyTime;
    private long payTime;
    private String payment;
    private long receiveTime;
    private int regionId;
    private int retrunId;
    /**
     * statusName and tradeStatus are set separately, and nothing in this class keeps the text in
     * step with the numeric status.
     */
    private String statusName;
    private double tradeAmount;
    private int tradeId;
    private int tradeStatus;
    private String type;
    private String waybill;

    /**
     * Setters assign directly with no checks, so null strings, empty strings and negative numbers
     * are all accepted unchanged.
     */
    public void setAcceptTime(long acceptTime) {
        this.acceptTime = acceptTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBillTitle(String billTitle) {
        this.billTitle = billTitle;
    }

    public void setBuyId(String buyId) {
        this.buyId = buyId;
    }

    public void setBuyName(String buyName) {
        this.buyName = buyName;
    }

    public void setCarriage(double carriage) {
        this.carriage = carriage;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setConsigneeTel(String consigneeTel) {
        this.consigneeTel = consigneeTel;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeMills(long createTimeMills) {
        this.createTimeMills = createTimeMills;
    }

    public void setDeliverTime(long deliverTime) {
        this.deliverTime = deliverTime;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public void setFinishTimeDiff(int finishTimeDiff) {
        this.finishTimeDiff = finishTimeDiff;
    }

    public void setIsBill(String isBill) {
        this.isBill = isBill;
    }

    public void setIsCancel(int isCancel) {
        this.isCancel = isCancel;
    }

    public void setIsCofim(String isCofim) {
        this.isCofim = isCofim;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public void setRetrunId(int retrunId) {
        this.retrunId = retrunId;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setTradeAmount(double tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public void setTradeId(int tradeId) {
        this.tradeId = tradeId;
    }

    public void setTradeStatus(int tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWaybill(String waybill) {
        this.waybill = waybill;
    }

    /**
     * Getters return the stored value as is; a field that was never set returns its default, for
     * example 0 for getTradeId() and null for getWaybill().
     */
    public long getAcceptTime() {
        return acceptTime;
    }

    public String getAddress() {
        return address;
    }

    public String getBillTitle() {
        return billTitle;
    }

    public String getBuyId() {
        return buyId;
    }

    public String getBuyName() {
        return buyName;
    }

    public double getCarriage() {
        return carriage;
    }

    public double getCommission() {
        return commission;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getConsigneeTel() {
        return consigneeTel;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getCreateTimeMills() {
        return createTimeMills;
    }

    public long getDeliverTime() {
        return deliverTime;
    }

    public String getDelivery() {
        return delivery;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public int getFinishTimeDiff() {
        return finishTimeDiff;
    }

    public String getIsBill() {
        return isBill;
    }

    public int getIsCancel() {
        return isCancel;
    }

    public String getIsCofim() {
        return isCofim;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getIsPay() {
        return isPay;
    }

    public String getLogistics() {
        return logistics;
    }

    public String getMessage() {
        return message;
    }

    public String getModifier() {
        return modifier;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public long getPayTime() {
        return payTime;
    }

    public String getPayment() {
        return payment;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public int getRegionId() {
        return regionId;
    }

    public int getRetrunId() {
        return retrunId;
    }

    public String getStatusName() {
        return statusName;
    }

    /**
     * Returned as a double, so any total a caller forms from this and the other amounts carries
     * binary floating-point rounding.
     */
    public double getTradeAmount() {
        return tradeAmount;
    }

    public int getTradeId() {
        return tradeId;
    }

    public int getTradeStatus() {
        return tradeStatus;
    }

    public String getType() {
        return type;
    }

    public String getWaybill() {
        return waybill;
    }
}
