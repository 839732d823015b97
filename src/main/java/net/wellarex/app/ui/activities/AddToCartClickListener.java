/*
 * Each click posts to the add-cart URL for DialogActivity. AddToCartCallback builds the parameters
 * from the activity's fields, then broadcasts and closes the dialog on success.
 */
package net.wellarex.app.ui.activities;

import android.view.View;

import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.network.RequestManager;
import net.wellarex.app.api.Constants;

/**
 * Posts the add-to-cart request of DialogActivity through RequestManager.
 */
class AddToCartClickListener implements View.OnClickListener {
	DialogActivity activity;
	AddToCartClickListener(DialogActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		RequestManager.getInstance().request(1,
				ApiUrls.addCartGoodsUrl,  Constants.TIMEOUT_MILLIS,
				296, true, new AddToCartCallback(this));
	}
}
