/*
 * Holds the string keys that identify app-wide events, grouped roughly by feature: account and
 * points, match list, push, timers, home-tab switches and jumps, then a long run of page refresh,
 * selection and IM signals. Only constants are declared here, so a sender and a receiver match
 * only when both reference the same value. Values follow two conventions: some equal the field
 * name exactly, and others are the field name preceded by the text held in APP_FLAG. A few
 * exceptions are marked below.
 */
package com.yb.ballworld.baselib.data;

public class EventConstant {
    /**
     * These are user account and points-exchange keys; from here through the common jump keys,
     * each value is spelled exactly like its field name.
     */
    public static final String USER_LOGIN_SUCCESS = "USER_LOGIN_SUCCESS";
    public static final String USER_REGISTER_SUCCESS = "USER_REGISTER_SUCCESS";
    public static final String USER_LOGOUT = "USER_LOGOUT";
    public static final String USER_FINISH_INTEGRAL_TASK = "USER_FINISH_INTEGRAL_TASK";
    public static final String INTEGRAL_EXCHANGE_SUCCESS = "INTEGRAL_EXCHANGE_SUCCESS";
    public static final String USER_MODIFY_NICKNAME = "USER_MODIFY_NICKNAME";
    public static final String USER_MODIFY_SIGN = "USER_MODIFY_SIGN";
    public static final String USER_TOKEN_INVALID = "USER_TOKEN_INVALID";
    public static final String INTEGRAL_COMMODITY_DETAIL_REFRESH = "INTEGRAL_COMMODITY_DETAIL_REFRESH";
    public static final String INTEGRAL_COMMODITY_PAGE = "INTEGRAL_COMMODITY_PAGE";

    /**
     * Match list, filter, collection and match-detail keys, also valued as their own names.
     */
    public static final String MATCH_LIST_CHANGE = "MATCH_LIST_CHANGE";
    public static final String MATCH_MATCH_FILTER = "MATCH_MATCH_FILTER";
    public static final String MATCH_FILTER_CHANGE = "MATCH_FILTER_CHANGE";
    public static final String MATCH_LIST_SCROLL = "MATCH_LIST_SCROLL";
    public static final String MATCH_NOTICE_CONFIG = "MATCH_NOTICE_CONFIG";
    public static final String MATCH_PUSH_SCORE = "MATCH_PUSH_SCORE";
    public static final String MATCH_LIST_SELECT_DATE = "MATCH_LIST_SELECT_DATE";
    public static final String MATCH_COLLECTION_NUM_CHANGE = "MATCH_COLLECTION_NUM_CHANGE";
    public static final String MATCH_TAB_COLLECTION = "MATCH_TAB_COLLECTION";
    public static final String MATCH_COLLECTION_ADD_CHANGE = "MATCH_COLLECTION_ADD_CHANGE";
    public static final String MATCH_DETAIL_ACTIVITY_LAUNCH = "MATCH_DETAIL_ACTIVITY_LAUNCH";
    public static final String MATCH_DETAIL_PAGE_SELECT = "MATCH_DETAIL_PAGE_SELECT";
    public static final String MATCH_TIME_REFRESH = "MATCH_TIME_REFRESH";

    /**
     * The jump keys for each game and each home section are separate constants, even where their
     * trailing comments read the same.
     */
    public static final String COMMON_PUSH_KICK_OUT = "COMMON_PUSH_KICK_OUT";//强制下线
    public static final String COMMON_PUSH_DELETE_MSG = "COMMON_PUSH_DELETE_MSG";//删除消息
    public static final String COMMON_TIMER_POST_20 = "COMMON_TIMER_POST_20";//20秒定时器
    public static final String COMMON_TIMER_POST_30 = "COMMON_TIMER_POST_30";//30秒定时器
    public static final String COMPETE_KICK_OUT = "COMPETE_KICK_OUT";//强制下线排队
    public static final String COMPETE_JPUSH_EVENT_KOG = "COMPETE_JPUSH_EVENT_KOG";//比赛推送通用
    public static final String COMMON_MAIN_TAB_BATTLE = "COMMON_MAIN_TAB_BATTLE";//切换主页赛事
    public static final String COMMON_MAIN_TAB_LIVE = "COMMON_MAIN_TAB_LIVE";//切换主页直播
    public static final String COMMON_MAIN_TAB_INTEGRAL = "COMMON_MAIN_TAB_INTEGRAL";//切换主页积分
    public static final String COMMON_JUMP_KOG = "COMMON_JUMP_KOG";//跳转比赛
    public static final String COMMON_JUMP_CS = "COMMON_JUMP_CS";//跳转比赛
    public static final String COMMON_JUMP_DOTA = "COMMON_JUMP_DOTA";//跳转比赛
    public static final String COMMON_JUMP_LOL = "COMMON_JUMP_LOL";//跳转比赛
    public static final String COMMON_JUMP_SCORE_HOME = "COMMON_JUMP_SCORE_HOME";//跳转主页比分
    public static final String COMMON_JUMP_LIVE_HOME = "COMMON_JUMP_LIVE_HOME";//跳转主页直播
    public static final String COMMON_JUMP_BATTLE_HOME = "COMMON_JUMP_BATTLE_HOME";//跳转主页赛事
    public static final String COMMON_JUMP_INTEGRAL_HOME = "COMMON_JUMP_INTEGRAL_HOME";//跳转主页打榜
    public static final String COMMON_JUMP_ADV = "COMMON_JUMP_ADV";//跳转广告

