package net.wellarex.app.ui.activities;

import android.os.Bundle;

import java.util.Map;

import net.wellarex.app.domain.DetailBean;
import net.wellarex.app.network.GsonHelper;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.request3.HeaderProvider;

/**
 * Reads the product's DetailBean (detail pictures, parameters, spec choices) into the details
 * page's valueEntity and hands it to the detail tab under "value".
 */
class ProductDetailCallback implements HeaderProvider {
    private final CommdityDetails details;

    ProductDetailCallback(CommdityDetails details) {
        this.details = details;
    }

    @Override
    public Map<String, String> getHeaders() {
        return null;
    }

    @Override
    public void onSuccess(String response) {
        try {
            DetailBean bean = GsonHelper.getInstance().fromJson(response, DetailBean.class);
            // A failed answer keeps the previous value, so the tabs show what they showed.
            if (bean != null && bean.isSuccess() && bean.getValue() != null) {
                details.valueEntity = bean.getValue();
                Bundle bundle = new Bundle();
                bundle.putSerializable("value", details.valueEntity);
                details.fragmentBundle = bundle;
                details.detailFragment.showDetailPics(bundle);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void onFailure(String errorMessage) {
    }
}
