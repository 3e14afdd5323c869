/*
 * Runs a live-room screen. It asks the view model for the room's details by anchor id, copies the
 * reply into the shared LiveRoomParams, picks a play URL, builds a danmaku video view with a set
 * of player control components, and then adds the match, animation and tab fragments that read
 * those params. Most traffic between components goes over LiveEventBus channels whose keys end in
 * this room's uuId, so each room instance hears only its own events. Playback moves between this
 * screen and a floating picture-in-picture window: onPause hands the video view to PIPManager
 * under the key vid, and onResume or a launch with from == 100 takes it back. A counter from the
 * view model's timer drives online-time reports and online-count refreshes. A handler runnable
 * reports received bytes when a stored switch enables it.
 */
package com.dq17.ballworld.main.liveroom.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.util.ToastUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dq17.ballworld.main.liveroom.fragment.LiveAboutVideoFragment;
import com.dq17.ballworld.main.liveroom.fragment.LiveChatFragment;
import com.dq17.ballworld.main.liveroom.fragment.LiveMatchDetailFragment;
import com.dq17.ballworld.main.liveroom.fragment.LivePrivateChatFragment;
import com.dq17.ballworld.main.liveroom.vm.PCLiveVM;
import com.dq17.ballworld.main.manager.LiveBetManager;
import com.dq17.ballworld.main.ui.fragment.AnchorInfoNewFragment;
import com.dq17.ballworld.main.ui.fragment.AnchorRankFragment;
import com.dq17.ballworld.main.widget.AnchorAdView;
import com.dq17.ballworld.main.widget.LiveFollowLayout;
import com.dq17.ballworld.main.widget.TextViewVertical;
import com.dueeeke.videocontroller.AnchorVideoController;
import com.dueeeke.videocontroller.LivePIPController;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.anchor.AnchorBackView;
import com.dueeeke.videocontroller.component.anchor.AnchorCompleteView;
import com.dueeeke.videocontroller.component.anchor.AnchorDanmuSettingView;
import com.dueeeke.videocontroller.component.anchor.AnchorLiveControlView;
import com.dueeeke.videocontroller.component.anchor.AnchorTitleView;
import com.dueeeke.videocontroller.component.anchor.ResolutionOptionsView;
import com.dueeeke.videocontroller.component.anchor.ResolutionPromptView;
import com.dueeeke.videocontroller.component.anchor.WatermarkView;
import com.dueeeke.videocontroller.component.match.MatchErrorView;
import com.dueeeke.videocontroller.component.match.MatchGestureView;
import com.dueeeke.videocontroller.component.match.MatchPrepareView;
import com.dueeeke.videoplayer.videoview.DanmukuVideoView;
import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalmebex.sncomponent.loglib.Logan;
import com.tencent.superplayer.SuperPlayerView;
import com.yb.ballworld.base.ScreenUtils;
import com.yb.ballworld.base.manager.PCLiveAnimationFragment;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.live.ChatMsgBody;
import com.yb.ballworld.baselib.data.live.data.entity.LiveAd;
import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.yb.ballworld.baselib.utils.AndroidBug5497Workaround;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.cast.engine.DeviceListDialog;
import com.yb.ballworld.cast.engine.DlnaManager;
import com.yb.ballworld.common.api.DomainCacheManager;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.data.bean.FollowState;
import com.yb.ballworld.common.data.bean.LiveVideo;
import com.yb.ballworld.common.data.bean.RangeL;
import com.yb.ballworld.common.dialog.InputTextMsgDialog;
import com.yb.ballworld.common.dialog.PromptDialog;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.AttentionLiveManager;
import com.yb.ballworld.common.manager.BaseLiveVideoManager;
import com.yb.ballworld.common.manager.LiveLoginLimitManager;
import com.yb.ballworld.common.manager.LiveNetSpeedManager;
import com.yb.ballworld.common.manager.LiveVideoManager;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.manager.VirtualLiveVideoManager;
import com.yb.ballworld.common.manager.levitation.FloatWindowManager;
import com.yb.ballworld.common.manager.levitation.LivePIPView;
import com.yb.ballworld.common.manager.levitation.PIPManager;
import com.yb.ballworld.common.manager.levitation.suspension.SuspensionWindow;
import com.yb.ballworld.common.sharesdk.ShareSdkParamBean;
import com.yb.ballworld.common.sharesdk.ShareSdkUtils;
import com.yb.ballworld.common.thirdparty.umeng.UmengUtil;
import com.yb.ballworld.common.utils.ButtonUtils;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.NavigationUtils;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.webview.LiveWebview;
import com.yb.ballworld.common.widget.dialog.ChoiceDialog;
import com.yb.ballworld.config.anchor.AnchorDetailConfig;
import com.yb.ballworld.config.api.CommonApi;
import com.yb.ballworld.information.data.MaterialParams;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.launcher.entity.LiveRoomParams;
import com.yb.ballworld.main.R;
import com.yb.ballworld.routerApi.IReportProvider;
import com.yb.ballworld.utils.ActiveStatusManager;
import com.yb.ballworld.utils.TraficcUtil;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cybergarage.upnp.Device;

@Route(path = "/E_LIVE/LIVE_ROOM_ACTIVITY")
public class PCLiveActivity extends BaseLiveActivity {
    /**
     * The view model behind this screen; every network request and every LiveData result observed
     * in bindEvent goes through it.
     */
    private PCLiveVM mPresenter;
    private IReportProvider reportProvider;
    private ShareSdkParamBean mShareSdkParamBean;
    /**
     * Set from canPlay when details load and from the room's live-status event. It gates danmaku
     * display and the floating window, and liveProvider returns it.
     */
    private boolean isLiving;
    /**
     * Key under which PIPManager stores the video view: the anchor id followed by the room record
     * id as strings, e.g. "123" + "456" gives "123456".
     */
    private String vid;
    /**
     * Set by the kick-out event just before finish(), which keeps enableFloatWindow false so a
     * kicked user does not get a floating player.
     */
    private boolean isKickout;
    /**
     * Set in onPause once the video view has been handed to PIPManager; destroyComponent then
     * skips releasing it, so the floating window keeps playing.
     */
    boolean isShowPIP;

    /**
     * True when the room detail's isHide is "1". The stream then starts muted, is covered by a web
     * view showing animationUrl, and gets only the back control component.
     */
    private boolean isForbidden;
    private AnchorBackView backView;
    private String animationUrl;

    protected AttentionLiveManager attentionManager;

