/*
 * Receives a NetUtils.NetType when connectivity changes, and a separate disconnect notice.
 */
package net.wellarex.app.request3;

import net.wellarex.app.netstate.NetUtils;

public interface NetStateListener {

    public void onNetStateChanged(NetUtils.NetType type);

    public void onDisconnected();

}
