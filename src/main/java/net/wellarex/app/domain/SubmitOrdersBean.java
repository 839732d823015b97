/*
 * Extends the cart product snapshot with a spec string, a String infoId, an int promotionType and
 * an itemSpec string, and inherits Serializable along with every product field and accessor.
 */
package net.wellarex.app.domain;

public class SubmitOrdersBean extends ShopCartsBean.CartItemsEntity.MerProductVoEntity {
    private String spec;//规格属性
    private String infoId;//经营单元id
    private int promotionType;//是否促销

    public int getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getItemSpec() {
        return itemSpec;
    }

    public void setItemSpec(String itemSpec) {
        this.itemSpec = itemSpec;
    }

    /**
     * Declared below its accessors; field order has no effect on them in Java.
     */
    private String itemSpec;//自定义的item展示规格属性值

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getInfoId() {
        return infoId;
    }

}
