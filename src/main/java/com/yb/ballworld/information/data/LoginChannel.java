/*
 * Holds the channel code for live login rules, matching channel 1 in LoginParams.
 */
package com.yb.ballworld.information.data;

public class LoginChannel {
    /**
     * 直播获取登录规则频道
     */
    public static final String LIVE = "1";
}
