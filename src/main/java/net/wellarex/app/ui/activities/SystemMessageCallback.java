/*
 * Fetches the current user's system messages and shows them in the message list. The request sends
 * the stored user id as inputJsonStr; the reply is parsed with Gson into the activity's message
 * bean, and the empty-state text is shown when the reply is unsuccessful or has no messages.
 * Failures are ignored.
 */
package net.wellarex.app.ui.activities;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.domain.SystemMessageBean;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.request3.HeaderProvider;

import org.json.JSONObject;

class SystemMessageCallback implements HeaderProvider {

    final SystemMessageActivity activity;

    SystemMessageCallback(SystemMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> map = new HashMap<String, String>();
        // 组装json字符串
        try {
            JSONObject jsonObject = new JSONObject();
            PrefsHelper prefsHelper = PrefsHelper.getInstance(activity.context);
            Object user_id = prefsHelper.get("userId");
            // org.json drops the key when the value is null, so with no stored user id the array
            // holds an empty object.
            jsonObject.put("user_id", user_id);
            map.put("inputJsonStr", "[" + jsonObject.toString() + "]");
            Log.i("response", map.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    @Override
    public void onSuccess(String s) {
        Log.i("response", s);
        Gson gson = new Gson();
        activity.messageBean = gson.fromJson(s, SystemMessageBean.class);

        // An unsuccessful reply sets no new adapter; only the empty-state text changes.
        if (!activity.messageBean.isIsSuccess()) {
            // 提示用户没有数据
            activity.showStateText.setVisibility(View.VISIBLE);   // 设置可见
        } else {
            if (activity.messageBean.getMessagaAppList().size() == 0) {
                // 提示用户没有数据
                activity.showStateText.setVisibility(View.VISIBLE);   // 设置可见

            } else {
                activity.showStateText.setVisibility(View.INVISIBLE);  // 设置不可见
            }
            // A new adapter is set on every successful reply, even one with no messages.
            SystemMessageActivity.MessageAdapter adapter = activity.new MessageAdapter();
            activity.listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();  // 刷新页面
        }

    }

    @Override
    public void onFailure(String s) {

    }
}
