/*
 * Serializable order line and after-sales record: quantities, unit and total prices, ids linking
 * it to an order, product and return, and several status strings. Values pass through setters and
 * getters unchanged, so nothing keeps itemAmount consistent with itemPrice times itemNum. Fields
 * carry default 0, false or null until set.
 */
package net.wellarex.app.domain;

import java.io.Serializable;

/**
 * 描述：商品信息
 */
public class OrderBean implements Serializable {
	/*行信息1.退货**/
	private int backNum;//退货数量   当有售后单时，显示这里退货数量
	private String flag;
	private int itemId;//订单行ID
	private String itemName;//商品名称
	/**
	 * itemNum is an int count, and itemPrice and itemAmount are doubles. A price of 0.1 times 3
	 * items multiplies to 0.30000000000000004, so a computed total needs rounding before it is
	 * compared with itemAmount.
	 */
	private int itemNum;//购买数量
	private String itemSpecs;//规格
	private double promPrice; //优惠金额
	private long tradeId;//订单号  申请退货用
	private String urlDomain;
	private int entId; //厂商ID
	private double itemPrice;//销售单价:
	private int inventory; //可申请退货数量  当有售后单时，显示这里
	/*售后单*/
	private int regionId;
	private String type;  //售后类型 类型是退货时 列表项的商品点击进行详情,此值不能为空.
	private String retrunStatus;  //售后单状态:售后单状态查询列表使用. 显示售后单状态名称
	private String returnStatusName;  //售后单状态:售后单状态查询列表使用. 显示售后单状态名称
	private long createTime;
	private String imgUrl;
	private int offset;
	private int submitNum;//提交售后数量 4.复购
	private String minUnit;//最小计量单位
	/**
	 * orderId and tradeId are longs. The int setter overloads widen their argument, so an int id
	 * of 123 is stored as 123L.
	 */
	private long orderId;
	private int merItemId;
	private double itemAmount;//总金额
	private int returnId; //3.详情
	private int limit;
	private String merItemName;//名称
	private int promotionId;//2.售后申请
	private long prodId;
	private String prodType;
	private double refundAmount;//退款金额
	private String isShared;
	/**
	 * serviceType is an int and type is a String; they are independent fields, and setting one
	 * leaves the other unchanged.
	 */
	private int serviceType;
	private String isRe;
	private String isDelivery;//是否可以售后. Y可以申请售后 N 不可以



	private int promotionType;

	public int getPromotionType() {
		return promotionType;
	}

	public void setPromotionType(int promotionType) {
		this.promotionType = promotionType;
	}

	public int getBackNum() {
		return backNum;
	}
	public void setBackNum(int backNum) {
		this.backNum = backNum;
	}
	public long getCreateTime() {
		return createTime;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public int getEntId() {
		return entId;
	}
	public void setEntId(int entId) {
		this.entId = entId;
	}

	public double getItemAmount() {
		return itemAmount;
	}
	public void setItemAmount(double itemAmount) {
		this.itemAmount = itemAmount;
	}
	public int getItemId() {
		return itemId;
	}
	public void setItemId(int itemId) {
		this.itemId = itemId;
	}
	public String getItemName() {
		return itemName;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	public int getItemNum() {
		return itemNum;
	}
	public void setItemNum(int itemNum) {
		this.itemNum = itemNum;
	}
	public double getItemPrice() {
		return itemPrice;
	}
	public void setItemPrice(double itemPrice) {
		this.itemPrice = itemPrice;
	}
	public String getItemSpecs() {
		return itemSpecs;
	}
	public void setItemSpecs(String itemSpecs) {
		this.itemSpecs = itemSpecs;
	}
	public int getLimit() {
		return limit;
	}
	public void setLimit(int limit) {
		this.limit = limit;
	}
	public int getMerItemId() {
		return merItemId;
	}
	public void setMerItemId(int merItemId) {
		this.merItemId = merItemId;
	}
	public String getMerItemName() {
		return merItemName;
	}
	public void setMerItemName(String merItemName) {
		this.merItemName = merItemName;
	}
	public String getMinUnit() {
		return minUnit;
	}
	public void setMinUnit(String minUnit) {
		this.minUnit = minUnit;
	}
	public int getOffset() {
		return offset;
	}
	public void setOffset(int offset) {
		this.offset = offset;
	}
	public long getOrderId() {
		return orderId;
	}
	/**
	 * Java picks this overload for int arguments and the long one for long arguments. Both write
	 * the same field, and the getter always returns a long.
	 */
	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}
	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}
	public long getProdId() {
		return prodId;
	}
	public void setProdId(long prodId) {
		this.prodId = prodId;
	}
	public String getProdType() {
		return prodType;
	}
	public void setProdType(String prodType) {
		this.prodType = prodType;
	}

	public double getPromPrice() {
		return promPrice;
	}
	public void setPromPrice(double promPrice) {
		this.promPrice = promPrice;
	}
	public int getRegionId() {
		return regionId;
	}
	public void setRegionId(int regionId) {
		this.regionId = regionId;
	}
	/**
	 * Reads retrunStatus only; returnStatusName is a separate field, and setting one does not
	 * update the other.
	 */
	public String getRetrunStatus() {
		return retrunStatus;
	}
	public void setRetrunStatus(String retrunStatus) {
		this.retrunStatus = retrunStatus;
	}
	public int getReturnId() {
		return returnId;
	}
	public void setReturnId(int returnId) {
		this.returnId = returnId;
	}
	public long getTradeId() {
		return tradeId;
	}
	/**
	 * The int overload widens into the long field, so int and long sources both land in the same
	 * tradeId.
	 */
	public void setTradeId(int tradeId) {
		this.tradeId = tradeId;
	}
	public void setTradeId(long tradeId) {
		this.tradeId = tradeId;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getUrlDomain() {
		return urlDomain;
	}
	public void setUrlDomain(String urlDomain) {
		this.urlDomain = urlDomain;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public int getInventory() {
		return inventory;
	}

	public void setInventory(int inventory) {
		this.inventory = inventory;
	}

	public int getPromotionId() {
		return promotionId;
	}

	public void setPromotionId(int promotionId) {
		this.promotionId = promotionId;
	}

	public int getSubmitNum() {
		return submitNum;
	}

	public void setSubmitNum(int submitNum) {
		this.submitNum = submitNum;
	}

	public double getRefundAmount() {
		return refundAmount;
	}

	public void setRefundAmount(double refundAmount) {
		this.refundAmount = refundAmount;
	}

	public String getIsRe() {
		return isRe;
	}

	public void setIsRe(String isRe) {
		this.isRe = isRe;
	}

	public String getReturnStatusName() {
		return returnStatusName;
	}

	public void setReturnStatusName(String returnStatusName) {
		this.returnStatusName = returnStatusName;
	}

	public int getServiceType() {
		return serviceType;
	}

	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
	}

	public String getIsDelivery() {
		return isDelivery;
	}

	public void setIsDelivery(String isDelivery) {
		this.isDelivery = isDelivery;
	}
}
