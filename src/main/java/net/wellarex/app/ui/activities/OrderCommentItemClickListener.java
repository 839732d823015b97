/*
 * Opens the review screen for a tapped order and stores the tapped row's position on the order
 * comment screen.
 */
package net.wellarex.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.wellarex.app.adapter.OrderCommentAdapter;
import net.wellarex.app.domain.MyOrderBean;

class OrderCommentItemClickListener
        implements OrderCommentAdapter.OnCommentClickListener {
    private final OrderCommentActivity activity;

    OrderCommentItemClickListener(OrderCommentActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onCommentClick(View v, int position, MyOrderBean.OrderFormAppListBean item) {
        // The position is stored on the activity before the review screen opens, since the launch
        // itself carries only the order.
        this.activity.removedPosition = position;
        Intent intent = new Intent(this.activity, CommentOrderActivity.class);
        // The review screen reads the order as JSON under "data".
        intent.putExtra("data", new com.google.gson.Gson().toJson(item));
        // RESULT_UPDATED is passed as the request code, so the activity's onActivityResult
        // receives that value as requestCode.
        this.activity.startActivityForResult(intent, OrderCommentActivity.RESULT_UPDATED);
    }
}
