package net.wellarex.app.domain;

import java.io.Serializable;

public class AddOrderBean implements Serializable {

    private String store_id;
    private String addr_id;
    private String total_price;
    private String goods_price;
    private String msg;
    private String transport;
    private String shipCode;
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

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getAddr_id() {
        return addr_id;
    }

    public void setAddr_id(String addr_id) {
        this.addr_id = addr_id;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTransport() {
        return transport;
    }

    public void setTransport(String transport) {
        this.transport = transport;
    }

    public String getShipCode() {
        return shipCode;
    }

    public void setShipCode(String shipCode) {
        this.shipCode = shipCode;
    }

    public String getReturn_shipTime() {
        return return_shipTime;
    }

    public void setReturn_shipTime(String return_shipTime) {
        this.return_shipTime = return_shipTime;
    }

    public String getReturn_shipCode() {
        return return_shipCode;
    }

    public void setReturn_shipCode(String return_shipCode) {
        this.return_shipCode = return_shipCode;
    }

    public String getEc_id() {
        return ec_id;
    }

    public void setEc_id(String ec_id) {
        this.ec_id = ec_id;
    }

    public String getShip_price() {
        return ship_price;
    }

    public void setShip_price(String ship_price) {
        this.ship_price = ship_price;
    }

    public String getPay_msg() {
        return pay_msg;
    }

    public void setPay_msg(String pay_msg) {
        this.pay_msg = pay_msg;
    }

    public String getOrder_seller_intro() {
        return order_seller_intro;
    }

    public void setOrder_seller_intro(String order_seller_intro) {
        this.order_seller_intro = order_seller_intro;
    }

    public String getSettle_is_apply() {
        return settle_is_apply;
    }

    public void setSettle_is_apply(String settle_is_apply) {
        this.settle_is_apply = settle_is_apply;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getGoodsCart_ida() {
        return goodsCart_ida;
    }

    public void setGoodsCart_ida(String goodsCart_ida) {
        this.goodsCart_ida = goodsCart_ida;
    }

    public String getPayment_id() {
        return payment_id;
    }

    public void setPayment_id(String payment_id) {
        this.payment_id = payment_id;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getPay_way() {
        return pay_way;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }

    public String getTransStr() {
        return transStr;
    }

    public void setTransStr(String transStr) {
        this.transStr = transStr;
    }
}
