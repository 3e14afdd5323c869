/*
 * Parses an order's param1 JSON, reading only its payParams object with the recharge pay-parameter
 * fields.
 */
package com.dq17.ballworld.user.data;

/**
 * The WeChat pay parameters an order carries (its param1).
 */
public class OrderPayParamsEntity {
    private PayParamsBean payParams;

    public PayParamsBean getPayParams() {
        return payParams;
    }

    public static class PayParamsBean extends RechargeEntity.PayParamsBean {
    }
}
