/*
 * Serializable response for a return application: a result with an int id and a list of goods
 * lines. Each line carries the goods id, name and count, plus mutable state that callers set while
 * the form is edited: a change count, a checked flag and an over flag. is_number_zero can be read
 * but has no setter here.
 */
package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.List;

public class AplyReturnBean implements Serializable {

    private ResultInfoBean resultInfo;

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public static class ResultInfoBean implements Serializable {

        private int id;
        private List<GoodsMapListBean> goodsMapList;

        public int getId() {
            return id;
        }

        /**
         * Returns the stored list itself, so edits to its items change this bean; it is null when
         * the data has no list.
         */
        public List<GoodsMapListBean> getGoodsMapList() {
            return goodsMapList;
        }

        public static class GoodsMapListBean implements Serializable {

            private int goodsid;
            private String goodsName;
            private int goodsCount;
            /**
             * Nothing here compares changeCount with goodsCount; is_number_over holds only what a
             * caller stores in it.
             */
            private int changeCount;
            private boolean ischecked;
            private boolean is_number_over;
            private boolean is_number_zero;

            public int getGoodsid() {
                return goodsid;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public int getGoodsCount() {
                return goodsCount;
            }

            public void setGoodsCount(int goodsCount) {
                this.goodsCount = goodsCount;
            }

            public int getChangeCount() {
                return changeCount;
            }

            public void setChangeCount(int changeCount) {
                this.changeCount = changeCount;
            }

            public boolean ischecked() {
                return ischecked;
            }

            public void setIschecked(boolean ischecked) {
                this.ischecked = ischecked;
            }

            public boolean is_number_over() {
                return is_number_over;
            }

            public void setIs_number_over(boolean is_number_over) {
                this.is_number_over = is_number_over;
            }

            public boolean is_number_zero() {
                return is_number_zero;
            }
        }
    }
}
