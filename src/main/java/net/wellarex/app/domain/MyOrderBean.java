/*
 * Serializable page of orders: a success flag, totalPage and a list of orders. Each order holds an
 * int id, an order_id string, an int order_status, total and shipping prices, its store's name and
 * its cart lines. Each line gives orderform_id, order_id, unit price and count, the goods (id,
 * name, activity status and an image record shared with StoreSearchBean) and its spec name-value
 * pairs. setOrderFormAppList and setOrder_status are the only setters, so these are the two things
 * a caller can change after loading.
 */
package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.List;

public class MyOrderBean implements Serializable {

    private boolean isSuccess;
    /**
     * Stored as received; a primitive int, so it is 0 when the data has no value.
     */
    private int totalPage;
    private List<OrderFormAppListBean> orderFormAppList;

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<OrderFormAppListBean> getOrderFormAppList() {
        return orderFormAppList;
    }

    /**
     * Replaces the list reference; the getter then returns this new list itself, so later edits
     * through either reference affect this bean.
     */
    public void setOrderFormAppList(List<OrderFormAppListBean> orderFormAppList) {
        this.orderFormAppList = orderFormAppList;
    }

    public static class OrderFormAppListBean implements Serializable {

        private int id;
        private String order_id;
        /**
         * order_status is an int whose codes are not defined here; setOrder_status changes it on
         * this object only.
         */
        private int order_status;
        private double total_price;
        /**
         * total_price and ship_price are separate doubles; nothing here says whether the total
         * includes shipping.
         */
        private double ship_price;
        private StoreAppBean storeApp;
        private List<GoodsCartAppListBean> goodsCartAppList;

        public int getId() {
            return id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public double getTotal_price() {
            return total_price;
        }

        public double getShip_price() {
            return ship_price;
        }

        public StoreAppBean getStoreApp() {
            return storeApp;
        }

        public List<GoodsCartAppListBean> getGoodsCartAppList() {
            return goodsCartAppList;
        }

        public static class StoreAppBean implements Serializable {

            private String store_name;

            public String getStore_name() {
                return store_name;
            }
        }

        public static class GoodsCartAppListBean implements Serializable {

            /**
             * A line's long orderform_id and string order_id are kept apart from its order's own
             * int id and order_id.
             */
            private long orderform_id;
            private String order_id;
            private double price;
            private int count;
            private GoodsAppBean goodsApp;
            /**
             * Plain name and value string pairs; the list is null when the data has none.
             */
            private List<GoodsSpecPropertyListBean> goodsSpecPropertyList;

            public long getOrderform_id() {
                return orderform_id;
            }

            public String getOrder_id() {
                return order_id;
            }

            public double getPrice() {
                return price;
            }

            public int getCount() {
                return count;
            }

            public GoodsAppBean getGoodsApp() {
                return goodsApp;
            }

            public List<GoodsSpecPropertyListBean> getGoodsSpecPropertyList() {
                return goodsSpecPropertyList;
            }

            public static class GoodsAppBean implements Serializable {

                private long goods_id;
                private String goods_name;
                private int activity_status;
                /**
                 * Same image type as the GoodsCollectListBean and StoreSearchBean entries.
                 */
                private StoreSearchBean.GoodsListBean.AccessoryAppBean accessoryApp;

                public long getGoods_id() {
                    return goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public int getActivity_status() {
                    return activity_status;
                }

                public StoreSearchBean.GoodsListBean.AccessoryAppBean getAccessoryApp() {
                    return accessoryApp;
                }
            }

            public static class GoodsSpecPropertyListBean implements Serializable {

                private String name;
                private String value;

                public String getName() {
                    return name;
                }

                public String getValue() {
                    return value;
                }
            }
        }
    }
}
