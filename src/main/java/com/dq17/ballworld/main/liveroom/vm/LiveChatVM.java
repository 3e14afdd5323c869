/*
 * Backs a live chat room screen: each public method issues one request through LiveHttpApi,
 * ImHttpApi or CommonApi, and on its callback either posts to one of the public LiveData fields or
 * hands the result to a caller-supplied LifecycleCallback. The requests are independent of each
 * other, so callers choose their order. Gift sending and the user refresh also write the shared
 * logged-in UserInfo back through LoginManager. Outgoing chat text goes through checkMsg, which
 * merges the server's verdict into the message body and splits link markers with handleMsgLink
 * before posting. Depending on the method, a failure is posted as an error result, mapped to a
 * default, or dropped.
 */
package com.dq17.ballworld.main.liveroom.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.baselib.data.Gift;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.live.ChatMsgBody;
import com.yb.ballworld.baselib.data.live.ChatUserInfo;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.data.live.GiftPointLive;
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

public class LiveChatVM extends BaseViewModel {
    LiveHttpApi api = new LiveHttpApi();
    ImHttpApi imHttpApi = new ImHttpApi();
    private CommonApi commonApi = new CommonApi();
    public MutableLiveData<List<LivePackData>> packsData = new MutableLiveData<>();
    public MutableLiveData<List<Gift>> giftsData=new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<GiftPointLive>> giftPointData = new MutableLiveData<>();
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
     * Public flags that observers read after the color, barrage and horn fetches. Each turns true
     * when its fetch returns a non-null body and false when the request fails. A null body leaves
     * it unchanged, and each starts false.
     */
    public boolean hasTxtColor = false;
    public boolean hasBarrage = false;
    public boolean hashorn = false;

    public LiveChatVM(Application application) {
        super(application);
    }

