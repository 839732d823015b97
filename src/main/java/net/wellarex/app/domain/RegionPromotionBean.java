/*
 * Mutable, flat form of one promotion goods entry: the id, name, store price and activity price
 * match PromotionBean's goods entries, while the logo becomes one image url string. Each setter
 * stores its argument unchecked.
 */
package net.wellarex.app.domain;

import java.io.Serializable;

public class RegionPromotionBean implements Serializable {

    private int goods_id;
    private String goods_name;
    /**
     * A single string where PromotionBean's entries hold an object with a path and a name.
     */
    private String imgUrl;
    private double store_price;
    private double ag_price;

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public double getStore_price() {
        return store_price;
    }

    public void setStore_price(double store_price) {
        this.store_price = store_price;
    }

    public double getAg_price() {
        return ag_price;
    }

    public void setAg_price(double ag_price) {
        this.ag_price = ag_price;
    }
}
