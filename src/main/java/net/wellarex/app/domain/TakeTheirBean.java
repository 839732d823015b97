/*
 * Adds stage details to GoodsAddressBean: user name and id, status, name, address, phone fields,
 * number, stage id and a separate address string, each behind a plain getter and setter. It also
 * holds three static codes with the values 1, 2 and 5.
 */
package net.wellarex.app.domain;

import java.io.Serializable;

/**
 * Declares Serializable itself, so its own fields are serializable however GoodsAddressBean is
 * declared.
 */
public class TakeTheirBean extends GoodsAddressBean implements Serializable {

    private String stageUserName;
    private String stageStatus;
    private String stageName;
    /**
     * stageUserId and stageId are ints while stageNo is a String; they are stored apart, and
     * nothing here links them.
     */
    private int stageUserId;
    private String stageAddress;
    private String stageTel;
    private String stageNo;
    private int stageId;
    private String stageMobile;
    /**
     * address is a separate field from stageAddress; setAddress never changes stageAddress, and
     * the reverse holds too.
     */
    private String address;

    /**
     * Static but not final, so these are not compile-time constants, and an assignment anywhere
     * changes the value every reader sees.
     */
    public static int SELECT_TOWN_CODE = 1;
    public static int SELECT_THEIR_CODE = 2;
    public static int THEIR_RESULT_CODE = 5;


    public void setStageUserName(String stageUserName) {
        this.stageUserName = stageUserName;
    }

    public void setStageStatus(String stageStatus) {
        this.stageStatus = stageStatus;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public void setStageUserId(int stageUserId) {
        this.stageUserId = stageUserId;
    }

    public void setStageAddress(String stageAddress) {
        this.stageAddress = stageAddress;
    }

    public void setStageTel(String stageTel) {
        this.stageTel = stageTel;
    }

    public void setStageNo(String stageNo) {
        this.stageNo = stageNo;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }

    public void setStageMobile(String stageMobile) {
        this.stageMobile = stageMobile;
    }

    public String getStageUserName() {
        return stageUserName;
    }

    public String getStageStatus() {
        return stageStatus;
    }

    public String getStageName() {
        return stageName;
    }

    public int getStageUserId() {
        return stageUserId;
    }

    public String getStageAddress() {
        return stageAddress;
    }

    public String getStageTel() {
        return stageTel;
    }

    public String getStageNo() {
        return stageNo;
    }

    public int getStageId() {
        return stageId;
    }

    public String getStageMobile() {
        return stageMobile;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
