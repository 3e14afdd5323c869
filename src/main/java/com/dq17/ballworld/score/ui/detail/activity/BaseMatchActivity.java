/*
 * Base screen for one match, with sport-specific parts (sport type, tab pages, background, header
 * and top layout) supplied by subclasses. The match id and launch parameters come from the intent;
 * the match item comes from a preloader result or from MatchDetailVM, and once both the item and
 * tip requests finish, loadDataFinish builds the tab pager. The collapsing header's scroll offset
 * drives the header alpha and the ViewPager height, while touch handling and the tab listeners
 * share mPosition and moveToLeft. Video (one DKVideoView) and animation (one MatchWebView)
 * playback switch the header into player mode and back, covering line switching, floating-window
 * hand-off, casting and the watermark. Votes, follows, chat-room membership and floating
 * suspension entries are kept in step with view-model LiveData and event-bus keys.
 */
package com.dq17.ballworld.score.ui.detail.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.lib.preloader.Preloader;
import com.ralnoria.lib.preloader.entity.PreloaderResult;
import com.ralnoria.lib.preloader.listener.DataListener;
import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.score.common.event.MatchCollectEvent;
import com.dq17.ballworld.score.common.utils.MatchDetailUtils;
import com.dq17.ballworld.score.component.manager.ScoreAnimationHelper;
import com.dq17.ballworld.score.ui.detail.fragment.MatchLiveChatFragment;
import com.dq17.ballworld.score.ui.detail.vm.MatchDetailVM;
import com.dq17.ballworld.score.ui.match.dialog.MatchRelateActivityDialog;
import com.dq17.ballworld.score.ui.match.manager.BasketballDataManager;
import com.dq17.ballworld.score.ui.match.scorelist.vm.FollowedVM;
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
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yb.ballworld.base.ScreenUtils;
import com.yb.ballworld.base.event.TimeToRefreshScoreDataEvent;
import com.yb.ballworld.base.manager.PCLiveAnimationFragment;
import com.yb.ballworld.baselib.data.MatchSurvey;
import com.yb.ballworld.baselib.data.match.FollowedResultBean;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.SubStringUtil;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.baselib.widget.FlickerClock;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.cast.engine.DeviceListDialog;
import com.yb.ballworld.cast.engine.DlnaManager;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.base.LifecycleHandler;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.dialog.CommonTipSingleDialog;
import com.yb.ballworld.common.dialog.PromptDialog;
import com.yb.ballworld.common.im.GrayImHelper;
import com.yb.ballworld.common.im.iminterface.ICallback;
import com.yb.ballworld.common.im.iminterface.PushUtils;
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
import com.yb.ballworld.common.thirdparty.umeng.UmengUtil;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.NavigationUtils;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.vm.CommonMatchVM;
import com.yb.ballworld.common.webview.MatchWebView;
import com.yb.ballworld.common.widget.AppBarLayoutWrapper;
import com.yb.ballworld.common.widget.CustomBehavior;
import com.yb.ballworld.common.widget.bubble.EasyPopup;
import com.yb.ballworld.common.widget.dialog.ChoiceDialog;
import com.yb.ballworld.common.widget.dialog.VideoDialog;
import com.yb.ballworld.config.api.CommonApi;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.ParamsUtil;
import com.yb.ballworld.launcher.entity.LiveRoomParams;
import com.yb.ballworld.launcher.entity.MatchLiveParams;
import com.yb.ballworld.routerApi.IReportProvider;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.MatchItemBean;
import com.yb.ballworld.score.util.WaterMarkMatchManager;
import com.yb.ballworld.score.utils.StringUtils;
import com.yb.ballworld.utils.DpUtil;
import com.yb.ballworld.utils.TraficcUtil;

import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.cybergarage.upnp.Device;

/**
 * The layout id is fixed and final, so every sport shares one base layout. Per-sport content
 * enters through the abstract methods and the overridable text getters.
 */
public abstract class BaseMatchActivity extends BaseRefreshActivity {

  /**
   * Key for the floating player, built at the end of loadDataFinish. It is null until then.
   */
  protected String vid;
  protected FrameLayout frameLayout;
  protected LinearLayout headerLayout;
  protected SlidingTabLayout tabLayout;
  /**
   * Filled by initTabPages together with fragments. Page selection reads titles by pager position,
   * so both lists must stay index-aligned.
   */
  protected List<String> titles = new ArrayList<>();
  protected List<Fragment> fragments = new ArrayList<>();
  protected ViewPager viewPager;
  protected CommonFragmentStateAdapter viewPagerAdapter;

  protected RelativeLayout ivCollectLayout2;
  protected RelativeLayout ivBackLayout2;
  protected ImageView vtBackIv2;

  protected TextView tvTitle2Host;
  protected TextView tvTitle2Guest;
  private TextView tvHeaderHostScore;
  private TextView tvHeaderGuestScore;
  private TextView tvHeaderStatus;
  private FlickerClock tvHeaderStatusTag;
  private RelativeLayout rlScrollTopLayout;
  /**
   * 联赛名称
   */
  protected TextView tvMatchLeagueName;
  protected DKVideoView dkVideoView;
  protected MatchWebView matchWebView;
  protected RelativeLayout rlMatchVoteContainer;
  protected FrameLayout videoContainer;
  protected FrameLayout animationContainer;
  protected TextView txLeftSupport;
  protected TextView txRightSupport;
  protected ProgressBar progressBarSupport;
  private View voteView;
  protected View statusView;
  protected View statusView0;
  protected View statusView2;
  protected ScoreAnimationHelper scoreAnimationHelper;
  protected CommonApi commonApi;
  /**
   * Starts from the intent extra and falls back to MatchLiveParams. loadDataFinish then replaces
   * it with the loaded item's id.
   */
  protected int matchId = 0;
  /**
   * 1 when the user follows this match, 0 otherwise. onCollectMatch uses it to choose between
   * follow and unfollow.
   */
  protected int focus = 0;
  protected MatchItemBean matchItemBean = null;
  protected boolean isMatchFinished;
  //是否是比赛tips
  protected int matchTip = 0;
  protected String mVidM3u8Url = null;
  protected int mVideoLine = 0;
  protected boolean isPlayer = false;
  /**
   * Created by showCountDown; it receives countdown ticks from the timer thread on the main
   * thread.
   */
  private LifecycleHandler handler;
  /**
   * Follow/report bubble, created on first use in showBubble and reused afterwards.
   */
  private EasyPopup menuPopup;
  private StandardVideoController controller;
  /**
   * Last applied and newly computed pager heights. Comparing them skips re-laying out the pager
   * when the height has not changed.
   */
  private int oldHeight = 0, newHeight = 0;
  protected PlaceholderView placeholderView;
  /**
   * Pager height with the header fully expanded, measured once in setChildHeaderHeight.
   */
  private int viewPagerHeight = 0;
  /**
   * Current tab index. The tab and page listeners write it, and onStateChanged shifts it by the
   * swipe direction when the header collapses.
   */
  private int mPosition = 0;
  /**
   * Status bar height, used for the status spacer views and for the touch threshold in
   * dispatchTouchEvent.
   */
  private int statusHeight = 0;
  /**
   * -1 before any screen event, 0 after screen off, 1 after screen on and 2 after userPresent; see
   * userPresent for when a reload happens.
   */
  protected int isScreenOnLoad = -1;
  /**
   * Shared counter. joinChatRoom stops retrying once it reaches 3, and the end-of-playback stream
   * refetch in initDKPlayer runs only while it is below 15.
   */
  private int count = 0;
  private String leagueId, leagueLogo, leagueName;
  private int seasonId;
  /**
   * Related-match list as JSON text, passed to MatchRelateActivityDialog. An empty value or the
   * literal empty array disables the league header tap.
   */
  private String jsonMatchListString;
  /**
   * Whether the app bar is fully expanded. It gates the league header tap and the
   * swipe-to-collapse gesture in dispatchTouchEvent.
   */
  private boolean expanded = true;

  /**
   * When true, checkLiveStatus allows playback whatever the match status.
   */
  public boolean isCanPlay = false;
  /**
   * 比赛数据中心
   */
  protected MatchDetailVM matchDetailVM;
  private FollowedVM followedVM;
  private CommonMatchVM commonMatchVM;

  /**
   * Latest vote survey; isVoted reads it to refuse a second vote.
   */
  private MatchSurvey matchSurvey;

  /**
   * Stores the refreshed item and updates only the status labels. Tab setup waits for
   * onMatchItemAndTipComplete.
   */
  public void onMatchItemSuccess(MatchItemBean bean) {
    matchItemBean = bean;
    setStatusValue();
  }

  /**
   * True only when an item is loaded and its anchor flag equals 1.
   */
  public boolean hasAnchor() {
    return matchItemBean != null && matchItemBean.getHasAnchor() == 1;
  }

  /**
   * Passes code -1, so showMatchInfoFail always shows the page error with an empty message instead
   * of errMsg.
   */
  public void onMatchItemError(String errMsg) {
    showMatchInfoFail(-1, errMsg);
  }

  public void onMatchTipSuccess(Integer mode) {
    matchTip = mode;
  }

  /**
   * Called once both the item and tip requests have finished. Tab setup runs only if the item
   * request succeeded and set matchItemBean.
   */
  public void onMatchItemAndTipComplete() {
    if (matchItemBean != null) {
      loadDataFinish();
    }
  }

  protected boolean hasMatchTip() {
    return matchTip == 1;
  }

  /**
   * With a positive preloader id in the intent, waits for that preloaded result and falls back to
   * loadMatchInfo on a null or failed result. A successful preload goes straight to loadDataFinish
   * without calling loadMatchInfo. This method also serves as the page-error retry and as the
   * reload in userPresent.
   */
  protected void loadData() {
    int preloaderId = getIntent().getIntExtra("preloader_id", 0);
    if (preloaderId > 0) {
      Preloader.listenData(
          preloaderId, new DataListener<PreloaderResult<MatchItemBean>>() {
            @Override
            public void onDataArrived(PreloaderResult<MatchItemBean> result) {
              if (null == result || !result.isSucceed()) {
                // 预加载失败时自行请求比赛信息
                matchDetailVM.loadMatchInfo(matchId);
                return;
              }
              matchItemBean = result.getData();
              loadDataFinish();
            }
          });
    } else {
      matchDetailVM.loadMatchInfo(matchId);
    }
  }

  protected int getMatchId() {
    return matchId;
  }

  protected DKVideoView getDKPlayer() {
    return dkVideoView;
  }

  protected MatchWebView getMatchWebView() {
    return matchWebView;
  }

  /**
   * Records the creation time in the static lastOnCreateTime. onNewIntent compares against it to
   * drop intents arriving within 1300 ms.
   */
  @Override
  protected boolean onBeforeCreate(Bundle savedInstanceState) {
    super.onBeforeCreate(savedInstanceState);
    lastOnCreateTime = System.currentTimeMillis();
    return false;
  }

  /**
   * Creates the view models and the LiveRoomParams later passed to the animation fragment. The
   * anchor id comes from the current matchId, so it holds the intent value only if getIntentData
   * ran before this. The live UUID is this activity's hashCode, which also keys the kick-out event
   * in bindEvent.
   */
  @Override
  protected void initVM() {
    super.initVM();
    matchDetailVM = getViewModel(MatchDetailVM.class);
    followedVM = getViewModel(FollowedVM.class);
    followedVM.setOwner(this);
    commonMatchVM = getViewModel(CommonMatchVM.class);
    liveRoomParams = new LiveRoomParams();
    liveRoomParams.setAnchorId(matchId + "");
    liveRoomParams.setLiveUUID(hashCode());
    liveRoomParams.setRandomUserId(
        matchDetailVM.getRandomId());
    liveRoomParams.setScreenWidth(ScreenUtils.getScreenWidth(this));
  }

  protected MatchLiveParams params;

  /**
   * The matchId extra takes priority. Only when that extra is missing or 0 is the id read from
   * MatchLiveParams, which getIntentParams never returns as null.
   */
  @Override
  protected void getIntentData() {
    matchId = getIntent().getIntExtra("matchId", 0);
    focus = getIntent().getIntExtra("focus", 0);
    params = getIntentParams(getIntent());
    if (params != null && matchId == 0) {
      matchId = params.getMatchId();
    }
  }

  public abstract int getSportType();

