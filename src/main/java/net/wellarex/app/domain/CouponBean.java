/*
 * Read-only Serializable coupon of an int couponId, double couponAmount and limitAmount, a
 * scopeValue string, an int timeLimit, a long endTime and a couponStatus string. endTime is a
 * plain long; its unit is not fixed by this class.
 */
package net.wellarex.app.domain;

import java.io.Serializable;

public class CouponBean implements Serializable {

    private int couponId;
    private double couponAmount;
    private double limitAmount;
    private String scopeValue;
    private int timeLimit;
    private long endTime;
    private String couponStatus;

    public int getCouponId() {
        return couponId;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public double getLimitAmount() {
        return limitAmount;
    }

    public String getScopeValue() {
        return scopeValue;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getCouponStatus() {
        return couponStatus;
    }
}
