/*
 * Read-only Serializable pair of an attribute name and value, both strings with getters only.
 */
package net.wellarex.app.domain;

import java.io.Serializable;

public class AttrPosBean implements Serializable {

    private String attrName;
    private String attrVal;

    public String getAttrName() {
        return attrName;
    }

    public String getAttrVal() {
        return attrVal;
    }
}
