/*
 * Shows the detail screen for one esports match and lets the user watch it as a web animation or a
 * video stream inside a collapsing header. getIntentData and initVM fix the match id and live-room
 * parameters. initData asks CommonMatchVM for match info and the vote survey, and the observers in
 * bindVM fill the header, status, tabs and vote bar from the results; a 30-second bus event
 * repeats the fetch while the match is unstarted or live. Starting playback enters a play mode
 * that hides the info block and locks the app bar, and back, the player title's back button or
 * playback end leaves it. onPause can hand the player or web view to a small picture-in-picture
 * window and onResume takes it back, while subclasses supply the tab fragments, match type and
 * which live modes are offered.
 */
package com.yb.ballworld.match.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.dueeeke.videocontroller.LivePIPController;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.match.MatchErrorView;
import com.dueeeke.videocontroller.component.match.MatchGestureView;
import com.dueeeke.videocontroller.component.match.MatchLiveControlView;
import com.dueeeke.videocontroller.component.match.MatchPrepareView;
import com.dueeeke.videocontroller.component.match.MatchTitleView;
import com.dueeeke.videocontroller.component.match.MatchWatermarkView;
import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.dueeeke.videoplayer.player.VideoView;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.base.ScreenUtils;
import com.yb.ballworld.base.manager.PCLiveAnimationFragment;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.data.MatchItem;
import com.yb.ballworld.baselib.data.MatchSurvey;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.cast.engine.DeviceListDialog;
import com.yb.ballworld.cast.engine.DlnaManager;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.data.bean.TwitchBean;
import com.yb.ballworld.common.dialog.CommonTipSingleDialog;
import com.yb.ballworld.common.dialog.PromptDialog;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.manager.VideoPlayManager;
import com.yb.ballworld.common.manager.levitation.FloatWindowManager;
import com.yb.ballworld.common.manager.levitation.FloatWindowManagerMatch;
import com.yb.ballworld.common.manager.levitation.LivePIPViewMatch;
import com.yb.ballworld.common.manager.levitation.PIPManagerMatch;
import com.yb.ballworld.common.manager.levitation.suspension.SuspensionData;
import com.yb.ballworld.common.manager.levitation.suspension.SuspensionManager;
import com.yb.ballworld.common.manager.levitation.suspension.SuspensionWindow;
import com.yb.ballworld.common.utils.ErrorUtil;
import com.yb.ballworld.common.utils.JsonUtil;
import com.yb.ballworld.common.utils.NavigationUtils;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.common.vm.CommonMatchVM;
import com.yb.ballworld.common.webview.MatchWebView;
import com.yb.ballworld.common.widget.bubble.EasyPopup;
import com.yb.ballworld.common.widget.dialog.ChoiceDialog;
import com.yb.ballworld.common.widget.dialog.VideoDialog;
import com.yb.ballworld.common.widget.dialog.VideoTwitchDialog;
import com.yb.ballworld.launcher.entity.LiveRoomParams;
import com.yb.ballworld.launcher.entity.MatchLiveParams;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.base.BaseESportsActivity;
import com.yb.ballworld.match.manager.ESportPushManager;
import com.yb.ballworld.match.model.MatchStatus;
import com.yb.ballworld.match.ui.adapter.CommonVpStateAdapter;
import com.yb.ballworld.match.ui.dialog.ESportMatchRelateActivityDialog;
import com.yb.ballworld.match.vm.MatchListVM;
import com.yb.ballworld.match.widget.MatchExtHeaderLayout;
import com.yb.ballworld.routerApi.IReportProvider;
import com.yb.ballworld.utils.BeanUtil;
import com.yb.ballworld.utils.CustomCountDownTimer;
import com.yb.ballworld.utils.DpUtil;
import com.yb.ballworld.utils.NumUtil;
import com.yb.ballworld.utils.WinUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public abstract class MatchDetailESportsActivity extends BaseESportsActivity{


    /**
     * Main-thread handler for three delayed jobs: the auto-play after a fetch, the check 200 ms
     * after the player's back button, and the 30-second runnable. onDestroy removes only the
     * runnable.
     */
    private final Handler mHandler = new Handler();

    private CommonMatchVM commonMatchVM;
    private MatchListVM matchListVM;
    /**
     * matchId comes from the intent or from params and keys every view-model request. battleId may
     * stay null, which getBattleId turns into an empty string.
     */
    private String matchId, battleId;
    private ImageView leftLogoIv, rightLogoIv, ivBack, shareIv, collectionIv;
    private ImageView leftTitleLogoIv, rightTitleLogoIv;
    private ImageView ivCollectView;
    private FrameLayout matchHeaderFl;
    private FrameLayout matchBattleFl;
    private TextView leftScoreTv, rightScoreTv, leftTitleScoreTv, rightTitleScoreTv, centerBarTv, centerTitleBarTv, leftNameTv, rightNameTv, tvMatchLeagueName, title2Tv, matchStatusTv, timeCountTv;
    private LinearLayout llLiveTypeAnim, llLiveTypeVideo, llMatchLiveTypeContainer;
    private View centerLineView, voteView;
    protected FrameLayout videoContainer;
    private AppBarLayout appBarLayout;
    private MatchExtHeaderLayout matchExtHeaderLayout;
    /**
     * mainMatchInfo is the single instance kept for the screen: the first fetch result becomes it
     * and later results are copied into it. matchInfo is the latest result passed to
     * setCommonData, and it is what isPlaying and the related-match dialog read.
     */
    private MatchInfo matchInfo, mainMatchInfo;
    private ConstraintLayout matchInfoCl;
    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private View leftLineView, rightLineView;
    private MatchWebView matchWebView;
    private PlaceholderView placeholderView;
    private IReportProvider reportProvider;
    protected LiveRoomParams liveRoomParams;
    protected ProgressBar progressBarSupport;
    protected TextView txLeftSupport, txRightSupport;
    /**
     * Set only when the intent carried no matchId. After each successful fetch, bindVM reads its
     * play type (1 video, 2 animation) and starts that playback.
     */
    MatchLiveParams params;

    private int mainPageIndex = 0;       //主框架当前页面
    private int chatPageIndex = 1;       //页面1(聊天)索引值
    private int appbarScrollY = 0;       //AppBar滚动的Y偏移量
    /**
     * chatPageHeight is initChatPageHeight minus appbarScrollY. Because the AppBar offset is zero
     * or negative, collapsing the app bar makes the chat page taller.
     */
    private int chatPageHeight = 0;      //页面1(聊天)初始高度（偏移后）
    private int initChatPageHeight = 0;  //页面1(聊天)初始高度（偏移前）

    /**
     * Filled by the subclass's setFragmentList. The pager only gets an adapter when both lists are
     * non-empty and of equal size, and tabs are recognised by their title text ("聊天" and "数据").
     */
    protected final List<String> titleList = new ArrayList<>();
    protected final List<Fragment> fragmentList = new ArrayList<>();

    /**
     * isShowPIP becomes true once onPause hands the video to the small window; the player title's
     * back handler then skips leaving play mode. mPause makes onResume rebuild playback only after
     * a pause.
     */
    boolean isShowPIP, mPause;
    /**
     * Chosen stream line: 0, 1 and 2 pick push URL 1, 2 and 3 and the matching signal name. -1
     * means no line has been chosen, and getSignalName shows that as the first name.
     */
    protected int mVideoLine = -1;
    protected DKVideoView dkVideoView;
    private StandardVideoController controller;
    private MatchLiveControlView liveControlView;
    private MatchTitleView titleView;
    private ViewGroup menu_bubble;
    private EasyPopup menuPopup;
    private String vid;
    private MatchSurvey matchSurvey;
    private String matchRelateListJson;
    private List<MatchItem> matchItemList;
    /**
     * Current stream URL from the twitch list. It stays empty until initDKPlayer picks a default
     * or the definition dialog sets one, and it is kept afterwards, so reopening the player keeps
     * the user's choice.
     */
    private String twichUrl = "";
    /**
     * Animation URL last loaded; onPause passes it to the small window so it continues the same
     * animation.
     */
    private String hadStartAnimUrl;
    private int randomId;
    /**
     * At most one of these is true, because each start method sets its own flag and clears the
     * other. onPause, onResume and onBackPressed read them to know which view is playing.
     */
    private boolean isStartAnima = false;
    private boolean isStartVideo = false;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView ivReportIcon;
    /**
     * URL last handed to the player. The cast button refuses to open the device list while it is
     * empty.
     */
    private String sharePlayUrl;

    /**
     * Creates an empty MatchInfo when no fetch has succeeded yet, so callers always get a non-null
     * object. Because mainMatchInfo is then set, bindVM copies later results into this same object
     * instead of replacing it.
     */
    protected MatchInfo getMatchInfo(){
        if(mainMatchInfo == null){
            mainMatchInfo = new MatchInfo();
        }
        return mainMatchInfo;
    }
    protected String getBattleId(){
        if(battleId == null){
            battleId = "";
        }
        return battleId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Posted before super.onCreate. Every detail screen observes this key in observeEvent and
        // finishes on it, so a detail screen that is already open and observing closes when a new
        // one launches.
        LiveEventBus.get("MATCH_DETAIL_ACTIVITY_LAUNCH",Boolean.class).post(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getIntentData() {
        // Without an intent, both ids stay null; getBattleId later reads a null battleId as empty.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // A missing or empty matchId extra falls back to the id carried by params.
        matchId = intent.getStringExtra("matchId");
        battleId = intent.getStringExtra("battleId");
        if(TextUtils.isEmpty(matchId)){
            params = (MatchLiveParams) intent.getSerializableExtra("params");
            matchId = params.getMatchId() + "";
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.match_activity_match_detail;
    }

    @Override
    protected void initVM() {
        // Both room ids reuse the match id. The UUID is this instance's hash code, and the random
        // user id stays fixed for the activity's lifetime through getRandomId.
        commonMatchVM = getViewModel(CommonMatchVM.class);
        matchListVM = getViewModel(MatchListVM.class);
        liveRoomParams = new LiveRoomParams();
        liveRoomParams.setAnchorId(matchId + "");
        liveRoomParams.setRoomId(matchId + "");
        liveRoomParams.setLiveUUID(this.hashCode());
        liveRoomParams.setRandomUserId(getRandomId());
        liveRoomParams.setScreenWidth(ScreenUtils.getScreenWidth(this));
    }

    /**
     * Lazily picks a number from 100000 to 999998, since nextInt(899999) gives 0 to 899998, and
     * reuses it afterwards. Zero marks "not chosen yet", and the range never produces it.
     */
    public int getRandomId() {
        if (randomId == 0) {
            randomId = new Random().nextInt(899999) + 100000;
        }
        return randomId;
    }

    /**
     * Binds the vote bar: two percentage labels that also act as vote buttons, the progress bar
     * showing the home share, and the container that play mode hides.
     */
    protected void initVoteView() {
        txLeftSupport = findActivityView(R.id.tx_left_support);
        txRightSupport = findActivityView(R.id.tx_right_support);
        progressBarSupport = findActivityView(R.id.progress_bar_support);
        voteView = findActivityView(R.id.voteView);
    }

    @Override
    protected void initView() {
        initVoteView();

        ImageView ivBg = findView(R.id.iv_match_bg);
        leftLogoIv = findView(R.id.iv_match_left_logo);
        rightLogoIv = findView(R.id.iv_match_right_logo);
        ivBack = findView(R.id.iv_match_back);
        shareIv = findView(R.id.iv_match_share);
        collectionIv = findView(R.id.iv_match_collection);

        leftScoreTv = findView(R.id.tv_match_left_score);
        rightScoreTv = findView(R.id.tv_match_right_score);
        leftNameTv = findView(R.id.tv_match_left_name);
        rightNameTv = findView(R.id.tv_match_right_name);

        tvMatchLeagueName = findView(R.id.tv_match_title1);
        tvMatchLeagueName.setCompoundDrawables(null, null, null, null);
        title2Tv = findView(R.id.tv_match_title2);
        llLiveTypeAnim = findView(R.id.ll_match_anim);
        llLiveTypeVideo = findView(R.id.ll_match_video);
        llMatchLiveTypeContainer = findView(R.id.ll_match_live);
        centerLineView = findView(R.id.view_center_line);
        tabLayout = findView(R.id.stl_match_tab);
        viewPager = findView(R.id.vp_match_view_pager);
        timeCountTv = findView(R.id.tv_match_time_count);
        centerBarTv = findView(R.id.tv_match_center_bar);
        matchStatusTv = findView(R.id.tv_match_status);
        leftLineView = findView(R.id.view_left_line);
        rightLineView = findView(R.id.view_right_line);
        leftTitleLogoIv = findView(R.id.iv_title_left_logo);
        rightTitleLogoIv = findView(R.id.iv_title_right_logo);
        leftTitleScoreTv = findView(R.id.tv_title_left_score);
        rightTitleScoreTv = findView(R.id.tv_title_right_score);
        centerTitleBarTv = findView(R.id.tv_title_center_bar);
        appBarLayout = findView(R.id.app_bar_layout);
        videoContainer = findView(R.id.fl_match_video_container);
        matchWebView = findView(R.id.matchWebView);
        matchInfoCl = findView(R.id.cl_match_info);
        toolbar = findView(R.id.toolbar);
        matchHeaderFl = findView(R.id.fl_match_header);
        placeholderView = findView(R.id.pv_placeholder);
        matchBattleFl = findView(R.id.fl_match_battle);
        collapsingToolbarLayout = findView(R.id.collapsing_toolbar_layout);
        ivReportIcon = findView(R.id.iv_report_icon);

        // The status bar is made transparent with light icons, and content is not fitted to system
        // windows, so the layout below pads for the status bar itself.
        ImmersionBar.with(this).statusBarDarkFont(false).fitsSystemWindows(false).statusBarColor(R.color.transparent).navigationBarColor(R.color.white).navigationBarDarkIcon(true).init();
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        int screenWidth = WinUtil.getScreenWidth(getBaseActivity());
        // Integer division rounds before scaling: a 1080 px wide screen gives 1080 / 16 = 67,
        // times 9 = 603 px, slightly under the exact 607.5 px.
        int videoHeight = screenWidth / 16 * 9;
        CollapsingToolbarLayout.LayoutParams toolbarLp = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
        // The toolbar is pushed below the status bar, and the header grows by the status bar
        // height on top of the 16:9 video area.
        toolbarLp.setMargins(0, statusBarHeight, 0, 0);
        toolbar.setLayoutParams(toolbarLp);
        CollapsingToolbarLayout.LayoutParams headerLp = (CollapsingToolbarLayout.LayoutParams) matchHeaderFl.getLayoutParams();
        headerLp.width = screenWidth;
        headerLp.height = statusBarHeight + videoHeight;
        matchHeaderFl.setLayoutParams(headerLp);


        // The web view and the video container are given one LayoutParams object, so both get
        // exactly the 16:9 size computed above.
        FrameLayout.LayoutParams videoLp = (FrameLayout.LayoutParams) matchWebView.getLayoutParams();
        videoLp.width = screenWidth;
        videoLp.height = videoHeight;
        matchWebView.setLayoutParams(videoLp);
        videoContainer.setLayoutParams(videoLp);

        // The background image follows the subclass's match type; any type other than LOL, CS and
        // KOG falls back to the Dota image.
        switch (getMatchEnum()) {
            case LOL:
                ivBg.setImageResource(R.drawable.match_icon_bg_lol);
                break;
            case CS:
                ivBg.setImageResource(R.drawable.match_icon_bg_cs);
                break;
            case KOG:
                ivBg.setImageResource(R.drawable.match_icon_bg_kog);
                break;
            default:
                ivBg.setImageResource(R.drawable.match_icon_bg_dota);
                break;
        }

        // Measures the chat page once layout is done; addExtView calls this again whenever the
        // battle header is added or removed.
        initChatPageHeight();
    }

    /**
     * Maps the concrete subclass to the type number stored with floating-window entries. A
     * subclass not listed here gets 6, the same as CS.
     */
    private int getSuspensionType() {
        if(this instanceof CsDetailESportsActivity){
            return 6;
        }else if(this instanceof DotaDetailESportsActivity){
            return 7;
        }else if(this instanceof KogDetailESportsActivity){
            return 8;
        }else if(this instanceof LolDetailESportsActivity){
            return 9;
        }
        return 6;
    }

    @Override
    protected void initData() {
        // Match info is requested only when the id is non-empty, but the survey request runs
        // regardless. The error page's retry button calls this method again, which also looks up
        // and re-inits the report provider.
        if (!TextUtils.isEmpty(matchId)) {
            commonMatchVM.getMatchInfo(matchId);
        }
        // The report provider is looked up through ARouter by path and may be null, so the
        // bubble's report action checks it before use.
        reportProvider = (IReportProvider)ARouter.getInstance().build("/INFORMATION/ireport_provider").navigation();
        if(reportProvider != null) {
            reportProvider.init(this);
        }
        commonMatchVM.getMatchSurvey(String.valueOf(matchId));
    }

    /**
     * Toggles this match in the floating-window list. It does nothing when the permission check
     * fails or no info exists. A saved match is removed and the icon reset. Otherwise, with 5 or
     * more entries, a dialog leads to the list page; below that limit an entry is saved and the
     * screen closes. The entry holds the id, host logo, a "host VS away" title, the subclass type
     * and the current time.
     */
    private void addSuspensionData() {
        boolean floatPermissionTip = SuspensionWindow.checkFloatPermissionTip(this);
        if (!floatPermissionTip) {
            return;
        }
        if (mainMatchInfo == null) {
            return;
        }
        //已经有了就把它删除，显示没有收藏的按钮
        boolean contains = SuspensionManager.getInstance().containsKey(String.valueOf(mainMatchInfo.getMatchId()));
        if (contains) {
            SuspensionManager.getInstance().remove(String.valueOf(mainMatchInfo.getMatchId()));
            ivReportIcon.setImageResource(R.drawable.xuanfu_01);
            return;
        }
        if(SuspensionManager.getInstance().getSuspensionCount() >= 5){
            CommonTipSingleDialog deleteDialog = new CommonTipSingleDialog(this, "浮窗已满，清理后继续新增");
            deleteDialog.setListener(new CommonTipSingleDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean data) {
                    SuspensionWindow.getInstance().goSuspensionWindowDetail();
                }

            });
            deleteDialog.show();
            return;
        }

        //生成浮窗数据保存到本地
        SuspensionData suspensionData = new SuspensionData(String.valueOf(mainMatchInfo.getMatchId()),
                mainMatchInfo.getHostLogo(), mainMatchInfo.getHostName() + " VS " + mainMatchInfo.getAwayName(),
                getSuspensionType(), System.currentTimeMillis());
        SuspensionManager.getInstance().save(suspensionData);
        ivReportIcon.setImageResource(R.drawable.xuanfu_02);
        MatchDetailESportsActivity.this.finish();
    }

    @Override
    protected void setListener() {
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        ivBack.setOnClickListener(v -> MatchDetailESportsActivity.this.finish());
        ivReportIcon.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                addSuspensionData();
            }
        });
        llLiveTypeAnim.setOnClickListener(v -> startAnimLive());
        // With more than one NaMi line, the user picks a line in a dialog; with exactly one,
        // whichOneVideoSource supplies the line index. Without NaMi URLs, mVideoLine stays as it
        // was and initDKPlayer takes the bliveUrl or twitch branch.
        llLiveTypeVideo.setOnClickListener(v -> {
            if (mainMatchInfo.isHasNaMiVideoLiveUrl()) {
                if (mainMatchInfo.getVideoSources() > 1) {
                    showVideoDialog();
                } else {
                    mVideoLine = mainMatchInfo.whichOneVideoSource();
                    startVideoLive();
                }
            } else {
                startVideoLive();
            }
        });
        collectionIv.setOnClickListener(view -> {
            showBubble(view);
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                /*
                 记录AppBar偏移距离
                */
                float offset = Math.abs(verticalOffset);
                // Fraction of the collapse: 0 when expanded, 1 when fully collapsed. The header
                // titles fade out as it grows, while the toolbar copies reach only half opacity
                // until full collapse, then jump to 1. For example, an offset of -150 in a 300 px
                // range gives 0.5, so the league name sits at 0.5 and the toolbar logos at 0.25.
                float translationY = offset / appBarLayout.getTotalScrollRange();
                tvMatchLeagueName.setAlpha(1 - translationY);
                title2Tv.setAlpha(1 - translationY);
                if (translationY != 1f) {
                    leftTitleLogoIv.setAlpha(translationY / 2);
                    leftTitleScoreTv.setAlpha(translationY / 2);
                    centerTitleBarTv.setAlpha(translationY / 2);
                    rightTitleLogoIv.setAlpha(translationY / 2);
                    rightTitleScoreTv.setAlpha(translationY / 2);
                } else {
                    leftTitleLogoIv.setAlpha(1);
                    leftTitleScoreTv.setAlpha(1);
                    centerTitleBarTv.setAlpha(1);
                    rightTitleLogoIv.setAlpha(1);
                    rightTitleScoreTv.setAlpha(1);
                }
                // Stored so setViewPagerHeight can stretch the chat page into the space freed by
                // collapsing.
                appbarScrollY = verticalOffset;
                setViewPagerHeight();
            }
        });

        //点击支持主队
        txLeftSupport.setOnClickListener(v -> {
            // Voting needs login and an unstarted match; for started, finished or cancelled
            // matches showMatchToast says why. isVoted, which reads the last survey, blocks a
            // second vote. Team 1 is the home side. On success the survey is fetched again to
            // redraw the percentages.
            if (LoginManager.isLogin()){
                if (mainMatchInfo != null && mainMatchInfo.getStatus() != MatchStatus.UN_START.code){
                    showMatchToast(mainMatchInfo.getStatus());
                    return;
                }
                if (isVoted()){
                    ToastUtils.showToast("你已经投过票啦");
                }else {
                    showDialogLoading("主队投票中...");
                    commonMatchVM.vote(String.valueOf(matchId),1);
                }
            }else {
                NavigationUtils.toLogin(this);
            }
        });
        //点击支持客队
        txRightSupport.setOnClickListener(v -> {
            // Same rules as the home button, but sends team 2 for the away side.
            if (LoginManager.isLogin()) {
                if (mainMatchInfo != null && mainMatchInfo.getStatus() != MatchStatus.UN_START.code) {
                    showMatchToast(mainMatchInfo.getStatus());
                    return;
                }
                if (isVoted()){
                    ToastUtils.showToast("你已经投过票啦");
                }else {
                    showDialogLoading("客队投票中...");
                    commonMatchVM.vote(String.valueOf(matchId),2);
                }
            }else {
                NavigationUtils.toLogin(this);
            }
        });

        // Both header titles open the related-match dialog; popMatchRelateDialog ignores taps
        // while the title is faded.
        tvMatchLeagueName.setOnClickListener(v -> {
            popMatchRelateDialog();
        });
        title2Tv.setOnClickListener(v -> {
            popMatchRelateDialog();
        });

        // The related-match dialog posts its list JSON back on this key when it closes. The stored
        // list is replaced and the title arrow turned back down.
        LiveEventBus.get("KEY_KEY_MATCH_DIALOG_DISMISS", String.class).observe(this, s -> {
            matchRelateListJson = s;
            matchItemList = JsonUtil.jsonToList(matchRelateListJson, MatchItem.class);
            tvMatchLeagueName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_down, 0);
        });
    }

    /**
     * Opens only with a stored, non-empty related list and the league title at full opacity, which
     * means the app bar is fully expanded. The arrow is flipped up before launch; the dismiss
     * event in setListener turns it down again.
     */
    private void popMatchRelateDialog() {
        if (!TextUtils.isEmpty(matchRelateListJson) && tvMatchLeagueName.getAlpha() == 1f) {
            List<MatchItem> list = JsonUtil.jsonToList(matchRelateListJson, MatchItem.class);
            if (list.isEmpty()){
                return;
            }
            tvMatchLeagueName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_up, 0);
            Intent intent = new Intent(this, ESportMatchRelateActivityDialog.class);
            intent.putExtra("matchInfo", matchInfo);
            intent.putExtra("relateMatchList", matchRelateListJson);
            startActivity(intent);
        }
    }

    /**
     * A vote counts only when the survey's isHight flag is 1 and its type names the home side (1)
     * or away side (2). The survey observer uses the same pair to highlight the chosen side.
     */
    private boolean isVoted(){
        return matchSurvey != null && matchSurvey.getIsHight() == 1 && (matchSurvey.getType() == 1 || matchSurvey.getType() == 2) ;
    }
    /**
     * Status codes other than 2, 3 and 4 show no toast.
     */
    private void showMatchToast(int status){
        switch (status){
            default:
                break;
            case 2:
                ToastUtils.showToast("比赛已经开始啦");
                break;
            case 3:
                ToastUtils.showToast("比赛已经结束啦");
                break;
            case 4:
                ToastUtils.showToast("比赛已经取消啦");
                break;
        }
    }

    @Override
    protected void observeEvent() {
        // On each 30-second tick: with no info yet, a plain fetch runs; while the match is
        // unstarted or live, a fetch runs with the second argument true, and bindVM checks
        // isTimeRefresh on its result. Finished and cancelled matches are not refetched.
        LiveEventBus.get("COMMON_TIMER_POST_30", Boolean.class).observe(this, aBoolean -> {
            if (mainMatchInfo == null) {
                commonMatchVM.getMatchInfo(matchId);
            } else {
                if (mainMatchInfo.getStatus() == MatchStatus.UN_START.code || mainMatchInfo.getStatus() == MatchStatus.MATCHING.code) {
                    commonMatchVM.getMatchInfo(matchId, true);
                }
            }
        });
        LiveEventBus.get("MATCH_DETAIL_ACTIVITY_LAUNCH",Boolean.class).observe(this, aBoolean -> {
            MatchDetailESportsActivity.this.finish();
        });
        commonMatchVM.voteLiveData.observe(this, new LiveDataObserver<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                hideDialogLoading();
                // The survey is fetched again rather than updated locally, so the percentages and
                // vote state come from the next survey result.
                commonMatchVM.getMatchSurvey(String.valueOf(matchId));
            }

            @Override
            public void onFailed(int code, String msg) {
                hideDialogLoading();
                showToastMsgShort(msg);
            }
        });
    }

    @Override
    protected void bindVM() {
        commonMatchVM.getMatchInfoResult.observe(this, new LiveDataObserver<MatchInfo>() {
            @Override
            public void onSuccess(MatchInfo matchInfo) {
                // A null result shows the empty page. A failure shows the error page, whose retry
                // button calls initData.
                if (matchInfo == null) {
                    showPageEmpty();
                    return;
                }
                // Copying into the existing object keeps references to mainMatchInfo valid across
                // refreshes, including the one getMatchInfo hands out.
                if (mainMatchInfo == null) {
                    mainMatchInfo = matchInfo;
                } else {
                    BeanUtil.copyProperties(matchInfo, mainMatchInfo);
                }
                //刷新的只更新时间，不刷其他数据
                if (!matchInfo.isTimeRefresh()) {
                    // A full result rebuilds the tabs and fragments. A time-refresh result only
                    // posts MATCH_TIME_REFRESH, so the fragments are not recreated on every
                    // 30-second fetch.
                    initViewPager();
                } else {
                    LiveEventBus.get("MATCH_TIME_REFRESH", Boolean.class).post(true);
                }
                addExtView();
                setCommonData(matchInfo);
                setMatchStatusData(matchInfo);
                // When the screen was opened with params, playback starts 500 ms later in the mode
                // params names. This happens only if params' match id, as a string, equals the
                // fetched one, and any small window is dismissed first.
                if (params != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (params != null && params.getPlayType() == 1 && String.valueOf(params.getMatchId()).equals(mainMatchInfo.getMatchId())) {
                                PIPManagerMatch.getInstance().dismiss();
                                //直播
                                startVideoLive();
                            } else if (params != null && params.getPlayType() == 2 && String.valueOf(params.getMatchId()).equals(mainMatchInfo.getMatchId())) {
                                PIPManagerMatch.getInstance().dismiss();
                                //动画
                                playAnimLive(params.getStartAnimUrl(), params.isIs45());
                            }
                        }
                    }, 500);
                }
                // Runs on every result, so the collect state and the floating icon follow the
                // refreshed follow flag and the saved list.
                initSuspensionView();
            }
            @Override
            public void onFailed(int i, String s) {
                showPageError(s);
            }
        });
        // Add and cancel only flip the local follow flag and the bubble's collect icon, then post
        // MATCH_COLLECTION_ADD_CHANGE with true in both cases. Failures just toast the message.
        commonMatchVM.addCollectionResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String s) {
                ToastUtils.showToast("收藏成功");
                if (mainMatchInfo != null){
                    mainMatchInfo.setHasFollow(1);
                }
                if (ivCollectView != null) {
                    ivCollectView.setSelected(true);
                }
                LiveEventBus.get("MATCH_COLLECTION_ADD_CHANGE",Boolean.class).post(true);
            }

            @Override
            public void onFailed(int i, String s) {
                ToastUtils.showToast(s);
            }
        });
        commonMatchVM.cancelCollectionResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String s) {
                ToastUtils.showToast("取消成功");
                if (mainMatchInfo != null){
                    mainMatchInfo.setHasFollow(0);
                }
                if (ivCollectView != null) {
                    ivCollectView.setSelected(false);
                }
                LiveEventBus.get("MATCH_COLLECTION_ADD_CHANGE",Boolean.class).post(true);
            }

            @Override
            public void onFailed(int i, String s) {
                ToastUtils.showToast(s);
            }
        });
        matchListVM.getMatchListResult.observe(this, new LiveDataObserver<List<MatchItem>>() {
            @Override
            public void onSuccess(List<MatchItem> itemList) {
                // Keeps the league matches that are neither this match nor finished. The list is
                // stored as JSON for the dialog and as objects. An empty result leaves the title
                // arrow as it was.
                List<MatchItem> itemList1 = new ArrayList<>();
                for (MatchItem matchItem : itemList) {
                    if (!matchId.equals(matchItem.getMatchId()) && matchItem.getStatus() != MatchStatus.FINISH.code) {
                        itemList1.add(matchItem);
                    }
                }
                matchRelateListJson = JsonUtil.toJsonStr(itemList1);
                matchItemList = itemList1;
                if (matchItemList.size() > 0) {
                    tvMatchLeagueName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_down, 0);
                }
            }
            @Override
            public void onFailed(int i, String s) {
                // Only an observer tag that is a Boolean false turns this failure into the page
                // error; otherwise the stored related list is left unchanged.
                if (getTag() instanceof Boolean && !(Boolean) getTag()) {
                    showPageError(ErrorUtil.getMsg(s));
                }
            }
        });
        commonMatchVM.matchSurveyLiveData.observe(this, result -> {
            if(result.isSuccessed()){
                matchSurvey = result.getData();
                int homeTeam = matchSurvey.getHomeTeam();
                int awayTeam = matchSurvey.getAwayTeam();

                // The bar shows the home share as primary progress over a secondary progress that
                // is always full, so the remainder reads as the away share. For example, home 60
                // and away 40 give the labels "60%" and "40%" and progress 60.
                txLeftSupport.setText(homeTeam + "%");
                txRightSupport.setText(awayTeam + "%");
                progressBarSupport.setProgress(homeTeam);
                progressBarSupport.setSecondaryProgress(100);
                //投票
                int type = matchSurvey.getType();
                int isHight = matchSurvey.getIsHight();
                // The voted side's label gets the selected icon and the other side the normal one.
                // Without a valid vote, both get the normal icons.
                if (type == 1 && isHight == 1){
                    txLeftSupport.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_chizhi_z_s,0,0,0);
                    txRightSupport.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.icon_chizhi_k_n,0);
                }else if (type == 2 && isHight == 1){
                    txRightSupport.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.icon_chizhi_k_s,0);
                    txLeftSupport.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_chizhi_z_n,0,0,0);
                } else{
                    txLeftSupport.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_chizhi_z_n,0,0,0);
                    txRightSupport.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.icon_chizhi_k_n,0);
                }

            }else{
                ToastUtils.showToast(result.getErrorMsg());
            }
        });
    }

    /**
     * Rebuilds the tabs from scratch: the subclass refills titleList and fragmentList, and the
     * chat index is reset to 1 so setViewPagerHeight resizes the right page. Empty or mismatched
     * lists return before setAdapter, leaving any previous adapter in place.
     */
    private void initViewPager() {
        titleList.clear();
        fragmentList.clear();
        setFragmentList();
        chatPageIndex = 1;
        if (titleList.isEmpty() || fragmentList.isEmpty() || titleList.size() != fragmentList.size()) {
            return;
        }
        viewPager.setAdapter(new CommonVpStateAdapter(getSupportFragmentManager(), fragmentList));
        // The off-screen limit equals the page count, so swiping keeps every page alive.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        tabLayout.setViewPager(viewPager, titleList);
        tabLayout.setSnapOnTabClick(true);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // The live-animation overlay shows only on the tab titled "聊天". The pager height
                // changes only when entering or leaving the chat page: chatPageHeight on entry and
                // MATCH_PARENT on exit.
                findView(R.id.fl_match_live_animation).setVisibility(titleList.get(i).equals("聊天") ? View.VISIBLE : View.GONE);
                if (mainPageIndex == chatPageIndex || i == chatPageIndex) {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
                    if (i == chatPageIndex) {
                        lp.height = chatPageHeight;
                    } else {
                        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                    viewPager.setLayoutParams(lp);
                }
                mainPageIndex = i;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // The selected index is broadcast once scrolling settles, not on every
                    // selection callback.
                    LiveEventBus.get("MATCH_DETAIL_PAGE_SELECT", Integer.class).post(mainPageIndex);
                }
            }
        });
        // Matches that are neither live nor finished open on the "数据" tab, or on the first tab
        // when no tab has that title. Live and finished matches keep the pager's current page.
        MatchStatus matchStatus = MatchStatus.typeOfValue(mainMatchInfo.getStatus());
        if (matchStatus != MatchStatus.MATCHING && matchStatus != MatchStatus.FINISH) {
            int index = titleList.indexOf("数据");
            if (index == -1) {
                index = 0;
            }
            viewPager.setCurrentItem(index);
        }
        // Adds the animation fragment with its class name as tag, so addFragment can find a copy
        // from an earlier rebuild and remove it first.
        addFragment(PCLiveAnimationFragment.newInstance(liveRoomParams), R.id.fl_match_live_animation, PCLiveAnimationFragment.class.getName());
    }

    /**
     * Any exception from the transaction is caught and printed rather than thrown.
     */
    private void addFragment(Fragment fragment, int resId, String tag) {
        try {
            FragmentManager fm = getSupportFragmentManager();
            Fragment fragment1 = fm.findFragmentByTag(tag);
            FragmentTransaction ft = fm.beginTransaction();
            if (fragment1 != null) {
                ft.remove(fragment1);
                ft.commitAllowingStateLoss();
            }
            ft.add(resId, fragment, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also requests the league's match list; its observer filters the result into the
     * related-match arrow and dialog.
     */
    private void setCommonData(MatchInfo mainMatchInfo) {
        if (mainMatchInfo == null) {
            return;
        }
        matchListVM.getMatchList(getMatchEnum().code, mainMatchInfo.getLeagueId());
        matchInfo = mainMatchInfo;
        tvMatchLeagueName.setText(mainMatchInfo.getLeagueName());

        if (matchItemList != null && matchItemList.size() > 0) {
            tvMatchLeagueName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_down, 0);
        }
        // A match time of zero or less leaves the date empty. A bo of "3" appends "  BO3", giving
        // the date and time followed by two spaces and BO3.
        String title2 = mainMatchInfo.getMatchTime() > 0 ? TimeUtil.timestampToStr(mainMatchInfo.getMatchTime(), "yyyy-MM-dd  HH:mm") : "";
        if (!TextUtils.isEmpty(mainMatchInfo.getBo())) {
            title2 = title2 + "  BO" + mainMatchInfo.getBo();
        }
        title2Tv.setText(title2);
        Glide.with(getBaseActivity()).load(mainMatchInfo.getHostLogo()).into(leftLogoIv);
        Glide.with(getBaseActivity()).load(mainMatchInfo.getAwayLogo()).into(rightLogoIv);
        leftNameTv.setText(mainMatchInfo.getHostName());
        rightNameTv.setText(mainMatchInfo.getAwayName());
        Glide.with(getBaseActivity()).load(mainMatchInfo.getHostLogo()).into(leftTitleLogoIv);
        Glide.with(getBaseActivity()).load(mainMatchInfo.getAwayLogo()).into(rightTitleLogoIv);
        if (ivCollectView != null) {
            ivCollectView.setSelected(mainMatchInfo.getHasFollow() == 1);
        }

        // vid is the key under which onPause shows the small window; it is built from the
        // live-room params' match id and room record id.
        vid = liveRoomParams.getMatchId() + liveRoomParams.getRoomRecordId();
    }

    /**
     * Fills the score area by status. Unstarted matches go to the countdown view, live matches
     * show scores separated by "-", and finished ones add the "完" label. Any other status, such as
     * cancelled, hides the scores and shows the status text with "VS".
     */
    private void setMatchStatusData(MatchInfo mainMatchInfo) {
        if (mainMatchInfo == null) {
            return;
        }
        // The live-mode buttons are recomputed first, so a match that gains or loses a stream
        // updates its buttons on refresh.
        showVideoAnim(mainMatchInfo);
        MatchStatus matchStatus = MatchStatus.typeOfValue(mainMatchInfo.getStatus());
        String leftScore = mainMatchInfo.getHostScore();
        String rightScore = mainMatchInfo.getAwayScore();
        switch (matchStatus) {
            case UN_START:
                setUnStartView(mainMatchInfo);
                break;
            case MATCHING:
                leftLineView.setVisibility(View.INVISIBLE);
                rightLineView.setVisibility(View.INVISIBLE);
                matchStatusTv.setVisibility(View.INVISIBLE);
                timeCountTv.setVisibility(View.INVISIBLE);
                leftScoreTv.setVisibility(View.VISIBLE);
                rightScoreTv.setVisibility(View.VISIBLE);
                centerBarTv.setVisibility(View.VISIBLE);
                centerBarTv.setText("-");
                leftScoreTv.setText(leftScore);
                rightScoreTv.setText(rightScore);
                centerTitleBarTv.setText("-");
                leftTitleScoreTv.setText(leftScore);
                rightTitleScoreTv.setText(rightScore);
                break;
            case FINISH:
                leftLineView.setVisibility(View.INVISIBLE);
                rightLineView.setVisibility(View.INVISIBLE);
                matchStatusTv.setVisibility(View.VISIBLE);
                timeCountTv.setVisibility(View.INVISIBLE);
                leftScoreTv.setVisibility(View.VISIBLE);
                rightScoreTv.setVisibility(View.VISIBLE);
                centerBarTv.setVisibility(View.VISIBLE);
                centerBarTv.setText("-");
                leftScoreTv.setText(leftScore);
                rightScoreTv.setText(rightScore);
                matchStatusTv.setText("完");
                centerTitleBarTv.setText("-");
                leftTitleScoreTv.setText(leftScore);
                rightTitleScoreTv.setText(rightScore);
                break;
            default:
                leftLineView.setVisibility(View.INVISIBLE);
                rightLineView.setVisibility(View.INVISIBLE);
                matchStatusTv.setVisibility(View.VISIBLE);
                timeCountTv.setVisibility(View.INVISIBLE);
                leftScoreTv.setVisibility(View.INVISIBLE);
                rightScoreTv.setVisibility(View.INVISIBLE);
                centerBarTv.setVisibility(View.VISIBLE);
                matchStatusTv.setText(matchStatus.desc);
                centerBarTv.setText("VS");
                centerTitleBarTv.setText("VS");
                break;
        }
    }

    private void showVideoAnim(MatchInfo mainMatchInfo) {
        // The animation button needs both the subclass's showAnim and a non-empty animation URL.
        // The video button needs showVideo and hasLive equal to 1. The row hides when neither
        // exists, and the divider shows only when both do.
        boolean showAnim = showAnim(), hasAnim = false, hasVideo;
        if (showAnim) {
            hasAnim = !TextUtils.isEmpty(mainMatchInfo.getAnimationUrl());
        }
        hasVideo = showVideo() && mainMatchInfo.getHasLive() == 1;
        llLiveTypeVideo.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        llLiveTypeAnim.setVisibility(hasAnim ? View.VISIBLE : View.GONE);
        llMatchLiveTypeContainer.setVisibility((!hasAnim && !hasVideo) ? View.GONE : View.VISIBLE);
        centerLineView.setVisibility((hasAnim && hasVideo) ? View.VISIBLE : View.GONE);
    }

    /**
     * Marks the cast button selected when a DLNA session is connected for this match id. A click
     * installs the handler that does the work. That handler ignores clicks within 800 ms of the
     * previous one and leaves full screen. It then offers to stop casting if the button is
     * selected, or opens the device list for sharePlayUrl.
     */
    private void setShareScreen() {
        if (titleView != null && titleView.getShareSreenView() != null) {
            titleView.getShareSreenView().setSelected(DlnaManager.getInstance().isConnect() && DlnaManager.getInstance().isSameTagId(matchId + ""));
            titleView.getShareSreenView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    titleView.getShareSreenView().setOnClickListener(new View.OnClickListener() {
                        private long lastTime;
                        @Override
                        public void onClick(View view) {
                            if ((System.currentTimeMillis() - lastTime) < 800) {
                                return;
                            }
                            lastTime = System.currentTimeMillis();
                            stopFullScreen();
                            //选中，已连接，为当前视频连接
                            if (titleView.getShareSreenView().isSelected()) {
                                ChoiceDialog dialog = new ChoiceDialog(MatchDetailESportsActivity.this, "关闭投屏?");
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
                                if (TextUtils.isEmpty(sharePlayUrl)) {
                                    ToastUtils.showToast(R.string.main_not_get_video_url);
                                    return;
                                }
                                DeviceListDialog deviceListDialog = new DeviceListDialog();
                                deviceListDialog.setVideoUrl(sharePlayUrl, matchId + "").showDialog(getSupportFragmentManager());
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Does nothing until startVideoLive has created dkVideoView. The controller and its components
     * are built once and reused. Each call then refreshes the title's signal row, picks the stream
     * URL for the current line or source, chooses the player engine, starts playback and registers
     * the view with VideoPlayManager.
     */
    protected void initDKPlayer() {
        if (dkVideoView == null) {
            return;
        }
        if (controller == null) {
            controller = new StandardVideoController(this);
            controller.setEnableOrientation(true);
            //适配刘海屏
            controller.setAdaptCutout(true);
            controller.setCanChangePosition(false);
            MatchPrepareView matchPrepareView = new MatchPrepareView(this);
            MatchErrorView matchErrorView = new MatchErrorView(this);
            liveControlView = new MatchLiveControlView(this);
            liveControlView.setSelectDefinitionListener(v -> showSelectDefinitionDialog());
            titleView = new MatchTitleView(this);

            // Back from the player title first runs the activity's own back logic. 200 ms later it
            // leaves play mode, unless the small window has taken over.
            titleView.setOnBackListener(v -> {
                onBackPressed();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isShowPIP) {
                            exitPlayModel();
                        }

                    }
                }, 200);

            });
            CompleteView completeView = new CompleteView(this);
            MatchGestureView matchGestureView = new MatchGestureView(this);
            //增加水印
            MatchWatermarkView matchWatermarkView = new MatchWatermarkView(this);

            controller.addControlComponent(matchWatermarkView, matchPrepareView, matchErrorView, liveControlView, titleView, completeView, matchGestureView);
            dkVideoView.setVideoController(controller);

            dkVideoView.setOnStateChangeListener(new DKVideoView.OnStateChangeListener() {
                private boolean hasAddRunnable;

                // Floating windows are hidden in full screen and shown again in any other player
                // state.
                @Override
                public void onPlayerStateChanged(int playerState) {
                    //全屏时隐藏浮窗
                    if (VideoView.PLAYER_FULL_SCREEN == playerState) {
                        SuspensionWindow.getInstance().hide(MatchDetailESportsActivity.this);

                    }else{
                        SuspensionWindow.getInstance().show(MatchDetailESportsActivity.this);
                    }
                }

                @Override
                public void onPlayStateChanged(int playState) {
                    // Only finished matches react to play states. Once playing or buffering
                    // starts, the runnable is posted a single time, 30 s ahead. Completion or an
                    // error leaves play mode at once, and any other state cancels the pending
                    // runnable so the next start schedules a fresh one.
                    if (mainMatchInfo == null || mainMatchInfo.getStatus() != MatchStatus.FINISH.code) {
                        return;
                    }
                    switch (playState) {
                        //播放中、缓冲中
                        case VideoView.STATE_PLAYING:
                        case VideoView.STATE_BUFFERING:
                            if (!hasAddRunnable) {
                                mHandler.postDelayed(runnable, 30 * 1000);
                                hasAddRunnable = true;
                            }
                            break;
                        //播放完成、出错
                        case VideoView.STATE_PLAYBACK_COMPLETED:
                        case VideoView.STATE_ERROR:
                            mHandler.removeCallbacks(runnable);
                            hasAddRunnable = false;
                            exitPlayModel();
                            break;
                        default:
                            mHandler.removeCallbacks(runnable);
                            hasAddRunnable = false;
                            break;
                    }
                }
            });
            if (mainMatchInfo != null && !TextUtils.isEmpty(mainMatchInfo.getLeagueName())) {
                titleView.setTitle(mainMatchInfo.getLeagueName());
            }
            setShareScreen();
        }
        // The signal-name switch is offered only with more than one video source, and tapping it
        // reopens the line dialog.
        if (titleView != null) {
            if (mainMatchInfo != null && mainMatchInfo.getVideoSources() > 1) {
                titleView.showSignalNameView(true);
            } else {
                titleView.showSignalNameView(false);
            }
            titleView.setSignalName(getSignalName());
            titleView.setOnSwitchListener(new MatchTitleView.OnSwitchListener() {
                @Override
                public void onSwitch(TextView signalNameView) {
                    if (mainMatchInfo != null && mainMatchInfo.getVideoSources() > 1) {
                        showVideoDialog();
                    }
                }
            });
        }
        // Reattaches the main controller when onResume has cleared it to take the view back from
        // the small window.
        controller.setEnableOrientation(true);
        if (dkVideoView.getVideoController() == null) {
            dkVideoView.setVideoController(controller);
        }

        int resolution = -1;
        boolean videoLive = false;
        String videoLiveUrl = "";
        if (mainMatchInfo.isHasNaMiVideoLiveUrl()) {
            if (mVideoLine == 0) {
                videoLiveUrl = mainMatchInfo.getPushUrl1();
            } else if (mVideoLine == 1) {
                videoLiveUrl = mainMatchInfo.getPushUrl2();
            } else if (mVideoLine == 2) {
                videoLiveUrl = mainMatchInfo.getPushUrl3();
            }
        } else {
            if (!mainMatchInfo.isHasTwitchLiveUrl()) {
                videoLiveUrl = mainMatchInfo.getBliveUrl();
                videoLive = true;
            } else {
                List<TwitchBean> twitchList = mainMatchInfo.getTwitchLiveUrl();
                // A default twitch stream is picked only while none is set: the first entry whose
                // resolution contains "720", otherwise the last entry. resolution is filled only
                // during this pick, so later calls leave it at -1.
                if (TextUtils.isEmpty(twichUrl) && twitchList != null && !twitchList.isEmpty()) {
                    for (TwitchBean bean : twitchList) {
                        if (!TextUtils.isEmpty(bean.resolution) && bean.resolution.contains("720")) {
                            liveControlView.setDefinitionTxt(bean.resolution);
                            resolution = StringParser.toInt(bean.resolution);
                            twichUrl = bean.url;
                            break;
                        }
                    }
                    if (TextUtils.isEmpty(twichUrl)) {
                        twichUrl = twitchList.get(twitchList.size() - 1).url;
                        String res = twitchList.get(twitchList.size() - 1).resolution;
                        liveControlView.setDefinitionTxt(res);
                        resolution = StringParser.toInt(res);
                    }
                }
                videoLiveUrl = twichUrl;
            }
        }

        // A null current URL is treated as empty, which forces the release below.
        String playUrl = dkVideoView.getmUrl();
        if (playUrl == null) {
            playUrl = "";
        }
        // The player is released only when it has no URL or a different one. The new URL is then
        // set and started in either case.
        if (TextUtils.isEmpty(playUrl) || !playUrl.equals(videoLiveUrl)) {
            dkVideoView.release();
        }
        Map<String, String> header = new HashMap<>();
        header.put("Referer", getVideoPlayUrl());
        // Ijk is used whenever mVideoLine is 0, for a freshly picked twitch stream whose parsed
        // resolution is between 1 and 719, and for bliveUrl. Every other case uses Exo.
        if (mVideoLine == 0 || (resolution > 0 && resolution < 720) || videoLive) {
            dkVideoView.setPlayerFactory(IjkPlayerFactory.create());
        } else {
            dkVideoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        }
        sharePlayUrl = videoLiveUrl;
        dkVideoView.setUrl(videoLiveUrl, header);
        dkVideoView.start();
        // VideoPlayManager gets the view as live content and starts its countdown each time
        // playback starts here.
        VideoPlayManager.getInstance().init(getSupportFragmentManager(), dkVideoView, false);
        VideoPlayManager.getInstance().setLivingState(true);
        VideoPlayManager.getInstance().startCountdown();

    }

    /**
     * Says whether playback may start: live and finished matches pass, while cancelled matches and
     * every other status fail. With tip true, a toast explains the finished, cancelled or
     * not-started case; onPause passes false to stay silent.
     */
    private boolean checkLiveStatus(MatchInfo info, boolean tip) {
        if (info == null) {
            return false;
        }
        MatchStatus status = MatchStatus.typeOfValue(info.getStatus());
        switch (status) {
            case MATCHING:
                return true;
            case FINISH:
                if (tip) {
                    ToastUtils.showToast("比赛已结束");
                }
                return true;
            case CANCEL:
                if (tip) {
                    ToastUtils.showToast("比赛已取消");
                }
                return false;
            default:
                if (tip) {
                    ToastUtils.showToast("比赛未开始");
                }
                return false;
        }
    }

    /**
     * Names follow mVideoLine: 0 is standard, 1 Chinese HD and 2 English HD. -1 or any other value
     * reads as standard.
     */
    public String getSignalName() {
        String signalString = "";
        if (mVideoLine == 0) {
            signalString = "标清直播";
        } else if (mVideoLine == 1) {
            signalString = "中文高清直播";
        } else if (mVideoLine == 2) {
            signalString = "英文高清直播";
        } else {
            signalString = "标清直播";
        }
        return signalString;
    }

    /**
     * Offers one button per non-empty push URL. Each button sets the line and calls
     * startVideoLive, which reruns initDKPlayer with the new URL.
     */
    protected void showVideoDialog() {
        VideoDialog videoDialog = new VideoDialog(this);
        videoDialog.setTitle(getString(R.string.slect_line_tips));

            if (!TextUtils.isEmpty(mainMatchInfo.getPushUrl1())) {
                videoDialog.setOneOnclickListener("标清直播", () -> {
                    mVideoLine = 0;
                    startVideoLive();
                    videoDialog.dismiss();
                });
            }
            if (!TextUtils.isEmpty(mainMatchInfo.getPushUrl2())) {
                videoDialog.setTwoOnclickListener("中文高清直播", () -> {
                    mVideoLine = 1;
                    startVideoLive();
                    videoDialog.dismiss();
                });
            }
            if (!TextUtils.isEmpty(mainMatchInfo.getPushUrl3())) {
                videoDialog.setThreeOnclickListener("英文高清直播", () -> {
                    mVideoLine = 2;
                    startVideoLive();
                    videoDialog.dismiss();
                });
            }

        videoDialog.setCancelOnclickListener(AppUtils.getString(R.string.dialog_cancel), () -> videoDialog.dismiss());
        videoDialog.show();
    }

    /**
     * 选择清晰度
     */
    private void showSelectDefinitionDialog() {
        // Lists every twitch resolution and preselects the entry whose URL equals twichUrl, or -1
        // when none matches. Picking an entry stores its URL and reruns initDKPlayer, which
        // releases the player because the URL differs, then starts the new stream.
        List<TwitchBean> twitchList = mainMatchInfo.getTwitchLiveUrl();
        if (twitchList == null || twitchList.isEmpty()) {
            return;
        }
        VideoTwitchDialog videoDialog = new VideoTwitchDialog(this);
        videoDialog.setTitle("请选择清晰度");
        List<String> contentList = new ArrayList<>();
        int checkPst = -1;
        for (int i = 0; i < twitchList.size(); i++) {
            TwitchBean bean = twitchList.get(i);
            contentList.add(bean.resolution);
            if (twichUrl.equals(bean.url)) {
                checkPst = i;
            }
        }
        videoDialog.setSelectedPst(checkPst);
        videoDialog.setData(contentList);
        videoDialog.setItemOnclickListener(position -> {
            twichUrl = twitchList.get(position).url;
            liveControlView.setDefinitionTxt(twitchList.get(position).resolution);
            initDKPlayer();
        });
        videoDialog.show();
    }

    /**
     * @return 功能描述 : 是否正在播放中
     */
    private boolean isPlaying() {
        // Requires a live or finished match (via checkLiveStatus with toasts enabled) and a video
        // view that exists and is playing.
        return checkLiveStatus(matchInfo, true) && dkVideoView != null && dkVideoView.isPlaying();
    }

    /**
     * Used by the params auto-play with a URL supplied by the caller; unlike startAnimLive, it
     * first checks that the match is live or finished. Both methods close the small window, hide
     * the vote bar, enter play mode, swap the video container for the web view and record the URL
     * for the small window.
     */
    protected void playAnimLive(String animUrl, boolean is45) {
        if (!checkLiveStatus(mainMatchInfo, true)) {
            return;
        }
        if (matchWebView == null) {
            return;
        }
        if (TextUtils.isEmpty(animUrl)) {
            ToastUtils.showToast("未获取到动画地址");
            return;
        }
        if (PIPManagerMatch.getInstance().isShowing()) {
            PIPManagerMatch.getInstance().dismiss();
        }
        voteView.setVisibility(View.GONE);
        startPlayModel();
        matchWebView.setVisibility(View.VISIBLE);
        matchWebView.setEnableOrientation(true, this);
        videoContainer.setVisibility(View.GONE);
        matchWebView.showBackView();
        matchWebView.showSignalNameView(false);
        matchWebView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPlayModel();
            }
        });
        hadStartAnimUrl = animUrl;
        matchWebView.loadUrl(hadStartAnimUrl, getSportType(), false);
        isStartAnima = true;
        isStartVideo = false;
    }

    private void startAnimLive() {
        if (matchWebView == null) {
            return;
        }
        // Takes the URL from the match info and skips the status check. The button that calls it
        // is visible only when showVideoAnim found an animation URL.
        String animUrl = mainMatchInfo.getAnimationUrl();
        if (TextUtils.isEmpty(animUrl)) {
            ToastUtils.showToast("未获取到动画地址");
            return;
        }
        if (PIPManagerMatch.getInstance().isShowing()) {
            PIPManagerMatch.getInstance().dismiss();
        }
        voteView.setVisibility(View.GONE);
        startPlayModel();
        matchWebView.setVisibility(View.VISIBLE);
        matchWebView.setEnableOrientation(true, this);
        videoContainer.setVisibility(View.GONE);
        matchWebView.showBackView();
        matchWebView.showSignalNameView(false);
        matchWebView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPlayModel();
            }
        });
        hadStartAnimUrl = animUrl;
        matchWebView.loadUrl(hadStartAnimUrl, getSportType(), false);
        isStartAnima = true;

        isStartVideo = false;
    }

    /**
     * Requires a live or finished match, hasLive equal to 1 and a video URL. An exception from
     * isHasVideoLiveUrl counts as having no URL.
     */
    private void startVideoLive() {
        if (!checkLiveStatus(mainMatchInfo, true)) {
            return;
        }
        if (mainMatchInfo.getHasLive() != 1) {
            ToastUtils.showToast("暂无比赛信息");
            return;
        }
        boolean hasLive;
        try {
            hasLive = mainMatchInfo.isHasVideoLiveUrl();
        } catch (Exception e) {
            e.printStackTrace();
            hasLive = false;
        }
        if (!hasLive) {
            ToastUtils.showToast(getString(R.string.match_no_info));
            return;
        }
        if (PIPManagerMatch.getInstance().isShowing()) {
            PIPManagerMatch.getInstance().dismiss();
        }
        voteView.setVisibility(View.GONE);
        startPlayModel();
        if (matchWebView != null) {
            matchWebView.setVisibility(View.GONE);
        }
        videoContainer.setVisibility(View.VISIBLE);
        if (dkVideoView == null) {
            // Created once with the application context and reused; onPause hands this same
            // instance to the small window.
            dkVideoView = new DKVideoView<>(AppContext.getAppContext());
        }
        // Detached first so the view can be put back even when it already sits in this container
        // or in the small window.
        videoContainer.removeView(dkVideoView);
        addView(videoContainer, dkVideoView);
        setVisibility(dkVideoView, true);
        setBackBTVisibility(false);
        initDKPlayer();
        isStartVideo = true;
        isStartAnima = false;
    }

    /**
     * Removes the child from any ViewGroup parent before adding it, because Android rejects adding
     * a view that already has a parent. Null arguments do nothing.
     */
    protected void addView(ViewGroup parent, View child) {
        if (parent != null && child != null) {
            ViewParent oldParent = child.getParent();
            if (oldParent instanceof ViewGroup) {
                ((ViewGroup) oldParent).removeView(child);
            }
            parent.addView(child);
        }
    }

    private void setBackBTVisibility(boolean visibility) {
    }

    /**
     * 功能描述 : 进入看赛模式
     */
    private void startPlayModel() {
        // Hiding the info block and toolbar leaves the header to the player, and locking the app
        // bar stops a drag from collapsing it over the video.
        matchInfoCl.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        changeExpandable(false);
    }

    /**
     * 功能描述 : 退出看赛模式
     */
    private void exitPlayModel() {
        // Undoes startPlayModel and restores the vote bar. The video leaves full screen, has
        // orientation changes disabled and is released, with errors printed. The web view is
        // hidden only if an animation was running.
        matchInfoCl.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.VISIBLE);
        voteView.setVisibility(View.VISIBLE);
        changeExpandable(true);
        if (dkVideoView != null) {
            try {
                if (dkVideoView.isFullScreen() && controller != null) {
                    controller.toggleFullScreen(this);
                    controller.setEnableOrientation(false);
                }
                dkVideoView.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (matchWebView != null && isStartAnima) {
            matchWebView.setVisibility(View.GONE);
            isStartAnima = false;
        }
    }

    /**
     * 功能描述 : 是否允许展开，not运行时，禁止拖动，防止拖动后滑动
     */
    private void changeExpandable(boolean expandable) {
        if (collapsingToolbarLayout == null) {
            return;
        }
        // Scroll flag 0 pins the app bar. The three expandable flags let it scroll, collapse down
        // to the toolbar and snap to either end.
        AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
        if (expandable) {
            lp.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        } else {
            lp.setScrollFlags(0);
        }
        collapsingToolbarLayout.setLayoutParams(lp);
    }

    /**
     * 功能描述 : 增加视图
     */
    private void addExtView() {
        // The battle header exists only while the match is live. It is created once and added to
        // an empty frame; for any other status, the frame's children are removed. Each change
        // re-measures the chat page, because the app bar height changes.
        if (matchBattleFl == null || mainMatchInfo == null) {
            return;
        }
        if (mainMatchInfo.getStatus() == MatchStatus.MATCHING.code) {
            if (matchExtHeaderLayout == null) {
                matchExtHeaderLayout = new MatchExtHeaderLayout(this);
                if (matchBattleFl.getChildCount() == 0) {
                    matchBattleFl.addView(matchExtHeaderLayout);
                    initChatPageHeight();
                }
            }
        } else {
            if (matchBattleFl.getChildCount() > 0) {
                matchBattleFl.removeAllViews();
                initChatPageHeight();
            }
            matchExtHeaderLayout = null;
        }
        if (matchExtHeaderLayout != null) {
            matchExtHeaderLayout.setData(mainMatchInfo);
        }
    }

    private void initChatPageHeight() {
        // Posted to the app bar so the heights are read after layout. For example, content of 2000
        // px and an app bar of 900 px give a chat page of 1100 px before any scrolling.
        appBarLayout.post(() -> {
            View contentView = findViewById(android.R.id.content);
            initChatPageHeight = contentView.getHeight() - appBarLayout.getHeight();//页面1(聊天)初始高度
            setViewPagerHeight();
        });
    }

    private void setViewPagerHeight() {
        // For example, with an initial 1100 px and an offset of -600, the chat page becomes 1700
        // px. Other pages keep MATCH_PARENT and are left alone.
        chatPageHeight = initChatPageHeight - appbarScrollY;
        if (mainPageIndex == chatPageIndex) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
            lp.height = chatPageHeight;
            viewPager.setLayoutParams(lp);
        }
    }

    private void setUnStartView(MatchInfo matchInfo) {
        // Shows scores once less than one second remains before the start time, and a countdown
        // otherwise. Whole days go to the status label with the side lines, and the rest appears
        // as h:m:s. The local timer starts only for a result that is not a time refresh, and only
        // while the timer is in its initial state.
        if (matchInfo == null || matchInfo.getMatchTime() == 0) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        long time = matchInfo.getMatchTime() - currentTime;
        long timeLeft = time / 1000;
        if (timeLeft < 1) {
            leftScoreTv.setVisibility(View.VISIBLE);
            rightScoreTv.setVisibility(View.VISIBLE);
            centerBarTv.setVisibility(View.VISIBLE);
            leftLineView.setVisibility(View.INVISIBLE);
            rightLineView.setVisibility(View.INVISIBLE);
            matchStatusTv.setVisibility(View.INVISIBLE);
            timeCountTv.setVisibility(View.INVISIBLE);
            String leftScore = matchInfo.getHostScore();
            String rightScore = matchInfo.getAwayScore();
            centerBarTv.setText("-");
            leftScoreTv.setText(leftScore);
            rightScoreTv.setText(rightScore);
        } else {
            leftScoreTv.setVisibility(View.INVISIBLE);
            rightScoreTv.setVisibility(View.INVISIBLE);
            centerBarTv.setVisibility(View.INVISIBLE);
            timeCountTv.setVisibility(View.VISIBLE);
            // For example, 93784 s left gives d = 1, h = 2, m = 3 and s = 4, so the status label
            // reads "1天" and the clock is built from 2, 3 and 4.
            long d = timeLeft / (24 * 60 * 60), h = timeLeft % (24 * 60 * 60) / 3600;
            long m = timeLeft % 3600 / 60, s = timeLeft % 60;
            String t = NumUtil.getNumStr(h) + ":" + NumUtil.getNumStr(m) + ":" + NumUtil.getNumStr(s);
            if (d > 0) {
                matchStatusTv.setVisibility(View.VISIBLE);
                leftLineView.setVisibility(View.VISIBLE);
                rightLineView.setVisibility(View.VISIBLE);
                matchStatusTv.setText(d + "天");
            } else {
                matchStatusTv.setVisibility(View.INVISIBLE);
                leftLineView.setVisibility(View.INVISIBLE);
                rightLineView.setVisibility(View.INVISIBLE);
            }
            timeCountTv.setText(t);
            //定时刷新返回的数据不启用本地计时
            if(matchInfo.isTimeRefresh()){
                return;
            }
            if (downTimer.getStatus() == CustomCountDownTimer.STATUS_INIT) {
                downTimer.setMills(timeLeft * 1000);
                downTimer.setInterval(1000);
                downTimer.start();
            }
        }
    }

    /**
     * Scheduled 30 s into playback of a finished match. When it runs, it leaves play mode only if
     * the activity is not finishing and the status has become live.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!MatchDetailESportsActivity.this.isFinishing() && mainMatchInfo != null && mainMatchInfo.getStatus() == MatchStatus.MATCHING.code) {
                    exitPlayModel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Each tick and the finish recompute from mainMatchInfo and the current clock, so the display
     * follows the real start time rather than the timer's own count.
     */
    private final CustomCountDownTimer downTimer = new CustomCountDownTimer() {
        @Override
        protected void onTick(long millisUntilFinished) {
            super.onTick(millisUntilFinished);
            setUnStartView(mainMatchInfo);
        }

        @Override
        protected void onFinish() {
            super.onFinish();
            setUnStartView(mainMatchInfo);
        }
    };

    /**
     * The popup is built once, but every open rebinds the collect icon and syncs it with the
     * follow flag. The x offset is 18 dp minus half the anchor width; the y offset is half of 35
     * dp minus the anchor height. For example, with 1 dp = 3 px and a 96 px wide anchor, x = 54 -
     * 48 = 6 px.
     */
    private void showBubble(View view) {
        if (menuPopup == null) {
            menuPopup = EasyPopup.create().setContentView(this, R.layout.base_menu_bubble)
                    .setAnimationStyle(R.style.AnimationArrowRight)
                    .setFocusAndOutsideEnable(true)
                    .apply();
            View contentView = menuPopup.getContentView();
            menu_bubble = contentView.findViewById(R.id.menu_bubble);
        }
        ivCollectView = menu_bubble.findViewById(R.id.ivCollect);
        ivCollectView.setOnClickListener(v -> {
            if (mainMatchInfo == null) {
                return;
            }
            onCollectMatch();
        });

        if (mainMatchInfo != null && mainMatchInfo.getHasFollow() == 1) {
            ivCollectView.setSelected(true);
        } else {
            ivCollectView.setSelected(false);
        }
        menu_bubble.findViewById(R.id.iv_report).setOnClickListener(v -> {
            if(reportProvider != null) {
                reportProvider.show(matchId+"",7);
            }
        });
        int xOffset = DpUtil.dp2px(18) - view.getWidth() / 2;
        int yOffset = (DpUtil.dp2px(35) - view.getHeight()) / 2;
        menuPopup.showAtAnchorView(view, 2, 4, xOffset, yOffset);
    }

    private void onCollectMatch() {
        // Logged-out users go to the login route with request code 3000. Otherwise the follow flag
        // chooses add (0) or cancel. The flag itself changes only when the matching result arrives
        // in bindVM.
        if (!LoginManager.isLogin()) {
            ARouter.getInstance().build("/USER/LoginRegisterActivity")
                    .navigation(getBaseActivity(), 3000);
        } else {
            if (mainMatchInfo.getHasFollow() == 0) {
                commonMatchVM.addCollection(mainMatchInfo.getMatchType(), matchId);
            } else {
                commonMatchVM.cancelCollection(mainMatchInfo.getMatchType(), matchId);
            }
        }
    }

    /**
     * The floating icon has three states: this match saved, list full at 5 or more entries, or
     * room left. The same limit of 5 gates adding in addSuspensionData.
     */
    private void initSuspensionView(){
        if(ivCollectView != null) {
            if (mainMatchInfo != null && mainMatchInfo.getHasFollow() == 1) {
                ivCollectView.setSelected(true);
            } else {
                ivCollectView.setSelected(false);
            }
        }
        if(mainMatchInfo != null && SuspensionManager.getInstance()
                .containsKey(String.valueOf(mainMatchInfo.getMatchId()))){
            ivReportIcon.setImageResource(R.drawable.xuanfu_02);
        }else if(SuspensionManager.getInstance().getSuspensionCount()>=5){
            ivReportIcon.setImageResource(R.drawable.xuanfu_03);
        }else{
            ivReportIcon.setImageResource(R.drawable.xuanfu_01);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after onPause: the small window is closed and whichever playback was on is
        // rebuilt. The web view is replaced by a new one in the header, sized as in initView but
        // bottom-aligned and software-rendered, and then the animation restarts. The video view
        // drops the small window's controller, so initDKPlayer reattaches the main one.
        if (mPause) {
            if (PIPManagerMatch.getInstance().isShowing()) {
                PIPManagerMatch.getInstance().dismiss();
            }
            if (matchWebView != null && ViewUtils.INSTANCE.isVisible(matchWebView) && isStartAnima) {
                matchHeaderFl.removeView(matchWebView);
                matchWebView = new MatchWebView(getApplicationContext());
                matchHeaderFl.addView(matchWebView);
                int screenWidth = WinUtil.getScreenWidth(getBaseActivity());
                int videoHeight = screenWidth / 16 * 9;
                FrameLayout.LayoutParams videoLp = (FrameLayout.LayoutParams) matchWebView.getLayoutParams();
                videoLp.width = screenWidth;
                videoLp.height = videoHeight;
                videoLp.gravity = Gravity.BOTTOM;
                matchWebView.setLayoutParams(videoLp);
                matchWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                startAnimLive();
            }
            if (dkVideoView != null && ViewUtils.INSTANCE.isVisible(dkVideoView) && isStartVideo) {
                dkVideoView.setVideoController(null);
                startVideoLive();
            }
            mPause = false;
        }
        // ESportPushManager's floating match animation is shown on every resume and removed in
        // onStop.
        ESportPushManager.getInstance().showFloatMatchAnim(this);
        initSuspensionView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only live or finished matches hand playback over, and this check shows no toast.
        if (!checkLiveStatus(mainMatchInfo, false)) {
            return;
        }

        // A visible video leaves full screen, and it is paused unless it may float. When floating
        // is allowed and the view is not in full screen, a fresh controller with the small-window
        // component (play type 1) takes over, and the view is shown under vid. Without a video
        // view, a running animation moves to the small window as play type 2, along with its URL.
        if (dkVideoView != null) {
            if (ViewUtils.INSTANCE.isVisible(dkVideoView)) {
                if (dkVideoView.isFullScreen() && controller != null) {
                    controller.toggleFullScreen(this);
                }
                if (!enableFloatWindow() || dkVideoView.isFullScreen()) {
                    dkVideoView.pause();

                }
            }
            //进入小窗播放
            if (enableFloatWindow() && dkVideoView != null && !dkVideoView.isFullScreen()) {
                LivePIPController controller = new LivePIPController(AppUtils.getApplication());
                controller.disableOrientation();
                LivePIPViewMatch pipView = new LivePIPViewMatch(AppUtils.getApplication());
                pipView.setMatchData(StringParser.toInt(matchId), getSportType());
                pipView.setPlayType(1);
                controller.addControlComponent(pipView);
                dkVideoView.setVideoController(controller);
                PIPManagerMatch.getInstance().show(vid, dkVideoView);
                isShowPIP = true;
            }

        } else if (matchWebView != null && isStartAnima && FloatWindowManagerMatch.getInstance().isFloatWindowAvailable(getBaseContext())) {
            ivBack.setVisibility(View.GONE);
            matchWebView.setVisibility(View.VISIBLE);
            LivePIPController controller = new LivePIPController(AppUtils.getApplication());
            controller.disableOrientation();
            LivePIPViewMatch pipView = new LivePIPViewMatch(AppUtils.getApplication());
            pipView.setMatchData(Integer.parseInt(matchId), getSportType());
            pipView.setPlayType(2);
            pipView.setStartAnimUrl(hadStartAnimUrl);
            pipView.setIs45(false);
            controller.addControlComponent(pipView);
            matchWebView.setVideoController(controller);
            PIPManagerMatch.getInstance().show(vid, matchWebView);
        }
        // Reached only past the status check; onResume runs its rebuild only when this flag is
        // set.
        mPause = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        ESportPushManager.getInstance().removeFloatMatchAnim(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(runnable);
        // Clears the 30-second runnable and stops the countdown timer.
        downTimer.cancel();
    }

    @Override
    public void onBackPressed() {
        // Back presses within 600 ms after onStartTime are ignored. The remaining steps run in
        // order: leave full screen; show the float-permission prompt once; leave play mode for
        // video or animation. Only when none applies does the activity close.
        long currentTime = System.currentTimeMillis();
        if (currentTime > onStartTime && currentTime - onStartTime < 600L) {
            return;
        }
        if (dkVideoView != null && dkVideoView.isFullScreen()) {
            stopFullScreen();
            return;
        }
        // The prompt appears only while the permission is missing and the prompt has never been
        // dismissed; its dismissal saves the flag.
        boolean isPrompt = SpUtil.getBoolean("SP_LIVE_FLOAT_WINDOW_PROMPT");
        if (!isPrompt && !FloatWindowManager.getInstance().checkPermission(this)) {
            PromptDialog promptDialog = new PromptDialog()
                    .setTitle("开启悬浮窗权限可使用" + "\n" + "小屏播放功能")
                    .setConfirmText("去设置")
                    .setCancelText("我知道了")
                    .setConfirmClickListener(() -> FloatWindowManager.getInstance().applyPermission(getContext()));
            promptDialog.setOnDismissListener(() -> SpUtil.put("SP_LIVE_FLOAT_WINDOW_PROMPT", true));
            promptDialog.showDialog(getSupportFragmentManager());
            return;
        }
        // Back leaves play mode before leaving the screen. The activity finishes only when no
        // video or animation is being watched.
        if (dkVideoView != null && isStartVideo) {
            // Besides leaving play mode, this also hides the video view and disables orientation
            // before releasing it.
            isStartVideo = false;
            if (dkVideoView.getVisibility() == View.VISIBLE) {
                dkVideoView.setVisibility(View.GONE);
            }
            try {
                if (dkVideoView.isFullScreen() && controller != null) {
                    controller.toggleFullScreen(this);
                }
                controller.setEnableOrientation(false);
                dkVideoView.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            matchInfoCl.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
            voteView.setVisibility(View.VISIBLE);
            changeExpandable(true);
        } else if (matchWebView != null && isStartAnima) {
            matchWebView.setVisibility(View.GONE);
            matchInfoCl.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
            voteView.setVisibility(View.VISIBLE);
            changeExpandable(true);
            if (matchWebView != null && isStartAnima) {
                matchWebView.setVisibility(View.GONE);
                isStartAnima = false;
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Floating needs a video that is playing for a live or finished match, an instance that is not
     * a clone, and an available float window.
     */
    private boolean enableFloatWindow() {
        return isPlaying() && !isCloneSelf && FloatWindowManager.getInstance().isFloatWindowAvailable(this.getBaseContext());
    }

    /**
     * Toggles only when full screen is on; errors from the toggle are printed rather than thrown.
     */
    private void stopFullScreen() {
        try {
            if (controller != null && dkVideoView != null && dkVideoView.isFullScreen()) {
                controller.toggleFullScreen(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getVideoPlayUrl() {
        // Sent as the Referer header on every stream request set up in initDKPlayer.
        return "https://video.example";
    }

    //设置页面列表
    protected abstract void setFragmentList();

    //获取赛事类型
    protected abstract MatchEnum getMatchEnum();

    //获取赛事页面类型(用于赛事显示赛事页面)
    public abstract int getSportType();

    //是否显示动画直播
    public abstract boolean showAnim();

    //是否显示视频直播
    public abstract boolean showVideo();
}
