/*
 * Runs the tennis match detail screen. It loads one match through the detail view model and fills
 * a header with players, logos, set and game scores, serve side and status. It builds only the tab
 * pages the tennis config allows. A successful load stores the match in matchItemBean and runs
 * handlerSuccess to draw the header. Status, score and dispatch pushes for this match (sport type
 * 5) change that same matchItemBean in place, then redraw and notify the base class. While a
 * pre-match countdown runs (isStartCountDown), score pushes and score-header switching are
 * skipped, and the back key closes an open video player or animation web view before it leaves the
 * screen.
 */
package com.dq17.ballworld.score.ui.detail.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.dq17.ballworld.score.ui.detail.fragment.AnchorThisFragment;
import com.dq17.ballworld.score.ui.detail.fragment.IndexFragment;
import com.dq17.ballworld.score.ui.detail.fragment.MatchLiveChatFragment;
import com.dq17.ballworld.score.ui.detail.fragment.TennisMatchOutsFragment;
import com.dq17.ballworld.score.ui.detail.fragment.TennisMatchStatisticsFragment;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.data.match.ConstantStatusCode;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.im.ImPushParser;
import com.yb.ballworld.common.im.entity.BaseballScore;
import com.yb.ballworld.common.im.entity.PushScore;
import com.yb.ballworld.common.im.entity.PushStatus;
import com.yb.ballworld.common.im.entity.TennisballScore;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.common.webview.MatchWebView;
import com.yb.ballworld.config.match.MatchTennisballConfig;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.DispatchMatchBean;
import com.yb.ballworld.score.data.IndexParams;
import com.yb.ballworld.score.data.MatchItemBean;
import com.yb.ballworld.score.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The overridden hooks give BaseMatchActivity the tennis header layout, background, team names and
 * scores. The sport type 5 returned by getSportType is the same value passed for push
 * registration, index parameters and status text.
 */
public class TennisballMatchActivity extends BaseMatchActivity {

    /**
     * The header views are looked up in initView, so they are null until initView has run.
     */
    private TextView vsMatch, tvMatchGameHostScore, tvMatchGameGuestScore, currentRoundLine, matchStatusTv, currentRoundHostPoint, currentRoundGuestPoint, tvMatchLeagueName, matchDateTv, tvHostName1, tvHostName2, tvGuestName1, tvGuestName2;
    private LinearLayout tvMatchGameLayout, currentRoundLayout, liveOrAnimBtnLayout;
    private ImageView currentRoundHostIndicator, currentRoundGuestIndicator, ivHostLogo1, ivHostLogo2, ivGuestLogo1, ivGuestLogo2;
    private FrameLayout btnAnimLive, btnVideoLive;
    private ConstraintLayout matchInfoContainer;

    /**
     * Holds the status codes that isUnComing treats as not started. It stays empty until initData
     * fills it, and until then only status 1 counts as not started.
     */
    private List<Integer> list = new ArrayList<Integer>();

    /**
     * Uses the guest full name once the match is loaded and falls back to the base class before
     * that.
     */
    @Override
    protected String getRightTeamName() {
        if (matchItemBean != null) {
            return matchItemBean.getGuestTeamFullName();
        }
        return super.getRightTeamName();
    }

    @Override
    protected String getCenterMatchScore() {
        // The center score is built only for live or finished matches. For example, a host score
        // of 2 and a guest score of 1 give "2 - 1".
        if (matchItemBean != null && (matchItemBean.isMatchLiving() || matchItemBean.isMatchFinished())) {
            return new StringBuffer(String.valueOf(matchItemBean.getHostTeamScore())).append(" - ").append(String.valueOf(matchItemBean.getGuestTeamScore())).toString();
        }
        return super.getCenterMatchScore();
    }

    @Override
    protected String getHostScore() {
        // Reads the score currently shown in the header view rather than the bean, so it returns
        // whatever updateBallScore or handlerSuccess last drew.
        if (matchItemBean != null && (matchItemBean.isMatchLiving() || matchItemBean.isMatchFinished())) {
            return this.tvMatchGameHostScore.getText().toString();
        }
        return super.getHostScore();
    }

    @Override
    protected String getGuestScore() {
        if (matchItemBean != null && (matchItemBean.isMatchLiving() || matchItemBean.isMatchFinished())) {
            return this.tvMatchGameGuestScore.getText().toString();
        }
        return super.getGuestScore();
    }

