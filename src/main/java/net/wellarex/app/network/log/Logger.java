/*
 * Every public method ends in write. Debug, verbose and info calls first pass through debugWrite,
 * which checks the process-wide flag, while warn and error calls call write directly. Many public
 * names are synonyms that differ only in priority and in whether a tag is passed.
 */
package net.wellarex.app.network.log;

import android.util.Log;

/**
 * Static log helpers over android.util.Log. Calls without a tag log under {@link #TAG}; a
 * Throwable message is logged with its stack trace. Debug and verbose output can be switched off
 * with setDebugEnabled; warnings and errors are always written.
 */
public class Logger {
    /**
     * Also used when a caller passes a null tag, because write substitutes it.
     */
    public static final String TAG = "wellarex";
    /**
     * Static and shared by every caller in the process. It starts true, so output is on until
     * setDebugEnabled(false) is called.
     */
    private static boolean debugEnabled = true;

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    /**
     * String.valueOf keeps the message non-null for Log.println: a null msg logs "null". A
     * Throwable such as new IOException("x") logs "x", a newline, then its stack trace. A
     * Throwable without a message logs "null" followed by the trace.
     */
    private static void write(int priority, String tag, Object msg) {
        if (tag == null) {
            tag = TAG;
        }
        if (msg instanceof Throwable) {
            Throwable tr = (Throwable) msg;
            Log.println(priority, tag, String.valueOf(tr.getMessage()) + '\n' + Log.getStackTraceString(tr));
        } else {
            Log.println(priority, tag, String.valueOf(msg));
        }
    }

    /**
     * Drops the call entirely when debug output is off. No string is built in that case.
     */
    private static void debugWrite(int priority, String tag, Object msg) {
        if (debugEnabled) {
            write(priority, tag, msg);
        }
    }

    // ----- verbose / debug -----
    public static void verbose(String tag, Object msg) {
        debugWrite(Log.VERBOSE, tag, msg);
    }

    public static void debug(Object msg) {
        debugWrite(Log.DEBUG, TAG, msg);
    }

    public static void debug(String tag, Object msg) {
        debugWrite(Log.DEBUG, tag, msg);
    }

    public static void d(Object msg) {
        debugWrite(Log.DEBUG, TAG, msg);
    }

    public static void log(Object msg) {
        debugWrite(Log.DEBUG, TAG, msg);
    }

    public static void log(String tag, Object msg) {
        debugWrite(Log.DEBUG, tag, msg);
    }

    public static void logDebug(Object msg) {
        debugWrite(Log.DEBUG, TAG, msg);
    }

    public static void logDebug(String tag, Object msg) {
        debugWrite(Log.DEBUG, tag, msg);
    }

    public static void logMessage(Object msg) {
        debugWrite(Log.DEBUG, TAG, msg);
    }

    public static void logEvent(Object msg) {
        debugWrite(Log.DEBUG, TAG, msg);
    }

    public static void logEvent(String tag, Object msg) {
        debugWrite(Log.DEBUG, tag, msg);
    }

    public static void logValue(String tag, Object msg) {
        debugWrite(Log.DEBUG, tag, msg);
    }

    public static void logObject(String tag, Object msg) {
        debugWrite(Log.DEBUG, tag, msg);
    }

    public static void logWithTag(String tag, Object msg) {
        debugWrite(Log.DEBUG, tag, msg);
    }

    public static void logTagged(String tag, Object msg) {
        debugWrite(Log.DEBUG, tag, msg);
    }

    public static void print(Object msg) {
        debugWrite(Log.DEBUG, TAG, msg);
    }

    public static void printWithTag(String tag, Object msg) {
        debugWrite(Log.DEBUG, tag, msg);
    }

    // ----- info -----
    public static void info(Object msg) {
        // Info goes through debugWrite as well, so setDebugEnabled(false) also silences info, not
        // only debug and verbose.
        debugWrite(Log.INFO, TAG, msg);
    }

    public static void info(String tag, Object msg) {
        debugWrite(Log.INFO, tag, msg);
    }

    public static void logInfo(String tag, Object msg) {
        debugWrite(Log.INFO, tag, msg);
    }

    // ----- warn / error: always written -----
    public static void warn(Object msg) {
        write(Log.WARN, TAG, msg);
    }

    public static void warn(String tag, Object msg) {
        write(Log.WARN, tag, msg);
    }

    public static void error(Object msg) {
        write(Log.ERROR, TAG, msg);
    }

    public static void error(String tag, Object msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void logError(Object msg) {
        write(Log.ERROR, TAG, msg);
    }

    /**
     * Uses error priority. Passing the exception itself, rather than its message, adds the stack
     * trace through write.
     */
    public static void logException(Object msg) {
        write(Log.ERROR, TAG, msg);
    }
}
