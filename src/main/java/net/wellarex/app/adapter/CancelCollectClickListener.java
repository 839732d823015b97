/*
 * Click handler for a favorite row's cancel button. It captures the adapter, the row's bean and
 * the adapter's item list, so that its callback can remove that exact bean once the request
 * succeeds.
 */
package net.wellarex.app.adapter;

import android.view.View;

import java.util.List;

import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.GoodsCollectListBean;
import net.wellarex.app.network.RequestManager;

class CancelCollectClickListener implements View.OnClickListener {
    final GoodsCollectAdapter adapter;

    final GoodsCollectListBean.OrderFormAppListBean bean;
    /**
     * This is the list instance returned by the adapter's getItems, so removing from it changes
     * what the adapter shows.
     */
    final List list;
    final int position;

    CancelCollectClickListener(GoodsCollectAdapter adapter, GoodsCollectListBean.OrderFormAppListBean bean, List list, int position ) {
        this.adapter = adapter;

        this.bean = bean;
        this.list=list;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        //取消收藏
        RequestManager.getInstance().request(1, ApiUrls.deleteFavoriteGoodsUrl, 0, 0, true, new CancelCollectCallback(this));
    }
}
