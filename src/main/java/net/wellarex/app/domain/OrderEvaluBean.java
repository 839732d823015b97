package net.wellarex.app.domain;

import java.io.Serializable;

/**
 * Mutable holder for the evaluation of one ordered item: its order id, name, image url, price and
 * count, the written content, three integer ratings, a buyer value and two selection ids. Every
 * setter stores its argument with no check, so any range rules for the ratings rest with the
 * callers.
 */
public class OrderEvaluBean implements Serializable {

    /**
     * The order id is kept as a String, not a number.
     */
    private String orderId;
    private String goodsName;
    /**
     * Image address as a plain string; it is not checked or parsed here.
     */
    private String imagUrl;
    /**
     * Price and count are stored apart; nothing here multiplies them into a total.
     */
    private double price;
    private int count;
    private String content;
    /**
     * The three ratings, for description, service and shipping, are 0 until set.
     */
    private int descriptionEvaluate;
    private int serviceEvaluate;
    private int shipEvaluate;
    private int evaluateBuyerVal;
    /**
     * These two ids record a choice rather than order data, and they also start at 0.
     */
    private int selectRadioButtonId;
    private int selectCommentId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getImagUrl() {
        return imagUrl;
    }

    public void setImagUrl(String imagUrl) {
        this.imagUrl = imagUrl;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDescriptionEvaluate() {
        return descriptionEvaluate;
    }

    public void setDescriptionEvaluate(int descriptionEvaluate) {
        this.descriptionEvaluate = descriptionEvaluate;
    }

    public int getServiceEvaluate() {
        return serviceEvaluate;
    }

    public void setServiceEvaluate(int serviceEvaluate) {
        this.serviceEvaluate = serviceEvaluate;
    }

    public int getShipEvaluate() {
        return shipEvaluate;
    }

    public void setShipEvaluate(int shipEvaluate) {
        this.shipEvaluate = shipEvaluate;
    }

    public int getEvaluateBuyerVal() {
        return evaluateBuyerVal;
    }

    public void setEvaluateBuyerVal(int evaluateBuyerVal) {
        this.evaluateBuyerVal = evaluateBuyerVal;
    }

    public int getSelectRadioButtonId() {
        return selectRadioButtonId;
    }

    public void setSelectRadioButtonId(int selectRadioButtonId) {
        this.selectRadioButtonId = selectRadioButtonId;
    }

    public void setSelectCommentId(int selectCommentId) {
        this.selectCommentId = selectCommentId;
    }
}
