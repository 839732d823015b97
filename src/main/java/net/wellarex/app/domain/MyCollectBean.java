/*
 * Holds one collected-item record. It keeps ids for the item, favorite, region and user, a user
 * name and item names, image and domain strings, a price, a start number, a creation time, a
 * product type and a promotion type. It also defines three shared int constants. It is
 * Serializable, and every instance field is a primitive or a String, so Java serialization can
 * write the whole object.
 */
package net.wellarex.app.domain;

import java.io.Serializable;

public class MyCollectBean implements Serializable{
    private String name;
    private int itemId;
    private int favoriteId;
    private int regionId;
    private String userName;
    private int userId;
    private String itemImg;
    private String merItemName;
    /**
     * Stored as a double and returned unchanged, with no rounding.
     */
    private double itemPrice;
    private int startNum;
    /**
     * Declared as long, so the value is 0 when it was never set.
     */
    private long createTime;
    private String prodType;
    private int promotionType;

    public int getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public String getProdType() {
        return prodType;
    }

    public void setProdType(String prodType) {
        this.prodType = prodType;
    }

    public int getStartNum() {
        return startNum;
    }

    public void setStartNum(int startNum) {
        this.startNum = startNum;
    }

    public String getUrlDomain() {
        return urlDomain;
    }

    public void setUrlDomain(String urlDomain) {
        this.urlDomain = urlDomain;
    }

    /**
     * Declared among the methods, but its position has no effect. Like the other String fields, it
     * is null until set.
     */
    private String urlDomain;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setFavoriteId(int favoriteId) {
        this.favoriteId = favoriteId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getItemId() {
        return itemId;
    }

    public int getFavoriteId() {
        return favoriteId;
    }

    public int getRegionId() {
        return regionId;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserId() {
        return userId;
    }

    public void setItemImg(String itemImg) {
        this.itemImg = itemImg;
    }

    public void setMerItemName(String merItemName) {
        this.merItemName = merItemName;
    }

    public void setItemPrice(double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getItemImg() {
        return itemImg;
    }

    public String getMerItemName() {
        return merItemName;
    }

    public double getItemPrice() {
        return itemPrice;
    }

    /**
     * These static finals belong to the class rather than to each object, so Java serialization
     * never writes them. Their values 0, 1 and 2 are distinct, so a code can be compared with ==.
     */
    public static final int SHOW_CODE = 0;
    public static final int CANCEL_CODE = 1;
    public static final int ADD_CODE = 2;

}
