/*
 * Read-only Serializable record of a urlDomain, an ad image, an ad link type, a map of link
 * parameters and an int regionId; the map is returned as stored and is null when absent.
 */
package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.Map;

public class HybridBean implements Serializable {

    private String urlDomain;
    private String adImg;
    private String adLinkType;
    private Map<String, String> adLinkParmMap;
    private int regionId;

    public String getUrlDomain() {
        return urlDomain;
    }

    public String getAdImg() {
        return adImg;
    }

    public String getAdLinkType() {
        return adLinkType;
    }

    public Map<String, String> getAdLinkParmMap() {
        return adLinkParmMap;
    }

    public int getRegionId() {
        return regionId;
    }
}
