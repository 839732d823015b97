// Part of the shop server stand-in: the account endpoints (register, SMS codes, password reset and
// change, profile, avatar, area lists), each computed from the server's state.
package net.wellarex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

final class AccountEndpoints {
    private AccountEndpoints() {
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    static final String MOBILE = "^1[3-9]\\d{9}$";
    static final String USERNAME = "^[A-Za-z_\\u4e00-\\u9fa5][A-Za-z0-9_\\u4e00-\\u9fa5]{2,20}$";
    static final String PASSWORD = "^[\\x21-\\x7E]{6,20}$";

    static void register(ShopServer s) {
        s.endpoints.put("register/sendCheckCode.aj", AccountEndpoints::sendCheckCode);
        s.endpoints.put("register/checkCode.aj", (shop, req) -> checkCode(shop, req, false));
        s.endpoints.put("retrieve/checkCode.aj", (shop, req) -> checkCode(shop, req, true));
        s.endpoints.put("retrieve/modifyPassword.aj", AccountEndpoints::modifyPassword);
        s.endpoints.put("register_code.htm", AccountEndpoints::registerCode);
        s.endpoints.put("userRegister.htm", AccountEndpoints::userRegister);
        s.endpoints.put("forgetPassword.htm", AccountEndpoints::forgetPassword);
        s.endpoints.put("areaList.htm", AccountEndpoints::areaList);
        s.endpoints.put("userList.htm", AccountEndpoints::userList);
        s.endpoints.put("userRevamp.htm", AccountEndpoints::userRevamp);
        s.endpoints.put("savePassword.htm", AccountEndpoints::savePassword);
        s.endpoints.put("userinfo/modify_avatar.aj", AccountEndpoints::modifyAvatar);
    }

    /** The digest login.htm compares with: the stored digest, or the digest of the stored plain password. */
    static String passwordDigest(JsonObject user) throws Exception {
        if (user.has("passwordMd5")) return user.get("passwordMd5").getAsString();
        return ShopServer.encode(user.get("password").getAsString());
    }

    /** Stores a password the app sent as its MD5 digest. */
    static void setDigest(JsonObject user, String digest) {
        user.remove("password");
        user.addProperty("passwordMd5", digest);
    }

    private static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches(MOBILE);
    }

    private static String text(ShopServer.Req req, String key) {
        String v = req.str(key);
        return v == null ? "" : v.trim();
    }

    static JsonObject state(boolean ok, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", ok ? "0" : "1");
        o.addProperty("message", message);
        return o;
    }

