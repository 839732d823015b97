/*
 * Handles JPush broadcasts. Every intent is logged with its extras. For every action except a
 * notification tap, the alert text and the extras are relayed as an app-level
 * MESSAGE_RECEIVED_ACTION broadcast. A tap opens MessageActivity and passes on all the push
 * extras. The remaining actions are only logged.
 */
package net.wellarex.app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import net.wellarex.app.network.StringUtils;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.ui.activities.MessageActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Logger.debug(TAG, "[MyReceiver] onReceive - " + intent.getAction()
                + ", extras: " + bundleToString(bundle));
        // This runs for every action except a notification tap, before the action is checked.
        if (!JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // Registration, connection-change and unhandled actions reach sendMessageBroadcast
            // too; whether anything is sent depends only on their EXTRA_EXTRA value.
            sendMessageBroadcast(context, bundle);
        }
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Logger.debug(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Logger.debug(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Logger.debug(TAG, "[MyReceiver] 接收到推送下来的通知, extras: " + bundleToString(bundle));
            Logger.debug(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Logger.debug(TAG, "[MyReceiver] 用户点击打开了通知, extras: " + bundleToString(bundle));

            //打开自定义的Activity
            Intent i = new Intent(context, MessageActivity.class);
            i.putExtras(bundle);
            // NEW_TASK is required when starting an activity from a receiver's context; CLEAR_TOP
            // removes any activities above an existing MessageActivity.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Logger.debug(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Logger.warn(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to "+connected);
        } else {
            Logger.debug(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
	}

    // 打印所有的 intent extra 数据
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // These two keys are read with their own types, because Bundle.getString returns null
            // for a value stored as an int or a boolean.
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void sendMessageBroadcast(Context context, Bundle bundle) {
        //取得接收到的消息内容
        String message = bundle.getString(JPushInterface.EXTRA_ALERT);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        // 创建一个新的Intent,用来广播
        Intent mBroadcastIntent = new Intent("net.wellarex.app.MESSAGE_RECEIVED_ACTION");
        mBroadcastIntent.putExtra("message", message);
        //只有extras不为空时才广播；不是一个空的json时再装进intent
        if (!StringUtils.isEmpty(extras)) {
            // A string that is not a JSON object ends up in the empty catch, so the broadcast is
            // still sent, carrying only message; "{}" parses to length 0 and is likewise left out.
            try {
                JSONObject extraJson = new JSONObject(extras);
                if(extraJson != null && extraJson.length() > 0) {
                    mBroadcastIntent.putExtra("extras", extras);
                }
            } catch (JSONException e) {
            }
            //发送广播
            context.sendBroadcast(mBroadcastIntent);
        }
    }
}
