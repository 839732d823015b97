package net.wellarex.app.network;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the activities that are alive (BaseActivity registers in onCreate and unregisters in
 * onDestroy). Ending the session drops the stored session cookie and finishes all of them; an
 * activity started just before (e.g. the login screen) is not registered yet and stays.
 */
public class SessionUtil {
    private static final List<Activity> activities = new LinkedList<Activity>();

    public static void register(Activity activity) {
        synchronized (activities) {
            if (activity != null && !activities.contains(activity)) {
                activities.add(activity);
            }
        }
    }

    public static void unregister(Activity activity) {
        synchronized (activities) {
            activities.remove(activity);
        }
    }

    private static void finishAll() {
        List<Activity> copy;
        synchronized (activities) {
            copy = new ArrayList<Activity>(activities);
            activities.clear();
        }
        for (Activity activity : copy) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Drops the session cookie and finishes every registered activity.
     */
    public static void clearSession() {
        PrefsHelper.getInstance(AppUtils.getContext()).remove("cookie");
        finishAll();
    }

    public static void clear() {
        clearSession();
    }

    public static void logout() {
        clearSession();
    }
}
