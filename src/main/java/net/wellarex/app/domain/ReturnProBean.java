package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.List;

public class ReturnProBean implements Serializable {

    private int totalPage;
    private List<OrderFormAppListBean> orderFormAppList;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<OrderFormAppListBean> getOrderFormAppList() {
        return orderFormAppList;
    }

    public void setOrderFormAppList(List<OrderFormAppListBean> orderFormAppList) {
        this.orderFormAppList = orderFormAppList;
    }

    public static class OrderFormAppListBean implements Serializable {

        private String order_id;
        private String parent_order_id;
        private int return_id;
        private int order_status;
        private double total_price;
        private double ship_price;
        private StoreAppBean storeApp;
        private List<GoodsCartAppListBean> goodsCartAppList;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getParent_order_id() {
            return parent_order_id;
        }

        public void setParent_order_id(String parent_order_id) {
            this.parent_order_id = parent_order_id;
        }

        public int getReturn_id() {
            return return_id;
        }

        public void setReturn_id(int return_id) {
            this.return_id = return_id;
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

        public void setTotal_price(double total_price) {
            this.total_price = total_price;
        }

        public double getShip_price() {
            return ship_price;
        }

        public void setShip_price(double ship_price) {
            this.ship_price = ship_price;
        }

        public StoreAppBean getStoreApp() {
            return storeApp;
        }

        public void setStoreApp(StoreAppBean storeApp) {
            this.storeApp = storeApp;
        }

        public List<GoodsCartAppListBean> getGoodsCartAppList() {
            return goodsCartAppList;
        }

        public void setGoodsCartAppList(List<GoodsCartAppListBean> goodsCartAppList) {
            this.goodsCartAppList = goodsCartAppList;
        }

        public static class StoreAppBean implements Serializable {

            private String store_name;

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }
        }

        public static class GoodsCartAppListBean implements Serializable {

            private long orderform_id;
            private String order_id;
            private double price;
            private int count;
            private GoodsAppBean goodsApp;
            private List<GoodsSpecPropertyListBean> goodsSpecPropertyList;

            public long getOrderform_id() {
                return orderform_id;
            }

            public void setOrderform_id(long orderform_id) {
                this.orderform_id = orderform_id;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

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

                private String goods_name;
                private AccessoryAppBean accessoryApp;

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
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
                    private String ext;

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

                    public String getExt() {
                        return ext;
                    }

                    public void setExt(String ext) {
                        this.ext = ext;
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
