/*
 * Static helpers that reach the application-wide context and resources, move work onto the main
 * thread, and handle views, toasts, the soft keyboard, decimal arithmetic and translate
 * animations. The resource helpers all go through getContext(), so they read from the application
 * instance rather than from any activity. Thread choices rest on isMainThread(), which compares
 * the calling thread id with the one the application records. runOnMainThread and showToast use it
 * to either run at once or post to a Handler on the application's looper.
 */
package net.wellarex.app.network;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.math.BigDecimal;
import java.util.List;

import net.wellarex.app.ui.WellarexApplication;

public class AppUtils {
    static final String LOG_TAG = "PullToRefresh";

    public static Context getContext(){
        return WellarexApplication.getInstance();
    }

    public static View inflateView(int resId){
        View view = View.inflate(getContext(),resId,null);
        return view;
    }

    /**
     * A new Handler is built on each call, and posting through it queues the runnable on whatever
     * looper the application returns.
     */
    public static Handler getMainHandler(){
        Looper looper = WellarexApplication.getLooper();
        Handler mHandler = new Handler(looper);
        return mHandler;
    }

    public static boolean postToMainThread(Runnable runnable){
        boolean bool = getMainHandler().post(runnable);
        return bool;
    }

    public static boolean isMainThread(){
        boolean bool = false;
        int threadId = android.os.Process.myTid();
        if (threadId == WellarexApplication.getMainThreadId()){
            bool = true;
        }
        return bool;
    }
    /**
     * Executed on the main thread
     * @param runnable
     */
    public static void runOnMainThread(Runnable runnable){
        // Running inline on the main thread keeps call order; otherwise the runnable is queued and
        // runs later, so the caller cannot rely on its effects right after this returns.
        if (isMainThread()) {
            runnable.run();
        }else{
            postToMainThread(runnable);
        }
    }
    public static void removeFromParent(View child){
        if (child != null) {
            ViewParent parent = child.getParent();
            // Only a ViewGroup parent can remove a child; a null child or any other kind of parent
            // leaves the view where it is.
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup)parent).removeView(child);
            }
        }
    }
    public static Resources getResources(){
        return getContext().getResources();
    }

    public static String getString(int resId){
        return getResources().getString(resId);
    }

    public static String[] getStringArray(int resId){
        return getResources().getStringArray(resId);
    }

    private static int getDimensionPixels(int resId){
        return getResources().getDimensionPixelSize(resId);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Drawable getDrawable(int resId){
        // Before API 21 only the one-argument overload exists; from 21 on, the themed overload is
        // called with a null theme.
        if (Build.VERSION.SDK_INT < 21) {
            return getResources().getDrawable(resId);
        }
        return getResources().getDrawable(resId, null);
    }

    /**
     * 获取图片的大小
     * @param resId
     * @return
     */
    public static int[] getImageSize(int resId){
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the decode only fills outWidth and outHeight and allocates
        // no bitmap, so the result is {width, height} without loading the image.
        options.inJustDecodeBounds=true;
        BitmapFactory.decodeResource(getResources(), resId, options);
        options.inSampleSize = 1;
        options.inJustDecodeBounds=false;
        return new int[]{options.outWidth,options.outHeight};
    }

    public static int getColor(int resId){
        return getResources().getColor(resId);
    }

    public static ColorStateList getColorStateList(int resId){
        return getResources().getColorStateList(resId);
    }

    /**
     * One Toast is shared by every caller. It is built once with the first non-null context given,
     * and after that only its text changes, so a new message replaces the one showing instead of
     * stacking.
     */
    private static Toast toast;
    public static void showToast(Context context,int resId){
        showToast(context, getString(resId));
    }
    public static void showToast(Context context,String text){
        // Off the main thread the text is wrapped in a ToastTask and posted, so the Toast is
        // created and shown on the main looper.
        if (isMainThread()) {
            showToastNow(context, text);
        }else {
            postToMainThread(new ToastTask(context, text));
        }
    }

    public static void showToastNow(Context context,String text){
        if (context != null) {
            if (toast == null) {
                toast = Toast.makeText(context, text,Toast.LENGTH_SHORT);
            }
            toast.setText(text);
            toast.show();
        }
    }

    public static void hideKeyboard(Activity activity){
        // Finishing activities are skipped. The keyboard is hidden only when the input method is
        // active and some view has focus, because that view's window token names the window.
        if (activity != null && !activity.isFinishing()) {
            InputMethodManager imm = (InputMethodManager)activity.getSystemService
                    (Context.INPUT_METHOD_SERVICE);
            if (imm != null && imm.isActive() && activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public static <T> boolean isEmpty(List<T> list){
        return list == null || list.isEmpty();
    }

    public static void logDeprecatedAttr(String deprecated , String alternative){
        Log.w(LOG_TAG , "You're using the deprecated " + deprecated + " attr, please switch over to " + alternative);
    }

    /**
     * 判断指定的Activity是否位于任务栈顶
     * @param context
     * @param className
     * @return
     */
    public static boolean isTopActivity(Context context, String className){
        // Asks only for the single most recent task and compares its top activity's full class
        // name with className; a null context, an empty name or an empty task list gives false.
        boolean bool = false;
        if (context != null && !TextUtils.isEmpty(className)) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
            if (runningTasks != null && runningTasks.size() > 0) {
                String cn = runningTasks.get(0).topActivity.getClassName();
                if (className.equals(cn)) {
                    bool = true;
                }
            }
        }
        return bool;
    }

    //两个Double数相减
    public static double subtract(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }
    // 两个Double数相加
    public double add(double v1, double v2) {
        // Uses the same string-based BigDecimal route, so 0.1 + 0.2 gives 0.3 instead of
        // 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }
    /**
     * 创建Translate动画
     *
     * @param fromX 动画开始时控件的X坐标(相对于自身)
     * @param toX 动画结束时控件的X坐标(相对于自身)
     * @param fromY 动画开始时控件的Y坐标(相对于自身)
     * @param toY 动画结束时控件的Y坐标(相对于自身)
     * @param durationMillis 动画播放的时间
     */
    public static TranslateAnimation createTranslateAnimation(float fromX, float
            toX, float fromY, float toY, long durationMillis) {
        // Every coordinate is a fraction of the view's own size, so fromX 0 to toX 1 slides the
        // view right by one full width over durationMillis.
        TranslateAnimation animation =
                new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX,
                        Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF,
                        fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(durationMillis);
        return animation;
    }
}
