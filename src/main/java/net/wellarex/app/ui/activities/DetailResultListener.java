package net.wellarex.app.ui.activities;

import net.wellarex.app.listener.ResultListener;
import net.wellarex.app.network.AppUtils;

/**
 * Hands a request result for the details page to showItem, with its request code.
 */
class DetailResultListener implements ResultListener {
    private final CommdityDetails details;

    DetailResultListener(CommdityDetails details) {
        this.details = details;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        details.showItem(result, requestCode);
    }

    @Override
    public void onFailure(String message) {
        AppUtils.showToast(details, message);
    }
}
