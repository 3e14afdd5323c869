/*
 * Gives named get and put pairs for app-wide settings, each stored through SpUtil under a fixed
 * key. Each getter supplies a default for when nothing has been stored. The key getters fall back
 * to fixed literal strings, and the customer-service flag falls back to true.
 */
package com.yb.ballworld.common.utils;

import android.text.TextUtils;

import com.yb.ballworld.common.data.bean.AppParam;

public class AppParamConfig {

    public static void putAppParam(AppParam appParam){
        SpUtil.put("COMMON_APP_PARAM_CONFIG",appParam);
    }

    public static AppParam getAppParam(){
        // Reads back the object written by putAppParam under the same key.
        return SpUtil.getParcelable("COMMON_APP_PARAM_CONFIG", AppParam.class);
    }

    public static boolean isCustomerServiceJumpTypeToExternal(){
        // A missing value counts as external, because the default is true.
        return SpUtil.getBoolean("customerServiceJumpType",true);
    }

    public static void putCustomerServiceJumpType(boolean isExternal) {
        SpUtil.put("customerServiceJumpType",isExternal);
    }

    public static void putAppWithdrawPasswordEncryptKey(String appWithdrawPasswordEncryptKey) {
        SpUtil.put("appWithdrawPasswordEncryptKey", appWithdrawPasswordEncryptKey);
    }
    public static String getAppWithdrawPasswordEncryptKey() {
        return SpUtil.getString("appWithdrawPasswordEncryptKey", "APP_WITHDRAW_PASSWORD_ENCRYPT_KEY");
    }
    public static void putAppResetPwdEncryptKey(String appRegisteredEncryptKey) {
        // The argument is stored under the reset-password key, whatever its parameter name.
        SpUtil.put("appResetPasswordEncryptKey", appRegisteredEncryptKey);
    }
    public static String getAppResetPwdEncryptKey() {
        return SpUtil.getString("appResetPasswordEncryptKey", "MIYOU_APP_RESET_PASSWORD_KEY");
    }
    public static void putAppRegisteredEncryptKey(String appRegisteredEncryptKey) {
        SpUtil.put("appRegisteredEncryptKey", appRegisteredEncryptKey);
    }
    public static String getAppRegisteredEncryptKey() {
        return SpUtil.getString("appRegisteredEncryptKey", "MIYOU_APP_REGISTERED_KEY");
    }
    public static void putAppLoginEncryptKey(String appLoginEncryptKey) {
        SpUtil.put("appLoginEncryptKey", appLoginEncryptKey);
    }
    public static String getAppLoginEncryptKey() {
        return SpUtil.getString("appLoginEncryptKey", "MIYOU_APP_LOGIN_KEY");
    }

    public static void putAdJumpBrowser(String adJumpBrowser) {
        // Null or empty input is stored as "0", which matches the getter's default, so callers
        // never read an empty value.
        SpUtil.put("adJumpBrowser", TextUtils.isEmpty(adJumpBrowser) ? "0" : adJumpBrowser);
    }

    public static String getAdJumpBrowser() {
        return SpUtil.getString("adJumpBrowser", "0");
    }
}
