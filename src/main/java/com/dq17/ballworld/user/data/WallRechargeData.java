/*
 * Reuses the shared ResponseListBean paging wrapper with its own row type, so only the row fields
 * are declared here.
 */
package com.dq17.ballworld.user.data;

import com.yb.ballworld.common.data.bean.ResponseListBean;

/**
 * A page of the user's recharge orders.
 */
public class WallRechargeData extends ResponseListBean<WallRechargeData.RecordsBean> {

    /**
     * Every field, the amount included, is kept as a String, so any formatting or arithmetic on it
     * is left to the caller.
     */
    public static class RecordsBean {
        private String payOrderId;
        private String businessName;
        private String amount;
        private String payType;
        private String status;
        private String createTime;

        public String getPayOrderId() {
            return payOrderId;
        }

        public String getBusinessName() {
            return businessName;
        }

        public String getAmount() {
            return amount;
        }

        public String getPayType() {
            return payType;
        }

        /** BallTicketStatus code */
        public String getStatus() {
            return status;
        }

        /** ms */
        public String getCreateTime() {
            return createTime;
        }
    }
}
