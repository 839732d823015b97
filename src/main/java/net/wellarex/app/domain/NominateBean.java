/*
 * A read-only page of recommended goods: a success flag, the page count and the goods, each with
 * an id, name, two prices, an area id, an image, its store's name, a comment and a sales count.
 * Nothing in the class sets its fields.
 */
package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.List;

public class NominateBean implements Serializable {

    /**
     * Boxed, so it stays null rather than false until filled.
     */
    private Boolean isSuccess;
    private int totalPage;
    private List<goodsList> goodsList;

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<goodsList> getGoodsList() {
        return goodsList;
    }

    /**
     * The type shares its name with the field that holds the list; Java keeps type names and field
     * names apart, so both resolve.
     */
    public static class goodsList implements Serializable {

        private long itemId;
        private String goods_name;
        private double goods_price;
        private double showPrice;
        private String area_id;
        /**
         * Reuses the search result's image type, with its path, name and extension.
         */
        private StoreSearchBean.GoodsListBean.AccessoryAppBean accessoryApp;
        private storeApp storeApp;
        private String itemComment;
        private int itemSales;

        public String getItemComment() {
            return itemComment;
        }

        public int getItemSales() {
            return itemSales;
        }

        public long getItemId() {
            return itemId;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public double getGoods_price() {
            return goods_price;
        }

        public double getShowPrice() {
            return showPrice;
        }

        public String getArea_id() {
            return area_id;
        }

        public StoreSearchBean.GoodsListBean.AccessoryAppBean getAccessoryApp() {
            return accessoryApp;
        }

        public storeApp getStoreApp() {
            return storeApp;
        }

        public static class storeApp implements Serializable {

            private String store_name;

            public String getStore_name() {
                return store_name;
            }
        }
    }
}
