/*
 * Keeps one lazily created helper that sets up the chat SDK and its UI layer, registers a
 * ChatEventListener for notifications, classifies messages by their JSON attributes and logs out.
 * init must run first. It reads the app key from CacheUtils, and only if the UI layer initialises
 * does it set easeUI, install the notification provider and register the listener. getNotifier and
 * the listener both depend on easeUI, which LogoutCallback clears after a successful logout.
 */
package net.wellarex.app.api;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.model.EaseNotifier;
import com.easemob.exceptions.EaseMobException;

import net.wellarex.app.network.CacheUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 环信聊天帮助类
 */

public class ChatHelper {

    private static ChatHelper instance = null;
    /**
     * Package-visible so ChatEventListener can read it and LogoutCallback can clear it. It is null
     * until init succeeds.
     */
    EaseUI easeUI;
    Context context;



    private ChatHelper(){

    }

    public static ChatHelper getInstance(){
        if (instance == null){
            instance = new ChatHelper();
        }
        return instance;
    }

    public void init(Context context){

        this.context = context;
        // Falls back to "" when no key has been cached.
        String appKey = (String) CacheUtils.get(context, MessageKeys.APP_KEY, "");
        EMChat.getInstance().setAppkey(appKey);
        // 初始化
        if(EaseUI.getInstance().init(context)){
            //debug mode, you'd better set it to false, if you want release your App officially.
            EMChat.getInstance().setDebugMode(true);
            // Assigned only after the UI layer reports a successful init, so a failed init leaves
            // easeUI null.
            easeUI = EaseUI.getInstance();
            initNotifier();
            registerMessageListener();
        }
    }

    /**
     * 初始化notification
     */
    public void initNotifier(){

        //get easeUI instance
        easeUI.getNotifier().setNotificationInfoProvider(new NotificationInfoProvider(this));
    }

    /**
     * 全局事件监听
     */
    private void registerMessageListener() {
        // The listener keeps this helper so it can check easeUI and reach the notifier on each
        // event.
        ChatEventListener eventListener = new ChatEventListener(this);
        EMChatManager.getInstance().registerEventListener(eventListener);
    }
    /**
     * Requires a successful init. LogoutCallback.onSuccess sets easeUI back to null.
     */
    public EaseNotifier getNotifier(){
        return easeUI.getNotifier();
    }

    /**
     * 检查用户是否已经登陆
     *
     * @return 返回true说明已经登陆过,反之没有登陆。
     */
    public boolean isLoggedIn(){
       return EMChat.getInstance().isLoggedIn();
    }


    /**
     * 是否是询盘消息
     */
    public boolean isEnquiryMessage(EMMessage message){
        try {
            // True only when the weichat attribute object has a ctrlType equal, ignoring case, to
            // inviteEnquiry or enquiry. For example, "Enquiry" matches. Any EaseMobException or
            // JSONException is printed and the method returns false.
            JSONObject msgType =  message.getJSONObjectAttribute(MessageKeys.WECHAT);
            if (msgType.has(MessageKeys.CTRL_TYPE)){
               String structType = msgType.getString(MessageKeys.CTRL_TYPE);
                if (structType.equalsIgnoreCase(MessageKeys.INVITE_ENQUIRY) ||
                        structType.equalsIgnoreCase(MessageKeys.ENQUIRY)){
                    return true;
                }
            }

        } catch (EaseMobException e) {
           e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 是否是物流消息
     */
    public boolean isTrackMessage(EMMessage message){
        try {
            // Only the presence of the track key inside the msgtype object is checked, not its
            // value. An EaseMobException is printed and gives false.
            JSONObject msgType =  message.getJSONObjectAttribute(MessageKeys.MSG_TYPE);
            if (msgType.has(MessageKeys.TRACK)){
               return true;
            }
        } catch (EaseMobException e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * 是否是订单消息
     */
    public boolean isOrderMessage(EMMessage message){
        try {
            // Same check as isTrackMessage, but for the order key.
            JSONObject msgType =  message.getJSONObjectAttribute(MessageKeys.MSG_TYPE);
            if (msgType.has(MessageKeys.ORDER)) {
                return true;
            }
        } catch (EaseMobException e) {
            e.printStackTrace();
        }
        return false;
    }



    /**
     * On success LogoutCallback clears easeUI before forwarding to callback, which may be null.
     */
    public void logout(final EMCallBack callback){
        // The wrapper forwards success and error to the given callback, which may be null.
        EMChatManager.getInstance().logout(new LogoutCallback(this, callback));
    }
}
