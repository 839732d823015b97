/*
 * Installs itself as the default uncaught-exception handler when init is called, keeping the
 * handler that was there before. On a crash, handleException starts a toast thread and writes the
 * stack trace with version and device data to a new file from getCrashDir; uncaughtException then
 * pauses and kills the process. When handling is declined because the throwable or the context is
 * null, the earlier handler gets the exception if one exists. init must run before any crash,
 * because until then context is null and every crash is declined.
 */
package net.wellarex.app.crash;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.wellarex.app.AppConfig;
import net.wellarex.app.network.log.Logger;

/**
 * Catches uncaught exceptions once init has installed it: tells the user with a toast
 * (CrashToastTask), writes the stack trace with device data to a .txt file in the crash folder,
 * then ends the process. The reports are the .txt files that LogFileFilter picks.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static final String CRASH_DIR = "crash";
    /**
     * Lazily created single instance; getInstance is synchronized, so concurrent first calls still
     * build only one.
     */
    private static CrashHandler instance;

    /**
     * Application context set by init and readable within the package; while it is null,
     * handleException declines every crash.
     */
    Context context;
    /**
     * Handler installed before init; crashes this class declines are passed on to it.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        // Keeps the application context, so a handler that lives as long as the process does not
        // hold on to an activity; falls back to the given context when that is null.
        Context appContext = context.getApplicationContext();
        this.context = appContext != null ? appContext : context;
        // Read before the replacement below, otherwise the saved handler would be this instance
        // and would call itself.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Hands over only when this handler declined and an earlier one exists; in every other
        // case, including a decline with no earlier handler, the process is ended below.
        if (!handleException(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
            return;
        }
        try {
            // leaves the toast on screen for a moment
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            Logger.error(TAG, e);
        }
        // Kills the process outright; System.exit follows as a second way to stop the VM if the
        // kill call returns.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    private boolean handleException(Throwable ex) {
        if (ex == null || context == null) {
            return false;
        }
        // The toast runs on its own thread so that writing the file here is not held up; the sleep
        // in uncaughtException gives it time on screen.
        new Thread(new CrashToastTask(this)).start();
        saveCrashInfo(ex);
        return true;
    }

    public File getCrashDir() {
        // getExternalFilesDir returns null when external storage is unavailable, so the internal
        // files folder is used instead. The mkdirs result is not checked; if it fails, the
        // FileOutputStream in saveCrashInfo throws and the error is only logged.
        File dir = context.getExternalFilesDir(CRASH_DIR);
        if (dir == null) {
            dir = new File(context.getFilesDir(), CRASH_DIR);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private void saveCrashInfo(Throwable ex) {
        StringWriter trace = new StringWriter();
        PrintWriter printWriter = new PrintWriter(trace);
        ex.printStackTrace(printWriter);
        printWriter.close();

        // Report layout: key=value header lines for time, version name and code, model and SDK
        // level, then the full stack trace; the same text is logged and written to the file.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        StringBuilder report = new StringBuilder();
        report.append("time=").append(time).append('\n');
        report.append("versionName=").append(AppConfig.versionName).append('\n');
        report.append("versionCode=").append(AppConfig.versionCode).append('\n');
        report.append("model=").append(Build.MODEL).append('\n');
        report.append("sdk=").append(Build.VERSION.SDK_INT).append('\n');
        report.append(trace);
        Logger.error(TAG, report.toString());

        // Each crash gets a new file named by the current milliseconds, so earlier reports are
        // kept rather than overwritten.
        File file = new File(getCrashDir(), "crash-" + System.currentTimeMillis() + ".txt");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Encoded as UTF-8 explicitly, so the report bytes do not depend on the device's
            // default charset.
            out.write(report.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            Logger.error(TAG, e);
        } finally {
            // Closed in finally so the stream is released even when the write fails; errors from
            // close are only logged.
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }
            }
        }
    }
}
