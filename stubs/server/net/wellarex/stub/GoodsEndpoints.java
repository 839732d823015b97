// Part of the shop server stand-in: the endpoints of the product page, its comments, buy now, the
// favourites and the often-bought goods, each computed from the server's state.
package net.wellarex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class GoodsEndpoints {
    /** Rows per page when the app sends an empty pageSize (favourites, often bought), as the app's other lists page. */
    static final int PAGE_SIZE = 8;

    private GoodsEndpoints() {
    }

    static void register(ShopServer s) {
        s.endpoints.put("getGoodsDetail.htm", GoodsEndpoints::goodsDetail);
        s.endpoints.put("product/detail", GoodsEndpoints::productDetail);
        s.endpoints.put("product/comment", GoodsEndpoints::comments);
        s.endpoints.put("purchaseNow.htm", GoodsEndpoints::purchaseNow);
        s.endpoints.put("favoriteGoods.htm", GoodsEndpoints::addFavorite);
        s.endpoints.put("deletFavoriteGoods.htm", GoodsEndpoints::deleteFavorite);
        s.endpoints.put("getfavoriteList.htm", GoodsEndpoints::favorites);
        s.endpoints.put("oftenGoods.htm", GoodsEndpoints::oftenGoods);
        s.endpoints.put("delOftenGoods.htm", GoodsEndpoints::deleteOftenGoods);
    }

    static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** The region's name with its parents', e.g. 广东省深圳市南山区; "" for an unknown region. */
    static String regionName(ShopServer s, String regionId) {
        StringBuilder name = new StringBuilder();
        for (String id : MainEndpoints.regionChain(s, regionId)) {
            JsonObject region = s.find("regions", "id", id);
            if (region != null) name.insert(0, region.get("name").getAsString());
        }
        return name.toString();
    }

    /** 0 when the user's region and the store's lie in the same city (level 2), else 1; 0 without a user region. */
    static int areaDifferent(ShopServer s, String userArea, JsonObject store) {
        if (userArea == null || s.find("regions", "id", userArea) == null) return 0;
        List<String> user = MainEndpoints.regionChain(s, userArea);
        for (String id : MainEndpoints.regionChain(s, store.get("areaId").getAsString())) {
            JsonObject region = s.find("regions", "id", id);
            if (region != null && region.get("level").getAsInt() == 2) return user.contains(id) ? 0 : 1;
        }
        return 1;
    }

    static long userId(ShopServer.Req req) {
        return req.user == null ? -1 : req.user.get("id").getAsLong();
    }

    static boolean isFavorite(ShopServer s, long userId, String goodsId) {
        for (JsonElement e : s.table("favorites")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("userId").getAsLong() == userId && f.get("goodsId").getAsString().equals(goodsId)) return true;
        }
        return false;
    }

    static List<JsonObject> commentsOf(ShopServer s, String goodsId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.table("comments")) {
            if (e.getAsJsonObject().get("goodsId").getAsString().equals(goodsId)) list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** The share of good comments (4 or 5 stars) among a goods' comments as "NN%"; 100% while there are none. */
    static String goodRate(List<JsonObject> all) {
        int good = 0;
        for (JsonObject c : all) if (c.get("star").getAsInt() >= 4) good++;
        return (all.isEmpty() ? 100 : good * 100 / all.size()) + "%";
    }

    /**
     * The goods as DetailGoodBean's goodsObjectApp. Quantity tiers are those of data's prices; one tier
     * starting at 1 is no tier at all (all bounds 0, so the page shows the single order price).
     */
    static JsonObject goodsApp(ShopServer s, JsonObject g, long userId, String userArea) {
        String goodsId = g.get("id").getAsString();
        JsonObject store = s.find("stores", "id", g.get("storeId").getAsString());
        JsonObject o = new JsonObject();
        o.addProperty("goods_id", g.get("id").getAsLong());
        o.addProperty("goods_name", g.get("name").getAsString());
        o.addProperty("subtitle", g.has("subtitle") ? g.get("subtitle").getAsString() : null);
        o.addProperty("goods_details", g.has("details") ? g.get("details").getAsString() : "");
        o.addProperty("goods_inventory", g.get("stock").getAsInt());
        o.addProperty("goods_salenum", g.get("sales").getAsInt());
        o.addProperty("goods_price", g.get("price").getAsDouble());
        o.addProperty("showPrice", MainEndpoints.tierPrice(g, 1));
        o.addProperty("goods_current_price", MainEndpoints.tierPrice(g, 1));
        o.addProperty("inventory_type", "all");
        o.addProperty("area_id", store.get("areaId").getAsString());
        o.addProperty("current_city", regionName(s, userArea));
        o.addProperty("areaDifferent", areaDifferent(s, userArea, store));
        o.addProperty("activity_status", 0);
        o.addProperty("is_trans_free", g.has("shipFee") ? 0 : 1);
        o.addProperty("trans_type", 0);
        o.addProperty("trans_money", g.has("shipFee") ? g.get("shipFee").getAsDouble() : 0);
        o.addProperty("store_user_id", store.has("ownerId") ? store.get("ownerId").getAsString() : "");
        o.addProperty("goodsFavoriteStatus", isFavorite(s, userId, goodsId));
        JsonArray prices = g.getAsJsonArray("prices");
        boolean tiers = prices.size() > 1 || prices.get(0).getAsJsonObject().get("min").getAsInt() > 1;
        for (int t = 0; t < 3; t++) {
            boolean used = tiers && t < prices.size();
            JsonObject tier = used ? prices.get(t).getAsJsonObject() : null;
            o.addProperty("store_price" + (t + 1), used ? tier.get("price").getAsDouble() : 0);
            o.addProperty("store_count" + (t + 1) + "_begin", used ? tier.get("min").getAsInt() : 0);
            o.addProperty("store_count" + (t + 1) + "_end",
                    used && t + 1 < prices.size() ? prices.get(t + 1).getAsJsonObject().get("min").getAsInt() - 1 : 0);
        }
        o.add("accessoryApp", MainEndpoints.accessory(g.get("image").getAsString()));
        JsonArray pictures = new JsonArray();
        pictures.add(MainEndpoints.accessory(g.get("image").getAsString()));
        o.add("smailAccessoryAppList", pictures);
        int storeGoods = 0;
        for (JsonElement e : s.table("goods")) {
            if (e.getAsJsonObject().get("storeId").getAsString().equals(store.get("id").getAsString())) storeGoods++;
        }
        o.addProperty("goods_listcount", String.valueOf(storeGoods));
        JsonObject storeApp = new JsonObject();
        storeApp.addProperty("id", store.get("id").getAsInt());
        storeApp.addProperty("store_name", store.get("name").getAsString());
        storeApp.addProperty("store_ower", store.has("owner") ? store.get("owner").getAsString() : store.get("name").getAsString());
        storeApp.addProperty("goods_list_count", storeGoods);
        storeApp.add("store_logo", MainEndpoints.accessory(store.get("logo").getAsString()));
        o.add("storeApp", storeApp);
        JsonArray specs = new JsonArray();
        for (JsonElement e : array(g, "specs")) {
            JsonObject spec = e.getAsJsonObject();
            JsonObject group = new JsonObject();
            group.addProperty("id", spec.get("id").getAsInt());
            group.addProperty("name", spec.get("name").getAsString());
            JsonArray values = new JsonArray();
            for (JsonElement v : spec.getAsJsonArray("values")) {
                JsonObject value = new JsonObject();
                value.addProperty("id", v.getAsJsonObject().get("id").getAsInt());
                value.addProperty("value", v.getAsJsonObject().get("value").getAsString());
                value.addProperty("specId", spec.get("id").getAsInt());
                values.add(value);
            }
            group.add("goodsSpecProList", values);
            specs.add(group);
        }
        o.add("goodsSpecificationApplist", specs);
        JsonArray attrs = new JsonArray();
        for (JsonObject attr : attributes(s, g)) {
            JsonObject a = new JsonObject();
            a.addProperty("id", attrs.size() + 1);
            a.addProperty("sequence", attrs.size() + 1);
            a.addProperty("proId", String.valueOf(attrs.size() + 1));
            a.addProperty("name", attr.get("name").getAsString());
            a.addProperty("proValue", attr.get("value").getAsString());
            attrs.add(a);
        }
        o.add("goodsSpecAppProList", attrs);
        JsonArray evaluations = new JsonArray();
        for (JsonObject c : commentsOf(s, goodsId)) {
            JsonObject ev = new JsonObject();
            ev.addProperty("addTime", time(c.get("time").getAsString()));
            ev.addProperty("evaluate_info", c.get("content").getAsString());
            ev.addProperty("evaluate_userName", c.get("userName").getAsString());
            ev.addProperty("description_evaluate", c.get("star").getAsInt());
            ev.addProperty("service_evaluate", c.get("star").getAsInt());
            ev.addProperty("ship_evaluate", c.get("star").getAsInt());
            evaluations.add(ev);
        }
        o.add("evaluateAppList", evaluations);
        return o;
    }

    /** The goods' parameters: its category, then data's attrs ({name, value}). */
    static List<JsonObject> attributes(ShopServer s, JsonObject g) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject category = s.find("categories", "id", g.get("categoryId").getAsString());
        JsonObject c = new JsonObject();
        c.addProperty("name", "分类");
        c.addProperty("value", category == null ? "" : category.get("name").getAsString());
        list.add(c);
        for (JsonElement e : array(g, "attrs")) list.add(e.getAsJsonObject());
        return list;
    }

    /** getGoodsDetail.htm?inputJsonStr=[{area_id, goods_id, user_id}]: DetailGoodBean for the goods, as the session user sees it. */
    static Object goodsDetail(ShopServer s, ShopServer.Req req) {
        JsonObject g = s.find("goods", "id", String.valueOf(req.str("goods_id")));
        if (g == null) return ShopEndpoints.result(false, "商品已下架");
        JsonObject out = ShopEndpoints.result(true, "");
        JsonObject app = goodsApp(s, g, userId(req), req.str("area_id"));
        out.add("goodsObjectApp", app);
        out.addProperty("areaDifferent", app.get("areaDifferent").getAsInt());
        out.addProperty("current_city", app.get("current_city").getAsString());
        return out;
    }

    /**
     * product/detail?inputJsonStr=[{area_id, goods_id, user_id}]: the goods in both shapes the app reads,
     * DetailGoodBean's (as getGoodsDetail.htm) and DetailBean's {success, status "0", value}: the detail
     * pictures, parameters, tier prices and the spec picker's SpecDetailBean, whose itemMap maps each
     * "groupId@#@value" choice to the goods it belongs to.
     */
    static Object productDetail(ShopServer s, ShopServer.Req req) {
        Object detail = goodsDetail(s, req);
        JsonObject out = (JsonObject) detail;
        JsonObject g = s.find("goods", "id", String.valueOf(req.str("goods_id")));
        out.addProperty("success", g != null);
        out.addProperty("status", g != null ? "0" : "1");
        out.addProperty("message", g != null ? "" : "商品已下架");
        if (g == null) return out;
        JsonObject store = s.find("stores", "id", g.get("storeId").getAsString());
        JsonObject value = new JsonObject();
        value.addProperty("itemId", g.get("id").getAsString());
        value.addProperty("prodId", g.get("id").getAsString());
        value.addProperty("merItemName", g.get("name").getAsString());
        value.addProperty("prodType", "10");
        value.addProperty("partyType", "B");
        value.addProperty("promotionType", "0");
        value.addProperty("stock", g.get("stock").getAsInt());
        value.addProperty("startNum", g.get("minCount").getAsInt());
        value.addProperty("limitNum", 0);
        value.addProperty("regionId", store.get("areaId").getAsString());
        value.addProperty("regionName", regionName(s, store.get("areaId").getAsString()));
        value.addProperty("entName", store.get("name").getAsString());
        value.addProperty("itemSales", g.get("sales").getAsString());
        value.addProperty("urlDomain", "http://imgs.shop.example/");
        value.add("detailPicList", array(g, "detailImages"));
        JsonArray attrPos = new JsonArray();
        for (JsonObject attr : attributes(s, g)) {
            JsonObject a = new JsonObject();
            a.addProperty("attrName", attr.get("name").getAsString());
            a.addProperty("attrVal", attr.get("value").getAsString());
            attrPos.add(a);
        }
        value.add("attrPos", attrPos);
        JsonArray pricePos = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("prices")) {
            JsonObject p = new JsonObject();
            p.addProperty("itemPrice", e.getAsJsonObject().get("price").getAsDouble());
            p.addProperty("itemMarketPrice", g.get("price").getAsDouble());
            pricePos.add(p);
        }
        value.add("pricePos", pricePos);
        JsonObject specDetail = new JsonObject();
        JsonArray specPos = new JsonArray();
        JsonObject itemMap = new JsonObject();
        for (JsonElement e : array(g, "specs")) {
            JsonObject spec = e.getAsJsonObject();
            JsonObject pos = new JsonObject();
            pos.addProperty("attrId", spec.get("id").getAsInt());
            pos.addProperty("attrName", spec.get("name").getAsString());
            JsonArray infos = new JsonArray();
            for (JsonElement v : spec.getAsJsonArray("values")) {
                JsonObject info = new JsonObject();
                info.addProperty("saleName", v.getAsJsonObject().get("value").getAsString());
                info.addProperty("isSelect", "0");
                infos.add(info);
            }
            pos.add("itemSpecInfo", infos);
            specPos.add(pos);
        }
        // every full choice (one value per group, groups in order) names this goods
        List<String> keys = new ArrayList<>();
        keys.add("");
        for (JsonElement e : specPos) {
            List<String> next = new ArrayList<>();
            JsonObject pos = e.getAsJsonObject();
            for (String key : keys) {
                for (JsonElement v : pos.getAsJsonArray("itemSpecInfo")) {
                    next.add((key.isEmpty() ? "" : key + "#@#") + pos.get("attrId").getAsInt() + "@#@"
                            + v.getAsJsonObject().get("saleName").getAsString());
                }
            }
            keys = next;
        }
        for (String key : keys) if (!key.isEmpty()) itemMap.addProperty(key, g.get("id").getAsString());
        specDetail.add("itemSpecPos", specPos);
        specDetail.add("itemMap", itemMap);
        value.add("specDetail", specDetail);
        List<JsonObject> comments = commentsOf(s, g.get("id").getAsString());
        value.addProperty("commCount", String.valueOf(comments.size()));
        out.add("value", value);
        return out;
    }

    /**
     * product/comment?inputJsonStr=[{area_id, goods_id, user_id}]: CommentActivity sends the product id,
     * the page (from 1) and the page size in these three places. Answers CommentData: status "0",
     * value {commCount, itemComment (good rate), bestComm/middleComm/badComm (percent), prodComment: the page}.
     */
    static Object comments(ShopServer s, ShopServer.Req req) {
        String goodsId = req.str("area_id");
        int page = Math.max(1, req.num("goods_id", 1));
        int size = req.num("user_id", 6);
        if (size <= 0) size = 6;
        JsonObject out = new JsonObject();
        if (goodsId == null || s.find("goods", "id", goodsId) == null) {
            out.addProperty("status", "1");
            out.addProperty("message", "商品不存在");
            out.addProperty("success", false);
            return out;
        }
        List<JsonObject> all = commentsOf(s, goodsId);
        all.sort((a, b) -> Long.compare(time(b.get("time").getAsString()), time(a.get("time").getAsString())));
        int good = 0, middle = 0, bad = 0;
        for (JsonObject c : all) {
            int star = c.get("star").getAsInt();
            if (star >= 4) good++;
            else if (star == 3) middle++;
            else bad++;
        }
        int n = Math.max(1, all.size());
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            JsonObject c = all.get(i);
            JsonObject bean = new JsonObject();
            bean.addProperty("commId", c.get("id").getAsInt());
            bean.addProperty("prodId", Long.parseLong(goodsId));
            bean.addProperty("itemId", Integer.parseInt(goodsId));
            bean.addProperty("buyerName", c.get("userName").getAsString());
            String name = c.get("userName").getAsString();
            bean.addProperty("buyerAnony", name.charAt(0) + "***");
            bean.addProperty("isAnony", c.has("anonymous") && c.get("anonymous").getAsBoolean() ? "1" : "0");
            bean.addProperty("commStar", c.get("star").getAsInt());
            bean.addProperty("content", c.get("content").getAsString());
            bean.addProperty("createTime", time(c.get("time").getAsString()));
            list.add(bean);
        }
        JsonObject value = new JsonObject();
        value.addProperty("commCount", String.valueOf(all.size()));
        value.addProperty("itemComment", goodRate(all));
        value.addProperty("bestComm", good * 100 / n);
        value.addProperty("middleComm", middle * 100 / n);
        value.addProperty("badComm", bad * 100 / n);
        value.add("prodComment", list);
        out.addProperty("status", "0");
        out.addProperty("success", true);
        out.add("value", value);
        return out;
    }

    /**
     * purchaseNow.htm: inputJsonStr [{goods_id, count, specpro, store_id, ...}] for the session user. Checks
     * like addGoodsCart.htm (and the minimum count), then keeps a buy-now line in data.buyNow (same shape
     * and id counter as data.carts, not shown in the cart) and answers {goodsCartApp:{goodsCartId, count,
     * price, goodsSpecPropertyList}, goodsApp:{goods_name, accessoryApp}}.
     */
    static Object purchaseNow(ShopServer s, ShopServer.Req req) {
        if (req.user == null) return MainEndpoints.notLoggedIn();
        JsonObject g = s.find("goods", "id", String.valueOf(req.str("goods_id")));
        if (g == null) return ShopEndpoints.result(false, "商品不存在");
        int count = req.num("count", 0);
        if (count <= 0) return ShopEndpoints.result(false, "未选择商品");
        if (count < g.get("minCount").getAsInt()) return ShopEndpoints.result(false, "该商品起订量为" + g.get("minCount").getAsInt() + "件");
        if (count > g.get("stock").getAsInt()) return ShopEndpoints.result(false, "库存不足");
        List<String> ids = new ArrayList<>();
        String specpro = req.str("specpro");
        if (specpro != null) {
            for (String id : specpro.split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
        }
        java.util.Collections.sort(ids);
        String specKey = String.join(",", ids);
        JsonArray chosen = MainEndpoints.specProperties(g, specKey);
        java.util.Set<String> groups = new java.util.HashSet<>();
        for (JsonElement e : chosen) groups.add(e.getAsJsonObject().get("name").getAsString());
        if (chosen.size() != ids.size() || groups.size() != ids.size() || ids.size() != g.getAsJsonArray("specs").size()) {
            return ShopEndpoints.result(false, "请选择商品规格");
        }
        long id = s.data.has("cartSeq") ? s.data.get("cartSeq").getAsLong() + 1 : 80001;
        s.data.addProperty("cartSeq", id);
        JsonObject line = new JsonObject();
        line.addProperty("id", id);
        line.addProperty("userId", req.user.get("id").getAsLong());
        line.addProperty("goodsId", g.get("id").getAsLong());
        line.addProperty("storeId", g.get("storeId").getAsLong());
        line.addProperty("specpro", specKey);
        line.addProperty("count", count);
        line.addProperty("price", MainEndpoints.tierPrice(g, count));
        line.addProperty("addTime", System.currentTimeMillis());
        s.table("buyNow").add(line);
        JsonObject cartApp = new JsonObject();
        cartApp.addProperty("goodsCartId", id);
        cartApp.addProperty("count", count);
        cartApp.addProperty("price", MainEndpoints.tierPrice(g, count));
        cartApp.add("goodsSpecPropertyList", chosen);
        JsonObject goodsApp = new JsonObject();
        goodsApp.addProperty("goods_name", g.get("name").getAsString());
        goodsApp.add("accessoryApp", MainEndpoints.accessory(g.get("image").getAsString()));
        JsonObject out = ShopEndpoints.result(true, "");
        out.add("goodsCartApp", cartApp);
        out.add("goodsApp", goodsApp);
        return out;
    }

    /** favoriteGoods.htm: goods_id; adds it to the session user's favourites. */
    static Object addFavorite(ShopServer s, ShopServer.Req req) {
        if (req.user == null) return MainEndpoints.notLoggedIn();
        JsonObject g = s.find("goods", "id", String.valueOf(req.str("goods_id")));
        if (g == null) return ShopEndpoints.result(false, "商品不存在");
        if (isFavorite(s, userId(req), g.get("id").getAsString())) return ShopEndpoints.result(false, "已收藏该商品");
        JsonObject f = new JsonObject();
        long id = s.data.has("favoriteSeq") ? s.data.get("favoriteSeq").getAsLong() + 1 : 60001;
        s.data.addProperty("favoriteSeq", id);
        f.addProperty("id", id);
        f.addProperty("userId", userId(req));
        f.addProperty("goodsId", g.get("id").getAsLong());
        f.addProperty("addTime", System.currentTimeMillis());
        s.table("favorites").add(f);
        JsonObject out = ShopEndpoints.result(true, "收藏成功");
        out.addProperty("success", true);
        return out;
    }

    /** deletFavoriteGoods.htm: goods_id; removes it from the session user's favourites. */
    static Object deleteFavorite(ShopServer s, ShopServer.Req req) {
        if (req.user == null) return MainEndpoints.notLoggedIn();
        String goodsId = String.valueOf(req.str("goods_id"));
        for (Iterator<JsonElement> it = s.table("favorites").iterator(); it.hasNext(); ) {
            JsonObject f = it.next().getAsJsonObject();
            if (f.get("userId").getAsLong() == userId(req) && f.get("goodsId").getAsString().equals(goodsId)) {
                it.remove();
                JsonObject out = ShopEndpoints.result(true, "取消收藏成功");
                out.addProperty("success", true);
                return out;
            }
        }
        JsonObject out = ShopEndpoints.result(false, "未收藏该商品");
        out.addProperty("success", false);
        return out;
    }

    /** The user's rows of a table, newest first (added later = later in the table when no addTime). */
    static List<JsonObject> rowsOf(ShopServer s, String table, long userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userId").getAsLong() == userId) rows.add(0, o);
        }
        return rows;
    }

    static int pageSize(ShopServer.Req req) {
        int size = req.num("pageSize", PAGE_SIZE);
        return size <= 0 ? PAGE_SIZE : size;
    }

    /** getfavoriteList.htm: page (from 1), pageSize ("" = 8); the session user's favourites, newest first. */
    static Object favorites(ShopServer s, ShopServer.Req req) {
        if (req.user == null) return MainEndpoints.notLoggedIn();
        List<JsonObject> rows = rowsOf(s, "favorites", userId(req));
        int page = Math.max(1, req.num("page", 1));
        int size = pageSize(req);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            JsonObject f = rows.get(i);
            JsonObject g = s.find("goods", "id", f.get("goodsId").getAsString());
            if (g == null) continue;
            JsonObject item = new JsonObject();
            item.addProperty("goods_id", g.get("id").getAsLong());
            item.addProperty("goods_name", g.get("name").getAsString());
            item.addProperty("goods_price", MainEndpoints.tierPrice(g, 1));
            item.addProperty("addTime", f.has("addTime") ? f.get("addTime").getAsLong() : 0);
            item.addProperty("store_name", s.find("stores", "id", g.get("storeId").getAsString()).get("name").getAsString());
            item.add("accessoryApp", MainEndpoints.accessory(g.get("image").getAsString()));
            list.add(item);
        }
        JsonObject out = ShopEndpoints.result(true, "");
        out.addProperty("totalPage", (rows.size() + size - 1) / size);
        out.add("orderFormAppList", list);
        return out;
    }

    /** An often-bought row's id: its "id", or its goods id when the row has none. */
    static String oftenId(JsonObject row) {
        return row.has("id") ? row.get("id").getAsString() : row.get("goodsId").getAsString();
    }

    /**
     * oftenGoods.htm: keyword (part of the name; "" = all), page (from 1), pageSize ("" = 8); the session
     * user's often-bought goods, newest first, each with favorite_id = the row's id.
     */
    static Object oftenGoods(ShopServer s, ShopServer.Req req) {
        if (req.user == null) return MainEndpoints.notLoggedIn();
        String keyword = req.str("keyword") == null ? "" : req.str("keyword").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : rowsOf(s, "oftenGoods", userId(req))) {
            JsonObject g = s.find("goods", "id", row.get("goodsId").getAsString());
            if (g != null && g.get("name").getAsString().contains(keyword)) rows.add(row);
        }
        int page = Math.max(1, req.num("page", 1));
        int size = pageSize(req);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            JsonObject row = rows.get(i);
            JsonObject g = s.find("goods", "id", row.get("goodsId").getAsString());
            JsonObject store = s.find("stores", "id", g.get("storeId").getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("favorite_id", Integer.parseInt(oftenId(row)));
            item.addProperty("goods_id", g.get("id").getAsInt());
            item.addProperty("goods_name", g.get("name").getAsString());
            item.addProperty("goods_current_price", MainEndpoints.tierPrice(g, 1));
            item.addProperty("goods_inventory", g.get("stock").getAsInt());
            item.addProperty("goods_salenum", g.get("sales").getAsInt());
            // off sale (1) when nothing is left in stock
            item.addProperty("goods_status", g.get("stock").getAsInt() > 0 ? 0 : 1);
            item.addProperty("goodsFavoriteStatus", isFavorite(s, userId(req), g.get("id").getAsString()));
            item.add("accessoryApp", MainEndpoints.accessory(g.get("image").getAsString()));
            JsonObject storeApp = new JsonObject();
            storeApp.addProperty("store_name", store.get("name").getAsString());
            item.add("storeApp", storeApp);
            list.add(item);
        }
        JsonObject out = ShopEndpoints.result(true, "");
        out.addProperty("totalPage", (rows.size() + size - 1) / size);
        out.add("goodsAppList", list);
        return out;
    }

    /** delOftenGoods.htm: favorite_id (the row id oftenGoods.htm gave); removes the session user's row. */
    static Object deleteOftenGoods(ShopServer s, ShopServer.Req req) {
        if (req.user == null) return MainEndpoints.notLoggedIn();
        String id = String.valueOf(req.str("favorite_id"));
        for (Iterator<JsonElement> it = s.table("oftenGoods").iterator(); it.hasNext(); ) {
            JsonObject row = it.next().getAsJsonObject();
            if (row.get("userId").getAsLong() == userId(req) && oftenId(row).equals(id)) {
                it.remove();
                JsonObject out = ShopEndpoints.result(true, "删除成功");
                out.addProperty("success", true);
                return out;
            }
        }
        JsonObject out = ShopEndpoints.result(false, "常购商品不存在");
        out.addProperty("success", false);
        return out;
    }
}
