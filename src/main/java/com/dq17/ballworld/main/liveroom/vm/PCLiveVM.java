/*
 * Backs the PC-style live room screen: each public method starts one request through LiveHttpApi
 * or BaseHttpApi and hands the outcome to a matching public LiveDataWrap that the screen observes.
 * Callbacks turn null or empty replies into errors or defaults before publishing, so observers
 * rarely see raw nulls. Besides requests, it keeps a lazily created random id for live logging and
 * a java.util.Timer that posts elapsed seconds into timerData. startTimer and stopTimer are meant
 * to be paired, and stopTimer should run before the model is discarded, since the Timer thread
 * keeps running on its own. Two helpers need no network: the static isSelf check and getShareBean,
 * which builds share parameters from an already loaded detail.
 */
package com.dq17.ballworld.main.liveroom.vm;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.constant.BaseAppConfig;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.UserWealth;
import com.yb.ballworld.baselib.data.live.data.entity.BetInfo;
import com.yb.ballworld.baselib.data.live.data.entity.BetResultGiftData;
import com.yb.ballworld.baselib.data.live.data.entity.LiveAd;
import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.yb.ballworld.baselib.data.live.data.entity.PrivateChateSwitchEntity;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.utils.ShareTextUitl;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.baserx.OnRxMainListener;
import com.yb.ballworld.common.baserx.OnRxSubListener;
import com.yb.ballworld.common.baserx.RxScheduler;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.sharesdk.ShareSdkParamBean;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.utils.VidLiveUtil;
import com.yb.ballworld.launcher.entity.LiveRoomParams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import rxhttp.RxHttp;

public class PCLiveVM extends BaseViewModel {
    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    /**
     * Zero means no id has been drawn yet; getRandomId fills it on first use and then returns the
     * same value.
     */
    private int randomId;
    public LiveDataWrap<Boolean> followResultData = new LiveDataWrap<>();//关注取关结果
    public LiveDataWrap<Boolean> followStateData = new LiveDataWrap<>();//关注状态
    public LiveDataWrap<String> onlineCountData = new LiveDataWrap<>();//在线人数
    public LiveDataWrap<String> playUrlData = new LiveDataWrap<>();//视频直播流结果
    public LiveDataWrap<List<BetInfo>> betInfoListResult = new LiveDataWrap<>();//竞猜列表数据
    public LiveDataWrap<BetResultGiftData> betResultResult = new LiveDataWrap<>();//竞猜结果数据
    public LiveDataWrap<LiveDetailEntityV4> liveData = new LiveDataWrap<>();
    public LiveDataWrap<Long>timerData = new LiveDataWrap<>();
    public LiveDataWrap<LiveAd>adData = new LiveDataWrap<>();
    private BaseHttpApi matchHttpApi = new BaseHttpApi();
    /**
     * Null when no ticker is running; startTimer and stopTimer are the only places that change it.
     */
    private Timer timer;

    public PCLiveVM(Application application) {
        super(application);
    }

