/*
 * Models a result envelope: three outcome flags, a message, status text, and a ValueEntity with
 * the detail of one item. The flags default to false and none is derived from another, so callers
 * decide which to test. ValueEntity gathers item, promotion, stock, pricing, picture and comment
 * data and embeds a CommodityBean as productVo. Several of its fields share names with
 * CommodityBean fields but have different types, so copying data between the two needs conversion.
 */
package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class does not implement Serializable, although ValueEntity does. Java serialization
 * of the envelope itself fails, while the payload alone can be serialized.
 */
public class DetailBean {

    /**
     * error, failure and success are independent booleans, each false until set. For example, an
     * envelope where only success was set to true still reports isError() and isFailure() as
     * false.
     */
    private boolean error;
    private boolean failure;
    private String message;
    /**
     * Kept as free text. The class assigns no meaning to any particular status value.
     */
    private String status;
    private boolean success;
    /**
     * Null until setValue runs. Code reading getValue() must handle null before touching the item
     * fields.
     */
    private ValueEntity value;

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public boolean isFailure() {
        return failure;
    }

    public void setFailure(boolean failure) {
        this.failure = failure;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ValueEntity getValue() {
        return value;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    /**
     * A nested static class, so it can be created without an outer DetailBean. Implementing
     * Serializable lets the item detail be serialized on its own.
     */
    public static class ValueEntity implements Serializable {

        private int buyNum;
        private String commCount;
        private String commStar;
        private String favoriteFlg;
        private String itemComment;
        /**
         * A String here, while CommodityBean keeps itemId as a long. Copying across needs
         * Long.parseLong, which throws NumberFormatException on text such as "" or "A1".
         */
        private String itemId;
        private String itemImg;
        private int limitNum;
        private String merItemName;
        private int minNum;
        private String partyType;
        /**
         * The list reference is kept as given and returned unchanged, with no copy on either side.
         */
        private List<PricePosBean> pricePos;
        private ProdCommentBean prodComment;
        private String prodId;
        private String prodType;
        /**
         * Holding a CommodityBean here does not save it. It reaches the Sugar ORM table only if
         * its own save path is called.
         */
        private CommodityBean productVo;
        /**
         * Promotion start and end are longs here but Strings in CommodityBean. A value of 0 is
         * also what an unset field holds.
         */
        private long promEndTime;
        /**
         * A String here against an int in CommodityBean. Parsing is needed when moving it across.
         */
        private String promotionId;
        private String promotionType;
        private long promStartTime;
        private String regionId;
        private String regionName;
        /**
         * A structured SpecDetailBean here, whereas CommodityBean stores specDetail as plain text.
         */
        private SpecDetailBean specDetail;
        private int stock;
        private String subName;
        private String urlDomain;
        /**
         * Text here, though CommodityBean keeps itemSales as an int.
         */
        private String itemSales;
        private String surplusTime;//活动剩余时间
        /**
         * Defaults to 0 until set, like the other int fields in this class.
         */
        private int cartItemCount;
        private int startNum;
        private String entName;
        private String stageCommission;
        private String homeRegionName;

        /**
         * A list of strings here, whereas CommodityBean keeps detailPicList as a single String.
         * Converting between the two needs a join or split rule chosen by the caller.
         */
        private List<String> detailPicList;
        private List<AttrPosBean> attrPos;
        private List<String> picList;


        /**
         * Returns the stored list itself. Edits to the result change this entity.
         */
        public List<AttrPosBean> getAttrPos() {
            return attrPos;
        }

        public void setAttrPos(List<AttrPosBean> attrPos) {
            this.attrPos = attrPos;
        }

        public int getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }

        public String getCommCount() {
            return commCount;
        }

        public void setCommCount(String commCount) {
            this.commCount = commCount;
        }

        public String getCommStar() {
            return commStar;
        }

        public void setCommStar(String commStar) {
            this.commStar = commStar;
        }

        public List<String> getDetailPicList() {
            return detailPicList;
        }

        public void setDetailPicList(List<String> detailPicList) {
            this.detailPicList = detailPicList;
        }

        public String getItemComment() {
            return itemComment;
        }

        public void setItemComment(String itemComment) {
            this.itemComment = itemComment;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getItemSales() {
            return itemSales;
        }

        public void setItemSales(String itemSales) {
            this.itemSales = itemSales;
        }

        public int getLimitNum() {
            return limitNum;
        }

        public void setLimitNum(int limitNum) {
            this.limitNum = limitNum;
        }

        public String getMerItemName() {
            return merItemName;
        }

        public void setMerItemName(String merItemName) {
            this.merItemName = merItemName;
        }

        public int getMinNum() {
            return minNum;
        }

        public void setMinNum(int minNum) {
            this.minNum = minNum;
        }

        /**
         * Returns the stored picture list, or null if none was set.
         */
        public List<String> getPicList() {
            return picList;
        }

        public void setPicList(List<String> picList) {
            this.picList = picList;
        }

        public List<PricePosBean> getPricePos() {
            return pricePos;
        }

        public void setPricePos(List<PricePosBean> pricePos) {
            this.pricePos = pricePos;
        }

        public ProdCommentBean getProdComment() {
            return prodComment;
        }

        public void setProdComment(ProdCommentBean prodComment) {
            this.prodComment = prodComment;
        }

        public String getProdType() {
            return prodType;
        }

        public void setProdType(String prodType) {
            this.prodType = prodType;
        }

        /**
         * Returns the long as stored. No unit or time zone is applied here.
         */
        public long getPromEndTime() {
            return promEndTime;
        }

        public void setPromEndTime(long promEndTime) {
            this.promEndTime = promEndTime;
        }

        public String getPromotionId() {
            return promotionId;
        }

        public void setPromotionId(String promotionId) {
            this.promotionId = promotionId;
        }

        public String getPromotionType() {
            return promotionType;
        }

        public void setPromotionType(String promotionType) {
            this.promotionType = promotionType;
        }

        public long getPromStartTime() {
            return promStartTime;
        }

        public void setPromStartTime(long promStartTime) {
            this.promStartTime = promStartTime;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public SpecDetailBean getSpecDetail() {
            return specDetail;
        }

        public void setSpecDetail(SpecDetailBean specDetail) {
            this.specDetail = specDetail;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public String getSubName() {
            return subName;
        }

        public void setSubName(String subName) {
            this.subName = subName;
        }

        public String getUrlDomain() {
            return urlDomain;
        }

        public void setUrlDomain(String urlDomain) {
            this.urlDomain = urlDomain;
        }

        public String getRegionId() {
            return regionId;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }

        /**
         * Returns the text exactly as set. Nothing here works it out from the promotion start and
         * end.
         */
        public String getSurplusTime() {
            return surplusTime;
        }

        public void setSurplusTime(String surplusTime) {
            this.surplusTime = surplusTime;
        }

        public String getItemImg() {
            return itemImg;
        }

        public void setItemImg(String itemImg) {
            this.itemImg = itemImg;
        }

        public int getCartItemCount() {
            return cartItemCount;
        }

        public void setCartItemCount(int cartItemCount) {
            this.cartItemCount = cartItemCount;
        }

        /**
         * A String rather than a boolean, so any yes/no reading depends on values agreed outside
         * this class.
         */
        public String getFavoriteFlg() {
            return favoriteFlg;
        }

        public void setFavoriteFlg(String favoriteFlg) {
            this.favoriteFlg = favoriteFlg;
        }

        public String getProdId() {
            return prodId;
        }

        public void setProdId(String prodId) {
            this.prodId = prodId;
        }

        public String getPartyType() {
            return partyType;
        }

        public void setPartyType(String partyType) {
            this.partyType = partyType;
        }


        public int getStartNum() {
            return startNum;
        }

        public void setStartNum(int startNum) {
            this.startNum = startNum;
        }

        public String getEntName() {
            return entName;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public String getStageCommission() {
            return stageCommission;
        }

        public void setStageCommission(String stageCommission) {
            this.stageCommission = stageCommission;
        }

        public String getHomeRegionName() {
            return homeRegionName;
        }

        public void setHomeRegionName(String homeRegionName) {
            this.homeRegionName = homeRegionName;
        }

        /**
         * Returns the same CommodityBean instance held here. Setters called on it change what this
         * entity carries.
         */
        public CommodityBean getProductVo() {
            return productVo;
        }

        public void setProductVo(CommodityBean productVo) {
            this.productVo = productVo;
        }
    }
}
