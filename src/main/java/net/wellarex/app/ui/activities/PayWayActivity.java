/*
 * Reads the order ids, the parent order and the total from the intent and shows the total with two
 * decimals. Each payment row starts its own flow. Alipay requests an order string through
 * RequestManager and OrderStockCallback, and startPayThread then runs the payment off the main
 * thread. WeChat asks OrderPresenter for pay data tagged MODE_ONE, and sendWechatPayReq sends it.
 * Offline opens OfflinePayActivity with the same order data. Back asks for confirmation before
 * leaving, and the presenter is released in onDestroy.
 */
package net.wellarex.app.ui.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.api.Constants;
import net.wellarex.app.f.presenter.OrderPresenter;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.ui.views.MessageView;
import net.wellarex.app.wxapi.WXPayEntryActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lets the buyer pay the orders passed in ("orderId", "totalprice", "parent_order_id") by Alipay,
 * WeChat or offline transfer. A finished payment ends this screen with PAY_REQUEST_CODE.
 */
public class PayWayActivity extends BaseActivity implements MessageView {
    /**
     * Result code of a finished payment. The order lists refresh when it comes back, under either
     * name.
     */
    public static final int PAY_REQUEST_CODE = 10;
    /**
     * Defined as PAY_REQUEST_CODE, so it is 10 and follows any change to it.
     */
    public static final int MAX_RETRY = PAY_REQUEST_CODE;
    /**
     * Request types handed to OrderPresenter, which routes each answer by them.
     */
    public static final int DEFAULT_STATE = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;

    Handler handler = new PayHandler(this);
    /**
     * Set in loadData from the intent; totalPrice falls back to 0 when "totalprice" is missing.
     */
    String orderId;
    String parentOrderId;
    double totalPrice;

    private OrderPresenter presenter;
    private LinearLayout contentLayout;
    private TextView totalPriceText;
    private LinearLayout alipayLayout;
    private LinearLayout wechatLayout;
    private LinearLayout offlineLayout;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_pay_way);
        contentLayout = (LinearLayout) findViewById(R.id.ll_pay_way);
        totalPriceText = (TextView) findViewById(R.id.tv_pay_total_price);
        alipayLayout = (LinearLayout) findViewById(R.id.ll_pay_alipay);
        wechatLayout = (LinearLayout) findViewById(R.id.ll_pay_wechat);
        offlineLayout = (LinearLayout) findViewById(R.id.ll_pay_offline);
        // Answers come back to this activity through its MessageView methods; released in
        // onDestroy.
        presenter = new OrderPresenter(context, this);
    }

    @Override
    protected void loadData() {
        orderId = getIntent().getStringExtra("orderId");
        parentOrderId = getIntent().getStringExtra("parent_order_id");
        totalPrice = getIntent().getDoubleExtra("totalprice", 0);
        // Always two decimals, e.g. 12.5 is shown as ￥12.50 and 3 as ￥3.00.
        totalPriceText.setText("￥" + new DecimalFormat("0.00").format(totalPrice));
    }

    @Override
    protected void bindListeners() {
        // All three rows share onClick below, which tells them apart by view id.
        alipayLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        offlineLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_pay_alipay:
                // The Alipay order string comes back with the stock of every item; the payment
                // starts only when all are in stock.
                RequestManager.getInstance().request(1, ApiUrls.alipayUrl, Constants.TIMEOUT_MILLIS, 0, true,
                        new OrderStockCallback(this));
                break;
            case R.id.ll_pay_wechat:
                // The answer comes back tagged MODE_ONE, which is how OrderPresenter routes it.
                presenter.load(ApiUrls.wxPayMessageUrl, buildOrderParams(), 1, false, MODE_ONE);
                break;
            case R.id.ll_pay_offline:
                // The total goes out under "totalP", not "totalprice" as this screen reads it.
                Intent intent = new Intent(this, OfflinePayActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("parent_order_id", parentOrderId);
                intent.putExtra("totalP", totalPrice);
                startActivity(intent);
                break;
        }
    }

    /**
     * e.g. orderId "12,13" gives inputJsonStr [{"order_ids":"12,13"}]; the id string is passed as
     * it is, and a JSON error is logged and leaves the map empty.
     */
    private Map<String, String> buildOrderParams() {
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject inputJsonObj = new JSONObject();
            inputJsonObj.put("order_ids", orderId);
            params.put("inputJsonStr", "[" + inputJsonObj.toString() + "]");
        } catch (Exception e) {
            Logger.error(e);
        }
        return params;
    }

    /**
     * Runs the Alipay payment for the signed order string off the main thread. PayHandler gets the
     * result.
     */
    public void startPayThread(String payInfo) {
        new Thread(new AlipayTask(this, payInfo)).start();
    }

    /**
     * Sends the WeChat pay request built from the server's "wxPay" data. WXPayEntryActivity
     * reports the outcome to WxPayResultListener.
     */
    public void sendWechatPayReq(JSONObject obj, JSONArray array) {
        Logger.debug("wxPayLists", array);
        // The app is registered again on every call before the request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.WECHAT_APP_ID);
        api.registerApp(Constants.WECHAT_APP_ID);
        PayReq req = new PayReq();
        req.appId = obj.optString("appid");
        req.partnerId = obj.optString("partnerid");
        req.prepayId = obj.optString("prepayid");
        req.nonceStr = obj.optString("noncestr");
        req.timeStamp = obj.optString("timestamp");
        req.packageValue = obj.optString("package");
        req.sign = obj.optString("sign");
        // Set before sendReq so the callback is in place when WXPayEntryActivity gets the outcome.
        WXPayEntryActivity.setPayCallback(new WxPayResultListener(this));
        // false means WeChat could not take the request, and the toast is shown at once.
        if (!api.sendReq(req)) {
            AppUtils.showToastNow(context, "微信支付存在问题，请联系客服！");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here; PayLeaveListener finishes the screen on confirm, and the cancel
        // button goes to PayCancelListener.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("订单尚未支付，确定要离开吗？");
            builder.setPositiveButton("确定", new PayLeaveListener(this));
            builder.setNegativeButton("取消", new PayCancelListener(this));
            builder.create().show();
            return true;
        }
        // Other keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View getContentView() {
        return contentLayout;
    }

    /**
     * Connectivity changes are ignored on this screen.
     */
    @Override
    public void onNetStateChanged(NetUtils.NetType type) {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter created in initView.
        presenter.release();
    }
}
