/*
 * Wraps an image response: status flags plus a ValueEntity with domain, imgPath and urlDomain
 * strings, each stored and returned unchanged.
 */
package net.wellarex.app.domain;

import java.io.Serializable;

public class ReturnProPicBean {
    /**
     * value : {"little":"","small":"","urlDomain":"0","middle":"","domain":"http://pics.example/","imgPath":"imgPath","big":""}
     * error : false
     * status : 200
     * failure : true
     * success : true
     */

    private ValueEntity value;
    private boolean error;
    /**
     * status is a String, so compare it as text such as "200"; failure and success are separate
     * fields, and the sample shows both true.
     */
    private String status;
    private boolean failure;
    private boolean success;

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setFailure(boolean failure) {
        this.failure = failure;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ValueEntity getValue() {
        return value;
    }

    public boolean isError() {
        return error;
    }

    public String getStatus() {
        return status;
    }

    public boolean isFailure() {
        return failure;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Only domain, imgPath and urlDomain have fields here; the sample's little, small, middle and
     * big keys have no field, so this class cannot hold them.
     */
    public static class ValueEntity implements Serializable {
        /**
         * little :
         * small :
         * urlDomain : 0
         * middle :
         * domain : http://pics.example/
         * imgPath : imgPath
         * big :
         */

        private String domain;
        /**
         * No method joins domain and imgPath; building a full address from them, and deciding what
         * a null or empty part means, is up to callers.
         */
        private String imgPath;
        private String urlDomain;

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public void setUrlDomain(String urlDomain) {
            this.urlDomain = urlDomain;
        }

        public String getDomain() {
            return domain;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getUrlDomain() {
            return urlDomain;
        }
    }
}
