/*
 * Route path strings for activities, fragments, providers and JS interfaces, kept as public
 * constants. Most are built by joining one of the private group prefixes with a "/"-led name, so a
 * path reads as "/GROUP/Name". The group segment comes from whichever prefix constant is joined,
 * not from the public constant's name. There are no methods or mutable state. Every value is a
 * compile-time constant, which Java inlines into the classes that use it, so a changed value only
 * reaches callers once they are recompiled.
 */
package com.yb.ballworld.baselib.constant;

/**
 * 功能:路由管理
 */

public class RouterHub {
    //Provider 用户信息 http api
    public static final String PROVICER_USER_INFO = "/USER/info_http_api_provider";
    /**
     * Prefixes hold a leading slash and no trailing one, and each appended name starts with "/".
     * Joining them gives a single separator; for example APP plus "/MainActivity" yields
     * "/xm/MainActivity".
     */
    private static final String APP = "/xm";
    private static final String BASE = "/BASE";
    public static final String APP_MAIN_ACTIVITY = APP + "/MainActivity";
    /**
     * Despite the APP_ name, this joins BASE, so the value is "/BASE/PlaceholderFragment" and its
     * group is BASE, not the "/xm" group of its neighbours.
     */
    public static final String APP_Placeholder_ACTIVITY = BASE + "/PlaceholderFragment";
    public static final String APP_MAIN_Fragment = APP + "/MainFragment1";
    private static final String MAIN = "/MAIN";
    private static final String SCORE = "/SCORE";
    private static final String INTELLIGENCE = "/INTELLIGENCE";
    private static final String MATERIAL = "/MATERIAL";
    /**
     * MATERIAL joined with "/MaterialMatchFragment" gives "/MATERIAL/MaterialMatchFragment". The
     * material list, detail and auth routes further down use INFORMATION instead, so they sit in a
     * different group.
     */
    public static final String MATERIAL_MATCH_FRAGMENT = MATERIAL + "/MaterialMatchFragment";
    public static final String MATERIAL_FRAGMENT = MATERIAL + "/MaterialFragment";
    private static final String LIVE = "/LIVE";
    private static final String COMMUNITY = "/COMMUNITY";
    private static final String USER = "/USER";
    public static final String COMMUNITY_COMMUNITY_FRAGMENT = COMMUNITY + "/CommunityFragment";
    private static final String INFORMATION = "/INFORMATION";
    public static final String INFORMATION_MAIN_FRAGMENT = INFORMATION + "/HomeInformationFragment";

    /**
     * Provider routes share the same "/GROUP/name" form as page routes, but their names are
     * lower-case with underscores, like "/INFORMATION/anchor_dynamic".
     */
    public static final String ANCHOR_DYNAMIC_PROVIDER = INFORMATION + "/anchor_dynamic";

    public static final String INFOR_COMMENT_ACTIVITY = INFORMATION + "/InforCommentActivity";
    public static final String COMMUNIYY_PIC_GALLERY_ACYTIVITY = INFORMATION + "/InformationGalleryActivity";
    public static final String PERSON_COMMENT_FRAGMENT = INFORMATION + "/InfoZoneCommentFragment";
    public static final String TOPIC_DETAIL_ACTIVITY = INFORMATION + "/TopicDetailActivity";
    public static final String COMMUNIYY_COMMENT_ACYTIVITY = INFORMATION + "/CommunityCommentActivity";


