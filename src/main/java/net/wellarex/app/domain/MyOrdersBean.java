/*
 * Serializable order record carrying amounts, timestamps, buyer and consignee details, status
 * fields and the order's line items as OrderBean objects. Values enter through setters and leave
 * through getters unchanged, so no relation between fields is enforced, for example between
 * tradeStatus and statusName. No serialVersionUID is declared, so the serialized form uses the
 * JVM-computed default id. Adding or removing fields therefore changes compatibility with
 * instances serialized earlier. The line-item list serializes only if the list implementation
 * itself is Serializable; OrderBean is.
 */
package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：我的订单
 */
public class MyOrdersBean implements Serializable {
    /**
     * Money fields here (carriage, discountAmount, commission, tradeAmount) are doubles. A binary
     * double cannot hold 0.1 exactly, so sums of these values need rounding before display or
     * comparison.
     */
    private double carriage;
    private String isShared;
    /**
     * Time fields are longs that default to 0, so an unset time reads as 0 rather than null.
     * Callers that format it get the epoch instead of a blank.
     */
    private long payTime;
    private String modifier;
    private double discountAmount;
    private String type;
    private long modifyTime;
    /**
     * limit and offset are ints that default to 0; this class only stores them and uses neither
     * for paging.
     */
    private int limit;
    private String statusName;
    private String billTitle;
    private String buyId;
    private double commission;
    private String payment;
    private String isCofim;
    private String stageId;
    private String delivery;
    private String address;
    private String consignee;
    /**
     * isCancel and isSee are ints, while isPay, isDelete, isBill and similar flags are Strings.
     * Compare the int flags numerically and the String flags with equals, because == on Strings
     * tests identity, not content.
     */
    private int isCancel;
    private String isPay;
    private int offset;
    private String consigneeTel;
    private String buyName;
    private String isDelete;
    private long acceptTime;
    private String message;
    private String isBill;
    private double tradeAmount;
    private long createTime;
    private int regionId;
    private long createTimeMills;
    /**
     * tradeStatus is an int, but the status constants below are Strings, so comparing them needs a
     * conversion. For example, String.valueOf(tradeStatus).equals(NOPAY_STATUS) is true when
     * tradeStatus is 5.
     */
    private int tradeStatus;
    /**
     * A long, like OrderBean's tradeId, so the two can be matched without narrowing.
     */
    private long tradeId;
    private String isComment; //是否已评价（0未评价，1已评价，2不需要评价）

    /**
     * Line items of this order; null until set, so loops over it need a null check.
     */
    private List<OrderBean> orderItemVo;
    private String note;
    private long applayCancelTime;
    private int isSee;
    private long cancelTime;

    /**
     * Status codes held as decimal Strings 0, 5, 10, 30 and 50. Compare them with equals, since ==
     * matches only when both sides are the same String object.
     */
    public final static String ALL_STATUS = "0";
    public final static String NOPAY_STATUS = "5";
    public final static String NODELIVER_STATUS = "10";
    public final static String NORECEIVING_STATUS = "30";
    public final static String NOCOMMENT_STATUS = "50";
    private String deliveryName;

    /*记录页面的顺序*/
    public static final int SHOW_CODE = 0;
    /**
     * Codes 0 to 3, each distinct. As static final ints they are inlined into reading code at
     * compile time.
     */
    public static final int CANCEL_CODE = 1;
    public static final int DEL_CODE = 2;
    public static final int REFRESH_CODE = 3;

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public String getIsShared() {
        return isShared;
    }

    public void setIsShared(String isShared) {
        this.isShared = isShared;
    }

    public String getIsComment() {
        return isComment;
    }

    /**
     * Accepts any String. The field's comment lists 0, 1 and 2, but no check limits the value to
     * those.
     */
    public void setIsComment(String isComment) {
        this.isComment = isComment;
    }

    public void setCarriage(double carriage) {
        this.carriage = carriage;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setBillTitle(String billTitle) {
        this.billTitle = billTitle;
    }

    public void setBuyId(String buyId) {
        this.buyId = buyId;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public void setIsCofim(String isCofim) {
        this.isCofim = isCofim;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setIsCancel(int isCancel) {
        this.isCancel = isCancel;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setConsigneeTel(String consigneeTel) {
        this.consigneeTel = consigneeTel;
    }

    public void setBuyName(String buyName) {
        this.buyName = buyName;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setAcceptTime(long acceptTime) {
        this.acceptTime = acceptTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setIsBill(String isBill) {
        this.isBill = isBill;
    }

    public void setTradeAmount(double tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public void setCreateTimeMills(long createTimeMills) {
        this.createTimeMills = createTimeMills;
    }

    public void setTradeStatus(int tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public void setTradeId(long tradeId) {
        this.tradeId = tradeId;
    }

    public double getCarriage() {
        return carriage;
    }

    public long getPayTime() {
        return payTime;
    }

    public String getModifier() {
        return modifier;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public String getType() {
        return type;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public int getLimit() {
        return limit;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getBillTitle() {
        return billTitle;
    }

    public String getBuyId() {
        return buyId;
    }

    public double getCommission() {
        return commission;
    }

    public String getPayment() {
        return payment;
    }

    public String getIsCofim() {
        return isCofim;
    }

    public String getStageId() {
        return stageId;
    }

    public String getDelivery() {
        return delivery;
    }

    public String getAddress() {
        return address;
    }

    public String getConsignee() {
        return consignee;
    }

    public int getIsCancel() {
        return isCancel;
    }

    public String getIsPay() {
        return isPay;
    }

    public int getOffset() {
        return offset;
    }

    public String getConsigneeTel() {
        return consigneeTel;
    }

    public String getBuyName() {
        return buyName;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public long getAcceptTime() {
        return acceptTime;
    }

    public String getMessage() {
        return message;
    }

    public String getIsBill() {
        return isBill;
    }

    public double getTradeAmount() {
        return tradeAmount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getRegionId() {
        return regionId;
    }

    public long getCreateTimeMills() {
        return createTimeMills;
    }

    public int getTradeStatus() {
        return tradeStatus;
    }

    public long getTradeId() {
        return tradeId;
    }

    /**
     * Stores the caller's list reference, so items the caller adds later appear in this order as
     * well.
     */
    public void setOrderItemVo(List<OrderBean> orderItemVo) {
        this.orderItemVo = orderItemVo;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setApplayCancelTime(long applayCancelTime) {
        this.applayCancelTime = applayCancelTime;
    }

    public void setIsSee(int isSee) {
        this.isSee = isSee;
    }

    public void setCancelTime(long cancelTime) {
        this.cancelTime = cancelTime;
    }

    public List<OrderBean> getOrderItemVo() {
        return orderItemVo;
    }

    public String getNote() {
        return note;
    }

    public long getApplayCancelTime() {
        return applayCancelTime;
    }

    public int getIsSee() {
        return isSee;
    }

    public long getCancelTime() {
        return cancelTime;
    }
}
