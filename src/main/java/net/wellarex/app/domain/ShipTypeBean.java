package net.wellarex.app.domain;

/**
 * 物流类型
 */
public class ShipTypeBean {
}
