// Part of the shop server stand-in: the endpoints of the buyer's placed orders (lists, search,
// detail with its track, cancel, receipt, returned goods), each computed from the server's state.
package net.wellarex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class OrderListEndpoints {
    /** Cancelled by the buyer before paying; a paid order waits for the seller to confirm (42). */
    static final int CANCEL_REQUESTED = 42;
    static final int ORDERS_PER_PAGE = 10;
    /** The cancel reasons by the index the app sends as "reason". */
    static final String[] CANCEL_REASONS = {"改买其他商品", "从其他店铺购买", "其他原因"};

    private OrderListEndpoints() {
    }

    static void register(ShopServer s) {
        s.endpoints.put("orderList.htm", OrderListEndpoints::orderList);
        s.endpoints.put("trade/getOrderList.aj", OrderListEndpoints::search);
        s.endpoints.put("orderdetail.htm", OrderListEndpoints::detail);
        s.endpoints.put("canelOrder.htm", OrderListEndpoints::cancel);
        s.endpoints.put("orderCofirmSave.htm", OrderListEndpoints::confirmReceipt);
        s.endpoints.put("getOrderReturnGoodsList.htm", OrderListEndpoints::returnedGoods);
    }

    /** An answer with both flags the order screens read ("isSuccess" and "success"). */
    static JsonObject result(boolean ok, String reason) {
        return OrderEndpoints.success(ok, reason);
    }

    /** The session user's orders, newest first, of the given status (all when empty). */
    static List<JsonObject> ordersOf(ShopServer s, ShopServer.Req req, String status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!OrderEndpoints.owns(o, OrderEndpoints.userId(req))) continue;
            if (status != null && !status.isEmpty() && !o.get("order_status").getAsString().equals(status)) continue;
            out.add(o);
        }
        out.sort((a, b) -> Long.compare(b.get("addTime").getAsLong(), a.get("addTime").getAsLong()));
        return out;
    }

    static int pages(int count) {
        return (count + ORDERS_PER_PAGE - 1) / ORDERS_PER_PAGE;
    }

    static JsonArray page(List<JsonObject> orders, int page) {
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * ORDERS_PER_PAGE; i < Math.min(orders.size(), page * ORDERS_PER_PAGE); i++) list.add(orders.get(i));
        return list;
    }

    /** The session user's order by its id or order number, or null. */
    static JsonObject order(ShopServer s, ShopServer.Req req, String id) {
        if (id == null) return null;
        JsonObject o = s.find("orders", "order_id", id);
        if (o == null) o = s.find("orders", "id", id);
        return OrderEndpoints.owns(o, OrderEndpoints.userId(req)) ? o : null;
    }

    /** orderList.htm: order_status ("" all), page (10 a page); the orders as MyOrderBean. */
    static Object orderList(ShopServer s, ShopServer.Req req) {
        if (req.user == null) return OrderEndpoints.notLoggedIn();
        List<JsonObject> orders = ordersOf(s, req, req.str("order_status"));
        JsonObject out = result(true, "");
        out.addProperty("totalPage", pages(orders.size()));
        out.add("orderFormAppList", page(orders, Math.max(1, req.num("page", 1))));
        return out;
    }

    /** trade/getOrderList.aj: qName, pageNo; the orders with a goods whose name holds qName (or that order number). */
    static Object search(ShopServer s, ShopServer.Req req) {
        if (req.user == null) return OrderEndpoints.notLoggedIn();
        String name = req.str("qName") == null ? "" : req.str("qName").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : ordersOf(s, req, "")) {
            boolean hit = o.get("order_id").getAsString().equals(name);
            for (JsonElement e : o.getAsJsonArray("goodsCartAppList")) {
                if (e.getAsJsonObject().getAsJsonObject("goodsApp").get("goods_name").getAsString().contains(name)) hit = true;
            }
            if (hit && !name.isEmpty()) found.add(o);
        }
        JsonObject query = new JsonObject();
        query.addProperty("totalPages", pages(found.size()));
        JsonObject value = new JsonObject();
        value.add("tradeList", page(found, Math.max(1, req.num("pageNo", 1))));
        value.add("queryBean", query);
        JsonObject out = result(true, "");
        out.add("value", value);
        return out;
    }

    static String payWay(JsonObject o) {
        String type = o.has("payType") ? o.get("payType").getAsString() : "";
        return "offline".equals(type) ? "outline" : type;
    }

    /** True when some goods of the order went back to the seller. */
    static boolean hasReturns(JsonObject o) {
        for (JsonElement e : o.getAsJsonArray("goodsCartAppList")) {
            JsonObject item = e.getAsJsonObject();
            if (item.has("returnCount") && item.get("returnCount").getAsInt() > 0) return true;
        }
        return false;
    }

    static String specText(JsonObject item) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : item.getAsJsonArray("goodsSpecPropertyList")) {
            JsonObject p = e.getAsJsonObject();
            sb.append(sb.length() == 0 ? "" : " ").append(p.get("name").getAsString()).append(":").append(p.get("value").getAsString());
        }
        return sb.toString();
    }

    /** The order's track: its submission, then every step stored since (payment, shipping, cancel, receipt). */
    static JsonArray track(JsonObject o) {
        JsonArray list = new JsonArray();
        list.add(step("提交订单", o.get("addTime").getAsLong(), "订单" + o.get("order_id").getAsString() + "已提交"));
        if (o.has("track")) list.addAll(o.getAsJsonArray("track"));
        return list;
    }

    static JsonObject step(String name, long time, String desc) {
        JsonObject t = new JsonObject();
        t.addProperty("operateName", name);
        t.addProperty("operateTime", time);
        t.addProperty("operateDesc", desc);
        return t;
    }

    static void addStep(JsonObject o, String name, String desc) {
        if (!o.has("track")) o.add("track", new JsonArray());
        o.getAsJsonArray("track").add(step(name, System.currentTimeMillis(), desc));
    }

    /**
     * orderdetail.htm: id (inputJsonStr) or tradeId (form), the order's id. The order as
     * OrderDetailBean ("orderFormApp"), and in "value" the same with its goods as order items and
     * its track.
     */
    static Object detail(ShopServer s, ShopServer.Req req) {
        if (req.user == null) return OrderEndpoints.notLoggedIn();
        JsonObject o = order(s, req, req.str("id") != null ? req.str("id") : req.str("tradeId"));
        if (o == null) return result(false, "订单不存在");
        JsonObject form = new JsonObject();
        for (String key : new String[]{"id", "order_id", "order_status", "addTime", "total_price", "ship_price", "goods_price", "coupon_amount", "msg"}) {
            form.add(key, o.get(key));
        }
        form.addProperty("pay_way", payWay(o));
        form.addProperty("goodsIsReturn", hasReturns(o));
        JsonArray stores = new JsonArray();
        stores.add(o.get("storeApp"));
        form.add("storeAppList", stores);
        form.add("goodsCartAppList", o.get("goodsCartAppList"));
        JsonArray items = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("goodsCartAppList")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject goods = item.getAsJsonObject("goodsApp");
            JsonObject vo = new JsonObject();
            vo.addProperty("orderId", o.get("id").getAsLong());
            vo.addProperty("tradeId", o.get("id").getAsLong());
            vo.add("prodId", goods.get("goods_id"));
            vo.add("merItemName", goods.get("goods_name"));
            vo.add("itemName", goods.get("goods_name"));
            vo.add("itemNum", item.get("count"));
            vo.add("itemPrice", item.get("price"));
            vo.addProperty("itemSpecs", specText(item));
            vo.addProperty("urlDomain", "http://imgs.shop.example/");
            JsonObject image = goods.getAsJsonObject("accessoryApp");
            vo.addProperty("imgUrl", image.get("path").getAsString() + "/" + image.get("name").getAsString());
            vo.addProperty("prodType", "10");
            items.add(vo);
        }
        JsonObject po = result(true, "");
        po.add("orderFormApp", form);
        po.add("orderItemVo", items);
        JsonObject value = new JsonObject();
        value.add("tradeAndListOrderPo", po);
        value.add("tradeTrackList", track(o));
        JsonObject out = result(true, "");
        out.add("orderFormApp", form);
        out.add("value", value);
        return out;
    }

    /**
     * canelOrder.htm: id, reason (index), msg. An unpaid order is cancelled (0) and its coupon
     * can be used again; a paid one waits for the seller's consent (42). Others cannot be cancelled.
     */
    static Object cancel(ShopServer s, ShopServer.Req req) {
        if (req.user == null) return OrderEndpoints.notLoggedIn();
        JsonObject o = order(s, req, req.str("id"));
        if (o == null) return result(false, "订单不存在");
        int status = o.get("order_status").getAsInt();
        if (status != OrderEndpoints.UNPAID && status != OrderEndpoints.PAID) return result(false, "该订单不能取消");
        int reason = req.num("reason", -1);
        String why = reason >= 0 && reason < CANCEL_REASONS.length ? CANCEL_REASONS[reason] : "";
        String msg = req.str("msg") == null ? "" : req.str("msg").trim();
        if (!msg.isEmpty()) why = why.isEmpty() ? msg : why + "：" + msg;
        o.addProperty("cancelReason", why);
        if (status == OrderEndpoints.UNPAID) {
            o.addProperty("order_status", OrderEndpoints.CANCELLED);
            String coupon = o.has("couponId") ? o.get("couponId").getAsString() : "";
            JsonObject uc = coupon.isEmpty() ? null : OrderEndpoints.userCoupon(s, OrderEndpoints.userId(req), coupon);
            if (uc != null) {
                uc.addProperty("status", 0);
                uc.remove("orderId");
            }
            addStep(o, "取消订单", why.isEmpty() ? "买家取消了订单" : "买家取消了订单，原因：" + why);
            return result(true, "订单已取消");
        }
        o.addProperty("order_status", CANCEL_REQUESTED);
        addStep(o, "申请取消订单", why.isEmpty() ? "等待卖家确认" : "原因：" + why + "，等待卖家确认");
        return result(true, "已申请取消，等待卖家确认");
    }

    /** orderCofirmSave.htm: id (inputJsonStr) or tradeId (form); a shipped order becomes received (40). */
    static Object confirmReceipt(ShopServer s, ShopServer.Req req) {
        if (req.user == null) return OrderEndpoints.notLoggedIn();
        JsonObject o = order(s, req, req.str("id") != null ? req.str("id") : req.str("tradeId"));
        if (o == null) return result(false, "订单不存在");
        if (o.get("order_status").getAsInt() != OrderEndpoints.SHIPPED) return result(false, "订单尚未发货，不能确认收货");
        o.addProperty("order_status", OrderEndpoints.RECEIVED);
        addStep(o, "确认收货", "买家已确认收货");
        return result(true, "确认收货成功");
    }

    /** getOrderReturnGoodsList.htm: order_id; the goods of the order that went back, with their counts. */
    static Object returnedGoods(ShopServer s, ShopServer.Req req) {
        if (req.user == null) return OrderEndpoints.notLoggedIn();
        JsonObject o = order(s, req, req.str("order_id"));
        if (o == null) return result(false, "订单不存在");
        JsonArray list = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("goodsCartAppList")) {
            JsonObject item = e.getAsJsonObject();
            if (!item.has("returnCount") || item.get("returnCount").getAsInt() <= 0) continue;
            JsonObject g = new JsonObject();
            g.add("goodsName", item.getAsJsonObject("goodsApp").get("goods_name"));
            g.add("goodsCount", item.get("returnCount"));
            list.add(g);
        }
        JsonObject out = result(true, "");
        out.add("goodsMapList", list);
        return out;
    }
}
