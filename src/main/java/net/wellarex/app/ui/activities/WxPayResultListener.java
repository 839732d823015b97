/*
 * Receives the WeChat Pay result code from WXPayEntryActivity. Code 0 sets PAY_REQUEST_CODE as the
 * result and closes PayWayActivity. Any other code is only logged and leaves the screen open.
 */
package net.wellarex.app.ui.activities;

import net.wellarex.app.network.log.Logger;
import net.wellarex.app.wxapi.WXPayEntryActivity;

class WxPayResultListener implements WXPayEntryActivity.WxPayCallback {
    final PayWayActivity activity;

    WxPayResultListener(PayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayResult(int errorCode) {
        Logger.debug("xyz", "code：" + errorCode);
        if (errorCode == 0) {
            activity.setResult(PayWayActivity.PAY_REQUEST_CODE);
            activity.finish();
        }
    }
}
