package net.wellarex.app.request2;

import java.util.Map;

import net.wellarex.app.request3.HeaderProvider;
import net.wellarex.app.domain.BaseStateBean;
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
        return params;
    }

    @Override
    public void onSuccess(String result) {
        // Parse errors are only logged. The caller then gets neither onSuccess nor onMessage.
        try {
            BaseStateBean info = GsonHelper.getInstance().fromJson(result, BaseStateBean.class);
            requester.callback.onSuccess(requestCode, info);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void onFailure(String error) {
        requester.callback.onFailure(error);
    }
}
