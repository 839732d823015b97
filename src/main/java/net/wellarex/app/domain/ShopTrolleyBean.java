/*
 * Models a shopping-cart response as nested serializable beans. It holds a success flag and a
 * reason, then a list of stores; each store holds goods entries, and each entry holds a goodsApp
 * with name, stock, sales and three price tiers plus an accessoryApp with ext, path and name.
 * Every nested class is a non-static inner class, so each instance keeps a hidden reference to the
 * object that encloses it and has to be created through one, as trolley.new storeCartList(). All
 * methods are plain getters and setters with no checks, so the tree holds whatever references the
 * setters receive.
 */
package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.List;

//购物车
public class ShopTrolleyBean implements Serializable {
    /**
     * A primitive flag, so it reads false until setIsSuccess(true) is called. reason is a separate
     * String, and nothing here requires it to be set when the flag is false.
     */
    private boolean isSuccess;
    /**
     * The field and its element type share the name storeCartList. Java keeps field names and type
     * names apart, and the accessors spell the type out fully qualified.
     */
    private List<storeCartList> storeCartList;
    private String reason;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public List<net.wellarex.app.domain.ShopTrolleyBean.storeCartList> getStoreCartList() {
        return storeCartList;
    }

    public void setStoreCartList(List<net.wellarex.app.domain.ShopTrolleyBean.storeCartList> storeCartList) {
        this.storeCartList = storeCartList;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * An inner class, not a static one: creating one needs an existing ShopTrolleyBean, and
     * serializing it also writes that enclosing bean. That works because ShopTrolleyBean itself is
     * Serializable.
     */
    public class storeCartList implements Serializable {
        private List<net.wellarex.app.domain.ShopTrolleyBean.storeCartList.goodsCartList> goodsCartList;
        private int id;
        /**
         * A store-level check flag, stored apart from each goodsCartList.ischecked; nothing here
         * updates the entries when the store flag changes, or the other way round.
         */
        private boolean ischecked;
        private String store_name;
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean ischecked() {
            return ischecked;
        }

        public void setIschecked(boolean ischecked) {
            this.ischecked = ischecked;
        }

        public List<net.wellarex.app.domain.ShopTrolleyBean.storeCartList.goodsCartList> getGoodsCartList() {
            return goodsCartList;
        }

        public void setGoodsCartList(List<net.wellarex.app.domain.ShopTrolleyBean.storeCartList.goodsCartList> goodsCartList) {
            this.goodsCartList = goodsCartList;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        /**
         * An inner class of storeCartList, so an instance is created through a storeCartList
         * object even though goodsCartList holds these in its list. Its fields are public as well
         * as having accessors, so code can write them without going through the setters.
         */
        public class goodsSpecPropertyList implements Serializable {
            /**
             * All three are Strings, so a numeric id stays in text form here.
             */
            public String id;
            public String name;
            public String value;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * An inner class of storeCartList. Each entry holds price, count, check flag, order and
         * ship fields, one goodsApp and a list of spec properties. price is a double and count an
         * int, and nothing here multiplies them or checks count against goodsApp.goods_inventory.
         */
        public class goodsCartList implements Serializable {
            private long goodsCartId;
            private double price;
            /**
             * The field and its type are both named goodsApp; in declarations inside this class,
             * the plain name refers to the inner type.
             */
            private goodsApp goodsApp;
            private String order_id;
            private int count;
            private boolean ischecked;
            /**
             * Public as well as behind accessors, so it can be replaced directly without calling
             * setGoodsSpecPropertyList.
             */
            public List<goodsSpecPropertyList> goodsSpecPropertyList;
            /**
             * Both values are kept as raw Strings and are not parsed here.
             */
            private String ship_tpye;
            private String ship_value;

            public List<goodsSpecPropertyList> getGoodsSpecPropertyList() {
                return goodsSpecPropertyList;
            }

            public String getShip_tpye() {
                return ship_tpye;
            }

            public void setShip_tpye(String ship_tpye) {
                this.ship_tpye = ship_tpye;
            }

            public String getShip_value() {
                return ship_value;
            }

            public void setShip_value(String ship_value) {
                this.ship_value = ship_value;
            }

            public boolean ischecked() {
                return ischecked;
            }

            public void setIschecked(boolean ischecked) {
                this.ischecked = ischecked;
            }

            public void setGoodsSpecPropertyList(List<goodsSpecPropertyList> goodsSpecPropertyList) {
                this.goodsSpecPropertyList = goodsSpecPropertyList;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public long getGoodsCartId() {
                return goodsCartId;
            }

            public void setGoodsCartId(long goodsCartId) {
                this.goodsCartId = goodsCartId;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public goodsApp getGoodsApp() {
                return goodsApp;
            }

            public void setGoodsApp(goodsApp goodsApp) {
                this.goodsApp = goodsApp;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            /**
             * An inner class of goodsCartList, which is itself inner to storeCartList, so creating
             * one needs a goodsCartList instance. Its serialized form includes the whole chain of
             * enclosing objects up to ShopTrolleyBean.
             */
            public class goodsApp implements Serializable {
                private int goods_inventory;  //商品库存，默认是0
                /**
                 * An int with no values defined here; this class does not interpret it.
                 */
                private int goods_status;
                private String goods_name;     //商品名称
                private int goods_salenum;//已售
                private accessoryApp accessoryApp;
                /**
                 * Each tier pairs one price with a begin count and an end count. The three tiers
                 * are stored independently, and no method here picks a price for a quantity or
                 * checks that the ranges are ordered or do not overlap.
                 */
                private double store_price3;       //3星价格
                private double store_price1;//1星
                private double store_price2;//2星
                private int store_count3_end; //3星结束
                private int store_count1_end;//1星
                private int store_count2_end;//2星
                private int store_count3_begin; //3星开始
                private int store_count1_begin;//1星
                private int store_count2_begin;//2星
                private int itemId;

                public double getStore_price1() {
                    return store_price1;
                }

                public int getGoods_status() {
                    return goods_status;
                }

                public void setGoods_status(int goods_status) {
                    this.goods_status = goods_status;
                }

                public void setStore_price1(double store_price1) {
                    this.store_price1 = store_price1;
                }

                public double getStore_price3() {
                    return store_price3;
                }

                public void setStore_price3(double store_price3) {
                    this.store_price3 = store_price3;
                }


                public int getGoods_inventory() {
                    return goods_inventory;
                }

                public void setGoods_inventory(int goods_inventory) {
                    this.goods_inventory = goods_inventory;
                }

                public double getStore_price2() {
                    return store_price2;
                }

                public void setStore_price2(double store_price2) {
                    this.store_price2 = store_price2;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }



                /**
                 * The fully qualified type names the inner accessoryApp class, because a field
                 * with the same name is in scope.
                 */
                public net.wellarex.app.domain.ShopTrolleyBean.storeCartList.goodsCartList.goodsApp.accessoryApp getAccessoryApp() {
                    return accessoryApp;
                }

                public void setAccessoryApp(net.wellarex.app.domain.ShopTrolleyBean.storeCartList.goodsCartList.goodsApp.accessoryApp accessoryApp) {
                    this.accessoryApp = accessoryApp;
                }

                public int getStore_count3_end() {
                    return store_count3_end;
                }

                public void setStore_count3_end(int store_count3_end) {
                    this.store_count3_end = store_count3_end;
                }

                public int getStore_count3_begin() {
                    return store_count3_begin;
                }

                public void setStore_count3_begin(int store_count3_begin) {
                    this.store_count3_begin = store_count3_begin;
                }

                public int getStore_count2_end() {
                    return store_count2_end;
                }

                public void setStore_count2_end(int store_count2_end) {
                    this.store_count2_end = store_count2_end;
                }

                public int getStore_count2_begin() {
                    return store_count2_begin;
                }

                public void setStore_count2_begin(int store_count2_begin) {
                    this.store_count2_begin = store_count2_begin;
                }

                public int getStore_count1_end() {
                    return store_count1_end;
                }

                public void setStore_count1_end(int store_count1_end) {
                    this.store_count1_end = store_count1_end;
                }

                public int getStore_count1_begin() {
                    return store_count1_begin;
                }

                public void setStore_count1_begin(int store_count1_begin) {
                    this.store_count1_begin = store_count1_begin;
                }

                public int getItemId() {
                    return itemId;
                }

                public void setItemId(int itemId) {
                    this.itemId = itemId;
                }

                public int getGoods_salenum() {
                    return goods_salenum;
                }

                public void setGoods_salenum(int goods_salenum) {
                    this.goods_salenum = goods_salenum;
                }

                /**
                 * The innermost class; ext, path and name are stored separately, and nothing here
                 * joins them into one string.
                 */
                public class accessoryApp implements Serializable {
                    private String ext;
                    private String path;
                    private String name;

                    public String getExt() {
                        return ext;
                    }

                    public void setExt(String ext) {
                        this.ext = ext;
                    }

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
        }


    }


}
