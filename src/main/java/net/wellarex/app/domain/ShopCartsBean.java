/*
 * Holds one shopping-cart entry as a serializable data object: cart and goods ids, region, store
 * and goods names, price and quantity figures, promotion fields, and a list of CartItemsEntity
 * rows. Each of those rows may carry one MerProductVoEntity with product, stock and quantity-price
 * data. Every instance field sits behind a plain getter and setter, so state lives only in the
 * instance and no method computes, validates or copies anything. The outer class and both nested
 * classes declare Serializable, so the whole tree can be serialized as long as the list passed to
 * setCartItems is itself serializable.
 */
package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves the ints and longs at 0,
 * itemAmount at 0.0, and every String and the cartItems list at null until a setter runs.
 */
public class ShopCartsBean implements Serializable {

    /**
     * id is an int while goodsCartId and goodId are longs; the ids are kept in separate fields and
     * nothing here ties one to another.
     */
    private int id;
    private long goodsCartId;
    private long goodId;
    private int regionId;
    private String regionName;
    private String goodName;
    private String storeName;
    private String urlDemo;
    private String itemId;
    /**
     * totalPrice is an int while itemAmount is a double, so a fractional total has to be rounded
     * or scaled before setTotalPrice. No method here keeps totalPrice in step with itemNum or
     * itemAmount.
     */
    private int totalPrice;
    private int itemNum;
    private double itemAmount;
    private int type;
    private String promotionType;
    private String promotionId;
    private String localRegion;
    /**
     * The setter stores the list reference it is given without copying it, so later changes made
     * through that same list also show up through getCartItems.
     */
    private List<CartItemsEntity> cartItems;
    /**
     * Kept as one String; any structure inside it is not parsed here.
     */
    private String spce;//属性

    /**
     * Fixed codes 1 and 2, shared by every instance. As compile-time constants they are copied
     * into calling classes when those compile, so changing a value here needs those classes
     * recompiled too.
     */
    public final static int MSG_REQUESTCODE = 1;
    public final static int MSG_RESULTCODE = 2;


    public long getGoodsCartId() {
        return goodsCartId;
    }

    public void setGoodsCartId(long goodsCartId) {
        this.goodsCartId = goodsCartId;
    }

    public long getGoodId() {
        return goodId;
    }