  @Override
  public final int getLayoutId() {
    return R.layout.activity_base_match_live;
  }

  protected LiveRoomParams liveRoomParams;

  protected abstract void initTabPages();

  protected abstract int getMatchBackGround();

  protected abstract int getHeaderLayoutId();

  protected abstract RelativeLayout getMatchTopLayout();

  /**
   * Default header texts; subclasses override them with real team names, scores and status.
   */
  protected String getRightTeamName() {
    return "0";
  }

  protected String getLeftTeamName() {
    return "0";
  }

  protected String getHostScore() {
    return "-";
  }

  protected String getGuestScore() {
    return "-";
  }

  protected String getCenterMatchScore() {
    return "VS";
  }

  protected String getMatchStatus() {
    return "";
  }

  protected ImageView ivMatchBackGround;
  protected RelativeLayout rlDetailLayout;

  protected StandardVideoController standardVideoController;

  protected long onStartTime;
  protected CoordinatorLayout coordinatorLayout;
  protected CollapsingToolbarLayout collapsingToolbarLayout;
  protected AppBarLayoutWrapper appBarLayoutWrapper;

  /**
   * Lets the collapsing toolbar scroll away, stop once collapsed and snap to either end. Used
   * whenever no player occupies the header.
   */
  protected void setAppBarLayoutScrollEnable() {
    AppBarLayout.LayoutParams mToolbarLayoutParams = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
    mToolbarLayoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
        AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED |
        AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
    collapsingToolbarLayout.setLayoutParams(mToolbarLayoutParams);
  }

  /**
   * Clearing all flags pins the header in place; setPlayerModel uses this while video or animation
   * is showing.
   */
  protected void setAppBarLayoutScrollDisable() {
    AppBarLayout.LayoutParams mToolbarLayoutParams = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
    mToolbarLayoutParams.setScrollFlags(0);
    collapsingToolbarLayout.setLayoutParams(mToolbarLayoutParams);
  }

  /**
   * Only the navigation bar color is set here; status bar spacing comes from setNotchScreen.
   */
  @Override
  protected void initImmersionBar() {
    ImmersionBar.with(this)
        .navigationBarColor(BaseMatchActivity.this.getNavigationBarColor())
        .init();
  }

  /**
   * Binds the vote row views. This must run before bindEvent, which sets click listeners on both
   * support texts.
   */
  protected void initVoteView() {
    txLeftSupport = (TextView) F(R.id.tx_left_support);
    txRightSupport = (TextView) F(R.id.tx_right_support);
    progressBarSupport = (ProgressBar) F(R.id.progress_bar_support);
    tvMatchLeagueName = (TextView) F(R.id.tvMatchLeagueName);
    // Starts without the dropdown arrow; bindEvent adds it once a non-empty related list arrives.
    tvMatchLeagueName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    voteView = F(R.id.voteView);
  }

