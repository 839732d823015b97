/*
 * Holds search hint results: status fields plus a list of entries, each pairing a keyword string
 * with a count string, stored and returned unchanged.
 */
package net.wellarex.app.domain;

import java.util.List;

public class SearchHintBean {
    /**
     * value : [{"count":"0","keywork":"透"},{"count":"0","keywork":"透"}]
     * error : false
     * status : 200
     * failure : false
     * success : true
     */

    private boolean error;
    /**
     * status is text, compared as a string such as "200".
     */
    private String status;
    private boolean failure;
    private boolean success;
    /**
     * count : 0
     * keywork : 透
     */

    private List<ValueEntity> value;

    public void setError(boolean error) {
        this.error = error;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setValue(List<ValueEntity> value) {
        this.value = value;
    }

    public boolean isError() {
        return error;
    }

    public void setFailure(boolean failure) {
        this.failure = failure;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The list is returned as stored, null if unset; duplicates are kept, as the sample's two
     * identical entries show.
     */
    public List<ValueEntity> getValue() {
        return value;
    }



    public boolean isFailure() {
        return failure;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ValueEntity {
        /**
         * count is a String even though it holds digits, so callers parse it; Integer.parseInt
         * throws NumberFormatException on null or non-numeric text.
         */
        private String count;
        private String keywork;

        public void setCount(String count) {
            this.count = count;
        }

        public void setKeywork(String keywork) {
            this.keywork = keywork;
        }

        public String getCount() {
            return count;
        }

        public String getKeywork() {
            return keywork;
        }
    }
}
