/*
 * One area entry from ProviceArea's list: a numeric id and a name, read-only.
 */
package net.wellarex.app.domain;

import java.io.Serializable;

public class Provice implements Serializable {

    private int id;
    private String areaName;

    public int getId() {
        return id;
    }

    public String getAreaName() {
        return areaName;
    }
}
