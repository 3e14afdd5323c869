/*
 * Builds the address of each H5 page by appending a fixed path to getH5url. The base is read on
 * each call, so a changed line setting applies to the next page opened.
 */
package com.yb.ballworld.common.api;

/**
 * Pages of the H5 site the app opens in its web view.
 */
public class H5UrlConstant {

    public static String getUserAgreementUrl() {
        return BaseHttpApi.getH5url() + "/UserAgreement";
    }

    public static String getPrivacyPolicysUrl() {
        return BaseHttpApi.getH5url() + "/PrivacyPolicy";
    }

    public static String getRechargeServiceUrl() {
        return BaseHttpApi.getH5url() + "/RechargeAgreement";
    }

    public static String getLiveBroadcastUrl() {
        return BaseHttpApi.getH5url() + "/LiveAgreement";
    }

    public static String getLiveContentUrl() {
        return BaseHttpApi.getH5url() + "/LiveContentRule";
    }

    public static String getShareActivityDetailUrl() {
        return BaseHttpApi.getH5url() + "/ShareActivity";
    }

    public static String getZhiBoWenAnUrl() {
        return BaseHttpApi.getH5url() + "/AnchorRegisterActivity";
    }
}
