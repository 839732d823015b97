/*
 * Wraps a comment query result. status, message and three flags describe the outcome, and value
 * holds a ValueEntity with summary counts and the list of CommentBean entries. Every method only
 * stores or returns a field, so error, success and failure are independent booleans that may all
 * be false, or several true at once.
 */
package net.wellarex.app.domain;

import java.util.List;

public class CommentData {

    private String status;
    /**
     * message is typed Object, so it may hold text or any other value, and it is null when unset.
     */
    private Object message;
    private ValueEntity value;
    private boolean error;
    private boolean success;
    private boolean failure;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setFailure(boolean failure) {
        this.failure = failure;
    }

    public String getStatus() {
        return status;
    }

    public Object getMessage() {
        return message;
    }

    public ValueEntity getValue() {
        return value;
    }

    public boolean isError() {
        return error;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isFailure() {
        return failure;
    }

    /**
     * ValueEntity is a static nested class, so it can be created as new CommentData.ValueEntity()
     * without a CommentData instance.
     */
    public static class ValueEntity {
        private String itemComment;
        /**
         * commCount is a string, while the bestComm, middleComm and badComm tallies are ints.
         * Nothing here checks that the tallies add up to commCount or to the size of prodComment.
         */
        private String commCount;
        private int bestComm;
        private int middleComm;
        private int badComm;
        private List<CommentBean> prodComment;

        public void setItemComment(String itemComment) {
            this.itemComment = itemComment;
        }

        public void setCommCount(String commCount) {
            this.commCount = commCount;
        }

        public void setBestComm(int bestComm) {
            this.bestComm = bestComm;
        }

        public void setMiddleComm(int middleComm) {
            this.middleComm = middleComm;
        }

        public void setBadComm(int badComm) {
            this.badComm = badComm;
        }

        public void setProdComment(List<CommentBean> prodComment) {
            this.prodComment = prodComment;
        }

        public String getItemComment() {
            return itemComment;
        }

        public String getCommCount() {
            return commCount;
        }

        public int getBestComm() {
            return bestComm;
        }

        public int getMiddleComm() {
            return middleComm;
        }

        public int getBadComm() {
            return badComm;
        }

        public List<CommentBean> getProdComment() {
            return prodComment;
        }
    }
}
