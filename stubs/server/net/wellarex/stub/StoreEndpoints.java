// Part of the shop server stand-in: the store endpoints (store lists and search, a store's page and
// goods), the store regions and the region promotions, each computed from the server's state.
package net.wellarex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

final class StoreEndpoints {
    private StoreEndpoints() {
    }

    static void register(ShopServer s) {
        s.endpoints.put("getStoreList.htm", StoreEndpoints::storeList);
        s.endpoints.put("searchStoreList.htm", StoreEndpoints::searchStores);
        s.endpoints.put("getNewStoreDetailPage.htm", StoreEndpoints::storeDetail);
        s.endpoints.put("searchGoodListByStoreId.htm", StoreEndpoints::storeGoods);
        s.endpoints.put("storeregionList.htm", StoreEndpoints::storeRegions);
        s.endpoints.put("getAreaActivity.htm", StoreEndpoints::areaActivity);
    }

    /** "yyyy-MM-dd[ HH:mm:ss]" in the server's time zone (the app's) as epoch ms; a number is taken as it is. */
    static long millis(JsonElement value) throws ParseException {
        String text = value.getAsString();
        if (text.matches("\\d{9,}")) return Long.parseLong(text);
        return new SimpleDateFormat(text.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(text).getTime();
    }

    /** The ancestor of the region (or the region itself) at the given level: 1 province, 3 county; null if unknown. */
    static String regionAt(ShopServer s, String regionId, int level) {
        for (String id : MainEndpoints.regionChain(s, regionId)) {
            JsonObject r = s.find("regions", "id", id);
            if (r != null && r.get("level").getAsInt() == level) return id;
        }
        return null;
    }

    /** The region names from the province down, e.g. 广东省深圳市南山区. */
    static String areaInfo(ShopServer s, String regionId) {
        StringBuilder sb = new StringBuilder();
        for (String id : MainEndpoints.regionChain(s, regionId)) {
            JsonObject r = s.find("regions", "id", id);
            if (r != null) sb.insert(0, r.get("name").getAsString());
        }
        return sb.toString();
    }

    static List<JsonObject> goodsOf(ShopServer s, JsonObject store) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement e : s.table("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("storeId").getAsLong() == store.get("id").getAsLong()) goods.add(g);
        }
        return goods;
    }

