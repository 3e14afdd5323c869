/*
 * Gates live playback for logged-out viewers and switches the player's stream between resolutions
 * according to login state. A countdown starts the login prompt when it expires: the first run
 * after resetTime lasts one minute and later runs last five. init must run first, since it binds
 * the view and subscribes the login-finish and logout observers, and clear cancels the timer and
 * unsubscribes them. A server map of stream addresses goes through parseResolutionUrl into a
 * sorted list. getUrlByFormat or getUrlByResolution then picks an entry, and changeResolution
 * hands it to the player and the listener.
 */
package com.yb.ballworld.common.manager;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.baselib.utils.DebugUtils;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.data.bean.ResolutionInfo;
import com.yb.ballworld.common.dialog.MatchLiveLoginDialog;
import com.yb.ballworld.common.impl.CustomCountDownTimer;
import com.yb.ballworld.common.manager.levitation.FloatWindowManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class VideoPlayManager {
    private static VideoPlayManager instance = null;
    private DKVideoView dkVideoView;
    private OnResolutionChangeListener resolutionChangeListener;
    private final int TIME_LIMIT_TOTAL = 300000;//5分钟
    private final int TIME_LIMIT_FIRST = 60000;//1分钟
    private long lastTotalRxBytes = 0;
    private long lastTimeStamp = 0;
    private boolean isAnchorLive = false;
    /**
     * Static, so every instance reads and overwrites the same list. setResolutionList clears and
     * refills it, and changeByLogin picks from it.
     */
    private static List<ResolutionInfo> resolutionList = new ArrayList<>();
    /**
     * Must be true for showDialog to display the prompt and for changeByLogin to switch streams.
     */
    private boolean livingState = false;//直播
    /**
     * When non-empty, getUrlByFormat only returns an entry whose format equals this value. When
     * empty, it falls back to the flv, rtmp, m3u8 preference of getUrlByResolution.
     */
    private String videoFormat = "";
    /**
     * Selects the one-minute duration for the next startCountdown. It is cleared when a run
     * finishes and set again by resetTime.
     */
    private boolean isFirstCount = true;
    private CustomCountDownTimer limitTimer;
    private FragmentManager fragmentManager;
    private MatchLiveLoginDialog loginDialog;
    /**
     * Created with the Looper of the thread that constructs the manager, so the first getInstance
     * call must happen on a thread that has one.
     */
    private Handler handler = new Handler();

    public interface OnResolutionChangeListener {
        void changeResolution(ResolutionInfo resolutionInfo);
    }

    public static VideoPlayManager getInstance() {
        if (instance == null) {
            synchronized (VideoPlayManager.class) {
                if (instance == null) {
                    instance = new VideoPlayManager();
                }
            }
        }
        return instance;
    }

    public VideoPlayManager() {
        // Ticks once per second. The five-minute value here is only the initial duration, because
        // startCountdown and resetTime overwrite it before a run.
        limitTimer = new CustomCountDownTimer(TIME_LIMIT_TOTAL, 1000) {
            @Override
            protected void onFinish() {
                super.onFinish();
                // From here on every run lasts five minutes, and the duration is reset even for
                // logged-in users before the early return below.
                isFirstCount = false;
                if (limitTimer != null)
                    limitTimer.setMillsInFuture(TIME_LIMIT_TOTAL);
                if (LoginManager.isLogin())
                    return;
                // Uses the application context, and the prompt appears only while livingState is
                // true. A showing floating window also switches to its own login prompt.
                showDialog(AppContext.getAppContext());
                if (FloatWindowManager.getInstance().isFloatShowing()) {
                    FloatWindowManager.getInstance().changeLoginPrompt();
                }
            }
        };
    }

    /**
     * Stores the view and fragment manager, builds both observers and subscribes them. clear
     * unsubscribes only the observers held in the fields, which are the ones from the latest call.
     */
    public void init(FragmentManager fragmentManager, DKVideoView dkVideoView, boolean isVideo) {
        this.fragmentManager = fragmentManager;
        this.dkVideoView = dkVideoView;
        this.isAnchorLive = isVideo;
        // Acts only when the login screen reports true. It closes the prompt, then either stops
        // the countdown for a logged-in user or restarts it after a delay. When isVideo is set,
        // changeByLogin then picks the stream for the new state.
        loginFinishObserver = finish -> {
            if (!finish) return;
            if (loginDialog != null) {
                loginDialog.dismissAllowingStateLoss();
            }
            if (LoginManager.isLogin()) {
                if (limitTimer != null && (limitTimer.isTicking() || limitTimer.isStarted())) {
                    limitTimer.cancel();
                }
            } else if (!FloatWindowManager.getInstance().isFloatShowing() && !limitTimer.isTicking() && !limitTimer.isStarted() && handler != null) {
                handler.postDelayed(() -> {
                    //延迟后登录页未在启动中才开始倒计时
                    if (!FloatWindowManager.getInstance().isLoginActivityLaunching()) {
                        startCountdown();
                    }
                }, 110);
            }
            // Inside the lambda this name is the parameter passed to init, captured at that time,
            // not the current field. isVideo is captured the same way.
            if (dkVideoView == null) return;
            if (isVideo) {
                changeByLogin();
            }

        };
        // On logout, restarts the countdown only while the floating window shows. startCountdown
        // still returns early if the prompt is visible or the user is logged in.
        logoutObserver = logoutEvent -> {
            if (logoutEvent == null) return;
            if (FloatWindowManager.getInstance().isFloatShowing()) {
                //登出之后，如果悬浮窗显示，还是需要开始倒计时
                startCountdown();
            }
        };
        bindEventBus();
    }

    private Observer<Boolean> loginFinishObserver;
    private Observer<LogoutEvent> logoutObserver;

    public void setOnResolutionChangeListener(OnResolutionChangeListener listener) {
        this.resolutionChangeListener = listener;
    }

    public void setLivingState(boolean action) {
        livingState = action;
    }

    public void setVideoFormat(String format) {
        videoFormat = format;
    }

    /**
     * Cancels any run and arms the one-minute duration but does not start it. startCountdown
     * begins the run.
     */
    public void resetTime() {
        isFirstCount = true;
        if (limitTimer != null) {
            limitTimer.cancel();
            limitTimer.setMillsInFuture(TIME_LIMIT_FIRST);
        }
    }

    /**
     * Does nothing while logged in or while the prompt is showing. Otherwise it restarts from the
     * full chosen duration, discarding progress of a run in flight.
     */
    public void startCountdown() {
        if (LoginManager.isLogin()) return;
        if (loginDialog != null && loginDialog.isShowing()) return;
        if (isFirstCount) {
            limitTimer.setMillsInFuture(TIME_LIMIT_FIRST);
        } else {
            limitTimer.setMillsInFuture(TIME_LIMIT_TOTAL);
        }
        if (limitTimer != null) {
            limitTimer.cancel();
            limitTimer.start();
        }
    }

    /**
     * True once the timer has been cancelled or has run out.
     */
    public boolean isLimitTimerStop() {
        return limitTimer != null && (limitTimer.isCanceled() || limitTimer.isFinished());
    }

    /**
     * Replaces the shared list with entries parsed from the map. A null map leaves the list empty.
     */
    public void setResolutionList(Map<String, String> resolutionAddr) {
        if (resolutionList != null) {
            resolutionList.clear();
            if (resolutionAddr != null) {
                resolutionList.addAll(parseResolutionUrl(resolutionAddr));
            }
        }
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void checkToCloseDialog() {
        if (loginDialog != null && LoginManager.isLogin()) {
            loginDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * The prompt is created once and reused. Dismissing it restarts the countdown and, for anchor
     * video, re-picks the stream. Any exception thrown while showing is printed and swallowed.
     */
    private void showDialog(Context context) {
        if (loginDialog == null) {
            loginDialog = new MatchLiveLoginDialog();
            // The context captured here is the one from the first call, and later clicks reuse it.
            loginDialog.setOnLoginClickListener(() -> {
                if (limitTimer != null) limitTimer.cancel();
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(context);
            });
            loginDialog.setOnDialogDismissListener(() -> {
                startCountdown();
                if (isAnchorLive) changeByLogin();
            });
        }
        try {
            if (!loginDialog.isShowing() && livingState) {
                loginDialog.showDialog(fragmentManager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * After a delay, picks the hd entry when logged in and the ld entry otherwise. It skips when
     * not live, when a floating window shows or when the login screen is launching. A missing
     * entry yields null, which changeResolution ignores.
     */
    private void changeByLogin() {
        handler.postDelayed(() -> {
            if (!livingState || FloatWindowManager.getInstance().isFloatShowing() || FloatWindowManager.getInstance().isLoginActivityLaunching())
                return;
            if (LoginManager.isLogin()) {
                changeResolution(getUrlByFormat(resolutionList, "hd"));
            } else {
                changeResolution(getUrlByFormat(resolutionList, "ld"));
            }
        }, 110);
    }

    /**
     * Restarts playback only if the player already has a non-empty URL that differs from the new
     * one. In that case it returns true and notifies the listener. Example: with x.flv playing,
     * passing x.flv returns false and leaves the player alone.
     */
    public boolean changeResolution(ResolutionInfo newInfo) {
        if (dkVideoView != null && newInfo != null) {
            String curUrl = dkVideoView.getmUrl();
            String newUrl = newInfo.getUrl();
            if (!TextUtils.isEmpty(curUrl) && !curUrl.equals(newUrl)) {
                dkVideoView.release();
                dkVideoView.setUrl(newUrl);
                dkVideoView.start();
                if (resolutionChangeListener != null) {
                    resolutionChangeListener.changeResolution(newInfo);
                }
                return true;
            }
        }

        return false;
    }

    private void checkNetSpeed(Context context) {
        long nowTotalRxBytes = getTotalRxBytes(context);
        long nowTimeStamp = System.currentTimeMillis();
        // Received kilobytes per second since the previous call, from the difference times 1000
        // over elapsed milliseconds. For example, 500 KB over 2000 ms gives 250.
        long speed = ((nowTotalRxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp));//毫秒转换
        long speed2 = ((nowTotalRxBytes - lastTotalRxBytes) * 1000 % (nowTimeStamp - lastTimeStamp));//毫秒转换
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = nowTotalRxBytes;
    }

    private long getTotalRxBytes(Context context) {
        if (context == null) return 0;
        // Returns 0 when per-uid counting is unsupported. Otherwise it returns the device-wide
        // received bytes divided by 1024, in kilobytes.
        return TrafficStats.getUidRxBytes(context.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes() / 1024);
    }

    /**
     * Unlike getUrlByResolution, this returns the stored entry as is, so an m3u8 URL without a
     * scheme gets no prefix.
     */
    private ResolutionInfo getUrlByFormat(List<ResolutionInfo> list, String resolutionType) {
        if (list == null || TextUtils.isEmpty(resolutionType)) return null;
        if (TextUtils.isEmpty(videoFormat)) {
            return getUrlByResolution(list, resolutionType);
        } else {
            for (ResolutionInfo it : list) {
                if (resolutionType.equals(it.getResolutionType())) {
                    if (videoFormat.equals(it.getVideoFormat())) {
                        return it;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns a new ResolutionInfo for the type, preferring flv, then rtmp, then m3u8, and skips
     * entries without a URL. If several entries share a format, the last one wins. Example: an sd
     * list with only rtmp and m3u8 yields the rtmp URL.
     */
    public ResolutionInfo getUrlByResolution(List<ResolutionInfo> list, String resolutionType) {
        if (list == null || TextUtils.isEmpty(resolutionType)) return null;
        String flvUrl = "", rtmpUrl = "", hlsUrl = "";
        for (ResolutionInfo it : list) {
            if (resolutionType.equals(it.getResolutionType())) {
                if (TextUtils.isEmpty(it.getUrl())) continue;
                if ("flv".equals(it.getVideoFormat())) {
                    flvUrl = it.getUrl();
                } else if ("rtmp".equals(it.getVideoFormat())) {
                    rtmpUrl = it.getUrl();
                } else if ("m3u8".equals(it.getVideoFormat())) {
                    hlsUrl = judgeEnvSplitUrl(it.getUrl());
                }
            }
        }
        if (!TextUtils.isEmpty(flvUrl)) {
            return new ResolutionInfo(resolutionType, "flv", flvUrl);
        } else if (!TextUtils.isEmpty(rtmpUrl)) {
            return new ResolutionInfo(resolutionType, "rtmp", rtmpUrl);
        } else if (!TextUtils.isEmpty(hlsUrl)) {
            return new ResolutionInfo(resolutionType, "m3u8", hlsUrl);
        }
        return null;
    }

    private String judgeEnvSplitUrl(String url) {
        if (!url.startsWith(BaseCommonConstant.Net_Protocol_Http) && !url.startsWith(BaseCommonConstant.Net_Protocol_Https)) {
            if (DebugUtils.isReleaseModel()) {
                url = "https:" + url;
            } else {
                url = "http:" + url;
            }
        }
        return url;
    }

    /**
     * 格式：
     * <p>
     * "resolutionAddr",
     * {
     * "m3u8_sd",
     * "http://media.example/cdn/stream-hls/x.m3u8",
     * "rtmp_sd",
     * "rtmp://media.example/cdn/stream",
     * "flv_sd",
     * "http://media.example/cdn/stream-rtmp/x.flv"
     * }
     */
    public List<ResolutionInfo> parseResolutionUrl(Map<String, String> resolutionAddr) {
        // Splits each key at underscores into format and type: flv_sd gives format flv, type sd
        // and sort 2. A key without an underscore yields an entry holding only the URL. The final
        // order comes from ResolutionInfo's own comparison.
        List<ResolutionInfo> list = new ArrayList<>();
        if (resolutionAddr == null) return list;
        for (Map.Entry<String, String> entry : resolutionAddr.entrySet()) {
            ResolutionInfo resolutionInfo = new ResolutionInfo();
            resolutionInfo.setUrl(entry.getValue());
            String[] split = entry.getKey().split("_");
            if (split.length > 1) {
                String type = split[1];
                resolutionInfo.setResolutionType(type);
                resolutionInfo.setSort(getResolutionSort(type));
                resolutionInfo.setVideoFormat(split[0]);
            }
            list.add(resolutionInfo);
        }
        Collections.sort(list);
        return list;
    }

    public String getResolutionName(String resolutionType) {
        String name;
        if (TextUtils.isEmpty(resolutionType)) return "";
        // The default branch sits mid-switch but applies only when no case matches, so hd and any
        // unknown type get the high label.
        switch (resolutionType) {
            case "ud"://蓝光
                name = BaseCommonConstant.Video_Quality_LanGuang;
                break;
            default:
                name = BaseCommonConstant.Video_Quality_High;
                break;
            case "sd"://标清
                name = BaseCommonConstant.Video_Quality_Middle;
                break;
            case "ld"://普清
                name = BaseCommonConstant.Video_Quality_Normal;
                break;
            case "ori"://原画
                name = BaseCommonConstant.Video_Quality_Origin;
                break;
        }
        return name;
    }

    private int getResolutionSort(String resolutionType) {
        // An empty type returns 0 and so ranks with ud, while unknown types share hd's value.
        if (TextUtils.isEmpty(resolutionType)) return 0;
        switch (resolutionType) {
            case "ud"://蓝光 0
                return 0;
            case "sd"://标清 2
                return 2;
            case "ld"://普清 3
                return 3;
            case "ori"://原画 4
                return 4;
            case "hd"://高清 1
            default:
                return 1;
        }
    }

    /**
     * The view and fragment manager stay referenced after this, so the shared instance keeps them
     * until init or setFragmentManager replaces them.
     */
    public void clear() {
        if (limitTimer != null) {
            limitTimer.cancel();
        }
        if (loginFinishObserver != null) {
            LiveEventBus.get("KEY_LOGIN_ACTIVITY_FINISH", Boolean.class).removeObserver(loginFinishObserver);
            LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).removeObserver(logoutObserver);
        }
    }

    /**
     * observeForever ignores lifecycle, so both observers stay active until clear removes them.
     */
    private void bindEventBus() {
        LiveEventBus.get("KEY_LOGIN_ACTIVITY_FINISH", Boolean.class).observeForever(loginFinishObserver);
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observeForever(logoutObserver);
    }
}
