/*
 * Sends the app's live-room, gift, lucky-box, appointment, activity, betting and notification
 * requests over RxHttp and hands the parsed results to callbacks. Each method joins a BaseHttpApi
 * base URL with a path constant, decorates the request through getApi, getUserApi or getUploadApi,
 * and usually delivers the result on the main thread through RxLife, for as long as the callback's
 * owner lives. The static liveType is written by getLiveDetailBasic and getMatchInfo and read by
 * the gift-list requests. getUserResources fills UserResourceRepository.instance, whose booked ids
 * later flag matches. getLiveDetailV4 merges three requests and counts failures by comparing items
 * with sentinel objects by identity.
 */
package com.yb.ballworld.common.api.httpapi;

import android.text.TextUtils;
import android.util.Log;

import capture.utils.SchedulersUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.anchor.AnchorInfo;
import com.yb.ballworld.anchor.RandomAnchorInfo;
import com.yb.ballworld.baselib.data.Gift;
import com.yb.ballworld.baselib.data.RegisterMoneyActivities;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.UserWealth;
import com.yb.ballworld.baselib.data.live.ChatUserInfo;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.data.live.GiftPointLive;
import com.yb.ballworld.baselib.data.live.GiftPointMatch;
import com.yb.ballworld.baselib.data.live.HornBean;
import com.yb.ballworld.baselib.data.live.NoticeBean;
import com.yb.ballworld.baselib.data.live.data.AnchorContribution;
import com.yb.ballworld.baselib.data.live.data.LiveAboutVideo;
import com.yb.ballworld.baselib.data.live.data.anchor.data.AnchorRankBean;
import com.yb.ballworld.baselib.data.live.data.anchor.data.AnchorScheduleInfo;
import com.yb.ballworld.baselib.data.live.data.anchor.data.AnchorVipSeatList;
import com.yb.ballworld.baselib.data.live.data.anchor.data.MatchAnchorRecord;
import com.yb.ballworld.baselib.data.live.data.anchor.data.MatchAppointment;
import com.yb.ballworld.baselib.data.live.data.anchor.entity.MatchInfo;
import com.yb.ballworld.baselib.data.live.data.anchor.entity.MatchInfoGroup;
import com.yb.ballworld.baselib.data.live.data.entity.Anchor;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorAppointment;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorDetailEntity;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorHot;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorHotMatch;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorHotNum;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorPublish;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorResponse;
import com.yb.ballworld.baselib.data.live.data.entity.AttentionEntity;
import com.yb.ballworld.baselib.data.live.data.entity.AttentionResult;
import com.yb.ballworld.baselib.data.live.data.entity.Audience;
import com.yb.ballworld.baselib.data.live.data.entity.BetBalance;
import com.yb.ballworld.baselib.data.live.data.entity.BetInfo;
import com.yb.ballworld.baselib.data.live.data.entity.BetResultGiftData;
import com.yb.ballworld.baselib.data.live.data.entity.HotMatchEntity;
import com.yb.ballworld.baselib.data.live.data.entity.LiveActivities;
import com.yb.ballworld.baselib.data.live.data.entity.LiveActivitiesInvite;
import com.yb.ballworld.baselib.data.live.data.entity.LiveAd;
import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailBasicEntity;
import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailEntityV3;
import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailRecommendEntity;
import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailRoomEntity;
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearch;
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearchPopular;
import com.yb.ballworld.baselib.data.live.data.entity.LuckyBox;
import com.yb.ballworld.baselib.data.live.data.entity.LuckyBoxGroup;
import com.yb.ballworld.baselib.data.live.data.entity.LuckyPkg;
import com.yb.ballworld.baselib.data.live.data.entity.NextNoticeMatch;
import com.yb.ballworld.baselib.data.live.data.entity.NotificationCount;
import com.yb.ballworld.baselib.data.live.data.entity.NotificationEntity;
import com.yb.ballworld.baselib.data.live.data.entity.PrivateChateSwitchEntity;
import com.yb.ballworld.baselib.data.live.data.entity.UserResources;
import com.yb.ballworld.baselib.data.live.data.entity.VipConfig;
import com.yb.ballworld.baselib.data.live.data.itemdata.HornData;
import com.yb.ballworld.baselib.data.live.data.itemdata.LoginGift;
import com.yb.ballworld.baselib.data.live.data.response.HotMatchResponse;
import com.yb.ballworld.baselib.data.match.BarrageList;
import com.yb.ballworld.baselib.data.match.ChatTxtColor;
import com.yb.ballworld.baselib.repository.FollowedRepository;
import com.yb.ballworld.baselib.repository.UserResourceRepository;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DebugUtils;
import com.yb.ballworld.baselib.utils.OpenInstallUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.AppendFile;
import com.yb.ballworld.common.utils.JsonUtil;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.vm.LiveSearchNewsHandler;
import com.yb.ballworld.information.data.ChatRoomIdentity;
import com.yb.ballworld.information.data.CommunityPost;
import com.yb.ballworld.routerApi.IInfoHttpAPIProvider;
import com.yb.ballworld.score.data.FileDataBean;
import com.yb.ballworld.score.data.MatchItemBean;
import com.yb.ballworld.utils.GreenAnchorFillerUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.RxHttp;

/**
 * Only apiProvider belongs to an instance; every other field is static, so liveType and the path
 * constants are shared by all LiveHttpApi objects in the process.
 */
public class LiveHttpApi extends BaseHttpApi {
    /**
     * Returns a fresh map on each call, keyed by request path and valued with a short Chinese
     * label, so a caller can look up a readable name for a path. It holds only the paths put here,
     * so get on any other path yields null.
     */
    public static HashMap<String, String> getApiMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put(LIVE_INDEX, "直播当日比赛");
        map.put(ANCHOR_LIST, "主播列表");
        map.put(ROOM_MATCH_LIST, "赛事主播列表");
        map.put(LIVE_ANCHOR_CONTRIBUTION, "查询直播间贡献榜");
        map.put(LIVE_ABOUT_VIDEO, "通过直播类型查找直播列表");
        map.put(ATTENTIONS_LIST, "获取主播人员列表");
        map.put(ANCHOR_DETAIL, "主播详情");
        map.put(ANCHOR_DETAILBYID, "主播详情");
        map.put(ANCHOR_HOME_NEW, "获取首页数据");
        map.put(ANCHOR_BANNER_NEW, "获取直播banner数据");
        map.put(ANCHOR_RECOMMEND_ANCHOR, "加载推荐主播数据");
        map.put(ANCHOR_MATCH_HOT_ANCHOR, "加载热门主播数据");
        map.put(ANCHOR_MATCH_ENTER_COUNT, "发送进入赛事页面的通知");
        map.put(ANCHOR_MATCH_INFO_LIST, "主播赛事列表");
        map.put(ANCHOR_HOT_ANCHOR, "加载热门主播列表");
        map.put(ANCHOR_RECORD_MATCH, "加载热门主播记录");
        map.put(ANCHOR_LIVE_DANMU, "发送弹幕后台通知");
        map.put(ANCHOR_GIFT_LIST, "拉取聊天室礼物接口");
        map.put(ANCHOR_SEND_GIFT, "发送礼物");
        map.put(LIVE_ANCHOR_CONTRIBUTION_DAY, "排行榜-日榜");
        map.put(LIVE_ANCHOR_CONTRIBUTION_WEEK, "排行榜-周榜");

