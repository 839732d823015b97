/*
 * Owns the favorite flag that the add and cancel callbacks share. The flag starts from the bean's
 * status, each click picks the request by it, and the chosen callback flips it after a handled
 * reply, so the next click sends the opposite request.
 */
package net.wellarex.app.ui.activities;

import android.view.View;

import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.domain.DetailGoodBean;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.api.Constants;

/**
 * Toggles the favorite state (add/cancel favorite) based on the current
 * favorite status.
 */
class FavoriteClickListener implements View.OnClickListener {
    final CommdityDetails details;
    final DetailGoodBean bean;
    /**
     * Not final: the callbacks write it, and onClick reads it.
     */
    boolean favorite;

    FavoriteClickListener(CommdityDetails details, DetailGoodBean bean) {
        this.details = details;
        this.bean = bean;
        this.favorite = bean.getGoodsObjectApp().isGoodsFavoriteStatus();
    }

    @Override
    public void onClick(View v) {
        if (favorite) {
            RequestManager.getInstance().request(1, ApiUrls.deleteFavoriteGoodsUrl,
                    0, 0, true, new CancelFavoriteCallback(this));
        } else {
            RequestManager.getInstance().request(1, ApiUrls.favoriteGoodsUrl,
                    Constants.TIMEOUT_MILLIS, 0, true, new AddFavoriteCallback(this));
        }
    }
}
