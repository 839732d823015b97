/*
 * Wraps a return-request response: status flags plus a nested value with the order item, trade and
 * return type. Only the nested ValueEntity implements Serializable; the wrapper does not.
 */
package net.wellarex.app.domain;

import java.io.Serializable;

public class RequestReturnProBean {
    /**
     * error : false
     * status : 200
     * failure : true
     * success : true
     */

    private ValueEntity value;
    /**
     * error, failure and success are independent booleans with no rule between them; the sample
     * above has failure and success both true, so callers must pick which flag to test.
     */
    private boolean error;
    /**
     * status is a String even though the sample shows a number, so compare it as text, for example
     * "200".
     */
    private String status;
    private boolean failure;
    private boolean success;

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setFailure(boolean failure) {
        this.failure = failure;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ValueEntity getValue() {
        return value;
    }

    public boolean isError() {
        return error;
    }

    public String getStatus() {
        return status;
    }

    public boolean isFailure() {
        return failure;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ValueEntity implements Serializable {
        /**
         * returnTypeName : 退货
         * returnType : 2
         */

        private OrderBean orderItemVo;
        private TradeBean trade;
        private String returnTypeName;
        /**
         * returnType and returnTypeName are set separately; nothing keeps the code and its display
         * name in step.
         */
        private int returnType;

        public void setOrderItemVo(OrderBean orderItemVo) {
            this.orderItemVo = orderItemVo;
        }

        public void setTrade(TradeBean trade) {
            this.trade = trade;
        }

        public void setReturnTypeName(String returnTypeName) {
            this.returnTypeName = returnTypeName;
        }

        public void setReturnType(int returnType) {
            this.returnType = returnType;
        }

        public OrderBean getOrderItemVo() {
            return orderItemVo;
        }

        public TradeBean getTrade() {
            return trade;
        }

        public String getReturnTypeName() {
            return returnTypeName;
        }

        public int getReturnType() {
            return returnType;
        }
    }
}
