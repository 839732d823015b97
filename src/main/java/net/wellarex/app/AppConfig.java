/*
 * Compile-time constants for the build: package name, build type, debug and test-mode flags,
 * version code and name, distribution channel and the server base URL.
 */
package net.wellarex.app;

public final class AppConfig {
    public final static String packageName = "net.wellarex.app";
    public final static boolean debug = false;
    public final static String buildType = "release";
    public final static String channel = "baidu";
    public final static int versionCode = 18100;
    public final static String versionName = "1.8.1";
    public final static boolean testMode = false;
    public final static String serverUrl = "http://203.0.113.1:8080/web.app/";
}
