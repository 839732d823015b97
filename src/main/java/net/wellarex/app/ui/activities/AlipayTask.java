/*
 * Runnable that runs the Alipay SDK payment for the given order info string. It logs the raw
 * result text, then hands it to PayWayActivity's handler as message 1, which PayHandler decodes.
 */
package net.wellarex.app.ui.activities;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import net.wellarex.app.network.log.Logger;

class AlipayTask implements Runnable {
    final PayWayActivity activity;
    final String payInfo;

    AlipayTask(PayWayActivity activity, String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        PayTask payTask = new PayTask(activity);
        final String result = payTask.pay(payInfo, true);
        Logger.verbose("result", "result:" + result);
        Message message = new Message();
        message.what = 1;
        message.obj = result;
        activity.handler.sendMessage(message);

    }
}