    @Override
    public void initVM() {
        // initView reads the screen width stored below, so liveRoomParams must already exist when
        // it runs.
        mPresenter = getViewModel(PCLiveVM.class);
        // The provider is held through a WeakReference, so this map entry does not by itself keep
        // the anonymous provider, and with it this activity, reachable.
        providerMap.put(uuId, new WeakReference<ILiveProvider>(liveProvider));
        liveRoomParams = new LiveRoomParams();
        liveRoomParams.setAnchorId(params.getAnchorId());
        liveRoomParams.setLiveUUID(uuId);
        liveRoomParams.setRandomUserId(mPresenter.getRandomId());
        liveRoomParams.setScreenWidth(ScreenUtils.getScreenWidth(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_details;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Posts true for landscape and false for any other orientation, on a channel scoped to
        // this room's uuId.
        LiveEventBus.get("KEY_LIVE_DETAIL_ORIENTATION_CHANGED_" + uuId, Boolean.class)
                .post(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    protected void initView() {
        // Creates the helper managers before any view lookup; the speed and definition listeners
        // passed here are fields initialised with the activity.
        inputDialog = new InputTextMsgDialog(this);
        attentionManager = new AttentionLiveManager(mContext, getSupportFragmentManager(), this);
        liveLoginManager = new LiveLoginLimitManager(this, getSupportFragmentManager());
        liveLoginManager.setDefinitionChangeListener(definitionChangeListener);
        netSpeedManager = new LiveNetSpeedManager();
        netSpeedManager.setSpeedEvent(speedEvent);
        DlnaManager.getInstance().addOnConnectListener(onConnectListener);
        videoLayoutParent = (ViewGroup) findViewById(R.id.ll_live_video_container);
        ivLeftImage = findViewById(R.id.ivLeftImage);
        placeholder = findViewById(R.id.placeholder);
        liveImage = findViewById(R.id.liveImage);
        slidingTabLayout = findViewById(R.id.slidingTabLayout);
        layoutFollow = findViewById(R.id.layout_follow_view);
        viewPager = findViewById(R.id.viewPager);
        statusView = findViewById(R.id.statusView);
        // Creates titleView, liveControlView and the other player components; the riskFlag check
        // at the end of this method and every listener set in bindEvent call methods on them, so
        // this must come first.
        initVideoController();
        videoContainer = (FrameLayout) findView(R.id.fl_live_video_container);
        layoutBetTitle = (LinearLayout) findView(R.id.layout_bet_title);
        layoutBet = (FrameLayout) findView(R.id.layout_live_bet);
        ViewGroup.LayoutParams stL = statusView.getLayoutParams();
        // Makes the spacer view exactly as tall as the status bar.
        stL.height = getStatusHeight();
        statusView.setLayoutParams(stL);
        // 计算视频播放器宽高
        int videoHeight = (int) (liveRoomParams.getScreenWidth() * 9 / 16F);
        // The player area keeps a 16:9 ratio of the screen width, e.g. 1080 px wide gives 1080 * 9
        // / 16 = 607.5, cast down to 607 px. The value is stored in liveRoomParams for the
        // fragments as well.
        liveRoomParams.setVideoHeight(videoHeight);
        ViewGroup.LayoutParams svLp = videoLayoutParent.getLayoutParams();
        svLp.height = videoHeight;
        videoLayoutParent.setLayoutParams(svLp);
        textViewVertical = findViewById(R.id.textViewVertical);
        tvAnchorId = findViewById(R.id.tv_anchor_id);
        // riskFlag defaults to true when nothing is stored; only an explicit false shows the share
        // button. The same flag gates the private-chat and related-video tabs in initTab.
        if (!SpUtil.getBoolean("riskFlag", true)) {
            titleView.setShareHide(View.VISIBLE);
        } else {
            titleView.setShareHide(View.GONE);
        }
    }

    /**
     * Sets the anchor id label from stb and, while the player is visible, formats the hot count.
     * Example: "25678" is over 10000, so 25678 / 10000 rounded half-up to two places gives 2.57
     * and the label shows "2.57万". Exactly "10000" is not over the limit and is shown as is. A
     * non-numeric count throws inside BigDecimal; the exception is caught and the label keeps its
     * old text.
     */
    public void updateText(LiveDetailEntityV4 entityV4){
        if (tvAnchorId != null && liveRoomParams != null) {
            tvAnchorId.setText("主播ID:" + liveRoomParams.getStb());
        }
        if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
            if (liveControlView != null) {
                try {
                    String hotCount = entityV4.getHotCount();
                    if (TextUtils.isEmpty(hotCount)) {
                        hotCount = "0";
                    }
                    BigDecimal decimal = new BigDecimal(hotCount);
                    if (decimal.intValue() > 10000) {
                        // 大于1W 对值除以1W浮点数保留两位，四舍五入
                        BigDecimal bigDecimal = decimal.divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_UP);
                        liveControlView.getFollowCountView().setText(bigDecimal.floatValue() + "万");
                    } else {
                        liveControlView.getFollowCountView().setText("" + (entityV4.getHotCount() != null ? entityV4.getHotCount() : "0"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void bindEvent() {
        // On success the details go to handlerSuccess. On failure the error page shows the server
        // message and any picture-in-picture window is closed.
        mPresenter.liveData.observe(this, result -> {
            if (result.isSuccessed()) {
                hidePageLoading();
                handlerSuccess(result.getData());
            } else {
                hidePageLoading();
                showPageError(result.getErrorMsg());
                PIPManager.getInstance().dismiss();
            }
        });
        // Retry simply re-runs initData, which shows the loader and requests the details again.
        setPageErrorRetryListener(v -> initData());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                String title = "";
                if (titles != null && titles.size() > position) {
                    title = titles.get(position);
                }
                // An out-of-range position posts an empty title instead of throwing.
                LiveEventBus.get("KEY_LIVE_TAB_CHANGE_EVENT" + uuId, String.class).post(DefaultV.stringV(title));
            }
        });
        // Danmaku arrive on this room's channel. They are drawn only while the room is live and
        // the message has content.
        LiveEventBus.get("event_danma" + uuId, ChatMsgBody.class).observe(this, body -> {
            if (isLiving && body != null && !TextUtils.isEmpty(body.getContent())) {
                String content;
                // Link messages have "**" stripped out; all other messages have "&nbsp;" stripped
                // out.
                if ("1".equals(body.getIsLink())) {
                    content = DefaultV.stringV(body.getContent());
                    if (content.contains("**")) {
                        content = content.replace("**", "");
                    }
                } else {
                    content = body.getContent();
                    if (content.contains("&nbsp;")) {
                        content = content.replaceAll("&nbsp;", "");
                    }
                }
                // Type 0 is plain text danmaku with an optional colour; type 11 is a bubble
                // danmaku drawn from three images. Other types are ignored here.
                if (body.getMsgType() == 0) {
                    String contentColor = body.getContentColor();
                    // 32343a 这颜色不可见
                    boolean unVisibleColor = !TextUtils.isEmpty(contentColor) && (
                            "#32343a".equalsIgnoreCase(contentColor)
                                    || "#ff32343a".equalsIgnoreCase(contentColor));
                    // -1 is the int value of opaque white (0xFFFFFFFF). It stays when the colour
                    // is missing, is the invisible #32343a shade, or fails to parse.
                    int color = -1;
                    if (!TextUtils.isEmpty(contentColor) && !unVisibleColor) {
                        try {
                            color = Color.parseColor(contentColor);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
                        videoView.addDanmu(content,color);
                    }
                } else if (body.getMsgType() == 11) {
                    String bubbleContent = content;
                    // The view model builds the three bubble bitmaps from the left, centre and
                    // right URLs and calls back later. The callback drops the result if the
                    // activity is finishing or if it did not get exactly three images.
                    mPresenter.createBubbleDanmuBitmap(body.getLeftUrl(), body.getCenterUrl(), body.getRightUrl(),list -> {
                        if (isFinishing()) {
                            return;
                        }
                        if (list != null && list.size() == 3) {
                            if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
                                videoView.addBubbleDanma(bubbleContent, list.get(0), list.get(1), list.get(2));
                            }
                        }
                    });
                }
            }
        });
        ivLeftImage.setOnClickListener(v -> {
            onBackPressed();
        });
        // The more button needs a login and a share bean. The share bean is set only when the room
        // is live, so offline rooms end at the network toast.
        titleView.getMoreView().setOnClickListener(view -> {
            if (LoginManager.isLogin()) {
                if (mShareSdkParamBean != null) {
                    ShareSdkUtils.showTopicDetailShare(this, mShareSdkParamBean, new ShareSdkUtils.OnClickReportListener() {
                        @Override
                        public void toReport(int type) {
                            // Report type 7 from the share sheet opens the report flow for the
                            // anchor's user id with category 4.
                            if (type == 7) {
                                if (reportProvider != null) {
                                    reportProvider.show(liveRoomParams.getAnchorUserId(), 4);
                                }
                            }
                        }
                    });
                    // The report provider is looked up through ARouter only once, right after the
                    // first share sheet is shown; the report callback checks it for null.
                    if (reportProvider == null) {
                        reportProvider = (IReportProvider) ARouter.getInstance()
                                .build("/INFORMATION/ireport_provider").navigation();
                        if (reportProvider != null) {
                            reportProvider.init(this);
                        }
                    }
                } else {
                    showToastMsgShort("网络异常,请稍后再试！");
                }
            } else {
                NavigationUtils.toLogin(this);
            }
        });
        backView.setOnBackClickListener(v -> onBackPressed());
        titleView.getFollowView().setOnClickListener(v -> {
            if (!LoginManager.isLogin()) {
                NavigationUtils.toLogin(this);
            } else {
                // Tapping follow in one's own room does nothing.
                if (PCLiveVM.isSelf(liveRoomParams.getAnchorUserId())) {

                } else {
                    // The button's selected state mirrors the follow state set by
                    // onFollowStateChanged, so selected means unfollow and unselected means
                    // follow.
                    if (v.isSelected()) {
                        mPresenter.unFollow(liveRoomParams.getAnchorUserId());
                    } else {
                        mPresenter.follow(liveRoomParams.getAnchorUserId());
                    }
                }
            }
        });
        titleView.getShareSreenView().setOnClickListener(new View.OnClickListener() {
            private long lastTime;

            @Override
            public void onClick(View v) {
                // Clicks less than 800 ms apart are dropped. lastTime moves only on accepted
                // clicks, e.g. clicks at 1000 and 1500 ms ignore the second one, while a third
                // click at 1900 ms is accepted.
                if (System.currentTimeMillis() - lastTime < 800) {
                    return;
                }
                lastTime = System.currentTimeMillis();
                stopFullScreen();
                // Selected means a DLNA device is casting this room, so the click asks for
                // confirmation before stopping; otherwise it offers the device list for the
                // current stream URL.
                if (titleView.getShareSreenView().isSelected()) {
                    final ChoiceDialog dialog = new ChoiceDialog(PCLiveActivity.this, "关闭投屏?");
                    dialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
                        @Override
                        public void cancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void sure() {
                            dialog.dismiss();
                            DlnaManager.getInstance().stopPlay();
                        }
                    });
                    dialog.show();
                } else {
                    if (videoView != null) {
                        String s = videoView.getmUrl();
                        showDeviceListDialog(s);
                    }
                }
            }
        });
        if (inputDialog != null) {
            inputDialog.setOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    // Text typed in the input dialog is posted to a global bus key instead of
                    // being sent from here.
                    LiveEventBus.get("KEY_LogoKEY_SEND_ANCHOR_MSG-utEvent", String.class).post(msg);
                }
            });
        }
        liveControlView.setOnEmojiBtListener(v -> {
            try {
                if (inputDialog != null) {
                    // The dialog is dismissed first so that show() reapplies the requested mode:
                    // false for the emoji panel, true for the keyboard.
                    if(inputDialog.isShowing()){
                        inputDialog.dismiss();
                    }
                    inputDialog.show(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        liveControlView.setOnKeyboardListner(v -> {
            try {
                if (inputDialog != null) {
                    if(inputDialog.isShowing()){
                        inputDialog.dismiss();
                    }
                    inputDialog.show(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        liveControlView.setOnScreenOrientationListener(new AnchorLiveControlView.ScreenOrientationChangeListener() {
            @Override
            public void onChange(boolean shouldLandscape) {
                screenChange(shouldLandscape);
            }
        });
        // The online count is forwarded only while the player is visible; failed results are
        // ignored.
        mPresenter.onlineCountData.observe(this, onlineCountStringLiveDataResult -> {
            try {
                if (onlineCountStringLiveDataResult != null && onlineCountStringLiveDataResult.isSuccessed()) {
                    if (videoView != null && videoView.getVisibility() == View.VISIBLE && liveControlView != null) {
                        LiveEventBus.get("KEY_Live_OnLine_CountEvent", String.class).post(onlineCountStringLiveDataResult.getData());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // This result arrives after getVideoPlayUrl for robot rooms. An empty URL is not added,
        // but playback still starts from the manager's default URL with the Referer header.
        mPresenter.playUrlData.observe(this, result -> {
            if (result == null) {
                return;
            }
            if (liveVideoManager != null) {
                String playUrl = result.getData();
                if (!TextUtils.isEmpty(playUrl)) {
                    liveVideoManager.addUrl(playUrl);
                }
                Map<String, String> headers = new HashMap<>();
                headers.put("Referer", DomainCacheManager.getInstance().getVideoPlayUrl());
                String url = liveVideoManager.getDefaultPlayUrl();
                startPlay(url, headers);
            }
        });
        // A false status tears playback down: it shows the back image, tells the login limiter,
        // stops the timer and speed monitoring, leaves full screen, turns off rotation, and
        // releases the player. A true status only updates isLiving.
        LiveEventBus.get("KEY__LIVE_STATUS__" + uuId, Boolean.class).observe(this, isLiving -> {
            try {
                this.isLiving = isLiving;
                if (!isLiving) {
                    ivLeftImage.setVisibility(View.VISIBLE);
                    liveLoginManager.onLiveStateChange(this.isLiving);
                    mPresenter.stopTimer();
                    if (netSpeedManager != null) {
                        netSpeedManager.stop();
                        netSpeedManager.setSpeedEvent(null);
                    }
                    if (videoView != null) {
                        stopFullScreen();
                        if (standardVideoController != null) {
                            standardVideoController.setEnableOrientation(false);
                        }
                        videoView.pause();
                        videoView.release();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        LiveEventBus.get("KEY_LIVE_MODIFY_TITLE__" + uuId, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String title) {
                if (titleView != null) {
                    // Empty titles are ignored so the current title stays.
                    if (!TextUtils.isEmpty(title)) {
                        titleView.setTitle(title);
                    }
                }
            }
        });
        LiveEventBus.get("KEY_LIVE_KICKKOUT_ROOM__" + uuId, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                showToastMsgShort("您已被踢出房间");
                // The flag is set before finish() so that onPause, which follows, does not move
                // the player into a floating window.
                isKickout = true;
                finish();
            }
        });
        resolutionOptionsView.setOnDefinitionClickListener(new ResolutionOptionsView.OnDefinitionClickListener() {
            @Override
            public boolean onChangeDefinition(String definition) {
                // Logged-out users get a toast and false. Logged-in users go through the shared
                // definition listener with from = 1, which marks a user pick.
                if (!LoginManager.isLogin()) {
                    ToastUtils.showToast("请登录后设置分辨率");
                } else {
                    if (definitionChangeListener != null) {
                        return definitionChangeListener.onChange(definition, 1);
                    }
                }
                return false;
            }
        });
        mPresenter.timerData.observe(this, new Observer<LiveDataResult<Long>>() {
            @Override
            public void onChanged(final LiveDataResult<Long> dataResult) {
                // Example: time 30 sends only the online-time report with 30 * 1000 = 30000; time
                // 60 also refreshes the online count; time 0 passes both checks as well. The count
                // refresh also needs the player to be visible.
                Long time = dataResult.getData();
                Logan.i("0xLiveTimer", "time=" + time);
                if (time % 30 == 0) {
                    Logan.i("0xLiveTimer","执行每30秒上报");
                    mPresenter.getOnlineTime(params.getAnchorId(), time * 1000);
                }
                if (time % 60 == 0) {
                    if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
                        mPresenter.getOnlineCount(liveRoomParams.getRoomId());
                    }
                }
            }
        });
        LiveEventBus.get("KEY_LIVE_EXIT_FULL_SCREEN_x" + uuId, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                stopFullScreen();
            }
        });
        // After a login anywhere, this screen refreshes wealth and the follow state, and tells the
        // login limiter that the user is now logged in.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                mPresenter.refreshWealth();
                mPresenter.getFollowState(params.getAnchorId());
                if (liveLoginManager != null) {
                    liveLoginManager.onLoginStateChange(true);
                }
            }
        });
        // Only a true follow state is broadcast; a false result changes nothing here.
        mPresenter.followStateData.observe(this, result -> {
            if (result.isSuccessed()) {
                Boolean isFollow = result.getData();
                if (isFollow) {
                    FollowState.postFollowChangeEvent(true, liveRoomParams.getAnchorUserId());
                }
            }
        });
        // A successful follow stops the attention-prompt timer. Both follow and unfollow results
        // are broadcast, and the broadcast reaches the listener registered below.
        mPresenter.followResultData.observe(this, result -> {
            if (result.isSuccessed()) {
                Boolean isFollow = result.getData();
                if (isFollow) {
                    showToastMsgLong("关注成功");
                } else {
                    showToastMsgLong("已取消");
                }
                if (isFollow) {
                    attentionManager.closeTime();
                }
                FollowState.postFollowChangeEvent(isFollow, liveRoomParams.getAnchorUserId());
            } else {
                showToastMsgLong(result.getErrorMsg());
            }
        });
        // Follow changes from any source arrive here. They are applied only when they concern this
        // room's anchor.
        FollowState.registerFollowChangeEvent(this, followState -> {
            if (followState != null) {
                String userId = followState.getUserId();
                if (liveRoomParams.getAnchorUserId().equals(userId)) {
                    onFollowStateChanged(followState.isFollow(), followState.getUserId());
                }
            }
        });
        attentionManager.setShowListener(new AttentionLiveManager.OnDialogShowType() {
            @Override
            public void currentType(boolean visible) {
                LiveEventBus.get("KEY_ATTENTION_DIALOG_SHOW", Boolean.class).post(visible);
            }
        });
        // Following from the attention dialog closes the dialog first and then uses the same path
        // as the follow layout.
        attentionManager.addAttentionListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attentionManager.onDismiss();
                followAction();
            }
        });
        layoutFollow.setOnClickListener(v -> {
            // Repeated taps are filtered by ButtonUtils, keyed by the view id.
            if (ButtonUtils.isFastDoubleClick(v.getId())) return;
            followAction();
        });
        LiveEventBus.get("KEY_LIVE_AD_STATE_CHANGED_X" + uuId, Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        // Any change in ad state re-requests the ad for this anchor; the result is
                        // applied by the adData observer below.
                        mPresenter.getLiveAd(liveRoomParams.getAnchorId());
                    }
                });
        mPresenter.adData.observe(this, new Observer<LiveDataResult<LiveAd>>() {
            @Override
            public void onChanged(LiveDataResult<LiveAd> result) {
                if (result.isSuccessed() && adView != null) {
                    adView.setAd(result.getData());
                }
            }
        });
        LiveEventBus.get("KEY_LIVE_RE_ONLINE_X" + uuId, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Relaunches the live screen for the same anchor with REORDER_TO_FRONT, which
                // brings an existing instance forward instead of stacking a new one.
                LiveParams params = new LiveParams();
                params.setAnchorId(PCLiveActivity.this.params.getAnchorId());
                params.setFlag(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                LiveLauncher.toLiveActivity(PCLiveActivity.this,params);
            }
        });
        LiveEventBus.get("KEY_LIVE_RECONTION_ONLINE_X" + uuId, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A reconnect event restarts playback through the error component's replay.
                errorView.replay();
            }
        });
        LiveEventBus.get("key_cast_connect_state", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (PCLiveActivity.this.titleView != null) {
                    if (titleView.getShareSreenView() != null) {
                        // The cast button follows the global cast connection state.
                        titleView.getShareSreenView().setSelected(aBoolean);
                    }
                }
            }
        });
    }

    /**
     * Runs only from handlerSuccess, after liveRoomParams has been filled. The match panel needs
     * the config switch and a match id that is neither empty nor "0"; the animation panel is
     * always added.
     */
    private void initFragments() {
        if (AnchorDetailConfig.isShowScoreDataBtn()) {
            String matchId = liveRoomParams.getMatchId();
            if (!TextUtils.isEmpty(matchId) && !"0".equals(matchId)) {
                addFragment(LiveMatchDetailFragment.newInstance(liveRoomParams),R.id.layout_live_match, LiveMatchDetailFragment.class.getName());
            }
        }
        addFragment(PCLiveAnimationFragment.newInstance(liveRoomParams),R.id.layout_live_animation, PCLiveAnimationFragment.class.getName());
        initTab();
    }

    private void initTab() {
        // Both lists are cleared so a repeated successful load rebuilds the tabs rather than
        // appending to them.
        titles.clear();
        fragments.clear();
        AndroidBug5497Workaround.assistActivity(this);
        if(AnchorDetailConfig.isShowChatFragment()){
            titles.add("聊天");
            fragments.add(LiveChatFragment.newInstance(liveRoomParams));
        }
        if (!SpUtil.getBoolean("riskFlag", true)) {
            if (AnchorDetailConfig.isShowLivePrivateChat()) {
                titles.add("私聊");
                fragments.add(LivePrivateChatFragment.newInstance());
            }
        }
        // The anchor and ranking tabs are always present, so there are at least two tabs; chat,
        // private chat, material and related videos depend on config and riskFlag.
        titles.add("主播");
        fragments.add(AnchorInfoNewFragment.newInstance(liveRoomParams.getAnchorUserId(), params.getAnchorId()));
        titles.add("排行榜");
        fragments.add(AnchorRankFragment.newInstance(liveRoomParams));
        if (AnchorDetailConfig.isShowMaterial()) {
            titles.add("有料");
            MaterialParams materialParams = new MaterialParams();
            materialParams.setMatchId(liveRoomParams.getMatchId());
            materialParams.setAnchorUserId(liveRoomParams.getAnchorUserId());
            materialParams.setType(1);
            // The material page is created through ARouter with type 1 and this room's match and
            // anchor ids.
            fragments.add((BaseFragment) ARouter.getInstance().build("/MATERIAL/MaterialMatchFragment")
                    .withSerializable("params", materialParams)
                    .navigation());
        }
        if (!SpUtil.getBoolean("riskFlag", true)) {
            titles.add("相关视频");
            fragments.add(LiveAboutVideoFragment.newInstance(liveRoomParams));
        }
        CommonFragmentStateAdapter commonFragmentStateAdapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(commonFragmentStateAdapter);
        // Keeps every page alive: with 4 tabs the limit is 3, so no tab is destroyed when it is
        // swiped away.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        slidingTabLayout.setViewPager(viewPager, titles);
        slidingTabLayout.setTabLayoutGravity(Gravity.CENTER);
        // Opens the tab named in the launch params; selectTab leaves the first tab when the name
        // is missing or unknown.
        selectTab(this.params.getTabName());
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void initData() {
        showPageLoading();
        // Wealth is refreshed only for logged-in users; the details reply is handled by the
        // liveData observer.
        mPresenter.getLiveInfo(params.getAnchorId());
        if (LoginManager.isLogin()) {
            mPresenter.refreshWealth();
        }
    }

    /**
     * Created anew on each successful details load in handlerSuccess.
     */
    private LiveBetManager liveBetManager;

    private void handlerSuccess(LiveDetailEntityV4 enter) {
        // The entity's fields are copied into liveRoomParams before any fragment or the bet
        // manager is created, because they all read these params.
        detailEntityV4 = enter;
        recordList = enter.getNoPlayRecommendList();
        liveRoomParams.setChatId(enter.getChatId());
        liveRoomParams.setRoomId(enter.getRoomId());
        liveRoomParams.setRoomRecordId("" + enter.getRoomRecordId());
        liveRoomParams.setRoomNotice(enter.getRoomDesc());
        liveRoomParams.setMatchId(enter.getMatchId());
        liveRoomParams.setShowImType(enter.getShowImType());
        liveRoomParams.setTitle(enter.getLiveTitle());
        liveRoomParams.setTest(enter.isTest());
        liveRoomParams.setStb(enter.getStb());
        LiveDetailEntityV4.AnchorDetailBean anchorDetail = enter.getAnchorDetail();
        if (anchorDetail != null) {
            liveRoomParams.setAnchorUserId(anchorDetail.getUserId());
            liveRoomParams.setAnchorLevelUrl(anchorDetail.getLevelImg());
            liveRoomParams.setAnchorHeadUrl(anchorDetail.getHeadImageUrl());
            liveRoomParams.setAnchorName(anchorDetail.getNickname());
        }

        // Falls back to the room id in the anchor detail when the top level has none.
        if (TextUtils.isEmpty(liveRoomParams.getRoomId())) {
            liveRoomParams.setRoomId(anchorDetail.getRoomId());
        }
        //设置是否关注状态
        int anchorFansType = StringParser.toInt(anchorDetail.getFansType());
        // Only a fans type of 1 counts as followed.
        boolean isFollow = anchorFansType == 1;
        // 粉丝数
        long fans = StringParser.toLong(anchorDetail.getFans());
        layoutFollow.setLastFollowState(isFollow);
        layoutFollow.setFansCount(fans);

        onFollowStateChanged(isFollow, liveRoomParams.getAnchorUserId());

        // The attention prompt timer runs only for logged-in viewers who do not follow the anchor
        // and are not watching their own room.
        if (!isFollow) {
            if (LoginManager.isLogin() && !PCLiveVM.isSelf(liveRoomParams.getAnchorUserId())) {
                attentionManager.setAnchorData(liveRoomParams.getAnchorName(),
                        liveRoomParams.getAnchorHeadUrl(), liveRoomParams.getAnchorLevelUrl());
                attentionManager.addFromType(params.getFrom());
                attentionManager.startTime();
            }
        }
        isLiving = enter.canPlay();
        // vid must be set before parseUrl, because startPlay uses it to find a video view held by
        // PIPManager.
        vid = liveRoomParams.getAnchorId() + liveRoomParams.getRoomRecordId();
        if (isLiving) {
            parseUrl(enter);
            titleView.setTitle(enter.getLiveTitle());
            loadImage(liveRoomParams.getAnchorHeadUrl(), DisplayUtil.dip2px(36), DisplayUtil.dip2px(36), titleView.getIvAnchor());
            titleView.getAnchorNameView().setText(liveRoomParams.getAnchorName());
            // A null count or the literal text "null" shows "0"; updateText reformats the label at
            // the end of this method.
            liveControlView.getFollowCountView().setText(enter.getHotCount() != null && !enter.getHotCount().equals("null") ? enter.getHotCount() : "0");
            ivLeftImage.setVisibility(View.GONE);
            liveImage.setVisibility(View.GONE);
            mPresenter.startTimer();
            mPresenter.getLiveAd(liveRoomParams.getAnchorId());
            mShareSdkParamBean = mPresenter.getShareBean(enter, liveRoomParams);
        } else {
            // An offline room closes any floating player but still builds its fragments and bet
            // area.
            PIPManager.getInstance().dismiss();
        }
        initFragments();
        liveBetManager = new LiveBetManager();
        liveBetManager.init(this, mPresenter, liveRoomParams, layoutBetTitle, layoutBet);
        updateText(enter);
        initBandwidthReport();
    }

    private void parseUrl(LiveDetailEntityV4 enter) {
        // Empty animation URLs fall back to a bundled asset page, so the mask web view always has
        // a page to load.
        isForbidden = "1".equals(enter.getIsHide()); // 是否是违规
        animationUrl = enter.getAnimUrl();
        if(TextUtils.isEmpty(animationUrl)){
            animationUrl = "file:///android_asset/empty_page.html";
        }
        String playUrl = enter.getPlayAddr();
        // Robot rooms use the virtual manager. When hasHighVideo is "2" and a video id exists, the
        // URL is fetched first and playback starts in the playUrlData observer; otherwise the
        // default URL plays at once with the Referer header.
        if ("1".equals(enter.getAnchorDetail().getIsRobot())) {
            liveVideoManager = new VirtualLiveVideoManager();
            liveVideoManager.initUrl(playUrl);
            String vid = enter.getVid();
            if ("2".equals(enter.getHasHighVideo()) && !TextUtils.isEmpty(vid)) {
                mPresenter.getVideoPlayUrl(vid);
            } else {
                Map<String, String> headers = new HashMap<>();
                headers.put("Referer", DomainCacheManager.getInstance().getVideoPlayUrl());
                String url = liveVideoManager.getDefaultPlayUrl();
                startPlay(url, headers);
            }
        } else {
            liveVideoManager = new LiveVideoManager();
            liveVideoManager.initUrl(playUrl);
            // 未登录判断去高清，没有高清去 原画质
            String defPlayUrl = null;
            // Logged-out viewers start on "高清" and fall back to "原画质" if it is missing; logged-in
            // viewers start on "原画质". These streams play without headers.
            if (!LoginManager.isLogin()) {
                defPlayUrl = liveVideoManager.getPlayUrl("高清"); // 高清
                if (TextUtils.isEmpty(defPlayUrl)) {
                    defPlayUrl = liveVideoManager.getPlayUrl("原画质"); // 原画质
                }
            } else {
                defPlayUrl = liveVideoManager.getPlayUrl("原画质"); // 原画质
            }
            startPlay(defPlayUrl, null);
        }
    }

    /**
     * Starts or resumes playback. With from == 100 and a view held by PIPManager under vid, that
     * running view is reused and its player states are copied into this screen's controller. In
     * every other case a fresh view is built.
     */
    private void startPlay(String url, Map<String, String> headers) {
        url = DefaultV.stringV(url);
        // Rotation is enabled once playback starts and turned off again when the stream ends.
        standardVideoController.setEnableOrientation(true);
        if (params.getFrom() == 100) {
            if (PIPManager.getInstance().isShowing() && PIPManager.getInstance().getVideoView(vid) != null) {
                PIPManager.getInstance().dismiss(false);
                videoView = (DanmukuVideoView) PIPManager.getInstance().getVideoView(vid);
                // 设置为静音
                if (isForbidden) {
                    videoView.setMute(true);
                } else {
                    videoView.setMute(false);
                }
                addVideoController(videoView);
                // The reused view keeps playing, so the controller is told its current states
                // instead of restarting it.
                standardVideoController.setPlayerState(videoView.getCurrentPlayerState());
                standardVideoController.setPlayState(videoView.getCurrentPlayState());
                addView(videoContainer, videoView);
            } else {
                PIPManager.getInstance().dismiss();
                // The view is built on the application context, which lets onPause hand it to
                // PIPManager without it holding this activity.
                videoView = new DanmukuVideoView(AppContext.getAppContext());
                videoView.setDefinitionName(liveVideoManager.getDefinition(url));
                videoView.setUrl(url, headers);
                addVideoController(videoView);
                // The mask is added before the view is attached and started, and mute is applied
                // after start().
                if (isForbidden) {
                    LiveWebview webView = new LiveWebview(AppContext.getAppContext());
                    webView.setBackgroundColor(Color.BLACK);
                    webView.loadUrl(animationUrl);
                    videoView.addMask(webView);
                }
                addView(videoContainer, videoView);
                videoView.start();
                if (isForbidden) {
                    videoView.setMute(true);
                }
            }
        } else {
            PIPManager.getInstance().dismiss();
            videoView = new DanmukuVideoView(AppContext.getAppContext());
            videoView.setDefinitionName(liveVideoManager.getDefinition(url));
            videoView.setUrl(url, headers);
            addVideoController(videoView);
            if (isForbidden) {
                LiveWebview webView = new LiveWebview(AppContext.getAppContext());
                webView.setBackgroundColor(Color.BLACK);
                webView.loadUrl(animationUrl);
                videoView.addMask(webView);
            }
            addView(videoContainer, videoView);
            videoView.start();
            if (isForbidden) {
                videoView.setMute(true);
            }
        }
        // Full screen opens automatically only when the launch params ask for it on the from ==
        // 100 path.
        if (params.getFrom() == 100 && params.isOpenFullScreen()) {
            startFullScreen();
        }
        if (resolutionOptionsView != null && liveLoginManager != null) {
            if (videoView != null) {
                resolutionOptionsView.setResolutionList(liveVideoManager.getDefinitionNameList());
                String currDef = videoView.getDefinitionName();
                resolutionOptionsView.setCurrentDefinition(currDef);
            }
        }
        if (netSpeedManager != null && videoView != null && !isForbidden) {
            netSpeedManager.start();
        }

        if (titleView != null && titleView.getShareSreenView() != null) {
            // Streams that need headers, as robot rooms do, hide the cast button. Nothing in this
            // method shows it again.
            if (headers != null && !headers.isEmpty()) {
                titleView.getShareSreenView().setVisibility(View.GONE);
            }
            // The cast button is selected only when a DLNA device is connected and tagged with
            // this room's id.
            boolean selected = DlnaManager.getInstance().isConnect()
                    && DlnaManager.getInstance().isSameTagId(liveRoomParams.getRoomId());
            titleView.getShareSreenView().setSelected(selected);
        }
        if (!LoginManager.isLogin()) {
            if (liveLoginManager != null) {
                // Logged-out viewers get the login limiter's timer every time playback starts.
                liveLoginManager.startTimer();
            }
        }
    }

    @Override
    public void onBackPressed() {
        long currentMilis = System.currentTimeMillis();
        // Back presses within 600 ms after onStartTime are ignored. Example: with onStartTime at
        // 10000, a press at 10400 is dropped and one at 10700 is handled.
        if (currentMilis > onStartTime && currentMilis - onStartTime < 600) {
            return;
        }
        if (videoView != null && videoView.isFullScreen()) {
            stopFullScreen();
        } else {
            // When the floating-window prompt has never been shown and permission is missing, this
            // back press only shows the prompt and marks it shown when dismissed; the next back
            // press leaves the screen.
            if (!SpUtil.getBoolean("SP_LIVE_FLOAT_WINDOW_PROMPT") &&
                    !FloatWindowManager.getInstance().checkPermission(this)) {
                PromptDialog promptDialog = new PromptDialog()
                        .setTitle("开启悬浮窗权限可使用\n小屏播放功能")
                        .setConfirmText("去设置")
                        .setCancelText("我知道了")
                        .setConfirmClickListener(() -> FloatWindowManager.getInstance().applyPermission(getContext()));
                promptDialog.setOnDismissListener(() -> SpUtil.put("SP_LIVE_FLOAT_WINDOW_PROMPT", true));
                promptDialog.showDialog(getSupportFragmentManager());
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (liveLoginManager != null) {
            liveLoginManager.cancel();
        }
        // Removing every callback also stops the bandwidth report loop.
        mHandler.removeCallbacksAndMessages(null);
        try {
            // Cleanup runs inside try so that an exception there does not skip the DLNA teardown
            // after it.
            destroyComponent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        DlnaManager.getInstance().onDestroy();
    }

    private void destroyComponent() {
        // Sends the page event with the room's match id and 0.
        UmengUtil.pageEvent(mContext, liveRoomParams.getMatchId(), 0, "live");
        mPresenter.stopTimer();
        if (liveLoginManager != null) {
            liveLoginManager.onDestroy();
        }
        if (netSpeedManager != null) {
            netSpeedManager.stop();
            netSpeedManager.setSpeedEvent(null);
        }
        if (inputDialog != null) {
            inputDialog.dismiss();
        }
        // A view handed to the floating window is not released, so it keeps playing there.
        if (videoView != null && !isShowPIP) {
            videoView.release();
        }
        if (liveBetManager != null) {
            liveBetManager.clear();
        }
        if (standardVideoController != null) {
            // The controller is nulled after reset; startFullScreen, stopFullScreen and onPause
            // check it for null.
            standardVideoController.reset();
            standardVideoController = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back with a visible player releases it and reattaches a view to this screen's
        // controller. If the floating window is showing, its view is taken back under vid;
        // otherwise the existing view is reattached. Playback then restarts.
        if (ViewUtils.INSTANCE.isVisible(videoView)) {
            videoView.release();
            if (PIPManager.getInstance().isShowing()) {
                PIPManager.getInstance().dismiss(false);
                videoView = (DanmukuVideoView) PIPManager.getInstance().getVideoView(vid);
                videoView.setVideoController(standardVideoController);
                addView(videoContainer, videoView);
            } else {
                if (videoView != null) {
                    videoView.setVideoController(standardVideoController);
                    addView(videoContainer, videoView);
                }
            }
            videoView.start();
        }
        if (!LoginManager.isLogin()) {
            if (liveLoginManager != null) {
                liveLoginManager.startTimer();
            }
        }
        // Marks the app as showing a live room while this screen is resumed; onPause clears the
        // mark.
        ActiveStatusManager.INSTANCE.setLiving(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActiveStatusManager.INSTANCE.setLiving(false);
        // Leaves full screen first. The player is paused only when it cannot float or is still
        // full screen.
        if (ViewUtils.INSTANCE.isVisible(videoView)) {
            if (standardVideoController != null && videoView != null && videoView.isFullScreen()) {
                standardVideoController.toggleFullScreen(this);
            }
            if (videoView != null && (!enableFloatWindow() || videoView.isFullScreen())) {
                videoView.pause();
            }
        }
        // When a floating window is allowed, the view gets a new controller with rotation off, and
        // a component that knows the anchor id. Its danmaku are cleared, it is shown by PIPManager
        // under vid, and isShowPIP tells destroyComponent not to release it.
        if (enableFloatWindow() && videoView != null && !videoView.isFullScreen()) {
            LivePIPController controller = new LivePIPController(AppUtils.getApplication());
            controller.disableOrientation();
            LivePIPView pipView = new LivePIPView(AppUtils.getApplication());
            pipView.setAnchorId(params.getAnchorId());
            controller.addControlComponent(pipView);
            videoView.setVideoController(controller);
            videoView.clearDanmuOnScreen();
            PIPManager.getInstance().show(vid, videoView);
            isShowPIP = true;
        }
    }

    private void showDeviceListDialog(String videoUrl) {
        // An empty stream URL shows a toast instead of opening the device list.
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtils.showToast(R.string.main_not_get_video_url);
            return;
        }
        DeviceListDialog dialog = new DeviceListDialog();
        dialog.setVideoUrl(videoUrl,liveRoomParams.getRoomId()).showDialog(getSupportFragmentManager());
    }

    /**
     * Registered with DlnaManager in initView. Connection state 2 selects the cast button; every
     * other state deselects it.
     */
    private DlnaManager.OnConnectListener onConnectListener = new DlnaManager.OnConnectListener() {
        @Override
        public void onConnect(Device service, int state) {
            if (titleView != null && titleView.getShareSreenView() != null) {
                titleView.getShareSreenView().setSelected(state == 2);
            }
        }
    };

    /**
     * Only leaving full screen does something: it closes an open input dialog. Entering full
     * screen changes nothing here.
     */
    private void screenChange(boolean shouldOpenFullScreen) {
        if (!shouldOpenFullScreen) {
            if (inputDialog != null && inputDialog.isShowing()) {
                inputDialog.dismiss();
            }
        }
    }

    private boolean enableFloatWindow() {
        // The floating window needs a live room, an instance not flagged isCloneSelf, no kick-out,
        // and float-window availability from FloatWindowManager.
        return isLiving &&  !isCloneSelf && !isKickout && FloatWindowManager.getInstance().isFloatWindowAvailable(getBaseContext());
    }

    /**
     * Shows feedback for a definition change. from 0 shows nothing. from 1 is a user pick: a
     * switch shows the prompt, and a failed "自动" pick closes the options list. from 2 is an
     * automatic switch and shows the prompt only on success.
     */
    private void onChanged(boolean changeResult, String definition, int from) {
        switch (from) {
            case 0:
                break;
            case 1:
                if (changeResult) {
                    if (resolutionPromptView != null){
                        resolutionPromptView.show(definition);
                    }
                } else if ("自动".equals(definition)) {
                    if (resolutionOptionsView != null){
                        resolutionOptionsView.showResolutionOptions(false);
                    }
                }
                break;
            case 2:
                if (changeResult) {
                    if (resolutionPromptView != null){
                        resolutionPromptView.show(definition);
                    }
                }
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Tells this room's other components, with an empty payload, that the screen is closing,
        // and stops speed monitoring.
        LiveEventBus.get("KEY_LIVE_ACTIVITY_FINISH__" + uuId, String.class).post("");
        if (netSpeedManager != null) {
            netSpeedManager.stop();
            netSpeedManager.setSpeedEvent(null);
        }
    }

    private void startFullScreen() {
        try {
            // Toggles only when not already full screen, so repeated calls are harmless.
            if (standardVideoController != null && videoView != null && !videoView.isFullScreen()) {
                standardVideoController.toggleFullScreen(PCLiveActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopFullScreen() {
        try {
            // Toggles only when in full screen, so it can be called in any state.
            if (standardVideoController != null && videoView != null && videoView.isFullScreen()) {
                standardVideoController.toggleFullScreen(PCLiveActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Any fragment already stored under the tag is removed in its own transaction before the new
     * one is added, so repeated loads do not stack panels. commitAllowingStateLoss avoids the
     * exception a plain commit throws after state has been saved.
     */
    private void addFragment(Fragment fragment, int containerViewId, String tag) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragmentByTag = fragmentManager.findFragmentByTag(tag);
            if (fragmentByTag != null) {
                FragmentTransaction removeFT = fragmentManager.beginTransaction();
                removeFT.remove(fragmentByTag);
                removeFT.commitAllowingStateLoss();
            }
            FragmentTransaction addFT = fragmentManager.beginTransaction();
            addFT.add(containerViewId, fragment, tag);
            addFT.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void followAction() {
        // Checks for stored user info rather than isLogin. This action only follows and never
        // unfollows; one's own room is a no-op.
        if (LoginManager.getUserInfo() != null) {
            if (PCLiveVM.isSelf(liveRoomParams.getAnchorUserId())) {
            } else {
                mPresenter.follow(liveRoomParams.getAnchorUserId());
            }
        } else {
            LiveDetailsHelper.toLogin(this);
        }
    }

    protected void loadImage(String url, int width, int height, ImageView imageView) {
        // Loads a circle-cropped avatar at the given size, with the default avatar shown while
        // loading and on error.
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.drawable.ic_user_default)
                .error(R.drawable.ic_user_default).override(width, height);
        ImgLoadUtil.loadWrap(mContext, url, imageView, R.drawable.ic_user_default, options);
    }

    /**
     * 关注状态改变
     *
     * @param isFollowed
     */
    private void onFollowStateChanged(boolean isFollowed, String anchorUserId) {
        //左上角区域UI变化
        layoutFollow.setFollow(isFollowed, PCLiveVM.isSelf(anchorUserId));

        //右上角区域UI的变化
        if (titleView != null) {
            // The title bar's follow click reads this selected state to choose between follow and
            // unfollow.
            if (titleView.getFollowView() != null) {
                titleView.getFollowView().setSelected(isFollowed);
            }
        }
    }

    private void selectTab(String name) {
        // Names that are empty or not among the built tabs leave the current page unchanged.
        if (titles != null && !TextUtils.isEmpty(name)) {
            if (titles.contains(name)) {
                int index = titles.indexOf(name);
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
            }
        }
    }

    private MatchGestureView matchGestureView;

    /**
     * Every component is created once here and reused each time addVideoController attaches them
     * to a new view. Rotation stays off until startPlay enables it, and position changes are
     * disabled on the controller.
     */
    private void initVideoController() {
        standardVideoController = new AnchorVideoController(this);
        standardVideoController.setEnableOrientation(false);
        standardVideoController.setAdaptCutout(true);
        standardVideoController.setCanChangePosition(false);
        prepareView = new MatchPrepareView(this);
        errorView = new MatchErrorView(this);
        liveControlView = new AnchorLiveControlView(this);
        titleView = new AnchorTitleView(this).setFlag(SpUtil.getBoolean("riskFlag", true));
        backView = new AnchorBackView(this);
        completeView = new AnchorCompleteView(this);
        matchGestureView = new MatchGestureView(this);
        settingView = new AnchorDanmuSettingView(this);
        resolutionOptionsView = new ResolutionOptionsView(this);
        resolutionPromptView = new ResolutionPromptView(this);
        watermarkView = new WatermarkView(this);
        adView = new AnchorAdView(this);
        // The resolution button opens the options list; a pick then goes through the definition
        // listener with from = 1.
        liveControlView.getResolutionFl().setOnClickListener(view -> {
            resolutionOptionsView.showResolutionOptions(true);
        });
    }

    private void addVideoController(SuperPlayerView superPlayerView) {
        if (superPlayerView != null) {
            // Forbidden rooms get only the back component, so the other controls never appear over
            // the mask.
            if (isForbidden) {
                standardVideoController.addControlComponent(backView);
            } else {
                standardVideoController.addControlComponent(
                        backView,
                        prepareView,
                        errorView,
                        liveControlView,
                        titleView,
                        completeView,
                        matchGestureView,
                        settingView,
                        resolutionOptionsView,
                        resolutionPromptView,
                        adView,
                        watermarkView
                );
            }
            superPlayerView.setVideoController(standardVideoController);
            superPlayerView.setOnStateChangeListener(new SuperPlayerView.OnStateChangeListener() {
                @Override
                public void onPlayerStateChanged(int newPlayerState) {
                    // 11: 全屏状态
                    if (11 == newPlayerState) {
                        // Leaving state 11 shows the suspension window again; any other state
                        // change shows it as well.
                        SuspensionWindow.getInstance().hide(PCLiveActivity.this);
                    } else {
                        SuspensionWindow.getInstance().show(PCLiveActivity.this);
                    }

                }

                @Override
                public void onPlayStateChanged(int playState) {
                }
            });
        }
    }

    private void addView(ViewGroup parent, View child) {
        // A view can have only one parent, and ViewGroup.addView throws IllegalStateException
        // otherwise, so the child is first removed from where it is attached.
        if (parent != null && child != null) {
            ViewParent v = child.getParent();
            if (v != null) {
                if (v instanceof ViewGroup) {
                    ((ViewGroup) v).removeView(child);
                }
            }
            parent.addView(child);
        }
    }

    /**
     * Called by the speed manager with the measured speed. In auto mode it switches streams (from
     * = 2) only when the auto URL differs from the playing one. In a fixed definition it warns
     * when the speed is below the definition's lower bound, e.g. range.x 500 against a speed of
     * 300.
     */
    private LiveNetSpeedManager.SpeedEvent speedEvent = new LiveNetSpeedManager.SpeedEvent() {
        @Override
        public void onMinute(long currentSpeed) {
            if (liveVideoManager == null || videoView == null) {
                return;
            }
            liveVideoManager.setCurrentSpeed(currentSpeed);
            String currentDefinition = DefaultV.stringV(videoView.getDefinitionName());
            Logan.i("0xAuto/change", "currentDefinition=" + currentDefinition);
            // 如果当前是自动档则
            if ("自动".equals(currentDefinition)) {
                // URL 相等不切换
                if (definitionChangeListener != null) {
                    String newUrl = liveVideoManager.getPlayUrl("自动");
                    if (!TextUtils.isEmpty(newUrl) && !newUrl.equals(videoView.getmUrl())) {
                        definitionChangeListener.onChange("自动", 2);
                    }
                }
            } else {
                RangeL range = LiveVideoManager.getRange(videoView.getDefinitionName());
                if (range != null) {
                    if (range.x > currentSpeed) {
                        showToastMsgLong("您当前网络不佳，建议调整清晰度或选择自动切换");
                    }
                }
            }
        }
    };
    /**
     * Records the chosen name on the view and in the options list even if the stream does not
     * change. It restarts only when the new URL is non-empty and differs from the current one,
     * keeping the old headers. Example: picking the definition already playing returns false, and
     * onChanged then shows nothing unless it was "自动".
     */
    private final LiveVideo.OnDefinitionChangeListener definitionChangeListener = new LiveVideo.OnDefinitionChangeListener() {
        @Override
        public boolean onChange(String definition, int from) {
            definition = DefaultV.stringV(definition);
            boolean changeResult = false;
            if (liveVideoManager != null && !TextUtils.isEmpty(definition) && videoView != null) {
                if (!definition.equals(videoView.getDefinitionName())) {
                    videoView.setDefinitionName(definition);
                    if (resolutionOptionsView != null) {
                        resolutionOptionsView.setCurrentDefinition(definition);// 保存用户选择的分辨率
                    }
                }
                String newUrl = liveVideoManager.getPlayUrl(definition);
                if (!TextUtils.isEmpty(newUrl) && !newUrl.equals(videoView.getmUrl())) {
                    Map<String, String> headers = videoView.getHeaders();
                    videoView.release();
                    videoView.setUrl(newUrl, headers);
                    videoView.start();
                    changeResult = true;
                    Logan.i("0xAuto/change", "defintion=" + DefaultV.stringV(definition) + "url=" + DefaultV.stringV(newUrl) + "/from=" + from);
                }
            }
            onChanged(changeResult, definition, from);
            return changeResult;
        }
    };
    /**
     * Exposes the live flag and the recommended rooms to components that look this screen up in
     * providerMap by uuId.
     */
    private ILiveProvider liveProvider = new ILiveProvider() {

        @Override
        public boolean isLiving() {
            return isLiving;
        }

        @Override
        public List<LiveDetailEntityV4.RecommendAnchorBean> getRecommendLive() {
            return recordList;
        }
    };
    private ImageView liveImage;
    private PlaceholderView placeholder;
    private ImageView ivLeftImage;
    private View statusView;
    private DanmukuVideoView videoView;
    private StandardVideoController standardVideoController;
    private ViewGroup videoLayoutParent;
    private FrameLayout layoutBet;
    private LinearLayout layoutBetTitle;
    private SlidingTabLayout slidingTabLayout;
    private LiveFollowLayout layoutFollow;
    private ViewPager viewPager;
    private FrameLayout videoContainer;

    // 详情
    private LiveDetailEntityV4 detailEntityV4;
    private AnchorTitleView titleView;
    private AnchorLiveControlView liveControlView;
    private InputTextMsgDialog inputDialog;
    private TextViewVertical textViewVertical;
    private TextView tvAnchorId;
    private MatchPrepareView prepareView;
    private MatchErrorView errorView;
    private AnchorCompleteView completeView;
    private AnchorDanmuSettingView settingView;
    private BaseLiveVideoManager liveVideoManager;
    private LiveLoginLimitManager liveLoginManager;
    private AnchorAdView adView;
    private LiveNetSpeedManager netSpeedManager;
    private WatermarkView watermarkView;
    private ResolutionOptionsView resolutionOptionsView;
    private ResolutionPromptView resolutionPromptView;

    /**
     * titles and fragments are parallel lists: the title at index i names the page at index i.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    // 推荐直播列表
    private List<LiveDetailEntityV4.RecommendAnchorBean> recordList;


    /**
     * Built during activity construction on the main thread, so the bandwidth runnable runs on the
     * main looper.
     */
    private Handler mHandler = new Handler();
    private CommonApi commonApi = new CommonApi();


    /**
     * Reschedules itself before reporting, so the loop continues until its callbacks are removed.
     * Each run sends the bytes received since the last run, e.g. 1250000 - 1000000 = 250000, then
     * moves the baseline forward. The interval is read again on every run.
     */
    private Runnable reportRunable = new Runnable() {
        @Override
        public void run() {
            mHandler.postDelayed(this, getBanwidthSwitchIntervals());
            if (detailEntityV4 != null) {
                long curBandwidth = TraficcUtil.getUidRxBytes(PCLiveActivity.this);
                commonApi.postBandWidthReport(0, Integer.valueOf(detailEntityV4.getAnchorId()),
                        StringParser.toInt(detailEntityV4.getMatchId()),
                        String.valueOf(detailEntityV4.getLeagueId()), curBandwidth - lastBandwidth);
                lastBandwidth = curBandwidth;
            }
        }
    };
    private long lastBandwidth;

    private void initBandwidthReport() {
        // Starts only when the stored switch is on and the interval is non-zero; it records the
        // received-byte baseline first. Otherwise any pending report is cancelled.
        if (isBanwidthSwitchOpen() && getBanwidthSwitchIntervals() != 0) {
            lastBandwidth = TraficcUtil.getUidRxBytes(PCLiveActivity.this);
            mHandler.postDelayed(reportRunable, getBanwidthSwitchIntervals());
        } else {
            mHandler.removeCallbacks(reportRunable);
        }
    }

    private boolean isBanwidthSwitchOpen() {
        // A missing value counts as off.
        return SpUtil.getBoolean("flow_config_switch", false);
    }

    private int getBanwidthSwitchIntervals() {
        // A missing value gives 0, which initBandwidthReport treats as disabled.
        return SpUtil.getInt("flow_config_up_Intervals", 0);
    }

    @Override
    protected void processClick(View v) {

    }
}
