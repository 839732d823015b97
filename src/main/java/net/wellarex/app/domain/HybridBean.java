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

    public void setUrlDomain(String urlDomain) {
        this.urlDomain = urlDomain;
    }

    public String getAdImg() {
        return adImg;
    }

    public void setAdImg(String adImg) {
        this.adImg = adImg;
    }

    public String getAdLinkType() {
        return adLinkType;
    }

    public void setAdLinkType(String adLinkType) {
        this.adLinkType = adLinkType;
    }

    public Map<String, String> getAdLinkParmMap() {
        return adLinkParmMap;
    }

    public void setAdLinkParmMap(Map<String, String> adLinkParmMap) {
        this.adLinkParmMap = adLinkParmMap;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }
}
