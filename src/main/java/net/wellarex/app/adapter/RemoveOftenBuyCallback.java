/*
 * Request callback for deleting a frequently-bought goods entry. It builds the request parameters
 * from the bean held by its RemoveOftenBuyClickListener. On success it shows a toast, removes that
 * bean from the adapter's live list and refreshes the adapter.
 */
package net.wellarex.app.adapter;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import net.wellarex.app.network.AppUtils;
import net.wellarex.app.network.PrefsHelper;
import net.wellarex.app.request3.HeaderProvider;

class RemoveOftenBuyCallback implements HeaderProvider {
        final RemoveOftenBuyClickListener parent;

        RemoveOftenBuyCallback(RemoveOftenBuyClickListener parent) {
                this.parent = parent;
        }

        @Override
        public Map<String, String> getHeaders() {
                // Preferences are read through the adapter's context, so the adapter must have
                // been built with a non-null context.
                PrefsHelper helper = PrefsHelper.getInstance(parent.adapter.context);
                Map<String, String> map1 = new HashMap<String, String>();
                JSONObject object = new JSONObject();
                try {
                        object.put("user_id", helper.get("userId").toString());
                        // The entry is identified by its favorite id, not the goods id, e.g. user
                        // 7 and favorite 15 give {"user_id":"7","favorite_id":"15"}.
                        object.put("favorite_id", Integer.toString(parent.bean.getFavorite_id()));
                } catch (JSONException e) {
                        e.printStackTrace();
                }
                // The map has one entry, inputJsonStr, whose value is the object wrapped in a
                // one-element JSON array.
                map1.put("inputJsonStr", "[" + object.toString() + "]");
                return map1;
        }

        @Override
        public void onSuccess(String json) {
                AppUtils.showToastNow(parent.adapter.context, "删除常购商品成功");
                // Removes the bound item itself. On failure nothing is removed and
                // no message is shown.
                parent.list.remove(parent.bean);
                parent.adapter.notifyDataSetChanged();
                new Handler().sendEmptyMessage(0);
                parent.adapter.notifyDataSetChanged();
        }

        @Override
        public void onFailure(String error) {

        }
}
