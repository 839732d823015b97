/*
 * Shows a payment result taken from the outTradeNo, totalFee and isSuccess string extras in three
 * edit fields. The next button opens MyOrdersActivity with the trade number as "order_id", and the
 * title's left button closes the screen.
 */
package net.wellarex.app.ui.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import net.wellarex.app.R;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.ui.views.PublicTitle;

/**
 * 支付结果的结果
 *
 */
public class PayResultActivity extends BaseActivity implements PublicTitle.OnLeftClickListener {
    private EditText orderNumberEdit;
    private EditText payAmountEdit;
    private EditText payStatusEdit;
    private Button nextButton;
    private String outTradeNo;
    private String totalFee;
    private String isSuccess;
    private PublicTitle publicTitle;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_pay_result);
        orderNumberEdit = (EditText) findViewById(R.id.de_order_number);
        payAmountEdit = (EditText) findViewById(R.id.de_pay_amount);
        payStatusEdit = (EditText) findViewById(R.id.de_pay_status);
        nextButton = (Button) findViewById(R.id.btn_next);
        publicTitle = (PublicTitle) findViewById(R.id.public_title_bar);
    }

    @Override
    protected void loadData() {
        // All three values are shown exactly as passed; nothing is parsed or checked.
        outTradeNo = getIntent().getStringExtra("outTradeNo");
        totalFee = getIntent().getStringExtra("totalFee");
        isSuccess = getIntent().getStringExtra("isSuccess");
        orderNumberEdit.setText(outTradeNo);
        payAmountEdit.setText(totalFee);
        payStatusEdit.setText(isSuccess);
    }

    @Override
    protected void bindListeners() {
        publicTitle.setOnLeftClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 进入我的订单
            case R.id.btn_next:
                Intent intent = new Intent();
                // The trade number is passed under the key "order_id" for the orders screen.
                intent.putExtra("order_id", outTradeNo);
                intent.setClass(PayResultActivity.this, MyOrdersActivity.class);
                // This screen is not finished, so going back from the orders screen returns here.
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public View getContentView() {
        // No content view is given to the base class for this screen.
        return null;
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType netType) {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void leftClick(View view) {
        // The title bar's left button closes the screen.
        finish();
    }
}
