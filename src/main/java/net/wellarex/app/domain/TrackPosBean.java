/*
 * Records one tracking step: two int ids, an operator id and name, a long operation time and a
 * description. The constructor sets some of these and the setters set the rest.
 */
package net.wellarex.app.domain;

import java.io.Serializable;

public class TrackPosBean implements Serializable {
    private int trackId;
    private int returnId;
    private String operateId;
    private String operateName;
    private long operateTime;
    private String operateDesc;        //详细描述用的

    /**
     * The only constructor takes description, time and name in that order, which differs from the
     * field order. trackId and returnId start at 0 and operateId at null until set, and because no
     * no-argument constructor exists, new TrackPosBean() does not compile.
     */
    public TrackPosBean(String operateDesc, long operateTime, String operateName) {
        this.operateDesc = operateDesc;
        this.operateName = operateName;
        this.operateTime = operateTime;
    }

    public void setOperateDesc(String operateDesc) {
        this.operateDesc = operateDesc;
    }

    public void setOperateId(String operateId) {
        this.operateId = operateId;
    }

    public void setOperateName(String operateName) {
        this.operateName = operateName;
    }

    public void setOperateTime(long operateTime) {
        this.operateTime = operateTime;
    }

    public void setReturnId(int returnId) {
        this.returnId = returnId;
    }

    public void setTrackId(int trackId) {
        this.trackId = trackId;
    }

    public String getOperateDesc() {
        return operateDesc;
    }

    public String getOperateId() {
        return operateId;
    }

    public String getOperateName() {
        return operateName;
    }

    public long getOperateTime() {
        return operateTime;
    }

    public int getReturnId() {
        return returnId;
    }

    public int getTrackId() {
        return trackId;
    }
}
