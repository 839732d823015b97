package net.wellarex.app.ui.activities;

import net.wellarex.app.api.ChatHelper;
import net.wellarex.app.api.MessageKeys;
import net.wellarex.app.network.CacheUtils;
import net.wellarex.app.utils.ToastUtils;
import net.wellarex.app.utils.UploadHelper;
import net.wellarex.app.network.log.Logger;

import org.json.JSONObject;

class AvatarUploadCallback implements UploadHelper.Callback {
    final UserInfoActivity activity;

    AvatarUploadCallback(UserInfoActivity userInfoActivity) {
        this.activity = userInfoActivity;
    }

    @Override
    public void onSuccess(String response) {
        // This is called first on both success and error.
        this.activity.showLoading();
        Logger.debug("zhangsan", "上传头像返回数据 \t" + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The three toast texts tell the outcomes apart: "1" means success was false, "2"
            // means the success key is missing, and "3" means the upload itself raised an error.
            if (jsonObject.has("success")) {
                if (jsonObject.getBoolean("success")) {
                    ToastUtils.showToastNow(this.activity.context, "上传成功！");
                    String imgUrl = jsonObject.getJSONObject("value").getString("imgUrl");
                    this.activity.prefsHelper.putString("imgUrl", imgUrl);
                    // The cached avatar is pendingValue followed by imgUrl, and it is written only
                    // when isLoggedIn() is true. The imgUrl preference is saved either way.
                    if (ChatHelper.getInstance().isLoggedIn()) {
                        CacheUtils.put(this.activity, MessageKeys.AVATAR, this.activity.pendingValue + imgUrl);
                    }
                    return;
                }
                ToastUtils.showToastNow(this.activity.context, "上传失败1！");
                return;
            }
            ToastUtils.showToastNow(this.activity.context, "上传失败2！");
        } catch (Exception e) {
            // A response that is not JSON, or a success reply missing value.imgUrl, is logged
            // and a plain failure toast is shown.
            e.printStackTrace();
            ToastUtils.showToastNow(this.activity.context, "上传失败！");
        }
    }

    @Override
    public void onError(Exception error) {
        this.activity.showLoading();
        Logger.error(error);
        ToastUtils.showToastNow(this.activity.getContext(), "上传失败3！");
    }
}
