/*
 * Read-only page of goods search results: a primitive success flag, the page count and the goods,
 * each with a long id, name, two prices and an image. Nothing in the class sets its fields.
 */
package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.List;

public class StoreSearchBean implements Serializable {

    private boolean isSuccess;
    private int totalPage;
    private List<GoodsListBean> goodsList;

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public static class GoodsListBean implements Serializable {

        private long id;
        private String goods_name;
        /**
         * Each entry has two prices, a shown price and the goods price; the class does not compare
         * them or choose between them.
         */
        private double showPrice;
        private double goods_price;
        private AccessoryAppBean accessoryApp;

        public long getId() {
            return id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public double getShowPrice() {
            return showPrice;
        }

        public double getGoods_price() {
            return goods_price;
        }

        public AccessoryAppBean getAccessoryApp() {
            return accessoryApp;
        }

        /**
         * An image described by path, name and extension; NominateBean's entries reuse this type
         * too.
         */
        public static class AccessoryAppBean implements Serializable {

            private String path;
            private String name;
            private String ext;

            public String getPath() {
                return path;
            }

            public String getName() {
                return name;
            }

            public String getExt() {
                return ext;
            }
        }
    }
}
