// Stand-in for the Easemob EaseUI kit (not served by any registry): tracks the app's started activities and owns the notifier.
package com.easemob.easeui.controller;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.easemob.easeui.model.EaseNotifier;

public class EaseUI {

    private static final EaseUI INSTANCE = new EaseUI();

    private EaseNotifier notifier;
    private int startedActivities;
    private boolean tracking;

    private EaseUI() {
    }

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    /** Always succeeds; a repeated call keeps the notifier and the activity tracking it already has. */
    public synchronized boolean init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (notifier == null) {
            notifier = new EaseNotifier(app);
        }
        if (!tracking && app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(new ActivityCounter());
            tracking = true;
        }
        return true;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }

    /** True while at least one activity of the app is started (visible). */
    public boolean hasForegroundActivies() {
        return startedActivities > 0;
    }

    private class ActivityCounter implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (startedActivities > 0) {
                startedActivities--;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
