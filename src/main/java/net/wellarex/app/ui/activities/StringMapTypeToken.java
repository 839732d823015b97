/*
 * TypeToken subclass whose getType() gives Map<String, String>, which PayHandler passes to Gson to
 * read the Alipay result.
 */
package net.wellarex.app.ui.activities;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringMapTypeToken extends TypeToken<Map<String, String>> {
    final PayHandler handler;

    StringMapTypeToken(PayHandler handler) {
        this.handler = handler;
    }
}
