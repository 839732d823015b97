/*
 * Serializable record of one order line item: its ids, name, image URL parts, creation time,
 * region and paging values, all passed through plain getters and setters without checks.
 */
package net.wellarex.app.domain;

import java.io.Serializable;

public class NoCommentBean implements Serializable {
    private String imgUrl;
    /**
     * itemId and tradeId are ints here, while OrderBean keeps tradeId as a long. Copying that long
     * into setTradeId needs a cast, which wraps values above 2147483647 into negative numbers.
     */
    private int itemId;
    private String merItemName;
    private int offset;
    private long createTime;
    private int regionId;
    /**
     * urlDomain and imgUrl are kept as separate strings; nothing here joins them into one address.
     */
    private String urlDomain;
    /**
     * limit and offset default to 0 and only ride along with the record.
     */
    private int limit;
    /**
     * prodId is a long, unlike the int ids beside it, so it holds values past the int range.
     */
    private long prodId;
    private String isShared;
    private int tradeId;

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setMerItemName(String merItemName) {
        this.merItemName = merItemName;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public void setUrlDomain(String urlDomain) {
        this.urlDomain = urlDomain;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setProdId(long prodId) {
        this.prodId = prodId;
    }

    public void setIsShared(String isShared) {
        this.isShared = isShared;
    }

    public void setTradeId(int tradeId) {
        this.tradeId = tradeId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getItemId() {
        return itemId;
    }

    public String getMerItemName() {
        return merItemName;
    }

    public int getOffset() {
        return offset;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getRegionId() {
        return regionId;
    }

    public String getUrlDomain() {
        return urlDomain;
    }

    public int getLimit() {
        return limit;
    }

    public long getProdId() {
        return prodId;
    }

    public String getIsShared() {
        return isShared;
    }

    public int getTradeId() {
        return tradeId;
    }
}