    public static final String INFORMATION_MAIN_FRAGMENT_MY_PUBLISH = INFORMATION + "/MainInformationFragment";//首页资讯发布
    /**
     * This resolves to "/INFORMATION/InfoZonePublishFragment", the same string as
     * PERSON_NEWS_FRAGMENT below, so both constants point at one destination.
     */
    public static final String INFORMATION_MAIN_FRAGMENT_MY_PUBLISH_PERSON = INFORMATION + "/InfoZonePublishFragment"; //新用户发布 文章 视频
    public static final String MY_PUBLISH_CARD = INFORMATION + "/CommunityHotFragmentNew"; //发现，发布
    public static final String PERSON_NEWS_PUBLISH = INFORMATION + "/CommunityNewActivity";
    public static final String PERSON_NEWS_PUBLISH_VIDEO = INFORMATION + "/PublishVideoActivity";
    public static final String PERSON_NEWS_PUBLISH_ATICLE = INFORMATION + "/PublishArticleActivity";
    public static final String PERSON_NEWS_PUBLISH_AUDIT = INFORMATION + "/InfoAuditActivity";
    /**
     * The string equals INFORMATION_MAIN_FRAGMENT_MY_PUBLISH_PERSON. Editing one value without the
     * other would split the two names onto different targets.
     */
    public static final String PERSON_NEWS_FRAGMENT = INFORMATION + "/InfoZonePublishFragment"; //新用户作品列表 动态
    public static final String PERSON_POST_RELEASE_FRAGMENT = INFORMATION + "/PersonalPostReleaseFragment"; //帖子列表
    public static final String PERSON_MATERIAL_PUBLISH_FRAGMENT =INFORMATION + "/MaterialPublishFragment"; //素材列表
    public static final String NEWS_MEATERIAL_SUBSCRIBE_FRAGMENT = INFORMATION + "/MaterialSubscribeFragment";//我订阅的素材信息
    public static final String NEWS_MEATERIAL_CONSUME_FRAGMENT = INFORMATION + "/MaterialConsumeFragment";//我购买的素材信息
    public static final String INFORMATION_MATERIAL_DETAIL = INFORMATION + "/MaterialDetailActivity";//素材详情

    public static final String INFORMATION_MATERIAL_AUTH = INFORMATION + "/MaterialAuthActivity";//认证
    public static final String INFORMATION_NEW_TEXT_DETAIL = INFORMATION + "/NewsTextDetailActivity";//我的发布文章详情
    public static final String INFORMATION_NEW_TEXT_DETAIL_LOLLIPOP = INFORMATION + "/NewsTextDetailActivityLollipop";//我的发布文章详情 5.0
    /**
     * The INFORMATION_ name joins USER, so the path is "/USER/PersonalHomepageActivity".
     */
    public static final String INFORMATION_PERSONAL_ACTIVITY_NEW = USER + "/PersonalHomepageActivity";//个人主页

//user

    public static final String USER_VEDIO_DETAL = INFORMATION + "/UserVedioDetail";
    /**
     * Constants in this block mix prefixes. USER_MISSION_ACTIVITY joins BASE, and
     * INFORMATION_VIDEO_DETAIL and NEW_LIVE_MAIN_FRAGMENT join INFORMATION and LIVE, so the block
     * heading does not fix the group.
     */
    public static final String USER_RECHARGECONSUMPTIONY = USER + "/RechargeConsumptionActivity";
    public static final String USER_MISSION_ACTIVITY = BASE + "/MissionDetailsActivity";
    public static final String USER_WITHDRAWAL_ACTIVITY = USER + "/WithdrawalActivityNews";
    public static final String USER_WALL_ACTIVITY = USER + "/WalletActivity";
    public static final String INFORMATION_VIDEO_DETAIL = INFORMATION + "/InformationDetailActivity";
    public static final String NEW_LIVE_MAIN_FRAGMENT = LIVE + "/NewLiveMainFragment";
    public static final String USER_USER_FRAGMENT = USER + "$USER" + "/AccountFragment";
    public static final String INTELLIGENCE_INTELLIGENCE_FRAGMENT = INTELLIGENCE + "/IntelligenceFragment";
    public static final String SCORE_SCORE_FRAGMENT = SCORE + "/ScoreFragment";
    public static final String SCORE_HOME_FRAGMENT = SCORE + "/MatchHomeFragment";
    /**
     * The match library routes all take the SCORE prefix, for example
     * "/SCORE/MatchLibDetailTeamActivity".
     */
    public static final String MATCH_LIB_BASE_ACTIVITY = SCORE + "/MatchLibActivity";
    public static final String MATCH_LIB_DETAIL_ACTIVITY = SCORE + "/MatchLibDetailActivity";
    public static final String MATCH_LIB_DETAIL_TEAM_TRANSFER_ACTIVITY = SCORE + "/MatchLibTeamDetailTransferActivity";
    public static final String MATCH_LIB_DETAIL_TEAM_ACTIVITY = SCORE + "/MatchLibDetailTeamActivity";
    public static final String MATCH_LIB_DETAIL_RANK_ACTIVITY = SCORE + "/MatchLibDetailRankActivity";
    public static final String SCORE_EUROPEAN_INDEX = SCORE + "/EuropeanIndexFragment";
    public static final String MATCH_SEARCH_ACTIVITY = SCORE + "/MatchSearchActivity";

