/*
 * Gson-mapped reply to a recharge request, Serializable and built on TemplateBean, carrying order,
 * status and signature strings plus a nested data object with payment links. Getters for
 * payOrderId, resCode, payParams and retMsg swap null for an empty string through defaultV, while
 * sign, prepayId, retCode and data are returned as stored and can be null. payParams is held as a
 * single string. PayParamsBean is a separate static type that maps individual keys, with the same
 * null-to-empty rule on all its getters but one.
 */
package com.dq17.ballworld.user.data;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.common.base.template.TemplateBean;

import java.io.Serializable;

public class RechargeEntity extends TemplateBean implements Serializable {

    @SerializedName("payOrderId")
    private String payOrderId;
    @SerializedName("sign")
    private String sign;
    @SerializedName("resCode")
    private String resCode;
    @SerializedName("retCode")
    private String retCode;
    @SerializedName("prepayId")
    private String prepayId;
    @SerializedName("retMsg")
    private String retMsg;
    @SerializedName("payParams")
    private String payParams;
    /**
     * Nested object under the data key; getData returns it as stored, so it is null when the reply
     * has no data.
     */
    @SerializedName("data")
    private UrlBean data;

    public UrlBean getData() {
        return data;
    }

    public void setData(UrlBean data) {
        this.data = data;
    }

    public String getPayOrderId() {
        return defaultV(payOrderId);
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getResCode() {
        return defaultV(resCode);
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public String getPayParams() {
        return defaultV(payParams);
    }

    public void setPayParams(String payParams) {
        this.payParams = payParams;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return defaultV(retMsg);
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    /**
     * Shared by the defaulting getters above; a non-null value, even an empty one, is returned
     * unchanged.
     */
    private String defaultV(String value) {
        return value == null ? "" : value;
    }

    /**
     * Declared as an inner, non-static class, so each instance is tied to an enclosing
     * RechargeEntity. It keeps payUrl and pay_url as two separate fields, one per JSON key, and
     * none of its getters replace null.
     */
    public class UrlBean {
        @SerializedName("payUrl")
        private String payUrl;
        @SerializedName("sign")
        private String sign;
        @SerializedName("trade_no")
        private String trade_no;
        @SerializedName("pay_url")
        private String pay_url;

        public String getPayUrl() {
            return payUrl;
        }

        public void setPayUrl(String payUrl) {
            this.payUrl = payUrl;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getTrade_no() {
            return trade_no;
        }

        public void setTrade_no(String trade_no) {
            this.trade_no = trade_no;
        }

        public String getPay_url() {
            return pay_url;
        }

        public void setPay_url(String pay_url) {
            this.pay_url = pay_url;
        }
    }


    /**
     * Static, so it can be created on its own without an outer RechargeEntity instance.
     */
    public static class PayParamsBean {

        @SerializedName("nonceStr")
        private String nonceStr;
        @SerializedName("partnerId")
        private String partnerId;
        @SerializedName("prepayId")
        private String prepayId;
        @SerializedName("sign")
        private String sign;
        @SerializedName("appId")
        private String appId;
        @SerializedName("timeStamp")
        private String timeStamp;
        @SerializedName("packageValue")
        private String packageValue;

        public String getTimeStamp() {
            return defaultV(timeStamp);
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        /**
         * The one getter in this class that skips defaultV and can return null.
         */
        public String getPackageValue() {
            return packageValue;
        }

        public void setPackageValue(String packageValue) {
            this.packageValue = packageValue;
        }

        public String getAppId() {
            return defaultV(appId);
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getSign() {
            return defaultV(sign);
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getPrepayId() {
            return defaultV(prepayId);
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public String getPartnerId() {
            return defaultV(partnerId);
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public String getNonceStr() {
            return defaultV(nonceStr);
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        /**
         * A separate copy is needed because the outer defaultV is an instance method, and this
         * static class has no outer instance to call it on.
         */
        private String defaultV(String value) {
            return value == null ? "" : value;
        }
    }

}