    /**
     * From here most values carry the ESPORT prefix before the field name, so a receiver comparing
     * raw text must include that prefix rather than rebuild the key from the name.
     */
    public static final String KEY_REQUEST_WINNING_INFO = "ESPORTKEY_REQUEST_WINNING_INFO";
    public static final String KEY_REFRESH_USERINFO = "ESPORTKEY_REFRESH_USERINFO";
    public static final String KEY_REFRESH_GAME_BALANCE = "ESPORTKEY_REFRESH_GAME_BALANCE";
    public static final String KEY_MESSAGE_CENTER_SHOW_DOT = "ESPORTKEY_MESSAGE_CENTER_SHOW_DOT";
    public static final String KEY_MESSAGE_CENTER_HIDE_DOT = "ESPORTKEY_MESSAGE_CENTER_HIDE_DOT";
    public static final String KEY_PUBLISH_POST_DATA = "ESPORTKEY_PUBLISH_POST_DATA";
    /**
     * These two IM push keys have no prefix; their values equal the field names.
     */
    public static final String KEY_NIM_PUSH_MSG_IM_CHAT_TYPE_CHANGED = "KEY_NIM_PUSH_MSG_IM_CHAT_TYPE_CHANGED";
    public static final String KEY_NIM_PUSH_MSG_COMPETE_APPEAL = "KEY_NIM_PUSH_MSG_COMPETE_APPEAL";
    public static final String KEY_COMPETE_FIGHT_ROOM_FINISH = "ESPORTKEY_COMPETE_FIGHT_ROOM_FINISH";
    /**
     * Not final, so this value can be reassigned at runtime; its text ends in mixed case, unlike
     * the field name.
     */
    public static String KEY_SMARTREFRESHLAYOUT_FINISHREFRSH = "ESPORTKEY_SMARTREFRESHLAYOUT_finishRefrsh";
    public static final String KEY_UPDATE_LOG="KEY_UPDATE_LOG";

    /**
     * Selection-switch keys for several tab types, each the prefixed field name.
     */
    public static final String KEY_SWITCH_SELECT_AV_TYPE = "ESPORTKEY_SWITCH_SELECT_AV_TYPE";
    public static final String KEY_SWITCH_SELECT_PLAZA_SPORTS_TYPE = "ESPORTKEY_SWITCH_SELECT_PLAZA_SPORTS_TYPE";
    public static final String KEY_SWITCH_SELECT_DYNAMIC_TYPE = "ESPORTKEY_SWITCH_SELECT_DYNAMIC_TYPE";

    /**
     * Home page refresh keys: one general finish signal and one per content section.
     */
    public static final String KEY_HOMEPAGE_FINISH_REFRESH = "ESPORTKEY_HOMEPAGE_FINISH_REFRESH";
    public static final String KEY_HOMEPAGE_AV_REFRESH = "ESPORTKEY_HOMEPAGE_AV_REFRESH";
    public static final String KEY_HOMEPAGE_DYNAMIC_REFRESH = "ESPORTKEY_HOMEPAGE_DYNAMIC_REFRESH";

    /**
     * Title refresh keys, with values distinct from the content refresh keys above.
     */
    public static final String KEY_HOMEPAGE_AV_TITLE_REFRESH = "ESPORTKEY_HOMEPAGE_AV_TITLE_REFRESH";
    public static final String KEY_HOMEPAGE_DYNAMIC_TITLE_REFRESH = "ESPORTKEY_HOMEPAGE_DYNAMIC_TITLE_REFRESH";

    public static final String KEY_SWITCH_SELECT_PLAZA_TYPE = "ESPORTKEY_SWITCH_SELECT_PLAZA_TYPE";
    public static final String KEY_SWITCH_SELECT_BET_PLAN_TYPE = "ESPORTKEY_SWITCH_SELECT_BET_PLAN_TYPE";

    /**
     * These keep the mixed-case spelling of their field names inside the prefixed value.
     */
    public static final String KEY_Update_Attention = "ESPORTKEY_Update_Attention";
    public static final String KEY_Update_PersanalInfo = "ESPORTKEY_Update_PersanalInfo";

