// Stand-in for the Easemob chat SDK (not served by any registry): holds the app key; restores the saved chat session at set-up; no chat service is reached.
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
        EMChatManager.getInstance().restoreSession();
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /** Signed in to the chat service: from the app's start until it logs out of chat. */
    public boolean isLoggedIn() {
        return EMChatManager.getInstance().isLoggedIn();
    }
}
