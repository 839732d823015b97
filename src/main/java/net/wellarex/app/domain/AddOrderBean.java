/*
 * Write-only Serializable holder for the fields of a new order, including store, address, prices,
 * coupon, payment and shipping data. Every field is a String with a setter and none has a getter,
 * so callers fill the object and its values leave only through whatever serializes its fields.
 * Prices and ids are kept as text, so no parsing, rounding or range check happens here.
 */
package net.wellarex.app.domain;

import java.io.Serializable;

/**
 * Implements Serializable without a serialVersionUID, so the JVM derives one from the class shape,
 * and adding or removing a field changes it.
 */
public class AddOrderBean implements Serializable {

    /**
     * No constructor is declared, so every field starts null and stays null in the serialized form
     * unless its setter is called.
     */
    private String store_id;
    private String addr_id;
    private String total_price;
    private String goods_price;
    private String msg;
    private String transport;
    private String shipCode;
    /**
     * return_shipTime is text as well; no time format is enforced here.
     */
    private String return_shipTime;
    private String return_shipCode;
    private String ec_id;
    private String ship_price;
    private String pay_msg;
    private String order_seller_intro;
    private String settle_is_apply;
    private String coupon_id;
    private String user_id;
    private String area_id;
    private String goodsCart_ida;
    private String payment_id;
    private String order_type;
    private String pay_way;
    private String transStr;

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setAddr_id(String addr_id) {
        this.addr_id = addr_id;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTransport(String transport) {
        this.transport = transport;
    }

    public void setShipCode(String shipCode) {
        this.shipCode = shipCode;
    }

    public void setReturn_shipTime(String return_shipTime) {
        this.return_shipTime = return_shipTime;
    }

    public void setReturn_shipCode(String return_shipCode) {
        this.return_shipCode = return_shipCode;
    }

    public void setEc_id(String ec_id) {
        this.ec_id = ec_id;
    }

    public void setShip_price(String ship_price) {
        this.ship_price = ship_price;
    }

    public void setPay_msg(String pay_msg) {
        this.pay_msg = pay_msg;
    }

    public void setOrder_seller_intro(String order_seller_intro) {
        this.order_seller_intro = order_seller_intro;
    }

    public void setSettle_is_apply(String settle_is_apply) {
        this.settle_is_apply = settle_is_apply;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public void setGoodsCart_ida(String goodsCart_ida) {
        this.goodsCart_ida = goodsCart_ida;
    }

    public void setPayment_id(String payment_id) {
        this.payment_id = payment_id;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }

    public void setTransStr(String transStr) {
        this.transStr = transStr;
    }
}
