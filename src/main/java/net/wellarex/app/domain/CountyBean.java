/*
 * Read-only Serializable county entry of a region_id string and a region_name, the item type of
 * CityBean's list.
 */
package net.wellarex.app.domain;

import java.io.Serializable;

public class CountyBean implements Serializable {

    private String region_id;
    private String region_name;

    public String getRegion_id() {
        return region_id;
    }

    public String getRegion_name() {
        return region_name;
    }
}
