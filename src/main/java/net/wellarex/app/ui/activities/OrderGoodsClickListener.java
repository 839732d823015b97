package net.wellarex.app.ui.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.wellarex.app.domain.MyOrderBean;

/**
 * 订单里面商品的点击
 */
class OrderGoodsClickListener implements AdapterView.OnItemClickListener {
    final OrdersInfoNoActivity activity;

    OrderGoodsClickListener(OrdersInfoNoActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the commodity detail screen of the tapped row's goods. The detail screen reads the
     * user's area itself.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.context,CommdityDetails.class);
        MyOrderBean.OrderFormAppListBean.GoodsCartAppListBean goods = (MyOrderBean.OrderFormAppListBean.GoodsCartAppListBean) parent.getItemAtPosition(position);
        intent.putExtra("itemId", String.valueOf(goods.getGoodsApp().getGoods_id()));
        activity.startActivity(intent);
    }
}