        map.put(ANCHOR_POST_URL, "主播发布社区");
        map.put(URL_INSPECTION, "敏感词");
        map.put(THIRD_ATTENTION, "关注主播");
        map.put(THIRD_ATTENTION_CANCEL, "取消关注主播");
        map.put(ANCHOR_CHAT_BLOCK_USER, "拉黑用户");
        map.put(ANCHOR_GET_USER_INFO, "获取用户信息");
        map.put(ANCHOR_GET_LUCKY_BOX_LIST, "获取宝箱列表");
        map.put(ANCHOR_OPEN_LUCKY_BOX, "打开取宝箱");
        map.put(ANCHOR_SCAN_LIVEING_TIME, "统计观看时长");
        map.put(ANCHOR_APPLY_RESULT, "主播申请结果");
        return map;
    }

    /**
     * Process-wide type value. getLiveDetailBasic copies the room's live type here and
     * getMatchInfo copies the match's sportId. Both getLiveGiftList variants then send it as
     * sportId. Whichever of those responses arrived last decides which gifts are requested, so the
     * order of calls across screens matters.
     */
    public static int liveType = 1;

    /**
     * Sentinels that the three live-detail observables emit when their request fails.
     * getLiveDetailV4 compares incoming items against them with == to count failures. It then
     * swaps each one for a fresh instance before building its result.
     */
    private static final LiveDetailBasicEntity EMPTY_DETAIL_BASIC = new LiveDetailBasicEntity();
    private static final LiveDetailRoomEntity EMPTY_DETAIL_ROOM = new LiveDetailRoomEntity();
    private static final List<LiveDetailRecommendEntity> EMPTY_DETAIL_RECOMMENDS = new ArrayList<>();

    /**
     * PREFIX is read while the static initializers below run, so every constant built from it is
     * fixed when the class loads; assigning PREFIX afterwards would not change those constants.
     */
    private static String PREFIX = "";
    private static final String USER_RESOURCES = "/qiutx-usercenter/user/resources";
    private static final String ANCHOR_LIST = PREFIX + "/v1/anchors/anchorList";
    private static final String ROOM_MATCH_LIST = PREFIX + "/v1/rooms/getRoomMatchList";
    private static final String LIVE_INDEX = "/v1/rooms/index";
    private static final String USER_WEALTH = PREFIX + "/qiutx-usercenter/v1/wealth/level";
    private static final String LIVE_ANCHOR_CONTRIBUTION = PREFIX + "/2.0/gift/queryAnchorContribution";
    private static final String LIVE_ABOUT_VIDEO = PREFIX + "/v2.0/live/recommend/list";
    private static final String ATTENTIONS_LIST = PREFIX + "/attentions/v2.0/list";
    private static final String ANCHOR_DETAIL = PREFIX + "/v1/anchors/anchorDetail";
    private static final String ANCHOR_DETAILBYID = PREFIX + "/v1/anchors/anchorDetailById";
    public static final String ANCHOR_HOME_NEW = PREFIX + "/anonymous/v1/anchor/all/type/list";
    public static final String ANCHOR_BANNER_NEW = PREFIX + "/anonymous/v1/index/banner";
    public static final String ANCHOR_HOME_REGISTER_GUIDER = PREFIX + "/v1/find/random/anchor";
    public static final String ANCHOR_RECOMMEND_ANCHOR = PREFIX + "/anonymous/v6/app/live/list";
    public static final String ANCHOR_LIST_ROOKIE = PREFIX + "/anonymous/v5/app/live/list/rookie";
    public static final String ANCHOR_PRIVATE_CHAT = PREFIX + "/anonymous/getAnchorChatByChannel";
    public static final String ANCHOR_MATCH_HOT_ANCHOR = PREFIX + "/anonymous/v1/anchor/hot/list";
    public static final String ANCHOR_MATCH_ENTER_COUNT = PREFIX + "/v1/rooms/addBrown";
    public static final String ANCHOR_MATCH_INFO_LIST = PREFIX + "/anonymous/v3/Anchor/match/List";
    public static final String ANCHOR_INFO_LIST = PREFIX + "/anonymous/v3/live/list";
    public static final String ANCHOR_HOT_MATCH = PREFIX + "/anonymous/v1/find/match/pool";
    public static final String ANCHOR_HOT_ANCHOR = PREFIX + "/anonymous/new/app/live/list";
    private static final String ANCHOR_RECORD_MATCH = PREFIX + "/anonymous/v3/anchor/record";
    public static final String ANCHOR_LIVE_DANMU = PREFIX + "/v2.0/barrage/create";
    public static final String ANCHOR_GIFT_LIST = PREFIX + "/v1/gift/getGiftList";
    public static final String ANCHOR_PACK_LIST = PREFIX + "/v1/package/list";
    public static final String LIVE_CHAT_BLOCK = PREFIX + "/v2.0/chat/getBlock";


    private static final String EMULATOR_REPORT = "/qiutx-support/android/emulator/live/data/report";  //直播模拟器主播检测


    /**
     * These paths are appended to getLiveBaseUrl(). LIVE_DETAIL_V3 serves getLiveDetailV3, and the
     * next three serve the split requests that getLiveDetailV4 merges.
     */
    private static final String LIVE_DETAIL_V3 = "/anonymous/v3/rooms/liveDetail";
    private static final String LIVE_DETAIL_BASIC = "/anonymous/v1/room/basic/info";
    private static final String LIVE_DETAIL_ROOM = "/anonymous/v1/room/pull/info";
    private static final String LIVE_DETAIL_RECOMMEND = "/anonymous/v1/room/recommend/info";
    private static final String LIVE_DETAIL_BARRAGE_LIST = "/nobility/user/color";
    /**
     * Unlike the paths around it, this one is joined with getBaseUrl() in getAudienceList rather
     * than getLiveBaseUrl().
     */
    private static final String LIVE_GET_AUDIENCE_LIST = "/live-product/anonymous/v1/room/online/list";
    private static final String LIVE_ANCHOR_CONTRIBUTION_DAY = PREFIX + "/anonymous/day/rank";//排行榜-日榜
    private static final String LIVE_ANCHOR_CONTRIBUTION_WEEK = PREFIX + "/anonymous/week/rank";//排行榜-周榜
    private static final String LIVE_ANCHOR_ONLINE_COUNT = PREFIX + "/v1/room/online/amount";
    private static final String LIVE_ANCHOR_ONLINE_TIME = PREFIX + "/v1/user/watch";


    private static final String LIVE_PACKAGE_USER = "/v1/package/use";
    private static final String LIVE_PACKAGE_CANCEL = "/v1/package/cancel";
    private static final String LIVE_BARRAGE_USER = "/v1/use/barrage";
    /**
     * ANCHOR_POST_URL and URL_INSPECTION are passed to RxHttp without any base URL, in anchorPost
     * and inspection, together with the headers that getUserApi builds.
     */
    private static final String ANCHOR_POST_URL = "/qiutx-news/app/post/posting";
    private static final String URL_INSPECTION = "/qiutx-news/app/prophecy/inspection/comment";
    /**
     * String.format in attentionAuthor replaces %s with the target user id; e.g. id 42 gives
     * /qiutx-news/app/post/attention/42.
     */
    private static final String THIRD_ATTENTION = "/qiutx-news/app/post/attention/%s";
    private static final String THIRD_ATTENTION_CANCEL = "/qiutx-news/app/post/attention/%s/cancel";
    public static final String ANCHOR_CHAT_BLOCK_USER = PREFIX + "/v3.0/chat/addBlock";
    public static final String ANCHOR_GET_USER_INFO = PREFIX + "/v3.0/chat/chatPopup";
    public static final String MOCK_GET_USER_INFO = "/qiutx-usercenter/v1/user/info/{userId}";
    /**
     * getMatchPlayInfo and getMatchInfo use this path without a base URL, and both send the match
     * id under the key id.
     */
    public static final String MATCH_PLAY = "/qiutx-score/score/match/detail/lite";
    private static final String USER_HORN_LIST = PREFIX + "/horn/my/page";
    public static final String ANCHOR_GET_POPULAR_LIST = "/popular/search/list";
    public static final String ANCHOR_POST_SEARCH = "/anonymous/v1/search";
    public static final String ANCHOR_GET_APPOINTMENT_LIST = "/anonymous/v2/app/appointment/page";
    public static final String ANCHOR_GET_HORN_INFO = "/horn/info";
    public static final String ANCHOR_GET_HORN_USE = "/horn/use";
    public static final String ANCHOR_NEXT_NOTICE_MATCH = "/anonymous/next/notice/match";
    public static final String ANCHOR_GET_ANCHOR_APPOINTMENT = "/v1/anchor/order/list";
    public static final String ANCHOR_SEND_GIFT = "/live-product/v1/gift/giveGift";
    public static final String ANCHOR_SEND_GIFT_Match = "/live-product/v1/scoreLive/sendGift";//在比赛页面发送礼物
    public static final String ANCHOR_POST_APPOINTMENT_ADD = "/qiutx-score/anonymous/v1/app/appointment/add";
    public static final String ANCHOR_POST_APPOINTMENT_CANCEL = "/qiutx-score/anonymous/v1/app/appointment/cancel";

    public static final String ANCHOR_GET_LUCKY_BOX_LIST = PREFIX + "/v1/box/list";
    public static final String ANCHOR_OPEN_LUCKY_BOX = PREFIX + "/v1/box/open";
    public static final String ANCHOR_SCAN_LIVEING_TIME = PREFIX + "/v1/box/live/online";
    public static final String ANCHOR_APPLY_RESULT = PREFIX + "/v1/apply/result";
    /**
     * LIVE_NOTICE and LIVE_COLORLIST prepend PREFIX and are then joined with getBaseUrl() in
     * getLiveNotice and getLiveChatColorList.
     */
    public static final String LIVE_NOTICE = PREFIX + "/qiutx-support/cms/config/system/notice";
    public static final String LIVE_COLORLIST = PREFIX + "/qiutx-support/cms/config/page/system/color";
    //我的-活动列表
    public static final String USER_ACTIVITY_LIST = "/qiutx-usercenter/activity/top";
    /**
     * Rule list and claim endpoint of the registration gift. getLoginGiftList and hasRegisterGift
     * read the rules, and getLoginGift claims a gift.
     */
    private static final String GET_LOGIN_GIFT_LIST = "/qiutx-usercenter/activity/reg/rule";
    private static final String GET_LOGIN_GIFT = "/qiutx-usercenter/activity/reg/receive";
    //邀请好友-活动列表
    public static final String USER_ACTIVITY_INVITE_LIST = "/qiutx-usercenter/activity/share/list";
    //邀请好友-领取
    public static final String USER_ACTIVITY_INVITE_RECEIVE = "/qiutx-usercenter/activity/share/receive";
    public static final String GET_REGISTER_MONEY = "/qiutx-usercenter/v1/query/cash/activity";

    private static final String URL_GET_BET_INFO = "/live-product/get/room/match/guessing";//获取竞猜信息列表
    private static final String URL_COMMIT_BET = "/live-product/guessing/betting";//提交下注
    private static final String URL_GET_BET_RESULT = "/live-product/get/recently/ended/guessing";//获取竞猜结果
    private static final String URL_GET_BET_BALANCE = "/live-product/get/guessing/betting/user/qz";//获取圈钻余额
    private static final String URL_ADVERTISING_LIST = "/qiutx-news/banner/find/position";//获取banner列表
    public static final String URL_GET_LIVE_ROOM_QZ_NUM = "/app/getAnchorRecordQz";//主播间-主播记录-热度
    private static final String URL_ANCHOR_RANK = "/live-product/anonymous/v1/rank/anchor/list";//主播间-主播榜
    private static final String URL_FANS_RANK = "/live-product/anonymous/v1/price/rank/anchor/list";//主播间-粉丝榜

    private static final String URL_USER_IDENTITY = "/live-product/anonymous/v1/room/online/user/rights";//获取用户身份信息（管理员 普通人）
    private static final String URL_ROOM_OPERATOR = "/anonymous/v1/room/online/user/operator";//房间操作操作接口（禁言/拉黑）

    public static final String URL_SEND_LUCKY_PACKAGE = "/v1/envelope/give";//发红包
    public static final String URL_JOIN_LUCKY_PACKAGE = "/v1/envelope/get";//领红包
    public static final String URL_LUCKY_PACKAGE_LIST = "/anonymous/v1/envelope/list";//查看红包列表
    public static final String URL_LIVE_ROOM_AD_INFO = "/anonymous/rooms/selectInteractive";//查看直播间广告
    public static final String URL_LIVE_ROOM_DELETE_MSG = "/v2.0/chat/recallChatRoom/user";//批量删除消息
    public static final String URL_LIVE_ROOM_DELETE_SINGLE_MSG = "/v2.0/chat/recallChatRoom";//删除单条消息


    public static final String ANCHOR_GET_NOBILITY_INFO = "/nobility/info";//等级列表
    public static final String ANCHOR_GET_VIP_SEAT_LIST = "/nobility/vip/seats";//获取主播VIP座位信息
    public static final String ANCHOR_GET_NOBILITY_OPEN = "/nobility/open";//后台开通VIP

    /**
     * Notification bell endpoints, each joined with getBaseUrl(): unread count, paged list and
     * mark-as-read.
     */
    private static final String NOTIFICATION_UNREAD_COUNT = "/qiutx-sms/api/notice/bells/v1/unread/count";
    private static final String NOTIFICATION_LIST = "/qiutx-sms/api/notice/bells/v1/list";
    private static final String NOTIFICATION_READ = "/qiutx-sms/api/notice/bells/v1/read";

    /**
     * Resolved on first use by getInfoHttpAPIProvider and reused after that. If the lookup returns
     * nothing, it stays null and the lookup runs again on the next call.
     */
    private IInfoHttpAPIProvider apiProvider;

    /**
     * Looks the provider up by path through ARouter and casts it. followUser and unfollowUser
     * null-check the result and fail their callback when the lookup returned null.
     */
    private IInfoHttpAPIProvider getInfoHttpAPIProvider() {
        if (apiProvider == null) {
            apiProvider = (IInfoHttpAPIProvider) ARouter.getInstance().build("/INFORMATION/info_http_api_provider")
                    .navigation();
        }
        return apiProvider;
    }

    //截取直播首页的数据
    public Disposable getLiveIndexData(LifecycleCallback<HotMatchResponse> callback) {
        // Template for most request methods in this class. Build a GET on the live base URL,
        // decorate it with getApi, and parse it into the target type. RxLife.asOnMain then
        // delivers on the main thread and disposes when the callback's owner is destroyed. On
        // failure, the error object's code and message are forwarded to onFailed.
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_INDEX))
                .asResponse(HotMatchResponse.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * matchType is sent as a query parameter, and the reply is parsed as a list of HotMatchEntity.
     */
    public Disposable getRoomMatchList(int matchType, LifecycleCallback<List<HotMatchEntity>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ROOM_MATCH_LIST))
                .add("matchType", matchType)
                .asResponseList(HotMatchEntity.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * The uuid argument is sent as the userId parameter of the anchorDetailById path, not of
     * ANCHOR_DETAIL.
     */
    public Disposable getAnchorDetail(String uuid, LifecycleCallback<AnchorDetailEntity> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_DETAILBYID))
                .add("userId", uuid)
                .asResponse(AnchorDetailEntity.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Every entry of params becomes a query parameter of the horn page request, so the caller
     * supplies any paging keys.
     */
    public Disposable getHornData(Map<String, String> params, ScopeCallback<HornData> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + USER_HORN_LIST))
                .add(params)
                .asResponse(HornData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    public Disposable getLoginGift(String activitesId, String ruleId, ScopeCallback<String> callback) {
        // Guests send an empty userId. getUserId is consulted only when logged in, so its
        // device-id fallback never applies here.
        String userId = "";
        if (LoginManager.isLogin()) {
            userId = getUserId();
        }
        // ruleId is sent under the key rewardType, and the server's answer is delivered as a plain
        // String.
        return getApi(RxHttp.get(getBaseUrl() + GET_LOGIN_GIFT))
                .add("activityId", activitesId)
                .add("rewardType", ruleId)
                .add("userId", userId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }


    public Disposable getLoginGiftList(String activitesId, ScopeCallback<List<LoginGift>> callback) {
        // Same guest rule as getLoginGift: userId stays empty unless the user is logged in.
        String userId = "";
        if (LoginManager.isLogin()) {
            userId = getUserId();
        }
        return getApi(RxHttp.get(getBaseUrl() + GET_LOGIN_GIFT_LIST))
                .add("activityId", activitesId)
                .add("userId", userId)
                .asResponseList(LoginGift.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Fetches the anchor records for one match; matchId goes out as the matchId query parameter.
     */
    public Disposable getMatchAnchorRecord(String matchId, LifecycleCallback<List<MatchAnchorRecord>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_RECORD_MATCH))
                .add("matchId", matchId)
                .asResponseList(MatchAnchorRecord.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Builds the same parameters as getLiveDetailParams, but inline, so a change to one must be
     * mirrored in the other. Example: anchorId "88", currentUserId null, logged-in uid 5 and
     * recordId "" give {anchorId=88, userId=5}.
     */
    public Disposable getLiveDetailV3(String anchorId, Long currentUserId, String recordId, ScopeCallback<LiveDetailEntityV3> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("anchorId", anchorId);

        if (currentUserId != null) {
            params.put("currentUserId", currentUserId + "");
        }

        // userId comes from the stored login info, not from currentUserId, so both keys can be
        // present with different values.
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            Long uid = userInfo.getUid();
            if (uid != null) {
                params.put("userId", uid + "");
            }
        }
        // recordId is optional: when it is null or empty, the key is left out rather than sent
        // empty.
        if (!TextUtils.isEmpty(recordId)) {
            params.put("recordId", recordId);
        }

        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_DETAIL_V3))
                .add(params)
                .asResponse(LiveDetailEntityV3.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Shared parameter map for the three requests that getLiveDetailV4 merges; the same map
     * instance is handed to all three. It follows the same inclusion rules as getLiveDetailV3.
     */
    public Map<String, String> getLiveDetailParams(String anchorId, Long currentUserId, String recordId) {
        Map<String, String> params = new HashMap<>();
        params.put("anchorId", anchorId);

        if (currentUserId != null) {
            params.put("currentUserId", currentUserId + "");
        }

        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            Long uid = userInfo.getUid();
            if (uid != null) {
                params.put("userId", uid + "");
            }
        }
        if (!TextUtils.isEmpty(recordId)) {
            params.put("recordId", recordId);
        }

        return params;
    }

    /**
     * Returns a cold Observable, so nothing is sent until it is subscribed. On any error it emits
     * EMPTY_DETAIL_BASIC and completes instead of failing, so a merge is never cut short by this
     * request.
     */
    public Observable<LiveDetailBasicEntity> getLiveDetailBasic(Map<String, String> params) {
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_DETAIL_BASIC))
                .add(params)
                .asResponse(LiveDetailBasicEntity.class)
                .map(liveDetailBasicEntity -> {
                    // Side effect on the shared static: the room's live type becomes the sportId
                    // that getLiveGiftList sends later.
                    liveType = liveDetailBasicEntity.getLiveType();
                    return liveDetailBasicEntity;
                })
                .onErrorResumeNext(Observable.just(EMPTY_DETAIL_BASIC));
    }

    /**
     * Fails softly like getLiveDetailBasic: an error becomes a single EMPTY_DETAIL_ROOM item, and
     * liveType is left untouched.
     */
    public Observable<LiveDetailRoomEntity> getLiveDetailRoom(Map<String, String> params) {
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_DETAIL_ROOM))
                .add(params).asResponse(LiveDetailRoomEntity.class)
                .onErrorResumeNext(Observable.just(EMPTY_DETAIL_ROOM));
    }

    public Observable<List<LiveDetailRecommendEntity>> getLiveDetailRecommend(Map<String, String> params) {
        // The empty list is a shared instance. On error, exactly this instance is
        // emitted.
        List<LiveDetailRecommendEntity> entities = EMPTY_DETAIL_RECOMMENDS;
        // asResponseList yields the same list type as the sentinel, which lets getLiveDetailV4
        // recognise a failure by identity.
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_DETAIL_RECOMMEND))
                .add(params)
                .asResponseList(LiveDetailRecommendEntity.class)
                .onErrorResumeNext(Observable.just(entities));
    }


    /**
     * Fires the basic, room and recommend requests together, waits until each has emitted one
     * item, then builds a LiveDetailEntityV4 from the three. Each source turns its own error into
     * a sentinel, so partial failures still produce a result. Only a triple failure reaches
     * onFailed from the success consumer.
     */
    public Disposable getLiveDetailV4(String anchorId, Long currentUserId, String recordId, ScopeCallback<LiveDetailEntityV4> callback) {
        Map<String, String> params = getLiveDetailParams(anchorId, currentUserId, recordId);
        // merge subscribes to all three sources at once and emits items in arrival order, so the
        // consumer identifies items by type, not by position.
        return Observable.merge(getLiveDetailBasic(params), getLiveDetailRoom(params), getLiveDetailRecommend(params))
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(new Consumer<Object>() {
                    // Per-call accumulators. A new anonymous Consumer is created for each
                    // getLiveDetailV4 call, so these fields start fresh each time and hold null
                    // until the matching item arrives.
                    LiveDetailBasicEntity liveDetailBasicEntity = null;
                    LiveDetailRoomEntity liveDetailRoomEntity = null;
                    List<LiveDetailRecommendEntity> liveDetailRecommends = null;
                    int count = 0;
                    int failed = 0;

                    @Override
                    public void accept(Object data) throws Exception {
                        // count tracks items received, and failed counts the sentinels among them.
                        // Both checks below compare against three, the number of sources passed to
                        // merge, so adding a source means changing that number.
                        count++;
                        if (data == EMPTY_DETAIL_BASIC || data == EMPTY_DETAIL_ROOM || data == EMPTY_DETAIL_RECOMMENDS) {
                            failed++;
                        }
                        // The type tests run after the failure count. The List branch catches the
                        // recommend list, since neither entity class is a List.
                        if (data instanceof LiveDetailBasicEntity) {
                            // A sentinel is replaced by a fresh empty object, so the shared static
                            // instance never reaches LiveDetailEntityV4 or the caller, where it
                            // could be mutated.
                            liveDetailBasicEntity = data == EMPTY_DETAIL_BASIC ? new LiveDetailBasicEntity() : (LiveDetailBasicEntity) data;
                        } else if (data instanceof LiveDetailRoomEntity) {
                            liveDetailRoomEntity = data == EMPTY_DETAIL_ROOM ? new LiveDetailRoomEntity() : (LiveDetailRoomEntity) data;
                        } else if (data instanceof List) {
                            // Same swap for the recommend list: a failed request becomes a new
                            // empty ArrayList instead of the shared EMPTY_DETAIL_RECOMMENDS.
                            liveDetailRecommends = data == EMPTY_DETAIL_RECOMMENDS ? new ArrayList<LiveDetailRecommendEntity>() : (List<LiveDetailRecommendEntity>) data;
                        }
                        //三个请求返回数据，并都为空，则返回错误
                        if (count == 3 && failed == 3) {
                            // All three requests failed: report -1 with a generic network message
                            // and skip building. Example: basic, room and recommend all error, so
                            // failed reaches 3 together with count on the third item.
                            callback.onFailed(-1, "网络开了小差~");
                            return;
                        } else if (count == 3) {
                            // At least one source succeeded. Example: basic succeeds while room
                            // and recommend fail, so count is 3 and failed is 2. The entity then
                            // gets the real basic data, a new empty room entity and an empty list.
                            LiveDetailEntityV4 entity = LiveDetailEntityV4.build(liveDetailBasicEntity, liveDetailRoomEntity, liveDetailRecommends);
                            // The emulator report is sent before onSuccess on each successful
                            // load, and only on suspect devices.
                            sendEmulatorReport(anchorId);
                            callback.onSuccess(entity);
                        }

                    }
                }, info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Copies a JSONArray into an int array of the same length. An element that getInt cannot
     * convert leaves its slot at 0, and the loop carries on.
     */
    private int[] jsonArrayToInt(JSONArray array) {
        int[] value = new int[array.length()];
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                try {
                    value[i] = array.getInt(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

    /**
     * String counterpart of jsonArrayToInt: an element that getString cannot convert stays null in
     * the result.
     */
    private String[] jsonArrayToStr(JSONArray array) {
        String[] value = new String[array.length()];
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                try {
                    value[i] = array.getString(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

    /**
     * Fetches the user's resource flags and keeps them in UserResourceRepository.instance for
     * later synchronous reads. The body is parsed by hand from the raw string, and the
     * subscription is not bound to any lifecycle. A failed request or parse is swallowed, leaving
     * the previous instance in place.
     */
    public Disposable getUserResources() {
        return getApi(RxHttp.get(getBaseUrl() + USER_RESOURCES))
                .asString()
                .subscribe(s -> {
                    if (s == null) {
                        return;
                    }
                    // A missing data, ip, blockingByDeviceId or blockingByIp key throws and aborts
                    // the whole parse through the catch. So does an absent array key, since
                    // res.get throws on it. Either way, no partly filled object is published.
                    try {
                        JSONObject response = new JSONObject(s);
                        JSONObject res = response.getJSONObject("data");
                        // A new object is built on every successful fetch and replaces the
                        // repository instance wholesale. Arrays that were JSON null keep
                        // UserResources' defaults.
                        UserResources resources = new UserResources();
                        if (res != null) {
                            resources.setIp(res.getString("ip"));
                            resources.setBlockingByDeviceId(res.getBoolean("blockingByDeviceId"));
                            resources.setBlockingByIp(res.getBoolean("blockingByIp"));

                            // Each array is read only when its value is not JSON null. org.json
                            // stores null as JSONObject.NULL, whose toString is "null", and this
                            // comparison filters it out before getJSONArray is asked to convert
                            // it.
                            if (res.get("blockingLeagueIds") != null && !"null".equalsIgnoreCase(res.get("blockingLeagueIds").toString())) {
                                resources.setBlockingLeagueIds(jsonArrayToInt(res.getJSONArray("blockingLeagueIds")));
                            }
                            if (res.get("bookMatchIds") != null && !"null".equalsIgnoreCase(res.get("bookMatchIds").toString())) {
                                resources.setBookMatchIds(jsonArrayToInt(res.getJSONArray("bookMatchIds")));
                            }
                            if (res.get("followingAnchors") != null && !"null".equalsIgnoreCase(res.get("followingAnchors").toString())) {
                                resources.setFollowingAnchors(jsonArrayToInt(res.getJSONArray("followingAnchors")));
                            }
                            if (res.get("interestedMatchIds") != null && !"null".equalsIgnoreCase(res.get("interestedMatchIds").toString())) {
                                resources.setInterestedMatchIds(jsonArrayToInt(res.getJSONArray("interestedMatchIds")));
                            }
                            if (res.get("managerOfRooms") != null && !"null".equalsIgnoreCase(res.get("managerOfRooms").toString())) {
                                resources.setManagerOfRooms(jsonArrayToInt(res.getJSONArray("managerOfRooms")));
                            }
                            // userRoles is the one string array; the other lists are numeric ids
                            // converted with jsonArrayToInt.
                            if (res.get("userRoles") != null && !"null".equalsIgnoreCase(res.get("userRoles").toString())) {
                                resources.setUserRoles(jsonArrayToStr(res.getJSONArray("userRoles")));
                            }

                        }
                        //放到内存中备用
                        UserResourceRepository.instance = resources;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }, info -> {
                });
    }

    /**
     * LIVE_DETAIL_BARRAGE_LIST is joined with getLiveBaseUrl(), and the barrage colour
     * configuration is parsed into a BarrageList.
     */
    public Disposable getBarrageData(ScopeCallback<BarrageList> colorCallBack) {
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_DETAIL_BARRAGE_LIST))
                .asResponse(BarrageList.class)
                .as(RxLife.asOnMain(colorCallBack.getOwner()))
                .subscribe(colorCallBack::onSuccess,
                        info -> colorCallBack.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }


    /**
     * The room id argument is sent under the key roomId, and the contribution ranking comes back
     * as a list.
     */
    public Disposable getLiveAnchorContribution(String roomUuId, ScopeCallback<List<AnchorContribution>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_ANCHOR_CONTRIBUTION))
                .add("roomId", roomUuId)
                .asResponseList(AnchorContribution.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    public Disposable getLiveAboutVideo(String anchorId, ScopeCallback<List<LiveAboutVideo>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_ABOUT_VIDEO))
                .add("anchorId", anchorId)
                .asResponseList(LiveAboutVideo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * currentAnchorId is sent under the key userId, and each entry of the reply becomes an
     * AttentionEntity.
     */
    public Disposable getAttentionsList(long currentAnchorId, ScopeCallback<List<AttentionEntity>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ATTENTIONS_LIST))
                .add("userId", currentAnchorId)
                .asResponseList(AttentionEntity.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * The String parameter liveType shadows the static int field, so this request neither reads
     * nor writes the shared liveType.
     */
    public Disposable getRecommendList(String liveType, ScopeCallback<List<AnchorInfo>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_RECOMMEND_ANCHOR))
                .add("liveType", liveType)
                .asResponseList(AnchorInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * type is sent unchanged under the key type, and the rookie anchors come back as AnchorInfo
     * items.
     */
    public Disposable getRookieList(String type, ScopeCallback<List<AnchorInfo>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_LIST_ROOKIE))
                .add("type", type)
                .asResponseList(AnchorInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Uses a plain ApiCallback with no lifecycle binding and no observeOn. The callback therefore
     * runs on whatever thread the request emits on, and nothing disposes the returned Disposable
     * automatically.
     */
    public Disposable getPrivateChat(ApiCallback<PrivateChateSwitchEntity> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_PRIVATE_CHAT))
                .asResponse(PrivateChateSwitchEntity.class)
                .subscribe(callback::onSuccess,
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    public Disposable getMatchHotAnchor(ScopeCallback<List<AnchorHot>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_MATCH_HOT_ANCHOR))
                .asResponseList(AnchorHot.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Parsed with asObject rather than asResponse, so the block data reaches the callback as a
     * String through a different parser from most methods here.
     */
    public Disposable getChatBlock(LifecycleCallback<String> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_CHAT_BLOCK))
                .asObject(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Generic JSON POST helper. url is used exactly as given, with no base URL prepended. A null
     * data map becomes an empty one, and the reply is parsed into clazz.
     */
    public <T> Disposable jsonPostRequest(String url, Map<String, String> data, Class<T> clazz, ScopeCallback<T> callback) {
        if (data == null)
            data = new HashMap<>();
        return getApi(RxHttp.postJson(url))
                .add(data)
                .asResponse(clazz)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(o -> callback.onSuccess(o),
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Loads one match's detail and sets its follow flag from local storage before delivery. When
     * release logging is on, each result is also appended to a log file, tagged with the time the
     * call started.
     */
    public Disposable getMatchPlayInfo(String matchId, ScopeCallback<MatchItemBean> callback) {
        // Captured once per call, as the millisecond clock at call time, so the log line can be
        // matched to this request.
        String indexTag = System.currentTimeMillis() + "";
        return getApi(RxHttp.get(MATCH_PLAY))
                .add("id", matchId)
                .add("userId", loadUserId())
                .asResponse(MatchItemBean.class)
                .map(it -> {
                    // Focus becomes 1 when FollowedRepository finds a local follow record for this
                    // match, sport, user id and device id, otherwise 0. Any value from the server
                    // is overwritten.
                    if (FollowedRepository.findFollowed(it.getMatchId(), it.sportId, loadUserId(), getDeviceId())) {
                        it.setFocus(1);
                    } else {
                        it.setFocus(0);
                    }
                    return it;
                })
                .map(new Function<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean matchItemBean) throws Exception {

                        // This step writes only while AppendFile.openReleaseLog is set, and it
                        // serialises the whole bean with a new Gson into the line.
                        if (AppendFile.openReleaseLog) {
                            if (matchItemBean == null)
                                AppendFile.writeToMatchDetailFile(indexTag + ", end matchItemBean: is null" + "\n");
                            else
                                AppendFile.writeToMatchDetailFile(indexTag + ", end matchItemBean:" + new Gson().toJson(matchItemBean) + "\n");
                        }

                        return matchItemBean;
                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Uses getUserApi instead of getApi, so the request carries the Authorization, channel,
     * version and user headers built there. currentUserId is LoginManager's uid converted to text.
     */
    public Disposable getLiveAnchorContributionDay(String roomUuId, ScopeCallback<List<AnchorContribution>> callback) {
        return getUserApi(RxHttp.get(getLiveBaseUrl() + LIVE_ANCHOR_CONTRIBUTION_DAY))
                .add("anchorId", roomUuId)
                .add("currentUserId", String.valueOf(LoginManager.getUid()))
                .asResponseList(AnchorContribution.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Weekly counterpart of getLiveAnchorContributionDay; the room id argument is again sent under
     * the key anchorId.
     */
    public Disposable getLiveAnchorContributionWeek(String roomUuId, ScopeCallback<List<AnchorContribution>> callback) {
        return getUserApi(RxHttp.get(getLiveBaseUrl() + LIVE_ANCHOR_CONTRIBUTION_WEEK))
                .add("anchorId", roomUuId)
                .add("currentUserId", String.valueOf(LoginManager.getUid()))
                .asResponseList(AnchorContribution.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * The online count arrives as a String and is passed to the callback unchanged.
     */
    public Disposable getLiveOnlineCount(String roomId, ScopeCallback<String> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_ANCHOR_ONLINE_COUNT))
                .add("roomId", roomId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(count -> callback.onSuccess(count),
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Reports watch time: time is sent as text under the key second, and the reply is read with
     * asObject.
     */
    public Disposable getLiveOnlineTime(String userId, String anchorId, long time, ScopeCallback<String> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_ANCHOR_ONLINE_TIME))
                .add("anchorId", anchorId)
                .add("second", time + "")
                .add("userId", userId)
                .asObject(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(count -> callback.onSuccess(count),
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 使用背包道具
     *
     * @param articleId 道具id
     * @param anchorId  主播id
     * @param chatId    聊天室id
     * @return
     */
    public Disposable userProp(String articleId, String anchorId, String chatId, LifecycleCallback<String> callback) {
        // Sends anchorId, articleId and chatId as GET query parameters. cancelProp sends the same
        // three to the cancel path.
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_PACKAGE_USER))
                .add("anchorId", anchorId)
                .add("articleId", articleId)
                .add("chatId", chatId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 使用弹幕
     *
     * @param content      弹幕内容
     * @param articleId
     * @param anchorId
     * @param chatId       聊天室id
     * @param linkUserId   @的用户id
     * @param linkNickname @的用户昵称
     * @param callback
     * @return
     */
    public Disposable userDanmu(String content, String articleId, String anchorId, String chatId, String linkUserId, String linkNickname, LifecycleCallback<String> callback) {
        // All six arguments become GET query parameters on LIVE_BARRAGE_USER, and the server's
        // reply is passed on as a String.
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_BARRAGE_USER))
                .add("content", content)
                .add("anchorId", anchorId)
                .add("articleId", articleId)
                .add("chatId", chatId)
                .add("linkUserId", linkUserId)
                .add("linkNickname", linkNickname)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Counterpart of userProp: the same three parameters go to LIVE_PACKAGE_CANCEL.
     */
    public Disposable cancelProp(String articleId, String anchorId, String chatId, LifecycleCallback<String> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + LIVE_PACKAGE_CANCEL))
                .add("anchorId", anchorId)
                .add("articleId", articleId)
                .add("chatId", chatId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Publishes a community post for the anchor: a JSON body with the publish fields and a fixed
     * type of 2, authenticated with getUserApi headers. On success the callback runs first. The
     * post is then broadcast on LiveEventBus under KEY_LIVE_ANCHOR_PUBLISH.
     */
    public Disposable anchorPost(AnchorPublish anchPublish, ScopeCallback<CommunityPost> callback) {
        RxHttp rxHttp = getUserApi(RxHttp.postJson(ANCHOR_POST_URL))
                .add("content", anchPublish.content)
                .add("imgUrl", anchPublish.imgUrl)
                .add("postImgLists", anchPublish.postImgLists)
                .add("userId", anchPublish.userId)
                .add("videoUrl", anchPublish.videoUrl)
                .add("type", 2);
        // replyId and circleId are optional: a zero or negative value is left out of the body
        // rather than sent.
        if (anchPublish.replyId > 0) {
            rxHttp.add("replyId", anchPublish.replyId);
        }
        if (anchPublish.circleId > 0) {
            rxHttp.add("circleId", anchPublish.circleId);
        }
        return rxHttp.asResponse(CommunityPost.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(res -> {
                    callback.onSuccess(res);
                    // Because this runs after onSuccess, bus observers see the post only once the
                    // caller's own handling has finished.
                    LiveEventBus.get("KEY_LIVE_ANCHOR_PUBLISH", CommunityPost.class).post(res);
                },
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Multipart upload of one file with the uid, type and isNeedWater fields. This overload and
     * the LifecycleCallback one below send the same request and differ only in the callback type.
     */
    public Disposable uploadFile(File file, String type, int isNeedWater, ScopeCallback<FileDataBean> callback) {
        // The _tt query parameter is the current millisecond time, so each upload URL differs from
        // the last.
        return getUploadApi(RxHttp.postForm(getUploadBaseUrl() + "?_tt=" + System.currentTimeMillis()))
                .addFile("file", file)
                .add("uid", LoginManager.getUid())
                .add("type", type)
                .add("isNeedWater", isNeedWater)
                .asResponse(FileDataBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    public Disposable uploadFile(File file, String type, int isNeedWater, LifecycleCallback<FileDataBean> callback) {
        return getUploadApi(RxHttp.postForm(getUploadBaseUrl() + "?_tt=" + System.currentTimeMillis()))
                .addFile("file", file)
                .add("uid", LoginManager.getUid())
                .add("type", type)
                .add("isNeedWater", isNeedWater)
                .asResponse(FileDataBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Builds the JSON body by hand: text is the content, code is postId, and nickname falls back
     * to an empty string when no user is stored. If a put throws, the partly filled object is
     * still sent.
     */
    public Disposable inspection(String content, String postId, LifecycleCallback<String> callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("text", content);
            data.put("code", postId);
            UserInfo userInfo = LoginManager.getUserInfo();
            data.put("nickname", (userInfo != null ? userInfo.getNickName() : ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // setJsonParams sends the prepared JSON string as the body, and asString passes the reply
        // on unparsed.
        return getUserApi(RxHttp.postJson(URL_INSPECTION))
                .setJsonParams(data.toString())
                .asString()
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Follows a user by formatting the id into the path of an empty form POST sent with getUserApi
     * headers; e.g. userId 42 posts to /qiutx-news/app/post/attention/42.
     */
    public Disposable attentionAuthor(String userId, LifecycleCallback<AttentionResult> callback) {
        return getUserApi(RxHttp.postForm(String.format(THIRD_ATTENTION, userId)))
                .asResponse(AttentionResult.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Same request as attentionAuthor but on the cancel path; e.g. userId 42 posts to
     * /qiutx-news/app/post/attention/42/cancel.
     */
    public Disposable attentionAuthorCancel(String userId, LifecycleCallback<AttentionResult> callback) {
        return getUserApi(RxHttp.postForm(String.format(THIRD_ATTENTION_CANCEL, userId)))
                .asResponse(AttentionResult.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Adds the user headers: Authorization, channelApp, version, client-type, deviceId and
     * x-user-header. The ranking, post, inspection and follow requests use this in place of
     * getApi.
     */
    private RxHttp getUserApi(RxHttp rxHttp) {
        String token = LoginManager.getToken();
        long uid = LoginManager.getUid();
        JSONObject object = new JSONObject();
        String userInfo = "";
        // x-user-header carries {"uid":N} only for a positive uid; otherwise it is sent as an
        // empty string.
        if (uid > 0) {
            try {
                object.put("uid", uid);
                userInfo = object.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Tokens are looked up in order: LoginManager.getToken first, then the token saved in the
        // stored UserInfo.
        if (TextUtils.isEmpty(token)) {
            UserInfo info = LoginManager.getUserInfo();
            if (info != null) {
                token = info.getToken();
            }
        }
        // With no token from either source, a fixed Basic credential is sent; with one, it is sent
        // as a Bearer token.
        if (token == null || token.isEmpty()) {
            rxHttp.addHeader("Authorization", "Basic YXBwOmFwcA==");
        } else {
            rxHttp.addHeader("Authorization", "Bearer " + token);
        }

        //渠道参数
        if (TextUtils.isEmpty(OpenInstallUtils.getI().getChannelId()))
            getAppChannelValue();  //渠道为空时先取一次渠道值
        // The channel value is read again here for the header, even after the warm-up call above.
        rxHttp.addHeader("channelApp", getAppChannelValue());
        rxHttp.addHeader("version", AppUtils.getVersionName());
        rxHttp.addHeader("client-type", "android");
        rxHttp.addHeader("deviceId", getDeviceId());
        rxHttp.addHeader("x-user-header", userInfo);
        return rxHttp;
    }

    /**
     * Delegates to the information module's provider, converting the id with StringParser.toInt.
     * Without a provider, a non-null callback receives code 0 and a failure message.
     */
    public void followUser(String userId, ScopeCallback callback) {
        if (getInfoHttpAPIProvider() != null) {
            getInfoHttpAPIProvider().followUser(StringParser.toInt(userId), callback);
        } else {
            if (callback != null) {
                callback.onFailed(0, "关注失败");
            }
        }
    }

    /**
     * Mirror of followUser that calls unfollowUser on the provider, with its own failure message
     * when there is no provider.
     */
    public void unfollowUser(String userId, ScopeCallback callback) {
        if (getInfoHttpAPIProvider() != null) {
            getInfoHttpAPIProvider().unfollowUser(StringParser.toInt(userId), callback);
        } else {
            if (callback != null) {
                callback.onFailed(0, "取消关注失败");
            }
        }
    }

    /**
     * Fetches a match schedule grouped by date and flattens it into one list. The body holds a
     * keys array of date strings, each naming an object with finished, going and uncoming groups.
     * Their matches arrays are appended in that order, and each match is stamped with its date.
     */
    public Disposable getMatchInfos(String url, Map<String, String> params, ScopeCallback<MatchInfoGroup> callback) {
        if (params == null)
            params = new HashMap<>();

        // url is used as given, with no base URL added, so callers pass the full address.
        return getApi(RxHttp.get(url))
                .add(params)
                .asResponse(String.class)
                .map(new Function<String, MatchInfoGroup>() {
                    @Override
                    public MatchInfoGroup apply(String res) throws Exception {
                        // If the body is empty, the group is returned without setMatchInfos ever
                        // being called.
                        MatchInfoGroup matchInfoGroup = new MatchInfoGroup();
                        List<MatchInfo> matchInfos = new ArrayList<>();
                        if (!TextUtils.isEmpty(res)) {
                            JSONObject object = new JSONObject(res);
                            // optJSONArray and optJSONObject return null instead of throwing, so a
                            // missing keys array, or a key with no object of its own, is skipped.
                            JSONArray keys = object.optJSONArray("keys");
                            if (keys != null && keys.length() > 0) {
                                for (int i = 0; i < keys.length(); i++) {
                                    String date = keys.optString(i);
                                    // Each key is looked up as a property of the top-level object;
                                    // e.g. keys ["d1","d2"] read object.d1 and object.d2.
                                    JSONObject dateJson = object.optJSONObject(date);
                                    if (dateJson != null) {
                                        // Each group is parsed inside its own try, so a malformed
                                        // finished block does not stop going or uncoming from
                                        // being read. Errors in the uncoming block are dropped
                                        // without a stack trace.
                                        try {
                                            JSONObject finished = dateJson.optJSONObject("finished");
                                            addData(matchInfos, finished, date);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            JSONObject going = dateJson.optJSONObject("going");
                                            addData(matchInfos, going, date);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            JSONObject unCome = dateJson.optJSONObject("uncoming");
                                            addData(matchInfos, unCome, date);
                                        } catch (Exception e) {

                                        }
                                        // After each date, the last element of the accumulated
                                        // list is flagged as last. Since the list spans all dates,
                                        // this marks each date's final match: with 3 matches on d1
                                        // and 2 on d2, items 3 and 5 get the flag. A date with no
                                        // matches flags the previous date's last item again.
                                        try {
                                            if (matchInfos != null && !matchInfos.isEmpty()) {
                                                MatchInfo info = matchInfos.get(matchInfos.size() - 1);
                                                if (info != null) {
                                                    info.setLast(true);
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            //一场比赛都没有时，取startTime
                            if (matchInfos.isEmpty()) {
                                // startTime is read only when no date yielded a match, so a
                                // non-empty schedule never carries it.
                                try {
                                    matchInfoGroup.setStartTime(object.optString("startTime"));

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            matchInfoGroup.setMatchInfos(matchInfos);
                        }
                        return matchInfoGroup;
                    }

                    // Parses one group's matches array with Gson into MatchInfo objects. A null
                    // group, a missing matches value or the literal [] adds nothing.
                    private void addData(List<MatchInfo> matchInfos, JSONObject json, String date) {
                        if (json != null) {
                            Gson gson = new Gson();
                            String matchJsonArray = json.optString("matches");
                            if (!TextUtils.isEmpty(matchJsonArray) && !matchJsonArray.equals("[]")) {
                                List<MatchInfo> infos = gson.fromJson(matchJsonArray, new TypeToken<ArrayList<MatchInfo>>() {
                                }.getType());
                                if (infos != null && !infos.isEmpty()) {
                                    addTime(infos, date);
                                    matchInfos.addAll(infos);
                                }
                            }
                        }
                    }

                    // Stamps every parsed match with the date key it was found under, so the
                    // flattened items keep their grouping.
                    private void addTime(List<MatchInfo> matchInfos, String time) {
                        if (matchInfos == null)
                            return;
                        for (MatchInfo info : matchInfos)
                            info.setMatchDate(time);
                    }

                }).as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }


    /**
     * params are passed through unchanged as query parameters of the anchor list request.
     */
    public Disposable getAnchorInfo(Map<String, String> params, LifecycleCallback<List<AnchorInfo>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_INFO_LIST))
                .add(params)
                .asResponseList(AnchorInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Returns the bare Observable, unsubscribed, so callers can combine it with other streams;
     * getAnchorBanner wraps it.
     */
    public Observable<Anchor> getAnchorBannerObservable() {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_BANNER_NEW))
                .asResponse(Anchor.class);
    }

    public Disposable getAnchorBanner(ScopeCallback<Anchor> callback) {
        // With an owner, RxLife handles threading and disposal. Without one, results are moved to
        // the main thread and only the caller can dispose the returned Disposable. The OnError
        // cast gives the error lambda the type whose code and message accessors it uses.
        if (callback.getOwner() != null)
            return getAnchorBannerObservable()
                    .as(RxLife.asOnMain(callback.getOwner()))
                    .subscribe(anchor -> callback.onSuccess(anchor),
                            info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
        else
            return getAnchorBannerObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(anchor -> callback.onSuccess(anchor),
                            (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Bare Observable for the home anchor data, wrapped by getAnchorHome.
     */
    public Observable<Anchor> getAnchorHomeObservable() {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_HOME_NEW))
                .asResponse(Anchor.class);
    }

    /**
     * Same split for an owner or none as getAnchorBanner, applied to the home anchor data.
     */
    public Disposable getAnchorHome(ScopeCallback<Anchor> callback) {
        if (callback.getOwner() != null)
            return getAnchorHomeObservable()
                    .as(RxLife.asOnMain(callback.getOwner()))
                    .subscribe(callback::onSuccess,
                            info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
        else
            return getAnchorHomeObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback::onSuccess,
                            (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Hot matches for the current user: uuId comes from getUserId (the uid when logged in,
     * otherwise AppUtils.getDeviceId32()), with a limit of 30. The map step flags the matches the
     * user has booked, using the ids cached by getUserResources.
     */
    public Observable<List<AnchorHotMatch>> getAnchorHotMatchObservable() {
        Map<String, String> params = new HashMap<>();
        params.put("uuId", getUserId());
        params.put("limit", "30");
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_HOT_MATCH))
                .add(params)
                .asResponseList(AnchorHotMatch.class)
                .map(anchorHotMatches -> {
                    // If getUserResources has not filled the repository yet, or it holds no booked
                    // ids, the list is returned untouched and each match keeps its appointment
                    // flag from the server.
                    if (UserResourceRepository.instance == null) {
                        return anchorHotMatches;
                    }
                    if (UserResourceRepository.instance.getBookMatchIds() == null) {
                        return anchorHotMatches;
                    }
                    // Booked ids are ints and match ids are strings, so each id is turned into
                    // text before comparing. Example: booked [1001, 2002] and a match id "2002"
                    // set that match's flag to true. This loop only ever sets the flag, never
                    // clears it.
                    for (AnchorHotMatch hotMatch : anchorHotMatches) {
                        for (int id : UserResourceRepository.instance.getBookMatchIds()) {
                            if ((id + "").equals(hotMatch.getMatchId())) {
                                hotMatch.setUserIsAppointment(true);
                            }
                        }
                    }
                    return anchorHotMatches;
                });
    }

    /**
     * Same split for an owner or none as getAnchorBanner, applied to the hot-match list.
     */
    public Disposable getAnchorHotMatch(ScopeCallback<List<AnchorHotMatch>> callback) {
        if (callback.getOwner() != null)
            return getAnchorHotMatchObservable()
                    .as(RxLife.asOnMain(callback.getOwner()))
                    .subscribe(anchorHotMatches -> callback.onSuccess(anchorHotMatches),
                            info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
        else
            return getAnchorHotMatchObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(anchorHotMatches -> callback.onSuccess(anchorHotMatches),
                            (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * params are forwarded unchanged, so the caller supplies any paging keys.
     */
    public Observable<AnchorResponse> getHotAnchorObservable(Map<String, String> params) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_HOT_ANCHOR))
                .add(params)
                .asResponse(AnchorResponse.class);
    }

    /**
     * Same split for an owner or none as getAnchorBanner, applied to the hot anchor response.
     */
    public Disposable getHotAnchor(Map<String, String> params, ScopeCallback<AnchorResponse> callback) {
        if (callback.getOwner() != null)
            return getHotAnchorObservable(params)
                    .as(RxLife.asOnMain(callback.getOwner()))
                    .subscribe(callback::onSuccess,
                            info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
        else
            return getHotAnchorObservable(params)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback::onSuccess,
                            (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Room moderation request. An empty banChatTime is sent as "0", so the time parameter is
     * always present. type is sent as operatorType, adminId as operatorUserId and blockUserId as
     * setUserId.
     */
    public Disposable operatorRoom(String chatId, String roomId, String type, String adminId, String blockUserId, String banChatTime, ScopeCallback<String> callback) {
        if (TextUtils.isEmpty(banChatTime)) {
            banChatTime = "0";
        }
        return getApi(RxHttp.get(getLiveBaseUrl() + URL_ROOM_OPERATOR))
                .add("chatId", chatId)
                .add("roomId", roomId)
                .add("operatorType", type)
                .add("operatorUserId", adminId)
                .add("setUserId", blockUserId)
                .add("time", banChatTime)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Fetches the anchor returned by ANCHOR_HOME_REGISTER_GUIDER and delivers it as a
     * RandomAnchorInfo.
     */
    public Disposable getAnchorHomeGuidInfo(ScopeCallback<RandomAnchorInfo> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_HOME_REGISTER_GUIDER))
                .asResponse(RandomAnchorInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(info -> callback.onSuccess(info),
                        error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 拉黑用户
     *
     * @param adminId
     * @param userId  拉黑用户
     * @param callback
     * @return
     */
    public Disposable sendBlockUser(String adminId, String userId, ScopeCallback<String> callback) {
        // Sent as a GET with adminId and userId, and the reply is read with asObject, not
        // asResponse.
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_CHAT_BLOCK_USER))
                .add("adminId", adminId)
                .add("userId", userId)
                .asObject(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(str -> callback.onSuccess(str),
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Sends roomId along with userId for the chat popup request, and the reply is parsed into a
     * ChatUserInfo.
     */
    public Disposable getUserSimpleInfo(String userId, String roomId, ScopeCallback<ChatUserInfo> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_GET_USER_INFO))
                .add("userId", userId)
                .add("roomId", roomId)
                .asResponse(ChatUserInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(info -> callback.onSuccess(info),
                        error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * Loads the user's lucky boxes and summarises them in a LuckyBoxGroup. It counts the boxes
     * with status 1 and with status 2, and marks the first status-3 box as next. The box before
     * that one becomes current, or the box itself if nothing precedes it. Each box gets its list
     * index, and the final box is flagged last.
     */
    public Disposable getLuckyBoxs(String userId, ScopeCallback<LuckyBoxGroup> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_GET_LUCKY_BOX_LIST))
                .add("userId", userId)
                .asResponseList(LuckyBox.class)
                .map(new Function<List<LuckyBox>, LuckyBoxGroup>() {
                    @Override
                    public LuckyBoxGroup apply(List<LuckyBox> luckyBoxes) {
                        LuckyBoxGroup group = new LuckyBoxGroup();
                        if (luckyBoxes != null && !luckyBoxes.isEmpty()) {
                            int opentCount = 0;
                            int enableCount = 0;
                            LuckyBox current = null;
                            LuckyBox last = null;
                            LuckyBox next = null;
                            // Trace: statuses [1, 2, 3, 3] give opentCount 1 and enableCount 1.
                            // Index 2 is the first status-3 box, so it is flagged and becomes
                            // next, while the status-2 box before it becomes current. Index 3 is
                            // ignored because next is already set, and it is flagged last.
                            for (int i = 0; i < luckyBoxes.size(); i++) {
                                LuckyBox box = luckyBoxes.get(i);
                                // Null entries are skipped entirely: they get no index, are not
                                // counted and never become last, so the box before them stays the
                                // candidate for current.
                                if (box != null) {
                                    box.setIndex(i);
                                    // equals is called on openStatus directly, so every non-null
                                    // box needs a non-null status.
                                    if (box.getOpenStatus().equals("1")) {
                                        opentCount++;
                                    } else if (box.getOpenStatus().equals("2")) {
                                        enableCount++;
                                    } else if (box.getOpenStatus().equals("3")) {
                                        if (next == null) {
                                            box.setNext(true);
                                            // If the first status-3 box has no predecessor, it is
                                            // both current and next; e.g. statuses [3, 1] make
                                            // index 0 current and next.
                                            if (last == null) {
                                                current = box;
                                                next = current;
                                            } else {
                                                current = last;
                                                next = box;
                                            }

                                        }
                                    }
                                    if (i == luckyBoxes.size() - 1) {
                                        box.setLast(true);
                                    }
                                    last = box;
                                }
                            }
                            group.setBoxes(luckyBoxes);
                            group.setNext(next);
                            group.setEnableCount(enableCount);
                            group.setOpentCount(opentCount);
                            group.setCurrent(current);
                        } else {
                            // A null or empty reply gives an empty boxes list, with counts left at
                            // their defaults and no current or next box.
                            group.setBoxes(new ArrayList<>());
                        }
                        return group;
                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(group -> callback.onSuccess(group),
                        error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * Opens one box by id for the user; the reply is read with asObject and passed on as a String.
     */
    public Disposable openLuckyBox(String userId, String boxId, ScopeCallback<String> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_OPEN_LUCKY_BOX))
                .add("userId", userId)
                .add("boxId", boxId)
                .asObject(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(group -> callback.onSuccess(group),
                        error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * countdown is sent under the key duration, and the reply is read with asObject.
     */
    public Disposable sendScanTime(String userId, int countdown, LifecycleCallback<String> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_SCAN_LIVEING_TIME))
                .add("userId", userId)
                .add("duration", countdown)
                .asObject(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(group -> callback.onSuccess(group),
                        error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * This overload and the next send the same request and differ only in the callback type.
     */
    public Disposable getAnchorApplyResult(ScopeCallback<String> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_APPLY_RESULT))
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    public Disposable getAnchorApplyResult(LifecycleCallback<String> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_APPLY_RESULT))
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * LIVE_NOTICE is joined with getBaseUrl(), and the notice arrives as a NoticeBean.
     */
    public Disposable getLiveNotice(ScopeCallback<NoticeBean> callback) {
        return getApi(RxHttp.get(getBaseUrl() + LIVE_NOTICE))
                .asResponse(NoticeBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    //预约接口
    public Disposable postAppointmentAdd(String matchId, LifecycleCallback<String> callback) {
        // Puts userId, taken from getUid() of BaseHttpApi, and matchId into a JSON body; delivery
        // is bound to the callback owner's lifecycle.
        return getApi(RxHttp.postJson(getBaseUrl() + ANCHOR_POST_APPOINTMENT_ADD))
                .add("userId", getUid())
                .add("matchId", matchId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Runs on SchedulersUtils' scheduler and delivers on the main thread with no lifecycle
     * binding, so the caller manages the Disposable.
     */
    public Disposable postAppointmentCancel(String matchId, ApiCallback<String> callback) {
        return getApi(RxHttp.postJson(getBaseUrl() + ANCHOR_POST_APPOINTMENT_CANCEL))
                .add("userId", getUid())
                .add("matchId", matchId)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(string -> callback.onSuccess(string),
                        (OnError) info -> {
                            // An error carrying code 200 is dropped, so for that outcome the
                            // callback receives neither onSuccess nor onFailed.
                            if (info.getErrorCode() != 200) {
                                callback.onFailed(info.getErrorCode(), info.getErrorMsg());
                            }
                        });
    }

    /**
     * 带主播id的预约接口
     *
     * @param anchorId
     * @param callback
     * @return
     */
    public Disposable postAppointmentAdd(String matchId, String anchorId, ApiCallback<String> callback) {
        // Same threading as postAppointmentCancel, and it drops code-200 errors the same way, but
        // it adds anchorId to the booking body.
        return getApi(RxHttp.postJson(getBaseUrl() + ANCHOR_POST_APPOINTMENT_ADD))
                .add("userId", getUid())
                .add("matchId", matchId)
                .add("anchorId", anchorId)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(string -> callback.onSuccess(string),
                        (OnError) info -> {
                            if (info.getErrorCode() != 200) {
                                callback.onFailed(info.getErrorCode(), info.getErrorMsg());
                            }
                        });
    }


    /**
     * Pages the user's appointments, then flags the matches whose ids are among the booked ids
     * cached by getUserResources.
     */
    public Disposable getAppointmentPage(Map<String, String> params, ScopeCallback<MatchAppointment> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_GET_APPOINTMENT_LIST))
                .add("userId", getUid())
                .add(params)
                .asResponse(MatchAppointment.class)
                .map(matchAppointment -> {
                    if (UserResourceRepository.instance == null) {
                        return matchAppointment;
                    }
                    if (UserResourceRepository.instance.getBookMatchIds() == null) {
                        return matchAppointment;
                    }
                    // Same nested string comparison as getAnchorHotMatchObservable, run over
                    // matchAppointment.list. The list field is read directly, so it needs to be
                    // non-null whenever the repository holds booked ids.
                    for (MatchInfo info : matchAppointment.list) {
                        for (int id : UserResourceRepository.instance.getBookMatchIds()) {
                            if ((id + "").equals(info.getMatchId())) {
                                info.setUserIsAppointment(true);
                            }
                        }
                    }
                    return matchAppointment;
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Loads one match's detail from MATCH_PLAY and converts it into an AnchorScheduleInfo. On the
     * way it records the match's sport in the shared liveType.
     */
    public Disposable getMatchInfo(String matchId, LifecycleCallback<AnchorScheduleInfo> callback) {
        return getApi(RxHttp.get(MATCH_PLAY))
                .add("id", matchId)
                .add("userId", loadUserId())
                .asResponse(MatchItemBean.class)
                .map(new Function<MatchItemBean, AnchorScheduleInfo>() {
                    @Override
                    public AnchorScheduleInfo apply(MatchItemBean bean) throws Exception {
                        AnchorScheduleInfo itemBean = new AnchorScheduleInfo();
                        // String concatenation turns each numeric field into its decimal text;
                        // e.g. a score of 2 becomes "2".
                        itemBean.setOpenDate(bean.getMatchTime() + "");
                        itemBean.setMatchId(bean.getMatchId() + "");
                        itemBean.setTcLeagueNick(bean.getLeagueName());
                        itemBean.setMatchType(bean.getSportId() + "");
                        itemBean.setGuestTeamName(bean.getGuestTeamName());
                        itemBean.setGuestTeamLogo(bean.getGuestTeamLogo());
                        itemBean.setGuestTeamScore(bean.getGuestTeamScore() + "");
                        itemBean.setHostTeamName(bean.getHostTeamName());
                        itemBean.setHostTeamLogo(bean.getHostTeamLogo());
                        itemBean.setHostTeamScore(bean.getHostTeamScore() + "");
                        itemBean.setStatus(bean.getMatchStatus() + "");
                        itemBean.setRound(bean.getRound());
                        // The appointment flag is true only for an isReservation value of exactly
                        // 1.
                        itemBean.setUserIsAppointment(1 == bean.getIsReservation());
                        // Side effect: the match's sportId overwrites the shared liveType, which
                        // the next gift-list request will send.
                        liveType = bean.getSportId();
                        return itemBean;
                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * LIVE_COLORLIST is joined with getBaseUrl(), and the colour options arrive as a ChatTxtColor.
     */
    public Disposable getLiveChatColorList(ScopeCallback<ChatTxtColor> callback) {
        return getApi(RxHttp.get(getBaseUrl() + LIVE_COLORLIST))
                .asResponse(ChatTxtColor.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Joined with getBaseUrl() even though the path sits under live-product; roomId and userId
     * select whose rights in which room are returned.
     */
    public Disposable getUserIdentity(String userId, String roomId, ScopeCallback<ChatRoomIdentity> callback) {
        return getApi(RxHttp.get(getBaseUrl() + URL_USER_IDENTITY))
                .add("roomId", roomId)
                .add("userId", userId)
                .asResponse(ChatRoomIdentity.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    //获取主播VIP座位信息
    public Disposable getAnchorVipSeatList(String anchorId, Map<String, String> params, ScopeCallback<AnchorVipSeatList> callback) {
        // anchorId is added before the caller's extra params, and both go out as query parameters.
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_GET_VIP_SEAT_LIST))
                .add("anchorId", anchorId)
                .add(params)
                .asResponse(AnchorVipSeatList.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(info -> callback.onSuccess(info),
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    //获取vip信息
    public Disposable getNobilityInfo(ScopeCallback<VipConfig> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_GET_NOBILITY_INFO))
                .asResponse(VipConfig.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(info -> callback.onSuccess(info),
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    //VIP开通
    public Disposable getNobilityOpen(String anchorId, String chatId, String nobilityId, ScopeCallback<String> callback) {
        // All three ids are sent as GET query parameters on ANCHOR_GET_NOBILITY_OPEN, and the
        // server's reply comes back as a String.
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_GET_NOBILITY_OPEN))
                .add("anchorId", anchorId)
                .add("chatId", chatId)
                .add("nobilityId", nobilityId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Two overloads send the same wealth-level request and differ only in the callback type.
     */
    public Disposable getUserWealth(ScopeCallback<UserWealth> wealthCallBack) {
        return getApi(RxHttp.get(getBaseUrl() + USER_WEALTH))
                .asResponse(UserWealth.class)
                .as(RxLife.asOnMain(wealthCallBack.getOwner()))
                .subscribe(wealth -> wealthCallBack.onSuccess(wealth),
                        error -> wealthCallBack.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getUserWealth(LifecycleCallback<UserWealth> wealthCallBack) {
        return getApi(RxHttp.get(getBaseUrl() + USER_WEALTH))
                .asResponse(UserWealth.class)
                .as(RxLife.asOnMain(wealthCallBack.getOwner()))
                .subscribe(wealth -> wealthCallBack.onSuccess(wealth),
                        error -> wealthCallBack.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    //获取直播间观众信息
    public Disposable getAudienceList(String roomId, String userId, ScopeCallback<List<Audience>> callback) {
        // Joined with getBaseUrl(); roomId and userId select the audience list that comes back.
        return getApi(RxHttp.get(getBaseUrl() + LIVE_GET_AUDIENCE_LIST))
                .add("roomId", roomId)
                .add("userId", userId)
                .asResponseList(Audience.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list),
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    //获取喇叭信息
    public Disposable getHornInfo(ScopeCallback<List<HornBean>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_GET_HORN_INFO))
                .asResponseList(HornBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list),
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }


    /**
     * Loads the gifts for the current liveType. On a non-empty success it caches them in SpUtil
     * after the callback has run, so cacheLiveGiftList() can serve them later without a request.
     */
    public Disposable getLiveGiftList(ScopeCallback<List<Gift>> callback) {
        // A liveType above 100 is rewritten to 7 in the shared field itself, so the change
        // persists for every later reader; e.g. 150 is sent as 7 and stays 7.
        if (liveType > 100) {
            liveType = 7;
        }
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_GIFT_LIST))
                .add("sportId", liveType)
                .asResponseList(Gift.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> {
                            callback.onSuccess(list);
                            if (list != null && !list.isEmpty()) {
                                cacheLiveGiftList(list);
                            }
                        },
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Stores the list as JSON under LIVEGIFTLIST_KEY, replacing any earlier cache; a null or empty
     * list leaves the cache unchanged.
     */
    public void cacheLiveGiftList(List<Gift> list) {
        if (list == null || list.isEmpty())
            return;
        SpUtil.put("LIVEGIFTLIST_KEY", JsonUtil.toJsonStr(list));
    }

    /**
     * Reads the cached list back; if parsing throws, the initial empty list is returned instead.
     */
    public List<Gift> cacheLiveGiftList() {
        List<Gift> list = new ArrayList<>();
        try {
            String source = SpUtil.getString("LIVEGIFTLIST_KEY");
            list = JsonUtil.jsonToList(source, Gift.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Background prefetch that sends the same request as the callback variant, with the same
     * liveType clamp. It subscribes on SchedulersUtils' scheduler with no lifecycle binding,
     * ignores errors, and only writes the result to the cache.
     */
    public Disposable getLiveGiftList() {
        if (liveType > 100) {
            liveType = 7;
        }
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_GIFT_LIST))
                .add("sportId", liveType)
                .asResponseList(Gift.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .subscribe(list -> cacheLiveGiftList(list), error -> {
                });
    }

    /**
     * Form POST on the base URL with the gift, anchor, chat, count, type and continuityStatus
     * fields; the result arrives as a GiftPointLive.
     */
    public Disposable sendGiftLive(String giftId, String anchorId, String chatId, String count, String type, String continuityStatus, ScopeCallback<GiftPointLive> callback) {
        return getApi(RxHttp.postForm(getBaseUrl() + ANCHOR_SEND_GIFT))
                .add("giftId", giftId)
                .add("anchorId", anchorId)
                .add("chatId", chatId)
                .add("count", count)
                .add("type", type)
                .add("continuityStatus", continuityStatus)
                .asResponse(GiftPointLive.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(live -> callback.onSuccess(live),
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    //在比赛页面进行的发送礼物
    public Disposable sendGiftMatch(String chatId, String continuityStatus, String count, String giftId, String matchId, ScopeCallback<GiftPointMatch> callback) {
        // Match-page variant: a JSON body instead of a form, keyed by matchId rather than
        // anchorId, and without a type field.
        return getApi(RxHttp.postJson(getBaseUrl() + ANCHOR_SEND_GIFT_Match))
                .add("chatId", chatId)
                .add("continuityStatus", continuityStatus)
                .add("count", count)
                .add("giftId", giftId)
                .add("matchId", matchId)
                .asResponse(GiftPointMatch.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(match -> callback.onSuccess(match),
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    //发送喇叭
    public Disposable getHornUse(String anchorId, String articleId, String chatId, String content, String linkUserId, String linkNickName, LifecycleCallback<List<HornBean>> callback) {
        // Sends the horn message as GET query parameters; the mention name goes under linkNickName
        // here, whereas userDanmu uses linkNickname.
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_GET_HORN_USE))
                .add("anchorId", anchorId)
                .add("articleId", articleId)
                .add("chatId", chatId)
                .add("content", content)
                .add("linkUserId", linkUserId)
                .add("linkNickName", linkNickName)
                .asResponseList(HornBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list),
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    //获取活动列表
    public Disposable getActivities(ScopeCallback<List<LiveActivities>> callback) {
        // Lists the activities at USER_ACTIVITY_LIST; hasRegisterGift requests the same list as
        // its first step.
        return getApi(RxHttp.get(getBaseUrl() + USER_ACTIVITY_LIST))
                .asResponseList(LiveActivities.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list),
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Two chained requests. The first fetches the activity list; the second fetches the login gift
     * rules of the first activity whose type is "2". Without such an activity, the chain emits an
     * empty list and the second request is never sent.
     */
    public Disposable hasRegisterGift(ScopeCallback<List<LoginGift>> callback) {
        // The user id is read at call time, before either request runs, and guests send an empty
        // value.
        String userId = getRegisterUserId();
        return getApi(RxHttp.get(getBaseUrl() + USER_ACTIVITY_LIST))
                .asResponseList(LiveActivities.class)
                .flatMap(new Function<List<LiveActivities>, ObservableSource<List<LoginGift>>>() {
                    @Override
                    public ObservableSource<List<LoginGift>> apply(List<LiveActivities> liveActivities) throws Exception {
                        String activitesId = "";
                        for (LiveActivities liveActivity : liveActivities) {
                            if ("2".equals(liveActivity.getActivityType())) {
                                activitesId = liveActivity.getId();
                                break;
                            }
                        }
                        if (TextUtils.isEmpty(activitesId)) {
                            return Observable.just(new ArrayList<>());
                        }
                        // subscribeOnCurrent runs the inner request on the thread where flatMap
                        // invokes it instead of switching threads again.
                        return LiveHttpApi.this.getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + GET_LOGIN_GIFT_LIST))
                                .add("activityId", activitesId)
                                .add("userId", userId)
                                .subscribeOnCurrent()
                                .asResponseList(LoginGift.class);
                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list),
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }


    /**
     * Unlike getUserId, this returns an empty string for a guest rather than the device id.
     */
    private String getRegisterUserId() {
        String userId = "";
        try {
            if (LoginManager.isLogin()) {
                userId = LoginManager.getUid() + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userId == null ? "" : userId;
    }

    public Disposable getActivitiesInviteList(String activitesId, ScopeCallback<List<LiveActivitiesInvite>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + USER_ACTIVITY_INVITE_LIST))
                .add("activityId", activitesId)
                .asResponseList(LiveActivitiesInvite.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list),
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * userId comes from getUserId, so a guest claims with AppUtils.getDeviceId32() as the id.
     */
    public Disposable getActivityInviteReceive(String activitesId, String ruleId, LifecycleCallback<String> callback) {
        return getApi(RxHttp.get(getBaseUrl() + USER_ACTIVITY_INVITE_RECEIVE))
                .add("activityId", activitesId)
                .add("ruleId", ruleId)
                .add("userId", getUserId())
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(info -> callback.onSuccess(info),
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    public Disposable getLiveSearchPopularList(ScopeCallback<List<LiveSearchPopular>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_GET_POPULAR_LIST))
                .asResponseList(LiveSearchPopular.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list),
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Searches, then lets newsHandler rebuild the news part of the result inside the map step.
     * GreenAnchorFillerUtil then adjusts the result on the main thread just before onSuccess.
     */
    public Disposable postLiveSearch(String keyword, String searchType, LiveSearchNewsHandler newsHandler, ScopeCallback<LiveSearch> callback) {
        return getApi(RxHttp.postJson(getLiveBaseUrl() + ANCHOR_POST_SEARCH))
                .add("keyword", keyword)
                .add("searchType", searchType)
                .asResponse(LiveSearch.class)
                .map(new Function<LiveSearch, LiveSearch>() {
                    @Override
                    public LiveSearch apply(LiveSearch liveSearch) throws Exception {
                        // A null result or a missing handler leaves newsList untouched.
                        if (liveSearch != null && newsHandler != null) {
                            liveSearch.setNewsList(newsHandler.handle(liveSearch));
                        }
                        return liveSearch;
                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(res -> {
                            GreenAnchorFillerUtil.INSTANCE.optLiveSearch(res);
                            callback.onSuccess(res);
                        },
                        error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * Subscribed on SchedulersUtils' scheduler and observed on the main thread with no lifecycle
     * binding, so the caller owns the returned Disposable.
     */
    public Disposable getAnchorAppointmentList(String anchorId, ApiCallback<List<AnchorAppointment>> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_GET_ANCHOR_APPOINTMENT))
                .add("anchorId", anchorId)
                .asResponseList(AnchorAppointment.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appointments -> callback.onSuccess(appointments),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * Same threading as getAnchorAppointmentList, applied to the anchor's next notice match.
     */
    public Disposable getNextNoticeMatch(String anchorId, ApiCallback<NextNoticeMatch> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_NEXT_NOTICE_MATCH))
                .add("anchorId", anchorId)
                .asResponse(NextNoticeMatch.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appointments -> callback.onSuccess(appointments),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    //获取红包列表
    public void getLuckyPackageList(String roomId, ScopeCallback<List<LuckyPkg>> callback) {
        // Returns void, so the Disposable is dropped; only RxLife can stop the request, when the
        // owner's lifecycle ends.
        getApi(RxHttp.get(getLiveBaseUrl() + URL_LUCKY_PACKAGE_LIST))
                .add("roomId", roomId)
                .asResponseList(LuckyPkg.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    //发红包
    public void sendLuckyPackageList(String roomId, String chatId, String anchorId, int amount, int num, int isLucky, int type, ScopeCallback<String> callback) {
        // JSON body with the envelope settings; amount, num, isLucky and type are sent as ints.
        getApi(RxHttp.postJson(getLiveBaseUrl() + URL_SEND_LUCKY_PACKAGE))
                .add("amount", amount)
                .add("anchorId", anchorId)
                .add("chatId", chatId)
                .add("isLucky", isLucky)
                .add("num", num)
                .add("roomId", roomId)
                .add("type", type)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(info -> callback.onSuccess(info),
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    //领红包
    public void joinLuckyPkg(String roomId, String luckyPkgId, ScopeCallback<String> callback) {
        // Claims one envelope in a room; luckyPkgId is sent under the key id.
        getApi(RxHttp.postJson(getLiveBaseUrl() + URL_JOIN_LUCKY_PACKAGE))
                .add("roomId", roomId)
                .add("id", luckyPkgId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(info -> callback.onSuccess(info),
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }


    /**
     * Identifier for requests that accept guests: the uid as text when logged in, otherwise
     * AppUtils.getDeviceId32(). An exception or a null value yields an empty string.
     */
    private String getUserId() {
        String userId = "";
        try {
            if (LoginManager.isLogin()) {
                userId = LoginManager.getUid() + "";
            } else {
                userId = AppUtils.getDeviceId32();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userId == null ? "" : userId;
    }

    /**
     * Returns void like the envelope methods; delivery is bound to the owner through RxLife, and
     * the Disposable is dropped.
     */
    public void getMoneyRegister(ScopeCallback<RegisterMoneyActivities> callback) {
        getApi(RxHttp.get(getBaseUrl() + GET_REGISTER_MONEY))
                .asResponse(RegisterMoneyActivities.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(moneyActivities -> callback.onSuccess(moneyActivities),
                        error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * roomId and matchId select the guessing list, and each entry of the reply becomes a BetInfo.
     */
    public void getLiveBetInfoList(String roomId, String matchId, ScopeCallback<List<BetInfo>> callback) {
        getApi(RxHttp.get(getBaseUrl() + URL_GET_BET_INFO))
                .add("roomId", roomId)
                .add("matchId", matchId)
                .asResponseList(BetInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(betInfos -> callback.onSuccess(betInfos),
                        error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public void getLiveBetResult(String roomId, ScopeCallback<BetResultGiftData> callback) {
        getApi(RxHttp.get(getBaseUrl() + URL_GET_BET_RESULT))
                .add("roomId", roomId)
                .asResponse(BetResultGiftData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(betResult -> callback.onSuccess(betResult),
                        error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public void getLiveBetBalance(ScopeCallback<BetBalance> callback) {
        getApi(RxHttp.get(getBaseUrl() + URL_GET_BET_BALANCE))
                .asResponse(BetBalance.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(betBalance -> callback.onSuccess(betBalance),
                        error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * Places a bet: matchQuizID is sent as guessingId, quotasVal as money and teamType as type.
     * The updated balance comes back as a BetBalance.
     */
    public void commitBet(String matchQuizID, int quotasVal, int teamType, ScopeCallback<BetBalance> callback) {
        getApi(RxHttp.postJson(getBaseUrl() + URL_COMMIT_BET))
                .add("guessingId", matchQuizID)
                .add("money", quotasVal)
                .add("type", teamType)
                .asResponse(BetBalance.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(balance -> callback.onSuccess(balance),
                        error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * client is always sent as APP/H5, and type selects the banner position.
     */
    public Disposable getAdvertisingList(String type, ScopeCallback<List<CommonBannerInfo>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + URL_ADVERTISING_LIST))
                .add("client", "APP/H5")
                .add("position", type)
                .asResponseList(CommonBannerInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list),
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * recordId selects the anchor record whose heat value is returned as an AnchorHotNum.
     */
    public void getRoomQZ(String recordId, ScopeCallback<AnchorHotNum> callback) {
        getApi(RxHttp.get(getLiveBaseUrl() + URL_GET_LIVE_ROOM_QZ_NUM))
                .add("recordId", recordId)
                .asResponse(AnchorHotNum.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(anchorHotNum -> callback.onSuccess(anchorHotNum),
                        error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * Guests send an empty userId, and rankType is forwarded unchanged; getFansRankList repeats
     * this on the fans path.
     */
    public Disposable getAnchorRankList(int rankType, ScopeCallback<List<AnchorRankBean>> callback) {
        String userId = "";

        if (LoginManager.isLogin()) {
            userId = "" + LoginManager.getUid();
        }
        return getApi(RxHttp.get(getBaseUrl() + URL_ANCHOR_RANK))
                .add("rankType", rankType)
                .add("userId", userId)
                .asResponseList(AnchorRankBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list),
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    public Disposable getFansRankList(int rankType, ScopeCallback<List<AnchorRankBean>> callback) {
        String userId = "";

        if (LoginManager.isLogin()) {
            userId = "" + LoginManager.getUid();
        }
        return getApi(RxHttp.get(getBaseUrl() + URL_FANS_RANK))
                .add("rankType", rankType)
                .add("userId", userId)
                .asResponseList(AnchorRankBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list),
                        info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Reads the room's interactive ad from the raw body and parses it by hand. When the code is
     * "200", the data field is parsed with Gson. If the data is missing or cannot be parsed, a
     * hidden placeholder LiveAd is used instead.
     */
    public void getLiveAd(String anchorId, ScopeCallback<LiveAd> callback) {
        getApi(RxHttp.get(getLiveBaseUrl() + URL_LIVE_ROOM_AD_INFO))
                .add("anchorId", anchorId)
                .asObject(String.class)
                .map(new Function<String, LiveAd>() {
                    @Override
                    public LiveAd apply(String json) throws Exception {
                        LiveAd liveAd = null;
                        // contains("200") is a cheap pre-filter on the whole body; the exact check
                        // below compares only the code field.
                        if (!TextUtils.isEmpty(json) && json.contains("200")) {
                            JSONObject object = new JSONObject(json);
                            if ("200".equals(object.optString("code"))) {
                                try {
                                    String data = object.optString("data");
                                    Gson gson = new Gson();
                                    liveAd = gson.fromJson(data, LiveAd.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (liveAd == null) {
                                    liveAd = new LiveAd();
                                    liveAd.setHidden(true);
                                }
                            }
                        }
                        // When the code is not "200", the mapper returns null, which RxJava 2
                        // turns into an error, so onFailed runs instead of onSuccess.
                        return liveAd;
                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(liveAd -> callback.onSuccess(liveAd),
                        error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * Counts the unread bell notifications and delivers them as a NotificationCount.
     */
    public void getUnreadNotificationList(ScopeCallback<NotificationCount> callback) {
        getApi(RxHttp.get(getBaseUrl() + NOTIFICATION_UNREAD_COUNT))
                .asResponse(NotificationCount.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(notificationCount -> callback.onSuccess(notificationCount),
                        error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * Requests only the first page, with up to 100 notifications; no later page is requested here.
     */
    public void getNotificationList(ScopeCallback<NotificationEntity> callback) {
        getApi(RxHttp.get(getBaseUrl() + NOTIFICATION_LIST))
                .add("pageSize", 100)
                .add("pageno", 1)
                .asResponse(NotificationEntity.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(entity -> callback.onSuccess(entity),
                        error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * The id list is serialised with Gson into a JSON array body, e.g. ["a","b"]. If serialisation
     * throws, an empty string is sent as the body.
     */
    public void postAnnouncementRead(List<String> list, ScopeCallback<String> callback) {
        String strinfList = "";
        try {
            Gson gson = new Gson();
            strinfList = gson.toJson(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getApi(RxHttp.postJson(getBaseUrl() + NOTIFICATION_READ))
                .setJsonParams(strinfList)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(s -> callback.onSuccess(s),
                        error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 删除单条或多条直播聊天室的消息
     *
     * @param adminId
     * @param userId
     * @param roomId  直播ID 房间号码
     * @param size    消息数量
     * @param sentTim 消息发送的时间，为空时取当前时间
     */
    public void deleteChatMsg(String adminId, String userId, String roomId, String msgIds, int size, String sentTim, ScopeCallback<String> callback) {

        // An empty sentTim is replaced by the current millisecond time before either request is
        // built.
        if (TextUtils.isEmpty(sentTim)) {
            sentTim = System.currentTimeMillis() + "";
        }
        // A size of exactly 1 uses the single-message path, sending msgIds under the key msgId.
        // Any other size, including 0, uses the batch path with msgIds.
        if (size == 1) {
            getApi(RxHttp.get(getLiveBaseUrl() + URL_LIVE_ROOM_DELETE_SINGLE_MSG))
                    .add("adminId", adminId)
                    .add("userId", userId)
                    .add("chatRoomId", roomId)
                    .add("msgId", msgIds)
                    .add("sentTime", sentTim)
                    .asResponse(String.class)
                    .as(RxLife.asOnMain(callback.getOwner()))
                    .subscribe(s -> callback.onSuccess(s),
                            error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
        } else {
            getApi(RxHttp.get(getLiveBaseUrl() + URL_LIVE_ROOM_DELETE_MSG))
                    .add("adminId", adminId)
                    .add("userId", userId)
                    .add("chatRoomId", roomId)
                    .add("msgIds", msgIds)
                    .add("sentTime", sentTim)
                    .asResponse(String.class)
                    .as(RxLife.asOnMain(callback.getOwner()))
                    .subscribe(s -> callback.onSuccess(s),
                            error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
        }
    }


    /**
     * Sends a report only when DebugUtils.isSuspectDevice is set; getLiveDetailV4 calls this on
     * each successful room load. The request is not bound to any lifecycle, and both outcomes are
     * only logged.
     */
    private void sendEmulatorReport(String anchorId) {
        if (DebugUtils.isSuspectDevice) {
            Map<String, String> params = new HashMap<>();
            params.put("anchorId", anchorId);
            // liveType goes out as the fixed string 0, not as the shared static field.
            params.put("liveType", "0");
            params.put("deviceId", AppUtils.getDeviceId32());
            params.put("nickname", LoginManager.getUserInfo() != null ? LoginManager.getUserInfo().getNickName() : "");
            params.put("userId", String.valueOf(LoginManager.getUid()));
            Log.d("EmulatorReport", "开始上报模拟器设备");
            // The reply is parsed as a CommonBannerInfo list only so the stream can complete; the
            // data itself is never used.
            getApi(RxHttp.postJson(getBaseUrl() + EMULATOR_REPORT))
                    .add(params)
                    .asResponseList(CommonBannerInfo.class)
                    .subscribeOn(SchedulersUtils.getScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            (data) -> {
                                Log.d("EmulatorReport", "进入直播间时开始上报模拟器设备");
                            },
                            (OnError) (exception) -> {
                                Log.d("EmulatorReport", "进入直播间上报模拟器信息失败" + exception.getErrorMsg());
                            }
                    );
        }
    }


}
