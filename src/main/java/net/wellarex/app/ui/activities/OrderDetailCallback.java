/*
 * Fetches one order and fills OrderDetailActivity with it. getHeaders supplies the request
 * parameters, which are the order id wrapped as a one-element JSON array under inputJsonStr.
 * onSuccess parses the answer with Gson into activity.orderDetail. It then writes amounts, status,
 * contact details, store, pay way, time and the goods adapter into the activity's views before
 * closing the loading dialog. onFailure is also reached when the answer carries no order; it
 * closes that dialog and shows a toast. The activity's views and context must exist before either
 * callback runs, because both write to them directly.
 */
package net.wellarex.app.ui.activities;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.wellarex.app.domain.OrderDetailBean;

import org.json.JSONException;
import org.json.JSONObject;

class OrderDetailCallback implements net.wellarex.app.request3.HeaderProvider {
    final OrderDetailActivity activity;
    final String orderId;

    OrderDetailCallback(OrderDetailActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public Map getHeaders() {
        // Parameter map for the request. If building the JSON throws, the exception is only
        // printed and the map is returned empty.
        Map paramsMap = new HashMap<>();
        try {
            JSONObject inputJsonObj = new JSONObject();
            inputJsonObj.put("id", orderId);
            // The object is wrapped in brackets, so an order id of 123 is sent as inputJsonStr
            // [{"id":"123"}].
            paramsMap.put("inputJsonStr", "[" + inputJsonObj.toString() + "]");
            Log.i("abc", "inputJsonStr" + inputJsonObj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paramsMap;
    }

    @Override
    public void onSuccess(String response) {
        Gson gson = new Gson();
        // The parsed bean is stored on the activity before anything else, so ReturnButtonListener
        // and the code below read the same object.
        activity.orderDetail = gson.fromJson(response, OrderDetailBean.class);
        // A refused answer (an order gone, say) holds no order: nothing is filled, and it is told.
        if (activity.orderDetail.getOrderFormApp() == null) {
            onFailure(response);
            return;
        }
        activity.orderNumberText.setText(orderId);
        // All money labels use DecimalFormat "0.00", so a ship price of 5 shows as ￥5.00.
        activity.otherMoneyText.setText("￥"
                + new DecimalFormat("0.00").format(activity.orderDetail
                .getOrderFormApp().getShip_price()));
        // The goods amount is derived rather than read: a total of 25.5 minus a ship price of 5
        // shows ￥20.50.
        activity.shopMoneyText.setText("￥"
                + new DecimalFormat("0.00").format(activity.orderDetail
                .getOrderFormApp().getTotal_price() - activity.orderDetail
                .getOrderFormApp().getShip_price()));
        activity.payMoneyText.setText("￥"
                + new DecimalFormat("0.00").format(activity.orderDetail
                .getOrderFormApp().getTotal_price()));
        // The return entry is shown and wired only when the order allows returns. Otherwise its
        // visibility stays as the layout set it.
        if (activity.orderDetail.getOrderFormApp().isGoodsIsReturn()) {
            activity.returnLayout.setVisibility(View.VISIBLE);
            activity.returnLayout.setOnClickListener(new ReturnButtonListener(this));
        }
        activity.totalMoneyText.setText("￥"
                + new DecimalFormat("0.00").format(activity.orderDetail
                .getOrderFormApp().getTotal_price()));
        // Known status codes map to fixed labels. Any other code, such as 44, falls to the default
        // branch and leaves the previous text.
        switch (activity.orderDetail.getOrderFormApp().getOrder_status()) {
            case 0:
                activity.orderStateText.setText("已取消");
                break;
            case 10:
                activity.orderStateText.setText("待付款");
                break;
            case 15:
                activity.orderStateText.setText("线下支付待审核");
                break;
            case 16:
                activity.orderStateText.setText("货到付款待发货");
                break;
            case 20:
                activity.orderStateText.setText("已付款");
                break;
            case 30:
                activity.orderStateText.setText("已发货");
                break;
            case 40:
                activity.orderStateText.setText("已收货");
                break;
            case 41:
                activity.orderStateText.setText("退款完成");
                break;
            case 42:
                activity.orderStateText.setText("待卖家确认取消订单");
                break;
            case 43:
                activity.orderStateText.setText(" 退款处理中");
                break;
            case 45:
                activity.orderStateText.setText("申请退货");
                break;
            case 46:
                activity.orderStateText.setText("待配送");
                break;
            case 47:
                activity.orderStateText.setText("退货完成,等待退款");
                break;
            case 48:
                activity.orderStateText.setText("卖家拒绝退货");
                break;
            case 49:
                activity.orderStateText.setText("卖家退货失败");
                break;
            case 50:
                activity.orderStateText.setText("已完成,已评价");
                break;
            case 60:
                activity.orderStateText.setText("已结束");
                break;
            default:
                break;
        }
        // The content is revealed only after every header field above is set.
        activity.scrollView.setVisibility(View.VISIBLE);
        activity.infoLayout.setVisibility(View.VISIBLE);
        // Name, phone and address come from stored preferences under realName1, telePhone and
        // address, not from the order response.
        activity.dataHelper = net.wellarex.app.network.PrefsHelper.getInstance(activity);
        String realName = activity.dataHelper.getString("realName1");
        activity.nameText.setText(realName);
        String telePhone = activity.dataHelper.getString("telePhone");
        activity.phoneText.setText(telePhone);
        String address = activity.dataHelper.getString("address");
        activity.addressText.setText(address);
        // Only the first store's name is shown. An empty store list leaves the label as it is.
        if (!activity.orderDetail.getOrderFormApp().getStoreAppList().isEmpty()) {
            activity.shopOwnerText
                    .setText("供货商: "
                            + activity.orderDetail.getOrderFormApp().getStoreAppList()
                            .get(0).getStore_name());
        }
        // The pay way codes alipay, wxpay, yjf and outline get labels. A null or any other code
        // makes the label INVISIBLE, which keeps its space in the layout.
        if (activity.orderDetail.getOrderFormApp().getPay_way() != null) {
            if (activity.orderDetail.getOrderFormApp().getPay_way()
                    .equals("alipay")) {
                activity.payWayText.setText("支付宝");

            } else if (activity.orderDetail.getOrderFormApp().getPay_way()
                    .equals("wxpay")) {

                activity.payWayText.setText("微信支付");

            } else if (activity.orderDetail.getOrderFormApp().getPay_way()
                    .equals("yjf")) {

                activity.payWayText.setText("易极付");

            } else if (activity.orderDetail.getOrderFormApp().getPay_way()
                    .equals("outline")) {
                activity.payWayText.setText("线下支付");
            } else {
                activity.payWayText.setVisibility(View.INVISIBLE);
            }
        } else {
            activity.payWayText.setVisibility(View.INVISIBLE);
        }
        SimpleDateFormat  simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss ");
        // addTime is turned into a Long and formatted as milliseconds since the epoch in the
        // device's default time zone. Note that the pattern ends with a space.
        String orderTime = simpleDateFormat.format(Long.valueOf(activity.orderDetail
                .getOrderFormApp().getAddTime()));
        activity.orderTimeText.setText(orderTime);

        // GoodsCartAdapter is an inner class of the activity, so it is created through the
        // activity instance.
        activity.goodsAdapter = activity.new GoodsCartAdapter();
        activity.listView.setAdapter(activity.goodsAdapter);
        activity.goodsAdapter.notifyDataSetChanged();
        List<OrderDetailBean.OrderFormAppBean.GoodsCartAppListBean> list = new ArrayList<>();
        List<OrderDetailBean.OrderFormAppBean.GoodsCartAppListBean> goodsCartAppList = activity.orderDetail.getOrderFormApp().getGoodsCartAppList();
        // Each goods line adds count × price to activity.totalAmount. For example, counts 2 and 1
        // at prices 9.5 and 3 add 22.0. The field is added to here, never reset.
        for (int i = 0; i < goodsCartAppList.size(); i++) {
            double onePrice = goodsCartAppList.get(i).getCount() * goodsCartAppList.get(i).getPrice();
            activity.totalAmount += onePrice;
        }
        // The loading dialog is closed only after the views are filled. The cast requires context
        // to be an Activity.
        net.wellarex.app.network.LoadingDialog.dismiss((Activity) activity.context);
        try {
            // The raw response is parsed again only for its success flag. A false flag shows a
            // toast even though the views are already filled, and a missing key is only printed.
            JSONObject jsonObject = new JSONObject(response);
            boolean isSuccess = jsonObject.getBoolean("success");
            if (!isSuccess) {
                net.wellarex.app.network.AppUtils.showToast
                        (activity.context, "数据请求失败！");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String error) {
        // Dismiss and toast happen together whether the network failed or onSuccess passed on an
        // answer without an order.
        net.wellarex.app.network.LoadingDialog.dismiss((Activity) activity.context);
        net.wellarex.app.network.AppUtils.showToast(activity.context, "数据请求失败！");
    }
}
