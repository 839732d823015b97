/*
 * Runs when the user confirms an address deletion dialog, sending the delete request for one
 * address.
 */
package net.wellarex.app.ui.activities;

import android.content.DialogInterface;

import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.GoodsAddressBean;

class GoodsAddressConfirmListener
        implements DialogInterface.OnClickListener {
    private final GoodsAddressActivity activity;
    private final int position;
    private final GoodsAddressBean bean;

    GoodsAddressConfirmListener(GoodsAddressActivity activity, int position, GoodsAddressBean bean) {
        this.activity = activity;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The position is stored on the activity before the request is sent, because the request
        // itself carries only the id parameters built from the bean.
        activity.pendingPosition = position;
        activity.presenter.load(ApiUrls.deleteAddressUrl, activity.buildIdParams(bean), 256, true, 3);
    }
}
