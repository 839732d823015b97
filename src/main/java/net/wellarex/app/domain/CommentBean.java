/*
 * Carries one product comment as a flat set of private fields whose setters and getters only store
 * and return values. Numeric ids, star ratings and counters are primitives and read as 0 if never
 * set. Text flags are strings, and the remaining loosely typed fields are Object, so their
 * contents depend entirely on what was stored.
 */
package net.wellarex.app.domain;

public class CommentBean {

    /**
     * The ids have mixed widths: prodId is a long, while commId, itemId, tradeId and regionId are
     * ints, so a value above Integer.MAX_VALUE fits only in prodId.
     */
    private int commId;
    private long prodId;
    private int itemId;
    private int tradeId;
    /**
     * entId is typed Object, so any value may be stored and a caller must cast or inspect it
     * before use. It is null when unset.
     */
    private Object entId;
    private int regionId;
    /**
     * commStar and commStarCount are plain ints with no range check, so any value, including a
     * negative one, is stored as given.
     */
    private int commStar;
    private int commStarCount;
    private String buyerId;
    /**
     * buyerName and buyerAnony are both kept; nothing here chooses between them based on isAnony.
     */
    private String buyerName;
    private String buyerAnony;
    /**
     * buyTime and createTime are primitive longs, so an unset time reads as 0 rather than null.
     * auditTime is an Object and reads as null.
     */
    private long buyTime;
    private String content;
    /**
     * isAnony, isEssence, auditStatus and isDelete are strings rather than booleans, holding
     * whatever text was set.
     */
    private String isAnony;
    /**
     * relyNum, newRelyNum and favourNum are independent counters. Nothing here keeps newRelyNum
     * within relyNum or updates either of them.
     */
    private int relyNum;
    private int newRelyNum;
    private int favourNum;
    private String isEssence;
    private String auditStatus;
    private Object auditTime;
    private long createTime;
    private String isDelete;
    /**
     * The three Pos fields and the tag and image arrays are typed Object, so list or array
     * contents are not type-checked when stored and must be cast when read.
     */
    private Object commBuyerTagPos;
    private Object commRelyPos;
    private Object commImgPos;
    private int userLevel;
    private Object tagIdArray;
    private Object tagNameArray;
    private Object imgUrlArray;

    public void setCommId(int commId) {
        this.commId = commId;
    }

    public void setProdId(long prodId) {
        this.prodId = prodId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setTradeId(int tradeId) {
        this.tradeId = tradeId;
    }

    public void setEntId(Object entId) {
        this.entId = entId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public void setCommStar(int commStar) {
        this.commStar = commStar;
    }

    public void setCommStarCount(int commStarCount) {
        this.commStarCount = commStarCount;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public void setBuyerAnony(String buyerAnony) {
        this.buyerAnony = buyerAnony;
    }

    public void setBuyTime(long buyTime) {
        this.buyTime = buyTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIsAnony(String isAnony) {
        this.isAnony = isAnony;
    }

    public void setRelyNum(int relyNum) {
        this.relyNum = relyNum;
    }

    public void setNewRelyNum(int newRelyNum) {
        this.newRelyNum = newRelyNum;
    }

    public void setFavourNum(int favourNum) {
        this.favourNum = favourNum;
    }

    public void setIsEssence(String isEssence) {
        this.isEssence = isEssence;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setAuditTime(Object auditTime) {
        this.auditTime = auditTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setCommBuyerTagPos(Object commBuyerTagPos) {
        this.commBuyerTagPos = commBuyerTagPos;
    }

    public void setCommRelyPos(Object commRelyPos) {
        this.commRelyPos = commRelyPos;
    }

    public void setCommImgPos(Object commImgPos) {
        this.commImgPos = commImgPos;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setTagIdArray(Object tagIdArray) {
        this.tagIdArray = tagIdArray;
    }

    public void setTagNameArray(Object tagNameArray) {
        this.tagNameArray = tagNameArray;
    }

    /**
     * Stores the reference as given, so if an array or list is passed, later changes to it are
     * visible through getImgUrlArray.
     */
    public void setImgUrlArray(Object imgUrlArray) {
        this.imgUrlArray = imgUrlArray;
    }

    public int getCommId() {
        return commId;
    }

    public long getProdId() {
        return prodId;
    }

    public int getItemId() {
        return itemId;
    }

    public int getTradeId() {
        return tradeId;
    }

    public Object getEntId() {
        return entId;
    }

    public int getRegionId() {
        return regionId;
    }

    public int getCommStar() {
        return commStar;
    }

    public int getCommStarCount() {
        return commStarCount;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getBuyerAnony() {
        return buyerAnony;
    }

    public long getBuyTime() {
        return buyTime;
    }

    public String getContent() {
        return content;
    }

    public String getIsAnony() {
        return isAnony;
    }

    public int getRelyNum() {
        return relyNum;
    }

    public int getNewRelyNum() {
        return newRelyNum;
    }

    public int getFavourNum() {
        return favourNum;
    }

    public String getIsEssence() {
        return isEssence;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public Object getAuditTime() {
        return auditTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public Object getCommBuyerTagPos() {
        return commBuyerTagPos;
    }

    public Object getCommRelyPos() {
        return commRelyPos;
    }

    public Object getCommImgPos() {
        return commImgPos;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public Object getTagIdArray() {
        return tagIdArray;
    }

    public Object getTagNameArray() {
        return tagNameArray;
    }

    public Object getImgUrlArray() {
        return imgUrlArray;
    }
}
