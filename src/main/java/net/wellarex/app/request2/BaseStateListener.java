/*
 * Handles responses for BaseStateRequester. It supplies the request's parameter map as the headers
 * and parses the response into a BaseStateBean, which goes to the requester's callback tagged with
 * the original request code.
 */
package net.wellarex.app.request2;

import java.util.Map;

import net.wellarex.app.request3.HeaderProvider;
import net.wellarex.app.domain.BaseStateBean;
import net.wellarex.app.R;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.GsonHelper;
import net.wellarex.app.network.log.Logger;

class BaseStateListener implements HeaderProvider {

    final BaseStateRequester requester;
    final Map params;
    final int requestCode;

    BaseStateListener(BaseStateRequester requester, Map params, int requestCode) {
        this.requester = requester;
        this.params = params;
        this.requestCode = requestCode;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Returns the caller's map unchanged, so a null map gives null headers.
        return params;
    }

    @Override
    public void onSuccess(String result) {
        // Parse errors are logged and reported to the caller through onFailure.
        BaseStateBean info;
        try {
            info = GsonHelper.getInstance().fromJson(result, BaseStateBean.class);
        } catch (Exception e) {
            Logger.error(e);
            // The user-facing request_fail string is reported in place of the exception text.
            requester.callback.onFailure(AppUtils.getString(R.string.request_fail));
            return;
        }
        requester.callback.onSuccess(requestCode, info);
    }

    @Override
    public void onFailure(String error) {
        requester.callback.onFailure(error);
    }
}