    public void getLiveInfo(String liveId){
        //首先获取私聊开关状态
        liveHttpApi.getPrivateChat(new ApiCallback<PrivateChateSwitchEntity>() {
            @Override
            public void onSuccess(PrivateChateSwitchEntity privateChateSwitchEntity) {
                // A null body is stored as switch off with an empty link, the same values the
                // failure branch writes, so the stored keys are always overwritten with usable
                // values.
                SpUtil.put("show_private_chat",privateChateSwitchEntity!=null?privateChateSwitchEntity.isOpen:false);
                SpUtil.put("privateLink",privateChateSwitchEntity!=null?privateChateSwitchEntity.privateLink:"");
            }

            @Override
            public void onFailed(int code, String msg) {
                SpUtil.put("show_private_chat",false);
                SpUtil.put("privateLink","");
            }
        });
        UserInfo userInfo = LoginManager.getUserInfo();
        Long userId = userInfo != null ? userInfo.getUid() : null;
        liveHttpApi.getUserResources();
        onScopeStart(liveHttpApi.getLiveDetailV4(liveId,userId,"", new ScopeCallback<LiveDetailEntityV4>(this) {
            @Override
            public void onSuccess(LiveDetailEntityV4 liveInfo) {
                // Unlike the mobile view model, a detail without anchor data counts as a failure
                // here and reaches observers as the fallback network-error message with code -1.
                if (liveInfo != null && liveInfo.getAnchorDetail()!=null) {
                    liveData.setData(liveInfo);
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                liveData.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
            }
        }));
    }

    /**
     * Fetches the full room detail again only to read the follow flag; failures and missing anchor
     * data leave followStateData unchanged.
     */
    public void getFollowState(String liveId){
        UserInfo userInfo = LoginManager.getUserInfo();
        Long userId = userInfo != null ? userInfo.getUid() : null;
        onScopeStart(liveHttpApi.getLiveDetailV4(liveId,userId,"", new ScopeCallback<LiveDetailEntityV4>(this) {
            @Override
            public void onSuccess(LiveDetailEntityV4 liveInfo) {
                if (liveInfo != null) {
                    LiveDetailEntityV4.AnchorDetailBean anchorDetail = liveInfo.getAnchorDetail();
                    if (anchorDetail!=null){
                        // The fans type string is parsed to an int and only 1 means followed; for
                        // example "1" gives true, while "0" or an unparsable value gives false.
                        boolean follow = StringParser.toInt(anchorDetail.getFansType()) == 1;
                        followStateData.setData(follow);
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        }));
    }

    /**
     * 关注
     * @param userId 用户id
     */
    public void follow(String userId){
        liveHttpApi.followUser(userId, new ScopeCallback<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                followResultData.setData(true);
            }

            @Override
            public void onFailed(int code, String msg) {
                // The error code is fixed at -1 here, while unFollow passes on the server's code.
                followResultData.setError(-1, TextUtils.isEmpty(msg) ? "关注失败" : msg);
            }
        });
    }

    /**
     * 取消关注
     * @param userId 用户id
     */
    public void unFollow(String userId){
        liveHttpApi.unfollowUser(userId, new ScopeCallback<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                followResultData.setData(false);
            }

            @Override
            public void onFailed(int code, String msg) {
                followResultData.setError(code, TextUtils.isEmpty(msg) ? "取消失败" : msg);
            }
        });
    }

