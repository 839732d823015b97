// Part of the shop server stand-in: the endpoints of the push messages, the site messages and the user
// centre's address form, each computed from the server's state.
package net.wellarex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

final class MessageEndpoints {
    private MessageEndpoints() {
    }

    static void register(ShopServer s) {
        s.endpoints.put("userinfo/getPushMsg.aj", MessageEndpoints::pushMessages);
        s.endpoints.put("userinfo/isRead.aj", MessageEndpoints::markRead);
        s.endpoints.put("getPrivateMessagesDetail.htm", MessageEndpoints::siteMessages);
        s.endpoints.put("delePrivateMessagesDetail.htm", MessageEndpoints::deleteSiteMessage);
        s.endpoints.put("saveAddress.htm", MessageEndpoints::saveAddress);
    }

    static long time(JsonObject row) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(row.get("time").getAsString()).getTime();
    }

    /** The session user's rows of a table, newest first. */
    static List<JsonObject> rowsOf(ShopServer s, String table, long userId) throws Exception {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.table(table)) {
            if (OrderEndpoints.owns(e.getAsJsonObject(), userId)) rows.add(e.getAsJsonObject());
        }
        Map<JsonObject, Long> at = new IdentityHashMap<>();
        for (JsonObject r : rows) at.put(r, time(r));
        rows.sort((a, b) -> Long.compare(at.get(b), at.get(a)));
        return rows;
    }

    /**
     * userinfo/getPushMsg.aj: pageNo (from 1), pageRows; one page of the session user's push messages, newest
     * first, with count = all of them. Parsed by f/presenter/MessagePresenter (MessageBean).
     */
    static Object pushMessages(ShopServer s, ShopServer.Req req) throws Exception {
        if (req.user == null) return OrderEndpoints.notLoggedIn();
        int pageNo = Math.max(1, req.num("pageNo", 1));
        int rows = Math.max(1, req.num("pageRows", 20));
        List<JsonObject> all = rowsOf(s, "pushMessages", OrderEndpoints.userId(req));
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * rows; i < Math.min(all.size(), pageNo * rows); i++) {
            JsonObject m = all.get(i);
            JsonObject b = new JsonObject();
            b.addProperty("id", m.get("id").getAsLong());
            b.addProperty("title", m.get("title").getAsString());
            b.addProperty("content", m.get("content").getAsString());
            b.addProperty("msgTitleType", m.get("msgTitleType").getAsString());
            b.addProperty("isRead", m.get("isRead").getAsString());
            b.addProperty("pushTime", time(m));
            list.add(b);
        }
        JsonObject out = OrderEndpoints.success(true, "");
        out.addProperty("count", all.size());
        out.add("value", list);
        return out;
    }

    /** userinfo/isRead.aj: sendnoId; marks that push message of the session user read (status "0"). */
    static Object markRead(ShopServer s, ShopServer.Req req) {
        if (req.user == null) return OrderEndpoints.notLoggedIn();
        JsonObject m = s.find("pushMessages", "id", String.valueOf(req.str("sendnoId")));
        if (!OrderEndpoints.owns(m, OrderEndpoints.userId(req))) return AccountEndpoints.state(false, "消息不存在");
        m.addProperty("isRead", 1);
        return AccountEndpoints.state(true, "已读");
    }

    /**
     * getPrivateMessagesDetail.htm: the session user's site messages, newest first: type 1 personal (with the
     * sender), type 0 from the system. Parsed by SystemMessage*Callback (SystemMessageBean).
     */
    static Object siteMessages(ShopServer s, ShopServer.Req req) throws Exception {
        if (req.user == null) return MainEndpoints.notLoggedIn();
        JsonArray list = new JsonArray();
        for (JsonObject m : rowsOf(s, "siteMessages", OrderEndpoints.userId(req))) {
            JsonObject b = new JsonObject();
            b.addProperty("id", m.get("id").getAsInt());
            b.addProperty("type", m.get("type").getAsInt());
            b.addProperty("addTime", time(m));
            b.addProperty("content", m.get("content").getAsString());
            b.addProperty("from_user_name", m.has("from") ? m.get("from").getAsString() : "");
            list.add(b);
        }
        JsonObject out = ShopEndpoints.result(true, "");
        out.add("messagaAppList", list);
        return out;
    }

    /** delePrivateMessagesDetail.htm: id; deletes that site message of the session user. */
    static Object deleteSiteMessage(ShopServer s, ShopServer.Req req) {
        if (req.user == null) return MainEndpoints.notLoggedIn();
        JsonObject m = s.find("siteMessages", "id", String.valueOf(req.str("id")));
        if (!OrderEndpoints.owns(m, OrderEndpoints.userId(req))) return ShopEndpoints.result(false, "消息不存在");
        s.table("siteMessages").remove(m);
        return ShopEndpoints.result(true, "删除成功");
    }

    /**
     * saveAddress.htm (the user centre's address form): id ("0" = a new address), trueName, telephone,
     * area_info (the street and number), area_id (the deepest region picked), isDefalut ("1" makes it the
     * default). Answers success and the saved address.
     */
    static Object saveAddress(ShopServer s, ShopServer.Req req) {
        if (req.user == null) return OrderEndpoints.notLoggedIn();
        String name = req.str("trueName") == null ? "" : req.str("trueName").trim();
        String mobile = req.str("telephone") == null ? "" : req.str("telephone").trim();
        String detail = req.str("area_info") == null ? "" : req.str("area_info").trim();
        String area = req.str("area_id");
        if (name.isEmpty()) return OrderEndpoints.success(false, "请输入收货人");
        if (!mobile.matches("1\\d{10}")) return OrderEndpoints.success(false, "手机号码格式不正确");
        if (detail.isEmpty() || detail.length() > 50) return OrderEndpoints.success(false, "请输入详细地址");
        JsonObject region = area == null ? null : s.find("regions", "id", area);
        if (region == null || s.find("regions", "parentId", area) != null) return OrderEndpoints.success(false, "请选择所在地区");
        return OrderEndpoints.storeAddress(s, req, name, mobile, detail, area);
    }
}