    /** The names of the store's goods classes, e.g. 米面/油品 (its main business). */
    static String classNames(JsonObject store) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : store.getAsJsonArray("goodsClasses")) names.add(e.getAsJsonObject().get("name").getAsString());
        return String.join("/", names);
    }

    /** The stores within the region (any store whose region chain contains it) matching the keyword. */
    static List<JsonObject> storesIn(ShopServer s, String regionId, String keyword) {
        List<JsonObject> stores = new ArrayList<>();
        for (JsonElement e : s.table("stores")) {
            JsonObject st = e.getAsJsonObject();
            if (!MainEndpoints.regionChain(s, st.get("areaId").getAsString()).contains(regionId)) continue;
            if (keyword != null && !keyword.isEmpty() && !st.get("name").getAsString().contains(keyword)
                    && !classNames(st).contains(keyword)) continue;
            stores.add(st);
        }
        return stores;
    }

    /** One page of a list: page from 1, an empty or bad size means 8. */
    static <T> List<T> page(List<T> all, ShopServer.Req req) {
        int page = Math.max(1, req.num("page", 1));
        int size = req.num("pageSize", 8);
        if (size <= 0) size = 8;
        return all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
    }

    static int pages(int count, ShopServer.Req req) {
        int size = req.num("pageSize", 8);
        if (size <= 0) size = 8;
        return (count + size - 1) / size;
    }

    /** A store as the store lists show it: id, name, owner, main business, number of goods, logo. */
    static JsonObject storeRow(ShopServer s, JsonObject st) {
        JsonObject row = new JsonObject();
        row.addProperty("id", st.get("id").getAsLong());
        row.addProperty("store_name", st.get("name").getAsString());
        row.addProperty("store_ower", st.get("owner").getAsString());
        row.addProperty("storeClassName", classNames(st));
        row.addProperty("goods_list_count", goodsOf(s, st).size());
        row.add("store_logo", MainEndpoints.accessory(st.get("logo").getAsString()));
        return row;
    }

    /**
     * getStoreList.htm: area_id, keyword, type ("1" the stores of the region's county, "2" those of its province),
     * page, pageSize. Parsed by SearchStorePresenter2 (StoreShowBean).
     */
    static Object storeList(ShopServer s, ShopServer.Req req) {
        String areaId = req.str("area_id");
        if (areaId == null || areaId.isEmpty()) return ShopEndpoints.result(false, "请选择所在地区");
        String scope = regionAt(s, areaId, "2".equals(req.str("type")) ? 1 : 3);
        List<JsonObject> stores = scope == null ? new ArrayList<>() : storesIn(s, scope, req.str("keyword"));
        JsonArray list = new JsonArray();
        for (JsonObject st : page(stores, req)) list.add(storeRow(s, st));
        JsonObject out = ShopEndpoints.result(true, "");
        out.addProperty("totalPage", pages(stores.size(), req));
        out.add("storeAppList", list);
        return out;
    }

    /**
     * searchStoreList.htm: area_id, keyword, page, pageSize; the stores of the area's province whose name or
     * main business contains the keyword. Parsed by SearchStorePresenter (NewStoreShowBean).
     */
    static Object searchStores(ShopServer s, ShopServer.Req req) {
        String keyword = req.str("keyword") == null ? "" : req.str("keyword").trim();
        if (keyword.isEmpty()) return ShopEndpoints.result(false, "请输入搜索关键字");
        String province = regionAt(s, req.str("area_id"), 1);
        List<JsonObject> stores = new ArrayList<>();
        for (JsonElement e : s.table("stores")) {
            JsonObject st = e.getAsJsonObject();
            if (province != null && !storesIn(s, province, null).contains(st)) continue;
            if (st.get("name").getAsString().contains(keyword) || classNames(st).contains(keyword)) stores.add(st);
        }
        JsonArray list = new JsonArray();
        for (JsonObject st : page(stores, req)) list.add(storeRow(s, st));
        JsonObject out = ShopEndpoints.result(true, "");
        out.addProperty("totalPage", pages(stores.size(), req));
        out.add("orderFormAppList", list);
        return out;
    }

    static JsonObject goodsRow(JsonObject g) {
        JsonObject row = new JsonObject();
        row.addProperty("id", g.get("id").getAsLong());
        row.addProperty("goods_name", g.get("name").getAsString());
        row.addProperty("showPrice", g.get("price").getAsDouble());
        row.addProperty("goods_price", g.get("price").getAsDouble());
        row.add("accessoryApp", MainEndpoints.accessory(g.get("image").getAsString()));
        return row;
    }

    /**
     * getNewStoreDetailPage.htm: id (the store), page, pageSize; the store's details with one page of its goods.
     * Parsed by StoreDetailPresenter (NewStoreDetailBean).
     */
    static Object storeDetail(ShopServer s, ShopServer.Req req) throws ParseException {
        JsonObject st = req.str("id") == null ? null : s.find("stores", "id", req.str("id"));
        if (st == null) return ShopEndpoints.result(false, "店铺不存在");
        List<JsonObject> goods = goodsOf(s, st);
        JsonObject detail = new JsonObject();
        detail.addProperty("store_name", st.get("name").getAsString());
        detail.addProperty("store_ower", st.get("owner").getAsString());
        detail.addProperty("store_telephone", st.has("telephone") ? st.get("telephone").getAsString() : "");
        detail.addProperty("addTime", millis(st.get("opened")));
        detail.addProperty("description_evaluate", st.get("descScore").getAsDouble());
        detail.addProperty("service_evaluate", st.get("serviceScore").getAsDouble());
        detail.addProperty("ship_evaluate", st.get("shipScore").getAsDouble());
        detail.addProperty("store_evaluate1", st.get("goodRate").getAsDouble());
        detail.addProperty("favorite_count", st.get("fans").getAsInt());
        detail.addProperty("goods_list_count", goods.size());
        detail.addProperty("generic_area_info", areaInfo(s, st.get("areaId").getAsString()));
        detail.add("store_logo", MainEndpoints.accessory(st.get("logo").getAsString()));
        JsonArray classes = new JsonArray();
        for (JsonElement e : st.getAsJsonArray("goodsClasses")) {
            JsonObject c = new JsonObject();
            c.addProperty("id", e.getAsJsonObject().get("id").getAsInt());
            c.addProperty("className", e.getAsJsonObject().get("name").getAsString());
            classes.add(c);
        }
        detail.add("userGoodsClassList", classes);
        JsonArray list = new JsonArray();
        for (JsonObject g : page(goods, req)) list.add(goodsRow(g));
        detail.add("goodsList", list);
        JsonObject out = ShopEndpoints.result(true, "");
        out.addProperty("totalPage", pages(goods.size(), req));
        out.add("storeDetail", detail);
        return out;
    }

    /**
     * searchGoodListByStoreId.htm: store_id, keyword, gc_id (a goods class of the store; "" or "0" for all), page,
     * pageSize. Parsed by StoreSearchPresenter (StoreSearchBean).
     */
    static Object storeGoods(ShopServer s, ShopServer.Req req) {
        JsonObject st = req.str("store_id") == null ? null : s.find("stores", "id", req.str("store_id"));
        if (st == null) return ShopEndpoints.result(false, "店铺不存在");
        String keyword = req.str("keyword") == null ? "" : req.str("keyword").trim();
        String classId = req.str("gc_id") == null ? "" : req.str("gc_id");
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : goodsOf(s, st)) {
            if (!keyword.isEmpty() && !g.get("name").getAsString().contains(keyword)) continue;
            if (!classId.isEmpty() && !"0".equals(classId) && !g.get("storeClassId").getAsString().equals(classId)) continue;
            goods.add(g);
        }
        JsonArray list = new JsonArray();
        for (JsonObject g : page(goods, req)) list.add(goodsRow(g));
        JsonObject out = ShopEndpoints.result(true, "");
        out.addProperty("totalPage", pages(goods.size(), req));
        out.add("goodsList", list);
        return out;
    }

    /** storeregionList.htm: the counties the shop serves, under their cities. Parsed by SelectAddressPresenter. */
    static Object storeRegions(ShopServer s, ShopServer.Req req) {
        JsonArray cities = new JsonArray();
        for (JsonElement e : s.table("regions")) {
            JsonObject city = e.getAsJsonObject();
            if (city.get("level").getAsInt() != 2) continue;
            JsonArray counties = new JsonArray();
            for (JsonElement c : s.table("regions")) {
                JsonObject county = c.getAsJsonObject();
                if (county.get("level").getAsInt() != 3 || !county.get("parentId").getAsString().equals(city.get("id").getAsString())) continue;
                JsonObject row = new JsonObject();
                row.addProperty("region_id", county.get("id").getAsString());
                row.addProperty("region_name", county.get("name").getAsString());
                counties.add(row);
            }
            if (counties.size() == 0) continue;
            JsonObject row = new JsonObject();
            row.addProperty("city_name", city.get("name").getAsString());
            row.add("childrenStoreRegionList", counties);
            cities.add(row);
        }
        JsonObject out = ShopEndpoints.result(true, "");
        out.add("storeRegionList", cities);
        return out;
    }

    /** The running activity of the type (1 region, 2 province) for the region or one of its parents, or null. */
    static JsonObject runningActivity(ShopServer s, String regionId, String type) throws ParseException {
        List<String> chain = MainEndpoints.regionChain(s, regionId);
        long now = System.currentTimeMillis();
        for (JsonElement e : s.table("activities")) {
            JsonObject a = e.getAsJsonObject();
            if (!a.get("type").getAsString().equals(type) || !chain.contains(a.get("areaId").getAsString())) continue;
            if (millis(a.get("begin")) <= now && now <= millis(a.get("end"))) return a;
        }
        return null;
    }

    /**
     * getAreaActivity.htm: user_id, area_id (the user's area when absent), type ("1" the region's activity, "2" the
     * province's), page, pageSize; the activity with its titles (this type's and the other type's), times, logo and
     * one page of its goods. Parsed by PromotionCallback/RetryPromotionCallback and PromotionPresenter (PromotionBean).
     */
    static Object areaActivity(ShopServer s, ShopServer.Req req) throws ParseException {
        String areaId = req.str("area_id");
        if ((areaId == null || areaId.isEmpty()) && req.str("user_id") != null) {
            JsonObject user = s.find("users", "id", req.str("user_id"));
            if (user != null) areaId = user.get("areaId").getAsString();
        }
        String type = "2".equals(req.str("type")) ? "2" : "1";
        JsonObject activity = areaId == null ? null : runningActivity(s, areaId, type);
        if (activity == null) return ShopEndpoints.result(false, "活动不存在");
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement e : activity.getAsJsonArray("goods")) goods.add(e.getAsJsonObject());
        if (goods.isEmpty()) return ShopEndpoints.result(false, "活动中不存在商品");
        JsonObject other = runningActivity(s, areaId, "1".equals(type) ? "2" : "1");
        JsonArray list = new JsonArray();
        for (JsonObject item : page(goods, req)) {
            JsonObject g = s.find("goods", "id", item.get("goodsId").getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("goods_id", g.get("id").getAsInt());
            row.addProperty("goods_name", g.get("name").getAsString());
            row.addProperty("store_price", g.get("price").getAsDouble());
            row.addProperty("ag_price", item.get("price").getAsDouble());
            row.add("goods_logo", MainEndpoints.accessory(g.get("image").getAsString()));
            list.add(row);
        }
        JsonObject app = new JsonObject();
        app.addProperty("ac_title", activity.get("title").getAsString());
        app.addProperty("other_ac_title", other == null ? "" : other.get("title").getAsString());
        app.addProperty("ac_begin_time", millis(activity.get("begin")));
        app.addProperty("ac_end_time", millis(activity.get("end")));
        app.add("act_logo", MainEndpoints.accessory(activity.get("logo").getAsString()));
        app.add("activityGoodsList", list);
        JsonObject out = ShopEndpoints.result(true, "");
        out.addProperty("totalPage", pages(goods.size(), req));
        out.add("activityApp", app);
        return out;
    }
}
