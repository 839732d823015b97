package net.wellarex.app.ui.views.bannerview;

/**
 * One advertisement of a banner carousel or hot-search list: its image URL, description, link
 * and region.
 */
public class Banner {

    private String urlDomain;
    private String adDesc;
    private String ad_url;
    private String area_id;

    public String getUrlDomain() {
        return urlDomain;
    }

    public void setUrlDomain(String urlDomain) {
        this.urlDomain = urlDomain;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public void setAd_url(String ad_url) {
        this.ad_url = ad_url;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }
}
