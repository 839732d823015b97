/*
 * Lets the user pick how an order is delivered and returns the choice to the caller. initView
 * reads address, stage parameters, region, product and delivery type, station and an earlier
 * choice from the intent, and loadData asks an OrderPresenter for logistics info. showDeliverWay
 * reveals the methods flagged as available and reapplies the earlier choice. Radio clicks go
 * through selectDeliver, which records the method's code and name in selectedDeliver. Tapping the
 * station address opens TakeTheirActivity for a result, and confirmDeliver sends everything back
 * with TakeTheirBean.THEIR_RESULT_CODE.
 */
package net.wellarex.app.ui.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.GoodsAddressBean;
import net.wellarex.app.domain.OrdersDeliverWay;
import net.wellarex.app.domain.TakeTheirBean;
import net.wellarex.app.f.presenter.OrderPresenter;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.StringUtils;
import net.wellarex.app.ui.views.MessageView;

/**
 * 选择配送方式
 */
public class OrdersDeliverWayActivity extends BaseActivity implements MessageView {

	private static final int REQUEST_CODE_TAKE_THEIR = 1;

	//最外层的布局
	private LinearLayout rootLayout;
	
	//四个可以点的布局
	private LinearLayout tcLayout;
	private LinearLayout xcLayout;
	private LinearLayout yzLayout;
	private LinearLayout kdLayout;
	//四个radioButton
	private RadioButton tcRadio;
	private RadioButton xcRadio;
	private RadioButton yzRadio;
	private RadioButton kdRadio;
	private TextView yzAddressText; //显示驿站地址信息

	//确认按钮
	private Button deliverButton;
	
	/**
	 * Holds only the keys "deliver" and "deliverName". An empty map means no method has been
	 * chosen yet, which confirmDeliver checks.
	 */
	private Map<String,Object> selectedDeliver = new HashMap<>(); //选择的配送方式
	
	private String newDeliver; //配送方式
	private String newDeliverName; //配送方式名称
	private OrdersDeliverWay deliverWay; //配送方式
	private String yzAddress; //驿站地址
	/**
	 * Kept only for station pickup. Selecting any other method resets it to 0.
	 */
	private int stageId; //驿站Id
	private String addTel;
	private GoodsAddressBean goodsAddress;
	private String deliveryType;
	private int regionId;
	/**
	 * Comes from an unchecked cast of the "stageParams" extra. onActivityResult writes county and
	 * town ids into it, so it must be a non-null, modifiable map.
	 */
	private Map<String, String> stageParams;
	private String prodType;
	private OrderPresenter presenter;
	private Intent takeTheirIntent;
	
	/*
	 * 1:同城配送
	 * 2:快线
	 * 3:驿站自提
	 * 4:第三方快递配送
	 */
	

	@Override
	@SuppressWarnings("unchecked")
	protected void initView() {
		setContentView(R.layout.activity_deliverway);
		initTitleBar();
		rootLayout = (LinearLayout)findViewById(R.id.ll_root_deliverway);
		tcLayout = (LinearLayout)findViewById(R.id.ll_tcDeliver);
		xcLayout = (LinearLayout)findViewById(R.id.ll_xcDeliver);
		yzLayout = (LinearLayout)findViewById(R.id.ll_yzDeliver);
		kdLayout = (LinearLayout)findViewById(R.id.ll_kdDeliver);
	
		tcRadio = (RadioButton)findViewById(R.id.chk_deliver_tc);
		xcRadio = (RadioButton)findViewById(R.id.chk_deliver_xc);
		yzRadio = (RadioButton)findViewById(R.id.chk_deliver_yz);
		kdRadio = (RadioButton)findViewById(R.id.chk_deliver_kd);

		yzAddressText = (TextView)findViewById(R.id.tv_deliver_yz_address);
		deliverButton = (Button)findViewById(R.id.btn_deliverway);
		
		goodsAddress = (GoodsAddressBean)getIntent().getSerializableExtra("sGab");
		stageParams = (Map<String, String>)getIntent().getSerializableExtra("stageParams");
		regionId = getIntent().getIntExtra("regionId", 0);
		prodType = getIntent().getStringExtra("prodType");
		deliveryType = getIntent().getStringExtra("delivery");
		stageId = getIntent().getIntExtra("stageId", 0);
		yzAddress = getIntent().getStringExtra("yzAddress");
		newDeliver = getIntent().getStringExtra("newDeliver");
		newDeliverName = getIntent().getStringExtra("newDeliverName");

		presenter = new OrderPresenter(context, this);
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
		tcRadio.setOnClickListener(this);
        xcRadio.setOnClickListener(this);
        yzRadio.setOnClickListener(this);
        kdRadio.setOnClickListener(this);
        deliverButton.setOnClickListener(this);
        yzAddressText.setOnClickListener(this);
	}

