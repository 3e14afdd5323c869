/*
 * Holds the intent extra key read by ThirdLoginActivity, the integer codes for share targets (0 to
 * 5) and the codes for login platforms (7 to 11). The Platform annotation is kept in source only.
 */
package com.yb.ballworld.common.sharesdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 分享，第三方
 */
public class ThirdPlatform {
    public static final String PLATFORM = "login_activity_platform";

    public static final int SHARE_DEFAULT = 0;
    public static final int SHARE_QQ = 1;
    public static final int SHARE_QZONE = 2;
    public static final int SHARE_WX = 3;
    public static final int SHARE_WX_TIMELINE = 4;
    public static final int SHARE_WEIBO = 5;


    public static final int LOGIN_QQ = 8;
    public static final int LOGIN_WECHAT = 7;
    public static final int LOGIN_HUAWEI = 9;
    public static final int LOGIN_SINA = 10;
    public static final int LOGIN_DEFAULT = 11;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Platform {

    }
}
