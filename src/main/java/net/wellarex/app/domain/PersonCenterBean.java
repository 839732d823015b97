/*
 * Holds two goods counts, a success flag and a reason string, on top of whatever BaseStateBean
 * carries. Counts start at 0, reason at null and the flag at false until set.
 */
package net.wellarex.app.domain;

public class PersonCenterBean extends BaseStateBean{
	/**
	 * reason : 失败原因
	 * favoriteGoodsCount : 1
	 * oftenGoodsCount 常购快捷入口数
	 * isSuccess : true
	 */
	private int favoriteGoodsCount;
	private String reason;
	private boolean isSuccess;
	private int oftenGoodsCount;

	public int getFavoriteGoodsCount() {
		return favoriteGoodsCount;
	}

	public void setFavoriteGoodsCount(int favoriteGoodsCount) {
		this.favoriteGoodsCount = favoriteGoodsCount;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	/**
	 * The getter and setter keep the field's is prefix, so JavaBeans tools see the property as
	 * isSuccess.
	 */
	public boolean isIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public int getOftenGoodsCount() {
		return oftenGoodsCount;
	}

	public void setOftenGoodsCount(int oftenGoodsCount) {
		this.oftenGoodsCount = oftenGoodsCount;
	}
}
