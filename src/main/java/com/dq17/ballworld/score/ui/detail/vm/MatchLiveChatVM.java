/*
 * Backs a match live chat room screen: most public methods send one request and publish the result
 * to a LiveData field the view observes, or pass a caller's callback straight through to
 * LiveHttpApi. Gift sends and user-info refreshes also write new balances back into LoginManager's
 * stored UserInfo, and refreshWealth writes UserWealth there, so later reads of LoginManager see
 * them. Outgoing chat text goes through checkMsg, which rewrites the ChatMsgBody from the check
 * result and splits any link out of it with handleMsgLink before posting. Results that can fail
 * are wrapped in LiveDataResult, whose tag tells observers which gift type or message the result
 * belongs to.
 */
package com.dq17.ballworld.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.baselib.data.Gift;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.UserWealth;
import com.yb.ballworld.baselib.data.live.ChatMsgBody;
import com.yb.ballworld.baselib.data.live.ChatUserInfo;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.data.live.GiftPointMatch;
import com.yb.ballworld.baselib.data.live.HornBean;
import com.yb.ballworld.baselib.data.live.NoticeBean;
import com.yb.ballworld.baselib.data.live.UserVipInfo;
import com.yb.ballworld.baselib.data.live.data.entity.VipConfig;
import com.yb.ballworld.baselib.data.match.BarrageList;
import com.yb.ballworld.baselib.data.match.ChatTxtColor;
import com.yb.ballworld.baselib.data.match.LivePackData;
import com.yb.ballworld.baselib.entity.GiftType;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.im.ImHttpApi;
import com.yb.ballworld.common.im.entity.MsgCheckResult;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.config.api.CommonApi;
import com.yb.ballworld.information.data.ChatRoomIdentity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

public class MatchLiveChatVM extends BaseViewModel {

    LiveHttpApi api = new LiveHttpApi();
    ImHttpApi imHttpApi = new ImHttpApi();
    private CommonApi commonApi = new CommonApi();

    public MutableLiveData<List<LivePackData>> packsData = new MutableLiveData<>();
    public MutableLiveData<List<Gift>> giftsData = new MutableLiveData<>();
public MutableLiveData<LiveDataResult<GiftPointMatch>> giftPointDataMatch = new MutableLiveData<>();
    public MutableLiveData<UserInfo> userPointData = new MutableLiveData<>();
    public MutableLiveData<String> danmaData = new MutableLiveData<>();
    public MutableLiveData<ChatUserInfo> muteUserDate = new MutableLiveData<>();
    public MutableLiveData<UserVipInfo> userVipData = new MutableLiveData<>();
    public MutableLiveData<ChatTxtColor> chatColorData = new MutableLiveData<>();
    public MutableLiveData<List<LivePackData>> barrageData = new MutableLiveData<>();
    public MutableLiveData<List<HornBean>> hornInfo = new MutableLiveData<>();
    public MutableLiveData<Integer> identityData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<ChatMsgBody>> msgCheckData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<NoticeBean>> noticeData = new MutableLiveData<>();
    public LiveDataWrap<CommonBannerInfo> topBannerData = new LiveDataWrap<>();


    /**
     * Set by getChatColors, getBarrageData and getHornInfo: true after a fetch returns non-null
     * data, false after a failed one.
     */
    public boolean hasTxtColor = false;
    public boolean hasBarrage = false;
    public boolean hashorn = false;


    public MatchLiveChatVM(@NonNull Application application) {
        super(application);
    }

    /**
     * The cached list is posted at once when it is not empty, so the panel can draw before the
     * network answers; a later non-null network list replaces it, while a null list or a failure
     * leaves the cached value in place.
     */
    public void getGifts() {
        //先监听本地数据
        List<Gift> cacheLiveGiftList = api.cacheLiveGiftList();
        if (cacheLiveGiftList != null && cacheLiveGiftList.size() > 0) {
            giftsData.setValue(cacheLiveGiftList);
        }

        api.getLiveGiftList(new ScopeCallback<List<Gift>>(this) {
            @Override
            public void onSuccess(@Nullable List<Gift> list) {
                if (list != null) {
                    giftsData.setValue(list);
                }
            }

            @Override
            public void onFailed(int i, @Nullable String s) {
            }
        });
    }

