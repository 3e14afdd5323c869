/*
 * Shows the header of a football match detail screen (teams, logos, score, half-time and extra
 * lines, status clock) and keeps it current from real-time pushes. initData stores the loaded
 * MatchItemBean, and loadDataFinish and handlerSuccess paint it. Four LiveEventBus observers then
 * merge status, score, live-score and dispatch pushes into that same bean, refresh the header and
 * call handlerMatchEnd. The shared matchItemBean and the cached corner counts in penalty are the
 * state these paths read and write. Tabs, the animation and video buttons and the player-mode
 * switch are filled in through hooks of BaseMatchActivity.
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.lib.preloader.Preloader;
import com.ralnoria.lib.preloader.entity.PreloaderResult;
import com.ralnoria.lib.preloader.listener.DataListener;
import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.score.ui.detail.fragment.AnchorThisFragment;
import com.dq17.ballworld.score.ui.detail.fragment.FootballAnalysisFragment;
import com.dq17.ballworld.score.ui.detail.fragment.FootballMatchBattleArrayFragment;
import com.dq17.ballworld.score.ui.detail.fragment.FootballMatchOutsFragment;
import com.dq17.ballworld.score.ui.detail.fragment.IndexFragment;
import com.dq17.ballworld.score.ui.detail.fragment.MatchLiveChatFragment;
import com.dq17.ballworld.score.ui.detail.fragment.MatchTipsFragment;
import com.dq17.ballworld.score.ui.match.manager.FootballDataManager;
import com.dq17.ballworld.score.ui.match.widget.FootBallEventView;
import com.dueeeke.videocontroller.AnchorVideoController;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.data.match.ConstantStatusCode;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.widget.FlickerClock;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.im.ImPushParser;
import com.yb.ballworld.common.im.entity.EventBean;
import com.yb.ballworld.common.im.entity.FootballScore;
import com.yb.ballworld.common.im.entity.PushScore;
import com.yb.ballworld.common.im.entity.PushStatus;
import com.yb.ballworld.common.im.entity.ScoreBean;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.manager.levitation.PIPManager;
import com.yb.ballworld.common.utils.AppendFile;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.common.webview.MatchWebView;
import com.yb.ballworld.config.match.MatchFootballConfig;
import com.yb.ballworld.information.data.MaterialParams;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.DispatchMatchBean;
import com.yb.ballworld.score.data.IndexParams;
import com.yb.ballworld.score.data.MatchItemBean;
import com.yb.ballworld.score.utils.StringUtils;

import java.util.Date;
import java.util.regex.Pattern;

/**
 * 足球比赛观赛界面
 */
public class FootballMatchActivity extends BaseMatchActivity {
    private static final String TAG = FootballMatchActivity.class.getSimpleName();
    /**
     * Accepts one to three digits with an optional trailing plus, so "45" and "90+" match while
     * any text with letters does not; isTime uses it to decide whether the status description is a
     * running clock.
     */
    private static String REGEX_TIME = "^\\d{1,3}\\+?$";
    /**
     * Last known corner counts for this match. initView seeds it from the shared animation helper,
     * and promptPop replaces it and compares each new push against it to detect a rise.
     */
    private ScoreBean penalty;

    /**
     * 编译正则表达式
     */
    private static Pattern pattern = Pattern.compile(REGEX_TIME);

    private TextView tvMatchHostScore, tvMatchGuestScore, tvMatchHalfScore;
    private FlickerClock tvScoreTag;
    private TextView matchStatusTv, tvHostName, tvGuestName, tvSepLine02, matchDateTv, tvMatchDQScore, weatherTv;//气象
    private ImageView ivHostLogo, ivGuestLogo;

    private FrameLayout btnAnimLive, btnVideoLive;

    private FootBallEventView footBallEventView;

    private ConstraintLayout matchInfoContainer;
    private LinearLayout liveOrAnimBtnLayout;
    private LinearLayout tvMatchScoreLayout;
    /**
     * Score pushes only overwrite the totals; updateScore does the sport and match id filtering
     * itself.
     */
    private Observer scoreObserver = (Observer<PushScore>) score -> {
        if (score != null) {
            updateScore(score);
        }
    };

