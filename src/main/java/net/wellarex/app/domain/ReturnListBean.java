package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.List;

public class ReturnListBean implements Serializable {

    private List<GoodsMapListBean> goodsMapList;

    public List<GoodsMapListBean> getGoodsMapList() {
        return goodsMapList;
    }

    public void setGoodsMapList(List<GoodsMapListBean> goodsMapList) {
        this.goodsMapList = goodsMapList;
    }

    public static class GoodsMapListBean implements Serializable {

        private String goodsName;
        private int goodsCount;

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(int goodsCount) {
            this.goodsCount = goodsCount;
        }
    }
}
