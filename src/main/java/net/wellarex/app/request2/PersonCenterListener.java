/*
 * Handles personal-center responses for a ReloadingMapLoader: an expired login hands control to
 * the loader's refresh, and any other body is parsed into a PersonCenterBean for the callback.
 */
package net.wellarex.app.request2;

import java.util.Map;

import net.wellarex.app.request3.HeaderProvider;
import net.wellarex.app.domain.PersonCenterBean;
import net.wellarex.app.network.GsonHelper;

import org.json.JSONObject;

class PersonCenterListener implements HeaderProvider {

    final ReloadingMapLoader loader;

    final Map params;

    final int requestCode;

    PersonCenterListener(ReloadingMapLoader loader, Map params, int requestCode) {
        this.loader = loader;
        this.params = params;
        this.requestCode = requestCode;
    }

    @Override
    public Map getHeaders() {
        return params;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            // Only a loginStatus of exactly "expire" counts as expired; any other value, or no
            // field, goes on to parsing, and the callback is not called on the expired path.
            if (obj.has("loginStatus") && "expire".equals(obj.getString("loginStatus"))) {
                loader.refresh();
            } else {
                PersonCenterBean info = GsonHelper.getInstance().fromJson(result, PersonCenterBean.class);
                loader.callback.onSuccess(requestCode, info);
            }
        } catch (Exception e) {
            // This catches a body that is not a JSON object, a Gson error, and exceptions thrown
            // by the callback or by refresh.
            loader.callback.onMessage(e.getMessage());
        }
    }

    @Override
    public void onFailure(String error) {
        loader.callback.onFailure(error);
    }
}
