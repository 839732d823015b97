/*
 * Broadcast receiver that, on every broadcast it receives, creates a WeChat SDK API object from
 * the receiving context and registers the app ID with it.
 */
package net.wellarex.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信AppID注册类
 */
public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Passing null as the app ID here is fine because the ID is supplied by the registerApp
        // call below.
        final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }
}
