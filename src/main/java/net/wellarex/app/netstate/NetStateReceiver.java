/*
 * The network state lives in static fields shared by every instance: onReceive refreshes it from
 * NetUtils, then notifyObservers sends onConnect with the type, or onDisconnect, to each callback.
 * registerReceiver only hooks the broadcast. Callbacks hear nothing until registerObserver adds
 * them, and they receive only the changes that arrive after that.
 */
package net.wellarex.app.netstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for connectivity broadcasts and tells every registered NetStateCallback when the network
 * comes up or goes away. registerReceiver hooks it to the application context once.
 */
public class NetStateReceiver extends BroadcastReceiver {
    public static final String ANDROID_NET_CHANGE_ACTION = ConnectivityManager.CONNECTIVITY_ACTION;

    private static final List<NetStateCallback> observers = new ArrayList<NetStateCallback>();
    private static NetStateReceiver receiver;
    /**
     * Starts as unavailable with type NONE until the first broadcast arrives.
     */
    private static boolean networkAvailable = false;
    private static NetUtils.NetType netType = NetUtils.NetType.NONE;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions leave the state untouched; a null action also ends here, since
        // equalsIgnoreCase(null) is false.
        if (!ANDROID_NET_CHANGE_ACTION.equalsIgnoreCase(intent.getAction())) {
            return;
        }
        if (NetUtils.isNetworkAvailable(context)) {
            networkAvailable = true;
            netType = NetUtils.getAPNType(context);
        } else {
            networkAvailable = false;
            netType = NetUtils.NetType.NONE;
        }
        notifyObservers();
    }

    private static void notifyObservers() {
        List<NetStateCallback> copy;
        synchronized (observers) {
            // Callbacks run on a copy, so one may register or remove itself while being told, and
            // the lock is not held during the calls.
            copy = new ArrayList<NetStateCallback>(observers);
        }
        for (NetStateCallback observer : copy) {
            if (observer == null) {
                continue;
            }
            if (networkAvailable) {
                observer.onConnect(netType);
            } else {
                observer.onDisconnect();
            }
        }
    }

    public static synchronized void registerReceiver(Context context) {
        // Later calls return here, so at most one receiver is ever registered.
        if (receiver != null) {
            return;
        }
        // The application context lets the registration outlive the screen that asked for it; the
        // given context is used only if none comes back.
        Context appContext = context.getApplicationContext();
        Context registeredContext = appContext != null ? appContext : context;
        receiver = new NetStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ANDROID_NET_CHANGE_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // a system broadcast: delivered whatever the flag, but newer targets must name one
            registeredContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registeredContext.registerReceiver(receiver, filter);
        }
    }

    public static void registerObserver(NetStateCallback observer) {
        if (observer == null) {
            return;
        }
        synchronized (observers) {
            // Checked by equals, so a callback added twice is still told only once per broadcast.
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    public static void removeObserver(NetStateCallback observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }
}
