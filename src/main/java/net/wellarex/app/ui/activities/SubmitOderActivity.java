/*
 * Builds and sends the order-confirmation request for the cart items passed in from the previous
 * screen. initView binds the layout and hands submit taps to SubmitOrderToggleClickListener.
 * loadData reads the store cart list from the intent, requests goods transport data through
 * RequestManager with SubmitOrderCartCallback, and fills the contact fields from PrefsHelper.
 * submitOrder copies the store, price, shipping and coupon fields into an AddOrderBean and encodes
 * the checked cart items and store messages as delimited strings. It posts the bean as JSON to the
 * create-order URL, and it needs storeCartList to be set first.
 */
package net.wellarex.app.ui.activities;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.wellarex.app.R;
import net.wellarex.app.adapter.ShopCartAdapter2;
import net.wellarex.app.adapter.StoreCartAdapter;
import net.wellarex.app.adapter.SubmitOrdersItemAdapter;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.AddOrderBean;
import net.wellarex.app.domain.BrandListBean;
import net.wellarex.app.domain.GoodsAddressBean;
import net.wellarex.app.domain.NameValAuePair;
import net.wellarex.app.domain.Obj;
import net.wellarex.app.domain.ShopCartsBean;
import net.wellarex.app.domain.ShopTrolleyBean;
import net.wellarex.app.domain.SubmitOrdersBean;
import net.wellarex.app.f.presenter.OrderPresenter;
import net.wellarex.app.presenter.CartPresenter;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.LoadingDialog;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.network.StringUtils;
import net.wellarex.app.ui.views.CustomListView;
import net.wellarex.app.ui.views.MessageView;
import net.wellarex.app.api.Constants;