    /**
     * 获取在线人数
     * @param liveId 直播id
     */
    public void getOnlineCount(String liveId) {
        onScopeStart(liveHttpApi.getLiveOnlineCount(liveId, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String on) {
                Logan.e("OnlineCount--->"+on);
                // Both an empty reply and the literal text "null" are published as "0", so the
                // count label always receives a number-like string.
                onlineCountData.setData(TextUtils.isEmpty(on)||on.equals("null")?"0":on);
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        }));
    }

    /**
     * Reports how long the viewer has watched; the user id is sent as an empty string when nobody
     * is logged in, and the reply is ignored either way.
     */
    public void getOnlineTime(String liveId,long second){
        UserInfo userInfo = LoginManager.getUserInfo();
        Long userId = userInfo != null ? userInfo.getUid() : null;
        onScopeStart(liveHttpApi.getLiveOnlineTime(userId == null ? "" : userId+"", liveId, second, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(int code, String msg) {

            }
        }));
    }

    /**
     * 获取视频直播流
     * @param vid 直播流id
     */
    public void getVideoPlayUrl(String vid) {
        Map<String, String> params = new HashMap<>();
        params.put("appid", "10002");
        params.put("vid", vid);
        params.put("time", String.valueOf(System.currentTimeMillis()));
        // The sign is computed from the map before the "sign" key is added, so it covers only
        // appid, vid and time; adding any parameter before this line changes what is signed.
        params.put("sign",new VidLiveUtil().sign(new VidLiveUtil().paramsMapToString(params)));
        matchHttpApi.getApi(RxHttp.get(BaseAppConfig.getNo2VideoAPI()))
                .add(params)
                .asObject(String.class)
                .as(RxLife.asOnMain(this))
                .subscribe((it)->{
                   // The reply arrives as a raw string and is parsed here into
                   // VidLiveUtil.LiveBean; only its url is published.
                   VidLiveUtil.LiveBean bean = new Gson().fromJson(it,VidLiveUtil.LiveBean.class);
                   playUrlData.setData(bean.getUrl());
                },(e)->{
                    // Any request or subscriber error publishes an empty string, so observers get
                    // a signal to give up instead of waiting forever.
                    playUrlData.setData("");
                });
    }

    /**
     * 生成弹幕气泡的bitmap
     * @param urlLeft 左图url
     * @param urlCenter 中图url
     * @param urlRight 右图url
     * @param listener 主线程回调
     */
    public void createBubbleDanmuBitmap(String urlLeft, String urlCenter, String urlRight, OnRxMainListener<List<Bitmap>> listener) {
        // The three Glide loads block on submit().get(), so they are run in the worker callback of
        // RxScheduler and the listener is given the result.
        RxScheduler.execute(new OnRxSubListener<List<Bitmap>>() {
            @Override
            public List<Bitmap> onSubThread() {
                List<Bitmap> list = null;
                try {
                    Bitmap b1 = Glide.with(getApplication())
                            .asBitmap()
                            .load(urlLeft)
                            .submit().get();
                    Bitmap b2 = Glide.with(getApplication())
                            .asBitmap()
                            .load(urlCenter)
                            .submit().get();
                    Bitmap b3 = Glide.with(getApplication())
                            .asBitmap()
                            .load(urlRight)
                            .submit().get();
                    // The list is returned only when all three images loaded, in left, centre,
                    // right order; a missing image or any exception yields null.
                    if (b1 != null && b2 != null && b3 != null) {
                        list = new ArrayList<>();
                        list.add(b1);
                        list.add(b2);
                        list.add(b3);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return list;
            }
        }, listener);
    }

    /**
     * 更新钱包钻石数量
     */
    public void refreshWealth() {
        liveHttpApi.getUserWealth(new ScopeCallback<UserWealth>(this) {
            @Override
            public void onSuccess(UserWealth userWealth) {
                if (userWealth != null) {
                    // The wallet is stored in LoginManager only; no LiveData in this class is
                    // updated, so screens must read it from there.
                    LoginManager.setUserWealth(userWealth);
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    public void getLiveBetInfoList(String liveId, String matchId) {
        liveHttpApi.getLiveBetInfoList(liveId, matchId, new ScopeCallback<List<BetInfo>>(this) {
            @Override
            public void onSuccess(List<BetInfo> betInfos) {
                // A null list is treated as a failure so that observers always get either data or
                // an error result with a message.
                if (betInfos == null) {
                    onFailed(-1, "");
                } else {
                    // The result is built by hand and set with setValue, which marks it successful
                    // explicitly instead of going through setData.
                    LiveDataResult<List<BetInfo>> result = new LiveDataResult<>();
                    result.setData(betInfos);
                    result.setSuccessed(true);
                    betInfoListResult.setValue(result);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<BetInfo>> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                betInfoListResult.setValue(result);
            }
        });
    }

    public void getLiveBetResult(String liveId) {
        liveHttpApi.getLiveBetResult(liveId, new ScopeCallback<BetResultGiftData>(this) {
            @Override
            public void onSuccess(BetResultGiftData betResultGiftData) {
                // Same pattern as the bet list: a null body becomes an error with the fallback
                // message, otherwise a successful result is set directly.
                if (betResultGiftData == null) {
                    onFailed(-1, "");
                } else {
                    LiveDataResult<BetResultGiftData> result = new LiveDataResult<>();
                    result.setData(betResultGiftData);
                    result.setSuccessed(true);
                    betResultResult.setValue(result);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<BetResultGiftData> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                betResultResult.setValue(result);
            }
        });
    }

    /**
     * 获取直播浮窗广告
     */
    public void getLiveAd(String liveId){
        liveHttpApi.getLiveAd(liveId,new ScopeCallback<LiveAd>(this) {
            @Override
            public void onSuccess(LiveAd liveAd) {
                // The ad is published as received, including null, and failures publish nothing,
                // so the ad view keeps its previous state on error.
                adData.setData(liveAd);
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * 直播日志随机数
     */
    public int getRandomId() {
        if (randomId == 0) {
            // nextInt(899999) returns 0 to 899998, so after adding 100000 the id lies between
            // 100000 and 999998 and always has six digits.
            randomId = new Random().nextInt(999999 - 100000) + 100000;
        }
        return randomId;
    }

    /**
     * Static and holding only a weak reference to the LiveDataWrap, so the queued task does not
     * keep that wrapper alive after the view model is gone.
     */
    private static class MyTimerTask extends TimerTask{

        private WeakReference<LiveDataWrap<Long>> reference;
        /**
         * Seconds already reported; it starts at 0 for each new task, so every startTimer restarts
         * the count.
         */
        private long elapsed;

        public MyTimerTask(LiveDataWrap<Long>liveData){
            reference = new WeakReference<>(liveData);
        }

        @Override
        public void run() {
            if (reference!=null){
                LiveDataWrap<Long> liveData = reference.get();
                if (liveData!=null){
                    // The current value is posted before adding 10, so with a 10000 ms period the
                    // posted values are 0, 10, 20 and so on, in seconds.
                    liveData.postData(elapsed);
                    elapsed += 10;
                }
            }
        }
    }

    public void startTimer(){
        // Stopping first makes sure only one Timer thread posts into timerData; calling startTimer
        // twice would otherwise leave the first one running.
        stopTimer();
        timer = new Timer();
        // Zero delay gives an immediate first tick of 0, then one tick every ten seconds on the
        // Timer's own thread.
        timer.schedule(new MyTimerTask(timerData),0,10000);
    }

    public void stopTimer(){
        try {
            if (timer!=null){
                // Cancel ends the Timer thread and drops the queued task; setting the field to
                // null lets a later stopTimer do nothing.
                timer.cancel();
                timer = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 判断是否是自己的直播间
     * @param anchorId 主播id
     * @return true自己的直播间，false不是自己的直播间
     */
    public static boolean isSelf(String anchorId) {
        // An empty anchor id or a uid of 0 is treated as not self, so the uid is compared only
        // when both are present; for example uid 123 with anchor id "123" returns true.
        if (TextUtils.isEmpty(anchorId)) return false;
        long uid = LoginManager.getUid();
        if (uid == 0) return false;
        return String.valueOf(uid).equals(anchorId);
    }

    public ShareSdkParamBean getShareBean(LiveDetailEntityV4 liveInfo,LiveRoomParams params) {
        // Returns null when either input is missing, so callers must check before opening a share
        // panel.
        if (liveInfo == null || params == null) return null;
        ShareSdkParamBean mShareSdkParam = new ShareSdkParamBean(ShareTextUitl.getShareTitle(liveInfo.getLiveTitle()),
                liveInfo.getShareUrl(), liveInfo.getLiveTitle(), "", liveInfo.getShareUrl(), liveInfo.getAnchorId(), "3");
        mShareSdkParam.setSelfStatus(false);
        mShareSdkParam.setAdminStatus(false);
        mShareSdkParam.setCopyStatus(true);
        mShareSdkParam.setDouWordStatus(true);
        mShareSdkParam.setQrCodeStatus(true);
        // The share URL given to the constructor is replaced by h5addr at the end; when h5addr is
        // empty the share content stays empty too.
        String h5addr = liveInfo.getH5addr();
        String shareDefContent = "";
        if (!TextUtils.isEmpty(h5addr)) {
            String weixinUrl;
            try {
                // The "android" query parameter of h5addr is embedded in the share text;
                // Uri.getQueryParameter throws for non-hierarchical URIs, and that case falls back
                // to an empty default.
                weixinUrl = Uri.parse(h5addr).getQueryParameter("android");
            } catch (Exception e) {
                e.printStackTrace();
                weixinUrl = DefaultV.stringV("");
            }
            // The content has the form prefix $$anchorName$$ title##anchorId-link##, then a
            // newline and h5addr, with the names and id taken from params rather than from
            // liveInfo.
            shareDefContent = "邀您共享鲸鱼体育精彩赛事" +
                    " $$" + params.getAnchorName() + "$$ " + params.getTitle() + "##" + params.getAnchorId() + "-" + weixinUrl + "##\n" +
                    h5addr;
        }
        mShareSdkParam.setShareContent(shareDefContent);
        mShareSdkParam.setShareUrl(h5addr);
        return mShareSdkParam;
    }
}
