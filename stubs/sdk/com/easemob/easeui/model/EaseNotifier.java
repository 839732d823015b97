// Stand-in for the Easemob EaseUI kit (not served by any registry): posts a status-bar notification for new chat messages.
package com.easemob.easeui.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.easemob.chat.EMMessage;

import java.util.List;

/**
 * Unlike EaseUI's notifier, which also vibrates and plays a tone, this stub only posts one
 * status-bar notification under a fixed ID, so each new message replaces the last one shown.
 */
public class EaseNotifier {

    /** Supplies the text shown for a message. */
    public interface EaseNotificationInfoProvider {
        String getDisplayedText(EMMessage message);
    }

    private static final String CHANNEL_ID = "chat";
    private static final int NOTIFY_ID = 341;

    private final Context context;
    private EaseNotificationInfoProvider provider;

    public EaseNotifier(Context context) {
        this.context = context;
    }

    public void setNotificationInfoProvider(EaseNotificationInfoProvider provider) {
        this.provider = provider;
    }

    public void onNewMsg(EMMessage message) {
        notify(textOf(message));
    }

    public void onNewMesg(List<EMMessage> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        notify(textOf(messages.get(messages.size() - 1)));
    }

    private String textOf(EMMessage message) {
        String text = provider != null ? provider.getDisplayedText(message) : null;
        return text != null ? text : "\u60a8\u6709\u4e00\u6761\u65b0\u6d88\u606f";
    }

    private void notify(String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Chat",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(text)
                .setAutoCancel(true);
        manager.notify(NOTIFY_ID, builder.build());
    }
}