    public static final String KEY_FOLLOW_RESULT = "ESPORTKEY_FOLLOW_RESULT";
    public static final String KEY_BIND_PHONE_Success = "ESPORTKEY_BIND_PHONE_Success";


    /**
     * Live quiz start, end and status keys, followed by post comment-count, like and favorite
     * keys.
     */
    public static final String KEY_GUESS_LIVE_BET_QUIZ_START = "ESPORTKEY_GUESS_LIVE_BET_QUIZ_START";
    public static final String KEY_GUESS_LIVE_BET_QUIZ_END = "ESPORTKEY_GUESS_LIVE_BET_QUIZ_END";
    public static final String KEY_GUESS_LIVE_BET_QUIZ_STATUS = "ESPORTKEY_GUESS_LIVE_BET_QUIZ_STATUS";
    public static final String KEY_POST_EVENT_COMMENT_COUNT = "ESPORTKEY_POST_EVENT_COMMENT_COUNT";
    public static final String KEY_POST_EVENT_LIKE = "ESPORTKEY_POST_EVENT_LIKE";
    public static final String KEY_POST_EVENT_FAVORITE = "ESPORTKEY_POST_EVENT_FAVORITE";
    public static final String KEY_COMMENT_DETAIL_EVENT_LIKE = "ESPORTKEY_COMMENT_DETAIL_EVENT_LIKE";

    public static final String KEY_USER_BANK_BIND_SUCCESS = "ESPORTKEY_USER_BANK_BIND_SUCCESS";
    public static final String KEY_HOMEPAGE_TOP = "ESPORTKEY_HOMEPAGE_TOP";


    public static final String KEY_COMPETE_MATCH_SET_CHANGE = "ESPORTKEY_COMPETE_MATCH_SET_CHANGE";
    public static final String KEY_COMPETE_INFO_REFRESH = "ESPORTKEY_COMPETE_INFO_REFRESH";//比赛信息刷新
    public static final String KEY_BIND_PHONE_EMAIL_RESULT = "ESPORTKEY_BIND_PHONE_EMAIL_RESULT";
    /**
     * The value ends in MINE_FOLLOWING_REFRESH, not MINE_TAB_REFRESH, so searching for the field
     * name's text will not find the value.
     */
    public static final String KEY_PLAZA_MINE_TAB_REFRESH = "ESPORTKEY_PLAZA_MINE_FOLLOWING_REFRESH";
    public static final String KEY_SHOW_HOME_AVOD = "ESPORTKEY_SHOW_HOME_AVOD";
    public static final String KEY_SUCCESS_RESET_PWD = "ESPORTKEY_SUCCESS_RESET_PWD";

    /**
     * Separate from KEY_HOMEPAGE_TOP above; the two values differ only by the trailing _REFRESH.
     */
    public static final String KEY_HOMEPAGE_TOP_REFRESH = "ESPORTKEY_HOMEPAGE_TOP_REFRESH";

    /**
     * Not final, so this value is reassignable; it differs from
     * KEY_SMARTREFRESHLAYOUT_FINISHREFRSH in both wording and case.
     */
    public static String KEY_SmartRefreshLayout_Refresh = "ESPORTKEY_SmartRefreshLayout_Refresh";
    /**
     * IM observer keys are unprefixed and equal their field names.
     */
    public static final String KEY_IMStatusChangeObserver = "KEY_IMStatusChangeObserver";
    public static final String KEY_IMLoginCompleteObserver = "KEY_IMLoginCompleteObserver";
    public static final String KEY_IMReceiveChatMessageObserver = "KEY_IMReceiveChatMessageObserver";
    public static final String KEY_IMRejoinChatRoomObserver = "KEY_IMRejoinChatRoomObserver";
    public static final String KEY_IMDeleteMqttMessageObserver = "KEY_IMDeleteMqttMessageObserver";
    /**
     * These two return to the prefixed form.
     */
    public static final String KEY_COMPETE_APPEAL_POST_SUCCESS = "ESPORTKEY_COMPETE_APPEAL_POST_SUCCESS";//申述成功
    public static final String KEY_GUESS_LIVE_CHAT_INPUT_STATUS_CHANGED = "ESPORTKEY_GUESS_LIVE_CHAT_INPUT_STATUS_CHANGED";//聊天框输入状态
    /**
     * The value follows neither naming convention used elsewhere in the class, so it must be
     * referenced through this field.
     */
    public static final String KEY_SEND_ANCHOR_MSG = "KEY_LogoKEY_SEND_ANCHOR_MSG-utEvent";//逻辑用
    /**
     * This is the same text that begins the prefixed values above. Those values are written out as
     * literals, not built from this field, so changing it changes none of them.
     */
    public static final String APP_FLAG = "ESPORT";
    /**
     * The value is APP_FLAG's text followed by the field name, like the other prefixed keys.
     */
    public static final String CHANGE_MAIN_TAB = "ESPORTCHANGE_MAIN_TAB";
}