public class SubmitOderActivity
  extends BaseActivity
  implements MessageView
{
  /**
   * Both modes are static, so a value set through any instance is seen by every later instance of
   * this screen in the same process.
   */
  public static int shipMode = 1;
  public static int payMode = 3;
  private double discountAmount = 0.0D;
  private String msgText = "";
  private String msgJson = "";
  private int quantity;
  private String shipTimeStr;
  private String shipCode;
  private String returnShipTime;
  private String returnShipCode;
  private String ecId;
  private String addressId;
  private int transportType;
  private int addressType;
  private String goodsPriceStr;
  private String totalPriceStr;
  private String shipPriceStr;
  private String discountStr;
  private RelativeLayout emsWayLayout;
  private RelativeLayout messageLayout;
  private LinearLayout orderInfoLayout;
  private LinearLayout suborder1Layout;
  private LinearLayout suborder2Layout;
  private LinearLayout takeTheirLayout;
  private LinearLayout suborderMsgLayout;
  private LinearLayout suborderCouponLayout;
  private TextView couponView;
  private TextView nameView;
  private TextView phoneView;
  private TextView addressView;
  TextView goodsCountView;
  TextView goodsPriceView;
  TextView shipPriceView;
  private TextView discountView;
  TextView totalPriceView1;
  TextView totalPriceView;
  private TextView totalLayout;
  private TextView msgView;
  TextView submitView;
  private CustomListView goodsListView;
  CustomListView goodsListView2;
  private double couponAmount = 0.0D;
  private List<BrandListBean.GoodsListBean> goodsList;
  private String priceText = "";
  private String priceLabel = "";
  private GoodsAddressBean addressBean;
  private Map<String, String> headerParams = new HashMap();
  private double totalAmount = 0.0D;
  
  private String payMsg;
  private String transportMode = "1";
  private String sellerIntro;
  String payMessage = "";
  private String settleApply = "0";
  private CartPresenter httpHelper;
  
  /**
   * The buffer is emptied at the start of each submitOrder, so a repeated submit rebuilds the id
   * list rather than appending to the previous one.
   */
  StringBuffer goodsIdBuffer = new StringBuffer();
  StringBuffer goodsIdBuffer2 = new StringBuffer();
  private String goodsCartIdaStr;
  private StringBuffer msgBuffer = new StringBuffer();
  private String orderMsg = "";
  double couponTotal = 0.0D;
  ConcurrentHashMap<String, List<NameValAuePair>> storeGoodsMap = new ConcurrentHashMap();
  SubmitOrdersItemAdapter goodsAdapter2;
  private String goodsPriceValue;
  private String ecIdValue;
  private String shipCodeValue;
  private String returnShipCodeValue;
  private String storeIdStr;
  private String returnShipTimeValue;
  private String totalPriceValue;
  private String storeIdValue;
  private int goodsTotal;
  private String transStr = "";
  private StringBuffer transBuffer = new StringBuffer();
  private HashMap<String, Object> requestParams;
  private int goodsCount;
  private Map<String, String> headerMap;
  private GoodsAddressBean defaultAddress;
  private List<SubmitOrdersBean> subOrders;
  private HashMap<String, Object> paramMap;
  StoreCartAdapter cartAdapter;
  private ShopCartsBean shopCartsBean;
  private String shipPriceValue;
  private String storeId;
  private String couponId;
  private Map extraMap = new HashMap();
  private double goodsPrice;
  private String goodsIds;
  private PrefsHelper prefsHelper;
  boolean isChecked = false;
  private GoodsAddressBean selectedAddress;
  private Button submitButton;
  /**
   * Filled from the "shopCartData" intent extra in loadData; submitOrder iterates it twice, so it
   * must be non-null before a submit.
   */
  List<ShopTrolleyBean.storeCartList> storeCartList;
  private OrderPresenter goodsAdapter;
  private double shipPrice;
  Obj orderObj;
  
  /**
   * Sets a back button and a fixed title on the inherited title bar, then calls refresh once both
   * setters have run.
   */
  private void initTitleBar()
  {
    setupTitleBar();
    this.titleBar.setShowBack(true);
    this.titleBar.setTitleName("确认订单");
    this.titleBar.refresh();
  }
  
  @Override
  protected void initView()
  {
    // The layout must be set before the findViewById calls below, because they look up views in
    // this content and would return null without it.
    setContentView(R.layout.activity_submit_orders);
    initTitleBar();
    
    this.emsWayLayout = ((RelativeLayout)findViewById(R.id.ems_way_layout));
    // 8 is View.GONE, so the layout is hidden and takes no space until its visibility is changed.
    this.emsWayLayout.setVisibility(8);
    this.messageLayout = ((RelativeLayout)findViewById(R.id.message_layout));
    this.messageLayout.setVisibility(8);
    
    this.orderInfoLayout = ((LinearLayout)findViewById(R.id.ll_cart_orderinfo));
    this.suborder1Layout = ((LinearLayout)findViewById(R.id.ll_suborder_1));
    this.suborder2Layout = ((LinearLayout)findViewById(R.id.ll_suborder_2));
    this.suborderCouponLayout = ((LinearLayout)findViewById(R.id.ll_suborder_coupon));
    
    this.nameView = ((TextView)findViewById(R.id.tv_suborders_name));
    this.phoneView = ((TextView)findViewById(R.id.tv_suborders_phone));
    this.addressView = ((TextView)findViewById(R.id.tv_suborders_address));
    
    this.takeTheirLayout = ((LinearLayout)findViewById(R.id.ll_suborder_taketheir));
    
    this.goodsPriceView = ((TextView)findViewById(R.id.tv_suborder_goodsprice));
    this.shipPriceView = ((TextView)findViewById(R.id.tv_suborder_yfprice));
    this.discountView = ((TextView)findViewById(R.id.tv_suborder_yhprice));
    this.totalPriceView1 = ((TextView)findViewById(R.id.tv_suborder_totalprice_1));
    this.totalPriceView = ((TextView)findViewById(R.id.tv_suborder_totalprice_2));
    this.goodsCountView = ((TextView)findViewById(R.id.tv_goods_totalcount));
    
    this.suborderMsgLayout = ((LinearLayout)findViewById(R.id.ll_suborder_msg));
    this.msgView = ((TextView)findViewById(R.id.tv_suborder_msg));
    this.msgView.setText("未留言");
    
    this.submitView = ((TextView)findViewById(R.id.tv_suborders_submit));
    // A submit tap is routed through SubmitOrderToggleClickListener, which receives this activity.
    this.submitView.setOnClickListener(new SubmitOrderToggleClickListener(this));
    
    this.goodsListView2 = ((CustomListView)findViewById(R.id.rv_suborders_list));
    
    // The OrderPresenter gets this activity as its MessageView, so it can report back through
    // showError.
    this.goodsAdapter = new OrderPresenter(this.context, this);
    
    this.prefsHelper = PrefsHelper.getInstance(this);
  }
  
  @Override
  protected void loadData()
  {
    // Unchecked cast of the serialized extra; if the extra is absent, getSerializableExtra returns
    // null and storeCartList stays null.
    this.storeCartList = ((List)getIntent().getSerializableExtra("shopCartData"));
    
    loadOrderData();
    
    fillUserInfo();
  }
  
  private void fillUserInfo()
  {
    // Name, phone and address come from the "realName1", "telePhone" and "address" preference
    // keys, not from any address object held by this class.
    this.nameView.setText(PrefsHelper.getInstance(this.context).getString("realName1"));
    this.phoneView.setText(PrefsHelper.getInstance(this.context).getString("telePhone"));
    this.addressView.setText(PrefsHelper.getInstance(this.context).getString("address"));
    
    new ShopCartAdapter2().setShipChangeListener(new SubmitOrderTotalsCallback(this));
  }
  
  public void loadOrderData()
  {
    // The response is delivered to SubmitOrderCartCallback, which holds a reference to this
    // activity.
    RequestManager.getInstance().request(1, ApiUrls.goodsTransUrl, Constants.TIMEOUT_MILLIS, 0, true, new SubmitOrderCartCallback(this));
  }
  
  @SuppressWarnings("rawtypes")
  final void submitOrder()
  {
    // The "isOrder" flag is written to preferences before the request is built, so it is already
    // true whether or not the request succeeds.
    PrefsHelper.getInstance(this.context).putBoolean("isOrder", true);
    Map map = new HashMap();
    AddOrderBean abs = new AddOrderBean();
    abs.setStore_id(this.storeIdValue);
    // The address id is re-read from preferences on every submit, so the value stored last is the
    // one sent.
    this.addressId = PrefsHelper.getInstance(this.context).getString("addressId");
    abs.setAddr_id(this.addressId);
    abs.setTotal_price(this.totalPriceValue);
    abs.setGoods_price(this.goodsPriceValue);
    abs.setTransport(this.transportMode);
    abs.setShipCode(this.shipCodeValue);
    abs.setReturn_shipTime(this.returnShipTimeValue);
    abs.setReturn_shipCode(this.returnShipCodeValue);
    abs.setEc_id(this.ecIdValue);
    abs.setShip_price(this.shipPriceValue);
    abs.setPay_msg(this.payMsg);
    abs.setOrder_seller_intro(this.sellerIntro);
    abs.setSettle_is_apply(this.settleApply);
    abs.setCoupon_id(this.couponId);
    // All three buffers are reset before either loop runs, so a second submit does not carry over
    // segments from the first.
    this.transBuffer.setLength(0);
    this.msgBuffer.setLength(0);
    this.goodsIdBuffer.setLength(0);
    // Each checked item as "cartId_shipType_shipValue,"
    for (ShopTrolleyBean.storeCartList storeCart : this.storeCartList) {
      for (ShopTrolleyBean.storeCartList.goodsCartList goods2 : storeCart.getGoodsCartList()) {
        if (goods2.ischecked())
        {
          // For a checked item with cart id 12, ship type 2 and ship value "5", the segment is
          // "12_2_5,". Two items give "12_2_5,13_1_0,", with the trailing comma kept.
          String id = "" + goods2.getGoodsCartId();
          String ship_tpye = "" + goods2.getShip_tpye();
          String ship_value = goods2.getShip_value();
          this.transBuffer.append(id + "_" + ship_tpye + "_" + ship_value + ",");
        }
      }
    }
    this.transStr = this.transBuffer.toString();
    abs.setTransStr(this.transStr);
    
    abs.setUser_id(PrefsHelper.getInstance(this.context).getString("userId"));
    abs.setArea_id(PrefsHelper.getInstance(this.context).getString("usrAreaId"));
    // This second pass adds a message segment for every store, even one with no checked items.
    // Goods ids, by contrast, come only from checked items.
    for (ShopTrolleyBean.storeCartList storeCart : this.storeCartList) {
      String msg = storeCart.getMsg();
      // An empty message becomes a single space, so the text between the delimiters is never
      // empty. For example, store 7 with no message yields "7θε εθ".
      if (StringUtils.isEmpty(msg)) {
        msg = " ";
      }
      // Store message framed by the "θε" / "εθ" delimiters
      String msg2 = storeCart.getId() + "θε" + msg + "εθ";
      this.msgBuffer.append(msg2);
      for (ShopTrolleyBean.storeCartList.goodsCartList goods2 : storeCart.getGoodsCartList()) {
        if (goods2.ischecked())
        {
          double dPrice = goods2.getPrice();
          long goodsCartId = goods2.getGoodsCartId();
          // Each id is followed by an underscore, so cart ids 12 and 13 give "12_13_".
          this.goodsIdBuffer.append(Long.toString(goodsCartId) + "_");
        }
      }
    }
    this.goodsCartIdaStr = this.goodsIdBuffer.toString();
    
    abs.setGoodsCart_ida(this.goodsCartIdaStr);
    // Payment id, order type and pay way are fixed values here and do not depend on the static
    // payMode.
    abs.setPayment_id("1");
    abs.setOrder_type("app");
    abs.setPay_way("");
    this.msgJson = this.msgBuffer.toString();
    abs.setMsg(this.msgJson);
    // The serialized bean is wrapped in brackets, so the server receives a JSON array with one
    // order under the key "inputJsonStr".
    map.put("inputJsonStr", "[" + new Gson().toJson(abs, AddOrderBean.class) + "]");
    // The cast requires the stored context to be an Activity. The dialog is shown before the
    // request is sent.
    LoadingDialog.show((Activity)this.context, R.layout.activity_simple_loading);
    // The parameter map goes to SubmitOrderCallback together with this activity, which handles the
    // response of the create-order call.
    RequestManager.getInstance().request(1, ApiUrls.createAppOrderUrl, Constants.TIMEOUT_MILLIS, 1, true, new SubmitOrderCallback(this, map));
  }
  
  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
    // Only the back layout is handled; clicks on any other view id fall through the switch with no
    // action.
    case R.id.RelativeLayoutBack: 
      finish();
      break;
    }
  }
  
  @Override
  public View getContentView()
  {
    return null;
  }
  
  public void showError(String msg) {}
  
  @Override
  public void onNetStateChanged(NetUtils.NetType type) {}
  
  @Override
  public void onDisconnected() {}
  
  // Makes the view unclickable; the runnable is posted to run after five seconds
  public static void disabledView(View view)
  {
    view.setClickable(false);
    // new Handler() with no arguments binds to the calling thread's Looper, so this must be called
    // on a thread that has one, such as the main thread. Otherwise construction throws a
    // RuntimeException.
    new Handler().postDelayed(new ViewClickableRunnable(view), 5000L);
  }
}