    /**
     * 打赏
     *
     * @param number        礼物数量
     * @param chatMatchUser 直播聊天室ID
     * @param giftAnchor    主播ID
     * @param id            连连并将信息带过来
     * @param giftId        礼物id
     */
    public void sendGiftMatch(int number, String chatMatchUser, String giftAnchor, String id, String giftId, int giftType) {
        // The count goes over as a string, and the arguments are reordered for the API, with
        // giftAnchor first and chatMatchUser last.
        api.sendGiftMatch(giftAnchor, number + "", giftId, id, chatMatchUser, new ScopeCallback<GiftPointMatch>(this) {
            @Override
            public void onSuccess(@Nullable GiftPointMatch data) {
                if (data != null) {
                    // A missing or unparsable leftAmount becomes -1, which the check below treats
                    // as "do not touch the stored balance".
                    long leftAmount = StringParser.toLong(data.getLeftAmount(), -1);

                    UserInfo userInfo = LoginManager.getUserInfo();
                    if (userInfo != null && leftAmount >= 0) {
                        // The gift type decides which currency the remaining amount belongs to:
                        // type_qiupiao updates the integral amount, cast to int, and type_qiuzuan
                        // updates the balance string; any other type only saves the unchanged user
                        // info.
                        if (giftType == GiftType.type_qiupiao) {
                            userInfo.setIntegralAmount((int) leftAmount);
                        } else if (giftType == GiftType.type_qiuzuan) {
                            userInfo.setBalance(leftAmount+"");
                        }
                        LoginManager.setUserInfo(userInfo);
                    }

                    // The tag carries the gift type so the observer knows which currency was
                    // spent.
                    LiveDataResult<GiftPointMatch> result = new LiveDataResult<>();
                    result.setData(data);
                    result.setTag(giftType);
                    giftPointDataMatch.setValue(result);
                } else {
                    // A null body is reported as failure code -1, and onFailed then swaps the
                    // empty text for its default message.
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int i, @Nullable String s) {
                LiveDataResult<GiftPointMatch> result = new LiveDataResult<>();
                if (TextUtils.isEmpty(s)) {
                    s = "网络异常,请稍后再试！";
                }
                result.setError(i, s);
                result.setTag(giftType);
                giftPointDataMatch.setValue(result);
            }
        });
    }

    //用户购买赛事弹幕
    public void getUserProp(String createUserId, String anchorId, String number, LifecycleCallback<String> lifecycleCallback) {
        // Thin pass-through: the caller's lifecycle callback receives the response directly and no
        // LiveData is updated.
        api.userProp(createUserId, anchorId, number, lifecycleCallback);
    }

    //发送特殊弹幕
    public void sendSpecialDanMu(String userId, String anchorId, String prop, String prop1, String str, String matchId, LifecycleCallback<String> callback) {
        // prop1 goes to api.userDanmu as its first argument, ahead of userId, and the other values
        // follow in a different order from this method's parameters.
        api.userDanmu(prop1, userId, anchorId, prop, str, matchId, callback);
    }

    //取消赛事弹幕
    public void getCancelProp(String createUserId, String anchorId, String cancelPropId, LifecycleCallback<String> lifecycleCallback) {
        // Pass-through like getUserProp; the callback gets the result.
        api.cancelProp(createUserId, anchorId, cancelPropId, lifecycleCallback);
    }

    /**
     * 发送普通弹幕
     *
     * @param uid
     * @param anchorId
     * @param matchId
     * @param dannmu  普通弹幕
     */
    public void sendNormalDanMu(String uid, String anchorId, String matchId, String dannmu) {
        // The match id is sent as the chat room id.
        Map<String, String> params = new HashMap<>();
        params.put("barrageContent", dannmu);//弹幕正文
        params.put("chatId", matchId);//直播聊天室id
        params.put("createUserId", uid);//发送弹幕人ID
        params.put("anchorId", anchorId); //主播用户ID
        // Success is ignored; only a failure reaches the view, through danmaData, and its message
        // may be null.
        api.jsonPostRequest(LiveHttpApi.getLiveBaseUrl() + LiveHttpApi.ANCHOR_LIVE_DANMU, params, String.class, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(@androidx.annotation.Nullable String data) {

            }

            @Override
            public void onFailed(int i, @androidx.annotation.Nullable String s) {
                danmaData.setValue(s);
            }
        });
    }

