/*
 * Fetches an order's saved return-shipping record and, when the reply arrives, builds and shows a
 * centred popup for the return logistics details. getHeaders supplies the request parameters.
 * onSuccess creates the PopupWindow, dims the host Activity window and stores the window, display
 * and window attributes on the page's adapter, where the close and dismiss listeners reach them.
 * It then wires the radio buttons. When the reply holds a saved company id of 29 or 30, it fills
 * in the tracking code and locks the form so it can only be viewed.
 */
package net.wellarex.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.request3.HeaderProvider;

import org.json.JSONException;
import org.json.JSONObject;

class LogisticsPopup implements HeaderProvider {
    final EmsPopupClickListener parentPage;
    final View popupView;
    final RadioButton rbFirst;
    final RadioButton rbSecond;
    final Button btnViewLogistics;
    final TextView tvHint;

    LogisticsPopup(EmsPopupClickListener parentPage, View popupView, RadioButton rbFirst, RadioButton rbSecond, Button btnViewLogistics, TextView tvHint) {
        this.parentPage = parentPage;
        this.popupView = popupView;
        this.rbFirst = rbFirst;
        this.rbSecond = rbSecond;
        this.btnViewLogistics = btnViewLogistics;
        this.tvHint = tvHint;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The parameters are one JSON object wrapped in a one-element array string under
        // inputJsonStr. This request sends an empty ship code and id 0, while the submit request
        // sends the typed code and the chosen id.
        Map<String, String> maps = new HashMap<String, String>();
        JSONObject obj = new JSONObject();
        try {
            obj.put("order_id", String.valueOf(parentPage.orderBean.getOrder_id()));
            obj.put("return_shipCode", "");
            obj.put("return_ec_id", "0");
            obj.put("area_id", parentPage.adapter.prefs.getString("regionId"));
            maps.put("inputJsonStr", "[" + obj.toString() + "]");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return maps;
    }

    @Override
    public void onSuccess(String t) {
        // A new window is created on each success and replaces any earlier one on the adapter.
        // Focusable true lets the tracking-number field take typing.
        parentPage.adapter.popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        parentPage.adapter.popupWindow.setBackgroundDrawable(parentPage.holder.itemView.getContext().getResources().getDrawable(R.color.white));
        WindowManager wm = (WindowManager) parentPage.holder.itemView.getContext().getSystemService(Context.WINDOW_SERVICE);
        parentPage.adapter.display = wm.getDefaultDisplay();
        parentPage.adapter.popupLayoutParams = ((Activity) parentPage.holder.itemView.getContext()).getWindow().getAttributes();
        // Alpha 0.3 dims the whole Activity while the popup is open. PopupDismissListener writes 1
        // back into this same stored attributes object, so it must be set before the window can be
        // dismissed.
        parentPage.adapter.popupLayoutParams.alpha = 0.3f;
        ((Activity) parentPage.holder.itemView.getContext()).getWindow().setAttributes(parentPage.adapter.popupLayoutParams);
        //添加pop窗口关闭事件
        parentPage.adapter.popupWindow.setOnDismissListener(new PopupDismissListener(LogisticsPopup.this));
        // The width is the screen width minus 50 pixels, so a 1080-pixel display gives a
        // 1030-pixel popup.
        parentPage.adapter.popupWindow.setWidth(parentPage.adapter.display.getWidth() - 50);
        //设置窗口在屏幕中央
        parentPage.adapter.popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        // 关闭窗口
        ImageButton btnBack = (ImageButton) popupView.findViewById(R.id.ems_back_btn);
        btnBack.setOnClickListener(new CloseClickListener(LogisticsPopup.this));
        // rbFirst was just checked, so the ternary yields 30 here. The listener attached to
        // rbSecond next keeps pendingTime matched to later taps.
        rbFirst.setChecked(true);
        // express company id: 30 for the first option, 29 for the second
        parentPage.adapter.pendingTime = rbFirst.isChecked() ? 30 : 29;
        rbSecond.setOnCheckedChangeListener(new ReturnTypeListener(LogisticsPopup.this));
        try {
            JSONObject data = new JSONObject(t);
            if (data.getBoolean("isSuccess")) {
                parentPage.adapter.emsInput.setText(data.getJSONObject("orderFormApp").getString("return_shipCode"));
                // Long.valueOf parses the id text. Any id other than 29 or 30, such as 0, leaves
                // the form editable.
                parentPage.adapter.lastClickedId = Long.valueOf(data.getJSONObject("orderFormApp").getString("return_ec_id"));
                // A saved id of 29 or 30 makes the popup view-only: the submit button and hint are
                // hidden, and the radios and code field stop taking input.
                if (parentPage.adapter.lastClickedId == 29 || parentPage.adapter.lastClickedId == 30) {
                    parentPage.adapter.emsTitle.setText("查看物流");
                    btnViewLogistics.setVisibility(View.GONE);
                    rbFirst.setClickable(false);
                    rbSecond.setClickable(false);
                    parentPage.adapter.emsInput.setFocusable(false);
                    tvHint.setVisibility(View.INVISIBLE);
                }
                // Checking the saved option restores the choice. For 29, checking rbSecond runs
                // ReturnTypeListener when it changes rbSecond's state, setting pendingTime to 29
                // to match.
                if (parentPage.adapter.lastClickedId == 30) {
                    rbFirst.setChecked(true);
                } else if (parentPage.adapter.lastClickedId == 29) {
                    rbSecond.setChecked(true);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed request builds no popup, since the window is created only in onSuccess.
     */
    @Override
    public void onFailure(String s) {

    }
}
