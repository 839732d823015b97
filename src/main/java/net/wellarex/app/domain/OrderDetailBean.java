package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.List;

public class OrderDetailBean implements Serializable {

    private boolean success;
    private OrderFormAppBean orderFormApp;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public OrderFormAppBean getOrderFormApp() {
        return orderFormApp;
    }

    public void setOrderFormApp(OrderFormAppBean orderFormApp) {
        this.orderFormApp = orderFormApp;
    }

    public static class OrderFormAppBean implements Serializable {

        private String order_id;
        private int order_status;
        private long addTime;
        private double total_price;
        private double ship_price;
        private String pay_way;
        private boolean goodsIsReturn;
        private List<StoreAppListBean> storeAppList;
        private List<GoodsCartAppListBean> goodsCartAppList;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public long getAddTime() {
            return addTime;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }

        public double getTotal_price() {
            return total_price;
        }

        public void setTotal_price(double total_price) {
            this.total_price = total_price;
        }

        public double getShip_price() {
            return ship_price;
        }

        public void setShip_price(double ship_price) {
            this.ship_price = ship_price;
        }

        public String getPay_way() {
            return pay_way;
        }

        public void setPay_way(String pay_way) {
            this.pay_way = pay_way;
        }

        public boolean isGoodsIsReturn() {
            return goodsIsReturn;
        }

        public void setGoodsIsReturn(boolean goodsIsReturn) {
            this.goodsIsReturn = goodsIsReturn;
        }

        public List<StoreAppListBean> getStoreAppList() {
            return storeAppList;
        }

        public void setStoreAppList(List<StoreAppListBean> storeAppList) {
            this.storeAppList = storeAppList;
        }

        public List<GoodsCartAppListBean> getGoodsCartAppList() {
            return goodsCartAppList;
        }

        public void setGoodsCartAppList(List<GoodsCartAppListBean> goodsCartAppList) {
            this.goodsCartAppList = goodsCartAppList;
        }

        public static class StoreAppListBean implements Serializable {

            private String store_name;

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }
        }

        public static class GoodsCartAppListBean implements Serializable {

            private double price;
            private int count;
            private GoodsAppBean goodsApp;
            private List<GoodsSpecPropertyListBean> goodsSpecPropertyList;

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public GoodsAppBean getGoodsApp() {
                return goodsApp;
            }

            public void setGoodsApp(GoodsAppBean goodsApp) {
                this.goodsApp = goodsApp;
            }

            public List<GoodsSpecPropertyListBean> getGoodsSpecPropertyList() {
                return goodsSpecPropertyList;
            }

            public void setGoodsSpecPropertyList(List<GoodsSpecPropertyListBean> goodsSpecPropertyList) {
                this.goodsSpecPropertyList = goodsSpecPropertyList;
            }

            public static class GoodsAppBean implements Serializable {

                private long goods_id;
                private String goods_name;
                private int activity_status;
                private AccessoryAppBean accessoryApp;

                public long getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(long goods_id) {
                    this.goods_id = goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public int getActivity_status() {
                    return activity_status;
                }

                public void setActivity_status(int activity_status) {
                    this.activity_status = activity_status;
                }

                public AccessoryAppBean getAccessoryApp() {
                    return accessoryApp;
                }

                public void setAccessoryApp(AccessoryAppBean accessoryApp) {
                    this.accessoryApp = accessoryApp;
                }

                public static class AccessoryAppBean implements Serializable {

                    private String path;
                    private String name;

                    public String getPath() {
                        return path;
                    }

                    public void setPath(String path) {
                        this.path = path;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }
            }

            public static class GoodsSpecPropertyListBean implements Serializable {

                private String name;
                private String value;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