    /**
     * 更新用户球票和球钻
     */
    public void updateUserInfo() {
        // Runs only when a user is stored, because the response is merged into that stored object
        // rather than replacing it.
        if (null != LoginManager.getUserInfo()) {
            // The path placeholder is filled with the current uid; RxLife.asOnMain delivers the
            // result on the main thread and ties the subscription to this ViewModel.
            api.getApi(RxHttp.get(fillQuery("/qiutx-usercenter/v1/user/info/{userId}", "userId", getUid())))
                    .asResponse(UserInfo.class)
                    .as(RxLife.asOnMain(this))
                    .subscribe(userInfo -> {
                        if (null != userInfo) {
                            UserInfo info = LoginManager.getUserInfo();
                            if (null != info) {
                                info.setIntegralAmount(userInfo.getIntegralAmount());
                                // The balance is parsed as a double and scaled by 100 before
                                // storing, e.g. "12.5" is stored as "1250.0"; errors are ignored
                                // and the stored user stays unchanged.
                                info.setBalance((StringParser.toDouble(userInfo.getBalance()) * 100)+"");
                                LoginManager.setUserInfo(info);
                                userPointData.setValue(info);
                            }
                        }

                    }, (OnError) errorInfo -> {

                    });
        }
    }

    /**
     * Replaces the "{key}" placeholder with the value's string form, e.g. "/v1/user/info/{userId}"
     * with 42 gives "/v1/user/info/42".
     */
    private String fillQuery(String api, String key, Long value) {
        return api.replace("{" + key + "}", String.valueOf(value));
    }

    /**
     * A uid of 0 is mapped to null.
     */
    private Long getUid() {
        Long uid = LoginManager.getUid();
        return uid == 0L ? null : uid;
    }


    /**
     * 2.背包列表
     */
    public void getPacks() {
        // Fetched without query parameters; a null list or a failure posts nothing, so observers
        // keep the previous packs.
        api.getRequestList(LiveHttpApi.getLiveBaseUrl() + LiveHttpApi.ANCHOR_PACK_LIST, null, LivePackData.class, new ScopeCallback<List<LivePackData>>(this) {
            @Override
            public void onSuccess(@Nullable List<LivePackData> data) {
                if (data != null) {
                    packsData.setValue(data);
                }
            }

            @Override
            public void onFailed(int i, @Nullable String s) {
            }
        });
    }

    /**
     * 用户贵族信息
     */
    public void getUserVipInfo() {
        api.getNobilityInfo(new ScopeCallback<VipConfig>(this) {
            @Override
            public void onSuccess(@Nullable VipConfig data) {
                // A null VipConfig posts nothing, which observers cannot tell apart from a
                // failure.
                if (data != null) {
                    UserVipInfo nobility = data.getNobility();
                    if (nobility != null) {
                        userVipData.setValue(nobility);
                    } else {
                        // Null is posted only when there is no nobility.
                        userVipData.setValue(null);
                    }
                }
            }

            @Override
            public void onFailed(int i, @Nullable String s) {

            }
        });
    }

