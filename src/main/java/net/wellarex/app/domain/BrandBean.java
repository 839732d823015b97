/*
 * Read-only Serializable brand entry of an int id, a brandName and a brandInitial string, with
 * getters only.
 */
package net.wellarex.app.domain;

import java.io.Serializable;

public class BrandBean implements Serializable {

    private int id;
    private String brandName;
    private String brandInitial;

    public int getId() {
        return id;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandInitial() {
        return brandInitial;
    }
}
