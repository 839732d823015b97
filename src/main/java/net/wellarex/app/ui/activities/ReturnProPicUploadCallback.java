/*
 * Handles the reply to one picture upload for a return request. A reply that parses to a
 * successful ReturnProPicBean adds the bitmap to the picture adapter and stores the server's image
 * path under imgUrl in imageList. Any other reply, a parse error or a reported exception hides the
 * loading view and shows a failure toast.
 */
package net.wellarex.app.ui.activities;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.domain.ReturnProPicBean;
import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.GsonHelper;
import net.wellarex.app.network.log.Logger;

class ReturnProPicUploadCallback implements com.android.volley.a.a {
    private final Bitmap bitmap;
    private final ApplyReturnProActivity activity;

    ReturnProPicUploadCallback(ApplyReturnProActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    /**
     * The two values are ignored, so no upload progress is shown.
     */
    @Override
    public void a(long bytesRead, long contentLength) {

    }

    @Override
    public void a(String response) {
        this.activity.hideLoading();
        try {
            ReturnProPicBean bean = GsonHelper.getInstance().fromJson(response, ReturnProPicBean.class);
            if (bean != null && bean.isSuccess()) {
                // The picture and its URL entry are added together only on success, so each
                // accepted upload adds one item to the adapter and one entry to imageList.
                this.activity.imageAdapter.addPicture(bitmap);
                AppUtils.showToastNow(this.activity.getContext(), "上传成功！");
                Map<String, String> map = new HashMap<>();
                map.put("imgUrl", bean.getValue().getImgPath());
                this.activity.imageList.add(map);
            } else {
                AppUtils.showToastNow(this.activity.getContext(), "上传失败！");
            }
        } catch (Exception e) {
            this.activity.hideLoading();
            Logger.logException(e);
            AppUtils.showToastNow(this.activity.getContext(), "上传失败！");
        }
    }

    @Override
    public void a(Exception e) {
        this.activity.hideLoading();
        Logger.logException(e);
        AppUtils.showToastNow(this.activity.getContext(), "上传失败！");
    }

    @Override
    public void c() {

    }
}
