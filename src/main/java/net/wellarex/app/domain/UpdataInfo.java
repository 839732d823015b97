/*
 * Mutable description of an available update: version string, download url, description and a
 * must-update flag, each with an unchecked setter; unlike most beans here it is not Serializable.
 */
package net.wellarex.app.domain;

public class UpdataInfo {

    private String version;
    private String url;
    private String description;
    /**
     * An int rather than a boolean; the class sets no allowed values.
     */
    private int isMustUpate;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIsMustUpate() {
        return isMustUpate;
    }

    public void setIsMustUpate(int isMustUpate) {
        this.isMustUpate = isMustUpate;
    }
}
