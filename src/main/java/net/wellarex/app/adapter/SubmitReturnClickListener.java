/*
 * Checks the return-shipping form before submitting it: a courier radio must be checked and the
 * tracking-number field must not be empty, or a toast says what is missing. Only when both hold
 * does it send the request, and SubmitReturnCallback2 builds the parameters from the same shared
 * state.
 */
package net.wellarex.app.adapter;

import android.view.View;
import android.widget.RadioButton;

import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.network.StringUtils;
import net.wellarex.app.api.Constants;

class SubmitReturnClickListener implements View.OnClickListener {
    final EmsDialogClickListener holder;
    final RadioButton returnRadio;
    final RadioButton exchangeRadio;

    SubmitReturnClickListener(EmsDialogClickListener holder, RadioButton returnRadio, RadioButton exchangeRadio) {
        this.holder = holder;
        this.returnRadio = returnRadio;
        this.exchangeRadio = exchangeRadio;
    }

    @Override
    public void onClick(View v) {
        if (!returnRadio.isChecked() && !exchangeRadio.isChecked()) {
            AppUtils.showToastNow(holder.holder.itemView.getContext(), "请选择物流公司");
        } else if (StringUtils.isEmpty(holder.outer.emsEdit.getText().toString())) {
            AppUtils.showToastNow(holder.holder.itemView.getContext(), "请输入物流单号");
        } else {
            // SubmitReturnCallback2 reads the order, tracking number and courier code through this
            // listener's holder when it builds the parameters.
            RequestManager.getInstance().request(1, ApiUrls.logisticsInfoUrl,
                    Constants.TIMEOUT_MILLIS, 1, true, new SubmitReturnCallback2(this));

        }
    }
}
