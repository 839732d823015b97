/*
 * Opens CommActivity for a tapped order row, passing the order bean as Gson JSON text under the
 * "data" extra. The activity is started for result with request code 1. This needs the row's
 * context to be an Activity, because any other context makes the cast throw.
 */
package net.wellarex.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import net.wellarex.app.domain.MyOrderBean;
import net.wellarex.app.ui.activities.CommActivity;

class OpenDetailClickListener implements View.OnClickListener {
    final MyOrdersAdapter outer;
    final MyOrdersAdapter.OrderViewHolder holder;
    final MyOrderBean.OrderFormAppListBean bean;

    OpenDetailClickListener(MyOrdersAdapter outer, MyOrdersAdapter.OrderViewHolder holder, MyOrderBean.OrderFormAppListBean bean) {
        this.outer = outer;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.itemView.getContext(), CommActivity.class);
        intent.putExtra("data", new Gson().toJson(bean));
        ((Activity) holder.itemView.getContext()).startActivityForResult(intent, 1);
    }
}
