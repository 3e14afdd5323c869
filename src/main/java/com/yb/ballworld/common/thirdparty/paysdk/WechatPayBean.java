/*
 * Carries the fields of a WeChat app-pay request to WechatPay, which copies all of them except
 * packageValue into a PayReq. Every getter returns an empty string instead of null through
 * defaultValue, so an unset field is sent as empty text rather than as null.
 */
package com.yb.ballworld.common.thirdparty.paysdk;

/**
 * 封装微信支付实体
 */
public class WechatPayBean extends PayBean {
    private String timeStamp;
    /**
     * Read only through getPackageValue; WechatPay sends its own fixed package value instead.
     */
    private String packageValue;//请写死
    private String appId;
    private String sign;
    private String prepayId;
    private String partnerId;
    private String nonceStr;

    public String getTimeStamp() {
        return defaultValue(timeStamp);
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getPackageValue() {
        return defaultValue(packageValue);
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getAppId() {
        return defaultValue(appId);
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSign() {
        return defaultValue(sign);
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPrepayId() {
        return defaultValue(prepayId);
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getPartnerId() {
        return defaultValue(partnerId);
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getNonceStr() {
        return defaultValue(nonceStr);
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    private String defaultValue(String value) {
        return (null == value) ? "" : value;
    }
}
