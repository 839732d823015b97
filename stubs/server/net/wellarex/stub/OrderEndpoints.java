// Part of the shop server stand-in: the endpoints of the cart's changes, checkout, delivery
// addresses, coupons and payment, each computed from the server's state.
package net.wellarex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OrderEndpoints {
    /** Order states kept in data.orders; the order lists read the same codes. */
    static final int UNPAID = 10, OFFLINE_REVIEW = 15, PAID = 20, SHIPPED = 30, RECEIVED = 40, CANCELLED = 0;
    static final int COUPONS_PER_PAGE = 10;

    private OrderEndpoints() {
    }

    static void register(ShopServer s) {
        s.endpoints.put("delGoodsCart.htm", OrderEndpoints::deleteCartLine);
        s.endpoints.put("getGoodsTrans.htm", OrderEndpoints::goodsTrans);
        s.endpoints.put("order_app_create.htm", OrderEndpoints::createOrders);
        s.endpoints.put("orderStep/couponScopeList.aj", OrderEndpoints::couponScope);
        s.endpoints.put("orderStep/ucCouponList.aj", OrderEndpoints::orderCoupons);
        s.endpoints.put("trade/ucCoupon.aj", OrderEndpoints::myCoupons);
        s.endpoints.put("logisticsInfo.htm", OrderEndpoints::deliverWays);
        s.endpoints.put("orderStep/stageRegions.aj", OrderEndpoints::stages);
        s.endpoints.put("address/addressChange.aj", OrderEndpoints::regions);
        s.endpoints.put("getAddressList.htm", OrderEndpoints::addresses);
        s.endpoints.put("address/ucDefaultAddress.aj", OrderEndpoints::setDefaultAddress);
        s.endpoints.put("address/ucdelAddress.aj", OrderEndpoints::deleteAddress);
        s.endpoints.put("address/ucsaveAddress.aj", OrderEndpoints::saveAddress);
        s.endpoints.put("alipayApp.htm", OrderEndpoints::alipay);
        s.endpoints.put("WXPayMessage.htm", OrderEndpoints::wechatPay);
        s.endpoints.put("WXPayAffirm.htm", OrderEndpoints::paymentStatus);
        s.endpoints.put("getOrderIsPayment.htm", OrderEndpoints::paymentStatus);
        s.endpoints.put("orderPayOutline.htm", OrderEndpoints::offlinePay);
    }

    // ---- helpers ----

    /** Not logged in, for both answer styles ("isSuccess" and "success"). */
    static JsonObject notLoggedIn() {
        JsonObject o = MainEndpoints.notLoggedIn();
        o.addProperty("success", false);
        return o;
    }

    /** An answer in the "success" style the address and coupon presenters read. */
    static JsonObject success(boolean ok, String reason) {
        JsonObject o = ShopEndpoints.result(ok, reason);
        o.addProperty("success", ok);
        return o;
    }

    static long userId(ShopServer.Req req) {
        return req.user.get("id").getAsLong();
    }

    static boolean owns(JsonObject row, long userId) {
        return row != null && row.has("userId") && row.get("userId").getAsLong() == userId;
    }

    /** Ids joined by "_" and/or ",", e.g. "80001_80002_" or "80001_,80002__"; empty parts dropped. */
    static List<String> ids(String joined) {
        List<String> out = new ArrayList<>();
        if (joined == null) return out;
        for (String id : joined.split("[_,]")) {
            if (!id.trim().isEmpty() && !out.contains(id.trim())) out.add(id.trim());
        }
        return out;
    }

    static double money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** 8.5 -> "8.5", 20.0 -> "20". */
    static String plain(double v) {
        return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
    }

    static long next(ShopServer s, String counter, long first) {
        long id = s.data.has(counter) ? s.data.get(counter).getAsLong() + 1 : first;
        s.data.addProperty(counter, id);
        return id;
    }

    /** A cart line or a buy-now line of the user, by its id. */
    static JsonObject cartLine(ShopServer s, long userId, String id) {
        for (String table : new String[]{"carts", "buyNow"}) {
            JsonObject line = s.find(table, "id", id);
            if (owns(line, userId)) return line;
        }
        return null;
    }

    /** The region of the given level (1 province, 2 city, 3 county, 4 town) in the region's chain, or null. */
    static String level(ShopServer s, String regionId, int level) {
        for (String id : MainEndpoints.regionChain(s, regionId)) {
            JsonObject r = s.find("regions", "id", id);
            if (r != null && r.get("level").getAsInt() == level) return id;
        }
        return null;
    }

    static String regionName(ShopServer s, String id) {
        JsonObject r = id == null ? null : s.find("regions", "id", id);
        return r == null ? "" : r.get("name").getAsString();
    }

    // ---- cart ----

    /** delGoodsCart.htm: goodscart_id; takes the line out of the session user's cart. */
    static Object deleteCartLine(ShopServer s, ShopServer.Req req) {
        if (req.user == null) return notLoggedIn();
        JsonObject line = s.find("carts", "id", String.valueOf(req.str("goodscart_id")));
        if (!owns(line, userId(req))) return ShopEndpoints.result(false, "购物车中没有该商品");
        s.table("carts").remove(line);
        return ShopEndpoints.result(true, "删除成功");
    }

    /**
     * The delivery ways of a goods, as {key, value}: key 0 the seller pays (fee 0), 1 express and
     * 3 EMS with their fees. Goods without a shipFee are delivered at the seller's cost.
     */
    static JsonArray shipWays(JsonObject g) {
        JsonArray ways = new JsonArray();
        double fee = g.has("shipFee") ? g.get("shipFee").getAsDouble() : 0;
        if (fee <= 0) {
            ways.add(pair("0", "0"));
            return ways;
        }
        ways.add(pair("1", plain(fee)));
        if (g.has("emsFee")) ways.add(pair("3", plain(g.get("emsFee").getAsDouble())));
        return ways;
    }

    static JsonObject pair(String key, String value) {
        JsonObject p = new JsonObject();
        p.addProperty("key", key);
        p.addProperty("value", value);
        return p;
    }

    /** getGoodsTrans.htm: goodsCartIds ("80001_80002_"); each line's delivery ways under its id. */
    static Object goodsTrans(ShopServer s, ShopServer.Req req) {
        if (req.user == null) return notLoggedIn();
        JsonObject map = new JsonObject();
        for (String id : ids(req.str("goodsCartIds"))) {
            JsonObject line = cartLine(s, userId(req), id);
            if (line == null) return ShopEndpoints.result(false, "购物车中没有该商品");
            map.add(id, shipWays(s.find("goods", "id", line.get("goodsId").getAsString())));
        }
        JsonObject out = ShopEndpoints.result(true, "");
        out.add("result_map", map);
        return out;
    }

    // ---- orders ----

    /**
     * order_app_create.htm: the AddOrderBean in inputJsonStr. goodsCart_ida names the cart (or
     * buy-now) lines, transStr each line's way ("id_type_fee,"), msg the message (per store as
     * "storeIdθεtextεθ", or plain), addr_id the address, coupon_id an optional coupon. One order per
     * store goes into data.orders unpaid, and the lines leave the cart.
     */
    static Object createOrders(ShopServer s, ShopServer.Req req) {
        if (req.user == null) return notLoggedIn();
        long userId = userId(req);
        List<String> lineIds = ids(req.str("goodsCart_ida"));
        if (lineIds.isEmpty()) return ShopEndpoints.result(false, "请选择要购买的商品");
        JsonObject address = s.find("addresses", "id", String.valueOf(req.str("addr_id")));
        if (!owns(address, userId)) return ShopEndpoints.result(false, "请选择收货地址");
        Map<String, String> chosenWays = new LinkedHashMap<>();
        for (String way : String.valueOf(req.str("transStr")).split(",")) {
            String[] parts = way.split("_");
            if (parts.length >= 2) chosenWays.put(parts[0], parts[1]);
        }
        String msg = req.str("msg") == null ? "" : req.str("msg");
        Map<String, String> storeMsgs = new LinkedHashMap<>();
        for (String part : msg.split("εθ")) {
            int at = part.indexOf("θε");
            if (at > 0) storeMsgs.put(part.substring(0, at), part.substring(at + 2).trim());
        }

        Map<String, List<JsonObject>> byStore = new LinkedHashMap<>();
        Map<JsonObject, Double> fees = new LinkedHashMap<>();
        for (String id : lineIds) {
            JsonObject line = cartLine(s, userId, id);
            if (line == null) return ShopEndpoints.result(false, "购物车中没有该商品");
            JsonObject g = s.find("goods", "id", line.get("goodsId").getAsString());
            int count = line.get("count").getAsInt();
            if (count > g.get("stock").getAsInt()) return ShopEndpoints.result(false, g.get("name").getAsString() + "库存不足");
            if (count < g.get("minCount").getAsInt()) {
                return ShopEndpoints.result(false, g.get("name").getAsString() + "起订量为" + g.get("minCount").getAsInt() + "件");
            }
            JsonArray ways = shipWays(g);
            String type = chosenWays.containsKey(id) ? chosenWays.get(id) : ways.get(0).getAsJsonObject().get("key").getAsString();
            Double fee = null;
            for (JsonElement w : ways) {
                if (w.getAsJsonObject().get("key").getAsString().equals(type)) fee = Double.valueOf(w.getAsJsonObject().get("value").getAsString());
            }
            if (fee == null) return ShopEndpoints.result(false, "配送方式不可用");
            fees.put(line, fee);
            byStore.computeIfAbsent(g.get("storeId").getAsString(), k -> new ArrayList<>()).add(line);
        }

        JsonObject userCoupon = null;
        JsonObject coupon = null;
        String couponId = req.str("coupon_id");
        if (couponId != null && !couponId.isEmpty()) {
            userCoupon = userCoupon(s, userId, couponId);
            coupon = s.find("coupons", "id", couponId);
            List<JsonObject> lines = coupon == null ? null : byStore.get(coupon.get("storeId").getAsString());
            if (userCoupon == null || !usableNow(userCoupon, coupon) || lines == null || goodsPrice(s, lines) < coupon.get("minAmount").getAsDouble()) {
                return ShopEndpoints.result(false, "优惠券不可用");
            }
        }

        long parentId = next(s, "parentOrderSeq", 900001);
        JsonArray created = new JsonArray();
        double all = 0;
        for (Map.Entry<String, List<JsonObject>> entry : byStore.entrySet()) {
            JsonObject store = s.find("stores", "id", entry.getKey());
            long id = next(s, "orderSeq", 700001);
            double goodsPrice = goodsPrice(s, entry.getValue());
            double shipPrice = 0;
            JsonArray items = new JsonArray();
            for (JsonObject line : entry.getValue()) {
                JsonObject g = s.find("goods", "id", line.get("goodsId").getAsString());
                int count = line.get("count").getAsInt();
                shipPrice += fees.get(line);
                JsonObject goodsApp = new JsonObject();
                goodsApp.addProperty("goods_id", g.get("id").getAsLong());
                goodsApp.addProperty("goods_name", g.get("name").getAsString());
                goodsApp.addProperty("activity_status", 0);
                goodsApp.add("accessoryApp", MainEndpoints.accessory(g.get("image").getAsString()));
                JsonObject item = new JsonObject();
                item.addProperty("orderform_id", id);
                item.addProperty("order_id", String.valueOf(id));
                item.addProperty("goodsId", g.get("id").getAsLong());
                item.addProperty("goodsCartId", line.get("id").getAsLong());
                item.addProperty("specpro", line.get("specpro").getAsString());
                item.addProperty("price", MainEndpoints.tierPrice(g, count));
                item.addProperty("count", count);
                item.add("goodsApp", goodsApp);
                item.add("goodsSpecPropertyList", MainEndpoints.specProperties(g, line.get("specpro").getAsString()));
                items.add(item);
            }
            double discount = 0;
            if (coupon != null && coupon.get("storeId").getAsString().equals(entry.getKey())) {
                discount = Math.min(coupon.get("amount").getAsDouble(), goodsPrice + shipPrice);
                userCoupon.addProperty("status", 20);
                userCoupon.addProperty("orderId", String.valueOf(id));
            }
            double total = money(goodsPrice + shipPrice - discount);
            JsonObject storeApp = new JsonObject();
            storeApp.addProperty("id", store.get("id").getAsLong());
            storeApp.addProperty("store_name", store.get("name").getAsString());
            JsonObject receiver = new JsonObject();
            receiver.addProperty("name", address.get("name").getAsString());
            receiver.addProperty("mobile", address.get("mobile").getAsString());
            receiver.addProperty("address", address.get("addressName").getAsString() + " " + address.get("addressDetail").getAsString());
            JsonObject order = new JsonObject();
            order.addProperty("id", id);
            order.addProperty("order_id", String.valueOf(id));
            order.addProperty("parent_order_id", String.valueOf(parentId));
            order.addProperty("userId", userId);
            order.addProperty("storeId", store.get("id").getAsLong());
            order.add("storeApp", storeApp);
            order.addProperty("order_status", UNPAID);
            order.addProperty("addTime", System.currentTimeMillis());
            order.addProperty("goods_price", money(goodsPrice));
            order.addProperty("ship_price", money(shipPrice));
            order.addProperty("coupon_amount", money(discount));
            order.addProperty("couponId", discount > 0 ? coupon.get("id").getAsString() : "");
            order.addProperty("total_price", total);
            order.addProperty("addressId", address.get("id").getAsLong());
            order.add("receiver", receiver);
            String storeMsg = storeMsgs.isEmpty() ? msg.trim() : storeMsgs.getOrDefault(entry.getKey(), "");
            order.addProperty("msg", storeMsg);
            order.addProperty("delivery", req.str("shipCode") == null ? "" : req.str("shipCode"));
            order.addProperty("stageId", req.str("return_shipCode") == null ? "" : req.str("return_shipCode"));
            order.addProperty("payType", "");
            order.add("goodsCartAppList", items);
            s.table("orders").add(order);
            for (JsonObject line : entry.getValue()) {
                s.table("carts").remove(line);
                s.table("buyNow").remove(line);
            }
            JsonObject brief = new JsonObject();
            brief.addProperty("order_id", String.valueOf(id));
            brief.addProperty("total_price", total);
            created.add(brief);
            all += total;
        }
        JsonObject out = ShopEndpoints.result(true, "订单提交成功");
        out.addProperty("parent_order_id", String.valueOf(parentId));
        out.addProperty("goods_total_prices", money(all));
        out.add("orderFormAppList", created);
        return out;
    }

    static double goodsPrice(ShopServer s, List<JsonObject> lines) {
        double sum = 0;
        for (JsonObject line : lines) {
            JsonObject g = s.find("goods", "id", line.get("goodsId").getAsString());
            int count = line.get("count").getAsInt();
            sum += MainEndpoints.tierPrice(g, count) * count;
        }
        return money(sum);
    }

    /** The session user's orders named in order_ids ("700001_700002_"), or null if one is not theirs. */
    static List<JsonObject> orders(ShopServer s, ShopServer.Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids(req.str("order_ids"))) {
            JsonObject order = s.find("orders", "order_id", id);
            if (!owns(order, userId(req))) return null;
            out.add(order);
        }
        return out.isEmpty() ? null : out;
    }

    static boolean allUnpaid(List<JsonObject> orders) {
        for (JsonObject o : orders) if (o.get("order_status").getAsInt() != UNPAID) return false;
        return true;
    }

    static double total(List<JsonObject> orders) {
        double sum = 0;
        for (JsonObject o : orders) sum += o.get("total_price").getAsDouble();
        return money(sum);
    }

    // ---- payment ----

    /**
     * alipayApp.htm: order_ids; the signed order string for the Alipay SDK in "value", and in
     * "wxPay" each order's goods with whether the stock still covers them.
     */
    static Object alipay(ShopServer s, ShopServer.Req req) throws Exception {
        if (req.user == null) return notLoggedIn();
        List<JsonObject> orders = orders(s, req);
        if (orders == null) return ShopEndpoints.result(false, "订单不存在");
        if (!allUnpaid(orders)) return ShopEndpoints.result(false, "订单状态不正确，无法支付");
        JsonArray stocks = new JsonArray();
        List<String> ids = new ArrayList<>();
        for (JsonObject o : orders) {
            ids.add(o.get("order_id").getAsString());
            JsonArray goods = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("goodsCartAppList")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject g = s.find("goods", "id", item.get("goodsId").getAsString());
                JsonObject stock = new JsonObject();
                stock.addProperty("goodsName", g.get("name").getAsString());
                stock.addProperty("goods_stocks", String.valueOf(item.get("count").getAsInt() <= g.get("stock").getAsInt()));
                goods.add(stock);
            }
            stocks.add(goods);
        }
        String content = "partner=\"2088000000000001\"&seller_id=\"pay@shop.example\"&out_trade_no=\"" + String.join("_", ids)
                + "\"&subject=\"wellarex订单\"&body=\"订单" + String.join(",", ids) + "\"&total_fee=\"" + plain(total(orders))
                + "\"&notify_url=\"http://b2b.shop.example/app/alipayNotify.htm\"&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\"&_input_charset=\"utf-8\"";
        JsonObject out = ShopEndpoints.result(true, "");
        out.addProperty("value", content + "&sign=\"" + ShopServer.encode(content) + "\"&sign_type=\"RSA\"");
        out.add("wxPay", stocks);
        return out;
    }

    /** WXPayMessage.htm: order_ids; the WeChat pay request (as a JSON string in "wxPay") and the orders paid. */
    static Object wechatPay(ShopServer s, ShopServer.Req req) throws Exception {
        if (req.user == null) return notLoggedIn();
        List<JsonObject> orders = orders(s, req);
        if (orders == null) return ShopEndpoints.result(false, "订单不存在");
        if (!allUnpaid(orders)) return ShopEndpoints.result(false, "订单状态不正确，无法支付");
        JsonArray list = new JsonArray();
        StringBuilder ids = new StringBuilder();
        for (JsonObject o : orders) {
            JsonObject brief = new JsonObject();
            brief.addProperty("order_id", o.get("order_id").getAsString());
            brief.addProperty("total_price", o.get("total_price").getAsDouble());
            list.add(brief);
            ids.append(o.get("order_id").getAsString());
        }
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        JsonObject pay = new JsonObject();
        pay.addProperty("appid", "wx0000000000000001");
        pay.addProperty("partnerid", "1230000001");
        // The prepayid is built here from the timestamp and the order ids. In WeChat Pay, the
        // prepayid comes back from WeChat's unified-order request, and this stub makes no such
        // request.
        pay.addProperty("prepayid", "wx" + timestamp + ids);
        pay.addProperty("noncestr", ShopServer.encode(ids + timestamp).substring(0, 16));
        pay.addProperty("timestamp", timestamp);
        pay.addProperty("package", "Sign=WXPay");
        pay.addProperty("sign", ShopServer.encode(pay.toString()).toUpperCase());
        JsonObject out = ShopEndpoints.result(true, "");
        out.addProperty("wxPay", pay.toString());
        out.add("wxPayLists", list);
        return out;
    }

    /** getOrderIsPayment.htm / WXPayAffirm.htm: order_ids; isPayment "true" once every order is paid. */
    static Object paymentStatus(ShopServer s, ShopServer.Req req) {
        if (req.user == null) return notLoggedIn();
        List<JsonObject> orders = orders(s, req);
        if (orders == null) return ShopEndpoints.result(false, "订单不存在");
        boolean paid = true;
        for (JsonObject o : orders) {
            int status = o.get("order_status").getAsInt();
            if (status != PAID && status != SHIPPED && status != RECEIVED) paid = false;
        }
        JsonObject out = ShopEndpoints.result(true, paid ? "订单已支付" : "订单尚未支付");
        out.addProperty("isPayment", String.valueOf(paid));
        return out;
    }

    /** orderPayOutline.htm: order_ids; unpaid orders wait for the shop to confirm the transfer (15). */
    static Object offlinePay(ShopServer s, ShopServer.Req req) {
        if (req.user == null) return notLoggedIn();
        List<JsonObject> orders = orders(s, req);
        if (orders == null) return ShopEndpoints.result(false, "订单不存在");
        if (!allUnpaid(orders)) return ShopEndpoints.result(false, "订单状态不正确");
        for (JsonObject o : orders) {
            o.addProperty("order_status", OFFLINE_REVIEW);
            o.addProperty("payType", "offline");
        }
        return ShopEndpoints.result(true, "线下付款已提交，等待商家确认");
    }

    // ---- coupons ----

    static JsonObject userCoupon(ShopServer s, long userId, String couponId) {
        for (JsonElement e : s.table("userCoupons")) {
            JsonObject uc = e.getAsJsonObject();
            if (uc.get("userId").getAsLong() == userId && uc.get("couponId").getAsString().equals(couponId)) return uc;
        }
        return null;
    }

    static long day(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** The last millisecond of the coupon's end day. */
    static long endTime(JsonObject coupon) {
        return day(coupon.get("endTime").getAsString()) + 24L * 3600 * 1000 - 1;
    }

    static boolean usableNow(JsonObject uc, JsonObject coupon) {
        long now = System.currentTimeMillis();
        return uc.get("status").getAsInt() == 0 && day(coupon.get("beginTime").getAsString()) <= now && now <= endTime(coupon);
    }

    /** The coupon as CouponBean: couponStatus 10 usable, 20 used, 30 expired, 40 void. */
    static JsonObject couponBean(ShopServer s, JsonObject uc, JsonObject coupon) {
        int status = uc.get("status").getAsInt();
        String state = status == 20 || status == 40 ? String.valueOf(status) : System.currentTimeMillis() > endTime(coupon) ? "30" : "10";
        JsonObject store = s.find("stores", "id", coupon.get("storeId").getAsString());
        JsonObject b = new JsonObject();
        b.addProperty("couponId", coupon.get("id").getAsInt());
        b.addProperty("couponAmount", coupon.get("amount").getAsDouble());
        b.addProperty("limitAmount", coupon.get("minAmount").getAsDouble());
        b.addProperty("scopeValue", "限" + store.get("name").getAsString() + "使用");
        b.addProperty("timeLimit", 1);
        b.addProperty("endTime", endTime(coupon));
        b.addProperty("couponStatus", state);
        return b;
    }

    static JsonObject couponList(JsonArray list, int totalPages) {
        JsonObject value = new JsonObject();
        value.add("couponList", list);
        if (totalPages >= 0) {
            JsonObject page = new JsonObject();
            page.addProperty("totalPages", totalPages);
            value.add("page", page);
        }
        JsonObject out = success(true, "");
        out.add("value", value);
        return out;
    }

    /** trade/ucCoupon.aj: flag 1 the usable coupons, 2 the used, expired and void ones; pageNo (10 a page). */
    static Object myCoupons(ShopServer s, ShopServer.Req req) {
        if (req.user == null) return notLoggedIn();
        boolean usable = !"2".equals(req.str("flag"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.table("userCoupons")) {
            JsonObject uc = e.getAsJsonObject();
            JsonObject coupon = s.find("coupons", "id", uc.get("couponId").getAsString());
            if (uc.get("userId").getAsLong() != userId(req) || coupon == null) continue;
            JsonObject bean = couponBean(s, uc, coupon);
            if (usable == "10".equals(bean.get("couponStatus").getAsString())) found.add(bean);
        }
        int page = Math.max(1, req.num("pageNo", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * COUPONS_PER_PAGE; i < Math.min(found.size(), page * COUPONS_PER_PAGE); i++) list.add(found.get(i));
        return couponList(list, (found.size() + COUPONS_PER_PAGE - 1) / COUPONS_PER_PAGE);
    }

    /** orderStep/ucCouponList.aj: storeId, totalPrice (goods); the coupons usable now for that order. */
    static Object orderCoupons(ShopServer s, ShopServer.Req req) {
        if (req.user == null) return notLoggedIn();
        String storeId = req.str("storeId");
        double total = Double.parseDouble(req.str("totalPrice") == null ? "0" : req.str("totalPrice"));
        JsonArray list = new JsonArray();
        for (JsonElement e : s.table("userCoupons")) {
            JsonObject uc = e.getAsJsonObject();
            JsonObject coupon = s.find("coupons", "id", uc.get("couponId").getAsString());
            if (uc.get("userId").getAsLong() != userId(req) || coupon == null || !usableNow(uc, coupon)) continue;
            if (storeId != null && !coupon.get("storeId").getAsString().equals(storeId)) continue;
            if (coupon.get("minAmount").getAsDouble() > total) continue;
            list.add(couponBean(s, uc, coupon));
        }
        return couponList(list, -1);
    }

    /** orderStep/couponScopeList.aj: couponId; where the coupon may be used (its store), in "value". */
    static Object couponScope(ShopServer s, ShopServer.Req req) {
        JsonObject coupon = s.find("coupons", "id", String.valueOf(req.str("couponId")));
        if (coupon == null) return ShopEndpoints.result(false, "优惠券不存在");
        JsonObject out = ShopEndpoints.result(true, "");
        out.addProperty("value", s.find("stores", "id", coupon.get("storeId").getAsString()).get("name").getAsString());
        return out;
    }

    // ---- delivery ----

    /**
     * logisticsInfo.htm: townId (the address), regionId (the buyer's area), prodType, delivery.
     * Same-city delivery when both lie in one city, the express line within the province,
     * pickup when the address's county has pickup points, third-party express always.
     */
    static Object deliverWays(ShopServer s, ShopServer.Req req) {
        if (req.str("order_id") != null) return ReturnEndpoints.returnShipment(s, req); // the return shipment of an order
        String town = req.str("townId");
        if (town == null || s.find("regions", "id", town) == null) return ShopEndpoints.result(false, "收货地址所在地区不正确");
        String area = req.str("regionId");
        String city = level(s, town, 2);
        boolean sameCity = city != null && city.equals(level(s, area, 2));
        boolean sameProvince = level(s, town, 1) != null && level(s, town, 1).equals(level(s, area, 1));
        boolean pickup = false;
        String county = level(s, town, 3);
        for (JsonElement e : s.table("stages")) {
            if (county != null && county.equals(level(s, e.getAsJsonObject().get("townId").getAsString(), 3))) pickup = true;
        }
        JsonObject way = new JsonObject();
        way.addProperty("tcState", sameCity ? "1" : "0");
        way.addProperty("tcDdelivery", "30");
        way.addProperty("tcDeliveryName", "同城配送");
        way.addProperty("xcState", sameProvince && !sameCity ? "1" : "0");
        way.addProperty("xcDdelivery", "40");
        way.addProperty("xcDeliveryName", "湘村快线");
        way.addProperty("yzState", pickup ? "1" : "0");
        way.addProperty("yzDelivery", "20");
        way.addProperty("yzDeliveryName", "驿站自提");
        way.addProperty("delivery", "10");
        way.addProperty("deliveryName", "第三方快递配送");
        JsonObject out = ShopEndpoints.result(true, "");
        out.add("value", way);
        return out;
    }

    /** orderStep/stageRegions.aj: townId; the pickup points in that town. */
    static Object stages(ShopServer s, ShopServer.Req req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.table("stages")) {
            JsonObject st = e.getAsJsonObject();
            if (!st.get("townId").getAsString().equals(req.str("townId"))) continue;
            JsonObject b = new JsonObject();
            b.addProperty("stageId", st.get("id").getAsInt());
            b.addProperty("stageName", st.get("name").getAsString());
            b.addProperty("stageTel", st.get("tel").getAsString());
            b.addProperty("stageAddress", st.get("address").getAsString());
            b.addProperty("address", st.get("name").getAsString() + " " + st.get("address").getAsString());
            b.addProperty("stageStatus", "1");
            list.add(b);
        }
        JsonObject out = ShopEndpoints.result(true, "");
        out.add("value", list);
        return out;
    }

    /**
     * address/addressChange.aj: provinceId, cityId or countyId gives that region's children (type
     * 2 cities, 3 counties, 4 towns); none gives the provinces (type 1).
     */
    static Object regions(ShopServer s, ShopServer.Req req) {
        String parent = "0";
        for (String key : new String[]{"provinceId", "cityId", "countyId"}) {
            if (req.str(key) != null && !req.str(key).isEmpty()) parent = req.str(key);
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : s.table("regions")) {
            JsonObject r = e.getAsJsonObject();
            if (!r.get("parentId").getAsString().equals(parent)) continue;
            JsonObject b = new JsonObject();
            b.addProperty("id", r.get("id").getAsInt());
            b.addProperty("name", r.get("name").getAsString());
            b.addProperty("type", r.get("level").getAsInt());
            list.add(b);
        }
        JsonObject out = ShopEndpoints.result(true, "");
        out.add("value", list);
        return out;
    }

    // ---- addresses ----

    /** The id of the user's first address, the one made at registration. */
    static long registerAddressId(ShopServer s, long userId) {
        long first = Long.MAX_VALUE;
        for (JsonElement e : s.table("addresses")) {
            if (owns(e.getAsJsonObject(), userId)) first = Math.min(first, e.getAsJsonObject().get("id").getAsLong());
        }
        return first;
    }

    /**
     * An address as GoodsAddressBean: its region ids and names from its area; isSelected "1" when
     * it lies in the buyer's own area (only those can take an order), isRegister "1" for the
     * registration address.
     */
    static JsonObject addressBean(ShopServer s, JsonObject a, JsonObject user) {
        String area = a.get("areaId").getAsString();
        JsonObject b = new JsonObject();
        b.addProperty("id", a.get("id").getAsInt());
        b.addProperty("name", a.get("name").getAsString());
        b.addProperty("mobile", a.get("mobile").getAsString());
        b.addProperty("addressName", a.get("addressName").getAsString());
        b.addProperty("addressDetail", a.get("addressDetail").getAsString());
        b.addProperty("fullAddress", a.get("addressName").getAsString() + " " + a.get("addressDetail").getAsString());
        b.addProperty("isDefalut", a.has("isDefault") && a.get("isDefault").getAsInt() == 1 ? "1" : "0");
        b.addProperty("isSelected", MainEndpoints.regionChain(s, area).contains(user.get("areaId").getAsString()) ? "1" : "0");
        b.addProperty("isRegister", a.get("id").getAsLong() == registerAddressId(s, user.get("id").getAsLong()) ? "1" : "0");
        b.addProperty("auditing", false);
        String[] keys = {"province", "city", "county", "town"};
        for (int level = 1; level <= 4; level++) {
            String id = level(s, area, level);
            b.addProperty(keys[level - 1] + "Id", id == null ? 0 : Integer.parseInt(id));
            b.addProperty(keys[level - 1] + "Name", regionName(s, id));
        }
        return b;
    }

    /** getAddressList.htm: the session user's delivery addresses. */
    static Object addresses(ShopServer s, ShopServer.Req req) {
        if (req.user == null) return notLoggedIn();
        JsonArray list = new JsonArray();
        for (JsonElement e : s.table("addresses")) {
            if (owns(e.getAsJsonObject(), userId(req))) list.add(addressBean(s, e.getAsJsonObject(), req.user));
        }
        JsonObject out = success(true, "");
        out.add("value", list);
        return out;
    }

    static void makeDefault(ShopServer s, JsonObject address) {
        for (JsonElement e : s.table("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("userId").getAsLong() == address.get("userId").getAsLong()) a.addProperty("isDefault", a == address ? 1 : 0);
        }
    }

    /** address/ucDefaultAddress.aj: id; the user's default address from now on. */
    static Object setDefaultAddress(ShopServer s, ShopServer.Req req) {
        if (req.user == null) return notLoggedIn();
        JsonObject a = s.find("addresses", "id", String.valueOf(req.str("id")));
        if (!owns(a, userId(req))) return success(false, "地址不存在");
        makeDefault(s, a);
        return success(true, "设置成功");
    }

    /** address/ucdelAddress.aj: id; neither the default nor the registration address can go. */
    static Object deleteAddress(ShopServer s, ShopServer.Req req) {
        if (req.user == null) return notLoggedIn();
        JsonObject a = s.find("addresses", "id", String.valueOf(req.str("id")));
        if (!owns(a, userId(req))) return success(false, "地址不存在");
        if (a.has("isDefault") && a.get("isDefault").getAsInt() == 1) return success(false, "默认地址不能删除");
        if (a.get("id").getAsLong() == registerAddressId(s, userId(req))) return success(false, "注册地址不能删除");
        s.table("addresses").remove(a);
        return success(true, "删除成功");
    }

    /**
     * address/ucsaveAddress.aj: id (to edit one), name, mobile, townId (or countyId),
     * addressDetail, isDefalut. The area must be a town; the address's name comes from its
     * regions. Answers the saved address.
     */
    static Object saveAddress(ShopServer s, ShopServer.Req req) {
        if (req.user == null) return notLoggedIn();
        String name = req.str("name") == null ? "" : req.str("name").trim();
        String mobile = req.str("mobile") == null ? "" : req.str("mobile").trim();
        String detail = req.str("addressDetail") == null ? "" : req.str("addressDetail").trim();
        if (name.isEmpty()) return success(false, "请输入收货人");
        if (!mobile.matches("1\\d{10}")) return success(false, "手机号码格式不正确");
        if (detail.isEmpty() || detail.length() > 50) return success(false, "请输入详细地址");
        String area = req.num("townId", 0) > 0 ? req.str("townId") : req.str("countyId");
        JsonObject region = area == null ? null : s.find("regions", "id", area);
        if (region == null || region.get("level").getAsInt() != 4) return success(false, "请选择所在区域的镇/乡");
        return storeAddress(s, req, name, mobile, detail, area);
    }

    /**
     * Keeps the checked address: the session user's address of the request's id, or a new one; its name
     * comes from the area's regions, isDefalut "1" makes it the default. Answers the saved address.
     */
    static Object storeAddress(ShopServer s, ShopServer.Req req, String name, String mobile, String detail, String area) {
        JsonObject a;
        if (req.num("id", 0) > 0) {
            a = s.find("addresses", "id", req.str("id"));
            if (!owns(a, userId(req))) return success(false, "地址不存在");
        } else {
            a = new JsonObject();
            a.addProperty("id", AccountEndpoints.nextId(s, "addresses", 501));
            a.addProperty("userId", userId(req));
            a.addProperty("isDefault", 0);
            s.table("addresses").add(a);
        }
        List<String> chain = MainEndpoints.regionChain(s, area);
        StringBuilder areaName = new StringBuilder();
        for (int i = chain.size() - 1; i >= 0; i--) areaName.append(areaName.length() == 0 ? "" : " ").append(regionName(s, chain.get(i)));
        a.addProperty("name", name);
        a.addProperty("mobile", mobile);
        a.addProperty("addressName", areaName.toString());
        a.addProperty("addressDetail", detail);
        a.addProperty("areaId", area);
        a.addProperty("country", MainEndpoints.countyName(s, area));
        if ("1".equals(req.str("isDefalut"))) makeDefault(s, a);
        JsonObject out = success(true, "保存成功");
        out.add("value", addressBean(s, a, req.user));
        return out;
    }
}
