package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.List;

public class PromotionBean implements Serializable {

    private boolean isSuccess;
    private String reason;
    private int totalPage;
    private ActivityAppBean activityApp;

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public ActivityAppBean getActivityApp() {
        return activityApp;
    }

    public void setActivityApp(ActivityAppBean activityApp) {
        this.activityApp = activityApp;
    }

    public static class ActivityAppBean implements Serializable {

        private String ac_title;
        private String other_ac_title;
        private long ac_begin_time;
        private long ac_end_time;
        private Act_logoBean act_logo;
        private List<ActivityGoodsListBean> activityGoodsList;

        public String getAc_title() {
            return ac_title;
        }

        public void setAc_title(String ac_title) {
            this.ac_title = ac_title;
        }

        public String getOther_ac_title() {
            return other_ac_title;
        }

        public void setOther_ac_title(String other_ac_title) {
            this.other_ac_title = other_ac_title;
        }

        public long getAc_begin_time() {
            return ac_begin_time;
        }

        public void setAc_begin_time(long ac_begin_time) {
            this.ac_begin_time = ac_begin_time;
        }

        public long getAc_end_time() {
            return ac_end_time;
        }

        public void setAc_end_time(long ac_end_time) {
            this.ac_end_time = ac_end_time;
        }

        public Act_logoBean getAct_logo() {
            return act_logo;
        }

        public void setAct_logo(Act_logoBean act_logo) {
            this.act_logo = act_logo;
        }

        public List<ActivityGoodsListBean> getActivityGoodsList() {
            return activityGoodsList;
        }

        public void setActivityGoodsList(List<ActivityGoodsListBean> activityGoodsList) {
            this.activityGoodsList = activityGoodsList;
        }

        public static class Act_logoBean implements Serializable {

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

        public static class ActivityGoodsListBean implements Serializable {

            private int goods_id;
            private String goods_name;
            private double store_price;
            private double ag_price;
            private Goods_logoBean goods_logo;

            public int getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public double getStore_price() {
                return store_price;
            }

            public void setStore_price(double store_price) {
                this.store_price = store_price;
            }

            public double getAg_price() {
                return ag_price;
            }

            public void setAg_price(double ag_price) {
                this.ag_price = ag_price;
            }

            public Goods_logoBean getGoods_logo() {
                return goods_logo;
            }

            public void setGoods_logo(Goods_logoBean goods_logo) {
                this.goods_logo = goods_logo;
            }

            public static class Goods_logoBean implements Serializable {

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
    }
}
