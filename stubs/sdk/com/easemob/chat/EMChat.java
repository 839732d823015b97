// Stand-in for the Easemob chat SDK (not served by any registry): holds the app key; no chat service is reached.
package com.easemob.chat;

public class EMChat {

    private static final EMChat INSTANCE = new EMChat();

    private String appKey;
    private boolean debugMode;

    private EMChat() {
    }

    public static EMChat getInstance() {
        return INSTANCE;
    }

    public void setAppkey(String appKey) {
        this.appKey = appKey;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /** Signed in to the chat service: never, as this stand-in has no sign-in. */
    public boolean isLoggedIn() {
        return EMChatManager.getInstance().isLoggedIn();
    }
}
