/*
 * Validates the return-logistics form before sending it. If neither company option is checked, or
 * the tracking code is empty, it shows a toast and returns with no request. Otherwise it sends the
 * request through RequestManager to the logistics URL. SubmitReturnCallback builds the parameters
 * and handles the reply.
 */
package net.wellarex.app.adapter;

import android.view.View;
import android.widget.RadioButton;

import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.network.StringUtils;

class SubmitReturnListener implements View.OnClickListener {
    final EmsPopupClickListener outer;
    final RadioButton rbFirst;
    final RadioButton rbSecond;

    SubmitReturnListener(EmsPopupClickListener outer, RadioButton rbFirst, RadioButton rbSecond) {
        this.outer = outer;
        this.rbFirst = rbFirst;
        this.rbSecond = rbSecond;
    }

    @Override
    public void onClick(View v) {
        if (!rbFirst.isChecked() && !rbSecond.isChecked()) {
            AppUtils.showToastNow(outer.holder.itemView.getContext(), "请选择物流公司");
            return;
        }
        if (StringUtils.isEmpty(outer.adapter.emsInput.getText().toString())) {
            AppUtils.showToastNow(outer.holder.itemView.getContext(), "请输入物流单号");
            return;
        }
        RequestManager.getInstance().request(1, ApiUrls.logisticsInfoUrl, 15 * 1000, 1, true, new SubmitReturnCallback(SubmitReturnListener.this));
    }
}
