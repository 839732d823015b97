package net.wellarex.app.ui.activities;

import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.request3.HeaderProvider;

import org.json.JSONObject;

/**
 * Sends the user name and mobile number of ForgetActivity and shows the
 * result.
 */
class ForgetPasswordCallback implements HeaderProvider {
    private final ForgetActivity activity;
    private final String mobile;

    ForgetPasswordCallback(ForgetActivity activity, String mobile) {
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> paramsMap = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject();
            // Prefixing "" turns the Editable into a String.
            jsonObject.put("username", "" + activity.userEdit.getText());
            jsonObject.put("mobile", mobile);
            String inputJsonStr = "[" + jsonObject.toString() + "]";
            paramsMap.put("inputJsonStr", inputJsonStr);
        } catch (Exception e) {
            Logger.logException(e);
        }
        return paramsMap;
    }

    @Override
    public void onSuccess(String response) {
        Logger.log("response", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            Boolean isSuccess = jsonObject.getBoolean("isSuccess");
            String reason = jsonObject.getString("reason");
            // showLoading runs on every outcome, including network failure; only success closes
            // the page and opens the reset screen.
            if (isSuccess) {
                activity.showLoading();
                AppUtils.showToastNow(activity.getContext(), reason);
                // the code sent to the phone is entered on the reset screen, which gets the
                // "forgetPassword" title handed on from the login screen
                activity.startPage(RegistActivity.class, activity.getIntent().getExtras());
                activity.finish();
            } else {
                activity.showLoading();
                AppUtils.showToastNow(activity.getContext(), reason);
            }
        } catch (Exception e) {
            Logger.logException(e);
            onFailure(e.getMessage());
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        // Any failure, whatever its message, shows the same fixed no-network text.
        activity.showLoading();
        AppUtils.showToastNow(activity.getContext(), "这世界最可悲的事情，就是没网");
    }
}
