/*
 * Shows a finished or cancelled order read-only, taking every value from the MyOrdersBean passed
 * as the "info" extra without any network request. loadData fills the text views, shows the trade
 * amount only for cancelled or completed orders, and reveals the completion image for completed
 * orders alone.
 */
package net.wellarex.app.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.wellarex.app.R;
import net.wellarex.app.domain.MyOrdersBean;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.StringUtils;

/**
 * 交易完成或者取消的详情界面
 *
 */

public class OrdersInfoYesActivity extends BaseActivity {
	private TextView orderNumText;
	private TextView orderStateText;
	private TextView nameText;
	private TextView phoneText;
	private TextView addressText;
	private TextView payMoneyText;
	private TextView orderTimeText;
	private ImageView completeImage;
	private MyOrdersBean myOrder;

	
	 private void setupTitle() {
	        setupTitleBar();
	        titleBar.setShowBack(true);
	        titleBar.setTitleName("订单详情");
	        titleBar.refresh();
	    }
	 
	 @Override
	    protected void initView() {
	        setContentView(R.layout.activity_orders_info_yes);
	        setupTitle();
	        completeImage = (ImageView) findViewById(R.id.imv_orderinfo_complete);
	        orderNumText = (TextView) findViewById(R.id.tv_yes_ordnum);
	        orderStateText = (TextView) findViewById(R.id.tv_yes_ordstate);
	        nameText = (TextView) findViewById(R.id.tv_yes_name);
	        phoneText = (TextView) findViewById(R.id.tv_yes_phone);
	        addressText = (TextView) findViewById(R.id.tv_yes_address);
	        payMoneyText = (TextView) findViewById(R.id.tv_yes_paymoney);
	        orderTimeText = (TextView) findViewById(R.id.tv_yes_ordtime);
	    }
	 
	 @Override
	    public void loadData() {
			// The "info" extra is required; every line below reads from this bean.
			myOrder = (MyOrdersBean) getIntent().getSerializableExtra("info");
			orderNumText.setText(Long.toString(myOrder.getTradeId()));
			orderStateText.setText(myOrder.getStatusName());
			nameText.setText(myOrder.getConsignee());
			phoneText.setText(myOrder.getConsigneeTel());
			addressText.setText(myOrder.getAddress());
			// 只有已取消或已完成的订单显示交易金额
			 double money = 0.00;
			 // Both branches print with Double.toString, so 12.5 shows "￥12.5" and any other
			 // status shows "￥0.0", not two fixed decimals.
			 if(myOrder.getStatusName().equals("已取消")||myOrder.getStatusName().equals("已完成")) {
				 money = myOrder.getTradeAmount();
				 payMoneyText.setText("￥" + Double.toString(money));
			 }else{
				 payMoneyText.setText("￥" + Double.toString(money));
			 }
			orderTimeText.setText(StringUtils.formatDate(myOrder.getCreateTime(),
					"yyyy-MM-dd HH:mm:ss"));

			// The completion image stays hidden unless the status text is exactly 已完成.
			if (myOrder.getStatusName().equals("已完成")) {
				showView(completeImage);
			}
	 }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.RelativeLayoutBack:
			finish();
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
	// Any network change just removes the retry view; the displayed data never reloads.
	showRetry(false, null);	
}

@Override
public void onDisconnected() {
	showRetry(true, null);
}

}