	@Override
	protected void loadData() {
		super.loadData();
		Map<String, String> stringMap = new HashMap<>();
		// goodsAddress must be non-null, so a missing "sGab" extra throws here. regionId is 0 when
		// its extra is absent. The concatenation sends a null prodType as the text "null".
		stringMap.put("townId",goodsAddress.getTownId()+"");
        stringMap.put("regionId",regionId+"");
        stringMap.put("prodType",prodType+"");
        stringMap.put("delivery",deliveryType);
		presenter.load(ApiUrls.logisticsInfoUrl,stringMap, 256,true,0);
	}

	/**
	 * 显示可选的配送方式
	 */
	public void showDeliverWay(OrdersDeliverWay deliverWay){
		// A null argument only raises a toast. The field is still set to null, and no layouts are
		// revealed.
		if (deliverWay==null){
			AppUtils.showToastNow(OrdersDeliverWayActivity.this,"参数错误");
		}
		this.deliverWay = deliverWay;
		if(deliverWay!= null){
			String  tcState = deliverWay.getTcState();
			String xcState = deliverWay.getXcState();
			String yzState = deliverWay.getYzState();
			String kdState = deliverWay.getDelivery();
			if("1".equals(tcState)){
				showView(tcLayout);
			}
			if("1".equals(xcState)){
				showView(xcLayout);
			}
			if("1".equals(yzState)){
				showView(yzLayout);
			}
			// Courier availability is read from the delivery code itself, compared with "10",
			// rather than from a separate state flag like the other three.
			if("10".equals(kdState)){
				showView(kdLayout);
			}
			// The confirm button appears only when at least one method was revealed.
			if("1".equals(tcState) || "1".equals(xcState) || "1".equals(yzState) || "10".equals(kdState)){
				showView(deliverButton);
			}
		}

		// Reapplies a choice carried in from the caller by matching its name against four fixed
		// method names, which select types 1 to 4 in the order tested. The station case also
		// restores the address text.
		if(!StringUtils.isEmpty(newDeliver) && !StringUtils.isEmpty(newDeliverName)){
			if(newDeliverName.equals("同城配送")){
				selectDeliver(1);
			}
			if(newDeliverName.equals("湘村快线")){
				selectDeliver(2);
			}
			if(newDeliverName.equals("驿站自提")){
				selectDeliver(3);
				if(!StringUtils.isEmpty(yzAddress)){
					yzAddressText.setText(yzAddress);
				}
			}
			if(newDeliverName.equals("第三方快递配送")){
				selectDeliver(4);
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chk_deliver_tc:
			selectDeliver(1);
			break;
		case R.id.chk_deliver_xc:
			selectDeliver(2);
			break;
		case R.id.chk_deliver_yz:
			selectDeliver(3);
			break;
		case R.id.tv_deliver_yz_address:
			// stageParams can be cast to Serializable because it came from getSerializableExtra.
			takeTheirIntent = new Intent(OrdersDeliverWayActivity.this,TakeTheirActivity.class);
			takeTheirIntent.putExtra("sGab",goodsAddress);
			takeTheirIntent.putExtra("stageId", stageId);
			takeTheirIntent.putExtra("stageParams", (Serializable) stageParams);
			startActivityForResult(takeTheirIntent, REQUEST_CODE_TAKE_THEIR);
			break;
		case R.id.chk_deliver_kd:
			selectDeliver(4);
			break;
		case R.id.btn_deliverway:
			confirmDeliver();
			break;
		case R.id.RelativeLayoutBack:
			finish();
			break;
		}
	}
	/**
	 * 选择配送方式
	 * @param type
	 */
	private void selectDeliver(int type) {
		
	    // Blanks the current code and name, then checks exactly the radio whose number equals type
	    // and clears the other three. Types 1 to 4 read their code and name from deliverWay, so
	    // deliverWay must be non-null.
	    newDeliver = "";  //配送方式
	    newDeliverName = ""; //配送方式名称
	    
	    tcRadio.setChecked(type == 1);
		xcRadio.setChecked(type == 2);
		yzRadio.setChecked(type == 3);
		kdRadio.setChecked(type == 4);
		
		if(type == 1 || type == 2 || type == 3 || type == 4){
			if(type==1){
			    newDeliver = deliverWay.getTcDdelivery();
			    newDeliverName = deliverWay.getTcDeliveryName();
			    stageId = 0;
			}
			if(type==2){
				newDeliver = deliverWay.getXcDdelivery();
			    newDeliverName = deliverWay.getXcDeliveryName();
			    stageId = 0;
			}
			if(type==3){
				newDeliver = deliverWay.getYzDelivery();
			    newDeliverName = deliverWay.getYzDeliveryName();
			}
			if(type==4){
				newDeliver = deliverWay.getDelivery();
			    newDeliverName = deliverWay.getDeliveryName();
			    stageId = 0;
			}
			// The map is rewritten only when the new code differs from the stored one; picking a
			// method with the same code leaves it as is. For example, type 1 with code "A"
			// followed by type 4 with code "B" replaces both entries with "B" and its name.
			if(selectedDeliver.size()>0){
			   if(!selectedDeliver.get("deliver").equals(newDeliver)){
				   selectedDeliver.clear();
				   selectedDeliver.put("deliver", newDeliver);
				   selectedDeliver.put("deliverName", newDeliverName);
			   }
			}else{
				selectedDeliver.put("deliver", newDeliver);
			    selectedDeliver.put("deliverName", newDeliverName);
			}
		}
	}



	/**
	 * 将选择配送方式数据带回前页面
	 */
	private void confirmDeliver(){
		// Shows a toast instead of finishing while no method is chosen, or while the code is "20"
		// and no station address is known. Otherwise it returns name, stage id, code, address, and
		// county and town ids.
		if(selectedDeliver.size() <= 0){
			AppUtils.showToastNow(this, "选择配送方式");
		}else if(selectedDeliver.get("deliver").equals("20") && StringUtils.isEmpty(yzAddress)){
		    AppUtils.showToastNow(this, "选择驿站地址");
		}else{
			Intent baskIntent = new Intent();
			baskIntent.putExtra("deliverName", selectedDeliver.get("deliverName").toString());
			baskIntent.putExtra("stageId", stageId);
			// An empty stageParams yields empty county and town ids. A non-empty one must contain
			// both keys, because toString on a missing value throws.
			if (stageParams.size()>0) {
				baskIntent.putExtra("countyId", stageParams.get("countyId").toString());
				baskIntent.putExtra("townId", stageParams.get("townId").toString());
			} else {
				baskIntent.putExtra("countyId", "");
				baskIntent.putExtra("townId", "");
			}

			baskIntent.putExtra("deliver", selectedDeliver.get("deliver").toString());
			baskIntent.putExtra("yzAddress", yzAddress);
			setResult(TakeTheirBean.THEIR_RESULT_CODE, baskIntent);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Applied only for the TakeTheirActivity request with THEIR_RESULT_CODE; any other outcome
		// leaves the station fields unchanged.
		if (requestCode == REQUEST_CODE_TAKE_THEIR) {
			if (resultCode == TakeTheirBean.THEIR_RESULT_CODE) {
				addTel = data.getStringExtra("addTel");
				// yzAddress reads the same "addTel" extra, so the text shown is the value
				// confirmDeliver checks and returns.
				yzAddress = data.getStringExtra("addTel");
				stageId = data.getIntExtra("stageId", 0);
				// These ids go into the map that confirmDeliver later copies into the result.
				stageParams.put("countyId", data.getStringExtra("countyId"));
				stageParams.put("townId", data.getStringExtra("townId"));
				yzAddressText.setText(addTel);
			}
		}
	}
	private void initTitleBar(){
		setupTitleBar();
		titleBar.setShowBack(true);
		titleBar.setTitleName("选择配送方式");
		titleBar.build();
	}

	@Override
	public void showMessage(String message) {

	}

	@Override
	public View getContentView() {
		return rootLayout;
	}

	public void showError(String message) {

	}

	@Override
	public void onNetStateChanged(NetUtils.NetType netType) {
		// Network changes clear the retry state and disconnection sets it.
		showRetry(false, null);
	}

	@Override
	public void onDisconnected() {
		showRetry(true, null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers destruction before initView has created the presenter.
		if (presenter != null) {
			presenter.release();
		}
	}
}
