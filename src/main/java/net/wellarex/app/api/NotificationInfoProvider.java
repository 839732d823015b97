/*
 * Supplies the notification text for an incoming chat message: ChatHelper's checks are tried in
 * turn and the first match picks a fixed Chinese line, else a generic one.
 */
package net.wellarex.app.api;

import com.easemob.chat.EMMessage;
import com.easemob.easeui.model.EaseNotifier;

/**
 * 通知栏显示的消息内容
 */
class NotificationInfoProvider implements EaseNotifier.EaseNotificationInfoProvider {

    private final ChatHelper helper;

    NotificationInfoProvider(ChatHelper helper) {
        this.helper = helper;
    }

    @Override
    public String getDisplayedText(EMMessage message) {
        // The checks run in this order, so a message that matches more than one kind gets the
        // earliest kind's text.
        if (helper.isEnquiryMessage(message)) {
            return "您收到一条询盘消息";
        }
        if (helper.isTrackMessage(message)) {
            return "您收到一条物流消息";
        }
        if (helper.isOrderMessage(message)) {
            return "您收到一条订单消息";
        }
        return "您收到一条新消息";
    }
}
