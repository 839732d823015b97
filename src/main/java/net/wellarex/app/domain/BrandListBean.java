package net.wellarex.app.domain;

import java.io.Serializable;
import java.util.List;

public class BrandListBean implements Serializable {

    private String id;
    private String vendor;
    private double goodTotal;
    private List<GoodsListBean> goodsList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public double getGoodTotal() {
        return goodTotal;
    }

    public void setGoodTotal(double goodTotal) {
        this.goodTotal = goodTotal;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    public static class GoodsListBean implements Serializable {

        private long goodsCartId;
        private String goodName;
        private double goodPrice;
        private int goodNumber;
        private String specValue;
        private String path;
        private String name;
        private String ext;

        public long getGoodCartId() {
            return goodsCartId;
        }

        public void setGoodCartId(long goodsCartId) {
            this.goodsCartId = goodsCartId;
        }

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public double getGoodPrice() {
            return goodPrice;
        }

        public void setGoodPrice(double goodPrice) {
            this.goodPrice = goodPrice;
        }

        public int getGoodNumber() {
            return goodNumber;
        }

        public void setGoodNumber(int goodNumber) {
            this.goodNumber = goodNumber;
        }

        public String getSpecValue() {
            return specValue;
        }

        public void setSpecValue(String specValue) {
            this.specValue = specValue;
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

        public String getExt() {
            return ext;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }
    }
}
