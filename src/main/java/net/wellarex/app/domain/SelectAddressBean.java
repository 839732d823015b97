/*
 * Carries a success flag, a reason string and a list of CityBean regions; the list is returned as
 * stored, null until set.
 */
package net.wellarex.app.domain;

import java.util.List;

public class SelectAddressBean {

	private boolean isSuccess;
	private List<CityBean> storeRegionList;
	private String reason;

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public List<CityBean> getStoreRegionList() {
		return storeRegionList;
	}

	public void setStoreRegionList(List<CityBean> storeRegionList) {
		this.storeRegionList = storeRegionList;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
}
