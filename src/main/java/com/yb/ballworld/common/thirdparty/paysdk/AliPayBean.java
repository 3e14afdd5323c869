/*
 * Payment order that adds the backend's signed order string to the fields inherited from PayBean.
 */
package com.yb.ballworld.common.thirdparty.paysdk;

/**
 * Alipay order: the signed order string from the backend.
 */
public class AliPayBean extends PayBean {
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
