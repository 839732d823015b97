/*
 * Shows an order confirmation screen for one store's goods, which arrive as a JSON extra, and
 * posts that order to the server. initView binds the views and creates the OrderPresenter.
 * loadData parses the goods, sets the request defaults, asks for transport data through
 * RequestManager and fills in the prefs-based address and the goods list. Address, pickup, coupon
 * and message are chosen in child activities started from onClick; onActivityResult tells their
 * results apart by resultCode and updates the shared string fields. DeliveryWayListener recomputes
 * freight, totals and transStr, and submitOrder turns all of these fields into an AddOrderBean
 * JSON request.
 */
package net.wellarex.app.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.adapter.SubmitOrdersItemAdapter;
import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.presenter.CartPresenter;
import net.wellarex.app.domain.AddOrderBean;
import net.wellarex.app.domain.BrandListBean;
import net.wellarex.app.domain.CouponBean;
import net.wellarex.app.domain.GoodsAddressBean;
import net.wellarex.app.domain.Obj;
import net.wellarex.app.domain.ShopCartsBean;
import net.wellarex.app.domain.SubmitOrdersBean;
import net.wellarex.app.domain.TakeTheirBean;
import net.wellarex.app.f.presenter.OrderPresenter;
import net.wellarex.app.netstate.NetUtils;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.LoadingDialog;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.network.StringUtils;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.ui.views.CustomListView;
import net.wellarex.app.ui.views.MessageView;
import net.wellarex.app.ui.views.ViewFinder;
import net.wellarex.app.api.Constants;

/**
 * 订单提交页
 */
public class SubmitOrdersActivity extends BaseActivity implements MessageView {

    /**请求参数*/
    private String storeId;//商家id
    private String storeName;//商家名称
    /**
     * Comma-joined cart ids, each followed by "_", built in loadData: ids 5 and 7 give "5_,7_".
     */
    String goodCartIds;//每件商品的物品id
    private String addressId;//收货地址id
    private String totalPrice;//总价
    private String goodsPrice;//商品总价
    private String orderMsg;//订单留言
    private String transport;//商家配送方式，商家自己配送或者快递
    private String shipCode;//配送方式代码
    /**
     * Set only by DeliveryWayListener, so it stays null until a delivery row is selected.
     */
    private String transStr;//快递代码数组
    private String returnShipCode;//买家自送店铺代码
    private String returnShipTime;//买家自送时间
    private String ecId;// 商家自送支付方式
    private String shipPrice;// 快递费
    private String payMsg;// 支付留言
    private String sellerIntro;// 卖家简介
    private String settleApply;// 是否后台签约(1,0)
    private String couponIdText;// 优惠券

    /**
     * 显示提交订单
     */
    private LinearLayout orderInfoLayout;

    /**
     * 地址
     */
    private TextView nameText;// 收货人名称
    private TextView phoneText;// 收获人电话
    private TextView addressText;// 收货人地址
    /**
     * Set to true when the order is submitted and back to false in onResume.
     */
    private boolean submitting = false;

    /**
     * 商品列表
     */
    private List<BrandListBean.GoodsListBean> goodsList;
    private ShopCartsBean shopCart;// 购物车订单实体
    private String vendor;// 是否自营
    private GoodsAddressBean goodsAddress;// 收货地址
    /**
     * Sum of getGoodNumber over goodsList, added up in loadData from the int default of 0.
     */
    private int goodsTotalCount;// 商品总数
    private PrefsHelper prefs;// SharedPreferences
    private List<SubmitOrdersBean> subOrders;// 单个子订单列表

    private int orderStatus;

    /**
     * 返回值
     */
    public static int REQUEST_CODE = 1; //startActivityForResult()和onActivityResult()中的requestCode
    /**
     * Passed to httpPresenter.load for the order post, so its response can be told apart from the
     * coupon-scope request sent with code 2.
     */
    public static int SUBMIT_REQUEST_CODE = 3; //提交订单请求的requestCode

