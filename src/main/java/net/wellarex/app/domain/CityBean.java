/*
 * Serializable city node with a city_name, an isExpand flag that is the only field with a setter,
 * and its list of CountyBean children.
 */
package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.List;

public class CityBean implements Serializable {

    private String city_name;
    private boolean isExpand;
    private List<CountyBean> childrenStoreRegionList;

    public String getCity_name() {
        return city_name;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setIsExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public List<CountyBean> getChildrenStoreRegionList() {
        return childrenStoreRegionList;
    }
}
