package net.wellarex.app.netstate;

/**
 * Told by NetStateReceiver when the network comes up (with its type) or goes away.
 */
public interface NetStateCallback {

    void onConnect(NetUtils.NetType type);

    void onDisconnect();
}