    /**
     * The three sport live fragments share the SCORE group. They differ only in the class-style
     * name after the slash.
     */
    public static final String SCORE_TENNIS_MATCH_LIVE_FRAGMENT = SCORE + "/TennisMatchLiveFragment";
    public static final String SCORE_FOOTBALL_MATCH_LIVE_FRAGMENT = SCORE + "/FootballMatchLiveFragment";
    public static final String BASKETBALL_MATCH_LIVE_FRAGMENT = SCORE + "/BasketballMatchLiveFragment";

    /**
     * "/SCORE/MatchLiveActivity" is in the same upper-case SCORE group as the fragments above.
     * Java string comparison is case-sensitive, so it is a different first segment from the
     * lower-case "/score" path below.
     */
    public static final String SCORE_MATCH_LIVE_ACTIVITY = SCORE + "/MatchLiveActivity";
    //主播
    public static final String SCORE_LIVE_MATCH_DATA_FOOTBALL_FRAGMENT = SCORE + "/LiveScoreFootballFragment";//足球
    public static final String SCORE_LIVE_MATCH_DATA_BASKET_FRAGMENT = SCORE + "/LiveScoreBasketballFragment";//篮球
    public static final String SCORE_LIVE_MATCH_DATA_TENNIS_FRAGMENT = SCORE + "/LiveScoreTennisBallFragment";//网球
    public static final String SCORE_LIVE_MATCH_DATA_BASE_FRAGMENT = SCORE + "/LiveScoreBaseballFragment"; //棒球
    public static final String SCORE_LIVE_Anchor_BASE_FRAGMENT = SCORE + "/AnchorThisFragment"; //主播本场
    // 路径组为小写 "/score"
    public static final String ScoreFootballSet = "/score/ScoreFootballSetActivity";

    /**
     * The rank activity path is "/SCORE/MatchMainRankActivity", one group with the other score
     * routes.
     */
    public static final String SCORE_MATCH_MAIN_RANK_ACTIVITY = SCORE + "/MatchMainRankActivity"; //排行

    /**
     * The LIVE routes in this block all follow "/LIVE/Name".
     */
    public static final String LIVE_LIVE_SEARCH = LIVE + "/LiveSearchFragment";
    public static final String LIVE_LIVE_INDEX_RECOMMEND_FRAGMENT = LIVE + "/RecommendIndexFragment";
    public static final String LIVE_LIVE_ANCHOR_RECOMMEND_FRAGMENT = LIVE + "/RecommendRoomFragment";//直播-推荐
    public static final String LIVE_LIVE_ANCHOR_FRAGMENT = LIVE + "/AnchorLiveFragment";//直播-我的
    public static final String LIVE_LIVE_ANCHOR_HOT_FRAGMENT = LIVE + "/AnchorHotFragment";//直播-热门
    public static final String LIVE_ANCHOR_RESERVATION_FRAGMENT = LIVE + "/AnchorReservationRcvFragment";//直播间预约
    public static final String LIVE_ZONE_DYNAMIC_FRAGMENT = LIVE + "zone/AnchorDynamicFragment";
    public static final String LIVE_ZONE_RECORD_FRAGMENT = LIVE + "zone/AnchorRecordFragment";
    public static final String LIVE_CHAT_FRAGMENT = LIVE + "/LiveChatFragment";
    public static final String LIVE_LIVE_FRAGMENT = LIVE + "/AnchorNewFragment";//直播-新直播

