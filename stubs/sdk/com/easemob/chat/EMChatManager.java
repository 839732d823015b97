// Stand-in for the Easemob chat SDK (not served by any registry): keeps event listeners; the session that the SDK
// restores when the app sets it up (EMChat.setAppkey) stays signed in until logout, which always succeeds.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    private static final EMChatManager INSTANCE = new EMChatManager();

    private final List<EMEventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean loggedIn;

    private EMChatManager() {
    }

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    public void registerEventListener(EMEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    void restoreSession() {
        loggedIn = true;
    }

    boolean isLoggedIn() {
        return loggedIn;
    }

    public void logout() {
        loggedIn = false;
    }

    public void logout(EMCallBack callback) {
        logout();
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
