/*
 * Receives chat SDK events and turns new and offline messages into notifications through the
 * helper's notifier. It does so only while no chat UI activity is in the foreground. Every event
 * first checks helper.easeUI and is ignored while that field is null, as it is before a successful
 * init and after logout.
 */
package net.wellarex.app.api;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMMessage;

import java.util.List;

class ChatEventListener implements EMEventListener {

    private final ChatHelper helper;

    ChatEventListener(ChatHelper helper){
        this.helper = helper;
    }

    @Override
    public void onEvent(EMNotifierEvent emNotifierEvent) {
        if (helper.easeUI == null) return;
        switch (emNotifierEvent.getEvent()) {
            case EventNewMessage: //普通消息
                // Needs helper.easeUI set. After a successful logout it is null until init
                // succeeds again.
                if (!helper.easeUI.hasForegroundActivies()){
                    EMMessage message = (EMMessage) emNotifierEvent.getData();
                    helper.getNotifier().onNewMsg(message);
                }
                break;
            // Offline messages arrive as a list and reach the notifier in one call.
            case EventOfflineMessage: //离线消息
                if (!helper.easeUI.hasForegroundActivies()){
                    List<EMMessage> messages = (List<EMMessage>)emNotifierEvent.getData();
                    helper.getNotifier().onNewMesg(messages);
                }
                break;
            default:
                break;
        }
    }
}