    /**
     * @description 字体颜色配置
     */
    public void getChatColors() {
        api.getLiveChatColorList(new ScopeCallback<ChatTxtColor>(this) {
            @Override
            public void onSuccess(@Nullable ChatTxtColor data) {
                if (data != null) {
                    List<ChatTxtColor.ColorList> list = data.getList();
                    // The flag turns true for any non-null response, even one with no colors, but
                    // a value is posted only when the color list has entries.
                    hasTxtColor = true;
                    if (null != list && !list.isEmpty()) {
                        chatColorData.setValue(data);
                    }
                }
            }

            @Override
            public void onFailed(int i, @Nullable String s) {
                hasTxtColor = false;
            }
        });
    }

    /**
     * @description 弹幕类型
     */
    public void getBarrageData() {
        // Unlike the other fetches, every outcome posts a list, empty on null data or failure, so
        // observers can always rely on getting a non-null value.
        api.getBarrageData(new ScopeCallback<BarrageList>(this) {
            @Override
            public void onSuccess(@Nullable BarrageList data) {
                if (data != null) {

                    hasBarrage = true;
                    List<LivePackData> props = data.getProps();
                    if (props != null) {
                        barrageData.setValue(props);
                    } else {
                        barrageData.setValue(new ArrayList<>());
                    }
                } else {
                    barrageData.setValue(new ArrayList<>());
                }

            }

            @Override
            public void onFailed(int i, @Nullable String s) {
                hasBarrage = false;
                barrageData.setValue(new ArrayList<>());
            }

        });
    }

    /**
     * Returns the first entry whose articleType is 3 and userStatus is 1, skipping null entries;
     * null, empty or unmatched lists give null.
     */
    public LivePackData getMoute(List<LivePackData> propsList) {
        if (propsList != null && !propsList.isEmpty()) {
            for (LivePackData data : propsList) {
                if (data != null && 3 == data.getArticleType() && 1 == data.getUserStatus()) {
                    return data;
                }
            }
        }
        return null;
    }

    /**
     * @description 获取喇叭信息
     */
    public void getHornInfo() {
        api.getHornInfo(new ScopeCallback<List<HornBean>>(this) {
            @Override
            public void onSuccess(@Nullable List<HornBean> data) {
                // A null list posts nothing and leaves hashorn as it was.
                if (data != null) {
                    hornInfo.setValue(data);
                    hashorn = true;
                }
            }

            @Override
            public void onFailed(int i, @Nullable String s) {
                hashorn = false;
            }

        });
    }

    /***
     *  发送喇叭消息
     * @param articleId 道具id
     * @param createUserId
     * @param matchId 赛事id
     */
    public void sendHornMsg(String articleId, String createUserId, String matchId, String gameName, String homeName, String awayName, LifecycleCallback<List<HornBean>> callback) {
        // Pass-through: the callback receives the horn list returned by the API.
        api.getHornUse(articleId, createUserId, matchId, gameName, homeName, awayName, callback);
    }


    /**
     * @description 获取用户身份
     */
    public void getUserIdentity(String chatMatchUserId, String userId) {
        // Maps the room identity to one integer: admin 2, anchor 3, room manager 1, otherwise 0;
        // the checks run in that order, so a user flagged both admin and anchor gets 2. Flags
        // count only when they equal the string "true", and a failure also posts 0.
        api.getUserIdentity(chatMatchUserId, userId, new ScopeCallback<ChatRoomIdentity>(this) {
            @Override
            public void onSuccess(@Nullable ChatRoomIdentity data) {
                int identityInt = 0;
                if (data != null) {
                    if ("true".equals(data.getIsAdmin())) {
                        identityInt = 2;
                    } else if ("true".equals(data.getIsAnchor())) {
                        identityInt = 3;
                    } else if ("true".equals(data.getIsRoomManager())) {
                        identityInt = 1;
                    }
                }
                identityData.setValue(identityInt);
            }

            @Override
            public void onFailed(int i, @Nullable String s) {
                identityData.setValue(0);
            }
        });
    }


