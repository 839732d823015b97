/*
 * Carries one product comment as plain fields: who wrote it, its star score, text, images, tags,
 * audit and deletion markers, and counters for likes and replies. No method computes or checks
 * anything; each getter returns the stored value and each setter replaces it, so ranges and
 * formats are whatever the caller supplies. Strings start as null and numbers as 0 until set.
 */
package net.wellarex.app.domain;

import java.io.Serializable;

/**
 * 商品评论
 */
public class ProdCommentBean implements Serializable {

    /**
     * 审核状态
     */
    private String auditStatus;
    /**
     * 审核时间
     */
    private String auditTime;
    /**
     * 用户name
     */
    private String buyerAnony;
    /**
     * 用户id
     */
    private String buyerId;
    /**
     * Nothing here picks which of buyerName or buyerAnony to show; that choice is left to callers.
     */
    private String buyerName;
    /**
     * 购买时间
     */
    private long buyTime;
    /**
     * The three Pos fields are plain strings; this class does not parse them into objects or
     * lists.
     */
    private String commBuyerTagPos;
    /**
     * 评论id
     */
    private int commId;
    private String commImgPos;
    private String commRelyPos;
    /**
     * 得星数
     */
    private int commStar;
    /**
     * 购买数
     */
    private int commStarCount;
    /**
     * 评论内容
     */
    private String content;
    /**
     * 创建时间
     */
    private long createTime;
    /**
     * Identifier types differ: entId and buyerId are strings, commId, itemId, tradeId and regionId
     * are int, and prodId is long, so values must be converted to one type before comparing across
     * beans.
     */
    private String entId;
    /**
     * 喜欢数
     */
    private int favourNum;
    /**
     * 插入图片
     */
    private String imgUrlArray;
    /**
     * 是否匿名
     */
    private String isAnony;
    /**
     * isDelete, like isAnony and isEssence, is a String rather than a boolean, so callers compare
     * its text, and a null value must be handled before calling equals on it.
     */
    private String isDelete;
    /**
     * 精品
     */
    private String isEssence;
    private int itemId;
    private int newRelyNum;
    private long prodId;
    private int regionId;
    /**
     * relyNum and newRelyNum are set independently; neither is derived from the other.
     */
    private int relyNum;
    /**
     * 评论 tag 的id
     */
    private String tagIdArray;
    /**
     * 评论 tag
     */
    private String tagNameArray;
    private int tradeId;
    /**
     * userLevel is an int here, while ReturnProDetailBean keeps its userLevel as a String.
     */
    private int userLevel;

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getBuyerAnony() {
        return buyerAnony;
    }

    public void setBuyerAnony(String buyerAnony) {
        this.buyerAnony = buyerAnony;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public long getBuyTime() {
        return buyTime;
    }

    /**
     * buyTime and createTime are raw long values stored without conversion, while auditTime is a
     * String, so the three times need different handling.
     */
    public void setBuyTime(long buyTime) {
        this.buyTime = buyTime;
    }

    public String getCommBuyerTagPos() {
        return commBuyerTagPos;
    }

    public void setCommBuyerTagPos(String commBuyerTagPos) {
        this.commBuyerTagPos = commBuyerTagPos;
    }

    public int getCommId() {
        return commId;
    }

    public void setCommId(int commId) {
        this.commId = commId;
    }

    public String getCommImgPos() {
        return commImgPos;
    }

    public void setCommImgPos(String commImgPos) {
        this.commImgPos = commImgPos;
    }

    public String getCommRelyPos() {
        return commRelyPos;
    }

    public void setCommRelyPos(String commRelyPos) {
        this.commRelyPos = commRelyPos;
    }

    public int getCommStar() {
        return commStar;
    }

    /**
     * No range check: any int, negative included, is stored as the star score.
     */
    public void setCommStar(int commStar) {
        this.commStar = commStar;
    }

    public int getCommStarCount() {
        return commStarCount;
    }

    public void setCommStarCount(int commStarCount) {
        this.commStarCount = commStarCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public int getFavourNum() {
        return favourNum;
    }

    public void setFavourNum(int favourNum) {
        this.favourNum = favourNum;
    }

    public String getImgUrlArray() {
        return imgUrlArray;
    }

    /**
     * Though named as arrays, imgUrlArray, tagIdArray and tagNameArray each hold one string;
     * splitting it is left to callers, and nothing ties tag ids to tag names by position.
     */
    public void setImgUrlArray(String imgUrlArray) {
        this.imgUrlArray = imgUrlArray;
    }

    public String getIsAnony() {
        return isAnony;
    }

    public void setIsAnony(String isAnony) {
        this.isAnony = isAnony;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getIsEssence() {
        return isEssence;
    }

    public void setIsEssence(String isEssence) {
        this.isEssence = isEssence;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getNewRelyNum() {
        return newRelyNum;
    }

    public void setNewRelyNum(int newRelyNum) {
        this.newRelyNum = newRelyNum;
    }

    public long getProdId() {
        return prodId;
    }

    public void setProdId(long prodId) {
        this.prodId = prodId;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public int getRelyNum() {
        return relyNum;
    }

    public void setRelyNum(int relyNum) {
        this.relyNum = relyNum;
    }

    public String getTagIdArray() {
        return tagIdArray;
    }

    public void setTagIdArray(String tagIdArray) {
        this.tagIdArray = tagIdArray;
    }

    public String getTagNameArray() {
        return tagNameArray;
    }

    public void setTagNameArray(String tagNameArray) {
        this.tagNameArray = tagNameArray;
    }

    public int getTradeId() {
        return tradeId;
    }

    public void setTradeId(int tradeId) {
        this.tradeId = tradeId;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }
}
