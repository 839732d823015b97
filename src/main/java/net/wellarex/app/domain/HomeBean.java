/*
 * Holds a result wrapper with a message, status text and three flags, plus a value payload of type
 * ValueEntity. The payload carries a region name and id, banner, category, hybrid and recommend
 * lists, and a total. Every member only stores and returns what it is given. ValueEntity is
 * static, so it can be created without a HomeBean.
 */
package net.wellarex.app.domain;

import java.util.List;

import net.wellarex.app.ui.views.bannerview.Banner;

public class HomeBean {

    private String message;
    /**
     * failure, error and success are three separate flags, all false by default, and setting one
     * changes neither of the others.
     */
    private boolean failure;
    private boolean error;
    private String status;
    /**
     * Null until setValue is called, and getValue returns the stored reference unchanged.
     */
    private ValueEntity value;
    private boolean success;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setFailure(boolean failure) {
        this.failure = failure;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public boolean isFailure() {
        return failure;
    }

    public boolean isError() {
        return error;
    }

    public String getStatus() {
        return status;
    }

    public ValueEntity getValue() {
        return value;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Static nested, so new HomeBean.ValueEntity() works without any HomeBean instance.
     */
    public static class ValueEntity {
        private String homeRegionName;
        /**
         * Each list is stored as given and is null until set, so callers must handle a null list
         * as well as an empty one.
         */
        private List<Banner> bannerList;
        private List<CategoryBean> categoryList;
        private List<HybridBean> hybridList;
        private List<CommodityBean> recommendList;
        private String regionId;
        /**
         * A plain int that is never computed from any list's size, so it can differ from
         * recommendList.size(), and it is 0 when unset.
         */
        private int total;

        public String getHomeRegionName() {
            return homeRegionName;
        }

        public void setHomeRegionName(String homeRegionName) {
            this.homeRegionName = homeRegionName;
        }

        public List<Banner> getBannerList() {
            return bannerList;
        }

        public void setBannerList(List<Banner> bannerList) {
            this.bannerList = bannerList;
        }

        public List<CategoryBean> getCategoryList() {
            return categoryList;
        }

        public void setCategoryList(List<CategoryBean> categoryList) {
            this.categoryList = categoryList;
        }

        public List<HybridBean> getHybridList() {
            return hybridList;
        }

        public void setHybridList(List<HybridBean> hybridList) {
            this.hybridList = hybridList;
        }

        public List<CommodityBean> getRecommendList() {
            return recommendList;
        }

        public void setRecommendList(List<CommodityBean> recommendList) {
            this.recommendList = recommendList;
        }

        public String getRegionId() {
            return regionId;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

    }
}
