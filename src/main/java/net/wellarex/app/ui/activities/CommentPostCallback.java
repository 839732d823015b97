/*
 * Posts a comment for CommentOrderActivity. getHeaders delegates parameter building to the
 * activity, passing the text captured at construction. Every reply path calls showLoading first,
 * then either closes the page with OrderCommentActivity.RESULT_EMPTY or shows the same failure
 * toast.
 */
package net.wellarex.app.ui.activities;

import android.util.Log;
import android.widget.Toast;

import java.util.Map;

import net.wellarex.app.network.AppUtils;
import net.wellarex.app.request3.HeaderProvider;

import org.json.JSONObject;

class CommentPostCallback implements HeaderProvider {
    private final CommentOrderActivity activity;
    private final String commentText;

    CommentPostCallback(CommentOrderActivity activity, String commentText) {
        this.activity = activity;
        this.commentText = commentText;
    }

    @Override
    public Map getHeaders() {
        // The text is fixed when the callback is built, so edits made after submitting are not
        // sent.
        return activity.buildParams(commentText);
    }

    @Override
    public void onSuccess(String content) {
        Log.i("ssz", content);
        activity.showLoading();
        try {
            JSONObject jsonObject = new JSONObject(content);
            if (jsonObject.getBoolean("isSuccess")) {
                Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();
                activity.setResult(OrderCommentActivity.RESULT_EMPTY);
                activity.finish();
            } else {
                AppUtils.showToastNow(activity.context, "评价失败");
            }
        } catch (Exception e) {
            // A reply that is not JSON, or lacks isSuccess, lands here and is treated like a
            // refusal.
            e.printStackTrace();
            AppUtils.showToastNow(activity.context, "评价失败");
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        // The form comes back from the loading state, as on a refused answer.
        activity.showLoading();
        AppUtils.showToastNow(activity.context, "评价失败");
    }
}
