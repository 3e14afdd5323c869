/*
 * Builds and sends the HTTP requests for the prophecy endpoints: rankings, follow lists, per-match
 * lists, personal space data, expert verification, publishing, buying, liking and text inspection.
 * Most methods build an RxHttp request, add headers through getApi from BaseHttpApi or through
 * getMaterialApi here, add parameters, parse the reply and return the Disposable of the
 * subscription. Results reach callers through ApiCallback, LifecycleCallback or OnUICallback.
 * Lifecycle-bound calls use RxLife.asOnMain; most others run on SchedulersUtils' scheduler and
 * deliver on the Android main thread. Several methods rewrite odds values in place through
 * YaPanTransformation.getValue before calling onSuccess.
 */
package com.dq17.ballworld.material.model.api;

import android.text.TextUtils;

import capture.utils.SchedulersUtils;

import com.dq17.ballworld.information.ui.auth.data.SpecialReviewBean;
import com.dq17.ballworld.material.model.entity.BeforePublishDetailBean;
import com.dq17.ballworld.material.model.entity.FocusListBean;
import com.dq17.ballworld.material.model.entity.MatchItemBeanList;
import com.dq17.ballworld.material.model.entity.MatchItemBeanList2;
import com.dq17.ballworld.material.model.entity.MatchItemWholeBean;
import com.dq17.ballworld.material.model.entity.MaterialAuthorSchemeList;
import com.dq17.ballworld.material.model.entity.MaterialBuyList;
import com.dq17.ballworld.material.model.entity.MaterialDetail;
import com.dq17.ballworld.material.model.entity.MaterialDetailMatch;
import com.dq17.ballworld.material.model.entity.MaterialDetailOdd;
import com.dq17.ballworld.material.model.entity.MaterialFilterGroup;
import com.dq17.ballworld.material.model.entity.MaterialMatchData;
import com.dq17.ballworld.material.model.entity.MaterialPublishMatchViewModel;
import com.dq17.ballworld.material.model.entity.MaterialPublishReq;
import com.dq17.ballworld.material.model.entity.MaterialPublishReqBody;
import com.dq17.ballworld.material.model.entity.MaterialPublishReqList;
import com.dq17.ballworld.material.model.entity.MaterialPublishReqMatch;
import com.dq17.ballworld.material.model.entity.MaterialPublishReqMatchOdd;
import com.dq17.ballworld.material.model.entity.MaterialPublishRule;
import com.dq17.ballworld.material.model.entity.MaterialRankRule;
import com.dq17.ballworld.material.model.entity.MaterialResponseData;
import com.dq17.ballworld.material.model.entity.MaterialSpecialSearch;
import com.dq17.ballworld.material.model.entity.MaterialTrend;
import com.dq17.ballworld.material.model.entity.MtlRecommendResBean;
import com.dq17.ballworld.material.model.entity.OddInfoBean;
import com.dq17.ballworld.material.model.entity.ProphecyListBean;
import com.dq17.ballworld.material.model.entity.ProphecyOddsRequestBean;
import com.dq17.ballworld.material.model.entity.PublishReqBody;
import com.dq17.ballworld.material.model.entity.SpaceAnalysisBean;
import com.dq17.ballworld.material.model.entity.TempFilter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.utils.OpenInstallUtils;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.OnUICallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.material.entity.OddsBean;
import com.yb.ballworld.score.utils.YaPanTransformation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.Response;

/**
 * Relies on BaseHttpApi for getApi, getBaseUrl, getAppChannelValue, getDeviceId, getUid and
 * fillQuery. The class declares only static constants and no instance fields, so one instance can
 * serve any number of calls.
 */
public class MaterialApi extends BaseHttpApi {

