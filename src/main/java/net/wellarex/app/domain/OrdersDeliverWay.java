/*
 * Serializable holder for the delivery choices of one order. It has a main delivery value and
 * name, plus three groups prefixed yz, tc and xc, each with a delivery value, a display name and a
 * state string. All are Strings passed through unchanged, so no group is checked against another
 * or against the main value.
 */
package net.wellarex.app.domain;

import java.io.Serializable;

/**
 * 描述：保存订单下三个配送方式的值
 */
public class OrdersDeliverWay implements Serializable {

	private String delivery;//配送方式
	private String yzState;//跨境订单宜章物流状态
	private String tcState;//宜章物流状态
	private String xcState;//小船物流状态
	/**
	 * Each name field is separate from its value field; setting a delivery value leaves its name
	 * null until it is set too.
	 */
	private String deliveryName;
	private String tcDeliveryName;
	private String xcDeliveryName;
	private String yzDelivery;//宜章
	/**
	 * The accessors getTcDdelivery and getXcDdelivery match these field names exactly, so
	 * property-name mapping expects the keys tcDdelivery and xcDdelivery as written.
	 */
	private String tcDdelivery;//宜章自提
	private String xcDdelivery;//小船物流
	private String yzDeliveryName;

	public void setXcDdelivery(String xcDdelivery) {
		this.xcDdelivery = xcDdelivery;
	}

	public void setTcDeliveryName(String tcDeliveryName) {
		this.tcDeliveryName = tcDeliveryName;
	}

	public void setYzDelivery(String yzDelivery) {
		this.yzDelivery = yzDelivery;
	}

	public void setYzDeliveryName(String yzDeliveryName) {
		this.yzDeliveryName = yzDeliveryName;
	}

	public void setTcState(String tcState) {
		this.tcState = tcState;
	}

	public void setXcState(String xcState) {
		this.xcState = xcState;
	}

	public void setYzState(String yzState) {
		this.yzState = yzState;
	}

	public void setTcDdelivery(String tcDdelivery) {
		this.tcDdelivery = tcDdelivery;
	}

	public void setXcDeliveryName(String xcDeliveryName) {
		this.xcDeliveryName = xcDeliveryName;
	}

	public String getXcDdelivery() {
		return xcDdelivery;
	}

	public String getTcDeliveryName() {
		return tcDeliveryName;
	}

	public String getYzDelivery() {
		return yzDelivery;
	}

	public String getYzDeliveryName() {
		return yzDeliveryName;
	}

	public String getTcState() {
		return tcState;
	}

	public String getXcState() {
		return xcState;
	}

	public String getYzState() {
		return yzState;
	}

	public String getTcDdelivery() {
		return tcDdelivery;
	}

	public String getXcDeliveryName() {
		return xcDeliveryName;
	}

	public void setDeliveryName(String deliveryName) {
		this.deliveryName = deliveryName;
	}

	public void setDelivery(String delivery) {
		this.delivery = delivery;
	}

	/**
	 * Returns null when setDeliveryName was never called.
	 */
	public String getDeliveryName() {

		return deliveryName;
	}

	public String getDelivery() {
		return delivery;
	}
}