    /**
     * 地址布局
     */
    private LinearLayout addressLayout1;// 收货地址布局
    private LinearLayout addressLayout2;// 无收货地址布局
    private LinearLayout takeTheirLayout;// 第三方取货布局
    private LinearLayout couponLayout;// 优惠券布局
    private TextView couponText;// 优惠券

    /**
     * 价格
     */
    private TextView goodsPriceText;// 商品总价
    private TextView freightText;// 运费
    private TextView discountText;// 优惠券折扣
    private TextView totalPriceText1;// 订单总价1
    private TextView totalPriceText2;// 订单总价2
    private TextView totalCountText;// 订单总数
    private TextView hintText;

    /**
     * 留言
     */
    private LinearLayout msgLayout;// 留言布局
    private TextView msgText;// 留言

    /**
     * 按钮
     */
    private Button confirmButton;
    private TextView submitText;// 提交
    private CustomListView goodsListView;// 商品列表

    /**
     * 实例
     */
    private HashMap<String, Object> goodsAddressMap;// 收货地址map
    private GoodsAddressBean selectedAddress;
    private HashMap<String, Object> couponMap;// 优惠券map
    private CartPresenter orderData;// 订单数据
    private SubmitOrdersItemAdapter itemAdapter;
    /**
     * Message sent with the order; replaced by the text MerchantMsgActivity returns and passed
     * back to it when it is opened again.
     */
    private String msg = "";// 留言
    private OrderPresenter httpPresenter;
    /**
     * 0 means no coupon, and submitOrder then sends couponIdText instead.
     */
    private int couponId;// 优惠券id
    /**
     * Subtracted from the totals that DeliveryWayListener shows; reset to 0 when the coupon page
     * returns an empty map.
     */
    private double couponAmount = 0;// 优惠券金额
    /**
     * Set to "30" or "20" after an address is picked, depending on getIsRegister, unless loginId
     * is 100; passed to the address and delivery-way pages.
     */
    private String deliveryType = "";// 配送方式
    private GoodsAddressBean defaultAddress;// 默认地址
    /**
     * Base of the coupon totals in onActivityResult, taken from getGoodTotal in loadData.
     */
    private double goodsSubtotal = 0.0d;// 商品小计
    private int isActivity;// 是否有优惠活动
    private double finalPrice = 0;// 最终价格
    /**
     * Written by DeliveryWayListener and added to goodsSubtotal when a coupon result recomputes
     * finalPrice.
     */
    private double freight = 0;// 所选配送方式的运费
    private String remark = "";// 订单备注
    private String extraInfo;
    private String extraNote;
    private String extraCode;
    private int extraFlag;

    private CustomListView listView;
    private String regionName;//区域名称
    private String newDeliver;// 快递代码
    private String newDeliverName = "";// 快递名称
    private int stageId;// 优惠标号
    private String yzAddress;// 邮政地址
    private String prodType;// 商品类型
    /**
     * Holds countyId and townId, taken from the picked address or from the pickup result, and is
     * passed to the delivery-way page.
     */
    private Map<String, String> stageParams;// 优惠参数
    /**
     * storeId and totalPrice, filled in loadData and sent to the coupon page.
     */
    private Map<String, String> couponParams = new HashMap<String, String>();// 优惠券参数