    // 模拟
    private static final String MOCK_GET_USER_INFO = "/qiutx-usercenter/v1/user/info/{userId}";
    /**
     * Private, and used only by getAuthCode and as a label key in getApiMap.
     */
    private static final String SMS_SEND_CODE = "/qiutx-sms/sms/send/code";
    /**
     * The paths are relative. Most methods prefix them with getBaseUrl(), but a few pass them to
     * RxHttp unchanged. Check which form a method uses before reusing a constant elsewhere.
     */
    public static final String URL_PROPHECY_INDEX_PAGE = "/qiutx-news/app/prophecy/rank/index/page"; // 有料首页
    public static final String URL_MATERIAL_AUTH_GET = "/qiutx-news/special_review/get"; // 有料专家认证
    public static final String URL_MATERIAL_AUTH_UPDATE = "/qiutx-news/special_review/update"; // 有料专家认证
    public static final String URL_MATERIAL_AUTH_SAVE = "/qiutx-news/special_review/save"; // 有料专家认证
    public static final String URL_PROPHECY_INDEX_PAGE_NEW = "/qiutx-news/app/prophecy/rank/chosen/page"; // 有料首页新
    public static final String URL_PROPHECY_FOCUS = "/qiutx-news/app/prophecy/focus"; // 有料关注列表
    public static final String URL_PROPHECY_HOME_HOT_MATCH = "/qiutx-news/app/prophecy/bullet/list"; // 获取子弹赛事推送
    public static final String URL_PROPHECY_HOME_MATCH_COUNT = "/qiutx-news/app/prophecy/match/count";
    public static final String URL_PROPHECY_HOME_HOT_NEWS = "/qiutx-news/app/news/headlinebroadcast"; // 获取头条资讯爆料
    public static final String URL_PROPHECY_LIST_MATCH = "/qiutx-news/app/prophecy/2c1/match/prophecy/list"; // 有料赛事落地页
    public static final String URL_PROPHECY_LIST_LIVE = "/qiutx-news/app/prophecy/2c1/match/prophecy/anchor/list"; // 有料赛事落地页-主播专属
    public static final String URL_PUBLISH = "/qiutx-news/app/prophecy/publish"; // 发布有料
    public static final String URL_POST_MATERIAL_PUBLISH = "/qiutx-news/app/prophecy/2c1/publish"; // 发布有料
    public static final String URL_PROPHECY_RANK_PAGE = "/qiutx-news/app/prophecy/rank/page"; // 有料排行列表
    /**
     * Holds a %s placeholder for String.format. In this class it is only used, unformatted, as a
     * key in getApiMap. URL_BEFORE_PUBLISH and URL_PROPHECY_BUY are handled the same way.
     */
    public static final String URL_PROPHECY = "/qiutx-news/app/prophecy/%s"; // 获取有料详情
    private static final String URL_BEFORE_PUBLISH = "/qiutx-news/app/prophecy/match/detail/%s"; // 发布前获取赛事详情以及有料详情
    public static final String URL_PROPHECY_BUY = "/qiutx-news/app/prophecy/buy/%s"; // 有料购买
    public static final String URL_PROPHECY_RECOMMEND = "/qiutx-news/app/prophecy/prophecy/recommend"; // 有料推荐列表
    public static final String URL_MATERIAL_SPACE_ANALYSIS = "/qiutx-news/app/prophecy/2c1/space/analysis"; // 有料个人空间分析
    public static final String URL_MATERIAL_SPACE_PUBLISH = "/qiutx-news/app/prophecy/2c1/space/list"; // 有料个人空间
    public static final String URL_MATERIAL_SPACE_CONSUME = "/qiutx-news/app/prophecy/2c1/space/consumption/list"; // 有料个人空间消费数据
    public static final String URL_MATERIAL_SPACE_SUBSCRIBE = "/qiutx-news/app/prophecy/2c1/space/subscription/list"; // 有料个人空间订阅数据
    public static final String URL_MATERIAL_HOME_FILTER = "/qiutx-news/app/prophecy/2c1/leagueList";
    public static final String URL_MATERIAL_NEW_HOME_LIST = "/qiutx-news/app/prophecy/2c1/home/list"; // 有料首页列表
    public static final String URL_MATERIAL_SELECT_MATCH__FILTER = "/qiutx-news/app/prophecy/match/filter";
    /**
     * This is the filter path that getMaterialMatchFilter requests.
     */
    public static final String URL_MATERIAL_SELECT_MATCH__FILTER2 = "/qiutx-news/app/prophecy/2c1/match/filter";
    /**
     * Shared by beforePublishGetDetail and getMaterialPublishMatchInfo. Those two methods parse
     * the reply into different models and decorate the request through different header builders.
     */
    public static final String URL_GET_MATERIAL_PUBLISH_MATCH = "/qiutx-news/app/prophecy/2c1/match/detail";
    /**
     * All three getSelectMatchList variants request this path, each with sortType fixed to "1".
     */
    private static final String SELECT_MATCH_LIST = "/qiutx-news/app/prophecy/match/list"; // 赛事
    public static final String URL_GET_MATERIAL_DETAIL = "/qiutx-news/app/prophecy/2c1/info"; // 获取有料详情
    public static final String URL_GET_MATERIAL_BUY_LIST = "/qiutx-news/app/prophecy/buyList"; // 有料购买列表
    public static final String URL_GET_MATERIAL_AUTHOR_SCHEME_LIST = "/qiutx-news/app/prophecy/2c1/author/other/prophecy/list"; // 获取作者其他有料列表
    public static final String URL_GET_MATERIAL_ATTENTION_COUNT = "/qiutx-news/app/prophecy/2c1/subscription/count"; // 获取专家关注查看新的有料数量
    public static final String URL_GET_MATERIAL_PUBLISH_PRICE_RULE = "/qiutx-news/app/prophecy/2c1/rule"; // 有料发布价格规则
    public static final String URL_GET_MATERIAL_RANK_RULE = "/qiutx-news/app/prophecy/2c1/leaderboard/rule"; // 有料排行规则
    public static final String URL_GET_MATERIAL_SPECIAL_SEARCH = "/qiutx-news/app/prophecy/rank/search"; // 有料专家搜索
    public static final String URL_GET_MATERIAL_HOT_SPECIAL = "/qiutx-news/app/prophecy/rank/hot"; // 有料热门专家搜索
    public static final String URL_MATERIAL_SPACE_TREND = "/qiutx-news/app/prophecy/space/trend"; // 有料专家动态
    public static final String URL_MATERIAL_BANNER = "/qiutx-news/prophecy/banner/top";
    /**
     * postMaterialLike fills the %s with the prophecy id. For example, id "88" produces
     * "/qiutx-news/app/prophecy/like/88".
     */
    public static final String URL_POST_MATERIAL_LIKE = "/qiutx-news/app/prophecy/like/%s"; // 点赞
    public static final String URL_POST_MATERIAL_BUY = "/qiutx-news/app/prophecy/2c1/buy"; // 购买
    public static final String URL_HOT_RECOMMEND = "/qiutx-news/app/prophecy/hot";

    public static final String URL_INSPECTION = "/qiutx-news/app/prophecy/inspection/comment"; // 有料敏感词高亮


