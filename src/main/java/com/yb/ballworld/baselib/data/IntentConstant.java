/*
 * Names the keys used to pass values between screens as Intent extras, grouped into web page,
 * match, push notification and live room parameters; each value repeats its own constant name, so
 * the keys in this class never collide.
 */
package com.yb.ballworld.baselib.data;

/**
 * 跳转界面参数传递
 */
public class IntentConstant {
    /**
     * Sender and receiver must both use these constants; a mistyped literal key reads back as no
     * value, for example null from getStringExtra.
     */
    public static final String EXTRA_COMMON_WEB_URL = "EXTRA_COMMON_WEB_URL";
    public static final String EXTRA_COMMON_WEB_HTML = "EXTRA_COMMON_WEB_HTML";
    public static final String EXTRA_COMMON_WEB_TITLE = "EXTRA_COMMON_WEB_TITLE";
    public static final String EXTRA_COMMON_WEB_CONTROL = "EXTRA_COMMON_WEB_CONTROL";

    public static final String MATCH_INFO = "MATCH_INFO";
    public static final String MATCH_PAGE_TYPE = "MATCH_PAGE_TYPE";
    public static final String MATCH_BATTLE_ID = "MATCH_BATTLE_ID";

    /**
     * 极光推送
     */
    public static final String COMPETE_JPUSH_MSG_ID = "COMPETE_JPUSH_MSG_ID";
    /**
     * Push keys share the COMPETE_JPUSH prefix, so they stay apart from the match and live room
     * keys when several extras travel in one Intent.
     */
    public static final String COMPETE_JPUSH_TITLE = "COMPETE_JPUSH_TITLE";
    public static final String COMPETE_JPUSH_CONTENT = "COMPETE_JPUSH_CONTENT";
    public static final String COMPETE_JPUSH_EXTRAS = "COMPETE_JPUSH_EXTRAS";
    public static final String COMPETE_JPUSH_ROOM_ID = "COMPETE_JPUSH_ROOM_ID";

    /**
     * 直播相关参数
     */
    public static final String LIVE_ID = "LIVE_ID";
    public static final String LIVE_CHAT_ROOM_ID = "LIVE_CHAT_ROOM_ID";
    public static final String LIVE_CHAT_ROOM_TITLE = "LIVE_CHAT_ROOM_TITLE";
    public static final String LIVE_MATCH_IS_ESPORT = "LIVE_MATCH_IS_ESPORT";

    public static final String LIVE_ANCHOR_IMG_URL = "LIVE_ANCHOR_IMG_URL";

    /**
     * 极光推送，通知ID
     */
    public static final String COMPETE_JPUSH_NOTIFICATION_ID = "COMPETE_JPUSH_NOTIFICATION_ID";

    /**
     * 极光推送，事件
     */
    public static final String COMPETE_JPUSH_EVENT = "COMPETE_JPUSH_EVENT";

    /**
     * 极光推送，平台
     */
    public static final String COMPETE_JPUSH_PLATFORM = "COMPETE_JPUSH_PLATFORM";
}