    public void setGoodId(long goodId) {
        this.goodId = goodId;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getUrlDemo() {
        return urlDemo;
    }

    public void setUrlDemo(String urlDemo) {
        this.urlDemo = urlDemo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    /**
     * Returns the stored list itself, which is null if setCartItems was never called, so callers
     * that iterate it need a null check first.
     */
    public List<CartItemsEntity> getCartItems() {
        return cartItems;
    }

    public void setCartItems(List<CartItemsEntity> cartItems) {
        this.cartItems = cartItems;
    }

    public double getItemAmount() {
        return itemAmount;
    }

    public void setItemAmount(double itemAmount) {
        this.itemAmount = itemAmount;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getItemNum() {
        return itemNum;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    public String getLocalRegion() {
        return localRegion;
    }

    public void setLocalRegion(String localRegion) {
        this.localRegion = localRegion;
    }

    /**
     * These static wrappers return the same two constants and need no ShopCartsBean instance.
     */
    public static int getMsgRequestcode() {
        return MSG_REQUESTCODE;
    }

    public static int getMsgResultcode() {
        return MSG_RESULTCODE;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSpce() {
        return spce;
    }

    public void setSpce(String spce) {
        this.spce = spce;
    }

    /**
     * A static nested class, so it is built with new ShopCartsBean.CartItemsEntity() and needs no
     * outer cart object; it holds no link back to the cart that lists it. Its ids are ints, unlike
     * the long ids on the outer class.
     */
    public static class CartItemsEntity implements Serializable {
        private int itemNum;
        private int infoId;
        private int regionId;
        private int cartId;
        private int itemSku;
        private int cartItemType;
        /**
         * One product snapshot per cart item; it stays null until setMerProductVo is called.
         */
        private MerProductVoEntity merProductVo;

        public void setItemNum(int itemNum) {
            this.itemNum = itemNum;
        }

        public void setInfoId(int infoId) {
            this.infoId = infoId;
        }

        public void setRegionId(int regionId) {
            this.regionId = regionId;
        }

        public void setCartItemType(int cartItemType) {
            this.cartItemType = cartItemType;
        }

        public void setCartId(int cartId) {
            this.cartId = cartId;
        }

        public void setItemSku(int itemSku) {
            this.itemSku = itemSku;
        }

        public void setMerProductVo(MerProductVoEntity merProductVo) {
            this.merProductVo = merProductVo;
        }

        public int getItemNum() {
            return itemNum;
        }

        public int getInfoId() {
            return infoId;
        }

        public int getRegionId() {
            return regionId;
        }

        public int getCartItemType() {
            return cartItemType;
        }

        public int getCartId() {
            return cartId;
        }

        public int getItemSku() {
            return itemSku;
        }

        public MerProductVoEntity getMerProductVo() {
            return merProductVo;
        }

        /**
         * A static nested class that SubmitOrdersBean extends, so any field or accessor added here
         * also appears on every SubmitOrdersBean. Its prodId and itemId are longs while merItemId
         * stays an int.
         */
        public static class MerProductVoEntity implements Serializable {
            private int entId;
            private long prodId;
            private int merItemId;
            private String prodType;
            private long itemId;
            private String itemImg;
            private int regionId;
            private String urlDomain;
            private int brandId;
            /**
             * stockNum and itemNum are independent ints; nothing here stops itemNum from exceeding
             * stockNum, or either value from being negative.
             */
            private int stockNum;
            private String minUnit;
            private String merItemName;
            private int merItemStatus;
            /**
             * itemPrice is stored apart from the start and end prices; no method here derives one
             * from the others.
             */
            private double itemPrice;
            /**
             * This itemNum is separate from CartItemsEntity.itemNum and ShopCartsBean.itemNum, and
             * setting one never updates the others.
             */
            private int itemNum;
            /**
             * startNum with startNumPrice and endNum with endNumPrice form two quantity-and-price
             * pairs. The class only stores them: nothing here checks that startNum is below endNum
             * or picks a price for a given quantity.
             */
            private double startNumPrice;
            private int startNum;
            private double endNumPrice;
            private int endNum;

            public double getStartNumPrice() {
                return startNumPrice;
            }

            public void setStartNumPrice(double startNumPrice) {
                this.startNumPrice = startNumPrice;
            }

            public int getStartNum() {
                return startNum;
            }

            public void setStartNum(int startNum) {
                this.startNum = startNum;
            }

            public double getEndNumPrice() {
                return endNumPrice;
            }

            public void setEndNumPrice(double endNumPrice) {
                this.endNumPrice = endNumPrice;
            }

            public int getEndNum() {
                return endNum;
            }

            public void setEndNum(int endNum) {
                this.endNum = endNum;
            }

            public int getItemNum() {
                return itemNum;
            }

            public void setItemNum(int itemNum) {
                this.itemNum = itemNum;
            }

            public void setMerItemName(String merItemName) {
                this.merItemName = merItemName;
            }

            public void setMerItemStatus(int merItemStatus) {
                this.merItemStatus = merItemStatus;
            }

            public void setEntId(int entId) {
                this.entId = entId;
            }

            public void setProdId(long prodId) {
                this.prodId = prodId;
            }

            public void setMerItemId(int merItemId) {
                this.merItemId = merItemId;
            }

            public void setProdType(String prodType) {
                this.prodType = prodType;
            }

            public void setItemId(long itemId) {
                this.itemId = itemId;
            }

            public void setItemImg(String itemImg) {
                this.itemImg = itemImg;
            }

            public void setRegionId(int regionId) {
                this.regionId = regionId;
            }

            public void setUrlDomain(String urlDomain) {
                this.urlDomain = urlDomain;
            }

            public void setBrandId(int brandId) {
                this.brandId = brandId;
            }

            public void setStockNum(int stockNum) {
                this.stockNum = stockNum;
            }

            public void setMinUnit(String minUnit) {
                this.minUnit = minUnit;
            }

            public String getMerItemName() {
                return merItemName;
            }

            public int getMerItemStatus() {
                return merItemStatus;
            }

            public int getEntId() {
                return entId;
            }

            public long getProdId() {
                return prodId;
            }

            public int getMerItemId() {
                return merItemId;
            }

            public String getProdType() {
                return prodType;
            }

            public long getItemId() {
                return itemId;
            }

            public String getItemImg() {
                return itemImg;
            }

            public int getRegionId() {
                return regionId;
            }

            public String getUrlDomain() {
                return urlDomain;
            }

            public int getBrandId() {
                return brandId;
            }

            public int getStockNum() {
                return stockNum;
            }

            public String getMinUnit() {
                return minUnit;
            }

            public void setItemPrice(double itemPrice) {
                this.itemPrice = itemPrice;
            }

            public double getItemPrice() {
                return itemPrice;
            }
        }
    }

}
