// Part of the shop server stand-in: the search endpoints (hot words, suggestions, goods by keyword
// or by category), each computed from the server's state.
package net.wellarex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SearchEndpoints {
    private SearchEndpoints() {
    }

    static void register(ShopServer s) {
        s.endpoints.put("getHotSearch.htm", SearchEndpoints::hotSearch);
        s.endpoints.put("search/querySuggest.aj", SearchEndpoints::suggest);
        s.endpoints.put("searchGoodsList.htm", SearchEndpoints::searchGoods);
        s.endpoints.put("searchGoodListByCartId.htm", SearchEndpoints::categoryGoods);
    }

    /** getHotSearch.htm[?regionId=]: data.hotWords, comma-joined, as the shop's system setting. */
    static Object hotSearch(ShopServer s, ShopServer.Req req) {
        List<String> words = new ArrayList<>();
        for (JsonElement e : s.table("hotWords")) words.add(e.getAsString());
        JsonObject config = new JsonObject();
        config.addProperty("hotSearch", String.join(",", words));
        JsonObject out = ShopEndpoints.result(true, "");
        out.add("sysConfigApp", config);
        return out;
    }

    /** The category names, hot words and goods names that contain q, each with its number of goods. */
    static Object suggest(ShopServer s, ShopServer.Req req) {
        String q = req.str("q") == null ? "" : req.str("q").trim();
        Map<String, Integer> found = new LinkedHashMap<>();
        if (!q.isEmpty()) {
            List<String> candidates = new ArrayList<>();
            for (JsonElement e : s.table("hotWords")) candidates.add(e.getAsString());
            for (JsonElement e : s.table("categories")) candidates.add(e.getAsJsonObject().get("name").getAsString());
            for (JsonElement e : s.table("goods")) candidates.add(e.getAsJsonObject().get("name").getAsString());
            for (String word : candidates) {
                if (word.contains(q) && !found.containsKey(word)) found.put(word, matching(s, word).size());
            }
        }
        JsonArray value = new JsonArray();
        for (Map.Entry<String, Integer> e : found.entrySet()) {
            JsonObject hint = new JsonObject();
            hint.addProperty("keywork", e.getKey());
            hint.addProperty("count", String.valueOf(e.getValue()));
            value.add(hint);
        }
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.addProperty("error", false);
        out.addProperty("failure", false);
        out.addProperty("status", "0");
        out.add("value", value);
        return out;
    }

    /** The goods whose name or category name contains the keyword (all goods for an empty one). */
    static List<JsonObject> matching(ShopServer s, String keyword) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement e : s.table("goods")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject cate = s.find("categories", "id", g.get("categoryId").getAsString());
            if (keyword == null || g.get("name").getAsString().contains(keyword)
                    || (cate != null && cate.get("name").getAsString().contains(keyword))) {
                goods.add(g);
            }
        }
        return goods;
    }

    /**
     * searchGoodsList.htm: inputJsonStr [{area_id, keyword, cart_id, order_by, order_type, store_price_begin,
     * store_price_end, page, pageSize}]; one page of the matching goods, of the category when cart_id is given.
     */
    static Object searchGoods(ShopServer s, ShopServer.Req req) {
        if (req.str("cart_id") != null && !req.str("cart_id").trim().isEmpty()) return categoryGoods(s, req);
        String keyword = req.str("keyword");
        return page(s, req, matching(s, keyword == null || keyword.trim().isEmpty() ? null : keyword.trim()));
    }

    /**
     * searchGoodListByCartId.htm: inputJsonStr [{area_id, goods_name, cart_id, order_by, ...}]. cart_id
     * is the category's code or its last id segment ("00022" from "00002.00022"); the goods of that
     * category and of its children.
     */
    static Object categoryGoods(ShopServer s, ShopServer.Req req) {
        String code = req.str("cart_id") == null ? "" : req.str("cart_id").trim();
        JsonObject cate = code.isEmpty() ? null : s.find("categories", "code", code);
        if (cate == null && !code.isEmpty()) {
            try {
                cate = s.find("categories", "id", String.valueOf(Integer.parseInt(code.substring(code.lastIndexOf('.') + 1))));
            } catch (NumberFormatException ignored) {
                cate = null;
            }
        }
        if (cate == null) return ShopEndpoints.result(false, "分类不存在");
        List<String> ids = new ArrayList<>();
        ids.add(cate.get("id").getAsString());
        for (int i = 0; i < ids.size(); i++) {
            for (JsonElement e : s.table("categories")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("parentId").getAsString().equals(ids.get(i))) ids.add(c.get("id").getAsString());
            }
        }
        String name = req.str("goods_name") == null ? "" : req.str("goods_name").trim();
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement e : s.table("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (ids.contains(g.get("categoryId").getAsString()) && g.get("name").getAsString().contains(name)) goods.add(g);
        }
        return page(s, req, goods);
    }

    /** Filters by store_price_begin/end, sorts by order_by/order_type and answers one page, as NominateBean reads it. */
    static Object page(ShopServer s, ShopServer.Req req, List<JsonObject> goods) {
        double begin;
        double end;
        try {
            begin = parsePrice(req.str("store_price_begin"), 0);
            end = parsePrice(req.str("store_price_end"), Double.MAX_VALUE);
        } catch (NumberFormatException e) {
            return ShopEndpoints.result(false, "价格格式不正确");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : goods) {
            double price = g.get("price").getAsDouble();
            if (price >= begin && price <= end) list.add(g);
        }
        String orderBy = req.str("order_by") == null ? "" : req.str("order_by");
        Comparator<JsonObject> order;
        switch (orderBy) {
            case "":
                order = null;
                break;
            case "addTime":
                order = Comparator.comparing(g -> g.get("addTime").getAsString());
                break;
            case "goods_salenum":
                order = Comparator.comparingInt(g -> g.get("sales").getAsInt());
                break;
            case "store_price":
                order = Comparator.comparingDouble(g -> g.get("price").getAsDouble());
                break;
            default:
                return ShopEndpoints.result(false, "排序条件不正确");
        }
        if (order != null) list.sort("asc".equals(req.str("order_type")) ? order : order.reversed());
        int pageNo = Math.max(1, req.num("page", 1));
        int size = req.num("pageSize", 8);
        if (size <= 0) size = 8;
        JsonArray items = new JsonArray();
        for (int i = (pageNo - 1) * size; i < Math.min(list.size(), pageNo * size); i++) {
            JsonObject g = list.get(i);
            JsonObject store = s.find("stores", "id", g.get("storeId").getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("itemId", g.get("id").getAsLong());
            item.addProperty("goods_name", g.get("name").getAsString());
            item.addProperty("goods_price", g.get("price").getAsDouble());
            item.addProperty("showPrice", g.get("price").getAsDouble());
            item.addProperty("area_id", store.get("areaId").getAsString());
            item.addProperty("itemComment", GoodsEndpoints.goodRate(GoodsEndpoints.commentsOf(s, g.get("id").getAsString())));
            item.addProperty("itemSales", g.get("sales").getAsInt());
            item.add("accessoryApp", MainEndpoints.accessory(g.get("image").getAsString()));
            JsonObject storeApp = new JsonObject();
            storeApp.addProperty("store_name", store.get("name").getAsString());
            item.add("storeApp", storeApp);
            items.add(item);
        }
        JsonObject out = ShopEndpoints.result(true, "");
        out.addProperty("totalPage", (list.size() + size - 1) / size);
        out.add("goodsList", items);
        return out;
    }

    static double parsePrice(String text, double none) {
        return text == null || text.trim().isEmpty() ? none : Double.parseDouble(text.trim());
    }
}
