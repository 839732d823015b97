/*
 * put picks the typed editor call by the value's runtime class, and get picks the typed read by
 * the default's class. A key must therefore be read with a default of the type it was written as;
 * SharedPreferences throws ClassCastException when they differ.
 */
package net.wellarex.app.network;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small typed key/value cache (chat keys, avatar url...) kept apart from PrefsHelper. get returns
 * the stored value in the type of the default value.
 */
public class CacheUtils {
    public static final String FILE_NAME = "wellarex_cache";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value == null) {
            // A null value deletes the key, so a later get returns the default.
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Other types are saved as their text: put(key, 1.5) stores "1.5", and get(key, 0.0)
            // falls through to the raw lookup below and returns that String.
            editor.putString(key, value.toString());
        }
        // commit writes synchronously on the calling thread; its result is not checked.
        editor.commit();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        Object value = sp.getAll().get(key);
        // With a null default, a missing key returns null.
        return value != null ? value : defaultValue;
    }

    public static void clear(Context context) {
        prefs(context).edit().clear().commit();
    }
}
