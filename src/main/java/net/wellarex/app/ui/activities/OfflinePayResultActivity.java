/*
 * Result screen after an offline payment. It shows the paid amount to two decimals and an order
 * id, both taken from the intent, and lets the user either close it or go to the order list. The
 * extras are read in initView, so bindListeners only wires the three clickable views to onClick.
 */
package net.wellarex.app.ui.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;

import net.wellarex.app.R;
import net.wellarex.app.netstate.NetUtils;

public class OfflinePayResultActivity extends BaseActivity {
    private String orderId;
    private String orderIds;
    private ImageView backImageView;
    private TextView payPriceView;
    private TextView orderIdsView;
    private Button myOrdersButton;
    private Button backButton;
    private double price;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_offline_result);
        backImageView = (ImageView) findViewById(R.id.backBtn);
        payPriceView = (TextView) findViewById(R.id.pay_prcie);
        orderIdsView = (TextView) findViewById(R.id.order_ids);
        myOrdersButton = (Button) findViewById(R.id.btn_toMyOrders);
        backButton = (Button) findViewById(R.id.btn_back);

        // The price defaults to 0 and is formatted with "0.00", so 12000 shows as "12000.00" and
        // 0.5 as "0.50".
        price = getIntent().getDoubleExtra("price", 0);
        orderId = getIntent().getStringExtra("orderId");
        orderIds = getIntent().getStringExtra("orderIds");
        payPriceView.setText(new DecimalFormat("0.00").format(price) + "");
        // The view named for order ids shows the single "orderId" extra. The "orderIds" extra is
        // only passed on to the order list.
        orderIdsView.setText(orderId);

    }

    @Override
    protected void bindListeners() {
        backImageView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        myOrdersButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The header back image and the back button fall through to the same finish.
            case R.id.backBtn:
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_toMyOrders:
                Intent orderlistIntent = new Intent();
                // The key here is "order_id", which differs from the "orderIds" key this screen
                // read.
                orderlistIntent.putExtra("order_id", orderIds);
                orderlistIntent.setClass(this, MyOrdersActivity.class);
                startActivity(orderlistIntent);
                // Calling finish after startActivity takes this screen off the back stack, so
                // pressing back on the order list does not return here.
                finish();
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
