/*
 * Read-only Serializable holder of an int id, a name and an int type; with no setters, the fields
 * keep 0 and null unless a deserializer fills them.
 */
package net.wellarex.app.domain;

import java.io.Serializable;

public class AddressPCCTBean implements Serializable {

    private int id;
    private String name;
    private int type;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
