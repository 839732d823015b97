/*
 * Click handler for a frequently-bought row's remove button. It captures the adapter, the row's
 * bean and the adapter's item list, so that its callback can remove that bean after the delete
 * request succeeds.
 */
package net.wellarex.app.adapter;

import android.view.View;

import java.util.List;

import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.MyOftenBuyBean;
import net.wellarex.app.network.RequestManager;

class RemoveOftenBuyClickListener implements View.OnClickListener {
        final OftenBuyAdapter adapter;

        final MyOftenBuyBean.GoodsAppListBean bean;
        /**
         * This is the list instance returned by OftenBuyAdapter's getItems, so removing from it
         * changes what the adapter shows.
         */
        final List list;
        final int position;

        RemoveOftenBuyClickListener(OftenBuyAdapter adapter, MyOftenBuyBean.GoodsAppListBean bean, List list, int position ) {
                this.adapter = adapter;
                this.bean = bean;
                this.list=list;
                this.position=position;
        }

        @Override
        public void onClick(View v) {
                //删除常购
                RequestManager.getInstance().request(1, ApiUrls.deleteOftenGoodsUrl, 0, 0, true, new RemoveOftenBuyCallback(this));
        }
}
