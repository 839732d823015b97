/*
 * Holds one goods item together with the store that sells it, as a Sugar ORM record that can be
 * saved to and loaded from the app's local SQLite database as well as passed around in memory.
 * Each member is a plain field with a getter and setter that read or write it directly. Nothing is
 * computed, checked or kept in step between fields. Item data (names, prices, stock, promotion
 * window, region) sits beside store data (names, owner, ratings, logo, goods classes) and three
 * quantity price groups, so one object can serve both kinds of view. Several fields are public as
 * well as having accessors, so code can change them without going through a setter.
 */
package net.wellarex.app.domain;

import com.orm.SugarRecord;

import java.io.Serializable;
import java.util.List;

/**
 * Because it extends SugarRecord, Sugar ORM maps this class to a table and its fields to columns.
 * Renaming or retyping a field therefore changes how stored rows are read back. Implementing
 * Serializable lets instances go through Java serialization.
 */
public class CommodityBean extends SugarRecord implements Serializable {

    /**
     * Like every int field here, this starts at 0. An unset count cannot be told apart from a real
     * zero.
     */
    private int buyNum;
    private String commCount;
    private String commStar;
    private String detailPicList;
    private String imageUrl;
    private String itemComment;
    /**
     * A private long that is separate from the public goodsId below. Setting one id leaves the
     * other unchanged.
     */
    private long itemId;
    public long goodsId;
    private int itemSales;
    private int limitNum;
    /**
     * Prices in this group are kept as text, unlike currentPrice and nativePrice, which are
     * doubles. Any arithmetic must parse them and cope with null or non-numeric text. For example,
     * "12.50" parses to 12.5, while a null field gives nothing to parse.
     */
    private String marketPrice;
    private String merItemName;
    private int minNum;
    private String price;
    private String prodType;
    /**
     * The start and end of the promotion are both stored as text. The class never compares them,
     * so an end before the start is stored as given.
     */
    private String promEndTime;
    /**
     * Stored as a String rather than a boolean, so callers must agree on which text values mean
     * yes.
     */
    private String isCommission;           //是否有分享赚
    private int promotionId;
    private String promotionType;
    private String promStartTime;
    private String regionId;
    private String regionName;
    private String skuImg;
    private String specDetail;
    private int stock;
    private String subName;
    private String urlDomain;
    private int amount;

    //店铺相关
    private long StoreId;
    private String shopKeeper;
    private String majorBusiness; //主营
    /**
     * Separate from store_name further down, with its own getStoreName and setStoreName. Writing
     * one never updates the other, so a caller must read the same field that was filled.
     */
    private String storeName;     //店铺名称
    /**
     * Public and also behind getCurrentPrice and setCurrentPrice. Both routes touch the same
     * double, which defaults to 0.0 until set.
     */
    public double currentPrice;
    public String userAreaId; // 配送区域
    public double nativePrice;//原价
    private int favorite_count; // 收藏数量
    private double description_evaluate;  // 商品描述
    private double service_evaluate; // 服务效果
    private double ship_evaluate; // 物流效果
    private String generic_area_info;
    private int goods_list_count; // 店铺商品数量
    private String store_name; // 店铺名称
    private String store_ower; // 店主名称
    private String store_phone; // 店主电话
    private long addTime;
    /**
     * First of three parallel groups, each made of a price and a begin and end count. The class
     * does not check that begin is at most end or that the groups are ordered or disjoint. Each
     * value is returned exactly as set.
     */
    private double store_price1;
    public int store_count1_begin;
    public int store_count1_end;
    private double store_price2;
    public int store_count2_begin;
    public int store_count2_end;
    private double store_price3;
    public int store_count3_begin;
    public int store_count3_end;

    /**
     * The logo and the goods class list borrow nested types from NewStoreDetailBean, so changes to
     * those types reach this record too.
     */
    private double store_evaluate1; // 店铺评级
    private NewStoreDetailBean.StoreDetailBean.StoreLogoBean store_logo; //店铺logo
    /**
     * Holds whatever list reference was last set. It stays null until a setter runs.
     */
    private List<NewStoreDetailBean.StoreDetailBean.UserGoodsClassListBean> userGoodsClassList;  //商品分类
    /**
     * Plain int, defaulting to 0. Nothing here relates it to any list held by this object.
     */
    private int totalPage;


    public double getDescription_evaluate() {
        return description_evaluate;
    }

    public void setDescription_evaluate(double description_evaluate) {
        this.description_evaluate = description_evaluate;
    }

    /**
     * Returns the stored list itself rather than a copy. Adding to or removing from the returned
     * list changes this object's contents.
     */
    public List<NewStoreDetailBean.StoreDetailBean.UserGoodsClassListBean> getUserGoodsClassList() {
        return userGoodsClassList;
    }

    /**
     * Keeps the caller's list reference. Later edits the caller makes to that list show up here.
     */
    public void setUserGoodsClassList(List<NewStoreDetailBean.StoreDetailBean.UserGoodsClassListBean> userGoodsClassList) {
        this.userGoodsClassList = userGoodsClassList;
    }

    public int getFavorite_count() {
        return favorite_count;
    }

    public void setFavorite_count(int favorite_count) {
        this.favorite_count = favorite_count;
    }

    /**
     * Returns the raw text as set, or null when it was never assigned.
     */
    public String getGeneric_area_info() {
        return generic_area_info;
    }

    public void setGeneric_area_info(String generic_area_info) {
        this.generic_area_info = generic_area_info;
    }

    public int getGoods_list_count() {
        return goods_list_count;
    }

    public void setGoods_list_count(int goods_list_count) {
        this.goods_list_count = goods_list_count;
    }

