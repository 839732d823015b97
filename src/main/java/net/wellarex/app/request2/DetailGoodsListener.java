/*
 * Handles responses for DetailGoodsRequester by parsing them into a DetailGoodBean and passing it
 * to the callback with the request code; no extra headers are sent.
 */
package net.wellarex.app.request2;

import java.util.Map;

import net.wellarex.app.request3.HeaderProvider;
import net.wellarex.app.domain.DetailGoodBean;
import net.wellarex.app.network.GsonHelper;

class DetailGoodsListener implements HeaderProvider {

    final DetailGoodsRequester requester;
    final int requestCode;

    DetailGoodsListener(DetailGoodsRequester requester, int requestCode) {
        this.requester = requester;
        this.requestCode = requestCode;
    }

    @Override
    public Map getHeaders() {
        return null;
    }

    @Override
    public void onSuccess(String result) {
        // The try also covers callback.onSuccess, so an exception thrown by the callback is
        // reported through onMessage as well.
        try {
            DetailGoodBean goodInfo = GsonHelper.getInstance().fromJson(result,
                    DetailGoodBean.class);
            requester.callback.onSuccess(requestCode, goodInfo);
        } catch (Exception e) {
            requester.callback.onMessage(e == null ? "" : e.getMessage());
        }
    }

    @Override
    public void onFailure(String error) {
        requester.callback.onFailure(error);
    }
}
