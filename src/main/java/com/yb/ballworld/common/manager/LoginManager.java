/*
 * Keeps the logged-in user in a static in-memory cache, backed by preferences. setUserInfo writes
 * the user as JSON plus separate fields to SpUtil, and the token goes to AndroidSpUtils.
 * getUserInfo lazily reloads the user from the JSON. Being logged in means only that a UserInfo
 * can be got. logout clears the cache and most stored keys.
 */
package com.yb.ballworld.common.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.yb.ballworld.baselib.data.UserAnchor;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.UserWealth;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.utils.AndroidSpUtils;
import com.yb.ballworld.common.utils.SpUtil;

public class LoginManager {
    /**
     * Filled by setUserInfo, or lazily by getUserInfo from storage. Cleared only by logout.
     */
    private static UserInfo mUserInfo;
    /**
     * Only stored and returned here; nothing in this class acts on it.
     */
    private static boolean sendLogoutEvent;

    public static boolean isSendLogoutEvent() {
        return sendLogoutEvent;
    }

    public static void setSendLogoutEvent(boolean sendLogoutEvent) {
        LoginManager.sendLogoutEvent = sendLogoutEvent;
    }

    public static void setUserInfo(UserInfo userInfo) {
        // A null user is ignored. Use logout to clear the stored session.
        if (userInfo == null) return;

        Gson gson = new Gson();
        mUserInfo = userInfo;
        SpUtil.put("SP_COMMON_USER_INFO", gson.toJson(userInfo));
        SpUtil.put("SP_COMMON_USER_ID", userInfo.getUid().longValue());
        SpUtil.put("SP_COMMON_USERNAME", userInfo.getUserName());

        // Empty optional fields are skipped rather than removed, so values stored for a previous
        // login stay in place.
        if (!TextUtils.isEmpty(userInfo.getToken()))
            AndroidSpUtils.put("SP_COMMON_TOKEN", userInfo.getToken());
        if (!TextUtils.isEmpty(userInfo.getTicket()))
            SpUtil.put("SP_COMMON_TICKET", userInfo.getTicket());
        if (!TextUtils.isEmpty(userInfo.getInviteUrl()))
            SpUtil.put("SP_COMMON_INVITE_URL", userInfo.getInviteUrl());
        if (!TextUtils.isEmpty(userInfo.getImg()))
            SpUtil.put("SP_COMMON_AVATAR_URL", userInfo.getImg());
        if (!TextUtils.isEmpty(userInfo.getAreaNo()))
            SpUtil.put("SP_COMMON_AREA_CODE", userInfo.getAreaNo());
        if (!TextUtils.isEmpty(userInfo.getMobile()))
            SpUtil.put("SP_COMMON_PHONE_NUM", userInfo.getMobile());

    }

    /**
     * If the stored JSON fails to parse, the cache stays null and the user counts as logged out.
     * The read is tried again on the next call.
     */
    public static UserInfo getUserInfo() {
        if (mUserInfo == null) {
            String string = SpUtil.getString("SP_COMMON_USER_INFO");
            try {
                if (!TextUtils.isEmpty(string)) {
                    mUserInfo = new Gson().fromJson(string, UserInfo.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mUserInfo;
    }

    /**
     * Only the presence of the cached or stored user is checked. The token is not looked at.
     */
    public static boolean isLogin() {
        return getUserInfo() != null;
    }

    public static void logout() {
        mUserInfo = null;
        SpUtil.remove("SP_COMMON_USER_INFO");
        SpUtil.remove("SP_COMMON_USER_ID");
        SpUtil.remove("SP_COMMON_USERNAME");
        // logout does not remove the phone number, so it outlives the session.
        AndroidSpUtils.removeData("SP_COMMON_TOKEN");
        SpUtil.remove("SP_COMMON_USER_ANCHOR");
        SpUtil.remove("SP_COMMON_TICKET");
        SpUtil.remove("SP_COMMON_INVITE_URL");
        SpUtil.remove("SP_COMMON_AVATAR_URL");
        SpUtil.remove("SP_COMMON_USER_WEALTH");
        SpUtil.remove("SP_COMMON_AREA_CODE");
    }

    /**
     * 保存用户财富信息
     */
    public static void setUserWealth(UserWealth userWealth) {
        // A null argument removes the stored value rather than storing null.
        if (userWealth == null) {
            SpUtil.remove("SP_COMMON_USER_WEALTH");
        } else {
            SpUtil.put("SP_COMMON_USER_WEALTH", userWealth);
        }
    }

    /**
     * 获取用户财富信息
     */
    public static UserWealth getUserWealth() {
        return SpUtil.getParcelable("SP_COMMON_USER_WEALTH", UserWealth.class);
    }

    /**
     * 保存主播信息
     */
    public static void setUserAnchor(UserAnchor userWealth) {
        if (userWealth == null) {
            SpUtil.remove("SP_COMMON_USER_ANCHOR");
        } else {
            SpUtil.put("SP_COMMON_USER_ANCHOR", userWealth);
        }
    }

    /**
     * 获取主播信息
     */
    public static UserAnchor getUserAnchor() {
        return SpUtil.getParcelable("SP_COMMON_USER_ANCHOR", UserAnchor.class);
    }

    public static long getUid() {
        // The user is loaded from storage when not yet cached; 0 means logged out.
        UserInfo userInfo = getUserInfo();
        return userInfo != null ? userInfo.getUid() : 0;
    }

    public static void setInviteUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            SpUtil.remove("SP_COMMON_INVITE_URL");
        } else {
            SpUtil.put("SP_COMMON_INVITE_URL", url);
        }
    }

    public static String getInviteUrl() {
        return SpUtil.getString("SP_COMMON_INVITE_URL");
    }

    public static void setToken(String newToken) {
        if (TextUtils.isEmpty(newToken)) {
            AndroidSpUtils.removeData("SP_COMMON_TOKEN");
        } else {
            AndroidSpUtils.put("SP_COMMON_TOKEN", newToken);
        }
    }

    public static String getToken() {
        return AndroidSpUtils.getString("SP_COMMON_TOKEN", null);
    }

    public static void setTicket(String ticket) {
        if (TextUtils.isEmpty(ticket)) {
            SpUtil.remove("SP_COMMON_TICKET");
        } else {
            SpUtil.put("SP_COMMON_TICKET", ticket);
        }
    }

    public static String getUserDeviceId() {
        String deviceId = null;

        if (LoginManager.getUserInfo() != null) {
            // When a user is present, the uid string is used. The 32-character device id is used
            // only when no user is stored.
            deviceId = LoginManager.getUserInfo().getUid() + "";
        }

        return TextUtils.isEmpty(deviceId) ? AppUtils.getDeviceId32() : deviceId;
    }

    public static String getTicket() {
        return SpUtil.getString("SP_COMMON_TICKET");
    }

    public static String getAreaCode() {
        String areaCode = SpUtil.getString("SP_COMMON_AREA_CODE");
        // Falls back to "86" when no area code is stored, for example after logout.
        return TextUtils.isEmpty(areaCode) ? "86" : areaCode;
    }

    public static void setPhoneNum(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            SpUtil.remove("SP_COMMON_PHONE_NUM");
        } else {
            SpUtil.put("SP_COMMON_PHONE_NUM", phoneNum);
        }
    }

    public static String getPhoneNum() {
        return SpUtil.getString("SP_COMMON_PHONE_NUM");
    }

    public static boolean isUserNewRegister() {
        //1代表新用户,0代表老用户
        return getUserInfo() != null && 1 == getUserInfo().getIsNewUser();
    }
}
