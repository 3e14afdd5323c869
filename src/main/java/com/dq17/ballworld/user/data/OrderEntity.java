/*
 * Envelope of the order-query answer: retCode and retMsg report on the call, and result holds the
 * order itself. Every field is filled from JSON by name.
 */
package com.dq17.ballworld.user.data;

/**
 * A recharge order as the order query answers it.
 */
public class OrderEntity {
    private String retCode;
    private String retMsg;
    /**
     * result is null when the answer carries no result object, so check it before reading order
     * fields.
     */
    private ResultBean result;

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String payOrderId;
        private String channelId;
        /**
         * amount and status stay as the strings that were sent; convert them before doing
         * arithmetic or comparing as numbers.
         */
        private String amount;
        private String status;
        private String createTime;
        private String body;
        private String qpLogo;
        /** WX_APP: JSON with payParams; ALIPAY_MOBILE: the order info */
        private String param1;

        public String getPayOrderId() {
            return payOrderId;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getAmount() {
            return amount;
        }

        public String getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getBody() {
            return body;
        }

        public String getQpLogo() {
            return qpLogo;
        }

        /**
         * What param1 holds depends on channelId. For WX_APP it is JSON text that can be parsed
         * into OrderPayParamsEntity.
         */
        public String getParam1() {
            return param1;
        }
    }
}