    @Override
    protected String getLeftTeamName() {
        if (matchItemBean != null) {
            return matchItemBean.getHostTeamFullName();
        }
        return super.getLeftTeamName();
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.activity_tennisball_match_live;
    }

    @Override
    protected void initTabPages() {
        // Both lists are cleared first so that calling this again does not duplicate tabs. Titles
        // and fragments are added in pairs, so the indexes in the two lists line up.
        titles.clear();
        fragments.clear();
        if (MatchTennisballConfig.isShowMatchOuts()) {
            titles.add(AppUtils.getString(R.string.score_match_info));
            fragments.add(TennisMatchOutsFragment.newInstance(matchItemBean));
        }
        if (MatchTennisballConfig.isShowChat()) {
            titles.add(AppUtils.getString(R.string.score_talk_ball));
            fragments.add(MatchLiveChatFragment.newInstance(getMatchId() + "", liveRoomParams));
        }
        if (MatchTennisballConfig.isShowAnchor()) {
            titles.add("直播");
            fragments.add(AnchorThisFragment.newInstance(getMatchId(), ""));
        }
        // Statistics is the only tab that is added whatever the config says.
        titles.add(AppUtils.getString(R.string.score_talk_statistics));
        fragments.add(TennisMatchStatisticsFragment.newInstance(matchItemBean));
        if (MatchTennisballConfig.isShowIndex()) {
            titles.add(AppUtils.getString(R.string.score_match_exponent));
            IndexParams params = new IndexParams();
            params.setMatchId(matchId + "");
            // Match type 5 matches the sport type this screen reports.
            params.setMatchType(5);
            if (matchItemBean != null) {
                params.setMatchTime(matchItemBean.matchTime);
            }
            fragments.add(IndexFragment.newInstance(params, matchItemBean));
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Both buttons use this activity as their listener, so their taps reach processClick.
        this.btnAnimLive.setOnClickListener(this);
        this.btnVideoLive.setOnClickListener(this);
    }

    protected boolean checkTextStatus() {
        // Status values of 3 and above, and status 1, block both live buttons with a message. Only
        // 2 gets through.
        if (matchItemBean.getMatchStatus() >= 3) {
            //已结束状态、取消、推迟、中断和抽象的比赛ID,不能播放动画直播
            showToastMsgShort(getString(R.string.match_no_finished));
            return false;
        }
        if (matchItemBean.getMatchStatus() == 1) {
            //比赛未开赛
            showToastMsgShort(getString(R.string.match_un_started));
            return false;
        }
        return true;
    }

    @Override
    protected void processClick(View v) {
        super.processClick(v);
        //动画直播
        if (v.getId() == R.id.btnAnimLive) {
            if (!checkTextStatus()) {
                return;
            }
            // Each tap on the animation button creates a new MatchWebView and adds it to the
            // animation container.
            animationContainer.setVisibility(View.VISIBLE);
            matchWebView = new MatchWebView(AppContext.getAppContext());
            addView(animationContainer, matchWebView);
            // When both a flat and an oblique animation URL exist, the user picks one in a dialog.
            // Otherwise the non-empty one is used.
            if (!StringUtils.checkNull(matchItemBean.getAnimUrl()).equals("") && !StringUtils.checkNull(matchItemBean.getObliqueAnimUrl()).equals("")) {
                showAnimDialog();
            } else {
                // The flat URL is preferred. If animUrl is empty and the oblique URL is "x", "x"
                // is played.
                String animUrl = StringUtils.checkNull(matchItemBean.getAnimUrl()).equals("") ? matchItemBean.getObliqueAnimUrl() : matchItemBean.getAnimUrl();
                startAnimLive(animUrl, matchItemBean.is45AnimUrl());
            }
            initBandwidthReport(true);
        } else if (v.getId() == R.id.btnVideoLive) { //视频播放
            if (!checkTextStatus()) {
                return;
            }
            // A match with more than one video source opens the source switcher. With a single
            // source, whichOneVideoSource picks the ws stream (0) or the live-center stream (1).
            if (checkLiveStatus(matchItemBean)) {
                if (matchItemBean.getVideoSources() > 1) { //多路视频
                    videoChange(false);
                } else {
                    int i = matchItemBean.whichOneVideoSource();

                    //type: 0，ws源；1，直播中心源
                    if (i == 0) { //ws
                        // mVideoLine records which source is playing, for later use by the base
                        // class.
                        mVideoLine = 0;
                        startVideoLive();
                    } else if (i == 1) { //直播中心源
                        mVideoLine = 1;
                        //获取vid播放地址
                        if (!TextUtils.isEmpty(matchItemBean.getVid())) {
                            // Live-center playback needs a play URL first, so it is requested from
                            // the view model using the vid.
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
    protected void setPlayerModel() {
        super.setPlayerModel();
        // In player mode the match info and the button row are hidden to make room for the player.
        // exitPlayerModel shows them again.
        matchInfoContainer.setVisibility(View.GONE);
        liveOrAnimBtnLayout.setVisibility(View.GONE);
    }

    @Override
    protected RelativeLayout getMatchTopLayout() {
        return findViewById(R.id.rl_top_layout);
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
        // The back key is used up by checkBack whenever a player or the animation view is open.
        if (checkBack()) {
            return;
        }
        super.onBackPressed();
    }

    private boolean checkBack() {
        // The video player is checked first. A full-screen player only leaves full screen on the
        // first back press; the next back press releases it, hides it and leaves player mode.
        if (ViewUtils.INSTANCE.isVisible(dkVideoView)) {
            if (isFullScreen()) {
                setFullScreen(false);
                dkVideoView.stopFullScreen();
                return true;
            }
            dkVideoView.release();
            setVisibility(dkVideoView,false);
            exitPlayerModel();
            return true;
        }
        // If no video is showing, a visible animation web view is hidden and player mode is left.
        if (ViewUtils.INSTANCE.isVisible(matchWebView)) {
            setVisibility(matchWebView,false);
            exitPlayerModel();
            return true;
        }
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        initVoteView();
        // The video and animation containers are base-class fields that processClick and the
        // players use. They are assigned here along with this screen's own views.
        videoContainer = (FrameLayout) F(R.id.fl_match_video_container);
        animationContainer = (FrameLayout) F(R.id.fl_match_animation_container);
        vsMatch = F(R.id.vsMatch);
        matchInfoContainer = F(R.id.matchInfoContainer);
        matchStatusTv = F(R.id.matchStatusTv);
        tvHostName1 = F(R.id.tvHostName);
        tvHostName2 = F(R.id.tvHostRank);
        tvGuestName1 = F(R.id.tvGuestName);
        tvGuestName2 = F(R.id.tvGuestRank);
        ivHostLogo1 = F(R.id.ivHostLogo);
        ivHostLogo2 = F(R.id.ivHostLogo2);
        ivGuestLogo1 = F(R.id.ivGuestLogo);
        ivGuestLogo2 = F(R.id.ivGuestLogo2);
        tvMatchGameLayout = F(R.id.tvMatchScoreLayout);
        currentRoundLayout = F(R.id.currentRoundLayout);
        liveOrAnimBtnLayout = F(R.id.liveOrAnimBtnLayout);
        btnAnimLive = F(R.id.btnAnimLive);
        btnVideoLive = F(R.id.btnVideoLive);
        tvMatchLeagueName = F(R.id.tvMatchLeagueName);
        matchDateTv = F(R.id.matchDateTv);
        tvMatchGameHostScore = F(R.id.tvMatchHostScore);
        tvMatchGameGuestScore = F(R.id.tvMatchGuestScore);
        currentRoundLine = F(R.id.currentRoundLine);
        currentRoundHostPoint = F(R.id.currentRoundHostPoint);
        currentRoundGuestPoint = F(R.id.currentRoundGuestPoint);
        currentRoundHostIndicator = F(R.id.currentRoundHostIndicator);
        currentRoundGuestIndicator = F(R.id.currentRoundGuestIndicator);
    }

    @Override
    protected void initData() {
        super.initData();
        // Status codes that isUnComing counts as not started. They are added here, after the base
        // class has initialised.
        list.add(0);
        list.add(404);
        list.add(42);
        list.add(41);
        list.add(40);

        // Every successful match load replaces matchItemBean and redraws the header through
        // loadDataFinish. A failure is passed to the base error display.
        matchDetailVM.getData().observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onSuccess(MatchItemBean bean) {
                matchItemBean = bean;
                loadDataFinish();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                showMatchInfoFail(errorCode, errorMsg);
            }
        });

    }

    @Override
    protected void loadData() {
        // Starts the request whose result reaches the observer registered in initData.
        matchDetailVM.loadMatchInfo(matchId);
    }

    @Override
    protected int getMatchBackGround() {
        return R.mipmap.bg_tennisball_01;
    }

    @Override
    protected DKVideoView getDKPlayer() {
        return dkVideoView;
    }

    @Override
    protected MatchWebView getMatchWebView() {
        return matchWebView;
    }

    /**
     * Each push observer ignores null values. After updating the bean and views, it runs
     * updateMatchDataCallback and updateTitleValue so the base class sees the new data.
     */
    private Observer<PushStatus> statusObserver = new Observer<PushStatus>() {
        @Override
        public void onChanged(PushStatus pushStatus) {
            if (pushStatus != null) {
                updateStatus(pushStatus);
                updateMatchDataCallback();
                updateTitleValue();
            }
        }
    };

    private Observer<TennisballScore> ballScoreObserver = new Observer<TennisballScore>() {
        @Override
        public void onChanged(TennisballScore tennisballScore) {
            if (tennisballScore != null) {
                updateBallScore(tennisballScore);
                updateMatchDataCallback();
                updateTitleValue();
            }
        }
    };

    private Observer<DispatchMatchBean> dispatchMatchObserver = new Observer<DispatchMatchBean>() {
        @Override
        public void onChanged(DispatchMatchBean bean) {
            if (bean != null) {
                updateDispatchMatch(bean);
                updateMatchDataCallback();
                updateTitleValue();
            }
        }
    };

    @Override
    protected void addLiveEventBusObserve() {
        super.addLiveEventBusObserve();
        // Subscribes this match to single-match pushes for sport type 5 before the three
        // LiveEventBus keys are observed. The observers are tied to this activity's lifecycle.
        ImPushParser.registerSingleMatch(5, matchId);
        LiveEventBus
                .get("status_tennisball_single", PushStatus.class)
                .observe(this, statusObserver);
        LiveEventBus
                .get("score_tennisball_single", TennisballScore.class)
                .observe(this, ballScoreObserver);
        LiveEventBus
                .get("KEY_DISPATCH_MATCH_PUSH_EVENT", DispatchMatchBean.class)
                .observe(this, dispatchMatchObserver);
    }

    /**
     * Remembers the last point notice that was accepted, so lower or equal game-point totals are
     * not announced again. It is null until the first one is accepted.
     */
    private PushScore tempPushScore = null;

    /**
     * Allows the first score, then only scores above the stored total, and raises the stored total
     * when it allows one. For example, with 30 stored, 45 is allowed and stored, while 30 is
     * refused.
     */
    private boolean canShow(int score) {
        if (tempPushScore != null) {
            if (tempPushScore.getTotalScore() < score) {
                tempPushScore.setTotalScore(score);
                return true;
            }
            return false;
        }
        return true;
    }

    private void updateBallScore(TennisballScore score) {
        if (matchItemBean == null) {
            return;
        }

        // While a countdown is running, score pushes are dropped completely, even though status
        // pushes still update the bean.
        if (isStartCountDown) {
            return;
        }

        // Pushes for other matches are ignored.
        if (matchItemBean.getMatchId() == score.getMatchId()) {

            // Compares the game points already stored in the bean with the pushed ones, so it must
            // run before the bean's game scores are overwritten below. "A" counts as 50.
            List<Integer> list = computeWhoScore(getTennisGameCore(matchItemBean.getHostGameScore()), getTennisGameCore(score.getHostGameScore()), getTennisGameCore(matchItemBean.getGuestGameScore()), getTennisGameCore(score.getGuestGameScore()));
            int hasScore = list.get(2);
            // Set scores in the bean are replaced only when computeWhoScore reports a scorer.
            // After a rejected push that went backwards, the bean keeps its old set scores.
            if (hasScore > 0) {//hasScore(1:home 2:guest)
                //主动加分（包含disk、game加分）
                matchItemBean.setHostTeamScore(score.getHostTeamScore());
                matchItemBean.setGuestTeamScore(score.getGuestTeamScore());

                // A notice is built only while the match is not in status 3 and status code 100
                // does not apply. For example, host 30 and guest 15 give showScore 45. The
                // PushScore gets the guest value first, then the host value.
                if (matchItemBean.getMatchStatus() != 3 && matchItemBean.getMatchStatusCode() != 100) {
                    int showScore = list.get(0) + list.get(1);
                    if (canShow(showScore)) {
                        tempPushScore = new PushScore(list.get(1), list.get(0), matchItemBean.getMatchId(), hasScore == 1, showScore);
                    }
                }
            }

            // Shows the score block and hides "vs" if the match is live or finished.
            updateScore(score);

            // The bean takes the pushed game points, serve side and current sets as they arrive.
            // The set values are stored as strings.
            matchItemBean.setGuestGameScore(score.getGuestGameScore());
            matchItemBean.setHostGameScore(score.getHostGameScore());
            matchItemBean.setSide(score.getSide());
            matchItemBean.setGuestCurrentDisk(String.valueOf(score.getGuestCurrentDisk()));
            matchItemBean.setHostCurrentDisk(String.valueOf(score.getHostCurrentDisk()));

            setText(currentRoundGuestPoint, score.getGuestGameScore());
            setText(currentRoundHostPoint, score.getHostGameScore());

            // The status text is rebuilt from the updated bean. The same result decides isCanPlay
            // and feeds setStatusValue.
            long timePlayed = matchItemBean.getTimePlayed();
            String status = ConstantStatusCode.getSCString(matchItemBean.getMatchTime(), matchItemBean.getMatchStatus(), matchItemBean.getMatchStatusCode(), (int) timePlayed, 5);
            this.isCanPlay = ConstantStatusCode.isCanPlayVideo(status);
            matchItemBean.setMatchStatusDesc(status);

            setStatusValue();

            // Side 1 marks the host as serving and side 2 the guest. Any other side hides both
            // markers and keeps the row only while the match is live.
            if (score.getSide() == 1) {
                setVisibility(currentRoundLayout, View.VISIBLE);
                setVisibility(currentRoundHostIndicator, View.VISIBLE);
                setVisibility(currentRoundGuestIndicator, View.INVISIBLE);
                setVisibility(currentRoundLine, View.VISIBLE);
            } else if (score.getSide() == 2) {
                setVisibility(currentRoundLayout, View.VISIBLE);
                setVisibility(currentRoundHostIndicator, View.INVISIBLE);
                setVisibility(currentRoundGuestIndicator, View.VISIBLE);
                setVisibility(currentRoundLine, View.VISIBLE);
            } else {
                setVisibility(currentRoundHostIndicator, View.INVISIBLE);
                setVisibility(currentRoundGuestIndicator, View.INVISIBLE);
                if (matchItemBean.isMatchLiving()) {
                    setVisibility(currentRoundLine, View.VISIBLE);
                    setVisibility(currentRoundLayout, View.VISIBLE);
                } else {
                    setVisibility(currentRoundLine, View.INVISIBLE);
                    setVisibility(currentRoundLayout, View.INVISIBLE);
                }
            }

            if (Integer.valueOf(matchItemBean.getHostTeamScore()) != null) {
                this.tvMatchGameLayout.setVisibility(View.VISIBLE);
                setText(tvMatchGameHostScore, "" + score.getHostTeamScore());
                setText(tvMatchGameGuestScore, "" + score.getGuestTeamScore());
            }

            // Status code 100 or a finished match hides the current-game row, overriding the side
            // handling above.
            if (score.getStatusCode() == 100 || matchItemBean.isMatchFinished()) {
                setVisibility(currentRoundLayout, View.INVISIBLE);
            }
        }
    }

    @Override
    protected void loadDataFinish() {
        super.loadDataFinish();
        // An exception while drawing the header is only printed, and the rest of the header setup,
        // including handlerSuccessEnd, is skipped.
        try {
            handlerSuccess(matchItemBean);
            handlerSuccessEnd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the whole header from a freshly loaded match and returns at once when it is null. The
     * follow state is taken from the match and shown first.
     */
    private void handlerSuccess(MatchItemBean matchData) {

        this.matchItemBean = matchData;
        if (null != this.matchItemBean) {
            focus = this.matchItemBean.getFocus();
            setFollowed(focus);

            // Without a league nick a placeholder name is shown. The status text is worked out
            // here only when a nick exists, though setStatusValue is also called further down in
            // either case.
            if (TextUtils.isEmpty(this.matchItemBean.getLeagueNick())) {
                tvMatchLeagueName.setText(getString(R.string.match_no_league_name));
            } else {
                setText(tvMatchLeagueName, this.matchItemBean.getLeagueNick());
                long timePlayed = matchData.getTimePlayed();
                String status = ConstantStatusCode.getSCString(matchData.getMatchTime(), matchData.getMatchStatus(), matchData.getMatchStatusCode(), (int) timePlayed, 5);
                this.isCanPlay = ConstantStatusCode.isCanPlayVideo(status);
                this.matchItemBean.setMatchStatusDesc(status);
                setStatusValue();
            }
            String stringByFormat = TimeUtil.getStringByFormat(matchData.getMatchTime(), "yyyy-MM-dd HH:mm");
            matchDateTv.setText(DefaultV.stringV(stringByFormat));

            //主客队名字、logo

            //主队logo
            openMarquee(tvHostName1, this.matchItemBean.getHostTeamName());
            setText(tvHostName1, this.matchItemBean.getHostTeamName());
            ViewUtils.INSTANCE.dp2px(24.0F);
            ImgLoadUtil.loadWrapAvatar(this, this.matchItemBean.getHostTeamLogo(), ivHostLogo1);
            // A second player name and logo are shown only when the match has one, so the same
            // layout works for singles and doubles.
            boolean hasHostName2 = !TextUtils.isEmpty(this.matchItemBean.getHostTeamName2());
            setVisibility(tvHostName2, hasHostName2);
            setVisibility(ivHostLogo2, hasHostName2);

            if (hasHostName2) {
                openMarquee(tvHostName2, this.matchItemBean.getHostTeamName2());
                setText(tvHostName2, this.matchItemBean.getHostTeamName2());
                ImgLoadUtil.loadWrapAvatar(this, this.matchItemBean.getHostTeamLogo2(), ivHostLogo2);
            }
            //客队logo
            openMarquee(tvGuestName1, this.matchItemBean.getGuestTeamName());
            setText(tvGuestName1, this.matchItemBean.getGuestTeamName());
            ImgLoadUtil.loadWrapAvatar(this, this.matchItemBean.getGuestTeamLogo(), ivGuestLogo1);
            boolean hasGuestName2 = !TextUtils.isEmpty(this.matchItemBean.getGuestTeamName2());
            setVisibility(tvGuestName2, hasGuestName2);
            setVisibility(ivGuestLogo2, hasGuestName2);
            if (hasGuestName2) {
                openMarquee(tvGuestName2, this.matchItemBean.getGuestTeamName2());
                setText(tvGuestName2, this.matchItemBean.getGuestTeamName2());
                ImgLoadUtil.loadWrapAvatar(this, this.matchItemBean.getGuestTeamLogo2(), ivGuestLogo2);
            }

            //初始化状态
            if (this.matchItemBean.getMatchStatusCode() > 0) {
                this.tvMatchGameLayout.setVisibility(View.VISIBLE);
                setText(tvMatchGameHostScore, String.valueOf(this.matchItemBean.getHostTeamScore()));
                setText(tvMatchGameGuestScore, String.valueOf(this.matchItemBean.getGuestTeamScore()));
            }
            // Finished or not-yet-started matches hide the current-game row.
            if (isComplete(matchData.getMatchStatusCode(), matchData.getMatchStatus()) || isUnComing(matchData.getMatchStatusCode(), matchData.getMatchStatus())) {
                setVisibility(currentRoundLayout, View.INVISIBLE);
            }

            setText(currentRoundGuestPoint, this.matchItemBean.getGuestGameScore());
            setText(currentRoundHostPoint, this.matchItemBean.getHostGameScore());

            updateMatchScoreText(true);

            // For a live match the serve marker follows side 1 (host) or side 2 (guest), and the
            // current-game row is shown.
            if (matchData.isMatchLiving()) {
                if (matchData.getSide() == 1) {
                    setVisibility(currentRoundHostIndicator, View.VISIBLE);
                    setVisibility(currentRoundGuestIndicator, View.INVISIBLE);
                } else if (matchData.getSide() == 2) {
                    setVisibility(currentRoundHostIndicator, View.INVISIBLE);
                    setVisibility(currentRoundGuestIndicator, View.VISIBLE);
                } else {
                    setVisibility(currentRoundHostIndicator, View.INVISIBLE);
                    setVisibility(currentRoundGuestIndicator, View.INVISIBLE);
                }
                setVisibility(currentRoundLine, View.VISIBLE);
                setVisibility(currentRoundLayout, View.VISIBLE);
            }

            // Each button needs both the config switch and the match to offer that kind of live
            // feed. The video switch also depends on the league.
            boolean liveShow = MatchTennisballConfig.isShowAnimationBt() && this.matchItemBean.isHasAnimLive();
            showLiveAndAnim(liveShow, MatchTennisballConfig.isShowVideoBt(this.matchItemBean.leagueId) && this.matchItemBean.isHasVideoLive());
            Logan.d("直播地址:", "flv格式:" + matchData.getLiveFlvUrl() + "===\n  M3u8格式:" + matchData.getLiveM3u8Url());
            //设置比赛时间
            setStatusValue();
            // A match that has not started and begins within the next 24 hours gets a countdown;
            // later ones show "vs". For example, a start 3 hours away gives about 10,800,000 ms,
            // which is under 86,400,000 ms, so the countdown runs.
            if (this.matchItemBean.isMatchUnStarted() || isUnComing(matchData.getMatchStatusCode(), matchData.getMatchStatus())) {
                if (this.matchItemBean.isMatchUnStarted()) {
                    long countTime = this.matchItemBean.getMatchTime() - new Date().getTime();
                    if (countTime > 0 && countTime < TimeUnit.DAYS.toMillis(1)) {
                        showCountDown(this.matchItemBean.getMatchTime());
                    } else {
                        updateMatchScoreText(false);
                    }
                }
            }
            // For a live match, a non-empty stored status text is shown as it is, replacing the
            // one set just before.
            if (this.matchItemBean.isMatchLiving() && !TextUtils.isEmpty(this.matchItemBean.getMatchStatusDesc()))
                setStatusValue(this.matchItemBean.getMatchStatusDesc());
        }
    }


    protected void showLiveAndAnim(boolean animAvaliable, boolean videoAvailable) {
        setVisibility(btnAnimLive, animAvaliable);
        // Match status values above 2 always hide the video button, whatever was asked for.
        if (matchItemBean != null && matchItemBean.getMatchStatus() > 2) {
            videoAvailable = false;
        }

        setVisibility(btnVideoLive, videoAvailable);


        // The divider between the two buttons appears only when both are shown.
        setVisibility(F(R.id.lineLiveOrAnim), animAvaliable && videoAvailable);
        // The button row is shown when either button is available.
        setVisibility(liveOrAnimBtnLayout, animAvaliable || videoAvailable);
    }

    private void updateDispatchMatch(DispatchMatchBean data) {
        // Dispatch pushes for other matches are ignored. The status is applied before the score,
        // so updateBallScore's status check sees the new status.
        if (data.getMatchId() == matchId) {
            updateStatus(new PushStatus(data.getMatchId(), data.getSportId(), data.getMatchStatus(), data.getMatchStatusCode(), data.getMatchStatusDesc(), data.getTimePlayed()));
            // The dispatch values are copied into a BaseballScore and go through the same path as
            // a tennis score push.
            updateBallScore(new BaseballScore(data.getHostTeamScore(), data.getGuestTeamScore(), data.getHostCurrentDisk(), data.getGuestCurrentDisk(), data.getHostGameScore(), data.getGuestGameScore(), data.getMatchId(), data.getSide(), data.getMatchStatusCode()));
        }
    }


    /**
     * Maps the pushed status code to a match status. It stores the code and the played time, then
     * rebuilds the status text and header state.
     */
    private void updateStatus(PushStatus status) {
        if (status.getMatchId() == matchId) {
            if (matchItemBean != null) {
                matchItemBean.setMatchStatus(ConstantStatusCode.getMatchStatus(status.getStatusCode()));
                matchItemBean.setMatchStatusCode(status.getStatusCode());
                matchItemBean.setTimePlayed(status.getTimePlayed());


                // Unlike the other status rebuilds, this one passes 0 as the played time.
                String mStatus = ConstantStatusCode.getSCString(matchItemBean.getMatchTime(), matchItemBean.getMatchStatus(), matchItemBean.getMatchStatusCode(), 0, 5);
                this.isCanPlay = ConstantStatusCode.isCanPlayVideo(mStatus);
                this.matchItemBean.setMatchStatusDesc(mStatus);

                setStatusValue();

                // Complete (code 100 or 43, or status 3) shows the score and hides the
                // current-game row. Not started shows "vs". Any other status shows the score and
                // the row.
                if (isComplete(status.getStatusCode(), status.getStatus())) {
                    updateMatchScoreText(true);
                    setVisibility(currentRoundLayout, View.INVISIBLE);
                } else if (isUnComing(status.getStatusCode(), status.getStatus())) {
                    updateMatchScoreText(false);
                    currentRoundLayout.setVisibility(View.INVISIBLE);
                } else {
                    updateMatchScoreText(true);
                    setVisibility(currentRoundLayout, true);
                }
            }
        }
    }

    /**
     * Scores are shown only for live or finished matches.
     */
    private boolean isShowScore() {
        return matchItemBean != null && (matchItemBean.isMatchLiving() || matchItemBean.isMatchFinished());
    }

    /**
     * Does nothing during a countdown. With true it shows the scores if the match state allows;
     * with false it shows "vs" and hides the score and current-game row.
     */
    private void updateMatchScoreText(boolean isShow) {

        if (isStartCountDown) {
            return;
        }

        if (isShow) {
            if (isShowScore()) {
                vsMatch.setVisibility(View.GONE);
                tvMatchGameLayout.setVisibility(View.VISIBLE);
            }
        } else {
            vsMatch.setVisibility(View.VISIBLE);
            tvMatchGameLayout.setVisibility(View.INVISIBLE);
            currentRoundLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The pushed score is not read here; the score text itself is set by updateBallScore.
     */
    private void updateScore(TennisballScore matchScore){
        updateMatchScoreText(true);
    }

    /**
     * Turns a game-point string into a number. Empty or null gives 0 and any text containing "A"
     * gives 50. Any other text must be a plain integer, or parseInt throws NumberFormatException.
     */
    private int getTennisGameCore(String databaseScore) {
        if (!TextUtils.isEmpty(databaseScore)) {
            if (databaseScore.contains("A")) { //50分代表 广告分
                return 50;
            }
            return Integer.parseInt(databaseScore);
        }
        return 0;
    }

    /**
     * Returns [host, guest, scorer], where scorer is 0 for none, 1 for host and 2 for guest. If
     * either side went down, the old values are returned with scorer 0; otherwise the new values
     * are returned.
     */
    private List<Integer> computeWhoScore(int hostOld, int hostNew,
                                          int guestOld, int guestNew) {
        int hasScore = 0;
        // The host is checked before the guest, so if both rose the host is reported as the
        // scorer.
        if (hostNew < hostOld || guestNew < guestOld) { //数据无效
            hasScore = 0;
        } else if (hostNew > hostOld) {
            hasScore = 1;//主队（home）
            hostOld = hostNew;
            guestOld = guestNew;
        } else if (guestNew > guestOld) {
            hasScore = 2;//客队（guest）
            hostOld = hostNew;
            guestOld = guestNew;
        } else {
            // With no change, a non-zero host value still reports the host. For example, 15/0 to
            // 15/0 gives [15, 0, 1], and 0/0 gives [0, 0, 0].
            if (hostNew > 0) {
                hasScore = 1;
            } else if (guestNew > 0) {
                hasScore = 2;
            } else {
                hasScore = 0;
            }
        }

        List<Integer> result = new ArrayList<>();
        result.add(hostOld);
        result.add(guestOld);
        result.add(hasScore);
        return result;
    }

    /**
     * Not started means status 1 or one of the codes added in initData.
     */
    private boolean isUnComing(int statusCode, int status) {
        return (status == 1 || list.contains(statusCode));
    }

    @Override
    public int getSportType() {
        return 5;
    }

    /**
     * Status code 100 or 43, or status 3, counts as complete.
     */
    private boolean isComplete(int statusCode, int status) {
        return (statusCode == 100
                || status == 3
                || statusCode == 43);
    }

    @Override
    protected boolean isShowTimeTag() {
        return false;
    }
}
