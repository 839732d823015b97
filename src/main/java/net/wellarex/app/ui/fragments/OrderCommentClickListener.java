/*
 * Opens the comment-writing screen for a tapped order. It passes the order form serialized to JSON
 * with Gson and waits for a result.
 */
package net.wellarex.app.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.wellarex.app.adapter.OrderCommentAdapter;
import net.wellarex.app.domain.MyOrderBean;
import net.wellarex.app.ui.activities.CommentOrderActivity;
import net.wellarex.app.ui.activities.OrderCommentActivity;

class OrderCommentClickListener implements OrderCommentAdapter.OnCommentClickListener {
    final OrdersCommentFragment owner;

    OrderCommentClickListener(OrdersCommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCommentClick(View view, int groupPosition, MyOrderBean.OrderFormAppListBean orderFormAppList) {
        // Stored on the fragment before launching, because the result is delivered to the fragment
        // later and not to this listener.
        owner.position = groupPosition;
        Intent intent = new Intent(owner.context, CommentOrderActivity.class);
        Bundle bundle = new Bundle();
        // Key "data" (the order as JSON) is the one the receiving activity reads.
        bundle.putString("data", new com.google.gson.Gson().toJson(orderFormAppList));
        intent.putExtras(bundle);
        // The request code is OrderCommentActivity.RESULT_UPDATED, so the fragment's result
        // handling must compare against that constant.
        owner.startActivityForResult(intent, OrderCommentActivity.RESULT_UPDATED);
    }
}
