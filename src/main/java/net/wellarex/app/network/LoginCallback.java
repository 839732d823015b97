/*
 * Acts as header provider and result handler for the login request LoginManager sends. getHeaders
 * packs the username and encoded password from LoginManager's statics into one header. The
 * response is parsed into a LoginBean and sets the shared loggedIn flag. On success the user id,
 * name and credentials are saved in preferences. The wrapped StringCallback gets "success", "fail"
 * or the transport error text.
 */
package net.wellarex.app.network;

import java.util.HashMap;
import java.util.Map;

import net.wellarex.app.domain.LoginBean;
import net.wellarex.app.network.log.Logger;
import net.wellarex.app.request3.HeaderProvider;
import net.wellarex.app.request3.StringCallback;

import org.json.JSONObject;

final class LoginCallback implements HeaderProvider {
	final StringCallback listener;

	LoginCallback(StringCallback listener) {
		this.listener = listener;
	}

	@Override
	public Map getHeaders() {
		Map headers = new HashMap();
		try {
			JSONObject object = new JSONObject();
			object.put("username", LoginManager.username);
			object.put("password", PasswordEncoder.encode(LoginManager.password));
			// The value is a one-element JSON array holding username and password; if building it
			// throws, the map is returned empty.
			headers.put("inputJsonStr", "[" + object.toString() + "]");
		} catch (Exception e) {
			Logger.logException(e);
		}

		return headers;
	}

	@Override
	public void onSuccess(String response) {
		// A failure is reported only if the listener was not told yet.
		boolean notified = false;
		try {
			LoginBean bean = GsonHelper.getInstance().fromJson(response,
					LoginBean.class);

			if (bean != null) {
				if (bean.getIsSuccess()) {
					LoginBean.user userBean = bean.getUser();
					// The listener hears of success before the preferences are written, and a
					// success with no user object leaves loggedIn as it was.
					notified = true;
					listener.onSuccess("success");

					if (userBean != null) {
						LoginManager.loggedIn = true;
						int userId = userBean.getId();
						String loginName = userBean.getUsername();
						LoginManager.preferences.putBoolean("isLogin", true);
						LoginManager.preferences.putString("userId", "" + userId);
						LoginManager.preferences.putString("loginName", loginName);
						LoginManager.preferences.putString("Luser", LoginManager.username);
						LoginManager.preferences.putString("Lpwd", LoginManager.password);
					}

				} else {
					notified = true;
					listener.onFailure("fail");
					LoginManager.loggedIn = false;
				}
			} else {
				notified = true;
				listener.onFailure("fail");
				LoginManager.loggedIn = false;
			}
		} catch (Exception e) {
			LoginManager.loggedIn = false;
			Logger.logException(e);
			// An exception thrown after a report, e.g. while saving preferences, still resets
			// loggedIn but does not send a second, contradicting callback.
			if (!notified) {
				listener.onFailure("fail");
			}
		}

	}

	@Override
	public void onFailure(String error) {
		LoginManager.loggedIn = false;
		Logger.log("登录失败：  " + error);
		listener.onFailure(error);
	}
}
