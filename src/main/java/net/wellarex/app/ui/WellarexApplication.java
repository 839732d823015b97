/*
 * Process-wide Application built on SugarApp. On start it stores the main thread, that thread's
 * id, a main-thread Handler and the main Looper in static fields for code without a Context. It
 * then sets up crash handling, chat, logging, the image loader with its cache path, the screen
 * size constants and JPush. Every static getter returns null, or -1 for the thread id, until
 * onCreate has run.
 */
package net.wellarex.app.ui;

import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.a.b;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orm.SugarApp;

import java.util.Map;

import net.wellarex.app.api.ChatHelper;
import net.wellarex.app.api.Constants;
import net.wellarex.app.crash.CrashHandler;
import net.wellarex.app.network.ImageLoaderHelper;
import net.wellarex.app.network.ScreenUtil;
import net.wellarex.app.network.log.Logger;

public class WellarexApplication extends SugarApp {

    private static WellarexApplication instance;


    public static Map<String, Long> lastTimes;



    public static boolean isReady = false;

    /**
     * 当前主线程的ID
     */
    private static long mainThreadId = -1;

    /**
     * 获取主线程
     */
    public static Thread getMainThread() {
        return mainThread;
    }
    /**
     * 获取主线程Handler
     */
    public static Handler getHandler() {
        return mainHandler;
    }

    /**
     * 获取主线程ID
     */
    public static long getMainThreadId() {
        return mainThreadId;
    }
    /**
     * Set once in onCreate, which runs on the main thread.
     */
    private static Thread mainThread;

    /**
     * 主线程Handler
     */
    private static Handler mainHandler;

    /**
     * 主线程的looper
     */
    private static Looper mainLooper;

    /**
     * 获取主线程的looper
     */
    public static Looper getLooper() {
        return mainLooper;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // This is the Linux thread id, not Thread.getId(), so the two cannot be compared.
        mainThreadId = android.os.Process.myTid();
        mainThread = Thread.currentThread();
        // A no-argument Handler binds to the calling thread's looper, so it posts to the main
        // thread only because onCreate runs there.
        mainHandler = new Handler();
        mainLooper = getMainLooper();

        CrashHandler.getInstance().init(this);
        ChatHelper.getInstance().init(this);
        b.a(this);
        Logger.setDebugEnabled(false);


        //加载图片
        ImageLoaderHelper helper = ImageLoaderHelper.getInstance(this);
        ImageLoader.getInstance().init(helper.createConfig("/Wellarex/Images/"));

        // The screen size is read once here at startup and stored in shared static constants.
        Constants.SCREEN_WIDTH = ScreenUtil.getScreenWidth(this);
        Constants.SCREEN_HEIGHT = ScreenUtil.getScreenHeight(this);

        //极光推送
        JPushInterface.setDebugMode(false); 	// 关闭日志
        JPushInterface.init(this);     		// 初始化 JPush
    }





    /**
     * Returns the instance that onCreate set, or null if onCreate has not run yet.
     */
    public static synchronized WellarexApplication getInstance() {
        return instance;
    }
}
