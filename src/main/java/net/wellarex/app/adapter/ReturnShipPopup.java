/*
 * Drives the return-shipping popup for one order in two steps. getHeaders builds a lookup request
 * with an empty tracking number and courier id "0". When that succeeds, onSuccess creates and
 * shows the popup, dims the activity window, wires the back button and the exchange radio, and
 * fills the form from the server's stored return_shipCode and return_ec_id. All popup state
 * (popupWindow, popupParams, display, emsEdit, selectedId, lastClickTime) lives on holder.outer,
 * so DismissClickListener, PopupDismissListener2, ReturnTypeCheckListener and
 * SubmitReturnCallback2 all work on the same objects.
 */
package net.wellarex.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.R;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.request3.HeaderProvider;

import org.json.JSONException;
import org.json.JSONObject;

class ReturnShipPopup implements HeaderProvider {

    final EmsDialogClickListener holder;
    final View contentView;
    final RadioButton returnRadio;
    final RadioButton exchangeRadio;
    final Button submitButton;
    final TextView hintView;

    ReturnShipPopup(EmsDialogClickListener holder, View contentView, RadioButton returnRadio, RadioButton exchangeRadio, Button submitButton, TextView hintView) {
        this.holder = holder;
        this.contentView = contentView;
        this.returnRadio = returnRadio;
        this.exchangeRadio = exchangeRadio;
        this.submitButton = submitButton;
        this.hintView = hintView;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        JSONObject json = new JSONObject();
        // The shared prefs field is assigned before regionId is read from it;
        // SubmitReturnCallback2 later reads the same field.
        holder.outer.prefs = PrefsHelper.getInstance(holder.holder.itemView.getContext());

        try {
            json.put("order_id", String.valueOf(holder.orderBean.getOrder_id()));
            Log.i("ssz", String.valueOf(holder.orderBean.getOrder_id()));
            json.put("return_shipCode", "");
            json.put("return_ec_id", "0");
            json.put("area_id", holder.outer.prefs.getString("regionId"));
            // The single order object is wrapped in brackets, so inputJsonStr carries a
            // one-element JSON array.
            params.put("inputJsonStr", "[" + json.toString() + "]");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public void onSuccess(String tag) {
        // The popup is built only once the lookup succeeds; passing true makes it focusable, so
        // emsEdit can take typing.
        holder.outer.popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        holder.outer.popupWindow.setBackgroundDrawable(holder.holder.itemView.getContext().getResources().getDrawable(R.color.white));
        final WindowManager windowManager = (WindowManager) holder.holder.itemView.getContext().getSystemService(Context.WINDOW_SERVICE);
        holder.outer.display = windowManager.getDefaultDisplay();

        holder.outer.popupParams = ((Activity) holder.holder.itemView.getContext()).getWindow().getAttributes();
        // Dims the whole activity to 30% opacity while the popup is open; PopupDismissListener2,
        // registered next, sets it back to 1.0 on dismiss.
        holder.outer.popupParams.alpha = 0.3f;
        ((Activity) holder.holder.itemView.getContext()).getWindow().setAttributes(holder.outer.popupParams);
        holder.outer.popupWindow.setOnDismissListener(new PopupDismissListener2(this));
        // Width is the display width less 50 px, e.g. 1080 - 50 = 1030, and the popup is centred
        // on screen.
        holder.outer.popupWindow.setWidth(holder.outer.display.getWidth() - 50);
        holder.outer.popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);

        ImageButton retuenBack = (ImageButton) contentView.findViewById(R.id.ems_back_btn);
        retuenBack.setOnClickListener(new DismissClickListener(this));

        // returnRadio starts checked, so lastClickTime starts at 30. The exchange listener is
        // attached afterwards, so this first check does not reach it.
        returnRadio.setChecked(true);
        holder.outer.lastClickTime = returnRadio.isChecked() ? 30L : 29L;
        exchangeRadio.setOnCheckedChangeListener(new ReturnTypeCheckListener(this));

        // The popup is already showing before the response is parsed, so an isSuccess of false or
        // invalid JSON leaves it open and editable with returnRadio checked.
        try {
            JSONObject object = new JSONObject(tag);

            boolean isSuccess = object.getBoolean("isSuccess");
            if (isSuccess) {
                holder.outer.emsEdit.setText(object.getJSONObject("orderFormApp").getString("return_shipCode"));
                holder.outer.selectedId = Long.valueOf(object.getJSONObject("orderFormApp").getString("return_ec_id"));
                // When the server already holds code 29 or 30, the form turns view-only: new
                // title, submit hidden, radios and tracking field locked.
                if (holder.outer.selectedId == 29 || holder.outer.selectedId == 30) {
                    holder.outer.emsTitle.setText("查看物流");
                    submitButton.setVisibility(View.GONE);
                    returnRadio.setClickable(false);
                    exchangeRadio.setClickable(false);
                    holder.outer.emsEdit.setFocusable(false);
                    hintView.setVisibility(View.INVISIBLE);
                }

                // The stored code picks the radio. Checking exchangeRadio for 29 also sets
                // lastClickTime to 29 through the listener attached above; any other code leaves
                // returnRadio checked.
                if (holder.outer.selectedId == 30) {
                    returnRadio.setChecked(true);
                } else if (holder.outer.selectedId == 29) {
                    exchangeRadio.setChecked(true);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String tag) {

    }
}
