/*
 * Shows the detail screen for one baseball match: a header with teams, ranks, score and
 * current-round points, plus optional tabs and buttons for animation or video live. On startup the
 * match is loaded through matchDetailVM; its success callback stores matchItemBean and runs
 * handlerSuccess, which fills the header. While the screen is alive, status, score and combined
 * dispatch pushes arrive on LiveEventBus channels and patch the same shared matchItemBean in place
 * before the header views are refreshed. The field list (status codes counted as not started) and
 * tempPushScore (the last score animated) are the other state shared across these paths.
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

import com.dq17.ballworld.score.common.utils.Utils;
import com.dq17.ballworld.score.ui.detail.fragment.AnchorThisFragment;
import com.dq17.ballworld.score.ui.detail.fragment.BaseballMatchOutsFragment;
import com.dq17.ballworld.score.ui.detail.fragment.IndexFragment;
import com.dq17.ballworld.score.ui.detail.fragment.MatchLiveChatFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.data.match.ConstantStatusCode;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.common.im.ImPushParser;
import com.yb.ballworld.common.im.entity.BaseballScore;
import com.yb.ballworld.common.im.entity.PushScore;
import com.yb.ballworld.common.im.entity.PushStatus;
import com.yb.ballworld.common.im.entity.TennisballScore;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.config.match.MatchBaseballConfig;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.DispatchMatchBean;
import com.yb.ballworld.score.data.IndexParams;
import com.yb.ballworld.score.data.MatchItemBean;
import com.yb.ballworld.score.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Every sport-specific call here uses 3: getSportType, the index tab's match type, the push
 * registration and each getSCString call.
 */
public class BaseballMatchActivity extends BaseMatchActivity {
    private ImageView currentRoundHostIndicator;
    private ImageView currentRoundGuestIndicator;
    /**
     * Status codes that isUnComing treats as not started, filled in initData; only contains is
     * ever called on it, so order and duplicates do not matter.
     */
    private List<Integer> list;
    private LinearLayout tvMatchGameLayout;
    private TextView tvMatchGameGuestScore;
    private TextView tvMatchGameHostScore;
    private TextView currentRoundGuestPoint;
    private TextView currentRoundHostPoint;
    private TextView currentRoundLine;

    private ConstraintLayout matchInfoContainer;
    private TextView tvMatchLeagueName;
    private ImageView ivHostLogo1;
    private TextView matchDateTv;
    private TextView tvGuestName1;
    private TextView tvHostName1;
    private TextView tvHostRank;
    private TextView tvGuestRank;
    private ImageView ivGuestLogo1;
    private TextView matchStatusTv;

    private TextView vsMatch;
    private LinearLayout currentRoundLayout;
    private LinearLayout liveOrAnimBtnLayout;
    private FrameLayout btnAnimLive;
    private FrameLayout btnVideoLive;

    /**
     * Creating the list here means isUnComing works, returning false for every code, even before
     * initData has filled it.
     */
    public BaseballMatchActivity() {
        list = new ArrayList<>();
    }

    @Override
    protected String getRightTeamName() {
        if (matchItemBean != null) {
            return matchItemBean.getGuestTeamFullName();
        }
        return super.getRightTeamName();
    }

    /**
     * Builds the score from the bean's team scores, host first: a host score of 5 and guest score
     * of 3 give "5 - 3". In any other state the base class decides.
     */
    @Override
    protected String getCenterMatchScore() {
        if (matchItemBean != null && (matchItemBean.isMatchLiving()
                || matchItemBean.isMatchFinished())) {
            return new StringBuffer(String.valueOf(matchItemBean.getHostTeamScore()))
                    .append(" - ").
                            append(String.valueOf(matchItemBean.getGuestTeamScore())).toString();
        }
        return super.getCenterMatchScore();
    }

    /**
     * Returns whatever text was last written into the header score view, so it reflects the latest
     * handlerSuccess or push update, not a fresh read of the bean.
     */
    @Override
    protected String getHostScore() {
        if (matchItemBean != null && (matchItemBean.isMatchLiving()
                || matchItemBean.isMatchFinished())) {
            return tvMatchGameHostScore.getText().toString();
        }
        return super.getHostScore();
    }