    /**
     * Builds a new map on every call, from endpoint path to its Chinese label. Only a subset of
     * the endpoints is listed. Keys are the raw constants, so templated paths appear with their
     * literal %s and will not match a formatted URL. Callers get a fresh mutable map and can
     * change it without affecting later calls.
     */
    public static HashMap<String, String> getApiMap() {
        HashMap<String, String> map = new HashMap<>();

        map.put(URL_PROPHECY_INDEX_PAGE, "有料首页");
        map.put(URL_PROPHECY_FOCUS, "有料关注列表");
        map.put(URL_PROPHECY_HOME_HOT_MATCH, "获取子弹赛事推送");
        map.put(URL_PROPHECY_LIST_MATCH, "有料赛事落地页");
        // 发布有料
        map.put(URL_PUBLISH, "发布有料");
        // 获取赛事详情以及有料详情
        map.put(URL_BEFORE_PUBLISH, "获取赛事详情以及有料详情");
        // 有料个人空间
        map.put(URL_MATERIAL_SPACE_PUBLISH, "有料个人空间");
        // 有料个人空间消费数据
        map.put(URL_MATERIAL_SPACE_CONSUME, "有料个人空间消费数据");
        // 有料个人空间订阅数据
        map.put(URL_MATERIAL_SPACE_SUBSCRIBE, "有料个人空间订阅数据");
        // 有料个人空间分析
        map.put(URL_MATERIAL_SPACE_ANALYSIS, "有料个人空间分析");
        // 有料详情
        map.put(URL_PROPHECY, "获取有料详情");
        // 有料购买
        map.put(URL_PROPHECY_BUY, "有料购买");
        // 敏感词高亮
        map.put(URL_INSPECTION, "有料敏感词高亮");

        // 有料专家认证
        map.put(URL_MATERIAL_AUTH_GET, "有料专家认证");
        // Save and update reuse the label of the get endpoint. The paths differ, so they stay
        // three separate keys with the same value.
        map.put(URL_MATERIAL_AUTH_SAVE, "有料专家认证");
        map.put(URL_MATERIAL_AUTH_UPDATE, "有料专家认证");

        // 有料推荐列表
        map.put(URL_PROPHECY_RECOMMEND, "有料推荐列表");

        // The SMS path is the only entry outside the prophecy service.
        map.put(SMS_SEND_CODE, "发送验证码");
        return map;
    }

