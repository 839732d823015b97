/*
 * Drives many order, address, payment and account screens through one request path. A screen calls
 * load with a URL, a parameter map, a page and a request type, and the presenter stores them
 * before asking its PostMapRequester to send the request. The requester is built with this
 * presenter as its callback. onSuccess reads the JSON reply and picks its work by the concrete
 * Activity class of context and by the stored requestType, then calls that screen's own methods or
 * the MessageView. Failed or unreadable replies show an empty state whose click listener re-sends
 * the stored request, and release cancels the requester and drops the view.
 */
package net.wellarex.app.f.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.domain.AddressPCCTBean;
import net.wellarex.app.domain.GoodsAddressBean;
import net.wellarex.app.domain.MyOrderBean;
import net.wellarex.app.domain.OrderBean;
import net.wellarex.app.domain.OrderDetailBean;
import net.wellarex.app.domain.OrdersDeliverWay;
import net.wellarex.app.domain.SubmitOrdersBean;
import net.wellarex.app.domain.TakeTheirBean;
import net.wellarex.app.domain.TrackPosBean;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.GsonHelper;
import net.wellarex.app.network.LoadingDialog;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.network.SessionUtil;
import net.wellarex.app.network.StringUtils;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.presenter.PagedCallback;
import net.wellarex.app.request2.PostMapRequester;
import net.wellarex.app.request3.ResultCallback;
import net.wellarex.app.ui.activities.AccountSecurityActivity;
import net.wellarex.app.ui.activities.AddressSelectActivity;
import net.wellarex.app.ui.activities.CommentOrderActivity;
import net.wellarex.app.ui.activities.LoginActivity;
import net.wellarex.app.ui.activities.OrderAddressSelectActivity;
import net.wellarex.app.ui.activities.OrderCommentActivity;
import net.wellarex.app.ui.activities.OrdersCancelProcessActivity;
import net.wellarex.app.ui.activities.OrdersDeliverWayActivity;
import net.wellarex.app.ui.activities.OrdersInfoNoActivity;
import net.wellarex.app.ui.activities.OrdersSearchActivity;
import net.wellarex.app.ui.activities.PayWayActivity;
import net.wellarex.app.ui.activities.SubmitOrdersActivity;
import net.wellarex.app.ui.activities.TakeTheirActivity;
import net.wellarex.app.ui.views.MessageView;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderPresenter implements ResultCallback, PagedCallback {
    private Context context;
    /**
     * Rebuilt on every failed reply: it first takes the server's "reason", may then be replaced
     * for a given screen, and is then toasted.
     */
    private String errorMessage = "";//错误信息
    MessageView view;
    private PrefsHelper preferences;
    /**
     * One map is reused for every OrdersSearchActivity result, so it is cleared and refilled each
     * time instead of being replaced.
     */
    private Map<String, Object> eventParams = new HashMap<>();
    PostMapRequester model;
    /**
     * Set by load before each request and read by onSuccess, so a reply is parsed according to the
     * type of the most recent load call.
     */
    private int requestType;
    /**
     * These hold the URL, params and page of the last load; onStart and both click listeners
     * re-send exactly these. They stay null and 0 until load first runs.
     */
    String requestUrl;
    Map params;
    int page;

    public OrderPresenter(Context context, MessageView view) {
        this.context = context;
        this.view = view;
        preferences = PrefsHelper.getInstance(this.context);
        // The requester receives this presenter, whose onSuccess, onFailure and onMessage take its
        // results.
        this.model = new PostMapRequester(this);
    }

    /**
     * The response must be a JSON string with a boolean "isSuccess". Any JSON exception, such as a
     * missing key or a wrong type, ends in the catch at the bottom, which shows it as onFailure
     * does.
     */
    @Override
    public void onSuccess(int msg_id, Object response) {
        view.showLoading();
        String s = (String) response;
        boolean success;
        Log.i("ssssss", "s" + s);
        try {
            JSONObject jsonObject = new JSONObject(s);
            success = jsonObject.getBoolean("isSuccess");
            if (success) {
                if (this.context instanceof AddressSelectActivity) {
                    List<AddressPCCTBean> list = new ArrayList<>();
                    // The address pickers read "value" as a region array. An empty array [] ends
                    // the walk and returns the selection, while, say, three entries become three
                    // AddressPCCTBean items for the next level.
                    JSONArray jsonArray = jsonObject.getJSONArray("value");
                    /*地址数组不为空说明还有下级 则*/
                    if (jsonArray.length() <= 0) {
                        ((AddressSelectActivity) context).returnSelectedRegion();
                    } else {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            list.add(GsonHelper.getInstance()
                                    .fromJson(jsonArray.getString(i), AddressPCCTBean.class));
                        }
                        ((AddressSelectActivity) context).showRegions(list);
                    }
                }
                // The same region walk as above, using this picker's returnResult and
                // onAddressesLoaded.
                if (this.context instanceof OrderAddressSelectActivity) {
                    List<AddressPCCTBean> list = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.getJSONArray("value");
                    /*地址数组不为空说明还有下级 则*/
                    if (jsonArray.length() <= 0) {
                        ((OrderAddressSelectActivity) context).returnResult();
                    } else {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            list.add(GsonHelper.getInstance()
                                    .fromJson(jsonArray.getString(i), AddressPCCTBean.class));
                        }
                        ((OrderAddressSelectActivity) context).onAddressesLoaded(list);
                    }
                }

                // A successful comment submission closes the screen with
                // OrderCommentActivity.RESULT_EMPTY and no data.
                if (this.context instanceof CommentOrderActivity) {
                    ((CommentOrderActivity) context).setResult(OrderCommentActivity.RESULT_EMPTY, null);
                    ((CommentOrderActivity) context).finish();
                }
                // After a password change the new password is saved and this screen closes.
                // LoginActivity then opens with "isCancleLogin" set, and only after that is the
                // session cleared.
                if (this.context instanceof AccountSecurityActivity) {
                    AppUtils.showToastNow(context,"修改成功");
                    ((AccountSecurityActivity) context).savePassword();
                    ((AccountSecurityActivity) context).finish();
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("isCancleLogin", true);
                    context.startActivity(intent);
                    SessionUtil.clear();
                }
                if (this.context instanceof OrderCommentActivity) {
                    if (jsonObject.getBoolean("isSuccess")) {
                        // Gson maps the whole reply text, not just "value", onto MyOrderBean, and
                        // its order-form list goes to the screen.
                        MyOrderBean myOrderBean = new Gson().fromJson(s, MyOrderBean.class);
                        Log.i("ssz", "aBean-----" + myOrderBean);
                        ((OrderCommentActivity) context).onOrdersLoaded(myOrderBean.getOrderFormAppList());
                    } else {
                        view.showStateWithAction(true, AppUtils.getString(R.string.common_empty_msg), null);
                    }
                }

                else if (this.context instanceof OrderCommentActivity) {
                    JSONObject data = jsonObject.getJSONObject("value");
                    JSONObject tradeVo = data.getJSONObject("tradeVo");
                    if (tradeVo == null) {
                        view.showStateWithAction(true, AppUtils.getString(R.string.common_empty_msg), null);
                    } else {
                        MyOrderBean myOrderBeans = GsonHelper.getInstance().fromJson(tradeVo.toString(), MyOrderBean.class);
                        ((OrderCommentActivity) context).onOrdersLoaded(myOrderBeans.getOrderFormAppList());
                    }
                }

                // Replies for SubmitOrdersActivity come in three shapes, chosen by requestType.
                // Type 2 gives a region-name string, SUBMIT_REQUEST_CODE gives the created orders,
                // and any other type gives the order preview under "value".
                if (context instanceof SubmitOrdersActivity) {
                    SubmitOrdersActivity activity = (SubmitOrdersActivity) context;
                    if (requestType == 2) {
                        String regionName = jsonObject.getString("value");
                        activity.setRegionName(regionName);
                        // Returning here skips every later step of onSuccess.
                        return;
                    } else if (requestType == SubmitOrdersActivity.SUBMIT_REQUEST_CODE) {
                        // goods_total_prices and the order_id of each orderFormAppList entry are
                        // required; a missing one throws into the catch and onFailure.
                        double d = jsonObject.getDouble("goods_total_prices");
                        StringBuffer stringBuffer=new StringBuffer();
                        JSONArray jsonArray = jsonObject.getJSONArray("orderFormAppList");
                        for (int i = 0; i < jsonArray.length(); i++)
                        {
                            JSONObject o = jsonArray.getJSONObject(i);
                            // Ids are joined with a trailing underscore, so orders "A1" and "B2"
                            // give "A1_B2_".
                            stringBuffer.append(o.getString("order_id")+"_");
                        }
                        String orderId=stringBuffer.toString();
                        Intent intent = new Intent(activity, PayWayActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("totalprice", Double.valueOf(d));
                        // optString gives "" when parent_order_id is absent, so the payment screen
                        // still opens.
                        intent.putExtra("parent_order_id", jsonObject.optString("parent_order_id"));
                        activity.startActivity(intent);
                        activity.finish();
                        // The dialog is dismissed and the "isOrder" preference is reset to false
                        // only after PayWayActivity has started and this screen has finished.
                        LoadingDialog.dismiss(activity);
                        PrefsHelper.getInstance(context).putBoolean("isOrder", false);
                        return;
                    }
                    // The preview needs value.addressPo, productList, totalPrice, coMap,
                    // cateIdList and a defaultAddress with integer provinceId, cityId and
                    // countyId; any missing key throws into the catch. An addressPo whose text is
                    // empty is not read as an address.
                    JSONObject value = jsonObject.getJSONObject("value");
                    if (!StringUtils.isEmpty(value.getString("addressPo"))) {
                        /*解析有地址之后的json数据*/
                        JSONObject addressJson = value.getJSONObject("addressPo");
                        GoodsAddressBean defaultAddress = GsonHelper.getInstance().fromJson(addressJson.toString(), GoodsAddressBean.class);
                    }
                    /*解析商品数组*/
                    JSONArray goodJsonArray = value.getJSONArray("productList");
                    JSONObject addressJson = value.getJSONObject("defaultAddress");
                    GoodsAddressBean result = new GoodsAddressBean();
                    result.setProvinceName(addressJson.getString("provinceName"));
                    result.setCityName(addressJson.getString("cityName"));
                    result.setCountyName(addressJson.getString("countyName"));
                    result.setProvinceId(addressJson.getInt("provinceId"));
                    result.setCityId(addressJson.getInt("cityId"));
                    result.setCountyId(addressJson.getInt("countyId"));
                    List<SubmitOrdersBean> submitOrdersBeanList = new ArrayList<>();
                    for (int i = 0; i < goodJsonArray.length(); i++) {
                        submitOrdersBeanList.add(GsonHelper.getInstance().fromJson(goodJsonArray.get(i).toString(), SubmitOrdersBean.class));
                    }

                    Map<String, String> addressMap = new HashMap<>();
                    addressMap.put("totalPrice", value.getString("totalPrice"));
                    addressMap.put("coMap", value.getString("coMap"));
                    addressMap.put("cateIdList", value.getString("cateIdList"));

                    /*解析分期的json数据*/
                    Map<String, String> stageMap = new HashMap<>();
                    // memStagePo is optional: when it is absent or its text is empty nothing is
                    // added. Its county and town entries are copied, as countyId and townId, only
                    // when present.
                    if (value.has("memStagePo")) {
                        if (value.getString("memStagePo").length() > 0) {
                            JSONObject stage = value.getJSONObject("memStagePo");
                            if (stage.has("county")) {
                                String county = stage.getString("county");
                                stageMap.put("countyId", county);
                            }
                            if (stage.has("town")) {
                                String town = stage.getString("town");
                                stageMap.put("townId", town);
                            }
                        }
                    }
                }

                // "value" is optional here: when it is missing or is not an array, the empty state
                // is shown instead of an exception being thrown.
                if (this.context instanceof TakeTheirActivity) {
                    JSONArray json = jsonObject.optJSONArray("value");
                    if (json == null) {
                        view.showStateWithAction(true, AppUtils.getString(R.string.common_empty_msg), null);
                    } else {
                        // SELECT_TOWN_CODE fills the town popup with AddressPCCTBean items, and
                        // SELECT_THEIR_CODE fills the stage list with TakeTheirBean items; any
                        // other type draws nothing.
                        if (requestType == TakeTheirBean.SELECT_TOWN_CODE) {
                            List<AddressPCCTBean> mList = new ArrayList<>();
                            for (int i = 0; i < json.length(); i++) {
                                AddressPCCTBean addressPCCTBean = GsonHelper.getInstance().fromJson(json.get(i).toString(), AddressPCCTBean.class);
                                mList.add(addressPCCTBean);
                            }
                            ((TakeTheirActivity) context).showTownPopup(mList);
                        }
                        if (requestType == TakeTheirBean.SELECT_THEIR_CODE) {
                            List<TakeTheirBean> mList = new ArrayList<>();
                            for (int i = 0; i < json.length(); i++) {
                                TakeTheirBean takeTheirsBean = GsonHelper.getInstance().fromJson(json.get(i).toString(), TakeTheirBean.class);
                                mList.add(takeTheirsBean);
                            }
                            ((TakeTheirActivity) context).showStageList(mList);
                        }
                    }
                }

                if (this.context instanceof PayWayActivity) {
                    // DEFAULT_STATE expects "value" as a string and passes it to startPayThread.
                    if (requestType == PayWayActivity.DEFAULT_STATE) {
                        String result = jsonObject.getString("value");
                        if (result == null) {
                            AppUtils.showToastNow(context,"支付宝存在问题，请联系客服！");
                        } else {
                            ((PayWayActivity) context).startPayThread(result);
                        }
                    }

                    // MODE_ONE needs a top-level "reason", a "wxPay" string and a "wxPayLists"
                    // array. wxPay holds JSON text, so it is parsed a second time into obj before
                    // both go to sendWechatPayReq.
                    if (requestType == PayWayActivity.MODE_ONE) {
                        Logger.debug("wxpay",jsonObject.toString());
                        JSONObject json = new JSONObject(jsonObject.toString());
                        String reason = json.getString("reason");
                        String content = json.getString("wxPay");
                        JSONArray array = json.getJSONArray("wxPayLists");
                        JSONObject obj = new JSONObject(content);
                        if (reason == null) {
                            AppUtils.showToastNow(context,"微信支付存在问题，请联系客服！");
                        } else {
                            ((PayWayActivity) context).sendWechatPayReq(obj, array);
                        }
                    }

                    if (requestType == PayWayActivity.MODE_TWO) {

                    }
                }

                // "value" is optional, but when present it must hold
                // tradeAndListOrderPo.orderItemVo and tradeTrackList. Their items become OrderBean
                // and TrackPosBean lists, which are passed together.
                if (context instanceof OrdersCancelProcessActivity) {
                    JSONObject orderData = jsonObject.optJSONObject("value");
                    if (orderData == null) {
                        view.showStateWithAction(true, AppUtils.getString(R.string.common_empty_msg), null);
                    } else {
                        JSONObject orderItemVo = orderData.getJSONObject("tradeAndListOrderPo");
                        List<OrderBean> mData = new ArrayList<>();
                        for (int i = 0; i < orderItemVo.getJSONArray("orderItemVo").length(); i++) {
                            OrderBean orderBean = GsonHelper.getInstance().fromJson(orderItemVo.getJSONArray("orderItemVo").get(i).toString(), OrderBean.class);
                            mData.add(orderBean);
                        }

                        JSONArray orderTrackVo = orderData.getJSONArray("tradeTrackList");
                        List<TrackPosBean> mTrackDatas = new ArrayList<>();
                        for (int i = 0; i < orderTrackVo.length(); i++) {
                            TrackPosBean trackPosBean = GsonHelper.getInstance().fromJson(orderTrackVo.get(i).toString(), TrackPosBean.class);
                            mTrackDatas.add(trackPosBean);
                        }
                        ((OrdersCancelProcessActivity) context).showOrderData(mData,mTrackDatas);
                    }
                }
                // Here "value" is required, unlike on the other screens. tradeAndListOrderPo
                // inside it may be absent, and then the empty state is shown.
                if (context instanceof OrdersInfoNoActivity) {
                    JSONObject value = jsonObject.getJSONObject("value");
                    JSONObject tradeAndListOrderPo = value.optJSONObject("tradeAndListOrderPo");
                    if (tradeAndListOrderPo == null) {
                        view.showStateWithAction(true, AppUtils.getString(R.string.common_empty_msg), null);
                    } else {
                        OrderDetailBean orderDetailBean = GsonHelper.getInstance().fromJson(tradeAndListOrderPo.toString(), OrderDetailBean.class);
                        ((OrdersInfoNoActivity) context).showOrderDetail(orderDetailBean);
                    }
                }

                if (this.context instanceof OrdersSearchActivity) {/*我的订单*/
                    JSONObject data = jsonObject.optJSONObject("value");
                    if (data == null) {
                        view.showStateWithAction(true, AppUtils.getString(R.string.common_empty_msg), null);
                    } else {
                        JSONArray array = data.getJSONArray("tradeList");
                        // Each trade is one order row, the item type of the activity's MyOrdersAdapter.
                        List<MyOrderBean.OrderFormAppListBean> myOrderBeans = new ArrayList<>();
                        eventParams.clear();
                        for (int i = 0; i < array.length(); i++) {
                            MyOrderBean.OrderFormAppListBean myOrderBean = GsonHelper.getInstance().fromJson(array.getString(i), MyOrderBean.OrderFormAppListBean.class);
                            myOrderBeans.add(myOrderBean);
                        }
                        eventParams.put("event_tag", msg_id);
                        // totalPage comes from value.queryBean.totalPages and event_tag echoes
                        // msg_id, so msg_id 5 with 4 pages gives {event_tag=5, totalPage=4}.
                        eventParams.put("totalPage", data.getJSONObject("queryBean").getInt("totalPages"));
                        ((OrdersSearchActivity) context).onSearchResult(myOrderBeans, eventParams);
                    }
                }

                // The whole "value" object maps onto OrdersDeliverWay; a missing value shows the
                // empty state.
                if (context instanceof OrdersDeliverWayActivity) {
                    JSONObject deliverData = jsonObject.optJSONObject("value");
                    if (deliverData == null) {
                        view.showStateWithAction(true, AppUtils.getString(R.string.common_empty_msg), null);
                    } else {
                        OrdersDeliverWay deliverWay = GsonHelper.getInstance().fromJson(deliverData.toString(), OrdersDeliverWay.class);
                        ((OrdersDeliverWayActivity) context).showDeliverWay(deliverWay);
                    }
                }
            } else {
                // optString gives "" when "reason" is absent; the screen checks below may
                // overwrite it.
                this.errorMessage = jsonObject.optString("reason");
                if (this.context instanceof CommentOrderActivity) {
                    this.errorMessage = "评价失败";
                }
                if (this.context instanceof AccountSecurityActivity) {
                    // getString, unlike optString above, throws on a missing reason, so these
                    // screens end in the catch and onFailure instead of a toast.
                    this.errorMessage = jsonObject.getString("reason");
                }
                if (this.context instanceof TakeTheirActivity) {
                    this.errorMessage = jsonObject.getString("reason");
                }
                if (this.context instanceof SubmitOrdersActivity) {
                    // Only a failed submission shows the server's reason and closes the loading
                    // dialog; every other request type on this screen gets a fixed message.
                    if (requestType == SubmitOrdersActivity.SUBMIT_REQUEST_CODE) {
                        errorMessage = jsonObject.getString("reason");
                        LoadingDialog.dismiss((Activity) context);
                    } else {
                        errorMessage = "参数错误，请返回!";
                    }
                }

                if (this.context instanceof PayWayActivity) {
                    if (requestType == PayWayActivity.DEFAULT_STATE) {

                    }
                    if (requestType == PayWayActivity.MODE_ONE) {

                    }
                    if (requestType == PayWayActivity.MODE_TWO) {

                    }
                    // The reason is read the same way for every PayWayActivity request type.
                    errorMessage = jsonObject.getString("reason");
                }

                // These two screens show an empty state instead of a toast. Any other screen
                // toasts errorMessage. If no branch above set it, the toast shows the server's
                // "reason", or "" if it is absent.
                if (this.context instanceof OrdersInfoNoActivity) {
                    view.showStateWithAction(true, AppUtils.getString(R.string.common_empty_msg), null);
                } else if (this.context instanceof OrdersSearchActivity) {
                    view.showStateWithAction(true, AppUtils.getString(R.string.common_empty_msg), null);
                } else {
                    AppUtils.showToastNow(context,errorMessage);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            // An answer that can't be read (a key missing, say) is shown as a failed request.
            onFailure(s);
        }

    }

    @Override
    public void onFailure(String result) {
        // Every failure shows the empty-state text together with a ReloadClickListener2, which
        // re-sends the last stored request.
        view.showStateOnce(true, AppUtils.getString(R.string.common_empty_msg), new ReloadClickListener2(this));
    }

    @Override
    public void onMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void onItemClick(View v, int pos, Object result) {

    }

    /**
     * Created along with the presenter and bound to it; a click re-sends the stored url, params
     * and page.
     */
    View.OnClickListener retryListener = new RetryClickListener2(this);

    @Override
    public void start() {

    }

    @Override
    public void onStart() {
        // Re-sends the last stored request without touching the view or requestType.
        model.request(requestUrl, params, page, true);
    }

    @Override
    public void load(String url, Map map, int pageIndex, boolean isRefresh, int type) {
        // The request is stored before it is sent, so retries and onStart can repeat it.
        requestUrl = url;
        params = map;
        page = pageIndex;
        view.showLoading();
        // A refresh also calls showState(true, "") on the view before the request goes out.
        if (isRefresh) {
            view.showState(true, "");
        }
        // requestType must be set before the request is sent, because onSuccess reads it when the
        // reply arrives.
        requestType = type;
        model.request(url, map, pageIndex, true);
    }

    @Override
    public void release() {
        // The requester is cancelled before the view reference is dropped.
        model.cancel();
        view = null;
    }


}
