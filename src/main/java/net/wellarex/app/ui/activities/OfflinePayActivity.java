/*
 * Shows an order's parent id and total price, read from the launching intent, and on confirm asks
 * the server to record an offline payment for it. loadData reads the extras "totalP", "orderId"
 * and "parent_order_id" into fields that onClick relies on later. onClick checks the amount, shows
 * a progress dialog that cannot be dismissed, and posts to the offline pay URL with a callback
 * that wraps this activity. The submitting flag flips on every confirm click, and a request goes
 * out only on a click that sets it to true.
 */
package net.wellarex.app.ui.activities;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import net.wellarex.app.R;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.OfflinePayApi;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.api.Constants;

public class OfflinePayActivity extends BaseActivity {
    private Button confirmButton;
    boolean submitting = false;
    double totalPrice;
    private TextView orderIdView;
    private TextView totalPriceView;
    private OfflinePayApi payApi;
    ProgressDialog progressDialog;


    String parentOrderId;
    String orderId;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_offline_pay);
        confirmButton = (Button) findViewById(R.id.offline_pay_confirm);
        orderIdView = (TextView) findViewById(R.id.order_id);
        totalPriceView = (TextView) findViewById(R.id.order_total_price);

    }

    @Override
    protected void loadData() {
        // A missing extra gives 0, which then fails the minimum amount check in onClick.
        totalPrice = getIntent().getDoubleExtra("totalP", 0);
        orderId = getIntent().getStringExtra("orderId");
        String orderIdList = getIntent().getStringExtra("parent_order_id");
        parentOrderId = orderIdList;
        orderIdView.setText(orderIdList);
        // String.valueOf on a double gives plain text such as "12000.0" for 12000, not a currency
        // format.
        totalPriceView.setText(String.valueOf(totalPrice) + "");

    }


    @Override
    protected void bindListeners() {
        confirmButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.offline_pay_confirm:
                submitting = !submitting;
                if (submitting) {
                    // Amounts below 10000 are turned away with a toast saying the order must
                    // exceed ten thousand, while exactly 10000 passes. The early return leaves
                    // submitting true, so the next click flips it back to false and sends nothing.
                    if (totalPrice < 10000) {
                        Toast.makeText(this, "订单金额必须大于一万元", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The dialog is indeterminate and not cancelable. It is kept in a field rather
                    // than a local, so it stays reachable after onClick returns.
                    progressDialog = ProgressDialog.show(context, "Loading...", "Please wait...", true, false);
                    // The activity goes to OfflinePayRequestCallback, which receives the outcome
                    // of this request.
                    RequestManager.getInstance()
                            .request(1, ApiUrls.orderPayOutlineUrl,
                                    Constants.TIMEOUT_MILLIS, 1, true,
                                    new OfflinePayRequestCallback(this));
                }
                break;
        }
    }


    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType netType) {

    }

    @Override
    public void onDisconnected() {

    }


}