  /**
   * Finds the shared views, inflates the sport header, measures the pager height and installs the
   * app bar listener. That listener fades the header and resizes the pager while scrolling.
   */
  @Override
  protected void initView() {
    scoreAnimationHelper = new ScoreAnimationHelper(this);
    statusHeight = getStatusHeight();
    frameLayout = (FrameLayout) F(R.id.frameLayout);
    collapsingToolbarLayout = (CollapsingToolbarLayout) F(R.id.collapsingToolbarLayout);
    coordinatorLayout = (CoordinatorLayout) F(R.id.coordinatorLayout);
    appBarLayoutWrapper = (AppBarLayoutWrapper) F(R.id.appBarLayoutWrapper);
    rlScrollTopLayout = (RelativeLayout) F(R.id.rl_scroll_top_layout);
    ivBackLayout2 = (RelativeLayout) F(R.id.ivBackLayout2);
    ivCollectLayout2 = (RelativeLayout) F(R.id.ivCollectLayout2);
    ivReport1 = (ImageView) F(R.id.iv_report_icon_top_1);
    statusView = F(R.id.statusView);
    statusView0 = F(R.id.statusView0);
    statusView2 = F(R.id.statusView2);
    tvTitle2Host = (TextView) F(R.id.tvTitle2Host);
    tvTitle2Guest = (TextView) F(R.id.tvTitle2Guest);
    tvHeaderHostScore = (TextView) F(R.id.tv_header_host_score);
    tvHeaderGuestScore = (TextView) F(R.id.tv_header_guest_score);
    tvHeaderStatus = (TextView) F(R.id.tv_header_status);
    tvHeaderStatusTag = (FlickerClock) F(R.id.tv_header_status_tag);
    vtBackIv2 = (ImageView) F(R.id.vtBackIv2);
    headerLayout = findViewById(R.id.headerLayout);
    ivMatchBackGround = findViewById(R.id.ivMatchBackGround);
    tabLayout = findViewById(R.id.tabLayout);
    viewPager = findViewById(R.id.viewPager);
    placeholderView = findViewById(R.id.placeholder);
    rlDetailLayout = (RelativeLayout) F(R.id.rlDetailLayout);

    // A background or header resource id of 0 or less means none is applied.
    if (getMatchBackGround() > 0) {
      ivMatchBackGround.setImageResource(getMatchBackGround());
    }
    setFollowed(focus);
    if (getHeaderLayoutId() > 0) {
      View childView = getLayouInflater().inflate(getHeaderLayoutId(), null);
      headerLayout.addView(childView);
    }

    // Retrying from the page error reruns the whole load path through loadData.
    if (getPlaceholderView() != null) {
      getPlaceholderView().setPageErrorRetryListener(v -> loadData());
    }
    // Keeps the cast button selection in step with DLNA connection changes; onDestroy calls
    // DlnaManager.onDestroy.
    DlnaManager.getInstance().addOnConnectListener(onConnectListener);

    setChildHeaderHeight();

    // Replaces the wrapper's layout behavior with CustomBehavior before the state listener is
    // attached.
    CoordinatorLayout.LayoutParams layoutParams =
        (CoordinatorLayout.LayoutParams) appBarLayoutWrapper.getLayoutParams();
    CustomBehavior behavior = new CustomBehavior();
    layoutParams.setBehavior(behavior);
    appBarLayoutWrapper.setLayoutParams(layoutParams);
    appBarLayoutWrapper.setAppBarStateChangeListener(new AppBarLayoutWrapper.AppBarStateChangeListener() {
      @Override
      public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        super.onOffsetChanged(appBarLayout, verticalOffset);
        if (isFinishing()) {
          return;
        }
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // progress runs from 1 when expanded to 0 when fully collapsed. For example, a range of
        // 300 and an offset of -150 give (-150 + 300) / 300 = 0.5, so the large header and the
        // compact top bar each get alpha 0.5.
        float progress = 1f;
        if (verticalOffset != 0) {
          progress = (float) (verticalOffset + totalScrollRange) / totalScrollRange;
        }
        frameLayout.setAlpha(progress);
        rlScrollTopLayout.setAlpha(1f - progress);
        // The pager grows by the distance the header has scrolled. With viewPagerHeight 1000 and
        // range 300, offset -150 gives 1150 and full collapse gives 1300; back at offset 0 it
        // returns to 1000.
        if (verticalOffset == 0 && newHeight != oldHeight) {
          newHeight = viewPagerHeight;
          setDetailLayoutHeight(viewPagerHeight);
          oldHeight = newHeight;
        } else if (Math.abs(verticalOffset) >= totalScrollRange) {
          newHeight = viewPagerHeight + totalScrollRange;
          if (newHeight != oldHeight) {
            setDetailLayoutHeight(newHeight);
            oldHeight = newHeight;
          }
        } else {
          newHeight = viewPagerHeight - verticalOffset;
          if (Math.abs(newHeight - oldHeight) > 0) {
            setDetailLayoutHeight(newHeight);
            oldHeight = newHeight;
          }
        }
      }

      // On collapse or idle, refreshes the compact title and shifts the tab one step in the swipe
      // direction recorded by dispatchTouchEvent.
      @Override
      public void onStateChanged(AppBarLayout appBarLayout, State state) {
        if (state == State.EXPANDED) {
          //展开状态
          expanded = true;
        } else if (state == State.COLLAPSED || state == State.IDLE) {
          //折叠状态
          expanded = false;
          updateTitleValue();
          // moveToLeft 1 steps back one tab when mPosition is above 0, and 2 steps forward. A
          // failing setCurrentTab is only logged.
          runOnUiThread(() -> {
            if (moveToLeft == 1) {
              //从左向右滑动头部到折叠边界
              if (mPosition > 0) {
                mPosition -= 1;
              }
            } else if (moveToLeft == 2) {
              //从右向左滑动头部到折叠边界
              if (titles != null && mPosition < titles.size()) {
                mPosition += 1;
              }
            }
            try {
              tabLayout.setCurrentTab(mPosition);
            } catch (Exception e) {
              e.printStackTrace();
            }
          });
        }
      }
    });
    // The header starts pinned; loadDataFinish enables scrolling once tabs exist.
    setAppBarLayoutScrollDisable();
    // Publishes this match id through the basketball data singleton for other components to read.
    BasketballDataManager.getInstance().detailMatchIdForBasketBall = getMatchId();
  }

  private ImageView ivReport1;

  /**
   * Gives the top layout, the video view and the animation web view the same 16:9 height. A null
   * view throws inside setViewHeight, where it is only logged.
   */
  private void mathTopViewHeight() {
    try {
      RelativeLayout matchTopLayout = getMatchTopLayout();
      setViewHeight(matchTopLayout);
      DKVideoView dkVideoView = getDKPlayer();
      setViewHeight(dkVideoView);
      MatchWebView matchWebView = getMatchWebView();
      setViewHeight(matchWebView);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void setViewHeight(View view) {
    try {
      RelativeLayout.LayoutParams matchTopLayoutLp =
          (RelativeLayout.LayoutParams) view.getLayoutParams();
      // The integer division happens first: a 1080 px wide screen gives 1080 / 16 = 67, then 67 *
      // 9 = 603 px.
      matchTopLayoutLp.height = DisplayUtil.getScreenWidth(mContext) / 16 * 9;
      view.setLayoutParams(matchTopLayoutLp);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Posts to the tab layout so heights are read after layout. The pager gets the content height
   * minus the header (only when a header layout exists) and the tab bar, e.g. 2000 - 500 - 120 =
   * 1380.
   */
  private void setChildHeaderHeight() {
    tabLayout.post(() -> {
      int tabHeight = tabLayout.getHeight();
      int headerHeight = 0;
      if (getHeaderLayoutId() > 0) {
        headerHeight = frameLayout.getHeight();
      }
      int viewPagerHeight = findViewById(android.R.id.content).getHeight() - headerHeight - tabHeight;
      this.viewPagerHeight = viewPagerHeight;
      oldHeight = viewPagerHeight;
      newHeight = viewPagerHeight;
      setDetailLayoutHeight(viewPagerHeight);
    });
  }

  /**
   * Runs on the UI thread and only when the pager's params are LinearLayout params; any other type
   * leaves the height unchanged.
   */
  private void setDetailLayoutHeight(int height) {
    runOnUiThread(() -> {
      if (viewPager.getLayoutParams() instanceof LinearLayout.LayoutParams) {
        LinearLayout.LayoutParams detailLayoutLp =
            (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        detailLayoutLp.height = height;
        viewPager.setLayoutParams(detailLayoutLp);
      }
    });
  }

  /**
   * Expects the view to sit in a LinearLayout; its height becomes the measured status bar height.
   */
  protected void setStatusViewHeight(View statusView) {
    int height = this.statusHeight;
    LinearLayout.LayoutParams layoutParams =
        (LinearLayout.LayoutParams) statusView.getLayoutParams();
    layoutParams.height = height;
    statusView.setLayoutParams(layoutParams);
  }

  protected void setNotchScreen() {
    setStatusViewHeight(statusView);
    setStatusViewHeight(statusView0);
    setStatusViewHeight(statusView2);
  }

  @Override
  public PlaceholderView getPlaceholderView() {
    return placeholderView;
  }

  /**
   * Only codes 200 and 100200 show the server message. Every other code shows the page error with
   * an empty message.
   */
  protected void showMatchInfoFail(int code, String msg) {
    if (code == 200 || code == 100200) {
      showPageError(msg);
    } else {
      showPageError("");
    }
  }

  /**
   * Touch-down coordinates, plus the swipe direction read in onStateChanged: 0 none, 1
   * left-to-right, 2 right-to-left.
   */
  private float x1 = 0;
  private float y1 = 0;
  private int moveToLeft = 0;

  /**
   * Expands without animation and marks the header expanded, so the next league tap opens the
   * related-match dialog.
   */
  public void unlockAppBarOpen() {
    appBarLayoutWrapper.setExpanded(true, false);
    appBarLayoutWrapper.setActivated(true);
    expanded = true;
  }

  /**
   * Collapses without animation. dispatchTouchEvent calls this for a clear upward swipe.
   */
  public void lockAppBarClosed() {
    appBarLayoutWrapper.setExpanded(false, false);
    appBarLayoutWrapper.setActivated(false);
    expanded = false;
  }

  /**
   * Wires click listeners and event observers bound to this activity's lifecycle.
   */
  @Override
  protected void bindEvent() {
    txLeftSupport.setOnClickListener(this);
    txRightSupport.setOnClickListener(this);
    ivBackLayout2.setOnClickListener(this);
    ivCollectLayout2.setOnClickListener(this);
    rlScrollTopLayout.setOnClickListener(this);
    ivReport1.setOnClickListener(this);

    // An empty result or the literal empty array disables the league header and removes its arrow.
    // Any other list enables the header and shows the down arrow.
    matchDetailVM.relateLiveData.observe(this, dataResult -> {
      if (dataResult.isSuccessed()) {
        jsonMatchListString = dataResult.getData();
        if (TextUtils.isEmpty(jsonMatchListString) || "[]".equals(jsonMatchListString)) {
          tvMatchLeagueName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
          rlScrollTopLayout.setEnabled(false);
        } else {
          rlScrollTopLayout.setEnabled(true);
          tvMatchLeagueName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
              R.drawable.icon_arrow_down, 0);
        }
      } else {
        ToastUtils.showToast(dataResult.getErrorMsg());
      }
    });
    // The key ends with the live UUID set in initVM, so only this instance reacts. isKickout also
    // stops enableFloatWindow from floating the video as the activity finishes.
    LiveEventBus.get("KEY_LIVE_KICKKOUT_ROOM__" + liveRoomParams.getLiveUUID(), Boolean.class)
        .observe(this, new Observer<Boolean>() {
          @Override
          public void onChanged(Boolean aBoolean) {
            showToastMsgShort("您已被踢出房间");
            isKickout = true;
            finish();
          }
        });
    // Tied to this activity's lifecycle, so this observer is removed when the activity is
    // destroyed.
    LiveEventBus.get("key_cast_connect_state", Boolean.class).observe(this, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean aBoolean) {
        if (titleView != null && titleView.getShareSreenView() != null) {
          titleView.getShareSreenView().setSelected(aBoolean);
        }
      }
    });
  }

  protected void addLiveEventBusObserve() {
    // Sent when the related-match dialog closes. It stores the latest list and turns the arrow
    // back down.
    LiveEventBus.get("KEY_KEY_MATCH_DIALOG_DISMISS", String.class).observe(this, s -> {
      jsonMatchListString = s;
      tvMatchLeagueName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
          R.drawable.icon_arrow_down, 0);
    });
    // Refresh events go to manualUpdateMatchState, which does nothing here unless a subclass
    // overrides it.
    LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class)
        .observe(this, new Observer<TimeToRefreshScoreDataEvent>() {
          @Override
          public void onChanged(TimeToRefreshScoreDataEvent event) {
            manualUpdateMatchState();
          }
        });
    // 监听视频流
    matchDetailVM.videoUrlData.observe(this, new LiveDataObserver<String>() {
      @Override
      public void onSuccess(String value) {
        setVideoPlayUrlComplete(value);
      }
    });
    // After a vote succeeds, the survey is requested again, which refreshes the percentages and
    // icons. A failure only closes the loading dialog and shows the message.
    commonMatchVM.voteLiveData.observe(this, new LiveDataObserver<Integer>() {
      @Override
      public void onSuccess(Integer value) {
        hideDialogLoading();
        commonMatchVM.getMatchSurvey(String.valueOf(matchId));
      }

      @Override
      public void onFailed(int errCode, String errMsg) {
        hideDialogLoading();
        showToastMsgShort(errMsg);
      }
    });
  }

  /**
   * Empty hook for the score-refresh event.
   */
  protected void manualUpdateMatchState() {

  }

  /**
   * Sizes the player area, registers observers and sets the status spacers, then starts the load.
   * The report provider is looked up by router path, and the vote survey is requested
   * independently of the match load.
   */
  @Override
  protected void initData() {
    mathTopViewHeight();
    addLiveEventBusObserve();
    setNotchScreen();
    loadData();
    reportProvider = (IReportProvider) ARouter.getInstance().build("/INFORMATION/ireport_provider").navigation();
    if (reportProvider != null) {
      reportProvider.init(this);
    }
    //加载投票信息
    commonMatchVM.getMatchSurvey(String.valueOf(matchId));
  }

  /**
   * Routes match-item, tip and completion results into the on* callbacks, and follow/unfollow
   * results into collectChange.
   */
  @Override
  protected void observeEvent() {
    super.observeEvent();
    //比赛信息刷新
    matchDetailVM.matchItemSuccess.observe(this, new LiveDataObserver<MatchItemBean>() {
      @Override
      public void onSuccess(MatchItemBean value) {
        onMatchItemSuccess(value);
      }

      @Override
      public void onFailed(int errCode, String errMsg) {
        super.onFailed(errCode, errMsg);
        onMatchItemError(errMsg);
      }
    });
    matchDetailVM.matchTipSuccess.observe(this, new LiveDataObserver<Integer>() {
      @Override
      public void onSuccess(Integer value) {
        onMatchTipSuccess(value);
      }
    });
    matchDetailVM.reqAllComplete.observe(this, new LiveDataObserver<Boolean>() {
      @Override
      public void onSuccess(Boolean value) {
        onMatchItemAndTipComplete();
      }
    });
    // Success passes 200 so collectChange updates state. A failure passes the server code, which
    // changes nothing unless that code happens to be 200.
    followedVM.addFollowedResult.observe(this, new LiveDataObserver<FollowedResultBean>() {
      @Override
      public void onSuccess(FollowedResultBean value) {
        collectChange(200, true);
      }

      @Override
      public void onFailed(int errCode, String errMsg) {
        collectChange(errCode, true);
      }
    });
    followedVM.cancelFollowedResult.observe(this, new LiveDataObserver<Integer>() {
      @Override
      public void onSuccess(Integer value) {
        collectChange(200, false);
      }

      @Override
      public void onFailed(int errCode, String errMsg) {
        collectChange(errCode, false);
      }
    });
    // 监听视频流
    matchDetailVM.getVideoUrlData().observe(this, new LiveDataObserver<String>() {
      @Override
      public void onSuccess(String value) {
        setVideoPlayUrlComplete(value);
      }

      // A failed stream request calls setVideoPlayUrlComplete with null, which shows the no-info
      // toast.
      @Override
      public void onFailed(int errCode, String errMsg) {
        super.onFailed(errCode, errMsg);
        setVideoPlayUrlComplete(null);
      }
    });

    // 监听比赛详情数据
    matchDetailVM.getData().observe(this, new LiveDataObserver<MatchItemBean>() {
      @Override
      public void onSuccess(MatchItemBean value) {
        // 获取联赛信息
        matchDetailVM.getRelateMatchDataList(value.getLeagueId(), matchId, getSportType());
        // These league fields become the extras sent to MatchRelateActivityDialog from
        // processClick.
        leagueId = value.leagueId;
        seasonId = value.seasonId;
        leagueLogo = value.getLeagueLogo();
        leagueName = value.getLeagueName();
      }
    });
    // The home share drives the bar: values 60 and 40 show 60% and 40%, with primary progress 60
    // over a full secondary bar. Type 1 or 2 with isHight 1 highlights that side's icon; anything
    // else shows both plain.
    commonMatchVM.matchSurveyLiveData.observe(this, dataResult -> {
      if (dataResult.isSuccessed()) {
        matchSurvey = dataResult.getData();
        int l = matchSurvey.getHomeTeam();
        int r = matchSurvey.getAwayTeam();
        txLeftSupport.setText(l + "%");
        txRightSupport.setText(r + "%");
        progressBarSupport.setProgress(l);
        progressBarSupport.setSecondaryProgress(100);
        int type = matchSurvey.getType();
        int isHight = matchSurvey.getIsHight();
        if (type == 1 && isHight == 1) {
          txLeftSupport.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_chizhi_z_s, 0, 0, 0);
          txRightSupport.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_chizhi_k_n, 0);
        } else if (type == 2 && isHight == 1) {
          txRightSupport.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_chizhi_k_s, 0);
          txLeftSupport.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_chizhi_z_n, 0, 0, 0);
        } else {
          txLeftSupport.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_chizhi_z_n, 0, 0, 0);
          txRightSupport.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_chizhi_k_n, 0);
        }
      } else {
        ToastUtils.showToast(dataResult.getErrorMsg());
      }
    });
  }

  private IReportProvider reportProvider;

  private MatchTitleView titleView;
  private MatchLiveControlView liveControlView;
  private MatchWatermarkView watermarkView;
  /**
   * Connection state 2 selects the cast button; any other state clears it.
   */
  private DlnaManager.OnConnectListener onConnectListener = new DlnaManager.OnConnectListener() {
    @Override
    public void onConnect(Device device, int state) {
      if (titleView != null && titleView.getShareSreenView() != null) {
        titleView.getShareSreenView().setSelected(state == 2);
      }
    }
  };

  /**
   * Same condition that highlights a side in the survey display: isHight 1 with type 1 or 2.
   */
  private boolean isVoted() {
    return matchSurvey != null && matchSurvey.getIsHight() == 1 && (matchSurvey.getType() == 1 || matchSurvey.getType() == 2);
  }

  /**
   * 头部气泡管理
   */
  private void showBubble(View view) {
    // The popup is built once and reused; each call rebinds the follow and report actions and
    // refreshes the follow icon. The offsets center it on the anchor: at density 3 with a 60 px
    // anchor, xOffset = 54 - 30 = 24 and yOffset = (105 - 60) / 2 = 22.
    if (menuPopup == null) {
      menuPopup = EasyPopup.create()
          .setContentView(this, R.layout.base_menu_bubble)
          .setAnimationStyle(R.style.AnimationArrowRight)
          .setFocusAndOutsideEnable(true)
          .apply();
      menu_bubble = (ViewGroup) menuPopup.getContentView().findViewById(R.id.menu_bubble);
    }
    ivCollectView = (ImageView) menu_bubble.findViewById(R.id.ivCollect);
    ivCollectView.setOnClickListener(v -> {
      if (matchItemBean == null) return;
      onCollectMatch();
    });
    if (matchItemBean != null && matchItemBean.focus == 1) {
      ivCollectView.setSelected(true);
    } else {
      ivCollectView.setSelected(false);
    }
    menu_bubble.findViewById(R.id.iv_report).setOnClickListener(v -> {
      if (reportProvider != null) {
        reportProvider.show(matchId + "", 7);
      }
    });
    int xOffset = DpUtil.dp2px(18) - view.getWidth() / 2;
    int yOffset = (DpUtil.dp2px(35) - view.getHeight()) / 2;
    menuPopup.showAtAnchorView(view, 2, 4, xOffset, yOffset);

  }

  private ImageView ivCollectView;
  private ViewGroup menu_bubble;

  /**
   * The subclass type sets the suspension type stored with each entry: baseball 3, tennis 2,
   * basketball 1, any other 0.
   */
  private int getSuspensionType() {
    if (this instanceof BaseballMatchActivity) {
      return 3;
    } else if (this instanceof TennisballMatchActivity) {
      return 2;
    } else if (this instanceof BasketballMatchActivity) {
      return 1;
    } else {
      return 0;
    }
  }

  /**
   * Dispatches taps by view id: back, follow bubble, floating entry, league header and the two
   * vote buttons.
   */
  @Override
  protected void processClick(View v) {
    if (v.getId() == R.id.ivBackLayout2) {
      super.onBackPressed();
    } else if (v.getId() == R.id.ivCollectLayout2) {
      showBubble(v);
    } else if (v.getId() == R.id.iv_report_icon_top_1) {
      // Needs float permission first. An existing entry for this match is removed. Otherwise, with
      // fewer than five entries, a new one is saved and the activity finishes; at five, a dialog
      // leads to the entry list instead.
      if (!SuspensionWindow.checkFloatPermissionTip(this)) {
        return;
      }
      if (matchItemBean == null) return;
      if (SuspensionManager.getInstance().containsKey(String.valueOf(matchItemBean.matchId))) {
        SuspensionManager.getInstance().remove(String.valueOf(matchItemBean.matchId));
        ivReport1.setImageResource(R.drawable.xuanfu_01);
        return;
      }
      if (SuspensionManager.getInstance().getSuspensionCount() >= 5) {
        CommonTipSingleDialog dialog = new CommonTipSingleDialog(this, "浮窗已满，清理后继续新增");
        dialog.setListener(new CommonTipSingleDialog.OnCloseListener() {
          @Override
          public void onClick(Dialog dialog, boolean confirm) {
            SuspensionWindow.getInstance().goSuspensionWindowDetail();
          }
        });
        dialog.show();
        return;
      }
      // The entry title joins the host and guest full names around VS; the current time records
      // when the entry was added.
      SuspensionData data = new SuspensionData(String.valueOf(matchItemBean.matchId),
          matchItemBean.getHostTeamLogo(),
          matchItemBean.getHostTeamFullName() + " VS "
              + matchItemBean.getGuestTeamFullName(),
          getSuspensionType(),
          System.currentTimeMillis());
      SuspensionManager.getInstance().save(data);
      ivReport1.setImageResource(R.drawable.xuanfu_02);
      finish();
    } else if (v.getId() == R.id.rl_scroll_top_layout) {
      // When collapsed, a tap only expands the header; the related-match dialog opens from the
      // expanded state.
      if (expanded) {
        if (!TextUtils.isEmpty(jsonMatchListString) || "[]".equals(jsonMatchListString)) {
          tvMatchLeagueName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
              R.drawable.icon_arrow_up, 0);
          Intent intent = new Intent(this, MatchRelateActivityDialog.class);
          intent.putExtra("leagueId", leagueId);
          intent.putExtra("leagueLogo", leagueLogo);
          intent.putExtra("leagueName", leagueName);
          intent.putExtra("seasonId", seasonId);
          intent.putExtra("sportType", getSportType());
          intent.putExtra("relateMatchList", jsonMatchListString);
          startActivity(intent);
        }
      } else {
        unlockAppBarOpen();
      }
    } else if (v.getId() == R.id.tx_left_support) {
      // Voting needs a login and is allowed only at match status 1; other statuses show a status
      // toast. The left button sends side 1 and the right sends side 2, with the result returning
      // through voteLiveData.
      if (LoginManager.isLogin()) {
        if (matchItemBean != null && matchItemBean.getMatchStatus() != 1) {
          showMatchToast(matchItemBean.getMatchStatus());
          return;
        }
        if (isVoted()) {
          ToastUtils.showToast(
              "你已经投过票啦");
        } else {
          showDialogLoading("主队投票中...");
          commonMatchVM.vote(String.valueOf(matchId), 1);
        }
      } else {
        NavigationUtils.toLogin(this);
      }
    } else if (v.getId() == R.id.tx_right_support) {
      if (LoginManager.isLogin()) {
        if (matchItemBean != null && matchItemBean.getMatchStatus() != 1) {
          showMatchToast(matchItemBean.getMatchStatus());
          return;
        }
        if (isVoted()) {
          ToastUtils.showToast(
              "你已经投过票啦");
        } else {
          showDialogLoading("客队投票中...");
          commonMatchVM.vote(String.valueOf(matchId), 2);
        }
      } else {
        NavigationUtils.toLogin(this);
      }
    }
  }

  /**
   * Statuses 2, 3 and 4 each show their own message; any other value shows nothing.
   */
  private void showMatchToast(int matchStatus) {
    switch (matchStatus) {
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

  public void setVideoPlayUrlComplete(String value) {
    runOnUiThread(() -> {
      if (!TextUtils.isEmpty(value)) {
        mVidM3u8Url = value;
        startVideoLive();
      } else {
        showToastMsgShort(getString(R.string.match_no_info));
      }
    });
  }

  /**
   * Builds the controller and its components once. On every call it refreshes the line label,
   * chooses the URL and player engine for mVideoLine, and starts playback. matchItemBean must be
   * set, because the URL branches read it without a null check.
   */
  protected void initDKPlayer() {
    DKVideoView player = getDKPlayer();
    if (player != null) {
      if (controller == null) {
        controller = new StandardVideoController(this);
        controller.setEnableOrientation(true);
        controller.setAdaptCutout(true);
        controller.setCanChangePosition(false);
        //控制器顶部的标题栏，播放暂停，全屏切换按钮
        MatchPrepareView matchPrepareView = new MatchPrepareView(this);
        MatchErrorView errorView = new MatchErrorView(this);
        liveControlView = new MatchLiveControlView(this);
        titleView = new MatchTitleView(this);
        // Back from the player title bar goes through onBackPressed, then shows the header bar
        // again after 200 ms.
        titleView.setOnBackListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            BaseMatchActivity.this.onBackPressed();
            mHandler.postDelayed(new Runnable() {
              @Override
              public void run() {
                setBackBTVisibility(true);
              }
            }, 200);
          }
        });
        CompleteView completeView = new CompleteView(this);
        MatchGestureView gestureView = new MatchGestureView(this);
        watermarkView = new MatchWatermarkView(this);
        // The watermark icon follows orientation changes through checkWaterMarkView.
        WaterMarkMatchManager.INSTANCE.addListener(new WaterMarkMatchManager.StatusChance() {
          @Override
          public void call(boolean isLand, String iconUrl) {
            checkWaterMarkView(isLand, iconUrl);
          }
        });
        controller.addControlComponent(
            watermarkView,
            matchPrepareView,
            errorView,
            liveControlView,
            titleView,
            completeView,
            gestureView
        );
        getDKPlayer().setVideoController(controller);
        getDKPlayer().setOnStateChangeListener(new DKVideoView.OnStateChangeListener() {
          private boolean hasAddRunnable;

          // The floating suspension window hides while the player is full screen and shows in
          // every other player state.
          @Override
          public void onPlayerStateChanged(int playerState) {
            if (DKVideoView.PLAYER_FULL_SCREEN == playerState) {
              SuspensionWindow.getInstance().hide(BaseMatchActivity.this);
            } else {
              SuspensionWindow.getInstance().show(BaseMatchActivity.this);
            }
          }

          @Override
          public void onPlayStateChanged(int playState) {
            WaterMarkMatchManager.INSTANCE.setLiving(getDKPlayer().isPlaying());
            if (playState == 5 && matchItemBean != null && !matchItemBean.isMatchFinished() && mVideoLine == 1 && count < 15 && !TextUtils.isEmpty(matchItemBean.getVid())) {
              // 播放结束时重新获取视频流
              matchDetailVM.getVideoPlayUrl(matchItemBean.getVid(), matchItemBean.getM3u8Uri());
              mHandler.removeCallbacksAndMessages(reportRunable);
            }
            // For a finished match, states 5 and -1 leave player mode at once, and states 6 and 1
            // post the exit runnable once with a 30-second delay. Any other state cancels that
            // pending exit; hasAddRunnable prevents posting it twice.
            if ((matchItemBean != null && matchItemBean.isMatchFinished()) || isMatchFinished) {
              switch (playState) {
                case 5:
                case -1:
                  if (mHandler != null && runnable != null) {
                    mHandler.removeCallbacks(runnable);
                    mHandler.removeCallbacksAndMessages(reportRunable);
                    hasAddRunnable = false;
                  }
                  exitPlayerModel();
                  break;
                case 6:
                case 1:
                  if (mHandler != null && runnable != null && !hasAddRunnable) {
                    mHandler.postDelayed(runnable, 30 * 1000); // 30秒后退出播放器模式
                    hasAddRunnable = true;
                  }
                  break;
                default:
                  if (mHandler != null && runnable != null) {
                    mHandler.removeCallbacks(runnable);
                    mHandler.removeCallbacksAndMessages(reportRunable);
                    hasAddRunnable = false;
                  }
                  break;
              }
            }
          }
        });
        // The title shows the league name when the item has one.
        if (titleView != null && matchItemBean != null && !TextUtils.isEmpty(matchItemBean.getLeagueName())) {
          titleView.setTitle(matchItemBean.getLeagueName());
        }
        setShareScreen();
      }
      if (titleView != null) {
        if (matchItemBean != null && matchItemBean.getVideoSources() > 1) {
          titleView.showSignalNameView(false);
        } else {
          titleView.showSignalNameView(false);
        }

        if (liveControlView != null && matchItemBean != null && matchItemBean.getVideoSources() > 1) {
          liveControlView.setDefinitionTxt(getSignalName(mVideoLine));
        }
        liveControlView.setSelectDefinitionListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            videoChange(true);
          }
        });
        titleView.setOnSwitchListener(new MatchTitleView.OnSwitchListener() {
          @Override
          public void onSwitch(TextView textView) {
            videoChange(true);
          }
        });
      }
      controller.setEnableOrientation(true);
      DKVideoView dkPlayer = getDKPlayer();
      if (dkPlayer.getVideoController() == null) {
        dkPlayer.setVideoController(controller);
      }
      String playUrl = "";
      if (mVideoLine == 0 || mVideoLine == 2) {
        if (!TextUtils.isEmpty(matchItemBean.getVideoUrl())) {
          playUrl = matchItemBean.getVideoUrl();
          sharePlayUrl = matchItemBean.getRtmpUrl();
          if (TextUtils.isEmpty(sharePlayUrl)) {
            sharePlayUrl = mVidM3u8Url;
          }
        }
      } else {
        if (mVideoLine == 1) {
          if (!TextUtils.isEmpty(mVidM3u8Url)) {
            playUrl = mVidM3u8Url;
            sharePlayUrl = playUrl;
            if (TextUtils.isEmpty(sharePlayUrl)) {
              if (matchItemBean != null) {
                sharePlayUrl = matchItemBean.getRtmpUrl();
              }
            }
          }
        }
      }
      String url = dkPlayer.getmUrl();
      if (url == null) {
        url = "";
      }
      Map<String, String> header = new HashMap();
      // Releases the player only when its current URL is empty or differs from the new one; it is
      // then given the URL and started either way.
      if (TextUtils.isEmpty(url) || !url.equals(playUrl)) {
        dkPlayer.release();
      }
      // Every playback request carries a Referer header taken from getVideoPlayUrl.
      header.put("Referer", getVideoPlayUrl());
      if (!TextUtils.isEmpty(playUrl) && mVideoLine == 1) {
        dkPlayer.setPlayerFactory(ExoMediaPlayerFactory.create());
      } else {
        if (!TextUtils.isEmpty(matchItemBean.getLiveFlvUrl())) {
          dkPlayer.setPlayerFactory(IjkPlayerFactory.create());
        } else {
          if (!TextUtils.isEmpty(matchItemBean.getRtmpUrl())) {
            dkPlayer.setPlayerFactory(ExoMediaPlayerFactory.create());
          } else {
            dkPlayer.setPlayerFactory(IjkPlayerFactory.create());
          }
        }
      }
      // When launched to continue video for this same match, the URL and headers saved by
      // playVideoLive replace the computed ones.
      if (params != null && params.getPlayType() == 1 && params.getMatchId() == getMatchId()) {
        playUrl = this.playUrl;
        header = map;
      }
      // Saved for onPause, which hands them to the floating player.
      this.playUrl = playUrl;
      this.map = header;
      dkPlayer.setUrl(playUrl, header);
      dkPlayer.start();
      // Registers the player with VideoPlayManager and starts its countdown; onDestroy clears the
      // manager.
      VideoPlayManager.getInstance().init(getSupportFragmentManager(), dkPlayer, false);
      VideoPlayManager.getInstance().setLivingState(true);
      VideoPlayManager.getInstance().startCountdown();


    }
  }

  private boolean isSdVideo() {
    return mVideoLine == 0 || mVideoLine == 2;
  }

  /**
   * Address handed to the cast device list; set while choosing the play URL in initDKPlayer.
   */
  private String sharePlayUrl;

  /**
   * Selects the cast button only when DLNA is connected and tagged with this match id.
   */
  private void setShareScreen() {
    if (titleView != null && titleView.getShareSreenView() != null) {
      titleView.getShareSreenView().setSelected(DlnaManager.getInstance().isConnect() && DlnaManager.getInstance().isSameTagId(matchId + ""));
      titleView.getShareSreenView().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          titleView.getShareSreenView().setOnClickListener(new View.OnClickListener() {
            private long lastTime = 0L;

            @Override
            public void onClick(View v) {
              // Taps within 800 ms of the previous one are ignored. Full screen is left first. A
              // selected button asks to stop casting; otherwise the device list opens with
              // sharePlayUrl, or a toast shows when none is known.
              if (System.currentTimeMillis() - lastTime < 800L) return;
              lastTime = System.currentTimeMillis();
              stopFullScreen();
              if (titleView.getShareSreenView().isSelected()) {
                ChoiceDialog dialog = new ChoiceDialog(BaseMatchActivity.this, "关闭投屏?");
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
                new DeviceListDialog()
                    .setVideoUrl(sharePlayUrl, matchId + "")
                    .showDialog(getSupportFragmentManager());
              }
            }
          });
        }
      });
    }
  }

  @Override
  public void onScreenOn() {
    super.onScreenOn();
    isScreenOnLoad = 1;
  }

  @Override
  public void onScreenOff() {
    super.onScreenOff();
    isScreenOnLoad = 0;
  }

  /**
   * Reloads only when the stored value is already 2, that is, when userPresent fires again with no
   * screen on or off in between. A normal off, on, unlock sequence reaches here with 1, so no
   * reload happens.
   */
  @Override
  public void userPresent() {
    super.userPresent();
    if (isScreenOnLoad == 2) {
      loadData();
    }
    isScreenOnLoad = 2;
  }

  /**
   * Set when onPause hands the video to the floating window.
   */
  boolean isShowPIP;
  /**
   * Last URL and headers played, kept for the floating player and for continuing playback.
   */
  private String playUrl;
  private Map<String, String> map;

  /**
   * After a pause, the floating window is closed and playback returns to the page: animation
   * reloads from its saved URL, and video resumes if it was live. handlerSuccessEnd then
   * re-applies the mode. The suspension icon refreshes on every resume.
   */
  @Override
  protected void onResume() {
    super.onResume();
    if (mPause) {
      if (PIPManagerMatch.getInstance().isShowing()) {
        PIPManagerMatch.getInstance().dismiss();
      }
      if (getMatchWebView() != null && ViewUtils.INSTANCE.isVisible(getMatchWebView()) && isAnimShowing) {
        getMatchWebView().setVideoController(null);
        startAnimLive(hadStartAnimUrl, is45);
      }
      if (null != getDKPlayer() && ViewUtils.INSTANCE.isVisible(getDKPlayer())) {
        if (isLiving) {
          getDKPlayer().setVideoController(null);
          getDKPlayer().resume();
        }
      }
      handlerSuccessEnd();
      mPause = false;
    }
    initSuspensionView();
  }

  /**
   * True between onPause and the next onResume.
   */
  boolean mPause = false;

  /**
   * Full screen is left first. Video pauses unless it can move to the floating window. When it
   * can, the player gets a PIP controller carrying the match data, URL and headers, shown under
   * key vid. With no video view, a floatable animation moves to the floating window instead.
   */
  @Override
  protected void onPause() {
    super.onPause();
    if (getDKPlayer() != null) {
      if (ViewUtils.INSTANCE.isVisible(getDKPlayer())) {
        if (getDKPlayer().isFullScreen()) {
          if (controller != null) {
            controller.toggleFullScreen(this);
          }
        }
        if (!enableFloatWindow() || getDKPlayer().isFullScreen())
          getDKPlayer().pause();
      }

      if (enableFloatWindow()) {

        if (null != getDKPlayer() && !getDKPlayer().isFullScreen()) {

          LivePIPController mLivePIPController = new LivePIPController(AppUtils.getApplication());
          mLivePIPController.disableOrientation();

          LivePIPViewMatch livePIPViewMatch = new LivePIPViewMatch(AppUtils.getApplication());

          livePIPViewMatch.setMatchData(getMatchId(), getSportType());
          livePIPViewMatch.setPlayType(1);
          livePIPViewMatch.setMap(map);
          livePIPViewMatch.setPlayUrl(playUrl);
          mLivePIPController.addControlComponent(livePIPViewMatch);

          getDKPlayer().setVideoController(mLivePIPController);

          PIPManagerMatch.getInstance().show(vid, getDKPlayer());
          isShowPIP = true;
          ivBackLayout2.setVisibility(View.GONE);

        }
      }
    } else {
      if (getMatchWebView() != null && animIsCanFloat && FloatWindowManagerMatch.getInstance().isFloatWindowAvailable(getBaseContext())) {
        getMatchWebView().setVisibility(View.VISIBLE);
        showMatchAnimation();
      }

    }
    mPause = true;
  }

  /**
   * Same hand-off for the animation web view, using play type 2 with the saved animation URL and
   * view angle.
   */
  private void showMatchAnimation() {

    LivePIPController mLivePIPController = new LivePIPController(AppUtils.getApplication());
    mLivePIPController.disableOrientation();

    LivePIPViewMatch livePIPViewMatch = new LivePIPViewMatch(AppUtils.getApplication());

    livePIPViewMatch.setMatchData(getMatchId(), getSportType());
    livePIPViewMatch.setPlayType(2);
    livePIPViewMatch.setStartAnimUrl(hadStartAnimUrl);
    livePIPViewMatch.setIs45(is45);
    mLivePIPController.addControlComponent(livePIPViewMatch);

    getMatchWebView().setVideoController(mLivePIPController);
    PIPManagerMatch.getInstance().show(vid, getMatchWebView());
  }


  /**
   * 退出播放器模式
   */
  protected void exitPlayerModel() {
    // Restores the header: vote row visible, transparent status spacer, back bar shown, scrolling
    // enabled and living state cleared. The video view is hidden and released. With no video view
    // but a floatable animation, leaving goes through onBackPressed.
    voteView.setVisibility(View.VISIBLE);
    statusView.setBackgroundColor(getResources().getColor(R.color.transparent));
    setStatusView(false);
    setBackBTVisibility(true);
    showCollectView();
    setAppBarLayoutScrollEnable();
    VideoPlayManager.getInstance().setLivingState(false);
    if (getDKPlayer() != null) {
      if (getDKPlayer().getVisibility() == View.VISIBLE) {
        getDKPlayer().setVisibility(View.GONE);
        setStatusView(false);
      }
      try {
        if (getDKPlayer().isFullScreen()) {
          if (controller != null) {
            controller.toggleFullScreen(this);
          }
        }
        controller.setEnableOrientation(false);
        getDKPlayer().release();
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (getMatchWebView() != null && animIsCanFloat) {
      onBackPressed();
    }
  }

  /**
   * Floats only when video is actually playing, this instance is neither being replaced by
   * onNewIntent nor kicked out, and the floating window is available.
   */
  protected boolean enableFloatWindow() {
    return isPlaying() && !isCloneSelf && !isKickout && FloatWindowManagerMatch.getInstance().isFloatWindowAvailable(getBaseContext());
  }

  /**
   * Returns true for isCanPlay, a null item, a living match, any other unlisted status or any
   * exception. Only finished, cancelled or unstarted matches get a toast and false.
   */
  protected boolean checkLiveStatus(MatchItemBean matchItemBean) {
    if (isCanPlay)
      return true;

    try {
      if (matchItemBean == null)
        return true;
      if (matchItemBean.isMatchLiving())
        return true;

      int msgTip = 0;
      if (matchItemBean.isMatchFinished()) {
        msgTip = R.string.match_no_finished;
      } else if (matchItemBean.isMatchCanceled()) {
        msgTip = R.string.match_cancelled;
      } else if (matchItemBean.isMatchUnStarted()) {
        msgTip = R.string.match_un_started;
      }

      if (msgTip != 0) {
        showToastMsgShort(getString(msgTip));
        return false;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return true;
  }

  /**
   * 初始化之后的逻辑
   */
  protected void loadDataFinish() {
    // Runs once the item is loaded: builds tabs from initTabPages, enables header scrolling, sizes
    // the compact titles, joins the chat room, selects the start tab and preloads the animation
    // page.
    moveToLeft = 0;
    // Test matches register their room with GrayImHelper; onDestroy removes it.
    if (matchItemBean.isTest()) {
      GrayImHelper.getInstance().addRoomId(String.valueOf(getMatchId()), matchItemBean.getShowImType());
    }

    initTabPages();
    tabLayout.setSnapOnTabClick(true);

    viewPagerAdapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments);
    viewPager.setAdapter(viewPagerAdapter);
    // Keeps every page alive; for example, 4 fragments give a limit of 3.
    viewPager.setOffscreenPageLimit(fragments.size() - 1);
    viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        mPosition = position;
        sendClickEvent(position);
        if (fragments != null && position < fragments.size()) {
          // The live animation container shows only on the tab whose title equals the literal
          // here. Selecting a chat fragment enters its room.
          findView(R.id.fl_match_live_animation)
              .setVisibility(titles.get(position).equals("聊球") ? View.VISIBLE : View.GONE);
          Fragment fragment = fragments.get(position);
          if (fragment instanceof MatchLiveChatFragment) {
            ((MatchLiveChatFragment) fragment).enterChatRoom();
          }
        }
      }
    });
    tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int position) {
        mPosition = position;
      }

      @Override
      public void onTabReselect(int position) {
      }
    });
    tabLayout.setViewPager(viewPager, titles);
    if (matchItemBean != null) {
      matchId = matchItemBean.getMatchId();
    }
    setAppBarLayoutScrollEnable();
    // Each compact team title gets half the width left after 120 dp: 1080 px at density 3 gives
    // (1080 - 360) / 2 = 360 px.
    int width =
        (com.yb.ballworld.common.utils.ScreenUtils.getScreenWidth(this)
            - DensityUtil.dp2px(120)) / 2;
    RelativeLayout.LayoutParams hostParams =
        (RelativeLayout.LayoutParams) tvTitle2Host.getLayoutParams();
    hostParams.width = width;
    RelativeLayout.LayoutParams guestParams =
        (RelativeLayout.LayoutParams) tvTitle2Guest.getLayoutParams();
    guestParams.width = width;

    updateTitleValue();
    hidePageLoading();
    joinChatRoom();
    // A kept tab index from 1 up to the last is restored; 0 or an out-of-range index falls back to
    // getDefaultPage.
    runOnUiThread(() -> {
      if (mPosition < titles.size() && mPosition > 0) {
        tabLayout.setCurrentTab(mPosition);
      } else {
        tabLayout.setCurrentTab(getDefaultPage());
      }
    });

    // 预加载动画直播地址
    mHandler.postDelayed(() -> {
      // Runs 100 ms later and preloads the animation page when the item has an animation URL and
      // the web view is not already visible.
      if (matchItemBean != null && matchItemBean.getAnimUrl() != null && !matchItemBean.getAnimUrl().isEmpty() && getMatchWebView() != null && getMatchWebView().getVisibility() != View.VISIBLE) {
        getMatchWebView().preloadUrl((getAnimUrl(matchItemBean.getAnimUrl())), getSportType(), false);
      }
    }, 100);

    // Plain string concatenation of anchor id and room record id, used as the floating-player key
    // in onPause and showMatchAnimation.
    vid = liveRoomParams.getAnchorId() + liveRoomParams.getRoomRecordId();
  }

  /**
   * Reports the tapped tab title with the match id and sport type.
   */
  private void sendClickEvent(int position) {
    if (titles.size() < position) return;
    MatchDetailUtils.sendDetailClickEvent(mContext, titles.get(position), matchId, getSportType());
  }

  /**
   * 获取比赛成功刷新标题和比分
   */
  protected void handlerSuccessEnd() {

    //动画播放
    if (getMatchWebView() != null && getMatchWebView().getVisibility() == View.VISIBLE) {
      // handlerSuccessEnd re-applies the mode for whatever is visible. For a visible animation, a
      // finished match leaves player mode once video is not playing; otherwise player mode is set.
      if (matchItemBean != null && matchItemBean.isMatchFinished()) {
        if (getDKPlayer() != null && !getDKPlayer().isPlaying()) {
          exitPlayerModel();
        }
      } else {
        setPlayerModel();
      }
    }
    //视频播放
    if (getDKPlayer() != null && getDKPlayer().getVisibility() == View.VISIBLE) {
      //比赛结束且未在播放则退出播放器模式
      if (matchItemBean != null && matchItemBean.isMatchFinished() && !getDKPlayer().isPlaying()) {
        // A finished match with stopped video leaves player mode and releases the player.
        exitPlayerModel();
        getDKPlayer().setVisibility(View.GONE);
        setStatusView(false);
        try {
          getDKPlayer().release();
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else {
        setPlayerModel();
        //没有播放地址时重新请求视频地址
        if (mVideoLine == 0) {
          startVideoLive();
        } else if (!TextUtils.isEmpty(mVidM3u8Url)) {
          startVideoLive();
        } else {
          if (matchItemBean != null) {
            matchDetailVM.getVideoPlayUrl(matchItemBean.getVid(), matchItemBean.getM3u8Uri());
          }
        }
      }
    }
    //显示互动动画
    addFragment(
        PCLiveAnimationFragment.newInstance(liveRoomParams), R.id.fl_match_live_animation,
        PCLiveAnimationFragment.class.getName());

    //别的页面跳转过来时按传入参数继续播放
    if (params != null) {
      // For launch parameters of this match, video or animation resumes after 500 ms. Clearing
      // params makes this happen only once.
      mHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          if (params != null && params.getPlayType() == 1 && params.getMatchId() == getMatchId()) {
            PIPManagerMatch.getInstance().dismiss();
            playVideoLive(params.getPlayUrl(), params.getMap());
          } else if (params != null && params.getPlayType() == 2 && params.getMatchId() == getMatchId()) {
            PIPManagerMatch.getInstance().dismiss();
            playAnimLive(params.getStartAnimUrl(), params.isIs45());
          }
          params = null;
        }
      }, 500);

    }
    initSuspensionView();
  }

  /**
   * The icon reflects this match's floating entry: already present, list full at five, or free.
   */
  private void initSuspensionView() {
    if (ivCollectView != null) {
      if (matchItemBean != null && matchItemBean.focus == 1) {
        ivCollectView.setSelected(true);
      } else {
        ivCollectView.setSelected(false);
      }
    }
    if (matchItemBean != null && SuspensionManager.getInstance().containsKey(String.valueOf(matchItemBean.matchId))) {
      ivReport1.setImageResource(R.drawable.xuanfu_02);
    } else if (SuspensionManager.getInstance().getSuspensionCount() >= 5) {
      ivReport1.setImageResource(R.drawable.xuanfu_03);
    } else {
      ivReport1.setImageResource(R.drawable.xuanfu_01);
    }
  }

  /**
   * Continues animation from launch parameters. It loads the URL in the web view inside the
   * animation container and switches to player mode. The angle switch opens the picker only when
   * both flat and oblique URLs exist.
   */
  protected void playAnimLive(String url, boolean is45) {
    if (TextUtils.isEmpty(url)) return;

    voteView.setVisibility(View.GONE);

    animationContainer.setVisibility(View.VISIBLE);
    if (matchWebView == null) {
      matchWebView = new MatchWebView(this);
    }

    animationContainer.removeView(matchWebView);
    matchWebView.showBackView();
    matchWebView.showSignalNameView(true);
    // is45 picks between the two angle labels, and the same flag is passed to loadUrl.
    matchWebView.setSignalName(is45 ? "看台视角" : "平面视角");

    matchWebView.setOnSwitchListener(new MatchWebView.OnSwitchListener() {
      @Override
      public void onSwitch(TextView textView) {
        if (matchItemBean == null) return;
        if (StringUtils.checkNull(matchItemBean.getAnimUrl()).equals("") || StringUtils.checkNull(matchItemBean.getObliqueAnimUrl()).equals("")) {
          return;
        }

        showAnimDialog();
      }
    });
    matchWebView.setEnableOrientation(true, this);

    addView(animationContainer, matchWebView);
    if (getMatchWebView() == null) return;

    setPlayerModel();
    setBackBTVisibility(false);

    getMatchWebView().setVisibility(View.VISIBLE);
    setStatusView(true);
    // Each load and retry passes through getAnimUrl, so every attempt gets a fresh timestamp
    // parameter.
    if (!TextUtils.isEmpty(getAnimUrl(url))) {
      animIsCanFloat = true;
      getMatchWebView().setBackListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          BaseMatchActivity.this.onBackPressed();
        }
      });
      matchWebView.setPageErrorRetryListener(view -> {
        if (matchWebView != null) {
          getMatchWebView().loadUrl((getAnimUrl(url)), getSportType(), is45);
        }
      });
      this.is45 = is45;
      this.hadStartAnimUrl = url;
      getMatchWebView().loadUrl((getAnimUrl(url)), getSportType(), is45);
    }

    animIsCanFloat = true;
    isAnimShowing = true;
    isLiving = false;
  }

  private String hadStartAnimUrl;
  private boolean is45;

  /**
   * Continues video from launch parameters with a known URL and headers. Unlike startVideoLive it
   * skips the line URL flags, and initDKPlayer reuses the stored URL when params match this match.
   */
  protected void playVideoLive(String playUrl, Map<String, String> map) {
    this.playUrl = playUrl;
    this.map = map;
    voteView.setVisibility(View.GONE);
    if (matchItemBean == null || !checkLiveStatus(matchItemBean))
      return;//未开始，已结束，已取消
    if (rlMatchVoteContainer != null) {
      rlMatchVoteContainer.setVisibility(View.GONE);
    }
    videoContainer.setVisibility(View.VISIBLE);
    if (dkVideoView == null) {
      dkVideoView = new DKVideoView(AppContext.getAppContext());
    }
    videoContainer.removeView(dkVideoView);
    addView(videoContainer, dkVideoView);
    if (null == getDKPlayer()) return;

    isPlayer = true;//视频
    setPlayerModel();
    //设置播放视图可见
    setVisibility(getDKPlayer(), true);
    setBackBTVisibility(false);

    initDKPlayer();
    isLiving = true;
    isAnimShowing = false;
  }

  /**
   * handlerSuccessEnd calls this on each run, so the animation fragment is swapped rather than
   * stacked.
   */
  private void addFragment(Fragment fragment, int containerId, String clazzName) {
    try {
      FragmentManager fragmentManager = getSupportFragmentManager();
      Fragment comFragment = fragmentManager.findFragmentByTag(clazzName);
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      // The add joins the removal's transaction, committed but not yet run, so the old fragment
      // is still replaced; the second commit of that transaction throws and is caught. Removal
      // uses a tag equal to the class name.
      if (comFragment != null) {
        transaction.remove(comFragment);
        transaction.commitAllowingStateLoss();
      }
      transaction.add(containerId, fragment, clazzName);
      transaction.commitAllowingStateLoss();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Pushes subclass texts into the compact title and header score. The flickering time tag shows
   * only when isShowTimeTag returns true.
   */
  protected void updateTitleValue() {
    tvTitle2Host.setText(getLeftTeamName());
    tvTitle2Guest.setText(getRightTeamName());
    tvHeaderHostScore.setText(getHostScore());
    tvHeaderGuestScore.setText(getGuestScore());
    setStatusValue();
    tvHeaderStatusTag.setVisibility(isShowTimeTag() ? View.VISIBLE : View.GONE);
    tvHeaderStatusTag.show(isShowTimeTag());
  }

  /**
   * 显示时间的比赛
   */
  protected boolean isShowTimeTag() {
    return false;
  }

  /**
   * For sport type 1, shortens text to 3 through SubStringUtil. Any failure, and every other
   * sport, returns the text unchanged.
   */
  public String getTextLen3(String text) {
    if (getSportType() == 1) {
      try {
        return SubStringUtil.subString(text, 3);
      } catch (Exception e) {
      }
    }
    return text;
  }

  /**
   * Rejoins the chat room whenever the network comes back.
   */
  @Override
  public void onNetworkChanger(boolean connected) {
    if (connected && !isFinishing()) {
      joinChatRoom();
    }
  }

  /**
   * Joins only with multi-room enabled and a room id present. Success marks the user as in this
   * detail room. Failure retries unless the code is 415, stopping after three retries as count
   * goes 0, 1, 2 and then reaches 3.
   */
  private void joinChatRoom() {
    if (matchItemBean != null && PushUtils.getInstance().isOpenMultiRoom() && !TextUtils.isEmpty(matchItemBean.getRoomId())) {
      PushUtils.getInstance().joinChatRoom(String.valueOf(matchItemBean.getRoomId()), new ICallback() {
        @Override
        public void onSuccess() {
          //标记用户
          try {
            PushUtils.getInstance().setJoinDetailRoom(getRoomId().intValue(), matchItemBean.matchId, matchItemBean.sportId, true);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onFail(int code) {
          try {
            if (isFinishing()) return;
            if (code == 415 || count >= 3) {
              return;
            }
            count++;
            joinChatRoom();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      });
    }
  }

  /**
   * Returns 0 when there is no item or the room id does not parse as a long.
   */
  protected Long getRoomId() {
    try {
      if (matchItemBean != null) {
        String s = matchItemBean.getRoomId();
        return Long.parseLong(s);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return 0L;
  }

  /**
   * Counterpart of joinChatRoom, called from onDestroy. The detail-room flag is cleared without
   * waiting for the leave result.
   */
  private void leaveChatRoom() {
    if (matchItemBean != null && PushUtils.getInstance().isOpenMultiRoom() && !TextUtils.isEmpty(matchItemBean.getRoomId())) {
      PushUtils.getInstance().leaveChatRoom(String.valueOf(matchItemBean.getRoomId()), new ICallback() {
        @Override
        public void onSuccess() {

        }

        @Override
        public void onFail(int i) {

        }
      });
      PushUtils.getInstance().setJoinDetailRoom(getRoomId().intValue(), matchItemBean.matchId, matchItemBean.sportId, false);
    }
  }

  /**
   * Opens the tab named by the tabName extra when that title exists, otherwise the first tab.
   */
  protected int getDefaultPage() {
    String tabname = getIntent().getStringExtra("tabName");
    if (!TextUtils.isEmpty(tabname) && titles.contains(tabname)) {
      int i = titles.indexOf(tabname);
      return i;
    }
    return 0;
  }

  /**
   * Empty hook called before video starts.
   */
  public void initBandwidthReport(boolean isPlayback) {
  }

  protected void startVideoLive() {
    initBandwidthReport(false);
    voteView.setVisibility(View.GONE);
    if (this.matchItemBean == null || !checkLiveStatus(matchItemBean))
      return;//未开始，已结束，已取消
    if (rlMatchVoteContainer != null) {
      rlMatchVoteContainer.setVisibility(View.GONE);
    }
    videoContainer.setVisibility(View.VISIBLE);

    if (dkVideoView == null) {
      dkVideoView = new DKVideoView(AppContext.getAppContext());
    }
    videoContainer.removeView(dkVideoView);
    addView(videoContainer, dkVideoView);
    if (null == getDKPlayer()) return;
    boolean hasStandardVideoUrl = false;
    if (mVideoLine == 0) {
      try {
        hasStandardVideoUrl = matchItemBean.isHasVideoLiveUrl();
      } catch (Exception e) {
        e.printStackTrace();
        hasStandardVideoUrl = false;
      }
    } else if (mVideoLine == 1) {
      hasStandardVideoUrl = matchItemBean.isHasVideoVidUrl();
    }
    if (!hasStandardVideoUrl) {
      //没有对应视频流
      showToastMsgShort(getString(R.string.match_no_info));
      return;
    }

    isPlayer = true;//视频
    setPlayerModel();
    //设置播放视图可见
    setVisibility(getDKPlayer(), true);
    setBackBTVisibility(false);

    initDKPlayer();
    isLiving = true;
    isAnimShowing = false;
  }

  /**
   * Shows or hides the sport header bar when the layout contains one.
   */
  private void setBackBTVisibility(boolean visible) {
    if (findViewById(R.id.ll_match_header_layout) != null)
      findViewById(R.id.ll_match_header_layout)
          .setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * Adds a timestamp parameter so each load has a unique URL, using "?" or "&" depending on
   * whether a query already exists. When URI.create rejects a malformed URL, the query is taken
   * from the text after the first "?".
   */
  private String getAnimUrl(String url) {
    if (TextUtils.isEmpty(url)) return "";
    String query;
    try {
      query = URI.create(url).getQuery();
    } catch (IllegalArgumentException e) {
      int index = url.indexOf('?');
      query = index >= 0 ? url.substring(index + 1) : null;
    }
    return TextUtils.isEmpty(query) ? url + "?_tt=" + System.currentTimeMillis()
        : url + "&_tt=" + System.currentTimeMillis();
  }

  /**
   * Like playAnimLive, but the angle label shows only when both URLs exist, and animIsCanFloat is
   * set only when a URL is present. matchItemBean must be non-null, since both URLs are read
   * directly.
   */
  protected void startAnimLive(String url, boolean is45) {
    voteView.setVisibility(View.GONE);
    //动画容器显示
    animationContainer.setVisibility(View.VISIBLE);
    if (matchWebView == null) {
      matchWebView = new MatchWebView(this);
    }

    animationContainer.removeView(matchWebView);
    matchWebView.showBackView();
    boolean canOnSwitched = !StringUtils.checkNull(matchItemBean.getAnimUrl()).equals("") && !StringUtils.checkNull(matchItemBean.getObliqueAnimUrl()).equals("");
    if (canOnSwitched) {
      matchWebView.showSignalNameView(true);
    } else {
      matchWebView.showSignalNameView(false);
    }
    matchWebView.setSignalName(is45 ? "看台视角" : "平面视角");

    matchWebView.setOnSwitchListener(new MatchWebView.OnSwitchListener() {
      @Override
      public void onSwitch(TextView textView) {
        if (matchItemBean == null) return;
        if (canOnSwitched) {
          showAnimDialog();
        }
      }
    });
    matchWebView.setEnableOrientation(true, this);

    addView(animationContainer, matchWebView);
    if (getMatchWebView() == null) return;

    setPlayerModel();
    setBackBTVisibility(false);

    getMatchWebView().setVisibility(View.VISIBLE);
    setStatusView(true);
    if (!TextUtils.isEmpty(getAnimUrl(url))) {
      animIsCanFloat = true;
      getMatchWebView().setBackListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          BaseMatchActivity.this.onBackPressed();
        }
      });
      matchWebView.setPageErrorRetryListener(view -> {
        if (matchWebView != null) {
          getMatchWebView().loadUrl((getAnimUrl(url)), getSportType(), is45);
        }
      });
      this.is45 = is45;
      this.hadStartAnimUrl = url;
      getMatchWebView().loadUrl((getAnimUrl(url)), getSportType(), is45);
    }

    isAnimShowing = true;
    isLiving = false;
  }

  /**
   * Dark status spacer, hidden header bar and pinned app bar while something plays;
   * exitPlayerModel and recoverView undo this.
   */
  protected void setPlayerModel() {
    statusView.setBackgroundColor(getResources().getColor(R.color.color_ff141B1D));
    setBackBTVisibility(false);
    setAppBarLayoutScrollDisable();
  }

  private void setStatusView(boolean animLiving) {
    if (statusView != null) {
      statusView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 是否展示头部关注按钮
   */
  protected void showCollectView() {
    if (matchItemBean == null || !matchItemBean.isMatchLiving()) {
      return;
    } else {
      if (getMatchWebView() != null) {
        if (getMatchWebView().getVisibility() == View.VISIBLE) {
          return;
        }
      }
      if (getDKPlayer() != null) {
        getDKPlayer().getVisibility();
      }
    }
  }

  /**
   * 更新比赛数据回调
   */
  protected void updateMatchDataCallback() {
    // Does nothing while the video or animation view is visible.
    if (getDKPlayer() != null) {
      if (getDKPlayer() != null && getDKPlayer().getVisibility() == View.VISIBLE) {
        return;
      }
      if (getMatchWebView() != null && getMatchWebView().getVisibility() == View.VISIBLE) {
        return;
      }
      showCollectView();
    }
  }

  /**
   * Without a logged-in user, opens login with request code 3003 when not followed and 3004 when
   * followed. Otherwise follows or unfollows by focus, with the results reaching collectChange
   * through observeEvent.
   */
  protected void onCollectMatch() {
    if (matchItemBean != null) {
      if (LoginManager.getUserInfo() == null) {
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(this,
            focus == 0 ? 3003 : 3004);
      } else {
        if (focus == 0) {
          followedVM.addFollowed4User(getMatchId(), matchItemBean.getSportId(), matchItemBean.leagueId);
        } else {
          followedVM.cancelFollowed4User(getMatchId(), matchItemBean.getSportId());
        }
      }
    }
  }

  protected ImageView getCollect2View() {
    return ivCollectView;
  }

  /**
   * Only code 200 changes state: focus, the item flag and the icon. When the bubble icon exists,
   * MatchCollectEvent is posted with the new focus.
   */
  public void collectChange(int code, boolean isCollect) {

    if (code == 200) {
      if (isCollect) {
        focus = 1;
        ToastUtils.showToast("关注成功");
      } else {
        focus = 0;
        ToastUtils.showToast("取消关注");
      }
      matchItemBean.setFocus(focus);
      if (getCollect2View() != null) {
        getCollect2View().setSelected(isCollect);
        LiveEventBus.get("KEY_MatchCollectEvent")
            .post(new MatchCollectEvent(matchId, matchItemBean.getFocus(),
                matchItemBean.sportId));
      }
    }
  }

  /**
   * Has no effect until the follow bubble has been shown, because ivCollectView is created there.
   */
  protected void setFollowed(int fd) {
    if (getCollect2View() != null) {
      focus = fd;
      getCollect2View().setSelected(fd == 1);//是否关注 1：已关注
      if (matchItemBean == null || matchItemBean.getMatchStatus() >= 3 || matchItemBean == null) {
        return;
      }
      if (getMatchWebView() != null && getMatchWebView().getVisibility() == View.VISIBLE) {
        return;
      }
      if (getMatchWebView() != null && getDKPlayer().getVisibility() == View.VISIBLE) {
        return;
      }
      if (getDKPlayer() != null) {
        if (getDKPlayer().isPlaying())
          return;
      }
    }
  }

  /**
   * Subclasses may return a layout to re-show in recoverView; the default of null skips it.
   */
  public View getLiveOrAnimBtnLayout() {//需要用到扩展
    return null;
  }

  /**
   * Used as the Referer header for playback requests.
   */
  protected String getVideoPlayUrl() {
    return com.yb.ballworld.common.api.DomainCacheManager.getInstance().getVideoPlayUrl();
  }


  public String getSignalName(int mVideoLine) {
    if (mVideoLine == 0) {
      return getString(R.string.line_two_tips);
    } else if (mVideoLine == 1) {
      return getString(R.string.line_one_tips);
    } else {
      return getString(R.string.line_two_tips);
    }
  }

  protected void videoChange(boolean onlyM3u8) {
    mVideoLine = mVideoLine == 0 ? 1 : 0;
    if (!onlyM3u8) {
      mVideoLine = 0;
    }
    if (matchItemBean != null && matchItemBean.getVideoSources() > 1) {
      if (mVideoLine == 1) {
        if (!TextUtils.isEmpty(mVidM3u8Url)) {
          startVideoLive();
        } else {
          if (matchItemBean != null) {
            matchDetailVM.getVideoPlayUrl(matchItemBean.getVid(), matchItemBean.getM3u8Uri());
          }
        }
      } else {
        startVideoLive();
      }
    }

    if (liveControlView != null && matchItemBean != null && matchItemBean.getVideoSources() > 1) {
      liveControlView.setDefinitionTxt(getSignalName(mVideoLine));
    }
  }

  protected void showVideoDialog() {
    VideoDialog dialog = new VideoDialog(this);
    dialog.setTitle(getString(R.string.slect_line_tips));
    dialog.setImgCheckedIndex(videoIndex);
    dialog.setOneOnclickListener(getString(R.string.line_one_tips), new VideoDialog.onOnclickListener() {
      @Override
      public void onClick() {
        videoIndex = 0;
        mVideoLine = 1;
        if (!TextUtils.isEmpty(mVidM3u8Url)) {
          startVideoLive();
        } else {
          if (matchItemBean != null) {
            matchDetailVM.getVideoPlayUrl(matchItemBean.getVid(), matchItemBean.getM3u8Uri());
          }
        }
        dialog.dismiss();
      }
    });
    dialog.setTwoOnclickListener(getString(R.string.line_two_tips), new VideoDialog.onOnclickListener() {
      @Override
      public void onClick() {
        videoIndex = 1;
        mVideoLine = 0;
        startVideoLive();
        dialog.dismiss();
      }
    });
    dialog.setCancelOnclickListener(AppUtils.getString(R.string.dialog_cancel), new VideoDialog.onOnclickListener() {
      @Override
      public void onClick() {
        dialog.dismiss();
      }
    });
    dialog.show();
  }

  /**
   * Closes any floating window, then offers the flat or oblique animation URL. animIndex keeps the
   * choice for the checked row.
   */
  protected void showAnimDialog() {
    if (PIPManagerMatch.getInstance().isShowing()) {
      PIPManagerMatch.getInstance().dismiss();
    }
    VideoDialog animDialog = new VideoDialog(this);
    animDialog.setTitle("请选择动画直播间");
    animDialog.setImgCheckedIndex(animIndex);
    animDialog.setOneOnclickListener("平面视角", new VideoDialog.onOnclickListener() {
      @Override
      public void onClick() {
        animIndex = 0;
        startAnimLive(matchItemBean.getAnimUrl(), false);

        animDialog.dismiss();
      }
    });
    animDialog.setTwoOnclickListener("看台视角", new VideoDialog.onOnclickListener() {
      @Override
      public void onClick() {
        animIndex = 1;
        startAnimLive(matchItemBean.getObliqueAnimUrl(), true);

        animDialog.dismiss();
      }
    });
    animDialog.setCancelOnclickListener(AppUtils.getString(R.string.dialog_cancel), new VideoDialog.onOnclickListener() {
      @Override
      public void onClick() {
        animDialog.dismiss();
      }
    });
    animDialog.show();
  }

  /**
   * Static, so every instance shares it; onNewIntent compares against it to drop rapid repeats.
   */
  protected static long lastOnCreateTime;

  /**
   * A view can have only one parent, so it is detached from any old container before being added
   * to the new one.
   */
  protected void addView(ViewGroup viewGroup, View view) {
    if (viewGroup != null && view != null) {
      ViewParent parent = view.getParent();
      //把视图从父容器删除
      if (parent != null && parent instanceof ViewGroup) {
        ((ViewGroup) parent).removeView(view);
      }
      //添加至父容器
      viewGroup.addView(view);
    }
  }

  /**
   * -1 means nothing has been chosen yet in the line and angle dialogs.
   */
  private int videoIndex = -1, animIndex = -1;
  /**
   * Set once animation is loaded. It lets onPause float the animation and makes exitPlayerModel
   * leave through onBackPressed.
   */
  private boolean animIsCanFloat = false;

  /**
   * Tears down room registration, pending callbacks, the countdown timer, the chat room, the
   * player manager and DLNA state. removeCallbacksAndMessages(null) clears every pending task on
   * mHandler.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();

    GrayImHelper.getInstance().removeRoomId(String.valueOf(getMatchId()));
    if (matchItemBean != null) {
      UmengUtil.pageEvent(mContext,
          matchItemBean.getMatchId() + "", matchItemBean.sportId, "match");
    }
    if (mHandler != null && runnable != null) {
      mHandler.removeCallbacks(runnable);
    }
    mHandler.removeCallbacksAndMessages(null);
    timer.cancel();
    leaveChatRoom();
    VideoPlayManager.getInstance().clear();
    DlnaManager.getInstance().onDestroy();
  }

  /**
   * Watches upward swipes that start below 246 dp plus the status bar while the header is
   * expanded. A move under 6 dp that is mostly vertical is consumed; a longer mostly-vertical move
   * collapses the header and is consumed. More than 30 dp sideways sets moveToLeft. At density 3
   * with a 72 px status bar, y1 must exceed 738 + 72 = 810 px.
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        x1 = ev.getX();
        y1 = ev.getY();
        break;
      case MotionEvent.ACTION_UP:
        float x2 = ev.getX();
        float y2 = ev.getY();
        //向上滑动，展开状态，并且在scroll边缘以上才会拦截或者消耗
        if (y1 > y2 && expanded && y1 > DensityUtil.dp2px(246) + statusHeight) {
          //识别向右还是向左滑动
          if (x2 - x1 > DensityUtil.dp2px(30)) {//从左向右滑动
            moveToLeft = 1;
          } else if (x1 - x2 > DensityUtil.dp2px(30)) {//从右向左滑动
            moveToLeft = 2;
          } else {
            moveToLeft = 0;
          }

          if (y1 - y2 < DensityUtil.dp2px(6) && Math.abs(x2 - x1) < Math.abs(y1 - y2)) {
            return true;
          }
          if (y1 - y2 > DensityUtil.dp2px(6) && Math.abs(x2 - x1) < Math.abs(y1 - y2)) {
            lockAppBarClosed();
            return true;
          }
        } else {
          moveToLeft = 0;
        }
        break;
    }

    return super.dispatchTouchEvent(ev);
  }

  /**
   * isLiving marks video as the active player and isAnimShowing marks animation; each start method
   * sets one and clears the other.
   */
  protected boolean isLiving = false;
  protected boolean isAnimShowing = false;

  /**
   * Main-thread handler owned by this activity; onDestroy clears all its callbacks.
   */
  protected Handler mHandler = new Handler();

  /**
   * Posted 30 seconds after certain player states of a finished match. It leaves player mode
   * unless the activity is finishing.
   */
  private Runnable runnable = new Runnable() {
    @Override
    public void run() {
      try {
        if (BaseMatchActivity.this.isFinishing()) {
          return;
        }
        if ((matchItemBean != null && matchItemBean.isMatchFinished()) || isMatchFinished) {
          exitPlayerModel();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  };

  /**
   * Bandwidth reporting switch read from shared preferences, off by default.
   */
  private boolean  isBanwidthSwitchOpen() {
    return SpUtil.getBoolean("flow_config_switch", false);
  }

  /**
   * Reporting interval from shared preferences, 0 by default.
   */
  private int getBanwidthSwitchIntervals() {
    return SpUtil.getInt("flow_config_up_Intervals", 0);
  }

  private long lastBandwidth;

  /**
   * Reschedules itself first, then reports the bytes received by this app's UID since the previous
   * run. lastBandwidth starts at 0, so the first report carries the full counter; commonApi and
   * matchItemBean must be set.
   */
  private Runnable reportRunable = new Runnable() {
    @Override
    public void run() {
      mHandler.postDelayed(reportRunable, getBanwidthSwitchIntervals());
      long nowBandwidth = TraficcUtil.getUidRxBytes(BaseMatchActivity.this);
      commonApi.postBandWidthReport(
          1,
          0,
          matchItemBean.getMatchId(),
          matchItemBean.getLeagueId(),
          nowBandwidth - lastBandwidth);
      lastBandwidth = nowBandwidth;
    }
  };

  /**
   * Leaves full screen through the controller when the player is in it; errors are only logged.
   */
  private void stopFullScreen() {
    DKVideoView player = getDKPlayer();
    if (player != null) {
      try {
        if (controller != null && player.isFullScreen()) {
          controller.toggleFullScreen(this);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * One timer per activity, cancelled in onDestroy. isStartCountDown keeps showCountDown from
   * scheduling twice.
   */
  Timer timer = new Timer();
  boolean isStartCountDown = false;

  /**
   * Replaces the VS view with a countdown that ticks every second on the timer thread, posting
   * formatted text to the lifecycle handler. When the time passes, the timer stops and message 2
   * restores the score views.
   */
  public void showCountDown(final long matchTime) {
    if (isStartCountDown) return;
    isStartCountDown = true;
    F(R.id.vsMatch).setVisibility(View.INVISIBLE);
    F(R.id.coutDownLayout).setVisibility(View.VISIBLE);
    F(R.id.coutDownLayout).setVisibility(View.VISIBLE);
    if (F(R.id.tvMatchScoreLayout) != null) {
      F(R.id.tvMatchScoreLayout).setVisibility(View.INVISIBLE);
    }
    handler = new LifecycleHandler(this) {
      @Override
      public void handleMessage(Message msg) {
        if (isFinishing() || isDestroyed()) return;
        if (F(R.id.txtTime) == null) {
          timer.cancel();
          isStartCountDown = false;
          return;
        }
        if (msg.what == 1) {
          ((TextView) F(R.id.txtTime)).setText(msg.obj.toString());
        } else if (msg.what == 2) {
          if (F(R.id.coutDownLayout) != null) {
            F(R.id.coutDownLayout).setVisibility(View.INVISIBLE);
          }
          if (F(R.id.tvMatchScoreLayout) != null) {
            F(R.id.tvMatchScoreLayout).setVisibility(View.VISIBLE);
          }
          if (F(R.id.vsMatch) != null) {
            F(R.id.vsMatch).setVisibility(View.VISIBLE);
          }
        }
      }
    };
    timer.schedule(new TimerTask() {
      @Override
      public void run() {
        // Remaining seconds are split into zero-padded parts. For example, 3,725,000 ms gives 3725
        // s, so hour 1; the remaining 125 s give minute 2 and second 5, shown as 01:02:05.
        long date = (matchTime - new Date().getTime()) / 1000;
        if (date >= 0) {
          long hour = date / (60 * 60);
          String hour_s;
          if (hour < 10) {
            hour_s = "0" + hour;
          } else {
            hour_s = String.valueOf(hour);
          }
          date = date - hour * (60 * 60);
          long min = date / 60;
          String min_s;
          if (min < 10) {
            min_s = "0" + min;
          } else {
            min_s = String.valueOf(min);
          }
          date = date - min * 60;
          String sec_s;
          if (date < 10) {
            sec_s = "0" + date;
          } else {
            sec_s = String.valueOf(date);
          }
          handler.sendMessage(handler.obtainMessage(1, hour_s + ":" + min_s + ":" + sec_s));
        } else {
          timer.cancel();
          isStartCountDown = false;
          handler.sendMessage(handler.obtainMessage(2, null));
        }
      }
    }, 0, 1000);
  }

  /**
   * A new match intent replaces this activity unless it arrives within 1300 ms of the last create
   * or new intent. This instance finishes, with isCloneSelf stopping it from floating, and a fresh
   * one starts with the new params.
   */
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    MatchLiveParams param = getIntentParams(intent);
    //防抖
    long now = System.currentTimeMillis();
    if (now > lastOnCreateTime && now - lastOnCreateTime < 1300) {
      return;
    }
    lastOnCreateTime = now;

    isCloneSelf = true;
    finish();
    LiveLauncher.toMatchLiveActivity(this, param);
  }

  /**
   * isCloneSelf is set when onNewIntent replaces the activity, and isKickout when the room kick
   * event arrives; either one disables floating.
   */
  protected boolean isCloneSelf = false;
  protected boolean isKickout = false;

  /**
   * Never returns null; a missing extra yields an empty MatchLiveParams.
   */
  private MatchLiveParams getIntentParams(Intent intent) {
    MatchLiveParams params = ParamsUtil.getSerializable(intent, MatchLiveParams.class);
    if (params == null) {
      params = new MatchLiveParams();
    }
    return params;
  }

  /**
   * Combines checkLiveStatus with the player's own playing state.
   */
  private boolean isPlaying() {
    return checkLiveStatus(matchItemBean) && getDKPlayer() != null && getDKPlayer().isPlaying();
  }

  /**
   * Timestamp for the 600 ms guard in onBackPressed.
   */
  @Override
  protected void onStart() {
    super.onStart();
    onStartTime = System.currentTimeMillis();
  }

  /**
   * Back is ignored within 600 ms of onStart, and it first leaves full screen. Until the prompt
   * flag is saved, missing float permission shows a one-time prompt instead of leaving. A video
   * view is hidden and released; the activity finishes if the vote row is visible, otherwise the
   * page returns to its header. The animation web view is handled the same way.
   */
  @Override
  public void onBackPressed() {
    long now = System.currentTimeMillis();
    if (now > onStartTime && now - onStartTime < 600) {
      return;
    }
    if (getDKPlayer() != null) {
      if (getDKPlayer().isFullScreen()) {
        stopFullScreen();
        return;
      }
    }
    if (!SpUtil.getBoolean("SP_LIVE_FLOAT_WINDOW_PROMPT")) {
      boolean permission = FloatWindowManager.getInstance().checkPermission(this);
      if (!permission) {
        PromptDialog promptDialog = new PromptDialog()
            .setTitle("开启悬浮窗权限可使用\n小屏播放功能")
            .setConfirmText("去设置")
            .setCancelText("我知道了")
            .setConfirmClickListener(() -> FloatWindowManager.getInstance().applyPermission(getContext()));
        promptDialog.setOnDismissListener(() -> SpUtil.put("SP_LIVE_FLOAT_WINDOW_PROMPT", true));
        promptDialog.showDialog(getSupportFragmentManager());
        return;
      }
    }
    if (getDKPlayer() != null) {
      if (getDKPlayer().getVisibility() == View.VISIBLE) {
        getDKPlayer().setVisibility(View.GONE);
        setStatusView(false);
      }
      try {
        if (getDKPlayer().isFullScreen()) {
          if (controller != null) {
            controller.toggleFullScreen(this);
          }
        }
        controller.setEnableOrientation(false);
        getDKPlayer().release();
      } catch (Exception e) {
        e.printStackTrace();
      }

      //还原界面
      if (voteView.getVisibility() == View.VISIBLE) {
        finish();
      } else {
        recoverView();
      }
      return;
    }
    if (getMatchWebView() != null) {
      getMatchWebView().setVisibility(View.GONE);
      if (voteView.getVisibility() == View.VISIBLE) {
        finish();
      } else {
        recoverView();
      }
      return;
    }
    super.onBackPressed();
  }

  /**
   * 还原界面
   */
  private void recoverView() {
    // Acts only when the vote row is hidden, which happens after playback takes over the header.
    // It restores what exitPlayerModel restores, plus the optional subclass containers.
    if (voteView.getVisibility() == View.GONE) {
      voteView.setVisibility(View.VISIBLE);
      statusView.setBackgroundColor(getResources().getColor(R.color.transparent));
      setStatusView(false);
      setBackBTVisibility(true);
      showCollectView();
      setAppBarLayoutScrollEnable();
      VideoPlayManager.getInstance().setLivingState(false);
      if (getMatchInfoContainer() != null) {
        getMatchInfoContainer().setVisibility(View.VISIBLE);
      }
      if (getLiveOrAnimBtnLayout() != null) {
        getLiveOrAnimBtnLayout().setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Subclasses may return a match info container to re-show in recoverView; null skips it.
   */
  public View getMatchInfoContainer() {//需要用到扩展
    return null;
  }

  /**
   * Landscape loads the given icon with the default drawable as placeholder; portrait shows the
   * default drawable.
   */
  public void checkWaterMarkView(boolean isLand, String iconUrl) {
    if (watermarkView == null) return;
    if (isLand) {
      ImgLoadUtil.loadOrigin(getContext(), iconUrl, watermarkView.getWatermarkIv(), R.drawable.douqiu_v2);
    } else {
      watermarkView.getWatermarkIv().setImageResource(R.drawable.douqiu_v2);
    }
  }

  /**
   * Both status views show the item's description first; the small label is then overridden for
   * statuses 1, 3 and 4.
   */
  void setStatusValue() {
    if (matchItemBean != null) {
      setText((TextView) findView(R.id.matchStatusTv), matchItemBean.getMatchStatusDesc());
      setText(tvHeaderStatus, matchItemBean.getMatchStatusDesc());
      if (matchItemBean.matchStatus == 1) {
        setText((TextView) findView(R.id.matchStatusTv), "未");
      } else if (matchItemBean.matchStatus == 3) {
        setText((TextView) findView(R.id.matchStatusTv), "完");
      } else if (matchItemBean.matchStatus == 4) {
        setText((TextView) findView(R.id.matchStatusTv), "取消");
      }
    }
  }

  /**
   * Sets only the small status label, for callers that supply their own status text.
   */
  void setStatusValue(String statusValue) {
    setText((TextView) findView(R.id.matchStatusTv), statusValue);
  }
}
