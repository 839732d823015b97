/*
 * Shows one order's detail and lets the user confirm its receipt. loadData reads the order id
 * extra and sends it through OrderPresenter; the presenter answers through showOrderDetail, which
 * fills the text views from the order and the goods list from its cart items. The consignee name,
 * phone and address are read from preferences, not from the order. Tapping the submit text opens a
 * confirm dialog whose ReceiptConfirmListener holds this activity, and network changes toggle the
 * retry view.
 */
package net.wellarex.app.ui.activities;

import android.annotation.TargetApi;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.adapter.OrderGoodsAdapter;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.MyOrderBean;
import net.wellarex.app.domain.OrderDetailBean;
import net.wellarex.app.f.presenter.OrderPresenter;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.ConfirmDialog;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.StringUtils;
import net.wellarex.app.ui.views.CustomListView;
import net.wellarex.app.ui.views.MessageView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情界面（确认收货）
 */

public class OrdersInfoNoActivity extends BaseActivity implements MessageView {
	private TextView orderNumText;
	private TextView orderStateText;
	private TextView nameText;
	private TextView phoneText;
	private TextView addressText;
	private TextView payMoneyText;
	private TextView totalMoneyText;
	private TextView goodsMoneyText;
	private TextView otherMoneyText;
	private TextView couponMoneyText;
	private TextView orderTimeText;
	private TextView payWayText;
	private TextView freightText;
	private TextView totalMoneyLabel;
	private TextView payMoneyLabel;
	private TextView submitText;
	private CustomListView goodsList;
	private OrderPresenter presenter;
	private MyOrderBean myOrder;
	private ImageView completeImage;
	private int orderStatus;
	private int payWay;
	/**
	 * Holds the last detail shown; it stays package-visible so the listeners in this package can
	 * read it.
	 */
	OrderDetailBean orderDetail;
	private RelativeLayout ordersLayout;
	private PrefsHelper prefHelper;
	
	 @Override
	    protected void initView() {
	        setContentView(R.layout.activity_orders_info_no);
	        setupTitle();
         	ordersLayout = (RelativeLayout) findViewById(R.id.ll_ordersinfo);
	        completeImage = (ImageView) findViewById(R.id.imv_orderinfo_complete);
	        orderNumText = (TextView) findViewById(R.id.tv_no_ordnum);
	        orderStateText = (TextView) findViewById(R.id.tv_no_ordstate);
	        nameText = (TextView) findViewById(R.id.tv_no_name);
	        phoneText = (TextView) findViewById(R.id.tv_no_phone);
	        addressText = (TextView) findViewById(R.id.tv_no_address);
	        payWayText = (TextView) findViewById(R.id.tv_no_payway);
	        goodsMoneyText = (TextView) findViewById(R.id.tv_no_shopmoney);
		    otherMoneyText = (TextView) findViewById(R.id.tv_no_othermoney);
		    couponMoneyText = (TextView) findViewById(R.id.tv_no_couponmoney);
		    totalMoneyText = (TextView) findViewById(R.id.tv_no_totalmoney);
		    totalMoneyLabel = (TextView) findViewById(R.id.tv_no_totalmoney_txt);
		    payMoneyLabel = (TextView) findViewById(R.id.tv_no_paymoney_txt);
	        payMoneyText = (TextView) findViewById(R.id.tv_no_paymoney);
	        orderTimeText = (TextView) findViewById(R.id.tv_no_ordtime);
	        submitText = (TextView) findViewById(R.id.tv_suborders_submit);
	        goodsList = (CustomListView) findViewById(R.id.rv_ordersinfo_list);
	        presenter = new OrderPresenter(context, this);
	        
	    }
	 private void setupTitle() {
	        setupTitleBar();
	        titleBar.setShowBack(true);
	        titleBar.setTitleName("订单详情");
	        titleBar.refresh();
	    }

	 @Override
	    protected void bindListeners() {
	        submitText.setOnClickListener(this);
	    }
	 