    /**
     * 送货方式
     */
    Spinner deliverySpinner;// 送货方式
    private String[] deliveryNames;// 送货方式名字
    /**
     * deliveryOptions, deliveryWayNames and deliveryFees are read by spinner position, so the
     * listener expects the same index to refer to one way in each list.
     */
    List<String> deliveryOptions = new ArrayList<String>();// 送货方式
    List<String> deliveryWayNames = new ArrayList<String>();// 送货方式名字
    List<String> deliveryFees = new ArrayList<String>();// 送货方式费用
    Obj extraObj;
    ArrayAdapter<String> deliveryAdapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_submit_orders);
        initTitleBar();
        orderInfoLayout = (LinearLayout) findViewById(R.id.ll_cart_orderinfo);
        addressLayout1 = (LinearLayout) findViewById(R.id.ll_suborder_1);
        addressLayout2 = (LinearLayout) findViewById(R.id.ll_suborder_2);
        couponLayout=(LinearLayout)findViewById(R.id.ll_suborder_coupon);
        couponText = (TextView) findViewById(R.id.tv_suborder_coupon);
        nameText = (TextView) findViewById(R.id.tv_suborders_name);
        phoneText = (TextView) findViewById(R.id.tv_suborders_phone);
        addressText = (TextView) findViewById(R.id.tv_suborders_address);
        takeTheirLayout = (LinearLayout) findViewById(R.id.ll_suborder_taketheir);
        deliverySpinner = (Spinner) findViewById(R.id.tv_taketheir);
        goodsPriceText = (TextView) findViewById(R.id.tv_suborder_goodsprice);
        freightText = (TextView) findViewById(R.id.tv_suborder_yfprice);
        discountText = (TextView) findViewById(R.id.tv_suborder_yhprice);
        totalPriceText1 = (TextView) findViewById(R.id.tv_suborder_totalprice_1);
        totalPriceText2 = (TextView) findViewById(R.id.tv_suborder_totalprice_2);
        totalCountText = (TextView) findViewById(R.id.tv_goods_totalcount);
        msgLayout=(LinearLayout)findViewById(R.id.ll_suborder_msg);
        msgText = (TextView) findViewById(R.id.tv_suborder_msg);
        msgText.setText("未留言");
        goodsListView = (CustomListView) findViewById(R.id.rv_suborders_list);
        submitText = (TextView) findViewById(R.id.tv_suborders_submit);
        // The presenter reports back through this MessageView and is released in onDestroy.
        httpPresenter = new OrderPresenter(context,this);
        prefs = PrefsHelper.getInstance(this);
    }

    @Override
    public void loadData() {
        String jsonData = getIntent().getStringExtra("jsonData");
        Gson gson = new Gson();
        BrandListBean goodsBean = gson.fromJson(jsonData, BrandListBean.class);

        /**请求参数*/
        totalPrice = goodsBean.getGoodTotal()+"";//总价
        goodsPrice=goodsBean.getGoodTotal()+"";//商品总价
        vendor =goodsBean.getVendor();//是否自营

        /**商品列表*/
        storeId = goodsBean.getId()+"";
        goodsList = goodsBean.getGoodsList();

        /**每件商品的物品id*/
        StringBuffer goodsBuffer = new StringBuffer();
        // Each id gets "_" appended and the counts are summed: two items with ids 5 and 7 and
        // counts 2 and 1 give "5_,7_" and a count of 3.
        for (int i = 0; i < goodsList.size(); i++) {
            String s = goodsList.get(i).getGoodCartId() +"_";
            goodsTotalCount += goodsList.get(i).getGoodNumber();
            // A comma goes between items but not after the last one.
            if (i != goodsList.size() - 1) {
                goodsBuffer.append(s + ",");
            } else {
                goodsBuffer.append(s);
            }
        }
        goodCartIds = goodsBuffer+"";

        // The saved address id is used until setGoodsAddress replaces it with the picked one.
        addressId = PrefsHelper.getInstance(context).getString("addressId");//收货地址id
        orderMsg ="";//订单留言
        // Defaults sent with the order unless a later result changes shipCode or returnShipCode.
        transport = "1";//商家配送方式，商家自己配送或者快递
        shipCode = "";//配送方式代码
        returnShipCode = "";//买家自送店铺代码
        returnShipTime = "";//买家自送时间
        ecId = "0";//商家自送支付方式
        shipPrice = "0.0";//快递费
        payMsg ="";//支付留言
        sellerIntro ="";//卖家简介
        settleApply="0";//是否后台签约(1,0)
        couponIdText ="";//优惠券
        // 订单的商家和买家所在区域，优惠券、选址和配送方式页面都要用到
        shopCart = new ShopCartsBean();
        // Integer.parseInt throws NumberFormatException if storeId or the saved "usrAreaId" is not
        // a plain integer.
        shopCart.setId(Integer.parseInt(storeId));
        shopCart.setRegionId(Integer.parseInt(prefs.getString("usrAreaId")));
        stageParams = new HashMap<String, String>();
        prodType = "";// 商品类型：本店只有普通商品
        isActivity = 10;// 10：立即购买的商品不带优惠活动
        // Same value as totalPrice, but kept as a double for the coupon arithmetic.
        goodsSubtotal = goodsBean.getGoodTotal();
        // 默认地址：买家注册所在的区县，新建收货地址从这里开始
        defaultAddress = new GoodsAddressBean();
        defaultAddress.setId(0);
        defaultAddress.setName(prefs.getString("realName1"));
        defaultAddress.setMobile(prefs.getString("telePhone"));
        defaultAddress.setCountyId(Integer.parseInt(prefs.getString("usrAreaId")));
        // 可用优惠券按商家和商品金额查询
        couponParams.put("storeId", storeId);
        couponParams.put("totalPrice", totalPrice);
        // The transport request is asynchronous; its reply goes to SubmitOrdersCallback while the
        // rest of this method goes on.
        loadOrderData();

        PrefsHelper.getInstance(context).putString("totalprice",totalPrice);
        fillOrderInfo();
    }

    /**
     * The three MessageView callbacks are empty, so presenter state messages leave this screen as
     * it is.
     */
    @Override
    public void showStateWithAction(boolean showState, String message, View.OnClickListener clickListener) {

    }

    @Override
    public void showState(boolean loading, String message) {

    }

    @Override
    public void showStateOnce(boolean loading, String message, View.OnClickListener clickListener) {
    }

    /**
     * 写入订单默认地址信息等
     */
    private void fillOrderInfo() {
        // Shows the prefs name, phone and address, not goodsAddress, which stays null until one is
        // picked.
        nameText.setText(PrefsHelper.getInstance(context).getString("realName1"));
        phoneText.setText(PrefsHelper.getInstance(context).getString("telePhone"));
        addressText.setText(PrefsHelper.getInstance(context).getString("address"));
        totalCountText.setText(goodsTotalCount+"");
        // Two decimals, so a total of "99.5" shows as "￥99.50"; Double.valueOf throws if
        // totalPrice is not numeric.
        goodsPriceText.setText("￥" + new DecimalFormat("0.00")
                .format(Double.valueOf(totalPrice)));//总价
        // A fresh adapter is set on each call and reads goodsList directly.
        goodsListView.setAdapter(new GoodsListAdapter());
    }

    @Override
    protected void bindListeners() {
        // All six views route to this activity's onClick.
        msgLayout.setOnClickListener(this);
        submitText.setOnClickListener(this);
        addressLayout1.setOnClickListener(this);
        addressLayout2.setOnClickListener(this);
        takeTheirLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        // Cleared here so the flag is false each time the screen comes back to the front.
        submitting = false;
        super.onResume();
    }

    @Override
    public View getContentView() {
        // Layout handed to the base class as this screen's content view.
        return orderInfoLayout;
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // The base class sets up titleBar; refresh applies the back button and title set before
        // it.
        setupTitleBar();
        titleBar.setShowBack(true);//返回上一层
        titleBar.setTitleName("确认订单");
        titleBar.refresh();
    }

    @Override
    public void onClick(View v) {
        // Each case except back and submit starts a child activity with REQUEST_CODE; its answer
        // arrives in onActivityResult.
        Intent intent;
        switch (v.getId()) {
            case R.id.RelativeLayoutBack://标题栏返回上一层
                finish();
                break;
            case R.id.ll_suborder_1:
            case R.id.ll_suborder_2:
                intent = new Intent(this, OrdersGoodsAddressActivity.class);
                // Blank province, city or county names on the held address are filled from
                // defaultAddress; this changes goodsAddress itself, not a copy made here.
                if (goodsAddress != null) {
                    if (StringUtils.isEmpty(goodsAddress.getProvinceName()))
                        goodsAddress.setProvinceName(defaultAddress.getProvinceName());
                    if (StringUtils.isEmpty(goodsAddress.getCityName()))
                        goodsAddress.setCityName(defaultAddress.getCityName());
                    if (StringUtils.isEmpty(goodsAddress.getCountyName()))
                        goodsAddress.setCountyName(defaultAddress.getCountyName());
                    intent.putExtra("gab", goodsAddress);
                }
                // "gab" is only sent once an address has been picked, but the type, default
                // address, region and product type are always sent.
                intent.putExtra("type", deliveryType);
                intent.putExtra("defgab", defaultAddress);
                intent.putExtra("regionId", shopCart.getRegionId());
                intent.putExtra("prodType", prodType);
                startActivityForResult(intent, REQUEST_CODE);
                break;

            case R.id.ll_suborder_taketheir://第三方取货
                // The pickup page needs an address, so it stays closed until one is picked.
                if (goodsAddress == null) {
                    AppUtils.showToastNow(this, "请先新建收货地址！");
                    return;
                }
                intent = new Intent(this, OrdersDeliverWayActivity.class);
                intent.putExtra("sGab", goodsAddress);
                intent.putExtra("regionId", shopCart.getRegionId());
                intent.putExtra("prodType", prodType);
                intent.putExtra("delivery", deliveryType);
                intent.putExtra("newDeliver", newDeliver);
                intent.putExtra("newDeliverName", newDeliverName);
                intent.putExtra("stageId", stageId);
                // HashMap is Serializable, and the cast picks the Serializable overload of
                // putExtra.
                intent.putExtra("stageParams", (Serializable) stageParams);
                intent.putExtra("yzAddress", yzAddress);
                startActivityForResult(intent, REQUEST_CODE);
                break;

            case R.id.ll_suborder_coupon://优惠券
                intent = new Intent(this, UseCouponActivity.class);
                intent.putExtra("couponParams", (Serializable) couponParams);
                // couponMap is null until the coupon page has returned once.
                intent.putExtra("hash", couponMap);
                intent.putExtra("regionId", shopCart.getRegionId());
                intent.putExtra("isActivity", isActivity);
                startActivityForResult(intent, REQUEST_CODE);
                break;

            case R.id.ll_suborder_msg://留言
                intent = new Intent(this, MerchantMsgActivity.class);
                intent.putExtra("msg", msg);
                startActivityForResult(intent, REQUEST_CODE);
                break;

            case R.id.tv_suborders_submit://点击提交订单
                // The view is unclickable for five seconds, so every accepted click sends an
                // order; onResume sets submitting back to false.
                disabledView(submitText);
                // Set only after the view has been made unclickable and before the request is
                // sent.
                submitting = true;
                submitOrder();
                break;
        }
    }

    /**
     * 禁止点击5秒
     */
    public static void disabledView(View view) {
        // Static and tied to no activity state; new Handler() uses the calling thread's looper,
        // and a ViewClickableResetRunnable for the view is posted 5000 ms later.
        view.setClickable(false);
        new Handler().postDelayed(new ViewClickableResetRunnable(view),
                5000L);
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // The "isOrder" flag is saved before the request is sent, whatever the server answers.
        PrefsHelper.getInstance(context).putBoolean("isOrder",true);
        Map<String, String> params = new HashMap<>();
        AddOrderBean mAddOrderBean = new AddOrderBean();
        mAddOrderBean.setStore_id(storeId);//商家id
        mAddOrderBean.setAddr_id(addressId);
        mAddOrderBean.setTotal_price(totalPrice);
        mAddOrderBean.setGoods_price(goodsPrice);
        mAddOrderBean.setMsg(msg);
        mAddOrderBean.setTransport(transport);
        mAddOrderBean.setShipCode(shipCode);
        mAddOrderBean.setReturn_shipTime(returnShipTime);
        mAddOrderBean.setReturn_shipCode(returnShipCode);
        mAddOrderBean.setEc_id(ecId);
        mAddOrderBean.setShip_price(shipPrice);
        mAddOrderBean.setPay_msg(payMsg);
        mAddOrderBean.setOrder_seller_intro(sellerIntro);
        mAddOrderBean.setSettle_is_apply(settleApply);
        // A picked coupon wins: id 12 sends "12", otherwise couponIdText (set to "" in loadData)
        // is sent.
        mAddOrderBean.setCoupon_id(couponId > 0 ? Integer.toString(couponId) : couponIdText);
        mAddOrderBean.setUser_id(PrefsHelper.getInstance(context).getString("userId"));
        mAddOrderBean.setArea_id(PrefsHelper.getInstance(context).getString("usrAreaId"));
        // One more "_" is added, so "5_,7_" is sent as "5_,7__".
        mAddOrderBean.setGoodsCart_ida(goodCartIds+"_");
        mAddOrderBean.setPayment_id("1");
        mAddOrderBean.setOrder_type("app");
        mAddOrderBean.setPay_way("");
        // Null until a delivery row is selected; by default Gson leaves null fields out of the
        // JSON.
        mAddOrderBean.setTransStr(transStr);

        Gson gson = new Gson();
        String s = gson.toJson(mAddOrderBean,AddOrderBean.class);

        // The bean goes in as a one-element JSON array under the "inputJsonStr" key.
        params.put("inputJsonStr",
                "["+s+"]");
        // The cast needs context to be an Activity.
        LoadingDialog.show((Activity)context,R.layout.activity_simple_loading);
        httpPresenter.load(ApiUrls.createAppOrderUrl, params, 256, true,SUBMIT_REQUEST_CODE);
    }

    /**
     * 地址响应结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only requestCode 1 is handled, and the branches are separate ifs keyed on resultCode.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == 2) {// 留言返回
                dismissLoadingLater();
                // An empty or null message resets the label to "未留言" and returns.
                msg = data.getStringExtra("msg");
                if (StringUtils.isEmpty(msg)) {
                    msgText.setText("未留言");
                    return;
                } else {
                    // Longer messages are cut to 13 chars plus "...": a 20-char message shows its
                    // first 13 chars; the full text is kept in msg.
                    if (msg.length() > 13) {
                        msgText.setText(msg.substring(0, 13) + "...");
                        return;
                    } else
                        msgText.setText(msg);
                }
            }
            if (resultCode == OrdersGoodsAddressActivity.maxCount) {// 选址返回
                dismissLoadingLater();
                goodsAddressMap = (HashMap<String, Object>) data.getSerializableExtra("goodAds");
                if (goodsAddressMap.size() < 0)
                    return;
                // The picked address arrives under "item" in the returned map.
                goodsAddress = (GoodsAddressBean) goodsAddressMap.get("item");
                // A new address clears the previous delivery and pickup choice, so the pickup page
                // has to be used again.
                newDeliver = "";
                newDeliverName = "";
                shipCode = "";
                returnShipCode = "";
                // getTownId and getCountyId are turned into strings for the pickup page's
                // parameters.
                stageParams.put("townId", goodsAddress.getTownId().toString());
                stageParams.put("countyId", goodsAddress.getCountyId().toString());
                // Accounts whose saved loginId is 100 keep their deliveryType unchanged.
                if(prefs.getInt("loginId")!=100){
                    if(goodsAddress.getIsRegister().equals("1")){
                        deliveryType = "30";
                    }else{
                        deliveryType = "20";
                    }
                }

                Logger.debug("kwh", goodsAddress.getId());
                // Also moves addressId to the picked address and switches the address layouts.
                setGoodsAddress(goodsAddress);
            }
            // resultCode comes from UseCouponActivity; the returned map is empty when no coupon is
            // picked.
            if (resultCode == UseCouponActivity.resultCode) {// 优惠券返回
                dismissLoadingLater();
                couponMap = (HashMap<String, Object>) data.getSerializableExtra("coupon");
                CouponBean couponBean = new CouponBean();
                // An empty map means no coupon. The totals fall back to goodsSubtotal plus the
                // freight, and the return skips the scope request below.
                if (couponMap.size() <= 0) {
                    couponId = 0;
                    couponAmount = 0;
                    finalPrice = goodsSubtotal + freight;
                    couponText.setText("未使用");
                    discountText.setText("￥" + 0);
                    totalPriceText1.setText("￥" + new DecimalFormat("0.00").format(finalPrice));
                    totalPriceText2.setText("￥" + new DecimalFormat("0.00").format(finalPrice));
                    return;
                } else {
                    couponBean = (CouponBean) couponMap.get("item");
                    couponAmount = couponBean.getCouponAmount();
                    couponId = couponBean.getCouponId();
                    // Label and discount both show the amount with two decimals, e.g. 5 shows
                    // "已抵用5.00元".
                    couponText.setText("已抵用" + new DecimalFormat("0.00").format(couponBean.getCouponAmount()) + "元");
                    discountText.setText("￥" + new DecimalFormat("0.00").format(couponBean.getCouponAmount()));
                    // finalPrice (goods plus freight less the coupon) is floored at zero, so a
                    // subtotal of 30 with a 50 coupon shows 0.00.
                    finalPrice = AppUtils.subtract(goodsSubtotal + freight, couponBean.getCouponAmount());
                    if (finalPrice <= 0)
                        finalPrice = 0;
                    totalPriceText1.setText("￥" + new DecimalFormat("0.00").format(finalPrice));
                    totalPriceText2.setText("￥" + new DecimalFormat("0.00").format(finalPrice));
                }
                // Only reached with a coupon; asks for that coupon's scope with request code 2.
                Map<String, String> params = new HashMap<>();
                params.put("couponId", couponId + "");
                httpPresenter.load(ApiUrls.couponScopeListUrl, params, 256, true, 2);
            }
            // Pickup result: delivery code and name, stage id, postal address and area ids.
            if (resultCode == TakeTheirBean.THEIR_RESULT_CODE) {// 第三方取货
                dismissLoadingLater();
                newDeliverName = data.getStringExtra("deliverName");
                stageId = data.getIntExtra("stageId", 0);
                newDeliver = data.getStringExtra("deliver");
                yzAddress = data.getStringExtra("yzAddress");
                stageParams.put("countyId", data.getStringExtra("countyId"));
                stageParams.put("townId", data.getStringExtra("townId"));
                // the chosen way and pickup point go with the order
                shipCode = newDeliver;
                // stageId 0 sends an empty code and 7 sends "7".
                returnShipCode = stageId > 0 ? Integer.toString(stageId) : "";
            }
        }
    }

    /**
     * Shows a loading dialog with no text, then posts a SubmitOrdersDismissRunnable for this
     * activity 300 ms later; each result branch calls it first.
     */
    private void dismissLoadingLater() {
        LoadingDialog.show(this, "");
        new Handler().postDelayed(new SubmitOrdersDismissRunnable(this), 300);
    }

    public void loadOrderData() {
        // Request id 1 with the shared timeout; the reply goes to a SubmitOrdersCallback holding
        // this activity.
        RequestManager.getInstance().request(1, ApiUrls.goodsTransUrl, Constants.TIMEOUT_MILLIS, 0, true,
                new SubmitOrdersCallback(this));
    }


    /**
     * null shows the no-address layout; otherwise addressId takes the address id as a string and
     * its name, phone and full address are shown.
     */
    public void setGoodsAddress(GoodsAddressBean gab) {
        goodsAddress = gab;
        if (gab != null) {
            addressId = Integer.toString(gab.getId());// the order goes to the chosen address
            showView(addressLayout1);
            hideView(addressLayout2);
            nameText.setText(gab.getName());
            phoneText.setText(gab.getMobile());
            addressText.setText(gab.getFullAddress());
        } else {
            hideView(addressLayout1);
            showView(addressLayout2);
        }
    }

    public void setRegionName(String regionName) {
        // Empty names are ignored, so the last region name set is kept.
        if (!StringUtils.isEmpty(regionName)) {
            this.regionName = regionName;
        }
    }

    @Override
    public void onNetStateChanged(NetUtils.NetType netType) {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    protected void onDestroy() {

        // The base class is torn down first; the presenter is released after it.
        super.onDestroy();
        // The presenter is released only if initView created it.
        if (httpPresenter != null) {
            httpPresenter.release();
        }
    }

    public void showError(String msg) {

    }

    /**
     * Row views for goodsList; getItem returns null and getItemId returns 0, so rows are read only
     * by position.
     */
    private class GoodsListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return goodsList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused; a new one is inflated without a parent.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_submit_orders, null);
            }
            ImageView headImg = (ImageView) ViewFinder.findView(convertView, R.id.imv_suborder_headimg);
            TextView nameText = (TextView) ViewFinder.findView(convertView, R.id.tv_suborder_name);
            TextView priceText = (TextView) ViewFinder.findView(convertView, R.id.tv_suborder_price);
            TextView countText = (TextView) ViewFinder.findView(convertView, R.id.tv_suborder_count);
            TextView typeText = (TextView) ViewFinder.findView(convertView, R.id.tv_shopcarts_child_prodType);
            TextView specText = (TextView) ViewFinder.findView(convertView, R.id.tv_spec);

            RelativeLayout emsLayout = (RelativeLayout) ViewFinder.findView(convertView, R.id.ems_way_layout);
            // The delivery-way part of the row is hidden for every item.
            emsLayout.setVisibility(View.GONE);
            // Image path is the item's path and name plus "_small.jpg".
            ImageLoader.getInstance().displayImage("http://imgs.shop.example"+"/"+goodsList.get(position).getPath() + "/" + goodsList.get(position).getName() + "_small.jpg", headImg);
            nameText.setText(goodsList.get(position).getGoodName());
            // Double.toString is unformatted, so 12.5 shows "￥12.5", unlike the two-decimal totals
            // elsewhere.
            priceText.setText("￥"+Double.toString(goodsList.get(position).getGoodPrice()));
            countText.setText(Integer.toString(goodsList.get(position).getGoodNumber()));
            // Visibility is set in both branches because a recycled row may have had its spec
            // hidden.
            if (StringUtils.isEmpty(goodsList.get(position).getSpecValue())) {
                specText.setVisibility(View.GONE);
            } else {
                specText.setVisibility(View.VISIBLE);
                specText.setText(goodsList.get(position).getSpecValue());
            }
            return convertView;
        }
    }

    /**
     * 送货方式
     */
    class DeliveryWayListener implements AdapterView.OnItemSelectedListener {

        /**
         * Applies the delivery way picked in the spinner to freight, both totals and transStr.
         */
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Parsed from the fee string at the same position; a non-numeric fee throws
            // NumberFormatException.
            double deliveryFee = Double.parseDouble(deliveryFees.get(position));
            freightText.setText("￥" + new DecimalFormat("0.00").format(deliveryFee));
            freight = deliveryFee;
            // The shown total is the goods total plus the selected fee less a chosen coupon, so
            // 99.5 + 10 - 5 shows "￥104.50". Both total views get the same value.
            totalPriceText1.setText("￥"+new DecimalFormat("0.00")
                    .format(Double.valueOf(totalPrice)+deliveryFee-couponAmount));
            totalPriceText2.setText("￥"+new DecimalFormat("0.00")
                    .format(deliveryFee+Double.valueOf(totalPrice)-couponAmount));
            // Known names map to codes "0" to "3"; any other name is put into transStr as it is.
            String deliveryWay = deliveryWayNames.get(position);
            if(deliveryWay.equals("卖家承担")){
                deliveryWay="0";
            }else if(deliveryWay.equals("快递")){
                deliveryWay="1";
            }else if(deliveryWay.equals("平邮")){
                deliveryWay="2";
            }else if(deliveryWay.equals("EMS")){
                deliveryWay="3";
            }
            // "5_,7_" with 快递 at fee "10" gives "5_,7_1_10,".
            transStr=goodCartIds+deliveryWay+"_"+deliveryFees.get(position)+",";
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

}
