/*
 * Shows the detail screen for one order. initView looks up the layout's views, wires the back
 * button and goods-list item clicks to listener objects built with this activity, hides the
 * content, then calls loadOrderDetail. That method reads the "order_id" extra and passes
 * RequestManager a request for the order-detail URL with an OrderDetailCallback that holds this
 * activity and the id. GoodsCartAdapter reads every row straight from the orderDetail field,
 * walking order form, goods-cart list and goods for each value, so that field must be filled
 * before the adapter serves the list.
 */
package net.wellarex.app.ui.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import net.wellarex.app.R;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.MyOrderBean;
import net.wellarex.app.domain.OrderDetailBean;
import net.wellarex.app.f.presenter.OrderPresenter;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.ui.views.CustomListView;
import net.wellarex.app.ui.views.MessageView;
import net.wellarex.app.ui.views.TitleBarView;
import net.wellarex.app.ui.views.ViewFinder;
import net.wellarex.app.api.Constants;

public class OrderDetailActivity extends BaseActivity implements MessageView {
	LinearLayout returnLayout;
	ScrollView scrollView;
	LinearLayout infoLayout;
	OrderDetailActivity.GoodsCartAdapter goodsAdapter;
	double totalAmount;

	private RelativeLayout orderInfoLayout;
	private ProgressDialog progressDialog;
	private OrderPresenter presenter;
	private TextView couponMoneyText;
	private ImageView completeImage;
	private TextView totalMoneyLabel;
	private TextView payMoneyLabel;
	private String orderId;
	private int pendingCount;
	PrefsHelper dataHelper;

	Bundle extras;

	TextView orderNumberText;
	TextView orderStateText;
	TextView nameText;
	TextView phoneText;
	TextView addressText;
	TextView shopOwnerText;
	TextView payWayText;
	TextView shopMoneyText;
	TextView otherMoneyText;
	TextView totalMoneyText;
	TextView payMoneyText;
	TextView orderTimeText;
	private TextView submitText;
	CustomListView listView;
	private MyOrderBean myOrder;
	OrderDetailBean orderDetail;

	/**
	 * Returns the scroll view looked up in initView, so it is null until initView has run.
	 */
	@Override
	public View getContentView() {
		return scrollView;
	}

	public void showError(String message) {

	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_orders_info_no);
		initTitleBar();
		((TitleBarView) findViewById(R.id.TitleBar)).getBtnBackLayout().setOnClickListener(new OrderDetailBackClickListener(this));
		orderInfoLayout = (RelativeLayout)findViewById(R.id.ll_ordersinfo);
		completeImage = (ImageView)findViewById(R.id.imv_orderinfo_complete);
		orderNumberText = (TextView)findViewById(R.id.tv_no_ordnum);
		orderStateText = (TextView)findViewById(R.id.tv_no_ordstate);

		scrollView = (ScrollView) findViewById(R.id.sv_order);
		infoLayout = (LinearLayout) findViewById(R.id.ll_info);
		nameText = (TextView) findViewById(R.id.tv_no_name);
		phoneText = (TextView) findViewById(R.id.tv_no_phone);
		addressText = (TextView) findViewById(R.id.tv_no_address);
		shopOwnerText = (TextView) findViewById(R.id.shopper_owner);
		payWayText = (TextView) findViewById(R.id.tv_no_payway);
		shopMoneyText = (TextView) findViewById(R.id.tv_no_shopmoney);
		otherMoneyText = (TextView) findViewById(R.id.tv_no_othermoney);
		couponMoneyText = (TextView) findViewById(R.id.tv_no_couponmoney);
		totalMoneyText = (TextView) findViewById(R.id.tv_no_totalmoney);
		totalMoneyLabel = (TextView) findViewById(R.id.tv_no_totalmoney_txt);
		returnLayout = (LinearLayout) findViewById(R.id.ll_is_show_return);
		payMoneyLabel = (TextView) findViewById(R.id.tv_no_paymoney_txt);
		payMoneyText = (TextView) findViewById(R.id.tv_no_paymoney);
		orderTimeText = (TextView) findViewById(R.id.tv_no_ordtime);
		submitText = (TextView) findViewById(R.id.tv_suborders_submit);
		listView = (CustomListView) findViewById(R.id.rv_ordersinfo_list);
		listView.setOnItemClickListener(new OrderDetailGoodsItemClickListener(this));

