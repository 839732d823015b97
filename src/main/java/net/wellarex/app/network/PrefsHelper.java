/*
 * Wraps one private SharedPreferences file behind a lazily created singleton. Each getter reads it
 * with a fixed or given default, and each writer commits a single change at once.
 */
package net.wellarex.app.network;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The app's one SharedPreferences store (login state, user ids, the session cookie...). All
 * instances share the same file, held through the application context.
 */
public class PrefsHelper {
    public static final String PREFS_NAME = "wellarex_prefs";
    private static PrefsHelper instance;
    private final SharedPreferences preferences;

    /**
     * The application context is used when available, so the singleton does not keep an activity
     * alive. The given context is used only if that lookup returns null.
     */
    private PrefsHelper(Context context) {
        Context appContext = context.getApplicationContext();
        preferences = (appContext != null ? appContext : context)
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the first caller's context is used. Later contexts are ignored until init replaces the
     * instance.
     */
    public static synchronized PrefsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsHelper(context);
        }
        return instance;
    }

    public static PrefsHelper from(Context context) {
        return getInstance(context);
    }

    /**
     * Builds the shared instance again over the given context.
     */
    public static synchronized void init(Context context) {
        // References obtained before this call keep the older instance, which reads the same file
        // name.
        instance = new PrefsHelper(context);
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // commit writes to disk before returning, so the value is persisted once the call ends, at
        // the cost of blocking the calling thread. Its success flag is ignored.
        preferences.edit().putString(key, value).commit();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    public int getInt(String key) {
        // A stored 0 and a missing key both read as 0 here. Use get(key) or the default overload
        // to tell them apart.
        return preferences.getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    /**
     * The stored value of any type, or null when the key is absent.
     */
    public Object get(String key) {
        // Fetches the whole map only to pick one key, so the value keeps its stored type: Integer,
        // Boolean, String and so on.
        Map<String, ?> all = preferences.getAll();
        return all.get(key);
    }

    public void remove(String key) {
        preferences.edit().remove(key).commit();
    }

    public void clear() {
        preferences.edit().clear().commit();
    }
}
