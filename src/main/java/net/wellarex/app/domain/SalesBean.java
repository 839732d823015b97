/*
 * Holds a response listing promotion products: message, status text and flags, plus a ValueEntity
 * with a total and a list of CommodityBean items. All methods are plain accessors, and each value
 * is stored as given and returned unchanged.
 */
package net.wellarex.app.domain;

import java.util.List;

/**
 * 秒杀
 */

public class SalesBean {
    /**
     * message : ok
     * failure : false
     * error : false
     * status : 200
     * value : {"promProdList":[{"activityName":"","activityType":"","advpicUrl":"","beginTime":1480876800000,"buyNumber":5,"cashPrice":18.36,"createTime":0,"description":"秒杀","empId":0,"endTime":1480982400000,"entId":5236,"entName":"","id":43789,"categoryId":1,"isDelete":0,"itemSpecs":"颜色:蓝色;","modifyTime":0,"prodId":20745,"prodImgUrl":"20160708/164/6aaecd41-6511-4ceb-853d-adce359c5703.jpg,","remark":"","status":1,"tag":"秒杀规则：该秒杀活动为免单活动。\n限制条件：每个用户限制购买5件商品。\n商品来源：保罗自营商品。\n秒杀时间：开始时间为系统时间，用户报名时长选择后依据报名时长加上系统时间，相加作为结束时间。\n报名时长：用户在成功提交订单后可以选择报名时长，时长为3-7天。\n报名费用：用户支付1元作为报名费用，在成功提交订单后，后台将该费用以每天1毛的形式作为免单商品。","title":"【男】保罗校园风帆 蓝色3条 "}],"total":1}
     * success : true
     */

    private String message;
    /**
     * failure, error and success are set one by one with no rule linking them; in the sample
     * failure and error are false and success true, but the class does not enforce that.
     */
    private boolean failure;
    private boolean error;
    /**
     * status is text, so "200" is compared as a string.
     */
    private String status;
    /**
     * promProdList : [{"activityName":"","activityType":"","advpicUrl":"","beginTime":1480876800000,"buyNumber":5,"cashPrice":18.36,"createTime":0,"description":"秒杀","empId":0,"endTime":1480982400000,"entId":5236,"entName":"","id":43789,"categoryId":1,"isDelete":0,"itemSpecs":"颜色:蓝色;","modifyTime":0,"prodId":20745,"prodImgUrl":"20160708/164/6aaecd41-6511-4ceb-853d-adce359c5703.jpg,","remark":"","status":1,"tag":"秒杀规则：该秒杀活动为免单活动。\n限制条件：每个用户限制购买5件商品。\n商品来源：保罗自营商品。\n秒杀时间：开始时间为系统时间，用户报名时长选择后依据报名时长加上系统时间，相加作为结束时间。\n报名时长：用户在成功提交订单后可以选择报名时长，时长为3-7天。\n报名费用：用户支付1元作为报名费用，在成功提交订单后，后台将该费用以每天1毛的形式作为免单商品。","title":"【男】保罗校园风帆 蓝色3条 "}]
     * total : 1
     */

    private ValueEntity value;
    private boolean success;

    /**
     * message is free text set independently of status and the flags.
     */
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
     * Unlike the value classes in the return beans, this ValueEntity does not implement
     * Serializable.
     */
    public static class ValueEntity {
        /**
         * total is stored as sent and not computed from promProdList; the sample has total 1 and
         * one item, but nothing here keeps them equal.
         */
        private int total;
        /**
         * activityName :
         * activityType :
         * advpicUrl :
         * beginTime : 1480876800000
         * buyNumber : 5
         * cashPrice : 18.36
         * createTime : 0
         * description : 秒杀
         * empId : 0
         * endTime : 1480982400000
         * entId : 5236
         * entName :
         * id : 43789
         * categoryId : 1
         * isDelete : 0
         * itemSpecs : 颜色:蓝色;
         * modifyTime : 0
         * prodId : 20745
         * prodImgUrl : 20160708/164/6aaecd41-6511-4ceb-853d-adce359c5703.jpg,
         * remark :
         * status : 1
         * tag : 秒杀规则：该秒杀活动为免单活动。
         限制条件：每个用户限制购买5件商品。
         商品来源：保罗自营商品。
         秒杀时间：开始时间为系统时间，用户报名时长选择后依据报名时长加上系统时间，相加作为结束时间。
         报名时长：用户在成功提交订单后可以选择报名时长，时长为3-7天。
         报名费用：用户支付1元作为报名费用，在成功提交订单后，后台将该费用以每天1毛的形式作为免单商品。
         * title : 【男】保罗校园风帆 蓝色3条
         */

        private List<CommodityBean> promProdList;

        /**
         * Returns the stored list itself, so changes through it alter this bean; null if no list
         * was set.
         */
        public List<CommodityBean> getPromProdList() {
            return promProdList;
        }

        /**
         * Keeps the caller's list reference; later edits to that list show up here.
         */
        public void setPromProdList(List<CommodityBean> promProdList) {
            this.promProdList = promProdList;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Any int is accepted, zero or negative included.
         */
        public void setTotal(int total) {
            this.total = total;
        }
    }
}
