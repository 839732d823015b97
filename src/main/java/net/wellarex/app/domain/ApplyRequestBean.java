/*
 * Carries the fields of one request as a mutable holder in which each private field has a plain
 * getter and setter. There is no validation, no defaults and no link between fields, so each
 * getter returns exactly what its setter last stored.
 */
package net.wellarex.app.domain;

import java.math.BigInteger;

public class ApplyRequestBean {
    private String consigneeAddress ;
    private String userName ;
    private String consigneeName ;
    private String consigneeTel ;
    private String description ;
    /**
     * The identifiers use BigInteger, so they can hold values beyond the range of long. An unset
     * id reads back as null.
     */
    private BigInteger itemId ;
    private BigInteger parentOrderId ;
    private BigInteger parentTradeId ;
    /**
     * The Integer-typed fields are boxed, so each stays null until it is set. Unboxing one into an
     * int while it is still null throws a NullPointerException.
     */
    private Integer paymentType ;
    private String prodName ;
    private Integer prodType ;
    private Integer purchaseQuantity ;
    /**
     * Unlike the boxed fields, purchaseTime is a primitive long, so an unset value reads as 0
     * rather than null and cannot be told apart from an explicit 0.
     */
    private long purchaseTime ;
    private BigInteger regionId ;
    private BigInteger returnId ;
    private Integer returnType ;
    private Integer serviceType ;
    /**
     * submitNumber accepts any value, as the other Integer fields do, including null, zero and
     * negatives; no range is enforced here.
     */
    private Integer submitNumber ;

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        this.consigneeAddress = consigneeAddress;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getConsigneeTel() {
        return consigneeTel;
    }

    public void setConsigneeTel(String consigneeTel) {
        this.consigneeTel = consigneeTel;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public BigInteger getItemId() {
        return itemId;
    }

    /**
     * The setters store the reference passed in, so the caller and this bean share one BigInteger;
     * since BigInteger is immutable, that sharing cannot change the stored value.
     */
    public void setItemId(BigInteger itemId) {
        this.itemId = itemId;
    }

    public BigInteger getParentOrderId() {
        return parentOrderId;
    }

    public void setParentOrderId(BigInteger parentOrderId) {
        this.parentOrderId = parentOrderId;
    }

    public BigInteger getParentTradeId() {
        return parentTradeId;
    }

    public void setParentTradeId(BigInteger parentTradeId) {
        this.parentTradeId = parentTradeId;
    }

    public Integer getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public Integer getProdType() {
        return prodType;
    }

    public void setProdType(Integer prodType) {
        this.prodType = prodType;
    }

    public Integer getPurchaseQuantity() {
        return purchaseQuantity;
    }

    public void setPurchaseQuantity(Integer purchaseQuantity) {
        this.purchaseQuantity = purchaseQuantity;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    /**
     * Stores the value as given, with no check that it is positive or in any particular unit.
     */
    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public BigInteger getRegionId() {
        return regionId;
    }

    public void setRegionId(BigInteger regionId) {
        this.regionId = regionId;
    }

    public BigInteger getReturnId() {
        return returnId;
    }

    public void setReturnId(BigInteger returnId) {
        this.returnId = returnId;
    }

    public Integer getReturnType() {
        return returnType;
    }

    public void setReturnType(Integer returnType) {
        this.returnType = returnType;
    }

    public Integer getServiceType() {
        return serviceType;
    }

    public void setServiceType(Integer serviceType) {
        this.serviceType = serviceType;
    }

    public Integer getSubmitNumber() {
        return submitNumber;
    }

    public void setSubmitNumber(Integer submitNumber) {
        this.submitNumber = submitNumber;
    }


}
