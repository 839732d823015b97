// Part of the shop server stand-in: the endpoints of order reviews and after-sale (returns), each
// computed from the server's state. A return is a row of data.returns; its order moves through the
// return states (45 applied, 46 seller agreed and the goods are to be shipped back, ...).
package net.wellarex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ReturnEndpoints {
    /**
     * Values of order_status: only RECEIVED lets a review or a return start, and RETURN_TO_SHIP is
     * the only state in which a shipment is accepted.
     */
    static final int RECEIVED = 40, RETURN_APPLIED = 45, RETURN_TO_SHIP = 46, REVIEWED = 50;
    /** The order states the return list shows (refunds and returns). */
    static final List<Integer> RETURN_STATES = Arrays.asList(41, 42, 43, 45, 46, 47, 48, 49);
    /**
     * Page size for returnOrders, used both to slice the list and to compute totalPage.
     */
    static final int RETURNS_PER_PAGE = 10;
    /**
     * Checked in commitApply only after every listed picture has been validated.
     */
    static final int MAX_PICTURES = 5;
    /**
     * Sent as urlDomain next to image paths, which are relative (for example an upload's
     * "returns/..." path).
     */
    static final String IMAGE_DOMAIN = "http://imgs.shop.example/";

    /**
     * Holds only static handlers and helpers, so it is never instantiated.
     */
    private ReturnEndpoints() {
    }

    /**
     * Keys each request path to its handler in the server's endpoint table; a path put again
     * replaces the earlier handler.
     */
    static void register(ShopServer s) {
        s.endpoints.put("orderEvaluate.htm", ReturnEndpoints::evaluate);
        s.endpoints.put("trade/ucOrderShare.aj", ReturnEndpoints::toShare);
        s.endpoints.put("buyerOrderReturnApply.htm", ReturnEndpoints::returnableGoods);
        s.endpoints.put("buyerOrderReturnApplySave.htm", ReturnEndpoints::applyReturn);
        s.endpoints.put("orderReturnList.htm", ReturnEndpoints::returnOrders);
        s.endpoints.put("uc/returnApply.aj", ReturnEndpoints::applyForm);
        s.endpoints.put("uc/returnApplyCommit.aj", ReturnEndpoints::commitApply);
        s.endpoints.put("uc/returnApplyDetail.aj", ReturnEndpoints::returnDetail);
        s.endpoints.put("uc/uploadFile.aj", ReturnEndpoints::upload);
        s.endpoints.put("uc/expressSubmit.aj", ReturnEndpoints::expressSubmit);
    }

    // ---- helpers ----

    static JsonObject ownOrder(ShopServer s, ShopServer.Req req, String key, String value) {
        // A null value skips the lookup. An order that is missing and one owned by another user
        // both come back as null, so callers answer both with the same "not found" message.
        JsonObject order = value == null ? null : s.find("orders", key, value);
        return OrderEndpoints.owns(order, OrderEndpoints.userId(req)) ? order : null;
    }

    /**
     * Reads the state as an int; every state check in this class goes through here.
     */
    static int status(JsonObject order) {
        return order.get("order_status").getAsInt();
    }

    /**
     * Builds a new formatter on each call, so no formatter state is shared between requests; the
     * time is in the JVM's default zone.
     */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * The list is new, but its elements are the same objects stored in the order, so writing to a
     * line (as applyReturn does with returnCount) changes the stored order.
     */
    static List<JsonObject> lines(JsonObject order) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : order.getAsJsonArray("goodsCartAppList")) out.add(e.getAsJsonObject());
        return out;
    }

    /**
     * Compares goodsId as strings, so the first line whose text matches exactly wins; null when
     * none does.
     */
    static JsonObject line(JsonObject order, String goodsId) {
        for (JsonObject l : lines(order)) {
            if (l.get("goodsId").getAsString().equals(goodsId)) return l;
        }
        return null;
    }

    /**
     * Scans the whole returns table in insertion order and compares order ids as longs.
     */
    static List<JsonObject> returnsOf(ShopServer s, JsonObject order) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("returns")) {
            if (e.getAsJsonObject().get("orderId").getAsLong() == order.get("id").getAsLong()) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The order's latest return, or null. */
    static JsonObject lastReturn(ShopServer s, JsonObject order) {
        // Latest means last appended, since applyReturn only ever adds returns to the end of the
        // table.
        List<JsonObject> all = returnsOf(s, order);
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /**
     * How many of the goods line may still be returned: bought minus what went back already (the
     * line's returnCount, which getOrderReturnGoodsList.htm of OrderListEndpoints lists).
     */
    static int returnable(ShopServer s, JsonObject order, JsonObject line) {
        // Example: count 3 with returnCount 2 leaves 1; a line that has never been returned has no
        // returnCount and counts as 0.
        return line.get("count").getAsInt() - (line.has("returnCount") ? line.get("returnCount").getAsInt() : 0);
    }

    /**
     * Example: properties colour=red and size=L give "colour:red  size:L"; the trim drops the
     * trailing two spaces, and a line with no properties gives "".
     */
    static String specText(JsonObject line) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : line.getAsJsonArray("goodsSpecPropertyList")) {
            JsonObject p = e.getAsJsonObject();
            sb.append(p.get("name").getAsString()).append(":").append(p.get("value").getAsString()).append("  ");
        }
        return sb.toString().trim();
    }

    /**
     * An empty string stands for a goods row that is not found.
     */
    static String image(ShopServer s, String goodsId) {
        JsonObject g = s.find("goods", "id", goodsId);
        return g == null ? "" : g.get("image").getAsString();
    }

    /**
     * The return must already have its trackPos array, which applyReturn creates before its first
     * step. Because steps are only appended here, trackId runs 1, 2, 3 in the order steps were
     * added.
     */
    static void track(JsonObject ret, ShopServer.Req req, String name, String desc) {
        JsonArray steps = ret.getAsJsonArray("trackPos");
        JsonObject t = new JsonObject();
        t.addProperty("trackId", steps.size() + 1);
        t.addProperty("returnId", ret.get("id").getAsInt());
        t.addProperty("operateId", req.user.get("username").getAsString());
        t.addProperty("operateName", name);
        t.addProperty("operateTime", System.currentTimeMillis());
        t.addProperty("operateDesc", desc);
        steps.add(t);
    }

    /** An answer in the uc style (RequestReturnProBean, ReturnProPicBean, BaseResultBean...). */
    static JsonObject uc(boolean ok, String message) {
        // Both success and failure are written, along with a status of "0" for success and "2" for
        // failure; error is always false.
        JsonObject o = new JsonObject();
        o.addProperty("success", ok);
        o.addProperty("failure", !ok);
        o.addProperty("error", false);
        o.addProperty("status", ok ? "0" : "2");
        o.addProperty("message", message);
        return o;
    }

    static JsonObject ucNotLoggedIn() {
        // A failing uc answer, plus loginStatus "expire".
        JsonObject o = uc(false, "用户未登录");
        o.addProperty("loginStatus", "expire");
        return o;
    }

    /** "a,b" with n entries, or one entry standing for all n; null when the count does not fit. */
    static List<String> entries(String joined, int n) {
        // With limit -1, trailing empty parts are kept, so "a," is two entries, while null becomes
        // "" and therefore a single empty entry. Example with n=3: "x" gives [x,x,x], "a,b,c"
        // stays as it is, and "a,b" gives null. When n is 1 the first branch always matches.
        List<String> parts = Arrays.asList((joined == null ? "" : joined).split(",", -1));
        if (parts.size() == n) return parts;
        if (parts.size() == 1) return new ArrayList<>(java.util.Collections.nCopies(n, parts.get(0)));
        return null;
    }

    // ---- reviews ----

    /**
     * orderEvaluate.htm: inputJsonStr with id (the order), evaluate_info (texts), evaluate_buyer_val
     * (1 good, 0 middle, -1 bad), description_evaluate, service_evaluate, ship_evaluate (0-5):
     * each comma-joined, one entry per goods line or one for all. A received order only; each goods
     * gets a comment and the order becomes reviewed (50).
     */
    static Object evaluate(ShopServer s, ShopServer.Req req) {
        // Login is checked before anything is looked up.
        if (req.user == null) return MainEndpoints.notLoggedIn();
        JsonObject order = ownOrder(s, req, "id", req.str("id"));
        if (order == null) return ShopEndpoints.result(false, "订单不存在");
        // REVIEWED is tested before RECEIVED, so a second review gets its own message instead of
        // the generic one.
        if (status(order) == REVIEWED) return ShopEndpoints.result(false, "该订单已评价");
        if (status(order) != RECEIVED) return ShopEndpoints.result(false, "确认收货后才能评价");
        // Every field is resolved against the number of lines before any comment is built, so a
        // count mismatch fails with nothing written.
        List<JsonObject> lines = lines(order);
        int n = lines.size();
        List<String> texts = entries(req.str("evaluate_info"), n);
        List<String> vals = entries(req.str("evaluate_buyer_val"), n);
        List<String> desc = entries(req.str("description_evaluate"), n);
        List<String> service = entries(req.str("service_evaluate"), n);
        List<String> ship = entries(req.str("ship_evaluate"), n);
        if (texts == null || vals == null || desc == null || service == null || ship == null) {
            return ShopEndpoints.result(false, "评价信息不完整");
        }
        List<JsonObject> comments = new ArrayList<>();
        // The n comments take the ids id, id+1, … in line order.
        long id = AccountEndpoints.nextId(s, "comments", 1);
        for (int i = 0; i < n; i++) {
            JsonObject c = new JsonObject();
            try {
                // Only the rating is trimmed here; Double.parseDouble itself ignores surrounding
                // whitespace.
                int val = Integer.parseInt(vals.get(i).trim());
                double[] scores = {Double.parseDouble(desc.get(i)), Double.parseDouble(service.get(i)), Double.parseDouble(ship.get(i))};
                if (val < -1 || val > 1) return ShopEndpoints.result(false, "请选择好评、中评或差评");
                for (double score : scores) {
                    if (score < 0 || score > 5) return ShopEndpoints.result(false, "评分只能在0到5之间");
                }
                // The description score is rounded half up (4.5 becomes 5), while the service and
                // ship scores are kept as doubles.
                c.addProperty("star", (int) Math.round(scores[0]));
                c.addProperty("serviceStar", scores[1]);
                c.addProperty("shipStar", scores[2]);
                c.addProperty("buyerVal", val);
            } catch (NumberFormatException e) {
                // Any unparsable entry ends the whole request; comments built so far are dropped
                // because nothing has been stored yet.
                return ShopEndpoints.result(false, "评价信息不正确");
            }
            c.addProperty("id", id + i);
            c.addProperty("goodsId", lines.get(i).get("goodsId").getAsLong());
            c.addProperty("userName", req.user.get("username").getAsString());
            c.addProperty("content", texts.get(i).trim());
            c.addProperty("time", now());
            c.addProperty("orderId", order.get("id").getAsLong());
            comments.add(c);
        }
        // Comments are stored only after every line has passed, so a failure on any line leaves
        // the table unchanged.
        for (JsonObject c : comments) s.table("comments").add(c);
        // Moving to REVIEWED makes a repeated call fail at the check above.
        order.addProperty("order_status", REVIEWED);
        order.addProperty("evaluateTime", System.currentTimeMillis());
        return ShopEndpoints.result(true, "评价成功");
    }

    /** trade/ucOrderShare.aj: the goods of the user's received orders, to review and share (voList of OrderBean). */
    static Object toShare(ShopServer s, ShopServer.Req req) {
        // Only orders still in RECEIVED qualify, so reviewed orders (50) and orders under return
        // drop out of the list.
        if (req.user == null) return OrderEndpoints.notLoggedIn();
        JsonArray list = new JsonArray();
        for (JsonElement e : s.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!OrderEndpoints.owns(o, OrderEndpoints.userId(req)) || status(o) != RECEIVED) continue;
            // Passing a null return means the item gets no returnId, type or backNum fields.
            for (JsonObject l : lines(o)) list.add(orderItem(s, o, l, null));
        }
        JsonObject value = new JsonObject();
        value.add("voList", list);
        JsonObject page = new JsonObject();
        // The whole list is sent as one page.
        page.addProperty("totalPages", 1);
        value.add("queryBean", page);
        JsonObject out = OrderEndpoints.success(true, "");
        out.add("value", value);
        return out;
    }

    /** A goods line of an order as OrderBean (orderItemVo). */
    static JsonObject orderItem(ShopServer s, JsonObject order, JsonObject line, JsonObject ret) {
        // goodsId must be numeric, since it is parsed below as both an int and a long;
        // parent_order_id is likewise parsed from its string.
        String goodsId = line.get("goodsId").getAsString();
        int count = line.get("count").getAsInt();
        double price = line.get("price").getAsDouble();
        JsonObject b = new JsonObject();
        b.addProperty("tradeId", Long.parseLong(order.get("parent_order_id").getAsString()));
        b.addProperty("orderId", order.get("id").getAsLong());
        b.addProperty("itemId", Integer.parseInt(goodsId));
        b.addProperty("prodId", Long.parseLong(goodsId));
        b.addProperty("merItemId", Integer.parseInt(goodsId));
        b.addProperty("merItemName", line.getAsJsonObject("goodsApp").get("goods_name").getAsString());
        b.addProperty("itemName", line.getAsJsonObject("goodsApp").get("goods_name").getAsString());
        b.addProperty("itemNum", count);
        b.addProperty("itemPrice", price);
        // Example: price 12.5 and count 2 send 25.0 through OrderEndpoints.money.
        b.addProperty("itemAmount", OrderEndpoints.money(price * count));
        b.addProperty("itemSpecs", specText(line));
        b.addProperty("urlDomain", IMAGE_DOMAIN);
        b.addProperty("imgUrl", image(s, goodsId));
        b.addProperty("prodType", "1");
        b.addProperty("createTime", order.get("addTime").getAsLong());
        b.addProperty("regionId", 0);
        b.addProperty("isShared", "N");
        b.addProperty("isRe", "1");
        b.addProperty("isDelivery", "Y");
        // backNum is set only when the goods appears in the return; if it appears more than once,
        // the last match wins.
        if (ret != null) {
            b.addProperty("returnId", ret.get("id").getAsInt());
            b.addProperty("type", "1");
            for (JsonElement g : ret.getAsJsonArray("goods")) {
                if (g.getAsJsonObject().get("goodsId").getAsString().equals(goodsId)) {
                    b.addProperty("backNum", g.getAsJsonObject().get("count").getAsInt());
                }
            }
        }
        return b;
    }

    // ---- returns of an order (AplyReturnActivity) ----

    /** buyerOrderReturnApply.htm: order_id; the goods of a received order that may still be returned. */
    static Object returnableGoods(ShopServer s, ShopServer.Req req) {
        // Login, ownership and the RECEIVED state are checked before listing.
        if (req.user == null) return MainEndpoints.notLoggedIn();
        JsonObject order = ownOrder(s, req, "order_id", req.str("order_id"));
        if (order == null) return ShopEndpoints.result(false, "订单不存在");
        if (status(order) != RECEIVED) return ShopEndpoints.result(false, "该订单不能申请退货");
        JsonArray goods = new JsonArray();
        for (JsonObject l : lines(order)) {
            // Lines with nothing left to return are skipped, and goodsCount is what remains rather
            // than what was bought, e.g. 3 bought with 1 returned lists 2.
            int left = returnable(s, order, l);
            if (left <= 0) continue;
            JsonObject g = new JsonObject();
            g.addProperty("goodsid", l.get("goodsId").getAsInt());
            g.addProperty("goodsName", l.getAsJsonObject("goodsApp").get("goods_name").getAsString());
            g.addProperty("goodsCount", left);
            goods.add(g);
        }
        JsonObject info = new JsonObject();
        info.addProperty("id", order.get("id").getAsLong());
        info.add("goodsMapList", goods);
        JsonObject out = ShopEndpoints.result(true, "");
        out.add("resultInfo", info);
        return out;
    }

    /**
     * buyerOrderReturnApplySave.htm: id (the order), returnType "1" all goods or "2" the goods of
     * goodsidstr with the counts of goodsnumberstr ("9001#9003#", "2#1#"), returnContent the reason
     * (1-200 characters). The order becomes "return applied" (45) with a new return.
     */
    static Object applyReturn(ShopServer s, ShopServer.Req req) {
        // The same gates as returnableGoods, then the reason, then the chosen goods; nothing is
        // written until all of them pass.
        if (req.user == null) return MainEndpoints.notLoggedIn();
        JsonObject order = ownOrder(s, req, "id", req.str("id"));
        if (order == null) return ShopEndpoints.result(false, "订单不存在");
        if (status(order) != RECEIVED) return ShopEndpoints.result(false, "该订单不能申请退货");
        // Length is counted in Java chars after trimming, so 200 characters is the most accepted.
        String reason = req.str("returnContent") == null ? "" : req.str("returnContent").trim();
        if (reason.isEmpty()) return ShopEndpoints.result(false, "退货原因的内容不能为空");
        if (reason.length() > 200) return ShopEndpoints.result(false, "退货原因不能超过两百字");
        // Keyed by the line objects themselves. Gson compares JsonObjects by content, so two ids
        // naming the same line end up in one entry, the later count replacing the earlier. Each
        // count is checked against the unchanged returnable amount.
        Map<JsonObject, Integer> chosen = new LinkedHashMap<>();
        if ("1".equals(req.str("returnType"))) {
            // Returning all goods takes every line with something left, at its full remaining
            // count.
            for (JsonObject l : lines(order)) {
                if (returnable(s, order, l) > 0) chosen.put(l, returnable(s, order, l));
            }
        } else if ("2".equals(req.str("returnType"))) {
            // String.valueOf turns a missing field into the text "null". The '#' separators become
            // commas, e.g. "9001#9003#" becomes "9001,9003,".
            List<String> ids = OrderEndpoints.ids(String.valueOf(req.str("goodsidstr")).replace('#', ','));
            // split drops trailing empty parts, so "2#1#" gives [2, 1], and counts pair with ids
            // by position.
            String[] counts = String.valueOf(req.str("goodsnumberstr")).split("#");
            if (ids.isEmpty()) return ShopEndpoints.result(false, "请至少选择一个商品");
            // Too few counts fail, while extra counts beyond the ids are ignored.
            if (counts.length < ids.size()) return ShopEndpoints.result(false, "退货数量不正确");
            for (int i = 0; i < ids.size(); i++) {
                JsonObject l = line(order, ids.get(i));
                if (l == null) return ShopEndpoints.result(false, "订单中没有该商品");
                int count;
                try {
                    count = Integer.parseInt(counts[i].trim());
                } catch (NumberFormatException e) {
                    return ShopEndpoints.result(false, "退货数量不正确");
                }
                if (count <= 0) return ShopEndpoints.result(false, "退货数量不可为0");
                // Compared with what remains on the line, not with what was bought.
                if (count > returnable(s, order, l)) return ShopEndpoints.result(false, "退货数量不可大于订单购买数量");
                chosen.put(l, count);
            }
        } else {
            return ShopEndpoints.result(false, "请选择退货方式");
        }
        // Reached when all goods were chosen but every line is already fully returned.
        if (chosen.isEmpty()) return ShopEndpoints.result(false, "没有可退的商品");
        JsonObject ret = new JsonObject();
        ret.addProperty("id", OrderEndpoints.next(s, "returnSeq", 60001));
        ret.addProperty("userId", OrderEndpoints.userId(req));
        ret.addProperty("orderId", order.get("id").getAsLong());
        // Safe to parse, because only "1" and "2" get this far.
        ret.addProperty("returnType", Integer.parseInt(req.str("returnType")));
        ret.addProperty("reason", reason);
        ret.addProperty("addTime", System.currentTimeMillis());
        JsonArray goods = new JsonArray();
        for (Map.Entry<JsonObject, Integer> e : chosen.entrySet()) {
            JsonObject g = new JsonObject();
            g.addProperty("goodsId", e.getKey().get("goodsId").getAsLong());
            g.addProperty("goodsName", e.getKey().getAsJsonObject("goodsApp").get("goods_name").getAsString());
            g.addProperty("count", e.getValue());
            g.addProperty("price", e.getKey().get("price").getAsDouble());
            goods.add(g);
            // Raises the stored line's returnCount in place, e.g. 1 plus 2 gives 3, which is the
            // value returnable and returnableGoods read later.
            e.getKey().addProperty("returnCount", (e.getKey().has("returnCount") ? e.getKey().get("returnCount").getAsInt() : 0) + e.getValue());
        }
        ret.add("goods", goods);
        // trackPos and images must exist before track() runs and before commitApply and
        // returnDetail read them; the first step gets trackId 1.
        ret.add("trackPos", new JsonArray());
        ret.add("images", new JsonArray());
        track(ret, req, "申请退货", reason);
        s.table("returns").add(ret);
        // Moving to 45 is what makes applyForm and commitApply accept this order, and stops a
        // second return being applied from state 40.
        order.addProperty("order_status", RETURN_APPLIED);
        return ShopEndpoints.result(true, "退货申请已提交");
    }

    /**
     * orderReturnList.htm: page (1-based, 10 a page), order_status_return "70" for every refund and
     * return state or one state's code. The user's orders in those states, newest first, each with
     * return_id (its latest return, 0 if none).
     */
    static Object returnOrders(ShopServer s, ShopServer.Req req) {
        if (req.user == null) return MainEndpoints.notLoggedIn();
        // 70 is a pseudo-state meaning every code in RETURN_STATES; any other value must match the
        // state exactly.
        int wanted = req.num("order_status_return", 70);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!OrderEndpoints.owns(o, OrderEndpoints.userId(req))) continue;
            if (wanted == 70 ? RETURN_STATES.contains(status(o)) : status(o) == wanted) found.add(o);
        }
        // Sorted newest first by addTime.
        found.sort((a, b) -> Long.compare(b.get("addTime").getAsLong(), a.get("addTime").getAsLong()));
        // Pages below 1 are treated as page 1.
        int page = Math.max(1, req.num("page", 1));
        JsonArray list = new JsonArray();
        // Example: page 2 of 25 orders covers indexes 10 to 19; a page past the end gives an empty
        // list.
        for (int i = (page - 1) * RETURNS_PER_PAGE; i < Math.min(found.size(), page * RETURNS_PER_PAGE); i++) {
            // Works on a copy, so adding return_id does not change the stored order.
            JsonObject o = found.get(i).deepCopy();
            JsonObject ret = lastReturn(s, found.get(i));
            o.addProperty("return_id", ret == null ? 0 : ret.get("id").getAsInt());
            list.add(o);
        }
        JsonObject out = ShopEndpoints.result(true, "");
        // Rounds up: 25 orders give (25+9)/10 = 3 pages, and none give 0.
        out.addProperty("totalPage", (found.size() + RETURNS_PER_PAGE - 1) / RETURNS_PER_PAGE);
        out.add("orderFormAppList", list);
        return out;
    }

    // ---- after-sale of one item (ApplyReturnProActivity, TrackingReturnProActivity, WriteTrackingNumActivity) ----

    /** The user's return by id and its order, or null. */
    static JsonObject[] ownReturn(ShopServer s, ShopServer.Req req, String returnId) {
        // Returns [return, order], with the order found through the return's orderId; null when
        // the return is not the user's.
        JsonObject ret = returnId == null ? null : s.find("returns", "id", returnId);
        if (!OrderEndpoints.owns(ret, OrderEndpoints.userId(req))) return null;
        return new JsonObject[]{ret, s.find("orders", "id", ret.get("orderId").getAsString())};
    }

    /**
     * uc/returnApply.aj: tradeId (the parent order), orderId (the order); the application form of
     * the order's applied return: its first goods (orderItemVo, backNum the count being returned),
     * the order's receiver (trade) and the return's kind.
     */
    static Object applyForm(ShopServer s, ShopServer.Req req) {
        if (req.user == null) return ucNotLoggedIn();
        JsonObject order = ownOrder(s, req, "id", req.str("orderId"));
        // Both the order id and its parent (trade) id must match.
        if (order == null || !order.get("parent_order_id").getAsString().equals(req.str("tradeId"))) return uc(false, "订单不存在");
        JsonObject ret = lastReturn(s, order);
        // Only the latest return counts, and only while the order is at 45.
        if (ret == null || status(order) != RETURN_APPLIED) return uc(false, "该订单不能申请售后");
        // The form shows the first goods of the return; orderItem adds its backNum from the
        // return.
        JsonObject first = ret.getAsJsonArray("goods").get(0).getAsJsonObject();
        JsonObject item = orderItem(s, order, line(order, first.get("goodsId").getAsString()), ret);
        JsonObject receiver = order.getAsJsonObject("receiver");
        JsonObject address = s.find("addresses", "id", order.get("addressId").getAsString());
        JsonObject trade = new JsonObject();
        trade.addProperty("tradeId", Long.parseLong(order.get("parent_order_id").getAsString()));
        trade.addProperty("address", receiver.get("address").getAsString());
        trade.addProperty("consignee", receiver.get("name").getAsString());
        trade.addProperty("consigneeTel", receiver.get("mobile").getAsString());
        trade.addProperty("buyName", req.user.get("username").getAsString());
        trade.addProperty("buyId", req.user.get("id").getAsString());
        // regionId is 0 when the order's address row is missing; otherwise the areaId string is
        // parsed.
        trade.addProperty("regionId", address == null ? 0 : Integer.parseInt(address.get("areaId").getAsString()));
        trade.addProperty("createTime", order.get("addTime").getAsLong());
        trade.addProperty("tradeAmount", order.get("total_price").getAsDouble());
        JsonObject value = new JsonObject();
        value.add("orderItemVo", item);
        value.add("trade", trade);
        value.addProperty("returnType", ret.get("returnType").getAsInt());
        // returnType 1 names a whole-order return, and anything else a partial one.
        value.addProperty("returnTypeName", ret.get("returnType").getAsInt() == 1 ? "整单退货" : "部分退货");
        JsonObject out = uc(true, "");
        out.add("value", value);
        return out;
    }

    /**
     * uc/returnApplyCommit.aj: returnPoStr (ApplyRequestBean as JSON) and imgUrl ([{imgUrl}] of
     * pictures uploaded before, at most 5). The applied return gets the item, count (1 to its
     * returned count), service (20 return, 10 exchange), description, contact and pictures; once.
     */
    static Object commitApply(ShopServer s, ShopServer.Req req) {
        if (req.user == null) return ucNotLoggedIn();
        JsonObject bean;
        try {
            // A missing field becomes the text "null", which parses to JsonNull; getAsJsonObject
            // then throws, and the catch turns that into a failure answer.
            bean = JsonParser.parseString(String.valueOf(req.form.get("returnPoStr"))).getAsJsonObject();
        } catch (Exception e) {
            return uc(false, "申请信息不正确");
        }
        JsonObject[] found = ownReturn(s, req, bean.has("returnId") ? bean.get("returnId").getAsString() : null);
        if (found == null) return uc(false, "售后单不存在");
        JsonObject ret = found[0];
        // The order must still be in the applied state (45).
        if (status(found[1]) != RETURN_APPLIED) return uc(false, "该订单不能申请售后");
        // submitNumber marks a committed return, so each return is committed only once.
        if (ret.has("submitNumber")) return uc(false, "售后申请已提交");
        JsonObject goods = null;
        // itemId is compared as a string with each returned goodsId; the last match wins.
        for (JsonElement e : ret.getAsJsonArray("goods")) {
            if (bean.has("itemId") && e.getAsJsonObject().get("goodsId").getAsString().equals(bean.get("itemId").getAsString())) goods = e.getAsJsonObject();
        }
        if (goods == null) return uc(false, "售后商品不正确");
        int number = bean.has("submitNumber") ? bean.get("submitNumber").getAsInt() : 0;
        // Example: with 2 of the goods being returned, only 1 or 2 is accepted.
        if (number < 1 || number > goods.get("count").getAsInt()) return uc(false, "申请数量不正确");
        int service = bean.has("serviceType") ? bean.get("serviceType").getAsInt() : 0;
        if (service != 10 && service != 20) return uc(false, "请选择服务类型");
        // All three contact fields must be present and non-blank after trimming.
        for (String key : new String[]{"consigneeName", "consigneeTel", "consigneeAddress"}) {
            if (!bean.has(key) || bean.get(key).getAsString().trim().isEmpty()) return uc(false, "请填写收货人信息");
        }
        JsonArray images = new JsonArray();
        // Each picture must be an upload row owned by this user, i.e. a path that upload()
        // answered to them.
        if (req.form.get("imgUrl") != null) {
            for (JsonElement e : JsonParser.parseString(req.form.get("imgUrl")).getAsJsonArray()) {
                String path = e.getAsJsonObject().get("imgUrl").getAsString();
                JsonObject upload = s.find("uploads", "path", path);
                if (!OrderEndpoints.owns(upload, OrderEndpoints.userId(req))) return uc(false, "图片不存在");
                images.add(path);
            }
        }
        // Counted only after every path has been checked, so a sixth valid picture still fails,
        // and nothing is written.
        if (images.size() > MAX_PICTURES) return uc(false, "最多上传" + MAX_PICTURES + "张图片");
        // Writes begin only after every check has passed, so a failing request leaves the return
        // unchanged.
        ret.addProperty("itemId", goods.get("goodsId").getAsLong());
        ret.addProperty("submitNumber", number);
        ret.addProperty("serviceType", service);
        ret.addProperty("description", bean.has("description") ? bean.get("description").getAsString() : "");
        for (String key : new String[]{"consigneeName", "consigneeTel", "consigneeAddress"}) {
            ret.addProperty(key, bean.get(key).getAsString().trim());
        }
        ret.add("images", images);
        track(ret, req, "提交售后申请", (service == 20 ? "退货" : "换货") + " " + goods.get("goodsName").getAsString() + " x" + number);
        return uc(true, "申请成功");
    }

    /**
     * States without a case here, such as 42 or 40, give an empty name.
     */
    static String statusName(int status) {
        switch (status) {
            case 45: return "申请退货";
            case 46: return "待配送";
            case 47: return "退货完成,等待退款";
            case 48: return "卖家拒绝退货";
            case 49: return "卖家退货失败";
            case 41: return "退款完成";
            case 43: return "退款处理中";
            default: return "";
        }
    }

    /** uc/returnApplyDetail.aj: returnId; the return's item, state, contact, shipment and its steps. */
    static Object returnDetail(ShopServer s, ShopServer.Req req) {
        if (req.user == null) return ucNotLoggedIn();
        JsonObject[] found = ownReturn(s, req, req.str("returnId"));
        if (found == null) return uc(false, "售后单不存在");
        JsonObject ret = found[0], order = found[1];
        // Before commit, the first returned goods is shown; after commit, the goods matching
        // itemId replaces it.
        JsonObject goods = ret.getAsJsonArray("goods").get(0).getAsJsonObject();
        if (ret.has("itemId")) {
            for (JsonElement e : ret.getAsJsonArray("goods")) {
                if (e.getAsJsonObject().get("goodsId").getAsLong() == ret.get("itemId").getAsLong()) goods = e.getAsJsonObject();
            }
        }
        String goodsId = goods.get("goodsId").getAsString();
        JsonObject line = line(order, goodsId);
        // The committed count, or before commit the whole count being returned.
        int number = ret.has("submitNumber") ? ret.get("submitNumber").getAsInt() : goods.get("count").getAsInt();
        JsonObject store = s.find("stores", "id", order.get("storeId").getAsString());
        JsonObject receiver = order.getAsJsonObject("receiver");
        JsonObject v = new JsonObject();
        v.addProperty("returnId", ret.get("id").getAsInt());
        v.addProperty("parentOrderId", order.get("id").getAsInt());
        v.addProperty("parentTradeId", Integer.parseInt(order.get("parent_order_id").getAsString()));
        v.addProperty("itemId", Integer.parseInt(goodsId));
        v.addProperty("prodName", goods.get("goodsName").getAsString());
        v.addProperty("itemSpecs", line == null ? "" : specText(line));
        v.addProperty("urlDomain", IMAGE_DOMAIN);
        v.addProperty("imgURL", image(s, goodsId));
        v.addProperty("submitNumber", number);
        v.addProperty("purchaseQuantity", line == null ? 0 : line.get("count").getAsInt());
        v.addProperty("purchaseTime", order.get("addTime").getAsLong());
        // Example: price 19.9 and number 2 send 39.8 through OrderEndpoints.money.
        v.addProperty("refundAmount", OrderEndpoints.money(goods.get("price").getAsDouble() * number));
        v.addProperty("status", status(order));
        v.addProperty("statusName", statusName(status(order)));
        v.addProperty("returnType", ret.get("returnType").getAsInt());
        v.addProperty("returnTypeName", ret.get("returnType").getAsInt() == 1 ? "整单退货" : "部分退货");
        // Before commit, the service defaults to 20 (return).
        int service = ret.has("serviceType") ? ret.get("serviceType").getAsInt() : 20;
        v.addProperty("serviceType", service);
        v.addProperty("serviceTypeName", service == 20 ? "退货" : "换货");
        v.addProperty("applicationTime", ret.get("addTime").getAsLong());
        v.addProperty("userName", req.user.get("username").getAsString());
        // An absent or empty description falls back to the reason given when the return was
        // applied.
        v.addProperty("description", ret.has("description") && !ret.get("description").getAsString().isEmpty()
                ? ret.get("description").getAsString() : ret.get("reason").getAsString());
        v.addProperty("merReturnAddress", store.get("name").getAsString() + " " + store.get("address").getAsString());
        // Contact fields fall back to the order's receiver until commitApply stores its own.
        v.addProperty("consigneeName", ret.has("consigneeName") ? ret.get("consigneeName").getAsString() : receiver.get("name").getAsString());
        v.addProperty("consigneeTel", ret.has("consigneeTel") ? ret.get("consigneeTel").getAsString() : receiver.get("mobile").getAsString());
        v.addProperty("consigneeAddress", ret.has("consigneeAddress") ? ret.get("consigneeAddress").getAsString() : receiver.get("address").getAsString());
        // Both delivery fields stay empty until ship() records them.
        v.addProperty("deliveryCompany", ret.has("deliveryCompany") ? ret.get("deliveryCompany").getAsString() : "");
        v.addProperty("deliveryNumber", ret.has("deliveryNumber") ? ret.get("deliveryNumber").getAsString() : "");
        v.add("returnRequisitionImgPos", ret.getAsJsonArray("images"));
        v.add("trackPos", ret.getAsJsonArray("trackPos"));
        JsonObject out = uc(true, "");
        out.add("value", v);
        return out;
    }

    /**
     * uc/uploadFile.aj (multipart): imgFile, a picture (jpg, jpeg, png or gif, not empty), with the
     * session cookie as the "Cookie" field; kept for the user, answered with its path.
     */
    static Object upload(ShopServer s, ShopServer.Req req) {
        if (req.user == null) return ucNotLoggedIn();
        // The imgFile field carries the file's name, and imgFile.size its byte count; no name
        // means size 0 and a refusal.
        String name = req.form.get("imgFile");
        int size = name == null ? 0 : Integer.parseInt(req.form.getOrDefault("imgFile.size", "0"));
        if (size <= 0) return uc(false, "请选择图片");
        // The extension is taken after the last dot and lowercased, so "A.PNG" gives "png"; a name
        // with no dot gives "" and is refused.
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        if (!Arrays.asList("jpg", "jpeg", "png", "gif").contains(ext)) return uc(false, "只能上传图片");
        JsonObject upload = new JsonObject();
        upload.addProperty("id", AccountEndpoints.nextId(s, "uploads", 1));
        upload.addProperty("userId", OrderEndpoints.userId(req));
        // Example: user 7 and upload id 3 give "returns/7_3.png", the path commitApply later looks
        // up in uploads.
        upload.addProperty("path", "returns/" + OrderEndpoints.userId(req) + "_" + upload.get("id").getAsLong() + "." + ext);
        upload.addProperty("size", size);
        s.table("uploads").add(upload);
        JsonObject value = new JsonObject();
        value.addProperty("domain", IMAGE_DOMAIN);
        value.addProperty("urlDomain", IMAGE_DOMAIN);
        value.addProperty("imgPath", upload.get("path").getAsString());
        JsonObject out = uc(true, "上传成功");
        out.add("value", value);
        return out;
    }

    /** Records the buyer's shipment of the returned goods; null when done, else why not. */
    static String ship(JsonObject[] found, ShopServer.Req req, String company, String number) {
        // Accepted only at 46, and only once per return, because deliveryNumber marks a shipment
        // already recorded.
        if (status(found[1]) != RETURN_TO_SHIP) return "卖家同意退货后才能填写物流单号";
        if (found[0].has("deliveryNumber")) return "物流单号已提交";
        if (company == null || company.trim().isEmpty()) return "请选择物流公司";
        // After trimming, the number must be 6 to 30 letters or digits, e.g. "SF12345" passes and
        // "12 34" fails.
        if (number == null || !number.trim().matches("[A-Za-z0-9]{6,30}")) return "物流单号格式不正确";
        // The trimmed values are stored and logged as a new track step.
        found[0].addProperty("deliveryCompany", company.trim());
        found[0].addProperty("deliveryNumber", number.trim());
        track(found[0], req, "买家已发货", company.trim() + " " + number.trim());
        return null;
    }

    /**
     * uc/expressSubmit.aj: returnId, deliveryCompany, deliveryNumber (6-30 letters or digits), once,
     * for a return the seller agreed to (order state 46). BaseStateBean: status "0" done, else "2"
     * with the reason.
     */
    static Object expressSubmit(ShopServer s, ShopServer.Req req) {
        // Answers with only status and message rather than uc(), taking the first reason in order:
        // not logged in, return not found, then ship()'s refusal.
        JsonObject out = new JsonObject();
        JsonObject[] found = req.user == null ? null : ownReturn(s, req, req.str("returnId"));
        String why = req.user == null ? "用户未登录" : found == null ? "退货单不存在"
                : ship(found, req, req.str("deliveryCompany"), req.str("deliveryNumber"));
        out.addProperty("status", why == null ? "0" : "2");
        out.addProperty("message", why == null ? "提交成功" : why);
        return out;
    }

    /**
     * logisticsInfo.htm with order_id (the order lists' logistics popup): return_ec_id 30 (商家配送)
     * or 29 (湘村快线) with return_shipCode records the return's shipment; otherwise answers the one
     * recorded (orderFormApp.return_shipCode, return_ec_id "0" when none).
     */
    static Object returnShipment(ShopServer s, ShopServer.Req req) {
        if (req.user == null) return MainEndpoints.notLoggedIn();
        JsonObject order = ownOrder(s, req, "order_id", req.str("order_id"));
        // Works on the order's latest return; a missing order and an order without returns get the
        // same answer.
        JsonObject ret = order == null ? null : lastReturn(s, order);
        if (ret == null) return ShopEndpoints.result(false, "该订单没有退货");
        // A missing field becomes the text "null", which matches neither code and so falls through
        // to reading the recorded shipment.
        String ec = String.valueOf(req.str("return_ec_id"));
        if ("29".equals(ec) || "30".equals(ec)) {
            String why = ship(new JsonObject[]{ret, order}, req, "29".equals(ec) ? "湘村快线" : "商家配送", req.str("return_shipCode"));
            return ShopEndpoints.result(why == null, why == null ? "物流信息提交成功" : why);
        }
        JsonObject app = new JsonObject();
        boolean shipped = ret.has("deliveryNumber");
        app.addProperty("return_shipCode", shipped ? ret.get("deliveryNumber").getAsString() : "");
        // Only the company name tied to 29 maps back to "29"; any other recorded company,
        // including one entered through expressSubmit, is reported as "30".
        app.addProperty("return_ec_id", !shipped ? "0" : "湘村快线".equals(ret.get("deliveryCompany").getAsString()) ? "29" : "30");
        JsonObject out = ShopEndpoints.result(true, "");
        out.add("orderFormApp", app);
        return out;
    }
}