    /**
     * Posts the cached gift list first when it holds at least one gift, then posts the network
     * list when it arrives, so observers may be called twice. A failed or null response keeps
     * whatever was posted before.
     */
    public void getGifts(){
        List<Gift> gifts = api.cacheLiveGiftList();
        if (gifts !=null && gifts.size()>0){
            giftsData.setValue(gifts);
        }
        api.getLiveGiftList(new ScopeCallback<List<Gift>>(this) {
            @Override
            public void onSuccess(List<Gift> data) {
                if (data!=null){
                    giftsData.setValue(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });

    }

    /**
     * The result is tagged with giftType so observers can tell which balance changed. leftAmount
     * is parsed as a long with -1 as the fallback, so an unparsable or negative amount skips the
     * local update but still posts the result. For type_qiupiao the remaining amount becomes the
     * integral amount, narrowed to int; for type_qiuzuan it becomes the balance string. Other
     * types change no field, but the user is still saved back.
     */
    public void sendGift(int giftNum,String anthorId,String chatId,String giftId,String userId,int giftType){
        api.sendGiftLive(giftId,anthorId,chatId,userId,""+giftType,""+giftNum,new ScopeCallback<GiftPointLive>(this) {
            @Override
            public void onSuccess(GiftPointLive data) {
                if (data != null) {
                    long tempPoint = StringParser.toLong(data.getLeftAmount(), -1L);
                    UserInfo userInfo = LoginManager.getUserInfo();
                    if (userInfo != null && tempPoint >= 0) {
                        if (giftType == GiftType.type_qiupiao) {
                            userInfo.setIntegralAmount((int) tempPoint);
                        } else if(giftType == GiftType.type_qiuzuan) {
                            userInfo.setBalance(tempPoint + "");
                        }
                        LoginManager.setUserInfo(userInfo);

                    }
                    LiveDataResult<GiftPointLive> result=new LiveDataResult<>();
                    result.setData(data);
                    result.setTag(giftType);
                    giftPointData.setValue(result);
                }  else {
                    // A null body is routed through onFailed with code -1 and an empty message,
                    // which then receives the default text below.
                    onFailed(-1,"");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<GiftPointLive> result=new LiveDataResult<>();
                // A null or empty message is replaced by a fixed default text, so the posted error
                // always carries something to show.
                result.setError(code,TextUtils.isEmpty(msg)?"网络异常,请稍后再试！":msg);
                result.setTag(giftType);
                giftPointData.setValue(result);
            }
        });
    }

    /**
     * This method and the next two only forward to LiveHttpApi with the caller's callback and post
     * nothing to this view model's LiveData.
     */
    public void getUserProp(String chatId, String anchorId, String propId, LifecycleCallback<String> callBack) {
        api.userProp(chatId,anchorId,propId,callBack);
    }

    /**
     * Forwards with the anchor id moved to the first argument, ahead of the content.
     */
    public void sendSpecialDanMu(String content, String rId, String uId, String aId, String propId, String propType, LifecycleCallback<String> callBack) {
        api.userDanmu(aId,content,rId,uId,propId,propType,callBack);
    }

    public void getCancelProp(String rId, String uId,String aId, LifecycleCallback<String> callBack) {
        api.cancelProp(rId,uId,aId,callBack);
    }

    /**
     * Only a failure is surfaced: its message, which may be empty, is posted to danmaData, and a
     * success is ignored.
     */
    public void sendNormalDanMu(String aid,String uid,String rid,String chat) {
        Map<String, String> params = new HashMap<>();
        params.put("barrageContent", chat);
        params.put("chatId", rid);
        params.put("createUserId", aid);
        params.put("anchorId", uid);
        api.jsonPostRequest(LiveHttpApi.getLiveBaseUrl() + LiveHttpApi.ANCHOR_LIVE_DANMU, params, String.class,new ScopeCallback<String>(this) {

            @Override
            public void onFailed(int code, String msg) {
                danmaData.setValue(msg);
            }

            @Override
            public void onSuccess(String data) {

            }
        });
    }

    /**
     * Does nothing when no user is logged in. Otherwise it fetches the user record by id,
     * delivered on the main thread and bound to this view model's lifecycle through RxLife, and
     * copies only the integral amount and balance into the stored UserInfo. Errors are swallowed.
     */
    public void updateUserInfo(){
        if (LoginManager.getUserInfo() != null) {
            api.getApi(RxHttp.get(fillQuery("/qiutx-usercenter/v1/user/info/{userId}", "userId", getUid())))
                    .asResponse(UserInfo.class)
                    .as(RxLife.asOnMain(this))
                    .subscribe(info -> {
                        if (info != null ){
                            UserInfo userInfo=LoginManager.getUserInfo();
                            if (userInfo !=null ) {
                                userInfo.setIntegralAmount(info.getIntegralAmount());
                                // The fetched balance is scaled by 100 before it is stored, e.g.
                                // "12.5" becomes 1250.0 and is saved as "1250.0".
                                userInfo.setBalance((StringParser.toDouble(info.getBalance()) * 100.0) + "");

                                LoginManager.setUserInfo(userInfo);
                                userPointData.setValue(userInfo);
                            }
                        }
                    }, (OnError) errorInfo -> {});

        }
    }

    /**
     * Replaces the {params} placeholder with the id's string form, e.g. "/user/info/{userId}" with
     * 42 gives "/user/info/42".
     */
    private String fillQuery(String url, String params, Long userId) {
        String replace = url.replace("{" + params + "}", String.valueOf(userId));
        return replace;
    }

    /**
     * A uid of 0 is treated as no user and returned as null.
     */
    private Long getUid() {
        Long uid = LoginManager.getUid();
        if (uid == 0) {
            uid = null;
        }
        return uid;
    }

    /**
     * Posts the pack list only for a non-null response; failures leave packsData unchanged.
     */
    public void getPacks(){
        api.getRequestList(LiveHttpApi.getLiveBaseUrl() + LiveHttpApi.ANCHOR_PACK_LIST, null, LivePackData.class, new ScopeCallback<List<LivePackData>>(LiveChatVM.this) {
            @Override
            public void onSuccess(List<LivePackData> data) {
                if (data !=null){
                    packsData.setValue(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    /**
     * A null VipConfig or a failed request posts nothing, so observers keep their previous value.
     */
    public void getUserVipInfo() {
        api.getNobilityInfo(new ScopeCallback<VipConfig>(LiveChatVM.this) {
            @Override
            public void onSuccess(VipConfig data) {
                if (data != null) {
                    // A non-null nobility is posted; when there is none, null is posted
                    // instead.
                    UserVipInfo vip=data.getNobility();
                    if (vip != null) {
                        userVipData.setValue(vip);

                    } else {
                        userVipData.setValue(null);
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    /**
     * hasTxtColor turns true for any non-null response, even one with an empty color list, but
     * chatColorData is posted only when the list has entries.
     */
    public void getChatColors() {
        api.getLiveChatColorList(new ScopeCallback<ChatTxtColor>(LiveChatVM.this) {
            @Override
            public void onSuccess(ChatTxtColor data) {
                if (data != null) {
                    List<ChatTxtColor.ColorList> lists = data.getList();
                    hasTxtColor = true;
                    if (lists != null && !lists.isEmpty()) {
                        chatColorData.setValue(data);
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                hasTxtColor = false;
            }
        });
    }

    /**
     * barrageData is posted on every outcome. An empty list stands in for a null body, null props
     * or a failure, so observers never receive null from this method.
     */
    public void getBarrageData() {
        api.getBarrageData(new ScopeCallback<BarrageList>(LiveChatVM.this) {
            @Override
            public void onSuccess(BarrageList data) {
                if (data != null) {
                    hasBarrage = true;
                    List<LivePackData> lists = data.getProps();
                    if (lists != null) {
                        barrageData.setValue(lists);
                    } else {
                        barrageData.setValue(new ArrayList<>());
                    }
                } else {
                    barrageData.setValue(new ArrayList<>());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                hasBarrage = false;
                barrageData.setValue(new ArrayList<>());
            }
        });
    }

    /**
     * Scans in list order and returns the first entry that passes both checks below. It returns
     * null for a null or empty list, or when no non-null entry matches.
     */
    public LivePackData getMoute(List<LivePackData> lists) {
        if (lists != null && !lists.isEmpty()) {
            for (LivePackData livePackData : lists) {
                if (livePackData != null) {
                    // article type 3 is the mute pack, user status 1 marks it as active
                    if (3 == livePackData.getArticleType()) {
                        if (1 == livePackData.getUserStatus()) {
                            return livePackData;
                        }
                    }
                }

            }
        }
        return null;
    }

    /**
     * A non-null list is posted and sets hashorn; a null body changes neither.
     */
    public void getHornInfo() {
        api.getHornInfo(new ScopeCallback<List<HornBean>>(LiveChatVM.this) {
            @Override
            public void onSuccess(List<HornBean> data) {
                if (data != null) {
                    hornInfo.setValue(data);
                    hashorn = true;
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                hashorn = false;
            }
        });
    }

    /**
     * Forwards to getHornUse with the caller's callback; nothing is posted here.
     */
    public void sendHornMsg(String aid, String uid,String rid, String chat, String articleId, String propType, LifecycleCallback<List<HornBean>> callBack) {
        api.getHornUse(aid, uid,rid,chat, articleId, propType,callBack);
    }

    /**
     * When several flags are "true", the first check wins: admin over anchor over room manager.
     * Each flag is compared to the exact string "true". A null body and a failed request both post
     * 0.
     */
    public void getUserIdentity(String aid,String uid) {
        api.getUserIdentity(aid, uid,new ScopeCallback<ChatRoomIdentity>(this) {
            @Override
            public void onSuccess(ChatRoomIdentity data) {
                // 0 common user, 1 room manager, 2 admin, 3 anchor
                int id = 0;
                if (data != null) {
                    if ("true".equals(data.getIsAdmin())) {
                        id = 2;
                    } else if ("true".equals(data.getIsAnchor())) {
                        id = 3;
                    } else if ("true".equals(data.getIsRoomManager())) {
                        id = 1;
                    }
                }
                identityData.setValue(id);
            }

            @Override
            public void onFailed(int code, String msg) {
                identityData.setValue(0);
            }
        });
    }

    /**
     * Uses the live chat room type with no target.
     */
    public void checkMsg(ChatMsgBody body){
        checkMsg(body,"LIVE_CHAT_ROOM",null);
    }

    /**
     * A null body is ignored and nothing is posted. The length sent with the content is the
     * target's length plus one, e.g. target "Tom" gives 4, and it is 0 without a target. A message
     * passes when the check succeeds or when nobody is logged in. The server's user id and
     * nickname replace the body's only when non-empty; content, sign, push time and link flag are
     * always overwritten. The body itself is the tag, so observers can match each result to the
     * message sent.
     */
    public void checkMsg(ChatMsgBody body,String type, String target) {
        if (body==null){
            return;
        }
        int length=0;
        if (target!=null && !target.isEmpty()){
            length=target.length()+1;
        }
        imHttpApi.checkMsg(body.getContent(), length, new ScopeCallback<MsgCheckResult>(LiveChatVM.this) {
            @Override
            public void onSuccess(MsgCheckResult data) {
                if (data != null ) {
                    if (data.isSuccess() || LoginManager.getUserInfo() == null) {
                        LiveDataResult<ChatMsgBody> result = new LiveDataResult<>();
                        if (!TextUtils.isEmpty(data.getUserId())){
                            body.setUserId(data.getUserId());
                        }
                        if (!TextUtils.isEmpty(data.getNickname())){
                            body.setNickName(data.getNickname());
                        }
                        body.setContent(data.getContent());
                        body.setSign(data.getSign());
                        body.setPushTime(data.getPushTime());
                        body.setIsLink(data.getIsLink());
                        handleMsgLink(body);
                        result.setData(body);
                        result.setTag(body);
                        msgCheckData.setValue(result);
                    } else {
                        // A rejected message is reported with Integer.MIN_VALUE as its code and
                        // the server's description as its text.
                        onFailed(Integer.MIN_VALUE,data!=null?data.getDesc():"");
                    }
                } else {
                    onFailed(Integer.MIN_VALUE,"");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<ChatMsgBody> result = new LiveDataResult<>();
                // A null or empty message falls back to a fixed default text.
                result.setError(code,TextUtils.isEmpty(msg)?"发送消息失败":msg);
                result.setTag(body);
                msgCheckData.setValue(result);
            }
        },type);
    }

    /**
     * The substring test is only a cheap prefilter; the list parsed from the JSON array decides.
     * For example, uid 12 against ["123"] passes the prefilter but returns false. Empty input, a
     * logged-out state, a missing uid or any parse exception all give false.
     */
    public boolean containSelf(String targetIds) {
        if (TextUtils.isEmpty(targetIds) || !LoginManager.isLogin()) {
            return false;
        }
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null && userInfo.getUid() != null) {
            String userId=userInfo.getUid()+"";
            if (targetIds.contains(userId)) {
                try {
                    Gson gson = new Gson();
                    List<String> infos = gson.fromJson(targetIds, new TypeToken<List<String>>() {
                    }.getType());
                    return infos.contains(userId);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }
        return false;
    }

    /**
     * Posts the user's chat info only for a non-null response; failures post nothing.
     */
    public void checkMute(String anchorId, String userId) {
        api.getUserSimpleInfo(anchorId, userId, new ScopeCallback<ChatUserInfo>(LiveChatVM.this) {
            @Override
            public void onSuccess(ChatUserInfo data) {
                if (data != null) {
                    muteUserDate.setValue(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    /**
     * A notice with an empty value counts as a failure with code -1, so each call posts either
     * data with text or an error result.
     */
    public void getLiveNotice(){
        api.getLiveNotice(new ScopeCallback<NoticeBean>(this) {
            @Override
            public void onSuccess(NoticeBean data) {
                if (data != null && !TextUtils.isEmpty(data.getValue())) {
                    String noticeContent  = data.getValue();
                    LiveDataResult<NoticeBean> result = new LiveDataResult<>();
                    result.setData(data);
                    noticeData.setValue(result);
                } else {
                    onFailed(-1,"");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<NoticeBean> result = new LiveDataResult<>();
                result.setError(code, msg);
                noticeData.setValue(result);
            }
        });
    }

    /**
     * Acts only when isLink is "1" and the content contains "**". Splitting on "**" drops trailing
     * empty parts. "see **x** now" gives preLink "see ", link "x" and sufLink " now". "x**" gives
     * one part, which becomes the link. Content made only of separators gives no parts, and
     * nothing is set. Parts after the second are joined without their separators.
     */
    public void handleMsgLink(ChatMsgBody body) {
        if (body != null && "1".equals(body.getIsLink())) {
            String content = body.getContent();
            if (!TextUtils.isEmpty(content) && content.contains("**")) {
                String[] msgs = content.split("\\*\\*");
                if (msgs != null && msgs.length > 0) {
                    if (msgs.length == 1) {
                        body.setLink(msgs[0]);
                    } else {
                        body.setPreLink(msgs[0]);
                        body.setLink(msgs[1]);
                        StringBuilder sb = new StringBuilder();

                        for (int i = 2; i < msgs.length; i++) {
                            sb.append(DefaultV.stringV(msgs[i]));
                        }


                        body.setSufLink(sb.toString());


                    }
                }
            }
        }
    }

    /**
     * Posts only the first banner of the returned list, and only when it is non-null; empty lists
     * and failures post nothing.
     */
    public void getChatRoomTopBanner() {
        commonApi.getBanner(8, new ScopeCallback<List<CommonBannerInfo>>(this) {
            @Override
            public void onSuccess(List<CommonBannerInfo> data) {
                if (data != null && !data.isEmpty()) {
                    CommonBannerInfo info = data.get(0);
                    if (info != null) {
                        topBannerData.setData(info);
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

}
