package net.wellarex.app.netstate;

/**
 * A NetStateCallback whose methods do nothing unless overridden.
 */
public class NetChangeObserver implements NetStateCallback {

    @Override
    public void onConnect(NetUtils.NetType type) {
    }

    @Override
    public void onDisconnect() {
    }
}
