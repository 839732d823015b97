/*
 * Receives WeChat's answer to a pay request. It toasts on cancel or failure, passes the error code
 * once to the callback the pay screen registered, and then closes. The callback lives in a static
 * field, so it has to be set before the pay request goes out. It outlives any single instance of
 * this screen.
 */
package net.wellarex.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import net.wellarex.app.api.Constants;
import net.wellarex.app.network.log.Logger;

/**
 * WeChat answers a pay request by starting this activity. The answer's error code goes to the
 * callback the pay screen registered, then this screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public interface WxPayCallback {
        void onPayResult(int errorCode);
    }

    /**
     * Static, so the registration survives from the pay screen to this separately started
     * activity. It is cleared on use.
     */
    private static WxPayCallback payCallback;
    private IWXAPI api;

    public static void setPayCallback(WxPayCallback callback) {
        payCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.WECHAT_APP_ID);
        // When the intent holds nothing WeChat can dispatch, no onResp follows. The screen closes
        // instead of staying open empty.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in step with the latest delivery in case the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.debug("wxpay", "onResp errCode：" + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Success shows no toast. The callback still gets every pay result code, including
            // cancel and failure.
            if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                Toast.makeText(this, "支付已取消", Toast.LENGTH_SHORT).show();
            } else if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
                Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
            }
            if (payCallback != null) {
                // The field is cleared before the call, so a second response cannot reach the same
                // callback again.
                WxPayCallback callback = payCallback;
                payCallback = null;
                callback.onPayResult(resp.errCode);
            }
        }
        // Responses of other types also close the screen, without touching the callback.
        finish();
    }
}
