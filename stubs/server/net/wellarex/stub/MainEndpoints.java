// Part of the shop server stand-in: the endpoints of the main screen and its tabs (home, classify,
// cart, user centre), each computed from the server's state.
package net.wellarex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the shop app's main-screen requests from the server's JSON tables: register puts each
 * handler into s.endpoints under its path, and each handler reads form values and the session user
 * from the Req and returns a Gson object built from tables such as regions, goods, carts and
 * categories. homeMain calls banners and recommended with a sub-request it builds itself and
 * reshapes their output, so a change to either shape also changes the home. The cart answer groups
 * the user's lines by store in first-seen order and prices each line by its quantity tier, while
 * addToCart edits the carts table in place and advances the cartSeq counter in the state. Handlers
 * that need a session return the notLoggedIn answer when the Req has no user.
 */
final class MainEndpoints {
    private MainEndpoints() {
    }

    static void register(ShopServer s) {
        s.endpoints.put("advertBySlideList.htm", MainEndpoints::banners);
        s.endpoints.put("recommendGoodList.htm", MainEndpoints::recommended);
        s.endpoints.put("index/main.aj", MainEndpoints::homeMain);
        s.endpoints.put("queryGoodsCart.htm", MainEndpoints::cart);
        s.endpoints.put("cartList.htm", MainEndpoints::cartList);
        s.endpoints.put("addGoodsCart.htm", MainEndpoints::addToCart);
        s.endpoints.put("oftenGoodsCount.htm", MainEndpoints::oftenGoodsCount);
        s.endpoints.put("push/addPushApp.aj", MainEndpoints::addPushApp);
    }

    /** The answer for a request that needs a session and has none; the app's loaders log in again on it. */
    static JsonObject notLoggedIn() {
        JsonObject o = ShopEndpoints.result(false, "用户未登录");
        o.addProperty("loginStatus", "expire");
        return o;
    }

    /** An image path such as "goods/9001.jpg" as the app's accessory: path "goods", name "9001.jpg", ext "jpg". */
    static JsonObject accessory(String image) {
        int slash = image.lastIndexOf('/');
        int dot = image.lastIndexOf('.');
        JsonObject a = new JsonObject();
        a.addProperty("path", slash < 0 ? "" : image.substring(0, slash));
        a.addProperty("name", image.substring(slash + 1));
        a.addProperty("ext", dot < 0 ? "" : image.substring(dot + 1));
        a.addProperty("width", 400);
        a.addProperty("height", 400);
        return a;
    }

    /** The region and its parents, e.g. 44030501, 440305, 4403, 44. */
    static List<String> regionChain(ShopServer s, String regionId) {
        List<String> chain = new ArrayList<>();
        String id = regionId;
        while (id != null && !id.isEmpty() && !chain.contains(id)) {
            chain.add(id);
            JsonObject region = s.find("regions", "id", id);
            id = region == null ? null : region.get("parentId").getAsString();
        }
        return chain;
    }

    /** The name of the county (level 3 region) that holds the area; the app shows it as the home's district. */
    static String countyName(ShopServer s, String areaId) {
        for (String id : regionChain(s, areaId)) {
            JsonObject region = s.find("regions", "id", id);
            if (region.get("level").getAsInt() == 3) return region.get("name").getAsString();
        }
        return "";
    }

    /** advertBySlideList.htm: area_id; the banners of that region or one of its parents. */
    static Object banners(ShopServer s, ShopServer.Req req) {
        List<String> chain = regionChain(s, req.str("area_id"));
        JsonArray advs = new JsonArray();
        for (JsonElement e : s.table("banners")) {
            JsonObject b = e.getAsJsonObject();
            if (!chain.contains(b.get("areaId").getAsString())) continue;
            JsonObject adv = new JsonObject();
            adv.addProperty("id", b.get("id").getAsInt());
            adv.addProperty("ad_title", b.get("title").getAsString());
            adv.addProperty("ad_url", b.has("goodsId") ? b.get("goodsId").getAsString() : "");
            adv.addProperty("area_id", b.get("areaId").getAsString());
            adv.addProperty("deleteStatus", "0");
            adv.add("ad_acc", accessory(b.get("image").getAsString()));
            advs.add(adv);
        }
        JsonObject position = new JsonObject();
        position.addProperty("ap_status", 1);
        position.addProperty("ap_use_status", 1);
        position.addProperty("deleteStatus", false);
        position.add("advs", advs);
        JsonObject out = ShopEndpoints.result(true, "");
        out.add("advertPosition", position);
        return out;
    }