    /**
     * @param ChatMsgBody
     * @dese 校验聊天敏感词
     */
    public void checkMsg(ChatMsgBody ChatMsgBody) {
        // Shortcut that checks text with the "LIVE_CHAT_ROOM" type and no prefix, so nothing is
        // skipped at the start of the content.
        checkMsg(ChatMsgBody, "LIVE_CHAT_ROOM", null);
    }

    /**
     * A null body is dropped silently, with no result posted.
     */
    public void checkMsg(ChatMsgBody chatMsgBody, String type, String prefix) {
        if (chatMsgBody == null) {
            return;
        }
        String content = chatMsgBody.getContent();
        //多业务类型校验的时候content中会加上前缀，如sms，chat等，所以需要除去前缀的长度。
        int preSize = 0;
        // preSize counts the prefix plus one more character, e.g. prefix "sms" gives 4; a null or
        // empty prefix gives 0.
        if (prefix != null && !prefix.isEmpty()) {
            preSize = prefix.length() + 1;
        }
        imHttpApi.checkMsg(content, preSize, new ScopeCallback<MsgCheckResult>(this) {
            @Override
            public void onSuccess(@Nullable MsgCheckResult data) {
                // The server's copy is used: userId and nickname are replaced only when non-empty,
                // while content, sign, push time and link flag are always overwritten, so the body
                // reflects the checked text.
                if (data != null && data.isSuccess()) {
                    LiveDataResult<ChatMsgBody> result = new LiveDataResult<>();
                    if (!TextUtils.isEmpty(data.getUserId())) {
                        chatMsgBody.setUserId(data.getUserId());
                    }
                    if (!TextUtils.isEmpty(data.getNickname())) {
                        chatMsgBody.setNickName(data.getNickname());
                    }
                    chatMsgBody.setContent(data.getContent());
                    chatMsgBody.setSign(data.getSign());
                    chatMsgBody.setPushTime(data.getPushTime());
                    chatMsgBody.setIsLink(data.getIsLink());
                    //如果有个人主页链接，截取
                    handleMsgLink(chatMsgBody);

                    result.setData(chatMsgBody);
                    // The same body is both data and tag, so observers can match the result to the
                    // message they sent.
                    result.setTag(chatMsgBody);
                    msgCheckData.setValue(result);
                } else {
                    // A reply that is missing or not successful is reported with code
                    // Integer.MIN_VALUE and the reply's description, which may be empty.
                    onFailed(Integer.MIN_VALUE, data != null ? data.getDesc() : "");
                }
            }

            @Override
            public void onFailed(int i, @Nullable String s) {
                LiveDataResult<ChatMsgBody> result = new LiveDataResult<>();
                // Failures without text get a fixed default message, and the tag is set here too
                // so observers can find which message failed.
                if (TextUtils.isEmpty(s)) {
                    s = "发送消息失败";
                }
                result.setError(i, s);
                result.setTag(chatMsgBody);
                msgCheckData.setValue(result);
            }
        }, type);
    }

