package net.wellarex.app.network;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {

    private static DisplayMetrics getMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return getMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getMetrics(context).heightPixels;
    }

    /**
     * The screen size in pixels as "width*height".
     */
    public static String getResolution(Context context) {
        return getScreenWidth(context) + "*" + getScreenHeight(context);
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = getMetrics(context).density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    /**
     * Horizontal offset for a side panel dropped from the title bar: a quarter of the screen width
     * stays uncovered on the left.
     */
    public static int getOffsetX(Context context) {
        return getScreenWidth(context) / 4;
    }
}
