package net.wellarex.app.network;

import android.app.Activity;

import net.wellarex.app.ui.activities.BaseActivity;

/**
 * Ends the session: drops the stored session cookie and finishes the activities alive in
 * BaseActivity's list (an activity started just before, e.g. the login screen, is not in it yet and
 * stays). BaseActivity keeps that list itself, so registering keeps nothing here.
 */
public class SessionUtil {

    public static void register(Activity activity) {
    }

    public static void unregister(Activity activity) {
    }

    public static void clearSession() {
        PrefsHelper.getInstance(AppUtils.getContext()).remove("cookie");
        BaseActivity.finishAll();
    }

    public static void clear() {
        clearSession();
    }

    public static void logout() {
        clearSession();
    }
}