    /**
     * 是否是自己被点赞
     *
     * @param whoLike
     * @return
     */
    public boolean containSelf(String whoLike) {
        // Returns false when whoLike is empty, no one is logged in, or the stored user has no uid.
        if (!TextUtils.isEmpty(whoLike) && LoginManager.isLogin()) {
            UserInfo userInfo = LoginManager.getUserInfo();
            if (userInfo != null && userInfo.getUid() != null) {
                String uid = userInfo.getUid() + "";
                // The substring test is only a quick filter; the JSON parse then requires an exact
                // entry. For uid "12" and whoLike ["123"] the filter passes but the list has no
                // "12", so the result is false.
                if (whoLike.contains(uid)) {
                    try {

                        Gson gson = new Gson();
                        List<String> list = gson.fromJson(whoLike, new TypeToken<List<String>>() {
                        }.getType());
                        // Malformed JSON is caught and logged, and the method falls through to
                        // false.
                        return list.contains(uid);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return false;
    }

    /**
     * 判断用户是否被禁言
     *
     * @param userId
     * @param talkerId
     */
    public void checkMute(String userId, String talkerId) {
        // Only a non-null user info is posted; failures post nothing.
        api.getUserSimpleInfo(userId, talkerId, new ScopeCallback<ChatUserInfo>(this) {
            @Override
            public void onSuccess(@Nullable ChatUserInfo data) {
                if (data != null) {
                    muteUserDate.setValue(data);
                }
            }

            @Override
            public void onFailed(int i, @Nullable String s) {
            }
        });

    }

    /**
     * 获取直播聊天室公告
     */
    public void getLiveNotice() {
        // Only a notice with non-empty value text counts as success.
        api.getLiveNotice(new ScopeCallback<NoticeBean>(this) {
            @Override
            public void onSuccess(@Nullable NoticeBean data) {
                if (data != null && !TextUtils.isEmpty(data.getValue())) {
                    String value = data.getValue();
                    LiveDataResult<NoticeBean> result = new LiveDataResult<>();
                    result.setData(data);
                    noticeData.setValue(result);
                } else {
                    // An empty notice is reported as an error with code -1 and empty text.
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int i, @Nullable String s) {
                LiveDataResult<NoticeBean> result = new LiveDataResult<>();
                // The message is passed through as is, so it may be null or empty.
                result.setError(i, s);
                noticeData.setValue(result);
            }
        });
    }

    /**
     * Only bodies whose isLink is "1" and whose content contains "**" are split; the content
     * itself is left unchanged.
     */
    public void handleMsgLink(ChatMsgBody chatMsgBody) {
        if (chatMsgBody == null) {
            return;
        }
        if ("1".equals(chatMsgBody.getIsLink())) {
            String content = chatMsgBody.getContent();
            if (!TextUtils.isEmpty(content) && content.contains("**")) {
                // Split on the literal "**": "a**b**c" gives pre "a", link "b" and suffix "c".
                // Trailing empty pieces are dropped, so content of only "**" gives an empty array
                // and nothing is set.
                String[] arr = content.split("\\*\\*");
                if (arr != null && arr.length > 0) {
                    // One piece happens for content like "abc**", which makes the whole "abc" the
                    // link and leaves pre and suffix untouched.
                    if (arr.length == 1) {
                        chatMsgBody.setLink(arr[0]);
                    } else {
                        chatMsgBody.setPreLink(arr[0]);
                        chatMsgBody.setLink(arr[1]);
                        StringBuilder sufLink = new StringBuilder();
                        // Pieces after the second are joined without the "**" between them, e.g.
                        // "a**b**c**d" gives suffix "cd".
                        for (int i = 2; i < arr.length; i++) {
                            sufLink.append(DefaultV.stringV(arr[i]));
                        }
                        chatMsgBody.setSufLink(sufLink.toString());
                    }
                }
            }
        }
    }


    /**
     * 获取聊天室顶部banner
     */
    public void getChatRoomTopBanner() {
        // Only the first non-null banner is published; an empty list or a failure posts nothing.
        commonApi.getBanner(8, new ScopeCallback<List<CommonBannerInfo>>(this) {
            @Override
            public void onSuccess(@Nullable List<CommonBannerInfo> data) {
                if (data != null && !data.isEmpty()) {
                    CommonBannerInfo info = data.get(0);
                    if (info != null) {
                        topBannerData.setData(info);
                    }
                }
            }

            @Override
            public void onFailed(int i, @Nullable String s) {

            }
        });
    }

    /**
     * 获取用户财富
     */
    public void refreshWealth() {
        // The result is only written to LoginManager; no LiveData is posted, so views must read it
        // from there.
        api.getUserWealth(new ScopeCallback<UserWealth>(this) {
            @Override
            public void onSuccess(@Nullable UserWealth wealth) {
                if (wealth != null) {
                    LoginManager.setUserWealth(wealth);
                }
            }

            @Override
            public void onFailed(int code, @Nullable String msg) {
            }
        });
    }
}
