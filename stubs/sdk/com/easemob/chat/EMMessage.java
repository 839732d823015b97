// Stand-in for the Easemob chat SDK (not served by any registry): a chat message with named attributes.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {

    private final Map<String, JSONObject> attributes = new HashMap<>();

    public void setAttribute(String name, JSONObject value) {
        attributes.put(name, value);
    }

    public JSONObject getJSONObjectAttribute(String name) throws EaseMobException {
        JSONObject value = attributes.get(name);
        if (value == null) {
            throw new EaseMobException("attribute " + name + " not found");
        }
        return value;
    }
}