    public double getService_evaluate() {
        return service_evaluate;
    }

    public void setService_evaluate(double service_evaluate) {
        this.service_evaluate = service_evaluate;
    }

    public double getShip_evaluate() {
        return ship_evaluate;
    }

    public void setShip_evaluate(double ship_evaluate) {
        this.ship_evaluate = ship_evaluate;
    }

    public double getStore_evaluate1() {
        return store_evaluate1;
    }

    public void setStore_evaluate1(double store_evaluate1) {
        this.store_evaluate1 = store_evaluate1;
    }

    public NewStoreDetailBean.StoreDetailBean.StoreLogoBean getStore_logo() {
        return store_logo;
    }

    public void setStore_logo(NewStoreDetailBean.StoreDetailBean.StoreLogoBean store_logo) {
        this.store_logo = store_logo;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_ower() {
        return store_ower;
    }

    public void setStore_ower(String store_ower) {
        this.store_ower = store_ower;
    }

    /**
     * A long with no unit or format fixed by this class. It is 0 until set.
     */
    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getStore_phone() {
        return store_phone;
    }

    public void setStore_phone(String store_phone) {
        this.store_phone = store_phone;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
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

    public String getDetailPicList() {
        return detailPicList;
    }

    public void setDetailPicList(String detailPicList) {
        this.detailPicList = detailPicList;
    }

    public String getItemComment() {
        return itemComment;
    }

    public void setItemComment(String itemComment) {
        this.itemComment = itemComment;
    }

    /**
     * Reads the private long itemId, not goodsId.
     */
    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public int getItemSales() {
        return itemSales;
    }

    public void setItemSales(int itemSales) {
        this.itemSales = itemSales;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProdType() {
        return prodType;
    }

    public void setProdType(String prodType) {
        this.prodType = prodType;
    }

    public String getPromEndTime() {
        return promEndTime;
    }

    public void setPromEndTime(String promEndTime) {
        this.promEndTime = promEndTime;
    }

    public int getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public String getPromStartTime() {
        return promStartTime;
    }

    public void setPromStartTime(String promStartTime) {
        this.promStartTime = promStartTime;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getSkuImg() {
        return skuImg;
    }

    public void setSkuImg(String skuImg) {
        this.skuImg = skuImg;
    }

    public String getSpecDetail() {
        return specDetail;
    }

    public void setSpecDetail(String specDetail) {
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

    /**
     * The accessor names keep the field's lowercase first letter (getpId, setpId), so look for
     * them under that exact spelling.
     */
    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    /**
     * Declared after its accessors. Java allows methods to use a field declared later in the
     * class, so the order has no effect.
     */
    private String pId; //分类ID

    public String getIsCommission() {
        return isCommission;
    }

    public void setIsCommission(String isCommission) {
        this.isCommission = isCommission;
    }

    public long getStoreId() {
        return StoreId;
    }

    /**
     * The field is named StoreId with a capital S, while the parameter is storeId. The names
     * differ, so the assignment needs no "this." and still writes the field.
     */
    public void setStoreId(long storeId) {
        StoreId = storeId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getShopKeeper() {
        return shopKeeper;
    }

    public void setShopKeeper(String shopKeeper) {
        this.shopKeeper = shopKeeper;
    }

    public String getMajorBusiness() {
        return majorBusiness;
    }

    public void setMajorBusiness(String majorBusiness) {
        this.majorBusiness = majorBusiness;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    /**
     * Reads the public goodsId field, which code can also assign directly.
     */
    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public double getNativePrice() {
        return nativePrice;
    }

    public void setNativePrice(double nativePrice) {
        this.nativePrice = nativePrice;
    }

    /**
     * The same public field can be read without this getter, so a value here may have been set
     * either way.
     */
    public String getUserAreaId() {
        return userAreaId;
    }

    public void setUserAreaId(String userAreaId) {
        this.userAreaId = userAreaId;
    }

    /**
     * The tier price getters and setters are listed in the order 1, 3, 2. Each reads or writes
     * only its own field.
     */
    public double getStore_price1() {
        return store_price1;
    }

    public void setStore_price1(double store_price1) {
        this.store_price1 = store_price1;
    }

    public double getStore_price3() {
        return store_price3;
    }

    public void setStore_price3(double store_price3) {
        this.store_price3 = store_price3;
    }

    public double getStore_price2() {
        return store_price2;
    }

    public void setStore_price2(double store_price2) {
        this.store_price2 = store_price2;
    }

    /**
     * The public count fields have accessors too. For example, setting store_count1_begin = 10
     * directly and then calling getStore_count1_begin() returns 10.
     */
    public int getStore_count1_begin() {
        return store_count1_begin;
    }

    public void setStore_count1_begin(int store_count1_begin) {
        this.store_count1_begin = store_count1_begin;
    }

    public int getStore_count3_end() {
        return store_count3_end;
    }

    public void setStore_count3_end(int store_count3_end) {
        this.store_count3_end = store_count3_end;
    }

    public int getStore_count3_begin() {
        return store_count3_begin;
    }

    public void setStore_count3_begin(int store_count3_begin) {
        this.store_count3_begin = store_count3_begin;
    }

    public int getStore_count2_end() {
        return store_count2_end;
    }

    public void setStore_count2_end(int store_count2_end) {
        this.store_count2_end = store_count2_end;
    }

    public int getStore_count2_begin() {
        return store_count2_begin;
    }

    public void setStore_count2_begin(int store_count2_begin) {
        this.store_count2_begin = store_count2_begin;
    }

    public int getStore_count1_end() {
        return store_count1_end;
    }

    public void setStore_count1_end(int store_count1_end) {
        this.store_count1_end = store_count1_end;
    }
}