    /** recommendGoodList.htm: area_id, page (from 1), pageSize; one page of data.recommended and the page count. */
    static Object recommended(ShopServer s, ShopServer.Req req) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement e : s.table("recommended")) {
            JsonObject g = s.find("goods", "id", e.getAsString());
            if (g != null) goods.add(g);
        }
        return SearchEndpoints.page(s, req, goods);
    }

    /**
     * index/main.aj?regionId=: the home's frame for that region: its name, its banners, the top categories, the
     * hybrid adverts and the first page (8) of recommended goods with the page count, as the two endpoints above
     * give them. Parsed by f/presenter/HomePresenter2 (HomeBean, status "0").
     */
    static Object homeMain(ShopServer s, ShopServer.Req req) {
        String regionId = req.str("regionId");
        JsonObject region = regionId == null ? null : s.find("regions", "id", regionId);
        ShopServer.Req sub = new ShopServer.Req();
        if (regionId != null) sub.form.put("area_id", regionId);
        JsonArray banners = new JsonArray();
        JsonObject slide = (JsonObject) banners(s, sub);
        for (JsonElement e : slide.getAsJsonObject("advertPosition").getAsJsonArray("advs")) {
            JsonObject adv = e.getAsJsonObject();
            JsonObject acc = adv.getAsJsonObject("ad_acc");
            JsonObject b = new JsonObject();
            b.addProperty("urlDomain", "http://images.example/" + acc.get("path").getAsString() + "/" + acc.get("name").getAsString());
            b.addProperty("adName", adv.get("ad_title").getAsString());
            b.addProperty("adDesc", adv.get("ad_title").getAsString());
            b.addProperty("ad_url", adv.get("ad_url").getAsString());
            b.addProperty("area_id", adv.get("area_id").getAsString());
            banners.add(b);
        }
        JsonArray categories = new JsonArray();
        for (JsonElement e : s.table("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("parentId").getAsInt() != 0) continue;
            JsonObject cate = new JsonObject();
            cate.addProperty("cateId", c.get("id").getAsInt());
            cate.addProperty("cateCode", c.get("code").getAsString());
            cate.addProperty("cateName", c.get("name").getAsString());
            cate.addProperty("cateNameAbb", c.get("name").getAsString());
            cate.addProperty("urlDomain", "http://images.example/");
            cate.addProperty("appIcon", "category/" + c.get("id").getAsInt() + ".jpg");
            categories.add(cate);
        }
        sub.form.put("page", "1");
        sub.form.put("pageSize", "8");
        JsonObject page = (JsonObject) recommended(s, sub);
        JsonArray goods = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("goodsList")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject acc = item.getAsJsonObject("accessoryApp");
            JsonObject g = new JsonObject();
            g.addProperty("itemId", item.get("itemId").getAsLong());
            g.addProperty("merItemName", item.get("goods_name").getAsString());
            g.addProperty("price", String.valueOf(item.get("showPrice").getAsDouble()));
            g.addProperty("marketPrice", String.valueOf(item.get("goods_price").getAsDouble()));
            g.addProperty("skuImg", "http://imgs.shop.example/" + acc.get("path").getAsString() + "/" + acc.get("name").getAsString()
                    + "_middle." + acc.get("ext").getAsString());
            g.addProperty("storeName", item.getAsJsonObject("storeApp").get("store_name").getAsString());
            g.addProperty("regionId", item.get("area_id").getAsString());
            g.add("itemComment", item.get("itemComment"));
            g.add("itemSales", item.get("itemSales"));
            goods.add(g);
        }
        JsonObject value = new JsonObject();
        value.addProperty("regionId", regionId);
        value.addProperty("homeRegionName", region == null ? "" : region.get("name").getAsString());
        value.add("bannerList", banners);
        value.add("categoryList", categories);
        value.add("hybridList", s.table("hybrids"));
        value.add("recommendList", goods);
        value.addProperty("total", page.get("totalPage").getAsInt());
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.addProperty("status", "0");
        out.addProperty("message", "");
        out.add("value", value);
        return out;
    }

    /** The goods' quantity tiers: up to three of data's prices, the last repeated into unused slots. */
    static void putTiers(JsonObject goodsApp, JsonObject g) {
        JsonArray prices = g.getAsJsonArray("prices");
        for (int t = 0; t < 3; t++) {
            int i = Math.min(t, prices.size() - 1);
            JsonObject tier = prices.get(i).getAsJsonObject();
            int end = i + 1 < prices.size() ? prices.get(i + 1).getAsJsonObject().get("min").getAsInt() - 1 : 0;
            goodsApp.addProperty("store_price" + (t + 1), tier.get("price").getAsDouble());
            goodsApp.addProperty("store_count" + (t + 1) + "_begin", tier.get("min").getAsInt());
            goodsApp.addProperty("store_count" + (t + 1) + "_end", end);
        }
    }

    /** The unit price for a count: the price of the highest tier whose minimum the count reaches. */
    static double tierPrice(JsonObject g, int count) {
        double price = g.get("price").getAsDouble();
        for (JsonElement e : g.getAsJsonArray("prices")) {
            JsonObject tier = e.getAsJsonObject();
            if (count >= tier.get("min").getAsInt()) price = tier.get("price").getAsDouble();
        }
        return price;
    }

    /** The spec values with the given ids, each as {id, name, value}. */
    static JsonArray specProperties(JsonObject g, String specpro) {
        List<String> ids = specpro == null || specpro.isEmpty() ? new ArrayList<>() : Arrays.asList(specpro.split(","));
        JsonArray out = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("specs")) {
            JsonObject spec = e.getAsJsonObject();
            for (JsonElement v : spec.getAsJsonArray("values")) {
                JsonObject value = v.getAsJsonObject();
                if (!ids.contains(value.get("id").getAsString())) continue;
                JsonObject p = new JsonObject();
                p.addProperty("id", value.get("id").getAsString());
                p.addProperty("name", spec.get("name").getAsString());
                p.addProperty("value", value.get("value").getAsString());
                out.add(p);
            }
        }
        return out;
    }

    /** queryGoodsCart.htm: the session user's cart, one entry per store with its goods lines. */
    static Object cart(ShopServer s, ShopServer.Req req) {
        if (req.user == null) {
            JsonObject out = notLoggedIn();
            out.add("storeCartList", new JsonArray());
            return out;
        }
        long userId = req.user.get("id").getAsLong();
        Map<String, JsonObject> stores = new LinkedHashMap<>();
        for (JsonElement e : s.table("carts")) {
            JsonObject line = e.getAsJsonObject();
            if (line.get("userId").getAsLong() != userId) continue;
            JsonObject g = s.find("goods", "id", line.get("goodsId").getAsString());
            if (g == null) continue;
            String storeId = g.get("storeId").getAsString();
            JsonObject storeCart = stores.get(storeId);
            if (storeCart == null) {
                JsonObject store = s.find("stores", "id", storeId);
                storeCart = new JsonObject();
                storeCart.addProperty("id", store.get("id").getAsInt());
                storeCart.addProperty("store_name", store.get("name").getAsString());
                storeCart.addProperty("ischecked", false);
                storeCart.addProperty("msg", "");
                storeCart.add("goodsCartList", new JsonArray());
                stores.put(storeId, storeCart);
            }
            int count = line.get("count").getAsInt();
            JsonObject goodsApp = new JsonObject();
            goodsApp.addProperty("itemId", g.get("id").getAsInt());
            goodsApp.addProperty("goods_name", g.get("name").getAsString());
            goodsApp.addProperty("goods_status", 0);
            goodsApp.addProperty("goods_inventory", g.get("stock").getAsInt());
            goodsApp.addProperty("goods_salenum", g.get("sales").getAsInt());
            goodsApp.add("accessoryApp", accessory(g.get("image").getAsString()));
            putTiers(goodsApp, g);
            JsonObject item = new JsonObject();
            item.addProperty("goodsCartId", line.get("id").getAsLong());
            item.addProperty("count", count);
            item.addProperty("price", tierPrice(g, count));
            item.addProperty("ischecked", false);
            item.add("goodsApp", goodsApp);
            item.add("goodsSpecPropertyList", specProperties(g, line.get("specpro").getAsString()));
            storeCart.getAsJsonArray("goodsCartList").add(item);
        }
        JsonArray list = new JsonArray();
        for (JsonObject storeCart : stores.values()) list.add(storeCart);
        JsonObject out = ShopEndpoints.result(true, "");
        out.add("storeCartList", list);
        return out;
    }

    /** cartList.htm: with cateCode the category list of the classify tab, else the cart like queryGoodsCart.htm. */
    static Object cartList(ShopServer s, ShopServer.Req req) {
        return req.str("cateCode") != null ? categories(s, req) : cart(s, req);
    }

    /** One category as the app's converter reads it: id, className, level, fId chain, ischildNode, childCates. */
    static JsonObject category(ShopServer s, JsonObject c, int level, String fId) {
        JsonObject o = new JsonObject();
        String id = c.get("id").getAsString();
        o.addProperty("id", id);
        o.addProperty("className", c.get("name").getAsString());
        o.addProperty("level", level);
        o.addProperty("fId", fId);
        JsonArray children = new JsonArray();
        for (JsonElement e : s.table("categories")) {
            JsonObject child = e.getAsJsonObject();
            if (child.get("parentId").getAsString().equals(id)) children.add(category(s, child, level + 1, fId + "," + id));
        }
        o.addProperty("ischildNode", children.size() == 0);
        o.add("childCates", children);
        return o;
    }

    /**
     * The classify tab's list: cateCode "" gives the top categories with their children; a code
     * ("00001" or "00001.00011" as the app builds it, or data's own code) gives that category
     * alone with its children.
     */
    static Object categories(ShopServer s, ShopServer.Req req) {
        String code = req.str("cateCode").trim();
        JsonArray list = new JsonArray();
        if (code.isEmpty()) {
            for (JsonElement e : s.table("categories")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("parentId").getAsInt() == 0) list.add(category(s, c, 0, "0"));
            }
        } else {
            JsonObject c = s.find("categories", "code", code);
            if (c == null) {
                try {
                    c = s.find("categories", "id", String.valueOf(Integer.parseInt(code.substring(code.lastIndexOf('.') + 1))));
                } catch (NumberFormatException ignored) {
                    c = null;
                }
            }
            if (c != null) {
                List<String> parents = new ArrayList<>();
                for (JsonObject p = c; p.get("parentId").getAsInt() != 0; ) {
                    p = s.find("categories", "id", p.get("parentId").getAsString());
                    if (p == null) break;
                    parents.add(0, p.get("id").getAsString());
                }
                list.add(category(s, c, parents.size(), "0" + (parents.isEmpty() ? "" : "," + String.join(",", parents))));
            }
        }
        JsonObject out = ShopEndpoints.result(code.isEmpty() || list.size() > 0, list.size() > 0 || code.isEmpty() ? "" : "分类不存在");
        JsonObject value = new JsonObject();
        value.add("categoryList", list);
        out.add("value", value);
        return out;
    }

    /**
     * addGoodsCart.htm: goods_id, count (added to the line; negative takes away, a line at 0 goes),
     * specpro (comma-separated spec value ids); for the session user.
     */
    static Object addToCart(ShopServer s, ShopServer.Req req) {
        if (req.user == null) return notLoggedIn();
        JsonObject g = s.find("goods", "id", String.valueOf(req.str("goods_id")));
        if (g == null) return ShopEndpoints.result(false, "商品不存在");
        int delta = req.num("count", 0);
        if (delta == 0) return ShopEndpoints.result(false, "未选择商品");
        List<String> ids = new ArrayList<>();
        String specpro = req.str("specpro");
        if (specpro != null) {
            for (String id : specpro.split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
        }
        java.util.Collections.sort(ids);
        String specKey = String.join(",", ids);
        JsonArray chosen = specProperties(g, specKey);
        if (chosen.size() != ids.size()) return ShopEndpoints.result(false, "商品规格不存在");
        java.util.Set<String> groups = new java.util.HashSet<>();
        for (JsonElement e : chosen) groups.add(e.getAsJsonObject().get("name").getAsString());
        if (groups.size() != ids.size() || ids.size() != g.getAsJsonArray("specs").size()) {
            return ShopEndpoints.result(false, "请选择商品规格");
        }
        long userId = req.user.get("id").getAsLong();
        JsonArray carts = s.table("carts");
        JsonObject line = null;
        for (JsonElement e : carts) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("userId").getAsLong() == userId && c.get("goodsId").getAsString().equals(g.get("id").getAsString())
                    && c.get("specpro").getAsString().equals(specKey)) line = c;
        }
        int count = (line == null ? 0 : line.get("count").getAsInt()) + delta;
        if (count > g.get("stock").getAsInt()) return ShopEndpoints.result(false, "库存不足");
        if (line == null && count <= 0) return ShopEndpoints.result(false, "购物车中没有该商品");
        if (count <= 0) {
            carts.remove(line);
            return ShopEndpoints.result(true, "已移出购物车");
        }
        if (line == null) {
            // Cart line ids come from a counter in the state, so an id once removed is not given out again.
            long id = s.data.has("cartSeq") ? s.data.get("cartSeq").getAsLong() + 1 : 80001;
            s.data.addProperty("cartSeq", id);
            line = new JsonObject();
            line.addProperty("id", id);
            line.addProperty("userId", userId);
            line.addProperty("goodsId", g.get("id").getAsLong());
            line.addProperty("storeId", g.get("storeId").getAsLong());
            line.addProperty("specpro", specKey);
            line.addProperty("addTime", System.currentTimeMillis());
            carts.add(line);
        }
        line.addProperty("count", count);
        line.addProperty("price", tierPrice(g, count));
        JsonObject out = ShopEndpoints.result(true, "添加成功");
        out.addProperty("goodsCartId", line.get("id").getAsLong());
        out.addProperty("count", count);
        return out;
    }

    static int countFor(ShopServer s, String table, long userId) {
        int n = 0;
        for (JsonElement e : s.table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("userId") && o.get("userId").getAsLong() == userId) n++;
        }
        return n;
    }

    /** oftenGoodsCount.htm: the session user's favourite and often-bought goods counts. */
    static Object oftenGoodsCount(ShopServer s, ShopServer.Req req) {
        if (req.user == null) return notLoggedIn();
        long userId = req.user.get("id").getAsLong();
        JsonObject out = ShopEndpoints.result(true, "");
        out.addProperty("favoriteGoodsCount", countFor(s, "favorites", userId));
        out.addProperty("oftenGoodsCount", countFor(s, "oftenGoods", userId));
        return out;
    }

    /** push/addPushApp.aj: userAppId (the JPush registration id), type, flag; kept in data.pushApps. */
    static Object addPushApp(ShopServer s, ShopServer.Req req) {
        String appId = req.str("userAppId");
        if (appId == null || appId.isEmpty()) return ShopEndpoints.result(false, "缺少推送注册码");
        JsonObject entry = s.find("pushApps", "userAppId", appId);
        if (entry == null) {
            entry = new JsonObject();
            entry.addProperty("userAppId", appId);
            s.table("pushApps").add(entry);
        }
        entry.addProperty("type", req.str("type"));
        entry.addProperty("flag", req.str("flag"));
        if (req.user != null) entry.addProperty("userId", req.user.get("id").getAsLong());
        return ShopEndpoints.result(true, "注册成功");
    }
}
