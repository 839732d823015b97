/*
 * Serializable group of cart goods under one vendor: an id, the vendor name, a goodTotal and the
 * list of goods entries. Each entry gives a long cart id, the goods name, a double unit price, an
 * int quantity, the spec text and an image path and name. No field has a setter.
 */
package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.List;

public class BrandListBean implements Serializable {

    private String id;
    private String vendor;
    /**
     * goodTotal is stored as received; nothing here recomputes it from the entries' prices and
     * quantities.
     */
    private double goodTotal;
    private List<GoodsListBean> goodsList;

    public String getId() {
        return id;
    }

    public String getVendor() {
        return vendor;
    }

    public double getGoodTotal() {
        return goodTotal;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public static class GoodsListBean implements Serializable {

        private long goodsCartId;
        private String goodName;
        private double goodPrice;
        private int goodNumber;
        private String specValue;
        private String path;
        private String name;

        public long getGoodCartId() {
            return goodsCartId;
        }

        public String getGoodName() {
            return goodName;
        }

        public double getGoodPrice() {
            return goodPrice;
        }

        public int getGoodNumber() {
            return goodNumber;
        }

        public String getSpecValue() {
            return specValue;
        }

        public String getPath() {
            return path;
        }

        public String getName() {
            return name;
        }
    }
}
