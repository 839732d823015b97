/*
 * Holds one comment's text, author name and time as three strings with plain accessors.
 * evaluateTime is kept as unparsed text, so no date format is checked or converted here.
 */
package net.wellarex.app.domain;

public class CommentDetialBean {

    private String evaluateInfo;
    private String evaluateUserName;
    private String evaluateTime;

    public String getEvaluateInfo() {
        return evaluateInfo;
    }

    public void setEvaluateInfo(String evaluateInfo) {
        this.evaluateInfo = evaluateInfo;
    }

    public String getEvaluateUserName() {
        return evaluateUserName;
    }

    public void setEvaluateUserName(String evaluateUserName) {
        this.evaluateUserName = evaluateUserName;
    }

    public String getEvaluateTime() {
        return evaluateTime;
    }

    public void setEvaluateTime(String evaluateTime) {
        this.evaluateTime = evaluateTime;
    }
}
