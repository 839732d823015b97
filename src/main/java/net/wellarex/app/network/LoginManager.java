/*
 * Holds the login state and credentials that LoginCallback reads and updates. login falls back to
 * the saved Luser and Lpwd when either argument is empty and fails at once if none remain.
 * Otherwise it sends the request with a LoginCallback and returns loggedIn as it stands
 * afterwards.
 */
package net.wellarex.app.network;

import net.wellarex.app.api.ApiUrls;
import net.wellarex.app.request3.StringCallback;
import net.wellarex.app.ui.WellarexApplication;
import net.wellarex.app.api.Constants;

public class LoginManager {
	static String username;
	static String password;
	static PrefsHelper preferences = PrefsHelper
			.getInstance(WellarexApplication.getInstance());
	static boolean loggedIn = false;

	public static boolean login(String user, String pwd,
			final StringCallback callback) {
		if (StringUtils.isEmpty(user) || StringUtils.isEmpty(pwd)) {
			username = preferences.getString("Luser");
			password = preferences.getString("Lpwd");
		} else {
			username = user;
			password = pwd;
		}
		if (StringUtils.isEmpty(username) || StringUtils.isEmpty(password)) {
			callback.onFailure("未登录过的用户");
			return false;
		} else {
			RequestManager.getInstance().request(1, ApiUrls.loginUrl,
					Constants.TIMEOUT_MILLIS, 1, true, new LoginCallback(callback));
		}

		return loggedIn;
	}
}
