/*
 * A read-only promotion answer: success flag, reason and page count, plus one activity with two
 * titles, begin and end times, a logo and the goods on offer, each with its id, name, store price,
 * activity price and logo. Nothing in the class sets its fields.
 */
package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.List;

public class PromotionBean implements Serializable {

    private boolean isSuccess;
    private String reason;
    private int totalPage;
    /**
     * A single activity, not a list, even though the answer carries a page count.
     */
    private ActivityAppBean activityApp;

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public String getReason() {
        return reason;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public ActivityAppBean getActivityApp() {
        return activityApp;
    }

    public static class ActivityAppBean implements Serializable {

        private String ac_title;
        private String other_ac_title;
        /**
         * Begin and end times are plain longs; the class applies no unit and no ordering check
         * between them.
         */
        private long ac_begin_time;
        private long ac_end_time;
        private Act_logoBean act_logo;
        private List<ActivityGoodsListBean> activityGoodsList;

        public String getAc_title() {
            return ac_title;
        }

        public String getOther_ac_title() {
            return other_ac_title;
        }

        public long getAc_begin_time() {
            return ac_begin_time;
        }

        public long getAc_end_time() {
            return ac_end_time;
        }

        public Act_logoBean getAct_logo() {
            return act_logo;
        }

        public List<ActivityGoodsListBean> getActivityGoodsList() {
            return activityGoodsList;
        }

        /**
         * Path and name of an image; used both for the activity's logo and for each goods entry's
         * logo.
         */
        public static class Act_logoBean implements Serializable {

            private String path;
            private String name;

            public String getPath() {
                return path;
            }

            public String getName() {
                return name;
            }
        }

        public static class ActivityGoodsListBean implements Serializable {

            /**
             * An int id, unlike the long ids of the search result entries.
             */
            private int goods_id;
            private String goods_name;
            private double store_price;
            private double ag_price;
            private Act_logoBean goods_logo;

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public double getStore_price() {
                return store_price;
            }

            public double getAg_price() {
                return ag_price;
            }

            public Act_logoBean getGoods_logo() {
                return goods_logo;
            }
        }
    }
}
