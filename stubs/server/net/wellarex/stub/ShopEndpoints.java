// Part of the shop server stand-in: the app's endpoints, each computed from the server's state.
package net.wellarex.stub;

import com.google.gson.JsonObject;

final class ShopEndpoints {
    private ShopEndpoints() {
    }

    static void register(ShopServer s) {
        s.endpoints.put("login.htm", ShopEndpoints::login);
        MainEndpoints.register(s);
        SearchEndpoints.register(s);
        AccountEndpoints.register(s);
        StoreEndpoints.register(s);
        GoodsEndpoints.register(s);
        OrderEndpoints.register(s);
        MessageEndpoints.register(s);
        OrderListEndpoints.register(s);
        ReturnEndpoints.register(s);
    }

    static JsonObject result(boolean ok, String reason) {
        JsonObject o = new JsonObject();
        o.addProperty("isSuccess", ok);
        o.addProperty("reason", reason);
        return o;
    }

    /** login.htm: username and the encoded password; on success the user with its default address. */
    static Object login(ShopServer s, ShopServer.Req req) throws Exception {
        String name = req.str("username");
        String password = req.str("password");
        if (name == null || name.isEmpty() || password == null || password.isEmpty()) {
            return result(false, "用户名或密码不能为空");
        }
        JsonObject user = s.find("users", "username", name);
        if (user == null) {
            return result(false, "用户不存在");
        }
        if (!AccountEndpoints.passwordDigest(user).equals(password)) {
            return result(false, "密码错误");
        }
        s.login(req, user);
        JsonObject out = result(true, "登录成功");
        JsonObject u = new JsonObject();
        u.addProperty("id", user.get("id").getAsLong());
        u.addProperty("username", name);
        u.addProperty("userName", name);
        u.addProperty("user_area_id", user.get("areaId").getAsString());
        u.add("addressApp", defaultAddress(s, user));
        out.add("user", u);
        return out;
    }

    static JsonObject defaultAddress(ShopServer s, JsonObject user) {
        JsonObject first = null;
        for (com.google.gson.JsonElement e : s.table("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("userId").getAsLong() != user.get("id").getAsLong()) continue;
            if (first == null) first = a;
            if (a.has("isDefault") && a.get("isDefault").getAsInt() == 1) return a;
        }
        return first == null ? new JsonObject() : first;
    }
}