		// The scroll view and info block start out INVISIBLE, which hides them but keeps their
		// space in the layout, before the detail request is issued on the next line.
		scrollView.setVisibility(View.INVISIBLE);
		infoLayout.setVisibility(View.INVISIBLE);
		loadOrderDetail();
	}

	private void initTitleBar(){
		setupTitleBar();
		titleBar.setShowBack(true);
		titleBar.setTitleName("订单详情");
		titleBar.build();
	}

	/**
	 * Keeps no copy of the goods-cart list. Each call reads the list from the order form currently
	 * held in orderDetail.
	 */
	class GoodsCartAdapter extends BaseAdapter{

		/**
		 * orderDetail and its order form must be non-null whenever the list asks for the count.
		 */
		@Override
		public int getCount() {
			return orderDetail.getOrderFormApp().getGoodsCartAppList().size();
		}

		@Override
		public Object getItem(int position) {
			return orderDetail.getOrderFormApp().getGoodsCartAppList().get(position);
		}

		/**
		 * Every row reports id 0, so row ids cannot tell items apart.
		 */
		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent){
			if (convertView == null) {
				// Inflating with a null parent means the row root's layout attributes are not
				// turned into list layout parameters.
				convertView = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.item_myorders_child,null);
					ImageView goodImage = (ImageView) ViewFinder.findView(convertView, R.id.imv_goods_img);
				TextView title = (TextView) ViewFinder.findView(convertView,R.id.tv_goods_title);
				TextView store = (TextView) ViewFinder.findView(convertView,R.id.tv_ac);
				TextView goodsPrice = (TextView) ViewFinder.findView(convertView, R.id.tv_goods_price);
				TextView goodsCount = (TextView) ViewFinder.findView(convertView,R.id.tv_goods_count);
				TextView goodsType = (TextView) ViewFinder.findView(convertView,R.id.tv_goods_type);
				TextView goodsSpec = (TextView) ViewFinder.findView(convertView, R.id.tv_shopcarts_child_spec);
				// The image URL is a fixed server prefix, then the accessory path, a slash, and
				// the accessory name with "_small.jpg" appended. ImageLoader loads it into the
				// row's image view.
				ImageLoader.getInstance().displayImage("http://203.0.113.10:9000/"+orderDetail.getOrderFormApp().getGoodsCartAppList().get(position).getGoodsApp().getAccessoryApp().getPath()+"/"+orderDetail.getOrderFormApp().getGoodsCartAppList().get(position).getGoodsApp().getAccessoryApp().getName()+"_small.jpg",goodImage);
				title.setText(orderDetail.getOrderFormApp().getGoodsCartAppList().get(position).getGoodsApp().getGoods_name());
				goodsPrice.setText(String.valueOf(orderDetail.getOrderFormApp().getGoodsCartAppList().get(position).getPrice()));
				goodsCount.setText(String.valueOf(orderDetail.getOrderFormApp().getGoodsCartAppList().get(position).getCount()));
				// tv_ac is made visible only when the goods' activity status is exactly 2.
				// Otherwise it keeps the visibility set in the layout.
				if (orderDetail.getOrderFormApp().getGoodsCartAppList().get(position).getGoodsApp().getActivity_status()==2){
					store.setVisibility(View.VISIBLE);
				}

			// Builds the spec line. For properties Color=Red and Size with a null value, the text
			// becomes "Color:Red  Size": each name:value pair is followed by two spaces, and a
			// null value adds the bare name.
			StringBuffer typeSb = new StringBuffer();
			// Stays INVISIBLE unless at least one property has both a name and a value. An empty
			// property list leaves empty, hidden text.
			goodsSpec.setVisibility(View.INVISIBLE);
			for (int i = 0; i < orderDetail.getOrderFormApp().getGoodsCartAppList().get(position).getGoodsSpecPropertyList().size(); i++) {
				if (orderDetail.getOrderFormApp().getGoodsCartAppList().get(position).getGoodsSpecPropertyList().get(i).getName()!=null&&orderDetail.getOrderFormApp().getGoodsCartAppList().get(position).getGoodsSpecPropertyList().get(i).getValue()!=null){
					goodsSpec.setVisibility(View.VISIBLE);
				}
				String goodsSpecValue = orderDetail.getOrderFormApp().getGoodsCartAppList().get(position).getGoodsSpecPropertyList().get(i).getValue();
				String sepc = orderDetail.getOrderFormApp().getGoodsCartAppList().get(position).getGoodsSpecPropertyList().get(i).getName();
				String spec = sepc + ":" + goodsSpecValue;
				if (goodsSpecValue==null){
					typeSb.append(sepc);
				}else {
					typeSb.append(spec+"  ");
				}
			}
			goodsSpec.setText(typeSb.toString());
			}
			return convertView;
		}
	}

	/**
	 * The launching intent must carry extras with an "order_id" string, because a null from
	 * getExtras() would throw here. The local orderId shadows the field, which is not set. The
	 * method returns the orderDetail field as it stands when the request call returns.
	 */
	public OrderDetailBean loadOrderDetail(){
			String orderId = this.getIntent().getExtras().getString("order_id");
			Log.i("sszz","order_id"+orderId);
			RequestManager.getInstance().request(1, ApiUrls.orderDetailUrl, Constants.TIMEOUT_MILLIS, 1, true, new OrderDetailCallback(this,orderId));

			return orderDetail;
	}
	/**
	 * The activity does not react to network changes or to disconnection; both callbacks are
	 * empty.
	 */
	@Override
	public void onNetStateChanged(NetUtils.NetType netType) {

	}

	@Override
	public void onDisconnected() {

	}
}