    @Override
    protected String getGuestScore() {
        if (matchItemBean != null && (matchItemBean.isMatchLiving()
                || matchItemBean.isMatchFinished())) {
            return tvMatchGameGuestScore.getText().toString();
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
        return R.layout.activity_baseball_match_live;
    }

    /**
     * Titles and fragments are cleared and then appended in pairs, so index i of one always
     * matches index i of the other. Tab order is match info, chat, live, index, and each tab
     * appears only when its config switch is on.
     */
    @Override
    protected void initTabPages() {
        titles.clear();
        fragments.clear();

        //比赛（赛况）
        if (MatchBaseballConfig.isShowMatchOuts()) {
            titles.add(getString(R.string.score_match_info));
            fragments.add(BaseballMatchOutsFragment.newInstance(matchItemBean));
        }
        //聊球
        if (MatchBaseballConfig.isShowChat()) {
            titles.add(getString(R.string.score_talk_ball));
            fragments.add(MatchLiveChatFragment.newInstance(String.valueOf(getMatchId()), liveRoomParams));
        }
        //直播
        if (MatchBaseballConfig.isShowAnchor()) {
            titles.add("直播");
            fragments.add(AnchorThisFragment.newInstance(getMatchId(), ""));
        }
        //指数
        if (MatchBaseballConfig.isShowIndex()) {
            titles.add(getString(R.string.score_match_exponent));
            IndexParams params = new IndexParams();
            // The index tab gets the match id as text, type 3, and the match time only when the
            // bean is already loaded; otherwise the time is left unset.
            params.setMatchId(matchId + "");
            params.setMatchType(3);
            if (matchItemBean != null) {
                params.setMatchTime(matchItemBean.getMatchTime());
            }
            fragments.add(IndexFragment.newInstance(params, matchItemBean));
        }
    }

    /**
     * btnAnimLive and btnVideoLive are only assigned in initView, so this must run after initView
     * or the listener calls fail on null fields.
     */
    @Override
    protected void bindEvent() {
        super.bindEvent();
        btnAnimLive.setOnClickListener(this);
        btnVideoLive.setOnClickListener(this);
    }

    /**
     * Status 3 or above, or equal to 1, blocks both live buttons with a toast. The caller checks
     * matchItemBean for null before calling this.
     */
    protected boolean checkTextStatus() {
        if (matchItemBean.getMatchStatus() >= 3) {
            showToastMsgShort(getString(R.string.match_no_finished));
            return false;
        } else if (matchItemBean.getMatchStatus() == 1) {
            showToastMsgShort(getString(R.string.match_un_started));
            return false;
        }
        return true;
    }

    @Override
    protected RelativeLayout getMatchTopLayout() {
        return findViewById(R.id.rl_top_layout);
    }

    /**
     * Both buttons first need a loaded bean and a status that passes checkTextStatus; the video
     * button also needs the base class's checkLiveStatus to pass.
     */
    @Override
    protected void processClick(View v) {
        super.processClick(v);
        if (v.getId() == R.id.btnAnimLive) {
            if (matchItemBean == null || !checkTextStatus()) {
                return;
            }
            // With both animation URLs present, the user picks one in a dialog; with one or none,
            // a single URL is chosen below.
            if (!StringUtils.checkNull(matchItemBean.getAnimUrl()).equals("")
                    &&
                    !StringUtils.checkNull(matchItemBean.getObliqueAnimUrl()).equals("")) {
                showAnimDialog();
            } else {
                // Prefers the plain animation URL and falls back to the oblique one only when the
                // plain one is null or empty.
                String liveUrl = StringUtils.checkNull(matchItemBean.getAnimUrl()).equals("") ?
                        matchItemBean.getObliqueAnimUrl() : matchItemBean.getAnimUrl();
                startAnimLive(liveUrl, matchItemBean.is45AnimUrl());
            }
        } else if (v.getId() == R.id.btnVideoLive) {
            if (matchItemBean == null || !checkTextStatus()
                    || !checkLiveStatus(matchItemBean)) {
                return;
            }
            if (matchItemBean.getVideoSources() > 1) {
                mVideoLine = 0;
                videoChange(false);
            } else {
                int videoSource = matchItemBean.whichOneVideoSource();
                if (videoSource == 0) {
                    mVideoLine = 0;
                    startVideoLive();
                } else if (videoSource == 1) {
                    mVideoLine = 1;
                    if (!TextUtils.isEmpty(matchItemBean.getVid())) {
                        matchDetailVM.getVideoPlayUrl(matchItemBean.getVid(),
                                matchItemBean.getM3u8Uri());
                    } else {
                        showToastMsgShort(getString(R.string.score_video_dismiss_we_are_finding));
                    }
                } else {
                    showToastMsgShort(getString(R.string.score_video_dismiss_we_are_finding));
                }
            }
        }
    }

    /**
     * Hides the header info and button row while a player is shown; exitPlayerModel restores both
     * and must be called when the player closes.
     */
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
        if (checkBack()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Returns true when it consumed the back press. The video view is checked before the web view,
     * so a visible video is handled first.
     */
    private boolean checkBack() {
        if (ViewUtils.INSTANCE.isVisible(dkVideoView)) {
            // In full screen, back only leaves full screen and keeps playing; a second back then
            // releases the player, hides it and restores the header.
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
     * Field names differ from some view ids: tvMatchGameLayout, tvMatchGameHostScore and
     * tvMatchGameGuestScore come from tvMatchScoreLayout, tvMatchHostScore and tvMatchGuestScore.
     */
    @Override
    protected void initView() {
        super.initView();
        initVoteView();

        videoContainer = F(R.id.fl_match_video_container);
        animationContainer = F(R.id.fl_match_animation_container);
        vsMatch = F(R.id.vsMatch);
        matchInfoContainer = F(R.id.matchInfoContainer);
        matchStatusTv = F(R.id.matchStatusTv);
        tvHostName1 = F(R.id.tvHostName);
        tvGuestName1 = F(R.id.tvGuestName);
        tvHostRank = F(R.id.tvHostRank);
        tvGuestRank = F(R.id.tvGuestRank);
        ivHostLogo1 = F(R.id.ivHostLogo);
        ivGuestLogo1 = F(R.id.ivGuestLogo);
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

    /**
     * Fills the not-started code list and registers the match observer; loadData then only has to
     * trigger loadMatchInfo, and the result comes back through this observer.
     */
    @Override
    protected void initData() {
        super.initData();
        list.add(0);
        list.add(404);
        list.add(42);
        list.add(41);
        list.add(40);

        matchDetailVM.getData().observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onSuccess(MatchItemBean matchData) {
                // The bean is stored before loadDataFinish so that handlerSuccess and the base
                // class both see the new data.
                matchItemBean = matchData;
                loadDataFinish();
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                showMatchInfoFail(errorCode, msg);
            }
        });
    }

    @Override
    protected void loadData() {
        matchDetailVM.loadMatchInfo(matchId);
    }

    @Override
    protected int getMatchBackGround() {
        return R.mipmap.bg_baseball_01;
    }


    /**
     * Registers this match for sport 3 with ImPushParser, then subscribes three channels bound to
     * this activity's lifecycle, so the observers stop when it is destroyed.
     */
    @Override
    protected void addLiveEventBusObserve() {
        super.addLiveEventBusObserve();
        ImPushParser.registerSingleMatch(3, matchId);
        LiveEventBus.get("status_baseball_single", PushStatus.class).observe(this, statusObserver);
        LiveEventBus.get("score_baseball_single", BaseballScore.class).observe(this, ballScoreObserver);
        LiveEventBus.get("KEY_DISPATCH_MATCH_PUSH_EVENT", DispatchMatchBean.class).observe(this, dispatchMatchObserver);
    }

    /**
     * Applies a status push, then asks the base class to refresh its match callbacks and title.
     * Exceptions are caught and printed so one failing push does not break later ones.
     */
    private Observer<PushStatus> statusObserver = new Observer<PushStatus>() {
        @Override
        public void onChanged(PushStatus pushStatus) {
            Logan.d("pushStatus:" + pushStatus);
            if (pushStatus != null) {
                try {
                    updateStatus(pushStatus);
                    updateMatchDataCallback();
                    updateTitleValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Last score passed to the score animation; canShow compares new totals against its total so
     * the same score is not animated twice.
     */
    private PushScore tempPushScore = null;
    private Observer<BaseballScore> ballScoreObserver = new Observer<BaseballScore>() {
        @Override
        public void onChanged(BaseballScore tennisballScore) {
            if (tennisballScore != null) {
                try {
                    updateBallScore(tennisballScore);
                    updateMatchDataCallback();
                    updateTitleValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * A dispatch message carries both status and score, so one event drives both update paths
     * before the shared refresh calls.
     */
    private Observer<DispatchMatchBean> dispatchMatchObserver = new Observer<DispatchMatchBean>() {
        @Override
        public void onChanged(DispatchMatchBean msg) {
            if (msg != null) {
                updateDispatchMatch(msg);
                updateMatchDataCallback();
                updateTitleValue();
            }
        }
    };

    /**
     * Ignores messages for other matches. Status is applied before score on purpose:
     * updateBallScore reads the bean's status and status code, which updateStatus has just set.
     */
    private void updateDispatchMatch(DispatchMatchBean msg) {
        if (msg.getMatchId() == matchId) {
            PushStatus push = new PushStatus(
                    msg.getMatchId(),
                    msg.getSportId(),
                    msg.getMatchStatus(),
                    msg.getMatchStatusCode(),
                    msg.getMatchStatusDesc(),
                    msg.getTimePlayed()
            );
            updateStatus(push);

            BaseballScore score = new BaseballScore(
                    msg.getHostTeamScore(),
                    msg.getGuestTeamScore(),
                    msg.getHostCurrentDisk(),
                    msg.getGuestCurrentDisk(),
                    msg.getHostGameScore(),
                    msg.getGuestGameScore(),
                    msg.getMatchId(),
                    msg.getSide(),
                    msg.getMatchStatusCode()
            );
            updateBallScore(score);
        }
    }

    /**
     * Returns true when nothing has been animated yet or the total has grown, and records the new
     * total. Example: stored total 6, new total 7 gives true and stores 7; a repeat push with 7
     * then gives false.
     */
    private boolean canShow(int totalScore) {
        if (tempPushScore != null) {
            if (tempPushScore.getTotalScore() < totalScore) {
                tempPushScore.setTotalScore(totalScore);
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Does nothing until the match is loaded, while a countdown runs, or when the push is for
     * another match.
     */
    private void updateBallScore(BaseballScore msg) {
        if (matchItemBean == null) {
            return;
        }
        if (isStartCountDown) {
            return;
        }
        if (matchItemBean.getMatchId() != msg.getMatchId()) {
            return;
        }
        // Pairs old and new values per side: the bean's host game score with the message's host
        // game score, and the bean's guest game score with the message's guest game score, each
        // parsed by getTennisGameCore.
        int hostTenniscore = getTennisGameCore(matchItemBean.getHostGameScore());
        int guestTenniscore = getTennisGameCore(msg.getHostGameScore());
        int detTenniscore = getTennisGameCore(matchItemBean.getGuestGameScore());
        int changeTenniscore = getTennisGameCore(msg.getGuestGameScore());
        // whoScore holds host value, guest value and scorer (0 none, 1 host, 2 guest). Only a
        // positive scorer changes the bean's team scores.
        List<Integer> whoScore = computeWhoScore(hostTenniscore, guestTenniscore, detTenniscore, changeTenniscore);
        int score = whoScore.get(2);
        if (score > 0) {
            matchItemBean.setHostTeamScore(whoScore.get(0));
            matchItemBean.setGuestTeamScore(whoScore.get(1));
            // No animation when the bean's status is 3 or its status code is 100; canShow then
            // stops repeats of a total already animated.
            if (matchItemBean.getMatchStatus() != 3 &&
                    matchItemBean.getMatchStatusCode() != 100) {
                // The bean's game scores are not updated here, so a repeated identical push yields
                // the same total again, and canShow is what keeps it from replaying the animation.
                if (canShow(whoScore.get(0) + whoScore.get(1))) {
                    PushScore score1 = new PushScore(whoScore.get(1), whoScore.get(0),
                            matchItemBean.getMatchId(), score == 1, whoScore.get(0) + whoScore.get(1));
                    tempPushScore = score1;
                    scoreAnimationHelper.baseballScore(score1, false);
                }
            }
        }
        // Only switches the header to score mode, subject to the countdown and live/finished
        // checks in updateMatchScoreText; the message itself is not read there.
        updateScore(msg);

        // Current-round points and side are copied into the bean and the round views, then the
        // status text and isCanPlay are recomputed from the bean's time played.
        matchItemBean.setSide(msg.getSide());
        matchItemBean.setGuestCurrentDisk(String.valueOf(msg.getGuestCurrentDisk()));
        matchItemBean.setHostCurrentDisk(String.valueOf(msg.getHostCurrentDisk()));
        setText(currentRoundGuestPoint, String.valueOf(msg.getGuestCurrentDisk()));
        setText(currentRoundHostPoint, String.valueOf(msg.getHostCurrentDisk()));
        long timer = matchItemBean.getTimePlayed();
        String matchStatusDesc = ConstantStatusCode.
                getSCString(matchItemBean.getMatchTime(),
                        matchItemBean.getMatchStatus(),
                        matchItemBean.getMatchStatusCode(), (int) timer, 3);
        isCanPlay = ConstantStatusCode.isCanPlayVideo(matchStatusDesc);
        matchItemBean.setMatchStatusDesc(matchStatusDesc);

        // A side of 1 marks the host as the current side; any other value marks the guest. Outside
        // live play both markers and the round row are hidden.
        if (matchItemBean.isMatchLiving()) {
            setVisibility(currentRoundLine, View.VISIBLE);
            setVisibility(currentRoundLayout, View.VISIBLE);
            if (msg.getSide() == 1) {
                setVisibility(currentRoundHostIndicator, View.VISIBLE);
                setVisibility(currentRoundGuestIndicator, View.INVISIBLE);
            } else {
                setVisibility(currentRoundHostIndicator, View.INVISIBLE);
                setVisibility(currentRoundGuestIndicator, View.VISIBLE);
            }
        } else {
            setVisibility(currentRoundHostIndicator, View.INVISIBLE);
            setVisibility(currentRoundGuestIndicator, View.INVISIBLE);
            setVisibility(currentRoundLine, View.INVISIBLE);
            setVisibility(currentRoundLayout, View.INVISIBLE);
        }


        // The header score text comes from the message's team scores, not from the whoScore values
        // stored in the bean above.
        if (((Integer) matchItemBean.getHostTeamScore()) != null) {
            tvMatchGameLayout.setVisibility(View.VISIBLE);
            setText(tvMatchGameHostScore, String.valueOf(msg.getHostTeamScore()));
            setText(tvMatchGameGuestScore, String.valueOf(msg.getGuestTeamScore()));
        } else {
            tvMatchGameLayout.setVisibility(View.INVISIBLE);
        }

        // A status code of 100 or a finished match hides the round row even if the live branch
        // above had just shown it.
        if (msg.getStatusCode() == 100 || matchItemBean.isMatchFinished()) {
            setVisibility(currentRoundLayout, View.INVISIBLE);
        }
    }

    @Override
    protected void loadDataFinish() {
        super.loadDataFinish();
        // Any exception while filling the header is caught and printed, so a partly filled header
        // is possible but the activity keeps running.
        try {
            handlerSuccess(matchItemBean);
            handlerSuccessEnd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the whole header from one loaded bean; push handlers later update only parts of it.
     */
    private void handlerSuccess(MatchItemBean matchData) {
        matchItemBean = matchData;
        if (matchItemBean != null) {
            focus = matchItemBean.getFocus();
            setFollowed(focus);
            // Status text and isCanPlay are recomputed here only in the branch where the league
            // nickname is present.
            if (TextUtils.isEmpty(matchItemBean.getLeagueNick())) {
                tvMatchLeagueName.setText(getString(R.string.match_no_league_name));
            } else {
                setText(tvMatchLeagueName, matchItemBean.getLeagueNick());
                long timer = matchData.getTimePlayed();
                String matchStatusDesc = ConstantStatusCode.
                        getSCString(matchData.getMatchTime(),
                                matchData.getMatchStatus(),
                                matchData.getMatchStatusCode(), (int) timer, 3);
                isCanPlay = ConstantStatusCode.isCanPlayVideo(matchStatusDesc);
                matchItemBean.setMatchStatusDesc(matchStatusDesc);
            }

            String matchTime = TimeUtil.getStringByFormat(matchData.getMatchTime(), "yyyy-MM-dd HH:mm");
            matchDateTv.setText(DefaultV.stringV(matchTime));
            setText(tvHostName1, matchItemBean.getHostTeamFullName());
            setText(tvGuestName1, matchItemBean.getGuestTeamFullName());
            // The rank arguments are mirrored: the host passes its rank name last, the guest
            // passes it first.
            String hostRankStr = Utils.getRankStr("", String.valueOf(matchItemBean.getHostRank()),
                    matchItemBean.getHostRankName());
            setText(tvHostRank, hostRankStr);
            setVisibility(tvHostRank, true);
            ImgLoadUtil.loadWrapAvatar(this, matchItemBean.getHostTeamLogo(), ivHostLogo1);
            String guestRankStr = Utils.getRankStr(matchItemBean.getGuestRankName(),
                    String.valueOf(matchItemBean.getGuestRank()), "");
            setText(tvGuestRank, guestRankStr);
            setVisibility(tvGuestRank, true);
            ImgLoadUtil.loadWrapAvatar(this, matchItemBean.getGuestTeamLogo(), ivGuestLogo1);
            // Scores are shown once the status code is above 0; at 0 or below, the layout keeps
            // its earlier visibility.
            if (matchData.getMatchStatusCode() > 0) {
                tvMatchGameLayout.setVisibility(View.VISIBLE);
                setText(tvMatchGameHostScore, String.valueOf(matchData.getHostTeamScore()));
                setText(tvMatchGameGuestScore, String.valueOf(matchData.getGuestTeamScore()));
            }
            // Complete or not-yet-started matches hide the round row and both side markers.
            if (isComplete(matchData.getMatchStatusCode(), matchData.getMatchStatus())
                    || isUnComing(matchData.getMatchStatusCode(), matchData.getMatchStatus())) {
                setVisibility(currentRoundLayout, false);
                setVisibility(currentRoundHostIndicator, View.INVISIBLE);
                setVisibility(currentRoundGuestIndicator, View.INVISIBLE);
            }

            if (!isComplete(matchData.getMatchStatusCode(), matchData.getMatchStatus())) {
                showCollectView();
            }

            setText(currentRoundGuestPoint, matchItemBean.getGuestCurrentDisk());
            setText(currentRoundHostPoint, matchItemBean.getHostCurrentDisk());

            // Forces score mode first; a match that has not started and is more than a day away is
            // switched back to "vs" further down.
            updateMatchScoreText(true);
            if (matchData.isMatchLiving()) {
                setVisibility(currentRoundLine, View.VISIBLE);
                setVisibility(currentRoundLayout, View.VISIBLE);
                if (matchData.getSide() == 1) {
                    setVisibility(currentRoundHostIndicator, View.VISIBLE);
                    setVisibility(currentRoundGuestIndicator, View.INVISIBLE);
                } else {
                    setVisibility(currentRoundHostIndicator, View.INVISIBLE);
                    setVisibility(currentRoundGuestIndicator, View.VISIBLE);
                }
            } else {
                setVisibility(currentRoundHostIndicator, View.INVISIBLE);
                setVisibility(currentRoundGuestIndicator, View.INVISIBLE);
                setVisibility(currentRoundLine, View.INVISIBLE);
                setVisibility(currentRoundLayout, View.INVISIBLE);
            }

            // The animation button needs the global switch and an animation feed; the video button
            // needs the league's switch and a video feed, and showLiveAndAnim may still hide it by
            // status.
            boolean isShowAnim = MatchBaseballConfig.isShowAnimationBt() && matchData.isHasAnimLive();
            boolean isShowVideo = MatchBaseballConfig.isShowVideoBt(matchData.leagueId)
                    && matchData.isHasVideoLive();
            showLiveAndAnim(isShowAnim, isShowVideo);

            Logan.e("直播地址:", "flv格式:" + matchData.getLiveFlvUrl() + "===\n  M3u8格式:" + matchData.getLiveM3u8Url());
            setStatusValue();
            // Example: a start two hours away gives time = 7,200,000 ms, so the countdown starts;
            // a start already passed gives a time of 0 or less, and the header shows "vs".
            if (matchItemBean.isMatchUnStarted()) {
                long time = matchData.getMatchTime() - new Date().getTime();
                // count down only when the match starts within the next 24 hours
                if (time > 0 && time < 86400000L) {
                    showCountDown(matchData.getMatchTime());
                } else {
                    updateMatchScoreText(false);
                }
            }
            // For a live match with a status text, that text replaces whatever setStatusValue()
            // showed.
            if (matchItemBean.isMatchLiving() && !TextUtils.isEmpty(matchItemBean.getMatchStatusDesc())) {
                setStatusValue(matchItemBean.getMatchStatusDesc());
            }
        }
    }

    @Override
    protected void showCollectView() {
        if (matchItemBean != null
                && (matchItemBean.isMatchLiving() || !matchItemBean.isMatchFinished())) {
            if (getMatchWebView() != null && getMatchWebView().getVisibility() == View.VISIBLE) {
                return;
            }
            if (getDKPlayer() != null && getDKPlayer().getVisibility() == View.VISIBLE) {
                return;
            }
        }
    }

    /**
     * A status above 2 hides the video button. The divider appears only when both buttons are
     * shown. The button row is shown when either button is.
     */
    protected void showLiveAndAnim(boolean isShowAnim, boolean isShowVideo) {
        setVisibility(btnAnimLive, isShowAnim);
        // no video button for match statuses above 2
        if (matchItemBean != null && matchItemBean.getMatchStatus() > 2) {
            isShowVideo = false;
        }
        setVisibility(btnVideoLive, isShowVideo);
        setVisibility(F(R.id.lineLiveOrAnim), isShowAnim && isShowVideo);
        setVisibility(liveOrAnimBtnLayout, isShowAnim || isShowVideo);
    }

    /**
     * Only pushes for this match, and only after the bean is loaded, change anything. Exceptions
     * are caught so a failing update does not reach the observer.
     */
    private void updateStatus(PushStatus pushStatus) {
        try {
            if ((pushStatus.getMatchId() == matchId) && matchItemBean != null) {
                // The status is derived from the pushed code, and the description is rebuilt with
                // a time played of 0, unlike updateBallScore, which passes the bean's time played.
                matchItemBean.setMatchStatus(ConstantStatusCode.getMatchStatus(pushStatus.getStatusCode()));
                matchItemBean.setMatchStatusCode(pushStatus.getStatusCode());
                String matchStatusDesc = ConstantStatusCode.
                        getSCString(matchItemBean.getMatchTime(),
                                matchItemBean.getMatchStatus(),
                                matchItemBean.getMatchStatusCode(), 0, 3);
                isCanPlay = ConstantStatusCode.isCanPlayVideo(matchStatusDesc);
                matchItemBean.setMatchStatusDesc(matchStatusDesc);
                setStatusValue();
                // Complete and in-progress pushes both show the score and the round row; only a
                // not-started push switches to "vs" and hides the round row.
                if (isComplete(pushStatus.getStatusCode(), pushStatus.getStatus())) {
                    updateMatchScoreText(true);
                    setVisibility(currentRoundLayout, true);
                } else if (isUnComing(pushStatus.getStatusCode(), pushStatus.getStatus())) {
                    updateMatchScoreText(false);
                    currentRoundLayout.setVisibility(View.INVISIBLE);
                } else {
                    updateMatchScoreText(true);
                    setVisibility(currentRoundLayout, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scores are shown only for a loaded match that is live or finished.
     */
    private boolean isShowScore() {
        return matchItemBean != null && (matchItemBean.isMatchLiving() || matchItemBean.isMatchFinished());
    }

    /**
     * Nothing changes while a countdown is running. With isShow true but a match neither live nor
     * finished, the views keep their current visibility.
     */
    private void updateMatchScoreText(boolean isShow) {
        if (isStartCountDown) {
            return;
        }
        if (isShow) {
            //显示比分
            if (isShowScore()){
                vsMatch.setVisibility(View.GONE);
                tvMatchGameLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // The "vs" mode also hides the round row, so callers need not hide it themselves.
            vsMatch.setVisibility(View.VISIBLE);
            tvMatchGameLayout.setVisibility(View.INVISIBLE);
            currentRoundLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The score argument is ignored; this only re-enters score mode.
     */
    private void updateScore(TennisballScore score) {
        updateMatchScoreText(true);
    }

    /**
     * Null or empty gives 0, any text containing "A" gives 50, and other text is parsed as an int,
     * so "15" gives 15; text that is not a number throws NumberFormatException.
     */
    private int getTennisGameCore(String tennisScore) {
        int core = 0;
        if (!TextUtils.isEmpty(tennisScore)) {
            if (tennisScore.contains("A")) {
                return 50;
            }
            return Integer.parseInt(tennisScore);
        }
        return core;
    }

    /**
     * Arguments are old host, new host, old guest, new guest. Example: (3, 4, 2, 2) gives [4, 2,
     * 1] because the host went up. Any side going down gives scorer 0 and the old values. With no
     * change, a positive new host value gives 1, else a positive new guest value gives 2, else 0.
     */
    private List<Integer> computeWhoScore(int hostTennisScore, int currentTennisHostScore, int detTennisScore, int changeTennisScore) {
        int score = 2;
        if (currentTennisHostScore < hostTennisScore
                || changeTennisScore < detTennisScore) {
            score = 0;
        } else {
            if (currentTennisHostScore > hostTennisScore) {
                hostTennisScore = currentTennisHostScore;
                detTennisScore = changeTennisScore;
                score = 1;
            } else if (changeTennisScore > detTennisScore) {
                hostTennisScore = currentTennisHostScore;
                detTennisScore = changeTennisScore;
                score = 2;
            } else {
                if (currentTennisHostScore > 0) {
                    score = 1;
                } else if (changeTennisScore > 0) {
                    score = 2;
                } else {
                    score = 0;
                }
            }
        }
        List<Integer> list = new ArrayList<>();
        list.add(hostTennisScore);
        list.add(detTennisScore);
        list.add(score);
        return list;
    }

    /**
     * Not started means status 1 or a code in the list; for example code 42 counts even if the
     * status is not 1.
     */
    private boolean isUnComing(int code, int status) {
        if (status == 1 || list.contains(code)) {
            return true;
        }
        return false;
    }

    @Override
    public int getSportType() {
        return 3;
    }

    /**
     * Complete means code 100, code 43 or status 3; any one of them is enough.
     */
    private boolean isComplete(int code, int status) {
        if (code == 100 || status == 3 || (code == 43)) {
            return true;
        }
        return false;
    }

    /**
     * The header for this sport never shows the time tag.
     */
    @Override
    protected boolean isShowTimeTag() {
        return false;
    }
}
