/*
 * Keeps at most one loading dialog per activity in a static map. Both show overloads build a view,
 * and showView first dismisses any dialog already tracked for that activity, then stores and shows
 * the new one. dismiss removes the map entry and closes the dialog only if it is still showing.
 */
package net.wellarex.app.network;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * One modal loading dialog per activity: show(activity, ...) puts it up, dismiss(activity) takes
 * it down again.
 */
public class LoadingDialog {
    /**
     * Keyed by activity, so each activity tracks its own dialog apart from the others.
     */
    private static final Map<Activity, Dialog> dialogs = new WeakHashMap<Activity, Dialog>();

    /**
     * Shows a spinner with the given message; an empty message shows the spinner alone.
     */
    public static void show(Activity activity, String message) {
        // Nothing is built for a null or finishing activity, whose window could no longer host a
        // dialog.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Converts 16dp to pixels. At density 2.0 this is (int)(16*2+0.5) = 32 px on each side.
        int padding = ScreenUtil.dp2px(activity, 16);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(activity));
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(activity);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            text.setGravity(Gravity.CENTER);
            layout.addView(text);
        }
        showView(activity, layout);
    }

    /**
     * Shows the given layout as the loading view.
     */
    public static void show(Activity activity, int layoutId) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        showView(activity, LayoutInflater.from(activity).inflate(layoutId, null));
    }

    private static void showView(Activity activity, View view) {
        // Closing the previous dialog first means a second show replaces the first instead of
        // leaving an untracked dialog on screen.
        dismiss(activity);
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background makes only the spinner and text appear over the
            // activity, without the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back cancels the dialog, but a touch outside it does not. A dialog cancelled by back
        // stays in the map until dismiss removes it, and dismiss then skips the dismiss call
        // because it is no longer showing.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialogs.put(activity, dialog);
        dialog.show();
    }

    public static void dismiss(Activity activity) {
        // The entry is removed even when the dialog is no longer showing, so stale dialogs do not
        // linger in the map.
        Dialog dialog = dialogs.remove(activity);
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                // the window may already be gone with its activity
            }
        }
    }
}
