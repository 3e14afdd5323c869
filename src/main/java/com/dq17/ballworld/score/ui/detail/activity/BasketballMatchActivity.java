/*
 * Shows a basketball match detail screen: a scoreboard header with team logos, league, start time,
 * status, full and half scores, buttons for animation or video live, and a row of tabbed
 * fragments. The match is loaded through matchDetailVM; on the first load loadDataFinish calls
 * handlerSuccess to fill the header, and on later refreshes handlerSuccess is called directly.
 * After that, live pushes from LiveEventBus (status, score, half score and combined dispatch
 * events) update the shared matchItemBean and then the header text. When the match starts within
 * 24 hours, a once-per-second countdown replaces the score area, and score updates are held back
 * until the countdown ends.
 */
package com.dq17.ballworld.score.ui.detail.activity;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dq17.ballworld.score.ui.detail.fragment.AnchorThisFragment;
import com.dq17.ballworld.score.ui.detail.fragment.BasketballAnalysisFragment;
import com.dq17.ballworld.score.ui.detail.fragment.IndexFragment;
import com.dq17.ballworld.score.ui.detail.fragment.MatchLiveChatFragment;
import com.dq17.ballworld.score.ui.detail.fragment.basketball.BasketballMatchBattleArrayFragment;
import com.dq17.ballworld.score.ui.detail.fragment.basketball.BasketballMatchOutsLiveFragment;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.data.match.ConstantStatusCode;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodItemBean;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.base.LifecycleHandler;
import com.yb.ballworld.common.im.ImPushParser;
import com.yb.ballworld.common.im.entity.BasketballScore;
import com.yb.ballworld.common.im.entity.EventBean;
import com.yb.ballworld.common.im.entity.PushScore;
import com.yb.ballworld.common.im.entity.PushStatus;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.common.webview.MatchWebView;
import com.yb.ballworld.config.match.MatchBasketballConfig;
import com.yb.ballworld.config.match.MatchFootballConfig;
import com.yb.ballworld.information.data.MaterialParams;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.DispatchMatchBean;
import com.yb.ballworld.score.data.IndexParams;
import com.yb.ballworld.score.data.MatchItemBean;
import com.yb.ballworld.score.utils.StringUtils;

import java.util.Date;
import java.util.TimerTask;

/**
 * Sport id 2 is used throughout for basketball: in push registration, team routing, index and
 * material params, status text formatting and getSportType.
 */
public class BasketballMatchActivity extends BaseMatchActivity {

    private ImageView ivHostLogo;
    private ImageView ivGuestLogo;

    /**
     * Shows the sum of the first two periods as "host-guest", or is hidden when no half score
     * applies.
     */
    public TextView tvMatchHalfScore;
    private TextView tvHostName;
    private TextView tvHostRank;
    private TextView tvGuestName;
    private TextView tvGuestRank;
    private TextView matchStatusTv;
    private TextView tvSepLine02;

    //记分牌
    private TextView tvMatchHostScore;
    private TextView tvMatchGuestScore;

    private LinearLayout liveOrAnimBtnLayout;
    private FrameLayout btnAnimLive;
    private FrameLayout btnVideoLive;

    private TextView matchDateTv;

    private TextView tvMatchLeagueName;


    /**
     * Holds both score boxes; shown only once a score can be displayed and swapped with the vs
     * marker otherwise.
     */
    private LinearLayout tvMatchScoreLayout;
    private ConstraintLayout matchInfoContainer;

    @Override
    protected String getRightTeamName() {
        if (matchItemBean != null) {
            return matchItemBean.getGuestTeamFullName();
        }
        return super.getRightTeamName();
    }

    @Override
    protected String getCenterMatchScore() {
        if (
                matchItemBean != null &&
                        (matchItemBean.isMatchLiving() || matchItemBean.isMatchFinished())
        ) {
            return new StringBuffer(String.valueOf(matchItemBean.getGuestTeamScore()))
                    .append(" - ")
                    .append(String.valueOf(matchItemBean.getHostTeamScore()))
                    .toString();
        }
        return super.getCenterMatchScore();
    }

