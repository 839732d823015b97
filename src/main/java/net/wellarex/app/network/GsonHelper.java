/*
 * Wraps one static Gson behind a lazily created GsonHelper; fromJson hands any parse exception
 * straight back to the caller.
 */
package net.wellarex.app.network;

import com.google.gson.Gson;

public class GsonHelper {
	private static GsonHelper instance = null;
	private static Gson gson = null;

	private GsonHelper() {
		if (gson == null) {
			gson = new Gson();
		}

	}

	public static GsonHelper getInstance() {
		if (instance == null) {
			synchronized (GsonHelper.class) {
				instance = new GsonHelper();
			}
		}
		return instance;
	}

	public <T> T fromJson(String json, Class<T> classOfT) throws Exception {
		T t = null;
		try {
			t = gson.fromJson(json, classOfT);
		} catch (Exception e) {
			throw e;
		}
		return t;
	}

}