    /**
     * Dispatch pushes carry status, clock and scores together. The merge runs first so the
     * match-data callback, the title and the end check all see the new values, and any exception
     * is printed so one bad push does not escape the observer.
     */
    private Observer dispatchMatchObserver = (Observer<DispatchMatchBean>) bean -> {
        try {
            if (bean != null && matchItemBean != null) {
                updateDispatchMatch(bean);
                updateMatchDataCallback();
                updateTitleValue();
                handlerMatchEnd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    /**
     * Live-score pushes go through updateBallScore, which only raises scores, then follow the same
     * refresh order as the dispatch observer.
     */
    private Observer ballScoreObserver = (Observer<FootballScore>) score -> {
        if (score != null) {
            updateBallScore(score);
            updateMatchDataCallback();
            updateTitleValue();
            handlerMatchEnd();
        }
    };

    /**
     * Status pushes change the clock and status code; handlerMatchEnd runs last so it works on the
     * already merged bean.
     */
    private Observer statusObserver = (Observer<PushStatus>) status -> {
        if (status != null) {
            updateStatus(status);
            updateMatchDataCallback();
            updateTitleValue();
            handlerMatchEnd();
        }
    };

    /**
     * Clock and kick-off time saved by the previous handlerMatchEnd call. Both start at 0, which
     * keeps the fallback end check off until at least one call has recorded them.
     */
    private long lastTime = 0L;
    private long lastMatchTime = 0L;

    /**
     * Leaves player mode once the bean reports a finished match, unless the video is still
     * playing. Otherwise it guesses the end: when the status text shows stoppage time ("90+") or
     * penalties and the clock differs by at least 1800 from the last call, it writes the finished
     * label and sets isMatchFinished. Example: lastTime 5400 and a new timePlayed of 7200 differ
     * by 1800, so the match is marked finished.
     */
    private void handlerMatchEnd() {
        if (matchItemBean != null && matchItemBean.isMatchFinished()) {
            if (!getDKPlayer().isPlaying()) {
                exitPlayerModel();
            }
        } else if (matchItemBean != null && !matchItemBean.isMatchFinished()) {
            if (matchStatusTv != null && lastTime > 0L && lastMatchTime > 0L) {
                String temp = matchStatusTv.getText().toString();
                if (!TextUtils.isEmpty(temp) && (temp.contains("90+") || temp.contains("点球"))) {
                    //如果时间大于30分钟 就自己手动更新赛事结束
                    long b = 60 * 30;
                    if (!matchItemBean.isMatchFinished() && Math.abs(matchItemBean.getTimePlayed() - lastTime) >= b) {
                        matchStatusTv.setText("完场");
                        isMatchFinished = true;
                        if (!getDKPlayer().isPlaying()) {
                            exitPlayerModel();
                        }
                    }
                }
            }
        }
        // Saved after the checks so the next call compares against this call's values, not its
        // own.
        if (matchItemBean != null) {
            lastTime = matchItemBean.getTimePlayed();
            lastMatchTime = matchItemBean.getMatchTime();
        }
    }

    /**
     * Only status 3 and 4 change the text, to the finished and cancelled labels; any other status
     * leaves matchStatusTv as it is.
     */
    void setMatchEnd(int status) {
        if (status == 3 || status == 4) {
            String matchStus = status == 3 ? "完场" : "比赛取消";
            matchStatusTv.setText(matchStus);
        }
    }

    @Override
    public View getMatchInfoContainer() {
        return matchInfoContainer;
    }

    @Override
    public View getLiveOrAnimBtnLayout() {
        return liveOrAnimBtnLayout;
    }

    /**
     * Full team names come from the bean; before it loads the base class value is used.
     */
    @Override
    protected String getRightTeamName() {
        if (matchItemBean != null) {
            return matchItemBean.getGuestTeamFullName();
        }
        return super.getRightTeamName();
    }

    /**
     * Built from the bean, so host 2 and guest 1 give "2 - 1"; in any state other than living or
     * finished the base class value is returned.
     */
    @Override
    protected String getCenterMatchScore() {
        if (matchItemBean != null && (matchItemBean.isMatchLiving() || matchItemBean.isMatchFinished())) {
            return new StringBuffer(String.valueOf(matchItemBean.getHostTeamScore()))
                    .append(" - ")
                    .append(String.valueOf(matchItemBean.getGuestTeamScore()))
                    .toString();
        }

        return super.getCenterMatchScore();
    }

    /**
     * Reads the displayed TextView rather than the bean, so it returns whatever
     * updateMatchScoreText last drew.
     */
    @Override
    protected String getHostScore() {
        if (matchItemBean != null && (matchItemBean.isMatchLiving() || matchItemBean.isMatchFinished())) {
            return tvMatchHostScore.getText().toString();
        }
        return super.getHostScore();
    }

    /**
     * Mirrors getHostScore for the guest side, reading tvMatchGuestScore.
     */
    @Override
    protected String getGuestScore() {
        if (matchItemBean != null && (matchItemBean.isMatchLiving() || matchItemBean.isMatchFinished())) {
            return tvMatchGuestScore.getText().toString();
        }
        return super.getGuestScore();
    }

    @Override
    protected String getMatchStatus() {
        return matchStatusTv.getText().toString();
    }

    /**
     * A visible tag means isTime judged the status description to be a running clock.
     */
    @Override
    protected boolean isShowTimeTag() {
        return tvScoreTag.getVisibility() == View.VISIBLE;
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
        return R.layout.activity_football_match_live;
    }

    @Override
    protected void initView() {
        super.initView();
        // The corner cache is read before any push is observed, so the first promptPop compares
        // against it; with no helper, penalty stays null and promptPop takes its first-entry
        // branch.
        if (FootballDataManager.getInstance().getScoreAnimationHelper() != null) {
            penalty = FootballDataManager.getInstance().getScoreAnimationHelper().getCorners(matchId);
        }
        initVoteView();
        tvMatchScoreLayout = F(R.id.tvMatchScoreLayout);
        videoContainer = F(R.id.fl_match_video_container);
        animationContainer = F(R.id.fl_match_animation_container);
        tvMatchHostScore = F(R.id.tvMatchHostScore);
        tvMatchGuestScore = F(R.id.tvMatchGuestScore);
        tvMatchHalfScore = F(R.id.tvMatchHalfScore);
        tvMatchDQScore = F(R.id.tvMatchDQScore);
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
        matchDateTv = F(R.id.matchDateTv);
        tvScoreTag = F(R.id.tvScoreTag);
        footBallEventView = F(R.id.footBallEventView);
        footBallEventView.setVisibility(View.VISIBLE);
        rlMatchVoteContainer = F(R.id.voteView);
        // Set up before the full-screen branch below, so a launch that opens straight into video
        // finds the controller configured.
        initVideoController();

        if (params != null && params.isOpenFullScreen()) {
            startVideoLive();
        }
    }

    /**
     * Registers this match with the push parser as sport 1 and marks it as the detail match in
     * FootballDataManager; finish resets that id to 0. Each observer is bound to this activity's
     * lifecycle, so its callbacks stop with the activity.
     */
    @Override
    protected void addLiveEventBusObserve() {
        super.addLiveEventBusObserve();
        ImPushParser.registerSingleMatch(1, matchId);
        FootballDataManager.getInstance().setDetailMatchId(matchId);
        LiveEventBus.get("status_football_single", PushStatus.class).observe(this, statusObserver);
        LiveEventBus.get("score_football_single", PushScore.class).observe(this, scoreObserver);
        // 足球通知实时比分
        LiveEventBus.get("soccerScoreStatic_single", FootballScore.class).observe(this, ballScoreObserver);
        LiveEventBus.get("KEY_DISPATCH_MATCH_PUSH_EVENT", DispatchMatchBean.class).observe(this, dispatchMatchObserver);
    }

    /**
     * Merges a dispatch push into matchItemBean and repaints the header. A push is applied only
     * when its match id is this one and its clock has not gone backwards or its status code
     * differs, so a late packet cannot rewind the clock but a status change always lands. Scores,
     * half scores and status are copied as sent, while timePlayed keeps the larger of the local
     * and pushed values.
     */
    private void updateDispatchMatch(DispatchMatchBean bean) {
        if (matchItemBean == null) return;

        // A push with an older update timestamp than the bean is dropped; an equal timestamp is
        // still applied.
        if (bean != null && bean.getUpdateTimestamp() < matchItemBean.getUpdateTimestamp())
            return;

        final long currentTimePlayed = matchItemBean.getTimePlayed();
        if (bean.getMatchId() == matchId && (bean.getTimePlayed() >= currentTimePlayed
                || bean.getMatchStatusCode() != matchItemBean.getMatchStatusCode())) {
            matchItemBean.setTimePlayed(getNormalTimePlayed(currentTimePlayed, bean.getTimePlayed()));
            matchItemBean.setMatchStatus(bean.getMatchStatus());
            matchItemBean.setMatchStatusCode(bean.getMatchStatusCode());
            matchItemBean.setHostHalfScore(bean.getHostHalfScore());
            matchItemBean.setGuestHalfScore(bean.getGuestHalfScore());
            matchItemBean.setGuestTeamScore(bean.getGuestTeamScore());
            matchItemBean.setHostTeamScore(bean.getHostTeamScore());
            if (AppendFile.openReleaseLog) {
                AppendFile.writeToMatchDetailFile("updateDispatchMatch:" + new Gson().toJson(bean));
            }

            // The status description is rebuilt from the merged status with the pushed clock, and
            // it also decides isCanPlay.
            String scString = ConstantStatusCode.getSCString(matchItemBean.getMatchTime(), matchItemBean.getMatchStatus(),
                    matchItemBean.getMatchStatusCode(), (int) bean.getTimePlayed(), 1);
            isCanPlay = ConstantStatusCode.isCanPlayVideo(scString);
            if (AppendFile.openReleaseLog) {
                AppendFile.writeToMatchDetailFile("updateDispatchMatch, scString:" + scString);
            }
            matchItemBean.setMatchStatusDesc(scString);
            scString = matchItemBean.getMatchStatusDesc();
            setStatusValue();
            // Status 1 and 4 show no live score. Status 1 with kick-off less than a day ahead
            // counts down instead: kick-off 2 hours away gives an interval of 7,200,000 ms, below
            // 86,400,000, so showCountDown runs. A past or more distant kick-off hides the score
            // block.
            boolean isTime = matchItemBean.getMatchStatus() == 1 || matchItemBean.getMatchStatus() == 4;
            if (isTime) {
                final long interval = matchItemBean.getMatchTime() - new Date().getTime();
                if (matchItemBean.getMatchStatus() == 1 && interval > 0 && interval < 1000L * 60 * 60 * 24) {
                    showCountDown(matchItemBean.getMatchTime());
                } else {
                    updateMatchScoreText(0, 0, false);
                    updateMatchHalfScoreText(0, 0, false);
                }
            } else {
                // Any other status shows the live score, shows the clock tag when the description
                // matches REGEX_TIME, and shows the half-time line when canShowMid allows it.
                isTime = isTime(matchItemBean.getMatchStatusDesc());
                setVisibility(tvScoreTag, isTime);
                tvScoreTag.show(isTime);
                updateMatchScoreText(matchItemBean.getHostTeamScore(), matchItemBean.getGuestTeamScore(), true);
                if (canShowMid(matchItemBean.getMatchStatus(), matchItemBean.matchStatusCode))
                    updateMatchHalfScoreText(matchItemBean.getHostHalfScore(), matchItemBean.getGuestHalfScore(), true);
            }
            isShowFollowed();
            // A push with no corner data is skipped by promptPop.
            promptPop(penalty, bean.getCornerKicks());
        }
    }

    /**
     * True for status 3, for status code 100, and for status 2 unless the code is 0, 1 or 10.
     * Example: status 2 with code 1 gives false, so the half-time line is not redrawn.
     */
    private boolean canShowMid(int matchStatus, int matchStatusCode) {
        return matchStatus == 3 || matchStatusCode == 100 || (matchStatus == 2 && matchStatusCode != 1 && matchStatusCode != 0 && matchStatusCode != 10);
    }



    /**
     * Compares absolute values and returns the larger, so the clock only moves forward: local 2700
     * with pushed 2640 keeps 2700, and local 2700 with pushed 2760 gives 2760. Math.abs leaves
     * Long.MIN_VALUE negative, and that case returns the local value.
     */
    private long getNormalTimePlayed(long currentTimePlayed, long newTimePlayed) {
        long localTime = Math.abs(currentTimePlayed);
        long serverTime = Math.abs(newTimePlayed);
        if (localTime < 0 || serverTime < 0) {
            return localTime;
        }
        return serverTime > localTime ? serverTime : localTime;
    }


    /**
     * 计数提醒展示
     *
     * @param bean 本地缓存的数据实体
     * @param penalty 新的数据实体
     */
    private void promptPop(ScoreBean bean, ScoreBean penalty) {
        // With a cached bean, team is 1 when the host count rose, else 2 when the guest count
        // rose, else 0, and a new host count of 0 forces team 2. Example: cached 2-1 and new 3-1
        // give team 1 and a notification. Cached 0-1 and new 0-1 force team 2, but equal counts
        // only refresh the cache. When team stays 0, nothing is cached or sent.
        if (penalty == null) return;
        // The push's own event time is used, and a value of 0 or below falls back to the bean's
        // clock.
        long interval = penalty.getTime();
        if (interval <= 0) interval = matchItemBean.getTimePlayed();
        if (bean != null) {
            //有任意方的提醒个数大于本地原数据就提醒
            int team = bean.getTeam1() < penalty.getTeam1() ? 1 : bean.getTeam2() < penalty.getTeam2() ? 2 : 0;
            if (penalty.getTeam1() == 0) {
                team = 2;
            }
            if (team > 0) {
                if (bean.getTeam1() == penalty.getTeam1() && bean.getTeam2() == penalty.getTeam2()) {
                    //都一样，报重复的不处理
                    this.penalty = penalty;
                    return;
                } else {
                    //数据无论怎样都缓存下来
                    this.penalty = penalty;
                }
                // The notification needs team names from the bean; without one the counts are
                // cached but no event is sent.
                if (matchItemBean != null) {
                    EventBean eventBean = new EventBean(matchId, team,
                            matchItemBean.getHostTeamName(),
                            matchItemBean.getTcHostTeamName(),
                            matchItemBean.getEnHostTeamName(),
                            matchItemBean.getGuestTeamName(),
                            matchItemBean.getTcGuestTeamName(),
                            matchItemBean.getEnGuestTeamName(),
                            penalty.getTeam1(), penalty.getTeam2(), interval, matchItemBean.getMatchTime());
                    // Event type 30 marks these notifications for the helper; the true flag
                    // distinguishes a detected rise from the first report.
                    eventBean.setEventType(30);
                    //数据记录总的提醒个数
                    if (FootballDataManager.getInstance().getScoreAnimationHelper() != null)
                        FootballDataManager.getInstance().getScoreAnimationHelper().cornersNotify(eventBean, true);
                }
            }
        } else {
            //首次进来无penalty才处理
            //数据无论怎样都缓存下来
            this.penalty = penalty;
            //首次进来默认为0
            EventBean eventBean = new EventBean(matchId, 0,
                    matchItemBean.getHostTeamName(),
                    matchItemBean.getTcHostTeamName(),
                    matchItemBean.getEnHostTeamName(),
                    matchItemBean.getGuestTeamName(),
                    matchItemBean.getTcGuestTeamName(),
                    matchItemBean.getEnGuestTeamName(),
                    penalty.getTeam1(), penalty.getTeam2(), interval, matchItemBean.getMatchTime());
            // With no cached counts, the first push is stored and reported with team 0 and
            // cornersNotify's flag false.
            eventBean.setEventType(30);
            //数据记录总的提醒个数
            if (FootballDataManager.getInstance().getScoreAnimationHelper() != null)
                FootballDataManager.getInstance().getScoreAnimationHelper().cornersNotify(eventBean, false);
        }
    }

    /**
     * The follow view is offered only while ConstantStatusCode.isFinish reports the match as not
     * finished.
     */
    private void isShowFollowed() {
        if (matchItemBean != null && !ConstantStatusCode.isFinish(matchItemBean.getMatchStatus(), matchItemBean.getMatchStatusCode())) {
            showCollectView();
        }
    }

    /**
     * Uses the same forward-only filter as updateDispatchMatch plus a sport id check of 1. Only
     * the clock, status and status code change; scores are left to the score pushes.
     */
    private void updateStatus(PushStatus status) {
        if (matchItemBean == null) return;
        final long currentTimePlayed = matchItemBean.getTimePlayed();
        if (status.getSportId() != 1 || status.getMatchId() != matchId || !(status.getTimePlayed() >= currentTimePlayed
                || status.getStatusCode() != matchItemBean.getMatchStatusCode())) {
            return;
        }
        matchItemBean.setTimePlayed(getNormalTimePlayed(currentTimePlayed, status.getTimePlayed()));
        matchItemBean.setMatchStatus(status.getStatus());
        matchItemBean.setMatchStatusCode(status.getStatusCode());

        String scString = ConstantStatusCode.getSCString(matchItemBean.getMatchTime(), status.getStatus(),
                status.getStatusCode(), (int) status.getTimePlayed(), 1);
        isCanPlay = ConstantStatusCode.isCanPlayVideo(scString);
        updateMatchStatusView(status.getStatus(), scString);
        //更新赛况滚球状态
        if (FootballMatchOutsFragment.matchOutsFragment != null
                && FootballMatchOutsFragment.matchOutsFragment.mMatchEventAdapter != null) {
            // The match-events adapter is reached through the fragment's static reference and is
            // updated only when both the fragment and its adapter exist.
            FootballMatchOutsFragment.matchOutsFragment.mMatchEventAdapter.upDateMatchStatusValue(matchItemBean.matchStatusCode,matchItemBean.matchStatus);
        }
    }

    /**
     * Status 1 and 4 hide both score lines. Other statuses redraw only the half-time line when
     * canShowMid allows, leaving the main score to the score pushes; the clock tag then follows
     * scString.
     */
    private void updateMatchStatusView(int matchStatus, String scString) {
        boolean isTime = matchStatus == 1 || matchStatus == 4;
        if (isTime) {
            updateMatchScoreText(0, 0, false);
            updateMatchHalfScoreText(0, 0, false);
        } else {
            if (canShowMid(matchItemBean.getMatchStatus(), matchItemBean.matchStatusCode))
                updateMatchHalfScoreText(matchItemBean.getHostHalfScore(), matchItemBean.getGuestHalfScore(), true);
        }
        setStatusValue();

        isTime = isTime(scString);
        setVisibility(tvScoreTag, isTime);
        tvScoreTag.show(isTime);
    }

    private void updateOtherMatchScore(PushScore score) {
        if (score.getSportId() == 1) {
            scoreAnimationHelper.footballScore(score, score.isHostScore(), false);
        }
    }

    private void updateOtherMatchRedcard(EventBean eventBean) {
        scoreAnimationHelper.yellowAndRedNotifyNoView(eventBean, false);
    }

    /**
     * Applies only football (sport id 1) pushes for this match once a bean exists. Totals are
     * overwritten without comparison, unlike updateBallScore, which only raises them.
     */
    private void updateScore(PushScore score) {
        if (score.getSportId() != 1) return;
        if (score.getMatchId() == matchId && matchItemBean != null) {
            matchItemBean.setHostTeamScore(score.getHostTeamScore());
            matchItemBean.setGuestTeamScore(score.getGuestTeamScore());
            updateMatchScoreText(score.getHostTeamScore(), score.getGuestTeamScore(), true);
            updateTitleValue();
        }
    }


    @Override
    protected void bindEvent() {
        super.bindEvent();

        btnAnimLive.setOnClickListener(this);
        btnVideoLive.setOnClickListener(this);

        // The key ends with this room's live UUID, so only a kick from this room fires; isKickout
        // is set before finish runs.
        LiveEventBus.get("KEY_LIVE_KICKKOUT_ROOM__" + liveRoomParams.getLiveUUID(), Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                showToastMsgShort("您已被踢出房间");
                isKickout = true;
                finish();
            }
        });


        ivHostLogo.setOnClickListener(v -> {
        });
        // Each logo opens the team detail route with sport id 1; Integer.parseInt needs the team
        // id to be a decimal integer string.
        ivHostLogo.setOnClickListener(v -> {
            if (matchItemBean == null)
                return;
            ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity").withSerializable("sportId", 1)
                    .withSerializable("teamId", Integer.parseInt(matchItemBean.hostTeamId)).navigation(mContext);
        });
        ivGuestLogo.setOnClickListener(v -> {
            if (matchItemBean == null)
                return;
            ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity").withSerializable("sportId", 1)
                    .withSerializable("teamId", Integer.parseInt(matchItemBean.guestTeamId)).navigation(mContext);
        });

    }

    /**
     * Returns false with a toast when the status text is the finished or not-started label, in its
     * full or one-character form. Any other text, including a running clock, lets playback
     * continue.
     */
    protected boolean checkTextStatus() {
        final String textStatus = matchStatusTv.getText().toString();
        if ("完场".equals(textStatus) || "完".equals(textStatus)) {
            showToastMsgShort(getString(R.string.match_no_finished));
            return false;
        }
        if ("未开".equals(textStatus) || "未".equals(textStatus)) {
            showToastMsgShort(getString(R.string.match_un_started));
            return false;
        }
        return true;
    }

    @Override
    protected void processClick(View v) {
        super.processClick(v);
        if (v.getId() == R.id.btnAnimLive) {
            //动画直播
            if (!checkTextStatus()) {
                return;
            }
            // With both routes present, a picker dialog opens. Otherwise the normal route is used
            // when it is non-empty, and the oblique route when it is not.
            if (!StringUtils.checkNull(matchItemBean.getAnimUrl()).equals("")
                    && !StringUtils.checkNull(matchItemBean.getObliqueAnimUrl()).equals("")) {//两条线路都有的情况
                showAnimDialog();
            } else if (!StringUtils.checkNull(matchItemBean.getAnimUrl()).equals("")) {//只有正常线路
                startAnimLive(matchItemBean.getAnimUrl(), matchItemBean.is45AnimUrl());
            } else {
                startAnimLive(matchItemBean.getObliqueAnimUrl(), matchItemBean.is45AnimUrl());
            }
            // Bandwidth reporting starts after the route has been chosen, whichever branch ran.
            initBandwidthReport(true);
        } else if (v.getId() == R.id.btnVideoLive) {
            //视频直播
            if (!checkTextStatus()) {
                return;
            }
            if (!matchItemBean.isHasVideoLive()) {
                ToastUtils.showToast(AppUtils.getString(R.string.score_no_match_live));
                return;
            }

            //赛事进行中&&线路ID不为空时，播放视频
            if (checkLiveStatus(matchItemBean)) {
                if (matchItemBean.getVideoSources() > 1) {
                    videoChange(false);
                } else {
                    switch (matchItemBean.whichOneVideoSource()) {
                        case 0: {
                            mVideoLine = 0;
                            startVideoLive();
                        }
                        break;
                        case 1: {
                            mVideoLine = 1;
                            if (!TextUtils.isEmpty(matchItemBean.getVid()))
                                matchDetailVM.getVideoPlayUrl(matchItemBean.getVid(), matchItemBean.getM3u8Uri());
                            else
                                showToastMsgShort(AppUtils.getString(R.string.score_video_dismiss_we_are_finding));
                        }
                        break;
                        default:
                            showToastMsgShort(AppUtils.getString(R.string.score_video_dismiss_we_are_finding));
                            break;
                    }
                }
            }
        }
    }

    @Override
    protected int getMatchBackGround() {
        return R.mipmap.bg_football_01;
    }



    /**
     * Rebuilds the parallel titles and fragments lists, so titles.get(i) always labels
     * fragments.get(i) and getDefaultPage can look pages up by title. Clearing first lets the
     * method run again without duplicating tabs. Each tab is gated by MatchFootballConfig and
     * added in the order below.
     */
    @Override
    protected void initTabPages() {
        titles.clear();
        fragments.clear();

        Logan.e("===>>>>  initTabPages");


        if (MatchFootballConfig.isShowMatchOuts()) {
            titles.add(AppUtils.getString(R.string.score_match_info));
            fragments.add(FootballMatchOutsFragment.newInstance(matchItemBean));
        }

        if (MatchFootballConfig.isShowChat()) {
            titles.add(AppUtils.getString(R.string.score_talk_ball));
            fragments.add(MatchLiveChatFragment.newInstance(String.valueOf(getMatchId()),liveRoomParams));
        }

        if (MatchFootballConfig.isShowAnchor()) {
            titles.add("直播");
            fragments.add(AnchorThisFragment.newInstance(getMatchId(), ""));
        }



            if (MatchFootballConfig.isShowBattle()) {
                // The lineup tab is added only when hasLineup is "1" or "2".
                if ("1".equals(matchItemBean.getHasLineup()) || "2".equals(matchItemBean.getHasLineup())) {
                    titles.add(AppUtils.getString(R.string.score_battle_array));
                    fragments.add(FootballMatchBattleArrayFragment.newInstance(matchItemBean, 1));
                }
            }

        if (MatchFootballConfig.isShowIndex()) {
            titles.add(AppUtils.getString(R.string.score_match_exponent));
            // The index tab gets the match id as a string and type 1, plus the kick-off time when
            // a bean exists.
            IndexParams indexParams = new IndexParams();
            indexParams.setMatchId(matchId + "");
            indexParams.setMatchType(1);
            if (matchItemBean != null) {
                indexParams.setMatchTime(matchItemBean.matchTime);
            }
            fragments.add(IndexFragment.newInstance(indexParams, matchItemBean));
        }

        if (MatchFootballConfig.isShowAnalyse()) {
            titles.add(AppUtils.getString(R.string.score_think));
            fragments.add(FootballAnalysisFragment.newInstance(matchItemBean));
        }

        // The tips tab needs both the config switch and hasMatchTip.
        if (MatchFootballConfig.isShowMatchTip() && hasMatchTip()) {
            titles.add(AppUtils.getString(R.string.score_about_match_info));
            fragments.add(MatchTipsFragment.newInstance(getMatchId(), matchItemBean.getHostTeamName(), matchItemBean.getGuestTeamName()));
        }

        if (MatchFootballConfig.isShowMaterial()) {
            titles.add("有料");
            // The material fragment is built through the router, with the match id, sport type "1"
            // and kick-off time passed as strings.
            MaterialParams params = new MaterialParams();
            params.setMatchId(getMatchId() + "");
            params.setSportType("1");
            params.setMatchTime(matchItemBean.getMatchTime() + "");
            fragments.add((BaseFragment) ARouter.getInstance().build("/MATERIAL/MaterialMatchFragment")
                    .withSerializable("params", params).navigation());
        }
    }

    @Override
    protected int getDefaultPage() {
        // A tab named in the intent's "tabName" extra wins when it exists. Otherwise status codes
        // 0, 40, 41, 42 or 43 open the analysis tab when present, and everything else opens the
        // first tab. Example: code 41 with analysis as the third title returns 2.
        String tabName = getIntent().getStringExtra("tabName");
        if (!TextUtils.isEmpty(tabName) && titles.contains(tabName)) {
            return titles.indexOf(tabName);
        } else if (matchItemBean != null && (matchItemBean.getMatchStatusCode() == 0 || matchItemBean.getMatchStatusCode() == 40 ||
                matchItemBean.getMatchStatusCode() == 41 || matchItemBean.getMatchStatusCode() == 43 || matchItemBean.getMatchStatusCode() == 42) &&
                titles.contains(AppUtils.getString(R.string.score_think))) {
            return titles.indexOf(AppUtils.getString(R.string.score_think));
        }
        return 0;
    }

    @Override
    protected void loadData() {
        // With a preloader id above 0, a successful preload supplies the tip result directly and
        // then only the match info is loaded. A failed or null result falls back to the combined
        // fetch that is also used when no id is passed. The event view loads on its own either
        // way.
        int preloaderId = getIntent().getIntExtra("preloader_id", 0);
        if (preloaderId > 0) {
            Preloader.listenData(preloaderId, new DataListener<PreloaderResult<Integer>>() {
                @Override
                public void onDataArrived(PreloaderResult<Integer> result) {
                    if (result != null && result.isSucceed()) {
                        onMatchTipSuccess(result.getData());
                        matchDetailVM.loadMatchInfo(matchId);
                    } else {
                        matchDetailVM.getMatchItemWithTip(matchId);
                    }
                }
            });
        } else {
            matchDetailVM.getMatchItemWithTip(matchId);
        }
        footBallEventView.loadData(this, matchId);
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
    protected RelativeLayout getMatchTopLayout() {
        return findViewById(R.id.rl_top_layout);
    }

    @Override
    protected void initData() {
        super.initData();
        // The first-load observer drives loadDataFinish, which builds the screen, and reports
        // failures on screen.
        matchDetailVM.getData().observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onSuccess(MatchItemBean matchItemBean) {
                FootballMatchActivity.this.matchItemBean = matchItemBean;
                loadDataFinish();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                Logan.d(TAG, "errCode:, errMsg:" + errMsg);
                showMatchInfoFail(errCode, errMsg);
            }
        });

        // The refresh observer only repaints the header through handlerSuccess. Its failures are
        // logged, so a failed refresh keeps the current display.
        matchDetailVM.getDataRefresh().observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onSuccess(MatchItemBean matchItemBean) {
                FootballMatchActivity.this.matchItemBean = matchItemBean;
                try {
                    handlerSuccess(matchItemBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                Logan.d(TAG, "errCode:, errMsg:" + errMsg);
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

        // The end label is set before handlerSuccess paints the header. Exceptions from either
        // header step are printed and do not propagate out of loadDataFinish.
        setMatchEnd(matchItemBean.getMatchStatus());
        try {
            handlerSuccess(matchItemBean);
            handlerSuccessEnd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Paints the header from a loaded bean. The league label is the nickname plus the round, or a
     * placeholder when the nickname is empty. Unlike the push paths, the score here uses the
     * normal-score getters.
     */
    private void handlerSuccess(MatchItemBean matchItemBean) {
        this.matchItemBean = matchItemBean;
        tvSepLine02.setText("-");
        if (matchItemBean != null) {
            focus = matchItemBean.getFocus();
            setFollowed(focus);

            if (TextUtils.isEmpty(matchItemBean.getLeagueNick())) {
                tvMatchLeagueName.setText(getString(R.string.match_no_league_name));
            } else {
                String name = matchItemBean.getLeagueNick() + matchItemBean.getRound();
                tvMatchLeagueName.setText(name);
            }
            String matchDate = TimeUtil.getStringByFormat(matchItemBean.getMatchTime(), "yyyy-MM-dd HH:mm");
            matchDateTv.setText(DefaultV.stringV(matchDate));

            String gnameLabel = matchItemBean.getGuestTeamFullName();
            tvGuestName.setText(gnameLabel);
            String hnameLabel = matchItemBean.getHostTeamFullName();
            tvHostName.setText(hnameLabel);
            ImgLoadUtil.loadWrapTeamLogo(this, matchItemBean.getGuestTeamLogo(), ivGuestLogo);
            ImgLoadUtil.loadWrapTeamLogo(this, matchItemBean.getHostTeamLogo(), ivHostLogo);

            String scString = ConstantStatusCode.getSCString(matchItemBean.getMatchTime(), matchItemBean.getMatchStatus(),
                    matchItemBean.getMatchStatusCode(), (int) matchItemBean.getTimePlayed(), 1);
            isCanPlay = ConstantStatusCode.isCanPlayVideo(scString);

            matchItemBean.setMatchStatusDesc(scString);

            setStatusValue();

            boolean isTime = isTime(scString);
            setVisibility(tvScoreTag, isTime);
            tvScoreTag.show(isTime);

            // Same countdown rule as updateDispatchMatch: status 1 within 24 hours of kick-off
            // counts down, and otherwise the score block is hidden.
            if (matchItemBean.getMatchStatus() == 1 || matchItemBean.getMatchStatus() == 4) {
                final long interval = matchItemBean.getMatchTime() - new Date().getTime();
                if (matchItemBean.getMatchStatus() == 1 && interval > 0 && interval < 1000L * 60 * 60 * 24) {
                    showCountDown(matchItemBean.getMatchTime());
                } else {
                    updateMatchScoreText(0, 0, false);
                    updateMatchHalfScoreText(0, 0, false);
                }
            } else {
                updateMatchScoreText(matchItemBean.getHostTeamNormalScore(), matchItemBean.getGuestTeamNormalScore(), true);

                if (canShowMid(matchItemBean.getMatchStatus(), matchItemBean.matchStatusCode))
                    updateMatchHalfScoreText(matchItemBean.getHostHalfScore(), matchItemBean.getGuestHalfScore(), true);
            }

            // The video button also depends on the league's config, and showLiveAndAnim hides it
            // again for status above 2.
            boolean showAnim = MatchFootballConfig.isShowAnimationBt() && matchItemBean.isHasAnimLive();
            boolean showVideo = MatchFootballConfig.isShowVideoBt(matchItemBean.leagueId) && matchItemBean.isHasVideoLive();
            showLiveAndAnim(showAnim, showVideo);
            Logan.d("直播地址:", "flv格式:" + matchItemBean.getLiveFlvUrl() + "===\n" +
                    "  M3u8格式:" + matchItemBean.getLiveM3u8Url());

            vid = liveRoomParams.getAnchorId() + liveRoomParams.getRoomRecordId();
        }

    }


    /**
     * Ignored while a countdown runs. Each half-time and current score is taken only when the
     * pushed value is higher, so scores never go down through this path. Example: local 1-0 and a
     * push of 1-1 set the guest to 1 and redraw, while a push of 0-1 after local 1-1 changes
     * nothing. Text is redrawn only when some value rose, and the push's corner counts then go to
     * promptPop.
     */
    protected void updateBallScore(FootballScore score) {
        if (matchItemBean != null && !isStartCountDown) {
            if (matchItemBean.getMatchId() == score.getMatchId()) {
                boolean hasSet = false;
                if (score.getHalfScore() != null) {
                    if (score.getHalfScore().getTeam1() > matchItemBean.getHostHalfScore()) {
                        matchItemBean.setHostHalfScore(score.getHalfScore().getTeam1());
                        hasSet = true;
                    }

                    if (score.getHalfScore().getTeam2() > matchItemBean.getGuestHalfScore()) {
                        matchItemBean.setGuestHalfScore(score.getHalfScore().getTeam2());
                        hasSet = true;
                    }
                    if (hasSet) {
                        updateMatchHalfScoreText(matchItemBean.getHostHalfScore(),
                                matchItemBean.getGuestHalfScore(),
                                canShowMid(matchItemBean.getMatchStatus(), matchItemBean.getMatchStatusCode()));
                    }
                }

                //当前比分显示
                hasSet = false;
                if (score.getCurrentScore() != null) {
                    if (score.getCurrentScore().getTeam1() > matchItemBean.getHostTeamScore()) {
                        matchItemBean.setHostTeamScore(score.getCurrentScore().getTeam1());
                        hasSet = true;
                    }

                    if (score.getCurrentScore().getTeam2() > matchItemBean.getGuestTeamScore()) {
                        matchItemBean.setGuestTeamScore(score.getCurrentScore().getTeam2());
                        hasSet = true;
                    }
                    if (hasSet) {
                        updateMatchScoreText(matchItemBean.getHostTeamScore(), matchItemBean.getGuestTeamScore(), true);
                    }
                }

                //角球提醒处理
                promptPop(penalty, score.getCornerKicks());
            }
        }
    }

    /**
     * Player mode hides the match info block and the button row; exitPlayerModel shows both again.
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
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The video button is hidden once status exceeds 2, even when video exists. The divider needs
     * both buttons visible, and the row shows when either is.
     */
    protected void showLiveAndAnim(boolean showAnim, boolean showVideo) {
        setVisibility(btnAnimLive, showAnim);
        boolean isVideoVisible = showVideo;
        if (matchItemBean != null && matchItemBean.getMatchStatus() > 2)
            isVideoVisible = false;
        setVisibility(btnVideoLive, isVideoVisible);
        setVisibility(F(R.id.lineLiveOrAnim), showAnim && isVideoVisible);
        setVisibility(liveOrAnimBtnLayout, showAnim || isVideoVisible);
        initBandwidthReport(showAnim);
    }

    /**
     * A cancelled match counts only when isAllowReal is true. updateMatchScoreText passes home +
     * away > 0, so a cancelled 0-0 keeps its score hidden while a cancelled 1-0 shows it.
     */
    private boolean isShowScore(boolean isAllowReal) {
        return matchItemBean != null && (matchItemBean.isMatchLiving() || matchItemBean.isMatchFinished() || (matchItemBean.isMatchCanceled() && isAllowReal));
    }

    /**
     * Nothing changes during a countdown. With isAllowReal false, the "vs" view shows and the
     * score block goes INVISIBLE, keeping its space. With true, null scores become 0, and the
     * block shows only if isShowScore agrees; otherwise the views are left untouched.
     */
    private void updateMatchScoreText(Integer home, Integer away, boolean isAllowReal) {
        if (isStartCountDown) return;

        if (isAllowReal) {
            if (home == null) home = 0;
            if (away == null) away = 0;
            if (isShowScore(home + away > 0)) {
                setText(tvMatchHostScore, String.valueOf(home));
                setText(tvMatchGuestScore, String.valueOf(away));
                setVisibility(F(R.id.vsMatch), false);
                tvMatchScoreLayout.setVisibility(View.VISIBLE);
            }
        } else {
            setVisibility(F(R.id.vsMatch), true);
            tvMatchScoreLayout.setVisibility(View.INVISIBLE);
        }
    }

    private boolean isTime(String scString) {
        return pattern.matcher(scString).matches();
    }

    /**
     * Shows the half-time text and, below it, the extra-time and penalty line. Extra time is the
     * overtime score minus the regular score, so host overtime 3 and host score 2 give 1. When
     * both apply they are joined by a comma, as in "加时1-0,点球4-3"; when neither applies the extra
     * line is hidden. Passing false hides both lines.
     */
    private void updateMatchHalfScoreText(Integer hHalf, Integer aHalf, boolean isAllowReal) {
        if (isAllowReal) {
            final String halfStr = "半场" + hHalf + "-" + aHalf;
            setText(tvMatchHalfScore, halfStr);
            tvMatchHalfScore.setVisibility(View.VISIBLE);

            String text = "";
            if (matchItemBean.getFootballOvertime()) {
                final String dqStr = "加时" + (matchItemBean.getHostOvertime() - matchItemBean.getHostTeamScore()) + "-" + (matchItemBean.getGuestOvertime() - matchItemBean.getGuestTeamScore());
                text = dqStr;
            }
            if (matchItemBean.getFootballPenalties()) {
                if (!text.equals("")) {
                    text = text + ",";
                }
                final String dqStr = "点球" + matchItemBean.getHostPenalty() + "-" + matchItemBean.getGuestPenalty();
                text = text + dqStr;
            }
            if (text.equals(""))
                tvMatchDQScore.setVisibility(View.GONE);
            else {
                tvMatchDQScore.setText(text);
                tvMatchDQScore.setVisibility(View.VISIBLE);
            }
        } else {
            tvMatchHalfScore.setVisibility(View.GONE);
            tvMatchDQScore.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Resets the detail match id that addLiveEventBusObserve set and drops this match's cached
        // corners from the shared helper.
        FootballDataManager.getInstance().setDetailMatchId(0);
        if (FootballDataManager.getInstance().getScoreAnimationHelper() != null) {
            FootballDataManager.getInstance().getScoreAnimationHelper().removeCorners(matchId);
        }
    }

    @Override
    public int getSportType() {
        return 1;
    }

    @Override
    public int getMatchId() {
        return matchId;
    }


    /**
     * Turns off orientation handling, adapts to display cutouts and disables seeking, then
     * dismisses any floating picture-in-picture window.
     */
    private void initVideoController() {
        standardVideoController = new AnchorVideoController(this);
        standardVideoController.setEnableOrientation(false);
        standardVideoController.setAdaptCutout(true);
        standardVideoController.setCanChangePosition(false);
        PIPManager.getInstance().dismiss();
    }
}
