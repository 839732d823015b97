/*
 * Reduces the active network from ConnectivityManager to one of four NetType values. Every public
 * check goes through getActiveInfo, so a missing service or no active network gives false or NONE.
 */
package net.wellarex.app.netstate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

public class NetUtils {

    public enum NetType {
        WIFI, CMNET, CMWAP, NONE
    }

    private static NetworkInfo getActiveInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service means no network info, which each caller treats as no network.
        if (manager == null) {
            return null;
        }
        return manager.getActiveNetworkInfo();
    }

    /**
     * True when some network is connected or connecting.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveInfo(context);
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * True when some network is connected.
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * The kind of the active network; a mobile network is CMWAP when its APN is a wap one.
     */
    public static NetType getAPNType(Context context) {
        NetworkInfo info = getActiveInfo(context);
        if (info == null) {
            return NetType.NONE;
        }
        int type = info.getType();
        if (type == ConnectivityManager.TYPE_MOBILE) {
            String extra = info.getExtraInfo();
            // Example: an extra of "CMWAP" lowercases to "cmwap" and gives CMWAP; "cmnet", any
            // other value, or null gives CMNET.
            if (extra != null && extra.toLowerCase(Locale.getDefault()).equals("cmnet")) {
                return NetType.CMNET;
            }
            return extra != null && extra.toLowerCase(Locale.getDefault()).contains("wap")
                    ? NetType.CMWAP : NetType.CMNET;
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            return NetType.WIFI;
        }
        // Any other kind of network gives NONE even when connected, and NetStateReceiver then
        // calls onConnect with NONE.
        return NetType.NONE;
    }
}