	 @Override
	 public void loadData() {
		 // Bundle.getLong returns 0 for a missing key, so a launch without the extra asks for
		 // order id "0".
		 Long orderform_id = getIntent().getExtras().getLong("Orderform_id");
		 Log.i("ssss", "orderform_id"+orderform_id);
		 Map<String,String> map = new HashMap<String, String>();
		 JSONObject json = new JSONObject();
		 try {
			// The id goes as a string inside a one-element array, e.g. 1024 becomes inputJsonStr =
			// [{"id":"1024"}].
			json.put("id",String.valueOf(orderform_id));
			map.put("inputJsonStr", "[" + json.toString() + "]");
			Log.i("sssz", "inputJsonStr" + json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		 presenter.load(ApiUrls.orderDetailUrl,map, 256, true, 0);
		 }

	public void showOrderDetail(OrderDetailBean list) {
		// A null result leaves every view as it was, and the submit text stays without its label.
		if(list != null) {
            orderDetail = list;
            submitText.setText("确认收货");
            showView(submitText);
            // Name, phone and address come from the stored user profile keys, not from the loaded
            // order.
            prefHelper = PrefsHelper.getInstance(context);
            String name = prefHelper.getString("realName1");
            String address = prefHelper.getString("address");
            String phone = prefHelper.getString("telePhone");
	        orderNumText.setText(list.getOrderFormApp().getOrder_id());
	        // The status appears as its raw number; the same value is handed to OrderGoodsAdapter
	        // as a string below.
	        orderStateText.setText(String.valueOf(list.getOrderFormApp().getOrder_status()));
	        nameText.setText(name);
	        phoneText.setText(phone);
	        addressText.setText(address);
	        // Paid and total amounts both show the order's total price, e.g. 300 as "￥300.00".
	        payMoneyText.setText("￥" + new DecimalFormat("0.00").format(list.getOrderFormApp().getTotal_price()));
	        totalMoneyText.setText("￥" + new DecimalFormat("0.00").format(list.getOrderFormApp().getTotal_price()));
	        // Two decimals, so 300 shows as "￥300.00". The goods are the total less the shipping, as
	        // on the other order detail screen.
	        goodsMoneyText.setText("￥" + new DecimalFormat("0.00").format(list.getOrderFormApp().getTotal_price() - list.getOrderFormApp().getShip_price()));
	        otherMoneyText.setText("￥" + new DecimalFormat("0.00").format(list.getOrderFormApp().getShip_price()));
	        // The coupon line always reads "￥0": a constant zero with the whole-number pattern
	        // "0".
	        couponMoneyText.setText("￥" + new DecimalFormat("0").format(0));
	        orderTimeText.setText(StringUtils.formatDate(list.getOrderFormApp().getAddTime(), "yyyy-MM-dd HH:mm:ss"));
	        // Both sides of the test are the same literal, so the label always comes out as 在线支付.
	        payWayText.setText("30".equals("30") ? "在线支付" : "货到付款");
	        Log.i("ssss", "list"+list.getOrderFormApp().getGoodsCartAppList());
	        // myOrder goes to the adapter as it stands; the items themselves come from the loaded
	        // cart list below.
	        OrderGoodsAdapter goodsAdapter = new OrderGoodsAdapter(context, String.valueOf(list.getOrderFormApp().getOrder_status()), myOrder);
	        goodsAdapter.setItems(list.getOrderFormApp().getGoodsCartAppList());
	        goodsList.setAdapter(goodsAdapter);
	        goodsList.setOnItemClickListener(new OrderGoodsClickListener(this));
	     }
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_suborders_submit:
			// Receipt is not confirmed here; the dialog's listener acts only after the user
			// agrees.
			confirmReceipt();
			break;
		case R.id.RelativeLayoutBack:
			finish();
			break;
		default:
			break;
		}
	}

	@TargetApi(11)
	private void confirmReceipt() {
        ConfirmDialog dialog = ConfirmDialog.build(context,
                "确认签收该订单吗？", new ReceiptConfirmListener(this));
        dialog.showDialog();
	}

	@Override
	public View getContentView() {
		return ordersLayout;
	}

	@Override
	public void onNetStateChanged(NetUtils.NetType netType) {
		// Any network change just removes the retry view; no reload is started.
		showRetry(false, null);	
	}

	/**
	 * The retry view stays up while offline and is removed by onNetStateChanged.
	 */
	@Override
	public void onDisconnected() {
		showRetry(true, null);
	}

	@Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
    }

	/**
	 * Empty, so a failed load leaves the screen as it was.
	 */
	public void showError(String errMsg) {

	}
}
