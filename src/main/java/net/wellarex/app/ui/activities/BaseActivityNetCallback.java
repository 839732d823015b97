/*
 * Forwards network changes to the activity. A connect sets netConnected and passes the network
 * type to onNetStateChanged. A disconnect calls onDisconnected, clears the flag and shows a toast.
 */
package net.wellarex.app.ui.activities;

import net.wellarex.app.netstate.NetChangeObserver;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.AppUtils;

class BaseActivityNetCallback extends NetChangeObserver {
    private final BaseActivity activity;

    BaseActivityNetCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnect(NetUtils.NetType netType) {
        // Setting the flag first means onNetStateChanged already sees true.
        this.activity.netConnected = true;
        // 处理具体的逻辑
        this.activity.onNetStateChanged(netType);
    }

    @Override
    public void onDisconnect() {
        // onDisconnected runs while netConnected is still true. The flag is cleared afterwards.
        this.activity.onDisconnected();
        this.activity.netConnected = false;
        AppUtils.showToast(this.activity, "当前网络不可用");
    }
}
