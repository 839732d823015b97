/*
 * Click listener on the return entry that opens ActivityReturnList for the order on
 * OrderDetailCallback's activity. The order id is read at click time from activity.orderDetail,
 * which is the bean onSuccess stored.
 */
package net.wellarex.app.ui.activities;

import android.content.Intent;
import android.view.View;

class ReturnButtonListener implements View.OnClickListener {
    final OrderDetailCallback callback;

    ReturnButtonListener(OrderDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        Intent intentZ = new Intent(callback.activity.context, ActivityReturnList.class);
        intentZ.putExtra("orderId", callback.activity.orderDetail.getOrderFormApp().getOrder_id());
        callback.activity.context.startActivity(intentZ);
    }
}