    /**
     * Sends an SMS verification code. One leading zero is stripped, then phone and type are parsed
     * to numbers so they go into the JSON body as numbers, not strings. For example, phone "0123"
     * becomes "123", which is sent as 123, and type "2" is sent as 2.
     */
    public Disposable getAuthCode(String phone, String areaNo, String type, ApiCallback<String> callback) {
        if (phone.startsWith("0")) { // 去掉开头的0
            phone = phone.substring(1);
        }
        // Parsing happens on the caller's thread before any request exists. A non-numeric phone or
        // type therefore throws NumberFormatException out of this method instead of reaching
        // callback.onFailed.
        Long phones = Long.valueOf(phone);
        int types = Integer.valueOf(type);
        // This call uses the base getApi headers, not getMaterialApi. With postJson, each add(...)
        // becomes a field of the JSON body. asResponse parses the reply through the project's
        // Response parser into a String.
        return getApi(RxHttp.postJson(SMS_SEND_CODE))
                .add("phone", phones)
                .add("type", types)
                .add("areaNo", areaNo)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) e -> {
                    // The error consumer is typed as OnError, which supplies getErrorCode and
                    // getErrorMsg. Every failure is reported only through onFailed.
                    callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });
    }

    /**
     * Reads the current verification record for the given type. asObject(String.class) hands the
     * whole reply body to onSuccess rather than an unwrapped data field.
     */
    public Disposable getMaterialAuth(int type, ApiCallback<String> callback) {
        return getApi(RxHttp.postJson(URL_MATERIAL_AUTH_GET))
                .add("type", type)
                .asObject(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) e -> {
                    callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });
    }

    /**
     * Copies ten fields of the bean into a JSON body. Android's JSONObject.put removes the key
     * when the value is null, so null fields are left out of the body rather than sent as null. A
     * JSONException is only printed, and the request still goes out with the fields put before the
     * failure.
     */
    public Disposable saveMaterialAuth(SpecialReviewBean body, ApiCallback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", body.getId());
            jsonObject.put("idCard", body.getIdCard());
            jsonObject.put("idUrl", body.getIdUrl());
            jsonObject.put("imgUrl", body.getImgUrl());
            jsonObject.put("name", body.getName());
            jsonObject.put("phoneNum", body.getPhoneNum());
            jsonObject.put("code", body.getCode());
            jsonObject.put("bankCard", body.getBankCard());
            jsonObject.put("bankName", body.getBankName());
            jsonObject.put("type", body.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getApi(RxHttp.postJson(URL_MATERIAL_AUTH_SAVE))
                .setJsonParams(jsonObject.toString())
                .asObject(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) e -> {
                    callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });
    }


    /**
     * Builds the same JSON fields as saveMaterialAuth and posts them to the update path instead. A
     * field added to one method must be added to the other to keep the two bodies alike.
     */
    public Disposable updateMaterialAuth(SpecialReviewBean body, ApiCallback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", body.getId());
            jsonObject.put("idCard", body.getIdCard());
            jsonObject.put("idUrl", body.getIdUrl());
            jsonObject.put("imgUrl", body.getImgUrl());
            jsonObject.put("name", body.getName());
            jsonObject.put("phoneNum", body.getPhoneNum());
            jsonObject.put("code", body.getCode());
            jsonObject.put("bankCard", body.getBankCard());
            jsonObject.put("bankName", body.getBankName());
            jsonObject.put("type", body.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getApi(RxHttp.postJson(URL_MATERIAL_AUTH_UPDATE))
                .setJsonParams(jsonObject.toString())
                .asObject(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) e -> {
                    callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });
    }


    /**
     * Fetches one page of selectable matches. The query sends sortType "1" regardless of input.
     * RxLife.asOnMain ties the subscription to callback.getOwner(), so results arrive on the main
     * thread and the subscription ends with that owner.
     */
    public Disposable getSelectMatchList(int pageNum, int pageSize, LifecycleCallback<MatchItemBeanList> callback) {
        return getMaterialApi(RxHttp.get(getBaseUrl() + SELECT_MATCH_LIST))
                .add("pageNum", pageNum)
                .add("pageSize", pageSize)
                .add("sortType", "1")
                .asResponse(MatchItemBeanList.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, e -> {
                    callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });
    }

    /**
     * Makes the same request as getSelectMatchList and differs only in the model the reply is
     * parsed into.
     */
    public Disposable getSelectMatchList2(int pageNum, int pageSize, LifecycleCallback<MatchItemBeanList2> callback) {
        return getMaterialApi(RxHttp.get(getBaseUrl() + SELECT_MATCH_LIST))
                .add("pageNum", pageNum)
                .add("pageSize", pageSize)
                .add("sortType", "1")
                .asResponse(MatchItemBeanList2.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, e -> {
                    callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });
    }

    /**
     * The caller's map supplies the query, and sortType "1" is added after it. The success
     * consumer changes the odds before passing data on. Because observeOn comes before subscribe,
     * that rewrite runs on the main thread.
     */
    public Disposable getSelectMatchList3(Map<String,String> param,ApiCallback<MaterialMatchData> callback) {
        return getMaterialApi(RxHttp.get(getBaseUrl() + SELECT_MATCH_LIST))
                .add(param)
                .add("sortType", "1")
                .asResponse(MaterialMatchData.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MaterialMatchData>() {
                    @Override
                    public void accept(MaterialMatchData data) throws Exception {
                        // Walks every odds entry of every match. Only entries whose typeId is 1,
                        // 121, 13 or 132 have ovalue and ovalue0 passed through
                        // YaPanTransformation.getValue, and the objects are changed in place.
                        // Other type ids pass through untouched. An exception thrown in this
                        // consumer is handed by RxJava to the error consumer below.
                        for (int i = 0; i < data.getList().size(); i++) {
                            for (int i1 = 0; i1 < data.getList().get(i).getOdds().size(); i1++) {
                                OddsBean oddInfoBean = data.getList().get(i).getOdds().get(i1);
                                if (oddInfoBean.getTypeId() == 1 || oddInfoBean.getTypeId() == 121 || oddInfoBean.getTypeId() == 13  || oddInfoBean.getTypeId() == 132) {
                                    oddInfoBean.setOvalue(YaPanTransformation.getValue(oddInfoBean.getOvalue()));
                                    oddInfoBean.setOvalue0(YaPanTransformation.getValue(oddInfoBean.getOvalue0()));
                                }
                            }
                        }
                        // onSuccess is called only after every entry has been rewritten, so the
                        // callback never sees raw values for those type ids.
                        callback.onSuccess(data);
                    }
                }, (OnError) e -> {
                    callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });
    }

    /**
     * Decorates the given request with this service's headers and returns the same RxHttp
     * instance, so calls can be chained. Credentials and user state are read from LoginManager
     * each time, so a login or logout takes effect on the next request.
     */
    public RxHttp getMaterialApi(RxHttp rxHttp) {
        String token = LoginManager.getToken();
        long uid = LoginManager.getUid();
        String json = "";
        // The user header is filled only for a positive uid. For example, uid 42 gives {"uid":42}.
        // A uid of 0 or less leaves it as an empty string.
        if (uid > 0) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("uid", uid);
                json = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // When LoginManager has no token string, the token stored on the cached UserInfo is tried
        // next.
        if (TextUtils.isEmpty(token)) {
            UserInfo info = LoginManager.getUserInfo();
            if (info != null) {
                token = info.getToken();
            }
        }
        // Requests with no usable token send a fixed Basic Authorization value. Requests with a
        // token send "Bearer " followed by the token.
        if (token == null || token.isEmpty()) {
            rxHttp.addHeader("Authorization", "Basic <CLIENT_CREDENTIALS>");
        } else {
            rxHttp.addHeader("Authorization", "Bearer " + token);
        }
        // The channel and channelApp headers both carry the value returned by
        // getAppChannelValue().
        rxHttp.addHeader("channel", getAppChannelValue());
        if (TextUtils.isEmpty(OpenInstallUtils.getI().getChannelId())) {
            getAppChannelValue();
        }
        rxHttp.addHeader("channelApp", getAppChannelValue());
        // Version, client type and device id are added on every request through this path,
        // whatever the login state.
        rxHttp.addHeader("version", AppUtils.getVersionName());
        rxHttp.addHeader("client-type", "android");
        rxHttp.addHeader("deviceId", getDeviceId());
        // This header is always added, and its value is empty for a user without a positive uid.
        rxHttp.addHeader("x-user-header", json);
        return rxHttp;
    }


    /**
     * The orderByField argument goes out under the query name "orderField". Paging is controlled
     * entirely by the caller's pageNum and pageSize.
     */
    public Disposable getProphecyList(String playType, String dateRange, String order,
                                      String orderByField, int pageNum, int pageSize,
                                      LifecycleCallback<ProphecyListBean> callback) {
        return getMaterialApi(RxHttp.get(getBaseUrl() + URL_PROPHECY_RANK_PAGE))
                .add("playType", playType)
                .add("dateRange", dateRange)
                .add("order", order)
                .add("orderField", orderByField)
                .add("pageNum", pageNum)
                .add("pageSize", pageSize)
                .asResponse(ProphecyListBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, e -> {
                    callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });
    }

    /**
     * Returns one page of the follow list through the lifecycle-bound callback.
     */
    public Disposable getProphecyFocus(int pageNum, int pageSize, LifecycleCallback<FocusListBean> callback) {
        return getMaterialApi(RxHttp.get(getBaseUrl() + URL_PROPHECY_FOCUS))
                .add("pageNum", pageNum)
                .add("pageSize", pageSize)
                .asResponse(FocusListBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, e -> {
                    callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });
    }

    /**
     * Requests the prophecy list for a single match, sorted as orderBy selects.
     */
    public Disposable getProphecyMatchList(int matchId, String orderBy, int pageNum, int pageSize, LifecycleCallback<MaterialResponseData> callback) {
        return getMaterialApi(RxHttp.get(getBaseUrl() + URL_PROPHECY_LIST_MATCH))
                .add("matchId", matchId)
                .add("orderBy", orderBy)//time：最新发布，win：胜率排序
                .add("pageNum", pageNum)
                .add("pageSize", pageSize)
                .asResponse(MaterialResponseData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, e -> {
                    callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });
    }

    /**
     * The caller supplies the full URL, and this method does not prefix it. Page size is fixed at
     * 15. isLatest true sends orderBy "time", false sends "win". A playType of "0" is sent as an
     * empty string: "0" becomes "" and "2" stays "2".
     */
    public Disposable getRecommend(String url, int pageNum, boolean isLatest, String playType, LifecycleCallback<MaterialResponseData> callback) {
        return getMaterialApi(RxHttp.get(url))
                .add("pageNum", pageNum)
                .add("pageSize", 15)
                .add("orderBy", isLatest ? "time" : "win")
                .add("playType", "0".equals(playType) ? "" : playType)
                .asResponse(MaterialResponseData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, e -> {
                    callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });
    }

    /**
     * The caller's map supplies paging and filters, and leagueIds is added as its own query
     * parameter.
     */
    public Disposable getMaterial(Map<String, String> param, String leagueIds, ApiCallback<MaterialResponseData> callback) {
        return getMaterialApi(RxHttp.get(URL_MATERIAL_NEW_HOME_LIST))
                .add(param)
                .add("leagueIds", leagueIds)
                .asResponse(MaterialResponseData.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) e -> {
                    callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });
    }


    /**
     * This method and the next two send the same shape of request to different personal-space
     * paths. Each forwards the caller's map as the whole query.
     */
    public Disposable getSubscribeMaterial(Map<String, String> param, ApiCallback<MaterialResponseData> callback) {
        return getMaterialApi(RxHttp.get(URL_MATERIAL_SPACE_SUBSCRIBE))
                .add(param)
                .asResponse(MaterialResponseData.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) e -> {
                    callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });
    }

    /**
     * Consumption list for the personal space, with the same parsing and threading as the
     * subscription list.
     */
    public Disposable getConsumeMaterial(Map<String, String> param, ApiCallback<MaterialResponseData> callback) {
        return getMaterialApi(RxHttp.get(URL_MATERIAL_SPACE_CONSUME))
                .add(param)
                .asResponse(MaterialResponseData.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) e -> {
                    callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });
    }


    /**
     * List of items published from the personal space, built like the two methods above.
     */
    public Disposable getPublishMaterial(Map<String, String> param, ApiCallback<MaterialResponseData> callback) {
        return getMaterialApi(RxHttp.get(URL_MATERIAL_SPACE_PUBLISH))
                .add(param)
                .asResponse(MaterialResponseData.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) e -> {
                    callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });
    }

    /**
     * Takes the match list path but gets all its query values from the caller's map, unlike
     * getProphecyMatchList, which names each parameter.
     */
    public Disposable getMatchMaterial(Map<String, String> param, ApiCallback<MaterialResponseData> callback) {
        return getMaterialApi(RxHttp.get(URL_PROPHECY_LIST_MATCH))
                .add(param)
                .asResponse(MaterialResponseData.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) e -> {
                    callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });
    }
    /**
     * Same as getMatchMaterial, sent to the anchor-specific list path.
     */
    public Disposable getAnchorMatchMaterial(Map<String, String> param, ApiCallback<MaterialResponseData> callback) {
        return getMaterialApi(RxHttp.get(URL_PROPHECY_LIST_LIVE))
                .add(param)
                .asResponse(MaterialResponseData.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) e -> {
                    callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });
    }


    /**
     * asResponseList parses the reply into a list of banner entries for the lifecycle-bound
     * callback.
     */
    public Disposable getMaterialBanner(LifecycleCallback<List<CommonBannerInfo>> callback) {
        return getMaterialApi(RxHttp.get(URL_MATERIAL_BANNER))
                .asResponseList(CommonBannerInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, e -> {
                    callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });
    }

    /**
     * The sportId argument is sent under the query name "sportType".
     */
    public Disposable getMaterialHomeFilter(int sportId, ApiCallback<MaterialFilterGroup> callback) {
        return getMaterialApi(RxHttp.get(URL_MATERIAL_HOME_FILTER))
                .add("sportType", sportId)
                .asResponse(MaterialFilterGroup.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) e -> {
                    callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });
    }

    /**
     * Also sends sportType and parses a list of TempFilter from the second filter path.
     */
    public Disposable getMaterialMatchFilter(int sportId, ApiCallback<List<TempFilter>> callback) {
        return getMaterialApi(RxHttp.get(URL_MATERIAL_SELECT_MATCH__FILTER2))
                .add("sportType", sportId)
                .asResponseList(TempFilter.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) e -> {
                    callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });
    }

    /**
     * Builds the JSON body by hand. The odds request becomes a nested object. When
     * getProphecyOddsRequest() is null, an empty nested object is still sent. Any exception while
     * filling the body is only printed, and the request still goes out with what was filled.
     */
    public Disposable publish(PublishReqBody reqBody, LifecycleCallback<Response> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject oddObject = new JSONObject();
            ProphecyOddsRequestBean matchOdds = reqBody.getProphecyOddsRequest();
            if (matchOdds != null) {
                oddObject.put("draw", matchOdds.getDraw());
                oddObject.put("handicap", matchOdds.getHandicap());
                oddObject.put("lose", matchOdds.getLose());
                oddObject.put("playType", matchOdds.getPlayType());
                oddObject.put("win", matchOdds.getWin());
            }
            jsonObject.put("handicap", reqBody.getHandicap());
            jsonObject.put("predictionResult", reqBody.getPredictionResult());
            jsonObject.put("labels", reqBody.getLabels());
            jsonObject.put("matchId", reqBody.getMatchId());
            jsonObject.put("odds", reqBody.getOdds());
            jsonObject.put("playType", reqBody.getPlayType());
            jsonObject.put("price", reqBody.getPrice());
            jsonObject.put("prophecyOddsRequest", oddObject);
            jsonObject.put("reason", reqBody.getReason());
            jsonObject.put("sportId", reqBody.getSportId());
            jsonObject.put("title", reqBody.getTitle());
            // userId is taken from LoginManager as a string, not from reqBody, so the body always
            // names the logged-in uid.
            jsonObject.put("userId", String.valueOf(LoginManager.getUid()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String params = jsonObject.toString();
        // asObject(Response.class) gives the callback the whole parsed Response rather than an
        // unwrapped payload.
        return getMaterialApi(RxHttp.postJson(getBaseUrl() + URL_PUBLISH))
                .setJsonParams(params)
                .asObject(Response.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, e -> {
                    callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });
    }

    /**
     * Loads match details before publishing. typeId is a String on OddInfoBean, so the codes are
     * compared with equals on "1", "121", "13" and "132". Matching entries have ovalue and ovalue0
     * rewritten in place before onSuccess is called.
     */
    public Disposable beforePublishGetDetail(String id, ApiCallback<BeforePublishDetailBean> callback) {
        return getMaterialApi(RxHttp.get(getBaseUrl() + URL_GET_MATERIAL_PUBLISH_MATCH))
                .add("matchId", id)
                .asResponse(BeforePublishDetailBean.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    for (int i = 0; i < bean.getOdds().size(); i++) {
                        OddInfoBean oddInfoBean = bean.getOdds().get(i);
                        if (oddInfoBean.getTypeId().equals("1") || oddInfoBean.getTypeId().equals("121") || oddInfoBean.getTypeId().equals("13") || oddInfoBean.getTypeId().equals("132")) {
                            oddInfoBean.setOvalue(YaPanTransformation.getValue(oddInfoBean.getOvalue()));
                            oddInfoBean.setOvalue0(YaPanTransformation.getValue(oddInfoBean.getOvalue0()));
                        }
                    }
                    callback.onSuccess(bean);
                }, (OnError) e -> {
                    callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });
    }

    /**
     * Fetches the space analysis for one user over the given dateRange.
     */
    public Disposable spaceAnalysis(String userId, String dateRange, ApiCallback<SpaceAnalysisBean> callback) {
        return getMaterialApi(RxHttp.get(getBaseUrl() + URL_MATERIAL_SPACE_ANALYSIS))
                .add("userId", userId)
                .add("dateRange", dateRange)
                .asResponse(SpaceAnalysisBean.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) e -> {
                    callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });
    }

    /**
     * Fixed to the first page with five entries. The userId argument is sent under the query name
     * "focusUserId".
     */
    public Disposable mtlRecommend(String userId, String playType, String prophecyId,
                                   LifecycleCallback<MtlRecommendResBean> callback) {
        return getMaterialApi(RxHttp.get(getBaseUrl() + URL_PROPHECY_RECOMMEND))
                .add("focusUserId", userId)
                .add("prophecyId", prophecyId)
                .add("playType", playType)
                .add("pageSize", "5")
                .add("pageNum", "1")
                .asResponse(MtlRecommendResBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, e -> {
                    callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });
    }

    /**
     * The path comes from fillQuery applied to MOCK_GET_USER_INFO with the name "userId" and
     * getUid(). No subscribeOn or observeOn is applied here, unlike the methods around it.
     */
    public Disposable getUserInfoAmount(OnUICallback<UserInfo> callback) {
        return getMaterialApi(RxHttp.get(getBaseUrl() + fillQuery(MOCK_GET_USER_INFO, "userId", getUid())))
                .asResponse(UserInfo.class)
                .subscribe(callback::onSuccess, e -> {
                    callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });

    }

    /**
     * Posts text and code for inspection along with the current nickname. The nickname is an empty
     * string when no UserInfo is cached. asString hands the raw reply body to the callback.
     */
    public Disposable inspection(String text, String code, LifecycleCallback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("text", text);
            jsonObject.put("code", code);
            jsonObject.put("nickname", LoginManager.getUserInfo() != null ? LoginManager.getUserInfo().getNickName() : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getMaterialApi(RxHttp.postJson(getBaseUrl() + URL_INSPECTION))
                .setJsonParams(jsonObject.toString())
                .asString()
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, e -> {
                    callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });
    }

    /**
     * Requests the same path as beforePublishGetDetail, but through getApi and into
     * MaterialPublishMatchViewModel. The odds rewrite for type ids "1", "121", "13" and "132"
     * matches that method.
     */
    public Disposable getMaterialPublishMatchInfo(String matchId, ApiCallback<MaterialPublishMatchViewModel> callback) {
        return getApi(RxHttp.get(getBaseUrl() + URL_GET_MATERIAL_PUBLISH_MATCH))
                .add("matchId", matchId)
                .asResponse(MaterialPublishMatchViewModel.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(matchViewModel -> {
                    for (int i = 0; i < matchViewModel.getOdds().size(); i++) {
                        OddInfoBean oddInfoBean = matchViewModel.getOdds().get(i);
                        if (oddInfoBean.getTypeId().equals("1") || oddInfoBean.getTypeId().equals("121") || oddInfoBean.getTypeId().equals("13") || oddInfoBean.getTypeId().equals("132")) {
                            oddInfoBean.setOvalue(YaPanTransformation.getValue(oddInfoBean.getOvalue()));
                            oddInfoBean.setOvalue0(YaPanTransformation.getValue(oddInfoBean.getOvalue0()));
                        }
                    }
                    callback.onSuccess(matchViewModel);
                }, (OnError) e -> {
                    callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });
    }

    /**
     * Turns one publish form into one request object per selected match. Author name, level label,
     * pay type, price, reason and title come from reqBody and are copied into every item. Team,
     * league, odds and prediction fields come from each match. When the match list is null or
     * empty, prophecyRequestList is never set.
     */
    public Disposable postMaterialPublish(MaterialPublishReqBody reqBody, ApiCallback<String> callback) {
        MaterialPublishReqList materialPublishReqBody = new MaterialPublishReqList();
        List<MaterialPublishReqMatch> matchs = reqBody.getMatchList();
        if (matchs != null && !matchs.isEmpty()) {
            List<MaterialPublishReq> beans = new ArrayList<>();
            for (int i = 0; i < matchs.size(); i++) {
                MaterialPublishReqMatch match = matchs.get(i);
                MaterialPublishReq bean = new MaterialPublishReq();

                bean.setAuthorName(reqBody.getAuthorName());
                bean.setBothOdds(match.getBothOdds());
                bean.setBothPredictionResult(match.getBothPredictionResult());
                bean.setGuestTeamName(match.getGuestTeamName());
                bean.setHandicap(match.getHandicap());
                bean.setHostTeamName(match.getHostTeamName());
                bean.setLabels(match.getLabels());
                bean.setLeagueId(match.getLeagueId());
                bean.setLeagueName(match.getLeagueName());
                bean.setLevelLabel(reqBody.getLevelLabel());
                bean.setMatchId(match.getMatchId());
                bean.setMatchStatus(match.getMatchStatus());
                bean.setMatchTime(match.getMatchTime());
                bean.setOdds(match.getOdds());
                bean.setPayType(reqBody.getPayType());
                bean.setPlayType(match.getPlayType());
                bean.setPredictionResult(match.getPredictionResult());
                bean.setPrice(reqBody.getPrice());
                bean.setReason(reqBody.getReason());
                bean.setSportId(match.getSportId());
                bean.setTitle(reqBody.getTitle());
                // Each item carries the logged-in uid from LoginManager, not a value from the
                // form.
                bean.setUserId(String.valueOf(LoginManager.getUid()));

                // The match's own odds object is changed in place and then attached, so the
                // caller's reqBody sees the rewritten values.
                MaterialPublishReqMatchOdd matchOdd = match.getMatchOdd();
                if (match.getPlayType().equals("1")) {
                    matchOdd.setDraw(YaPanTransformation.getValue(matchOdd.getDraw()));
                }
                // For play type "5", the odds object's own playType is forced to "5".
                if (bean.getPlayType().equals("5")) {
                    matchOdd.setPlayType("5");
                }
                bean.setProphecyOddsRequest(matchOdd);
                beans.add(bean);
            }
            materialPublishReqBody.setProphecyRequestList(beans);
        }

        // Gson serialises the whole list wrapper from its fields, so the JSON names follow the
        // entity classes rather than keys written here.
        String params = new Gson().toJson(materialPublishReqBody);
        return getMaterialApi(RxHttp.postJson(getBaseUrl() + URL_POST_MATERIAL_PUBLISH))
                .setJsonParams(params)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) e -> {
                    callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });
    }

    /**
     * After parsing, every non-null match with non-null odds is checked by the odds playType. For
     * "1", "121", "13" or "132", draw is passed through YaPanTransformation.getValue in place. A
     * null match list skips the loop and the detail is delivered unchanged.
     */
    public Disposable getMaterialDetail(String id, ApiCallback<MaterialDetail> callback) {
        return getMaterialApi(RxHttp.get(getBaseUrl() + URL_GET_MATERIAL_DETAIL))
                .add("id", id)
                .asResponse(MaterialDetail.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(materialDetail -> {
                    if (materialDetail.getMatchList() != null) {
                        for (int i = 0; i < materialDetail.getMatchList().size(); i++) {
                            MaterialDetailMatch match = materialDetail.getMatchList().get(i);
                            if (match != null) {
                                MaterialDetailOdd odd = match.getMatchOdds();
                                if (odd != null) {
                                    if (odd.getPlayType().equals("1") || odd.getPlayType().equals("121")
                                            || odd.getPlayType().equals("13") || odd.getPlayType().equals("132")) {
                                        odd.setDraw(YaPanTransformation.getValue(odd.getDraw()));
                                    }
                                }
                            }
                        }
                    }
                    callback.onSuccess(materialDetail);
                }, (OnError) e -> {
                    callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });
    }

    /**
     * Fetches other prophecies by the same author. The prophecy id goes with the focus user, and
     * paging comes from the caller's map. Headers come from getApi, not getMaterialApi.
     */
    public Disposable getMaterialAuthorSchemeList(String focusUserId, String prophecyId,
                                                  Map<String, String> param, ApiCallback<MaterialAuthorSchemeList> callback) {
        return getApi(RxHttp.get(getBaseUrl() + URL_GET_MATERIAL_AUTHOR_SCHEME_LIST))
                .add("focusUserId", focusUserId)
                .add("prophecyId", prophecyId)
                .add(param)
                .asResponse(MaterialAuthorSchemeList.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) e -> {
                    callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });
    }


    /**
     * Fetches the buyers of one prophecy, with paging from the caller's map.
     */
    public Disposable getMaterialBuyList(String prophecyId, Map<String, String> param,
                                         ApiCallback<MaterialBuyList> callback) {
        return getApi(RxHttp.get(getBaseUrl() + URL_GET_MATERIAL_BUY_LIST))
                .add("prophecyId", prophecyId)
                .add(param)
                .asResponse(MaterialBuyList.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) e -> {
                    callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });
    }

    /**
     * The count comes back as a String, and the callers parse it.
     */
    public Disposable getExpertAttentionNewsCount(ApiCallback<String> callback) {
        return getApi(RxHttp.get(getBaseUrl() + URL_GET_MATERIAL_ATTENTION_COUNT))
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) e -> {
                    callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });
    }

    /**
     * The prophecy id is sent as a form field. The reply is parsed as MaterialDetail, so the
     * caller gets the purchased detail back directly.
     */
    public Disposable postMaterialBuy(String prophecyId, ApiCallback<MaterialDetail> callback) {
        return getMaterialApi(RxHttp.postForm(getBaseUrl() + URL_POST_MATERIAL_BUY))
                .add("prophecyId", prophecyId)
                .asResponse(MaterialDetail.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) e -> {
                    callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });
    }

    /**
     * The id goes into the path through String.format, so the form body is empty.
     */
    public Disposable postMaterialLike(String prophecyId, ApiCallback<String> callback) {
        return getMaterialApi(RxHttp.postForm(getBaseUrl() + String.format(URL_POST_MATERIAL_LIKE, prophecyId)))
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) e -> {
                    callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });
    }


    /**
     * Reads the publish price rule. There are no parameters.
     */
    public Disposable getMaterialPublishRule(ApiCallback<MaterialPublishRule> callback) {
        return getApi(RxHttp.get(getBaseUrl() + URL_GET_MATERIAL_PUBLISH_PRICE_RULE))
                .asResponse(MaterialPublishRule.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) e -> {
                    callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });
    }

    /**
     * authorType is sent under the query name "leaderboardAuthorType".
     */
    public Disposable getMaterialRankRule(String authorType, ApiCallback<MaterialRankRule> callback) {
        return getApi(RxHttp.get(getBaseUrl() + URL_GET_MATERIAL_RANK_RULE))
                .add("leaderboardAuthorType", authorType)
                .asResponse(MaterialRankRule.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) e -> {
                    callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });
    }

    /**
     * Always asks for the first ten trend entries, sends an empty playType, and names the user as
     * focusUserId.
     */
    public Disposable getMaterialTrend(String userId, ApiCallback<List<MaterialTrend>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + URL_MATERIAL_SPACE_TREND))
                .add("focusUserId", userId)
                .add("pageNum", 1)
                .add("pageSize", 10)
                .add("playType", "")
                .asResponseList(MaterialTrend.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) e -> {
                    callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });
    }

    /**
     * Parses the hot expert list with no query parameters.
     */
    public Disposable getMaterialHotSpecial(ApiCallback<List<MaterialSpecialSearch>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + URL_GET_MATERIAL_HOT_SPECIAL))
                .asResponseList(MaterialSpecialSearch.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) e -> {
                    callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });
    }

    /**
     * Searches experts by nickname and parses each hit as FocusListBean.FocusBean.
     */
    public Disposable getMaterialSpecialSearch(String nickname, ApiCallback<List<FocusListBean.FocusBean>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + URL_GET_MATERIAL_SPECIAL_SEARCH))
                .add("nickname", nickname)
                .asResponseList(FocusListBean.FocusBean.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) e -> {
                    callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });
    }


    /**
     * Query values come only from the caller's map, and the reply is a list of whole match items.
     */
    public Disposable getPushMatch(Map<String, String> param, ApiCallback<List<MatchItemWholeBean>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + URL_PROPHECY_HOME_HOT_MATCH))
                .add(param)
                .asResponseList(MatchItemWholeBean.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) e -> {
                    callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });
    }

    /**
     * Reads the reply as a String and pulls the ranking list out of it by hand. Because map sits
     * before observeOn, the parsing does not run on the main thread.
     */
    public Disposable getRanks(Map<String, String> param, ApiCallback<List<ProphecyListBean.RankingBean>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + URL_PROPHECY_INDEX_PAGE_NEW))
                .add(param)
                .asResponse(String.class)
                .map(new Function<String, List<ProphecyListBean.RankingBean>>() {
                    @Override
                    public List<ProphecyListBean.RankingBean> apply(String response) {
                        List<ProphecyListBean.RankingBean> data = null;
                        try {
                            JSONObject object = new JSONObject(response);
                            // optString returns "" when the "list" key is missing, and Gson
                            // returns null for empty input, so data can stay null without any
                            // exception. A malformed reply is caught and printed, which also
                            // leaves data null.
                            String list = object.optString("list");
                            data = new Gson().fromJson(list, new TypeToken<ArrayList<ProphecyListBean.RankingBean>>() {
                            }.getType());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Whatever data holds, including null after a failure, goes through
                        // DefaultV.listV before reaching onSuccess.
                        return DefaultV.listV(data);
                    }
                }).subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) e -> {
                    callback.onFailed(e.getErrorCode(), e.getErrorMsg());
                });
    }
}
