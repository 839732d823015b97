/*
 * Receives the Alipay outcome that AlipayTask posts as message 1 and acts on its status. On status
 * 9000 it parses the result into a map and starts the payment-status request with
 * PayStatusCallback, which carries an intent for the result screen. It then finishes
 * PayWayActivity. Status 8000 and any other status only show a toast, and messages with other what
 * values are ignored.
 */
package net.wellarex.app.ui.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.Map;

import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.pay.zfb_pay.AlipayResult;

class PayHandler extends Handler {
    final PayWayActivity activity;

    PayHandler(PayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                AlipayResult payResult = new AlipayResult((String) msg.obj);
                // 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                String resultMsg = payResult.getResult();
                // 判断resultStatus 为9000则代表支付成功
                String resultStatus = payResult.getResultStatus();
                Logger.debug("》》》》》》》+++++ 支付宝返回结果： +++++《《《《《《《《" + payResult);
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_LONG).show();
                    // The result text, made of key=value pairs joined by &, becomes one object
                    // text: a="1"&b="2" becomes {a="1",b="2"}. Gson's lenient reading accepts =
                    // between name and value, which gives a string map.
                    resultMsg = "{" + resultMsg.replaceAll("\\&", ",") + "}";
                    Map<String, String> s = new Gson().fromJson(resultMsg, new StringMapTypeToken(this).getType());
                    String out_trade_no = s.get("out_trade_no");
                    String total_fee = s.get("total_fee");
                    Logger.debug("》》》》》》》+++++ s： +++++《《《《《《《《" + out_trade_no + "\n" + total_fee + "\n" + "");
                    Intent intent = new Intent();
                    intent.putExtra("outTradeNo", out_trade_no);
                    intent.putExtra("totalFee", total_fee);
                    intent.putExtra("isSuccess", "付款成功");
                    try {
                        // The status text is set, and the thread sleeps one second before the
                        // status request is sent. The sleep runs on the handler's looper thread.
                        activity.showState(true, "正在确认订单是否支付完成");
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The activity finishes right after sending. PayStatusCallback later starts
                    // the result screen with the same intent.
                    RequestManager.getInstance().request(1, ApiUrls.orderPaymentStatusUrl, 60000, 0, true, new PayStatusCallback(this, intent));
                    activity.setResult(PayWayActivity.PAY_REQUEST_CODE);
                    activity.finish();
                } else {
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }

        }
    }
}