    /**
     * "/LIVE/InputTraslucentActivity" keeps the spelling of the name segment exactly. Paths are
     * matched by string value, so correcting the spelling here alone changes the route.
     */
    public static final String LIVE_LIVE_INPUT_DANMA_ACTIVITY = LIVE + "/InputTraslucentActivity";

    /**
     * The MAIN_MAIN_ constants join LIVE, not the private MAIN prefix, so this one is
     * "/LIVE/LiveVideoActivity".
     */
    public static final String MAIN_MAIN_LIVE_DETAIL_RECORD = LIVE + "/LiveVideoActivity";
    public static final String MAIN_MAIN_LIVE_ANCHOR_PUBLISH = LIVE + "/AnchorPublishActivity";
    public static final String MAIN_MAIN_LIVE_DETAIL_INFO = LIVE + "/LiveDetailsActivity";

    public static final String LIVE_THE_HORN_ACTIVITY = LIVE + "/TheHornActivity";
    /**
     * The APP_ name joins BASE, giving "/BASE/AndroidJsWebActivity".
     */
    public static final String APP_JS_WEB_ACTIVITY = BASE + "/AndroidJsWebActivity";
    //Provider 直播间详情 http api
    public static final String RPOVIDER_ANCHOR_DETAIL = LIVE + "/anchor_detail";
    /**
     * Only LIVE_ANCHOR_APPLY_PROVIDER uses a class-style name among the provider constants. The
     * others use lower-case snake names.
     */
    public static final String LIVE_ANCHOR_APPLY_PROVIDER = LIVE + "/AnchorApplyProvider";
    /**
     * The trailing name matches PROVICER_USER_INFO, but the INFORMATION prefix makes this
     * "/INFORMATION/info_http_api_provider", a separate path from "/USER/info_http_api_provider".
     */
    public static final String RPOVIDER_INFO_HTTP_API = INFORMATION + "/info_http_api_provider";

    public static final String LIVE_ANCHOR_APPLY_RESULT = LIVE + "/AnchorApplyResultActivity";
    public static final String LIVE_ANCHOR_APPLY = LIVE + "/AnchorApplyWebActivity";
    public static final String USER_ANCHOR_LIST_ACTIVITY = LIVE + "/MyAnchorListActivity";
    /**
     * JS interface routes take the same "/GROUP/Name" form. These two differ only in the name
     * segment under LIVE.
     */
    public static final String LIVE_JS_INTERFACE = LIVE + "/AnchorApplyJsInterface";
    public static final String LIVE_JS_INTERFACE_1 = LIVE + "/RegisterActivitiesJsInterface";

    /**
     * The wallet JS interface is grouped under USER, apart from the LIVE JS interfaces above.
     */
    public static final String USER_JS_INTERFACE = USER + "/WalletJsInterface";
    public static final String USER_LOGIN_REGISTER_ACTIVITY = USER + "/LoginRegisterActivity";
    //添加好友
    public static final String ADD_FRIEND_KEY = "qiutianxia://Invitation/InvitationMarketing";
    /**
     * ADD_FRIEND_KEY above is the only constant not starting with "/", a scheme-style URI string.
     * This value is an ordinary USER path, "/USER/AccountInviteActivity".
     */
    public static final String ADD_FRIEND_VALUE = USER + "/AccountInviteActivity";

    //三方授权以后绑定手机
    public static final String USER_LOGIN_THREE_ACTIVITY = USER + "/ThirdLoginBindPhoneFragment";

    //登录辅助

    public static final String USER_LOGIN_HELPER = USER + "/LoginHelper";

    // 用户收藏列表
    public static final String USER_COLLECTION_LIST = USER + "/UserCollectionList";

    //举报弹窗

    public static final String REPROT_DIALOG_PROVIER = INFORMATION + "/ireport_provider";


    // 用户关注列表
    public static final String USER_ATTENTION_LIST = USER + "/UserAttentionActivity";

    /**
     * "/LIVE/LiveMainFragment" is distinct from NEW_LIVE_MAIN_FRAGMENT's
     * "/LIVE/NewLiveMainFragment". Only the name segment separates them.
     */
    public static final String LIVE_MAIN_FRAGMENT = LIVE + "/LiveMainFragment";


}
