/*
 * Opens the goods detail page for a tapped item in the order detail's goods list, adding the goods
 * id and the stored area id to the activity's extras.
 */
package net.wellarex.app.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import net.wellarex.app.domain.OrderDetailBean;
import net.wellarex.app.network.log.Logger;

class OrderDetailGoodsItemClickListener
        implements AdapterView.OnItemClickListener {
    private final OrderDetailActivity activity;

    OrderDetailGoodsItemClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.logDebug("到商品详情");
        Bundle extras = this.activity.extras;
        // The activity's extras bundle is reused, or created and stored back when null, so keys
        // put here stay on the activity for later opens.
        if (extras == null) {
            extras = new Bundle();
            this.activity.extras = extras;
        }
        // The adapter item is cast to GoodsCartAppListBean, and its nested goods object supplies
        // the id.
        OrderDetailBean.OrderFormAppBean.GoodsCartAppListBean item = (OrderDetailBean.OrderFormAppBean.GoodsCartAppListBean) this.activity.goodsAdapter.getItem(position);
        extras.putString("itemId", String.valueOf(item.getGoodsApp().getGoods_id()));
        // The area id is read from dataHelper under the key usrAreaId and passed on as userAreaId.
        extras.putString("userAreaId", this.activity.dataHelper.getString("usrAreaId"));
        this.activity.startPage(CommdityDetails.class, extras);
    }
}
