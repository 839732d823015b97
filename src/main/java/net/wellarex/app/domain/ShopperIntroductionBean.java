/*
 * Carries a store's profile: logo, name, owner, creation time, phone, area text, several rating
 * scores, a goods count and a favorite count. It is a serializable bean whose getters and setters
 * store and return values unchanged, with no validation and no derived fields.
 */
package net.wellarex.app.domain;

import java.io.Serializable;

/**
 * Only the implicit no-argument constructor exists, so every String starts as null and every
 * number as 0 until its setter runs.
 */
public class ShopperIntroductionBean implements Serializable {
    private String store_logo;        //店铺logo
    private String store_name;        //店铺名称
    private String store_owner;       //店主
    /**
     * A long with no unit stated in the code; nothing here converts it into a date.
     */
    private long shopper_create_time;      //入驻时间
    private String contacts_phone;            //电话
    private String generic_area_info;                //区域 xx区xx街道
    /**
     * tv_service, good_comment_rate, btn_deliver_speed and description_evaluate are independent
     * doubles. Their setters accept any value, including negative numbers, with no range check.
     */
    private double tv_service;                //服务
    private double good_comment_rate;
    /**
     * Counts are stored as ints, and nothing here changes them when the underlying goods or
     * favorites change.
     */
    private int goods_list_count;
    private double btn_deliver_speed;             //配送时效评分
    private int favorite_count;                      //收藏人气数
    private double description_evaluate;              //服务评分


    public double getBtn_deliver_speed() {
        return btn_deliver_speed;
    }

    public void setBtn_deliver_speed(double btn_deliver_speed) {
        this.btn_deliver_speed = btn_deliver_speed;
    }

    public String getContacts_phone() {
        return contacts_phone;
    }

    public void setContacts_phone(String contacts_phone) {
        this.contacts_phone = contacts_phone;
    }

    public double getDescription_evaluate() {
        return description_evaluate;
    }

    public void setDescription_evaluate(double description_evaluate) {
        this.description_evaluate = description_evaluate;
    }

    public int getFavorite_count() {
        return favorite_count;
    }

    public void setFavorite_count(int favorite_count) {
        this.favorite_count = favorite_count;
    }

    public String getGeneric_area_info() {
        return generic_area_info;
    }

    public void setGeneric_area_info(String generic_area_info) {
        this.generic_area_info = generic_area_info;
    }

    public double getGood_comment_rate() {
        return good_comment_rate;
    }

    public void setGood_comment_rate(double good_comment_rate) {
        this.good_comment_rate = good_comment_rate;
    }

    public int getGoods_list_count() {
        return goods_list_count;
    }

    public void setGoods_list_count(int goods_list_count) {
        this.goods_list_count = goods_list_count;
    }


    public long getShopper_create_time() {
        return shopper_create_time;
    }

    public void setShopper_create_time(long shopper_create_time) {
        this.shopper_create_time = shopper_create_time;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public void setStore_logo(String store_logo) {
        this.store_logo = store_logo;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_owner() {
        return store_owner;
    }

    public void setStore_owner(String store_owner) {
        this.store_owner = store_owner;
    }

    public double getTv_service() {
        return tv_service;
    }

    public void setTv_service(double tv_service) {
        this.tv_service = tv_service;
    }
}