    /**
     * "Sends" a new random six-digit code to the mobile: data.smsCodes keeps the last code per
     * number, {mobile, code, businessType, sentAt}, as the phone's SMS would show it.
     */
    static String sendCode(ShopServer s, String mobile, String businessType) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JsonObject row = s.find("smsCodes", "mobile", mobile);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("mobile", mobile);
            s.table("smsCodes").add(row);
        }
        row.addProperty("code", code);
        row.addProperty("businessType", businessType);
        row.addProperty("sentAt", System.currentTimeMillis());
        return code;
    }

    /** True when the code is the last one sent to the mobile. */
    static boolean codeMatches(ShopServer s, String mobile, String code) {
        JsonObject row = s.find("smsCodes", "mobile", mobile);
        return row != null && !code.isEmpty() && row.get("code").getAsString().equals(code);
    }

    static long nextId(ShopServer s, String table, long first) {
        long max = first - 1;
        for (JsonElement e : s.table(table)) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsLong());
        }
        return max + 1;
    }

    /** register/sendCheckCode.aj: account (the mobile) and businessType "register" or "forgetPwd". */
    static Object sendCheckCode(ShopServer s, ShopServer.Req req) {
        String mobile = text(req, "account");
        String type = text(req, "businessType");
        if (!isMobile(mobile)) return state(false, "手机号码格式不正确");
        boolean known = s.find("users", "mobile", mobile) != null;
        if ("register".equals(type) && known) return state(false, "该手机号已注册");
        if ("forgetPwd".equals(type) && !known) return state(false, "该手机号未注册");
        if (!"register".equals(type) && !"forgetPwd".equals(type)) return state(false, "业务类型错误");
        sendCode(s, mobile, type);
        return state(true, "验证码已发送，请注意查收");
    }

    /**
     * register/checkCode.aj and retrieve/checkCode.aj: mobile and checkCode. A right code answers a
     * token; for a reset it names the account of that mobile and is kept in data.resetTokens.
     */
    static Object checkCode(ShopServer s, ShopServer.Req req, boolean retrieve) {
        String mobile = text(req, "mobile");
        if (!isMobile(mobile)) return state(false, "手机号码格式不正确");
        if (!codeMatches(s, mobile, text(req, "checkCode"))) return state(false, "验证码错误");
        JsonObject value = new JsonObject();
        String token = UUID.randomUUID().toString().replace("-", "");
        if (retrieve) {
            JsonObject user = s.find("users", "mobile", mobile);
            if (user == null) return state(false, "该手机号未注册");
            JsonObject row = new JsonObject();
            row.addProperty("userId", user.get("id").getAsLong());
            row.addProperty("token", token);
            s.table("resetTokens").add(row);
            value.addProperty("userId", user.get("id").getAsLong());
            value.addProperty("username", user.get("username").getAsString());
            value.addProperty("type", 2);
        } else {
            value.addProperty("userId", 0);
            value.addProperty("username", "");
            value.addProperty("type", 1);
        }
        value.addProperty("token", token);
        JsonObject out = state(true, "验证成功");
        out.add("value", value);
        return out;
    }

    /** retrieve/modifyPassword.aj: userId, token, type, username and the new password (plain). */
    static Object modifyPassword(ShopServer s, ShopServer.Req req) {
        String token = text(req, "token");
        JsonObject row = s.find("resetTokens", "token", token);
        JsonObject user = s.find("users", "id", text(req, "userId"));
        if (row == null || user == null || !row.get("userId").getAsString().equals(user.get("id").getAsString())
                || !user.get("username").getAsString().equals(text(req, "username"))) {
            return ShopEndpoints.result(false, "验证已失效，请重新获取验证码");
        }
        String password = text(req, "password");
        if (!password.matches(PASSWORD)) return ShopEndpoints.result(false, "请输入6-20位字母、数字和字符的组合密码");
        s.table("resetTokens").remove(row);
        user.remove("passwordMd5");
        user.addProperty("password", password);
        return ShopEndpoints.result(true, "密码修改成功，请重新登录");
    }

    /** register_code.htm: mobile; sends a code to it. */
    static Object registerCode(ShopServer s, ShopServer.Req req) {
        String mobile = text(req, "mobile");
        if (!isMobile(mobile)) return ShopEndpoints.result(false, "手机号码格式不正确");
        sendCode(s, mobile, "register");
        return ShopEndpoints.result(true, "验证码已发送，请注意查收");
    }

    /**
     * userRegister.htm: username, password and confirmpassword (digests), trueName, areaId (a
     * district), address, taxRegistration, tobaccoLicense, mobile and the SMS code. The user gets
     * a default address from the name, mobile, area and address, so login has one to answer.
     */
    static Object userRegister(ShopServer s, ShopServer.Req req) {
        String username = text(req, "username");
        String password = text(req, "password");
        String mobile = text(req, "mobile");
        if (username.isEmpty() || password.isEmpty() || mobile.isEmpty()) {
            return ShopEndpoints.result(false, "请填写完整的注册信息");
        }
        if (!username.matches(USERNAME)) return ShopEndpoints.result(false, "用户名不能以数字开头，长度3-21位");
        for (JsonElement e : s.table("users")) {
            if (e.getAsJsonObject().get("username").getAsString().equalsIgnoreCase(username)) {
                return ShopEndpoints.result(false, "用户名已存在");
            }
        }
        if (!password.equals(text(req, "confirmpassword"))) return ShopEndpoints.result(false, "两次输入的密码不一致");
        if (!isMobile(mobile)) return ShopEndpoints.result(false, "手机号码格式不正确");
        if (s.find("users", "mobile", mobile) != null) return ShopEndpoints.result(false, "该手机号已注册");
        if (!codeMatches(s, mobile, text(req, "code"))) return ShopEndpoints.result(false, "验证码错误");
        String areaId = text(req, "areaId");
        JsonObject area = s.find("regions", "id", areaId);
        if (area == null || area.get("level").getAsInt() < 3) return ShopEndpoints.result(false, "请选择所在地区");
        List<String> chain = MainEndpoints.regionChain(s, areaId);
        Collections.reverse(chain);
        StringBuilder areaName = new StringBuilder();
        for (String id : chain) {
            JsonObject region = s.find("regions", "id", id);
            if (region != null) areaName.append(areaName.length() == 0 ? "" : " ").append(region.get("name").getAsString());
        }

        JsonObject user = new JsonObject();
        long id = nextId(s, "users", 1001);
        user.addProperty("id", id);
        user.addProperty("username", username);
        setDigest(user, password);
        user.addProperty("trueName", text(req, "trueName"));
        user.addProperty("mobile", mobile);
        user.addProperty("qq", "");
        user.addProperty("sex", -1);
        user.addProperty("birthday", "");
        user.addProperty("areaId", areaId);
        user.addProperty("taxRegistration", text(req, "taxRegistration"));
        user.addProperty("tobaccoLicense", text(req, "tobaccoLicense"));
        s.table("users").add(user);

        JsonObject address = new JsonObject();
        address.addProperty("id", nextId(s, "addresses", 501));
        address.addProperty("userId", id);
        address.addProperty("name", text(req, "trueName"));
        address.addProperty("mobile", mobile);
        address.addProperty("country", MainEndpoints.countyName(s, areaId));
        address.addProperty("addressName", areaName.toString());
        address.addProperty("addressDetail", text(req, "address"));
        address.addProperty("areaId", areaId);
        address.addProperty("isDefault", 1);
        s.table("addresses").add(address);
        s.table("smsCodes").remove(s.find("smsCodes", "mobile", mobile));
        return ShopEndpoints.result(true, "注册成功");
    }

    /** forgetPassword.htm: username and mobile; when the mobile is the account's, a code is sent to it. */
    static Object forgetPassword(ShopServer s, ShopServer.Req req) {
        String username = text(req, "username");
        String mobile = text(req, "mobile");
        if (username.isEmpty()) return ShopEndpoints.result(false, "请输入用户名");
        JsonObject user = s.find("users", "username", username);
        if (user == null) return ShopEndpoints.result(false, "用户不存在");
        if (!user.has("mobile") || !user.get("mobile").getAsString().equals(mobile)) {
            return ShopEndpoints.result(false, "用户名与手机号不匹配");
        }
        sendCode(s, mobile, "forgetPwd");
        return ShopEndpoints.result(true, "验证码已发送到您的手机");
    }

    /** areaList.htm: parent_id ("" for the provinces); the children of that region as {id, areaName}. */
    static Object areaList(ShopServer s, ShopServer.Req req) {
        String parent = text(req, "parent_id");
        if (parent.isEmpty()) parent = "0";
        JsonArray list = new JsonArray();
        for (JsonElement e : s.table("regions")) {
            JsonObject r = e.getAsJsonObject();
            if (!r.get("parentId").getAsString().equals(parent)) continue;
            JsonObject area = new JsonObject();
            area.addProperty("id", r.get("id").getAsLong());
            area.addProperty("areaName", r.get("name").getAsString());
            list.add(area);
        }
        JsonObject out = ShopEndpoints.result(true, "");
        out.add("areaList", list);
        return out;
    }

    private static SimpleDateFormat day() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setLenient(false);
        return f;
    }

    /** The session user's profile as the app's UserInfoBean list: {isSuccess, userList:[{...}]}. */
    static JsonObject profile(JsonObject user, String reason) throws ParseException {
        JsonObject row = new JsonObject();
        row.addProperty("username", user.get("username").getAsString());
        row.addProperty("sex", user.has("sex") ? user.get("sex").getAsInt() : -1);
        row.addProperty("QQ", user.has("qq") ? user.get("qq").getAsString() : "");
        row.addProperty("trueName", user.has("trueName") ? user.get("trueName").getAsString() : "");
        row.addProperty("tax_registration", user.has("taxRegistration") ? user.get("taxRegistration").getAsString() : "");
        String birthday = user.has("birthday") ? user.get("birthday").getAsString() : "";
        row.addProperty("birthday", birthday.isEmpty() ? 0 : day().parse(birthday).getTime());
        JsonArray list = new JsonArray();
        list.add(row);
        JsonObject out = ShopEndpoints.result(true, reason);
        out.add("userList", list);
        return out;
    }

    /** userList.htm: the session user's profile. */
    static Object userList(ShopServer s, ShopServer.Req req) throws Exception {
        if (req.user == null) return MainEndpoints.notLoggedIn();
        return profile(req.user, "");
    }

    /** userRevamp.htm: any of QQ, trueName, sex (-1/0/1) and birthday (yyyy-MM-dd) for the session user. */
    static Object userRevamp(ShopServer s, ShopServer.Req req) throws Exception {
        if (req.user == null) return MainEndpoints.notLoggedIn();
        String qq = req.str("QQ");
        String trueName = req.str("trueName");
        String sex = req.str("sex");
        String birthday = req.str("birthday");
        if (qq == null && trueName == null && sex == null && birthday == null) {
            return ShopEndpoints.result(false, "没有要修改的内容");
        }
        if (qq != null && !qq.trim().matches("^[1-9]\\d{4,11}$")) return ShopEndpoints.result(false, "QQ号码格式不正确");
        if (trueName != null && (trueName.trim().isEmpty() || trueName.trim().length() > 30)) {
            return ShopEndpoints.result(false, "真实姓名不能为空且不能超过30字");
        }
        if (sex != null && !sex.matches("^(-1|0|1)$")) return ShopEndpoints.result(false, "性别参数错误");
        if (birthday != null) {
            Date date;
            try {
                date = day().parse(birthday.trim());
            } catch (ParseException e) {
                return ShopEndpoints.result(false, "生日格式不正确");
            }
            if (date.after(new Date())) return ShopEndpoints.result(false, "生日不能晚于今天");
            req.user.addProperty("birthday", day().format(date));
        }
        if (qq != null) req.user.addProperty("qq", qq.trim());
        if (trueName != null) req.user.addProperty("trueName", trueName.trim());
        if (sex != null) req.user.addProperty("sex", Integer.parseInt(sex));
        return profile(req.user, "修改成功");
    }

    /** savePassword.htm: oldpassword and newpassword as digests, for the session user. */
    static Object savePassword(ShopServer s, ShopServer.Req req) throws Exception {
        if (req.user == null) return MainEndpoints.notLoggedIn();
        String oldDigest = text(req, "oldpassword");
        String newDigest = text(req, "newpassword");
        if (!passwordDigest(req.user).equals(oldDigest)) return ShopEndpoints.result(false, "原密码错误");
        if (!newDigest.matches("^[0-9a-f]{32}$")) return ShopEndpoints.result(false, "新密码格式不正确");
        setDigest(req.user, newDigest);
        return ShopEndpoints.result(true, "修改成功");
    }

    /**
     * userinfo/modify_avatar.aj: a multipart upload of imgFile with partyId (the user id) and the
     * session cookie as form fields. The avatar is kept as avatar/<id>_<n>.<ext>, and its path
     * answered as value.imgUrl.
     */
    static Object modifyAvatar(ShopServer s, ShopServer.Req req) {
        JsonObject out = new JsonObject();
        String file = text(req, "imgFile");
        String ext = file.lastIndexOf('.') < 0 ? "" : file.substring(file.lastIndexOf('.') + 1).toLowerCase();
        String reason = null;
        if (req.user == null) {
            reason = "用户未登录";
            out.addProperty("loginStatus", "expire");
        } else if (!req.user.get("id").getAsString().equals(text(req, "partyId"))) {
            reason = "用户不匹配";
        } else if (file.isEmpty() || req.num("imgFile.size", 0) <= 0) {
            reason = "请选择图片";
        } else if (!ext.matches("jpg|jpeg|png|gif")) {
            reason = "只能上传jpg、png或gif图片";
        }
        out.addProperty("success", reason == null);
        if (reason != null) {
            out.addProperty("reason", reason);
            return out;
        }
        int n = req.user.has("avatarCount") ? req.user.get("avatarCount").getAsInt() + 1 : 1;
        String path = "avatar/" + req.user.get("id").getAsString() + "_" + n + "." + ext;
        req.user.addProperty("avatarCount", n);
        req.user.addProperty("avatar", path);
        req.user.addProperty("avatarSize", req.num("imgFile.size", 0));
        JsonObject value = new JsonObject();
        value.addProperty("imgUrl", path);
        out.add("value", value);
        return out;
    }
}