    @Override
    protected String getHostScore() {
        if (
                matchItemBean != null &&
                        (matchItemBean.isMatchLiving() || matchItemBean.isMatchFinished())
        ) {
            return tvMatchGuestScore.getText().toString();
        }
        return super.getHostScore();
    }

    @Override
    protected String getGuestScore() {
        if (
                matchItemBean != null &&
                        (matchItemBean.isMatchLiving() || matchItemBean.isMatchFinished())
        ) {
            return tvMatchHostScore.getText().toString();
        }
        return super.getGuestScore();
    }

    @Override
    protected String getMatchStatus() {
        String status = matchStatusTv.getText().toString();
        try {
            if (!TextUtils.isEmpty(status) && status.contains(" ")) {
                String[] split = status.split(" ");
                return split[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    @Override
    protected String getLeftTeamName() {
        if (matchItemBean != null) {
            return matchItemBean.getHostTeamFullName();
        }
        return super.getLeftTeamName();
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.activity_basketball_match_live;
    }

    @Override
    protected void initView() {
        super.initView();
        initVoteView();
        tvMatchScoreLayout = F(R.id.tvMatchScoreLayout);
        videoContainer = F(R.id.fl_match_video_container);
        animationContainer = F(R.id.fl_match_animation_container);

        tvMatchHostScore = F(R.id.tvMatchHostScore);
        tvMatchGuestScore = F(R.id.tvMatchGuestScore);
        tvMatchHalfScore = F(R.id.tvMatchHalfScore);

        matchStatusTv = F(R.id.matchStatusTv);
        ivHostLogo = F(R.id.ivHostLogo);
        ivGuestLogo = F(R.id.ivGuestLogo);
        matchInfoContainer = F(R.id.matchInfoContainer);
        tvHostName = F(R.id.tvHostName);
        tvGuestName = F(R.id.tvGuestName);
        liveOrAnimBtnLayout = F(R.id.liveOrAnimBtnLayout);
        btnAnimLive = F(R.id.btnAnimLive);
        btnVideoLive = F(R.id.btnVideoLive);
        tvSepLine02 = F(R.id.tvSepLine02);
        tvMatchLeagueName = F(R.id.tvMatchLeagueName);
        matchDateTv = F(R.id.matchDateTv);
    }

    @Override
    protected void addLiveEventBusObserve() {
        super.addLiveEventBusObserve();
        ImPushParser.registerSingleMatch(2, matchId);
        LiveEventBus.get("status_basketball_single", PushStatus.class).observe(this, statusObserver);
        LiveEventBus.get("score_basketball_single", PushScore.class).observe(this, scoreObserver);
        LiveEventBus.get("matchScoreBasketball_single", BasketballScore.class).observe(this, ballScoreObserver);
        LiveEventBus.get("KEY_DISPATCH_MATCH_PUSH_EVENT", DispatchMatchBean.class).observe(this, dispatchMatchObserver);
    }

    @Override
    protected RelativeLayout getMatchTopLayout() {
        return findViewById(R.id.rl_top_layout);
    }

    /**
     * 半场比分
     */
    private final Observer<BasketballScore> ballScoreObserver = score -> {
        if (score != null) {
            updateHalfBallScore(score);
            updateMatchDataCallback();
            updateTitleValue();
        }
    };
    /**
     * 即时比分
     */
    private final Observer<PushScore> scoreObserver = score -> {
        if (score != null) {
            updateScore(score);
            updateMatchDataCallback();
            updateTitleValue();
        }
    };

    /**
     * 设置比赛状态
     */
    private final Observer<PushStatus> statusObserver = status -> {
        if (status != null) {
            updateStatus(status);
            updateMatchDataCallback();
            updateTitleValue();
        }
    };
    /**
     * 统一状态
     */
    private final Observer<DispatchMatchBean> dispatchMatchObserver = bean -> {
        if (bean != null) {
            updateDispatchMatch(bean);
            updateMatchDataCallback();
            updateTitleValue();
        }
    };

    /**
     * Handles combined pushes for this match only and ignores them when the start time is still in
     * the future. Otherwise it splits the push into a PushStatus and a PushScore that both carry
     * the push's update timestamp. The status is applied before the score, so the stored status
     * code and time are current when the score text is refreshed.
     */
    private void updateDispatchMatch(DispatchMatchBean bean) {
        if (bean.getMatchId() == matchId) {
            long matchTime = bean.getMatchTime();
            if (matchTime > new Date().getTime()) {//比赛开场时间在当前时间之后则忽略
                return;
            }
            PushStatus pushStatus = new PushStatus(bean.getMatchId(), bean.getSportId(), bean.getMatchStatus(), bean.getMatchStatusCode(), bean.getMatchStatusDesc(), bean.getTimePlayed());
            pushStatus.setUpdateTimestamp(bean.getUpdateTimestamp());
            updateStatus(pushStatus);
            PushScore pushScore = new PushScore(bean.getGuestTeamScore(), bean.getHostTeamScore(), bean.getMatchId(), bean.getSportId(), bean.getTimePlayed(), bean.getMatchTime());
            pushScore.setUpdateTimestamp(bean.getUpdateTimestamp());
            updateScore(pushScore);
        }
    }

    /**
     * Applies a pushed status only when it matches this match and canUpdateStatus accepts it. Time
     * played is stored as an absolute value. The status text is rebuilt to decide whether video
     * can play, and that same text drives the status view.
     */
    private void updateStatus(PushStatus status) {
        if (matchItemBean != null) {
            long oldPlayed = matchItemBean.getTimePlayed();
            if (status.getMatchId() == matchId
                    && canUpdateStatus(matchItemBean.getMatchStatusCode(), status.getStatusCode(), Math.abs(oldPlayed), Math.abs(status.getTimePlayed()))) {
                matchItemBean.setTimePlayed(Math.abs(status.getTimePlayed()));
                matchItemBean.setMatchStatus(ConstantStatusCode.getMatchStatus(status.getStatusCode()));
                matchItemBean.setMatchStatusCode(status.getStatusCode());
                String statusStr = ConstantStatusCode.getSCString(matchItemBean.getMatchTime(), status.getStatus(), status.getStatusCode(), (int) status.getTimePlayed(), 2);
                isCanPlay = ConstantStatusCode.isCanPlayVideo(statusStr);
                updateMatchStatusView(status.getStatus(), statusStr);
            }
        }
    }

    private void updateOtherMatchScore(PushScore score) {
        if (score.getSportId() == 2) {
            scoreAnimationHelper.footballScore(score, score.isHostScore(), false);
        }
    }

    private void updateOtherMatchRedcard(EventBean score) {
        scoreAnimationHelper.yellowAndRedNotifyNoView(score, false);
    }

    /**
     * Drops scores whose match time is still ahead of the device clock. Otherwise it stores both
     * scores on matchItemBean before redrawing, so later reads of the bean and of the text agree.
     */
    private void updateScore(PushScore score) {
        long timeStamp = score.getMatchTime();
        //比赛尚未开始则忽略
        if (timeStamp > new Date().getTime()) {
            return;
        }

        if (score.getMatchId() == matchId && matchItemBean != null) {
            matchItemBean.setHostTeamScore(score.getHostTeamScore());
            matchItemBean.setGuestTeamScore(score.getGuestTeamScore());
            updateMatchScoreText(score.getHostTeamScore(), score.getGuestTeamScore(), true);
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        btnAnimLive.setOnClickListener(this);
        btnVideoLive.setOnClickListener(this);
        // Both logo clicks open the team detail route with sportId 2 and a teamId parsed from the
        // string id with Integer.parseInt.
        ivHostLogo.setOnClickListener(v -> {
            if (matchItemBean != null) {
                ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                        .withSerializable("sportId", 2)
                        .withSerializable("teamId", Integer.parseInt(matchItemBean.hostTeamId))
                        .navigation(mContext);
            }
        });
        ivGuestLogo.setOnClickListener(v -> {
            if (matchItemBean != null) {
                ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                        .withSerializable("sportId", 2)
                        .withSerializable("teamId", Integer.parseInt(matchItemBean.guestTeamId))
                        .navigation(mContext);
            }
        });
    }

    /**
     * Returns false and shows a toast when the status text equals the finished or not-started
     * string resources or their one-character forms. Returns true otherwise. Both live buttons
     * check it first.
     */
    protected boolean checkTextStatus() {
        if (matchStatusTv != null && AppUtils.getString(R.string.score_complete_match).equals(matchStatusTv.getText().toString())) {
            showToastMsgShort(getString(R.string.match_no_finished));
            return false;
        } else if (matchStatusTv != null && AppUtils.getString(R.string.score_un_start).equals(matchStatusTv.getText().toString())) {
            showToastMsgShort(getString(R.string.match_un_started));
            return false;
        } else if (matchStatusTv != null && "完".equals(matchStatusTv.getText().toString())) {
            showToastMsgShort(getString(R.string.match_no_finished));
            return false;
        } else if (matchStatusTv != null && "未".equals(matchStatusTv.getText().toString())) {
            showToastMsgShort(getString(R.string.match_un_started));
            return false;
        }
        return true;
    }

    @Override
    protected void processClick(View v) {
        super.processClick(v);
        // If both animation URLs exist, a dialog lets the user choose. Otherwise the non-empty one
        // is started, with the plain animation URL preferred when both are empty-checked in that
        // order. A bandwidth report is then started.
        if (v.getId() == R.id.btnAnimLive) {//动画直播
            if(!checkTextStatus()){
                return;
            }
            if (!StringUtils.checkNull(matchItemBean.getAnimUrl()).equals("") && !StringUtils.checkNull(matchItemBean.getObliqueAnimUrl()).equals("")) {
                showAnimDialog();
            } else {
                String animText = StringUtils.checkNull(matchItemBean.getAnimUrl()).equals("") ? matchItemBean.getObliqueAnimUrl() : matchItemBean.getAnimUrl();
                startAnimLive(animText, matchItemBean.is45AnimUrl());
            }
            initBandwidthReport(true);
        } else if (v.getId() == R.id.btnVideoLive) {//视频直播
            if(!checkTextStatus()){
                return;
            }
            // With several video sources, the source picker is shown. With one,
            // whichOneVideoSource selects the external line (0) or an internal line (1) whose play
            // URL is requested by vid. Any other result shows a "still looking for video" toast.
            if (checkLiveStatus(matchItemBean)) {
                if (matchItemBean.getVideoSources() > 1) {
                    videoChange(false);
                } else {
                    int index = matchItemBean.whichOneVideoSource();
                    if (index == 0) {//调用外播逻辑
                        mVideoLine = 0;
                        startVideoLive();
                    } else if (index == 1) {
                        mVideoLine = 1;
                        if (!TextUtils.isEmpty(matchItemBean.getVid())) {
                            matchDetailVM.getVideoPlayUrl(matchItemBean.getVid(), matchItemBean.getM3u8Uri());
                        } else {
                            showToastMsgShort(AppUtils.getString(R.string.score_video_dismiss_we_are_finding));
                        }
                    } else {
                        showToastMsgShort(AppUtils.getString(R.string.score_video_dismiss_we_are_finding));
                    }
                }
            }
        }
    }

    @Override
    protected int getMatchBackGround() {
        return R.mipmap.bg_basketball;
    }

    @Override
    protected void initTabPages() {
        titles.clear();
        fragments.clear();
        if (MatchBasketballConfig.isShowMatchOuts()) {
            titles.add(AppUtils.getString(R.string.score_match_info));
            fragments.add(BasketballMatchOutsLiveFragment.newInstance(matchItemBean));
        }
        if (MatchBasketballConfig.isShowChat()) {
            titles.add("聊球");
            fragments.add(MatchLiveChatFragment.newInstance(getMatchId() + "", liveRoomParams));
        }
        if (MatchBasketballConfig.isShowAnchor()) {
            titles.add("直播");
            fragments.add(AnchorThisFragment.newInstance(getMatchId(), ""));
        }
        if (MatchBasketballConfig.isShowBattle() && "1".equals(matchItemBean.getHasPlayerStat())) {
            titles.add(AppUtils.getString(R.string.score_match_data));
            fragments.add(BasketballMatchBattleArrayFragment.newInstance(matchItemBean));
        }
        if (MatchBasketballConfig.isShowIndex()) {
            titles.add(AppUtils.getString(R.string.score_match_exponent));
            // The index tab gets the match id, type 2 and, when the bean exists, the match time.
            IndexParams params = new IndexParams();
            params.setMatchId(matchId + "");
            params.setMatchType(2);
            if (matchItemBean != null) {
                params.setMatchTime(matchItemBean.getMatchTime());
            }
            fragments.add(IndexFragment.newInstance(params,matchItemBean));
        }
        if (MatchBasketballConfig.isShowAnalyse()) {
            titles.add(AppUtils.getString(R.string.score_think));
            fragments.add(BasketballAnalysisFragment.newInstance(matchItemBean));
        }
        if (MatchFootballConfig.isShowMaterial()) {
            // The material tab's fragment comes from the router with params holding the match id,
            // sport type "2" and match time as strings.
            titles.add("有料");
            MaterialParams params = new MaterialParams();
            params.setMatchId(getMatchId() + "");
            params.setSportType("2");
            params.setMatchTime(matchItemBean.getMatchTime() + "");
            fragments.add((BaseFragment) ARouter.getInstance().build("/MATERIAL/MaterialMatchFragment")
                    .withSerializable("params", params).navigation());
        }
    }

    @Override
    protected int getDefaultPage() {
        String tabName = getIntent().getStringExtra("tabName");
        if (!TextUtils.isEmpty(tabName) && titles.contains(tabName)) {
            return titles.indexOf(tabName);
        }
        if ((matchItemBean != null && (matchItemBean.getMatchStatusCode() == 0 || matchItemBean.getMatchStatusCode() == 40 || matchItemBean.getMatchStatusCode() == 41 || matchItemBean.getMatchStatusCode() == 43 || matchItemBean.getMatchStatusCode() == 42)) && titles.contains(AppUtils.getString(R.string.score_think))) {
            return titles.indexOf(AppUtils.getString(R.string.score_think));
        }
        return 0;
    }

    @Override
    protected void loadData() {//触发加载数据
        matchDetailVM.loadMatchInfo(matchId);
    }

    @Override
    protected DKVideoView getDKPlayer() {
        return dkVideoView;
    }

    @Override
    protected MatchWebView getMatchWebView() {
        return matchWebView;
    }

    @Override
    protected void initData() {
        super.initData();
        matchDetailVM.getData().observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onSuccess(MatchItemBean bean) {
                matchItemBean = bean;
                loadDataFinish();
            }

            @Override
            public void onFailed(int code, String error) {
                showMatchInfoFail(code, error);
            }
        });

        matchDetailVM.getDataRefresh().observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onSuccess(MatchItemBean bean) {
                matchItemBean = bean;
                try {
                    handlerSuccess(matchItemBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String error) {
            }
        });
    }

    @Override
    protected void manualUpdateMatchState() {
        super.manualUpdateMatchState();
    }

    @Override
    protected void loadDataFinish() {
        super.loadDataFinish();
        try {
            handlerSuccess(matchItemBean);
            handlerSuccessEnd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the whole header from one MatchItemBean; a null bean leaves everything except the
     * separator untouched.
     */
    private void handlerSuccess(MatchItemBean data) {
        matchItemBean = data;
        tvSepLine02.setText("-");
        if (matchItemBean != null) {

            // Unstarted matches get a seeded time value: 11*60+55 = 715 for NBA or CBA, and
            // 9*60+55 = 595 for other leagues. canUpdateStatus later compares pushed times against
            // this value.
            if (matchItemBean.isMatchUnStarted()) {
                if ("NBA".equalsIgnoreCase(matchItemBean.getLeagueNick())
                        || "CBA".equalsIgnoreCase(matchItemBean.getLeagueNick())) {
                    matchItemBean.setTimePlayed(11 * 60 + 55);
                } else {
                    matchItemBean.setTimePlayed(9 * 60 + 55);
                }
            }

            focus = matchItemBean.getFocus();
            setFollowed(focus);
            if (TextUtils.isEmpty(matchItemBean.getLeagueNick())) {
                tvMatchLeagueName.setText(getString(R.string.match_no_league_name));
            } else {
                // The league label is the league nick followed directly by the group name, with no
                // separator.
                String league = matchItemBean.getLeagueNick() + matchItemBean.getGroupName();
                tvMatchLeagueName.setText(league);
            }
            // The formatted status string is stored back on the bean as its status description and
            // also decides whether video can play.
            String statusStr = ConstantStatusCode.getSCString(matchItemBean.getMatchTime(), matchItemBean.getMatchStatus(), matchItemBean.getMatchStatusCode(), (int) matchItemBean.getTimePlayed(), 2);
            isCanPlay = ConstantStatusCode.isCanPlayVideo(statusStr);
            matchItemBean.setMatchStatusDesc(statusStr);


            String dateStr = TimeUtil.getStringByFormat(data.getMatchTime(), "yyyy-MM-dd HH:mm");
            matchDateTv.setText(DefaultV.stringV(dateStr));
            setText(tvHostName, matchItemBean.getHostTeamFullName());
            setText(tvGuestName, matchItemBean.getGuestTeamFullName());
            //排名
            if (!TextUtils.isEmpty(matchItemBean.getHostRank())) {
            } else if (TextUtils.isEmpty(matchItemBean.getGuestRank())) {
            }
            ImgLoadUtil.loadWrapTeamLogo(this, matchItemBean.getHostTeamLogo(), ivHostLogo);
            ImgLoadUtil.loadWrapTeamLogo(this, matchItemBean.getGuestTeamLogo(), ivGuestLogo);
            // The main scores are used only when both are positive; otherwise the normal scores
            // are shown. For example, host 0 and guest 85 falls back to the normal pair.
            if (matchItemBean.getHostTeamScore() > 0 && matchItemBean.getGuestTeamScore() > 0) {
                updateMatchScoreText(matchItemBean.getHostTeamScore(), matchItemBean.getGuestTeamScore(), true);
            } else {
                updateMatchScoreText(matchItemBean.getHostTeamNormalScore(), matchItemBean.getGuestTeamNormalScore(), true);
            }

            updateMatchHalfScoreText(matchItemBean.getHostHalfScore(), matchItemBean.getGuestHalfScore(), true);

            // Each button needs both its config switch and the bean's availability flag. The video
            // switch is checked per league.
            showLiveAndAnim(MatchBasketballConfig.isShowAnimationBt() && matchItemBean.isHasAnimLive(), MatchBasketballConfig.isShowVideoBt(matchItemBean.leagueId) && matchItemBean.isHasVideoLive());
            Logan.d("直播地址:", "flv格式:" + data.getLiveFlvUrl() + "===\n  M3u8格式:" + data.getLiveM3u8Url());
            setStatusValue();
            if (matchItemBean.isMatchUnStarted()) {//比赛未开场
                // The countdown runs only when the start is between 0 and 86,400,000 ms (24 hours)
                // away. Otherwise the plain status view is shown.
                long cha = matchItemBean.getMatchTime() - new Date().getTime();
                if (cha > 0 && cha < 86400000L) {
                    showCountDown(matchItemBean.getMatchTime());
                } else {
                    updateMatchStatusView(matchItemBean.getMatchStatus(), statusStr);
                }
            }
            // For non-football matches with status code 31, the status text is replaced with the
            // midfield label after setStatusValue has run.
            if (matchItemBean.getSportId() != 1 && matchItemBean.getMatchStatusCode() == 31) {
                String akss = getString(R.string.basketball_midfield);
                setText(matchStatusTv, akss);
            }
        }
    }

    /**
     * 更新半场比分
     */
    protected void updateHalfBallScore(BasketballScore score) {
        // Adds period 1 and period 2 points per team, skipping a missing period. For example,
        // 25-20 and 30-28 gives "55-48". Pushes for other matches are ignored.
        if (score.getMatchId() == matchId) {
            MatchScheduleTodayPeriodItemBean period1 = score.getPeriod1();
            MatchScheduleTodayPeriodItemBean period2 = score.getPeriod2();
            int hostTotalScore = 0, guestTotalScore = 0;
            if (period1 != null) {
                hostTotalScore += period1.getTeam1();
                guestTotalScore += period1.getTeam2();
            }
            if (period2 != null) {
                hostTotalScore += period2.getTeam1();
                guestTotalScore += period2.getTeam2();
            }
            updateMatchHalfScoreText(hostTotalScore, guestTotalScore, true);
        }
    }

    @Override
    protected void setPlayerModel() {
        super.setPlayerModel();
        matchInfoContainer.setVisibility(View.GONE);
        liveOrAnimBtnLayout.setVisibility(View.GONE);
    }

    @Override
    protected void exitPlayerModel() {
        super.exitPlayerModel();
        matchInfoContainer.setVisibility(View.VISIBLE);
        liveOrAnimBtnLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public View getMatchInfoContainer() {
        return matchInfoContainer;
    }

    @Override
    public View getLiveOrAnimBtnLayout() {
        return liveOrAnimBtnLayout;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Returns true when a back press was used to leave fullscreen, close the video player or hide
     * the web view. Returns false when neither player is visible.
     */
    private boolean checkBack() {
        if (ViewUtils.INSTANCE.isVisible(dkVideoView)) {
            // 全屏时先退出全屏，否则关闭播放器
            if (isFullScreen()) {
                setFullScreen(false);
                dkVideoView.stopFullScreen();
            } else {
                dkVideoView.release();
                setVisibility(dkVideoView, false);
                exitPlayerModel();
            }
            return true;
        } else if (ViewUtils.INSTANCE.isVisible(matchWebView)) {
            setVisibility(matchWebView, false);
            exitPlayerModel();
            return true;
        }
        return false;
    }

    /**
     * Video is forced off when the match status is above 2. The divider appears only when both
     * buttons are shown.
     */
    protected void showLiveAndAnim(boolean isAnim, boolean isVideo) {
        setVisibility(btnAnimLive, isAnim);
        if (matchItemBean != null && matchItemBean.getMatchStatus() > 2) {
            isVideo = false;
        }
        setVisibility(btnVideoLive, isVideo);
        setVisibility(F(R.id.lineLiveOrAnim), isAnim && isVideo);
        // The button row is visible when either the animation or the video button is shown.
        setVisibility(liveOrAnimBtnLayout, isAnim || isVideo);
    }

    /**
     * Live and finished matches always show scores. Canceled matches show them only when the flag
     * is true; updateMatchScoreText passes "host plus guest is above zero" as that flag.
     */
    private boolean isShowScore(boolean isHalf) {
        return matchItemBean != null &&
                (matchItemBean.isMatchLiving()
                        || matchItemBean.isMatchFinished()
                        || (matchItemBean.isMatchCanceled() && isHalf));
    }

    /**
     * Created anew by each countdown; the timer task sends it tick and finish messages.
     */
    LifecycleHandler handler;

    @Override
    public void showCountDown(long matchTime) {
        // The isStartCountDown guard keeps a second call from starting another timer. It also
        // blocks score updates until the countdown clears it.
        if (isStartCountDown) {
            return;
        }
        isStartCountDown = true;
        F(R.id.vsMatch).setVisibility(View.INVISIBLE);
        F(R.id.tvMatchHalfScore).setVisibility(View.INVISIBLE);
        F(R.id.coutDownLayout).setVisibility(View.VISIBLE);
        if (F(R.id.tvSepLine02) != null) {
            F(R.id.tvSepLine02).setVisibility(View.INVISIBLE);
        }
        handler = new LifecycleHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                // If the time view is gone, the timer is cancelled and the flag reset instead of
                // updating.
                if (F(R.id.txtTime) == null) {
                    timer.cancel();
                    isStartCountDown = false;
                    return;
                }
                // Message 1 carries the formatted "HH:mm:ss" text. Message 2 hides the countdown
                // and restores the vs marker, half score and separator.
                if (msg.what == 1) {
                    ((TextView) F(R.id.txtTime)).setText(msg.obj.toString());
                } else if (msg.what == 2) {
                    F(R.id.coutDownLayout).setVisibility(View.INVISIBLE);
                    F(R.id.tvMatchHalfScore).setVisibility(View.VISIBLE);
                    F(R.id.vsMatch).setVisibility(View.VISIBLE);
                    if (F(R.id.tvSepLine02) != null) {
                        F(R.id.tvSepLine02).setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        //启动定时器任务
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                long currentTime = new Date().getTime();
                //取时间戳的差值
                long diff = (matchTime - currentTime) / 1000;
                if (diff >= 0) {
                    long hour = diff / (60 * 60);
                    String hourStr = hour < 10 ? "0" + hour : String.valueOf(hour);
                    diff = diff - hour * 60 * 60;
                    long min = (diff / 60);
                    String minStr = min < 10 ? "0" + min : String.valueOf(min);
                    diff = diff - min * 60;
                    String sec = (diff < 10 ? "0" + diff : String.valueOf(diff)).toString();
                    handler.sendMessage(handler.obtainMessage(1, hourStr + ":" + minStr + ":" + sec));
                } else {
                    timer.cancel();
                    isStartCountDown = false;
                    handler.sendMessage(handler.obtainMessage(2, null));
                }
            }
        }, 0, 1000);
    }

    /**
     * 更新比分
     */
    private void updateMatchScoreText(Integer hostScore, Integer guestScore, boolean isShowText) {
        // Skipped while the countdown is running, so pushed scores do not replace the countdown
        // area.
        if (isStartCountDown) {
            return;
        }
        // When scores are shown, null values count as 0. When isShowText is false, the vs marker
        // returns and the score boxes become invisible.
        if (isShowText) {
            if (isShowScore((hostScore != null ? hostScore : 0) + (guestScore != null ? guestScore : 0) > 0)) {
                setText(tvMatchHostScore, String.valueOf(hostScore != null ? hostScore : 0));
                setText(tvMatchGuestScore, String.valueOf(guestScore != null ? guestScore : 0));
                setVisibility(F(R.id.vsMatch), false);
                tvMatchScoreLayout.setVisibility(View.VISIBLE);
            }
        } else {
            setVisibility(F(R.id.vsMatch), true);
            tvMatchScoreLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void updateMatchStatusView(int matchStatus, String statusStr) {
        // Status 1 clears the score display back to the vs marker and hides the half score, then
        // refreshes the status text.
        if (matchStatus == 1) {
            updateMatchScoreText(0, 0, false);
            updateMatchHalfScoreText(0, 0, false);
        }
        setStatusValue();
    }

    /**
     * 更新半场比分
     */
    private void updateMatchHalfScoreText(Integer hostHalfScore, Integer guestHalfScore, boolean isShowScore) {
        if (isShowScore) {
            // Joins the two values with "-" and no spaces; null values print as "null".
            String halfString = hostHalfScore + "-" + guestHalfScore;
            setText(tvMatchHalfScore, halfString);
            tvMatchHalfScore.setVisibility(View.VISIBLE);
        } else {
            tvMatchHalfScore.setVisibility(View.GONE);
        }
    }

    @Override
    public int getSportType() {
        return 2;
    }

    /**
     * 是否能更新状态
     */
    private boolean canUpdateStatus(int currentMatchStatusCode, int statusCode, long currentTimePlayed, long timePlayed) {
        if (currentMatchStatusCode == 10) {
            currentMatchStatusCode = 0;
        }
        if (statusCode == 10) {
            statusCode = 0;
        }
        return currentMatchStatusCode == statusCode && timePlayed < currentTimePlayed || statusCode > currentMatchStatusCode;
    }

    @Override
    protected boolean isShowTimeTag() {
        return false;
    }
}
