/*
 * Keeps football match-list rows in step with live pushes arriving through LiveEventBus. onCreate
 * subscribes three observers, one each for status, score and statistics channels. Each observer
 * hands its payload to MatchPushThreadPool, which runs updateStatus, updateScore or
 * updateBallScore and then stamps the payload's uiShowTime. Those methods find the match row in
 * the inherited map of SoftReferences, merge only values that move forward, trigger goal or
 * red-card notices through scoreAnimationHelper, and call sendEvent when something changed.
 * setScoreAnimationHelper must be called before pushes arrive, or every update returns early;
 * onDestroy undoes what onCreate set up.
 */
package com.dq17.ballworld.score.ui.match.manager;

import androidx.lifecycle.Observer;

import com.dq17.ballworld.score.ui.match.scorelist.ui.anima.ScoreAnimationHelperFoot;
import com.dq17.ballworld.score.ui.match.scorelist.vm.ScoreListUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.match.ConstantStatusCode;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;
import com.yb.ballworld.common.im.entity.EventBean;
import com.yb.ballworld.common.im.entity.FootballScore;
import com.yb.ballworld.common.im.entity.PushScore;
import com.yb.ballworld.common.im.entity.PushStatus;
import com.yb.ballworld.common.threadpool.MatchPushThreadPool;

import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.HashMap;

/**
 * One shared instance per process, created lazily by getInstance; the private constructor keeps
 * other code from making a second one.
 */
public class FootballDataManager extends ScoreDataManager {
    private static FootballDataManager instance;
    protected ScoreAnimationHelperFoot scoreAnimationHelper;
    /**
     * Set to true by updateStatus when the stored status disagrees with a push, and cleared only
     * through setSending.
     */
    private boolean isSending;
    /**
     * Holds the latest raw score and statistics pushes under "PushScore_" or "FootballScore_" plus
     * the match id. Each push is written before the match row is looked up, so it is kept even
     * when no row is loaded, and a later push for the same match overwrites the earlier one.
     */
    private HashMap<String, Object> pushDataCache = new HashMap<>();
    /**
     * The update work is queued on MatchPushThreadPool, so onChanged returns at once. uiShowTime
     * is stamped only after updateStatus returns without throwing; any exception is printed and
     * dropped, so one bad push does not stop later ones.
     */
    Observer<PushStatus> statusObserver = new Observer<PushStatus>() {
        @Override
        public void onChanged(PushStatus pushStatus) {
            MatchPushThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (pushStatus != null) {
                            updateStatus(pushStatus);
                            pushStatus.uiShowTime = sdf.format(new Date());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    };
    /**
     * Uses the same pattern for goal pushes. Because updateScore is synchronized, two score pushes
     * handled on different pool threads are applied one after the other.
     */
    Observer<PushScore> scoreObserver = new Observer<PushScore>() {
        @Override
        public void onChanged(PushScore pushScore) {
            MatchPushThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (pushScore != null) {
                            updateScore(pushScore);
                            pushScore.uiShowTime = sdf.format(new Date());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };
    /**
     * Uses the same pattern for statistics pushes (half-time score, corners, cards, extra time and
     * penalties), which feed updateBallScore.
     */
    Observer<FootballScore> ballScoreObserver = new Observer<FootballScore>() {
        @Override
        public void onChanged(FootballScore ballScore) {
            MatchPushThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (ballScore != null) {
                            updateBallScore(ballScore);
                            ballScore.uiShowTime = sdf.format(new Date());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };


    /**
     * Double-checked lazy creation under the class lock: the first caller constructs the instance
     * and every later caller gets that same object.
     */
    public static FootballDataManager getInstance() {
        if (instance == null) {
            synchronized (FootballDataManager.class) {
                if (instance == null) {
                    instance = new FootballDataManager();
                }
            }
        }
        return instance;
    }

    private FootballDataManager() {
    }

    /**
     * Returns the field itself, so callers see the entries written by updateScore and
     * updateBallScore as they change.
     */
    public HashMap<String, Object> getPushDataCache() {
        return pushDataCache;
    }

    public ScoreAnimationHelperFoot getScoreAnimationHelper() {
        return scoreAnimationHelper;
    }

    public void setScoreAnimationHelper(ScoreAnimationHelperFoot scoreAnimationHelper) {
        this.scoreAnimationHelper = scoreAnimationHelper;
    }

    /**
     * Must run before any push can reach the update methods. observeForever ties the observers to
     * no lifecycle, so they stay active until onDestroy removes them.
     */
    public void onCreate() {

        addLiveEventBusObserve();
    }

    private void addLiveEventBusObserve() {
        // The same channel keys and the same observer objects are used in
        // removeLiveEventBusObserve, and that is what lets removal find these registrations.
        LiveEventBus.get("status_football", PushStatus.class).observeForever(statusObserver);
        LiveEventBus.get("score_football", PushScore.class).observeForever(scoreObserver);
        LiveEventBus.get("soccerScoreStatic", FootballScore.class).observeForever(ballScoreObserver);
    }

    private void removeLiveEventBusObserve() {
        LiveEventBus.get("status_football", PushStatus.class).removeObserver(statusObserver);
        LiveEventBus.get("score_football", PushScore.class).removeObserver(scoreObserver);
        LiveEventBus.get("soccerScoreStatic", FootballScore.class).removeObserver(ballScoreObserver);
    }

    /**
     * This value is compared with the sportId of every status and score push, so pushes for other
     * sports are dropped. It is also passed to the status-code and animation helpers.
     */
    @Override
    public int getSportType() {
        return 1;
    }

    /**
     * Stops new deliveries first, then empties the inherited match maps and drops the four
     * inherited list references. onCreate has to run again before pushes are received.
     */
    public void onDestroy() {
        removeLiveEventBusObserve();
        if (getMapData() != null)
            getMapData().clear();
        if (getMapGoingData() != null)
            getMapGoingData().clear();
        going = null;
        uncoming = null;
        finished = null;
        unknown = null;
    }

    public void setSending(boolean sending) {
        isSending = sending;
    }

    /**
     * Applies a match-state push only when its played time is not behind the stored one, so stale
     * pushes that arrive out of order are ignored. For example, with 45 stored, a push at 40
     * changes nothing, while a push at 45 or 50 is applied.
     */
    public void updateStatus(PushStatus pushStatus) {
        if (pushStatus.getSportId() != getSportType()) return;
        if (scoreAnimationHelper == null) {
            return;
        }
        if (getMapData() == null) return;
        // The row is held through a SoftReference and may already have been reclaimed. A missing
        // entry and a cleared reference both end the update silently.
        SoftReference<MatchScheduleListItemBean> softReference = getMapData().get(pushStatus.getMatchId());
        if (softReference == null) return;
        MatchScheduleListItemBean dataBean = softReference.get();
        if (dataBean == null) return;
        if (dataBean != null && dataBean.timePlayed <= pushStatus.getTimePlayed()) {
            dataBean.timePlayed = pushStatus.getTimePlayed();
            dataBean.statusCode = pushStatus.getStatusCode();
            dataBean.statusLable = pushStatus.getStatusDesc();
            dataBean.status = pushStatus.getStatus();
            // Entering extra time or penalties prepares the period breakdown. Normal time is
            // seeded from the current totals (a 1-1 score becomes Normaltime 1-1), overtime starts
            // at 0-0, and a 0-0 penalty score is added only for penalty status codes. Parts that
            // already exist are left untouched.
            if (ConstantStatusCode.isPenalties(pushStatus.getStatusCode())
                    ||ConstantStatusCode.isOverTime(getSportType(), pushStatus.getStatusCode()))
            {
                MatchScheduleTodayPeriodBean period = dataBean.period;
                if (period == null) {
                    period = new MatchScheduleTodayPeriodBean();
                    dataBean.period = period;
                }

                MatchScheduleTodayPeriodItemScoreBean normalTime = period.Normaltime;
                if (normalTime == null) {
                    normalTime = new MatchScheduleTodayPeriodItemScoreBean(Integer.valueOf(dataBean.hostTeamScore), Integer.valueOf(dataBean.guestTeamScore));
                    period.Normaltime = normalTime;
                }
                MatchScheduleTodayPeriodItemScoreBean overTime = period.Overtime;
                if (overTime == null) {
                    overTime = new MatchScheduleTodayPeriodItemScoreBean(Integer.valueOf(0), Integer.valueOf(0));
                    period.Overtime = overTime;
                }
                if (ConstantStatusCode.isPenalties(pushStatus.getStatusCode())){
                    MatchScheduleTodayPeriodItemScoreBean penaltyScore = period.Penalties;
                    if (penaltyScore == null) {
                        penaltyScore = new MatchScheduleTodayPeriodItemScoreBean(Integer.valueOf(0), Integer.valueOf(0));
                        period.Penalties = penaltyScore;
                    }
                }
            }
            // Status changes are sent with true, while the score and statistics paths below pass
            // false.
            sendEvent(dataBean, true);
        }
        // After the branch above, the stored status can differ from the pushed one only when the
        // push was skipped as stale; only then is the flag raised.
        if (dataBean.status != pushStatus.getStatus() && !isSending) {
            isSending = true;
        }
    }


    /**
     * Handles a goal push for a loaded football row: it decides which side scored, updates the row
     * and the push object, starts the score animation, and sends a row event when a goal was
     * accepted.
     */
    public synchronized void updateScore(PushScore pushScore) {
        if (pushScore.sportId != getSportType()) return;
        if (scoreAnimationHelper == null) {
            return;
        }
        // The push is cached before the row checks, so it is remembered even when the row is
        // missing or has been reclaimed.
        getInstance().getPushDataCache().put("PushScore_"+pushScore.matchId,pushScore);
        if (getMapData() == null) return;
        SoftReference<MatchScheduleListItemBean> softReference = getMapData().get(pushScore.getMatchId());
        if (softReference == null) return;
        MatchScheduleListItemBean dataBean = softReference.get();
        if (dataBean == null) return;
        // Also rejects a map entry whose bean belongs to a different match id.
        if (dataBean == null || dataBean.matchId != pushScore.matchId) return;
        boolean isScoreChange = false;
        // Team names and kickoff time are copied onto the push so that a notification built from
        // the push alone can show them.
        pushScore.enHostTeamName = dataBean.enHostTeamName;
        pushScore.enGuestTeamName = dataBean.enGuestTeamName;
        pushScore.hostTeamName = dataBean.hostTeamName;
        pushScore.guestTeamName = dataBean.guestTeamName;
        pushScore.matchTime = dataBean.matchTime;

        // computeWhoScore compares the stored score with the pushed one. Index 0 and 1 are used as
        // the resulting host and guest scores, and index 2 as the scorer: 1 is treated as the
        // host, and 0 or below means no scorer was found.
        int[] computeWhoScore = ScoreListUtil.computeWhoScore(dataBean.hostTeamScore, pushScore.hostTeamScore,
                dataBean.guestTeamScore, pushScore.guestTeamScore);
        int whoScore = computeWhoScore[2];
        // When no scorer is found, the helper's judgeTotalScoreRecord decides. A positive result
        // counts as a goal unless status is 3 or statusCode is 100, and a result of 1 means the
        // host scored. In this branch only the push receives the new scores; the bean keeps its
        // own.
        if (whoScore <= 0) {
            if (scoreAnimationHelper != null) {
                int totalScorePush = scoreAnimationHelper.judgeTotalScoreRecord(computeWhoScore[0], computeWhoScore[1], dataBean.matchId, getSportType(), false);
                if (totalScorePush > 0 && dataBean.status != 3
                        && dataBean.statusCode != 100) {
                    isScoreChange = true;
                    pushScore.setHostScore(totalScorePush == 1);
                    pushScore.hostTeamScore = computeWhoScore[0];
                    pushScore.guestTeamScore = computeWhoScore[1];
                    scoreAnimationHelper.footballScore(pushScore, pushScore.isHostScore(), false);//notify data and toast
                }
            }
        } else {
            // The bean's scores are updated before any animation check, so the row shows the new
            // score even when no animation plays.
            pushScore.matchTime = dataBean.matchTime;
            pushScore.setHostScore(whoScore == 1);//update toast
            isScoreChange = true;//notify data
            dataBean.hostTeamScore = computeWhoScore[0];
            dataBean.guestTeamScore = computeWhoScore[1];
            if (scoreAnimationHelper != null && dataBean.status != 3
                    && dataBean.statusCode != 100) {
                // The animation plays with true only when judgeTotalScore accepts the combined
                // total (for 2-1 that is 3) and the match is also in the going map. Otherwise the
                // return just below skips the sendEvent at the end, even though the bean's scores
                // have already changed.
                if (scoreAnimationHelper.judgeTotalScore(computeWhoScore[0] + computeWhoScore[1], dataBean.matchId, getSportType(), false)) {
                    if (getMapGoingData().get(pushScore.matchId) == null) {
                        return;
                    }
                    scoreAnimationHelper.footballScore(pushScore, pushScore.isHostScore(), true);
                }
            }
        }

        // The bean is marked as changed by a push before it is sent.
        if (isScoreChange) {
            dataBean.isScorePush = true;
            sendEvent(dataBean, false);
        }

    }

    /**
     * Merges a statistics push into the row. Each counter is only ever raised, never lowered, so a
     * repeated or older push leaves the row as it is and sends nothing. For example, with 3 host
     * corners stored, a push of 2 keeps 3, while a push of 4 stores 4 and sends an event.
     */
    public void updateBallScore(FootballScore ballScore) {
        if (scoreAnimationHelper == null) {
            return;
        }
        getInstance().getPushDataCache().put("FootballScore_"+ballScore.matchId,ballScore);
        if (getMapData() == null) return;
        SoftReference<MatchScheduleListItemBean> softReference = getMapData().get(ballScore.getMatchId());
        if (softReference == null) return;
        MatchScheduleListItemBean dataBean = softReference.get();
        if (dataBean == null) return;
        if (dataBean == null || dataBean.matchId != ballScore.getMatchId()) return;
        boolean isSendEvent = false;
        ballScore.hostTeamName = dataBean.hostTeamName;
        ballScore.guestTeamName = dataBean.guestTeamName;
        if (ballScore.getHalfScore() != null) {//半场
            if (ballScore.getHalfScore().getTeam1() > dataBean.hostHalfScore) {
                isSendEvent = true;
                dataBean.hostHalfScore = ballScore.getHalfScore().getTeam1();
            }
            if (ballScore.getHalfScore().getTeam2() > dataBean.guestHalfScore) {
                isSendEvent = true;
                dataBean.guestHalfScore = ballScore.getHalfScore().getTeam2();
            }
        }
        long matchTime = dataBean.timePlayed;
        if (ballScore.getCornerKicks() != null) {//角球
            // Corners, yellow cards and red cards share one stats object in dataBean.penalty. When
            // it is absent it starts at all zeros, and it is written back after each section so
            // that later sections reuse the same object.
            MatchScheduleTodayStatsResponseItemBean statsBean = dataBean.penalty;
            if (statsBean == null)
                statsBean = new MatchScheduleTodayStatsResponseItemBean(ballScore.getMatchId(), 0, 0, 0, 0, 0, 0);
            if (ballScore.getCornerKicks().getTeam1() > statsBean.getHostCorner()) {
                isSendEvent = true;
                statsBean.setHostCorner(ballScore.getCornerKicks().getTeam1());
            }
            if (ballScore.getCornerKicks().getTeam2() > statsBean.getGuestCorner()) {
                isSendEvent = true;
                statsBean.setGuestCorner(ballScore.getCornerKicks().getTeam2());
            }
            dataBean.penalty = statsBean;
        }
        if (ballScore.getYellowCards() != null) {//黄牌
            MatchScheduleTodayStatsResponseItemBean statsBean = dataBean.penalty;
            if (statsBean == null)
                statsBean = new MatchScheduleTodayStatsResponseItemBean(ballScore.getMatchId(), 0, 0, 0, 0, 0, 0);
            if (ballScore.getYellowCards().getTeam1() > statsBean.getHostYellow()) {
                isSendEvent = true;
                statsBean.setHostYellow(ballScore.getYellowCards().getTeam1());
            }
            if (ballScore.getYellowCards().getTeam2() > statsBean.getGuestYellow()) {
                isSendEvent = true;
                statsBean.setGuestYellow(ballScore.getYellowCards().getTeam2());
            }
            dataBean.penalty = statsBean;
        }
        if (ballScore.getRedCards() != null) {//红牌
            long pushTime = ballScore.getRedCards().getTime();
            MatchScheduleTodayStatsResponseItemBean statsBean = dataBean.penalty;
            if (statsBean == null)
                statsBean = new MatchScheduleTodayStatsResponseItemBean(ballScore.getMatchId(), 0, 0, 0, 0, 0, 0);
            // Red cards go through the same comparison as goals: index 2 picks the side that has a
            // new card, and indexes 0 and 1 give the resulting counts.
            int[] computeWhoScore = ScoreListUtil.computeWhoScore(statsBean.getHostRed(), ballScore.getRedCards().getTeam1(),
                    statsBean.getGuestRed(), ballScore.getRedCards().getTeam2());
            int whoScore = computeWhoScore[2];
            // When no side is found, judgeTotalScoreRecord decides. A positive result is shown as
            // a notice carrying that result as the side, and the stored red counts are not raised
            // in this branch.
            if (whoScore <= 0) {
                if (scoreAnimationHelper != null) {
                    int totalScorePush = scoreAnimationHelper.judgeTotalScoreRecord(computeWhoScore[0], computeWhoScore[1], dataBean.matchId, getSportType(), true);
                    if (totalScorePush > 0 && dataBean.status != 3
                            && dataBean.statusCode != 100) {
                        isSendEvent = true;
                        EventBean eventBean = new EventBean(ballScore.getMatchId(), totalScorePush, dataBean.hostTeamName,
                                dataBean.getTcHostTeamName(), dataBean.enHostTeamName, dataBean.guestTeamName,
                                dataBean.getTcGuestTeamName(), dataBean.enGuestTeamName, computeWhoScore[0], computeWhoScore[1], pushTime, dataBean.matchTime);
                        eventBean.occurTime = pushTime;
                        eventBean.matchTime = dataBean.matchTime;
                        // The second argument is true only while the home screen's selected sport
                        // type equals this manager's value of 1.
                        scoreAnimationHelper.yellowAndRedNotifyNoView(eventBean,
                                MatchHomeDataManager.getInstance().getSportType() == getSportType());
                    }
                }
            } else {
                // The counts are raised before the notice, so the row updates even if the notice
                // is skipped or fails.
                statsBean.setHostRed(computeWhoScore[0]);
                statsBean.setGuestRed(computeWhoScore[1]);
                isSendEvent = true;
                if (scoreAnimationHelper != null && dataBean.status != 3
                        && dataBean.statusCode != 100) {
                    if (scoreAnimationHelper.judgeTotalScore(computeWhoScore[0] + computeWhoScore[1], dataBean.matchId, getSportType(), true)) {
                        try {
                            // This notice carries the raw pushed red counts. Exceptions from
                            // building or showing it are caught, so the stats object is still
                            // written back below.
                            EventBean eventBean = new EventBean(ballScore.getMatchId(), whoScore, dataBean.hostTeamName,
                                    dataBean.getTcHostTeamName(), dataBean.enHostTeamName, dataBean.guestTeamName,
                                    dataBean.getTcGuestTeamName(), dataBean.enGuestTeamName, ballScore.getRedCards().getTeam1(), ballScore.getRedCards().getTeam2(), pushTime, dataBean.matchTime);
                            eventBean.occurTime = pushTime;
                            eventBean.matchTime = dataBean.matchTime;
                            scoreAnimationHelper.yellowAndRedNotifyNoView(eventBean,
                                    MatchHomeDataManager.getInstance().getSportType() == getSportType());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            dataBean.penalty = statsBean;
        }
        // The extra-time breakdown is updated when the stored status code means overtime or
        // penalties, or when the push carries either of those scores. Creating any missing part
        // forces an event.
        if (ConstantStatusCode.isPenalties(dataBean.statusCode)
                || ConstantStatusCode.isOverTime(getSportType(), dataBean.statusCode)
                || ballScore.getOvertime() != null
                || ballScore.getPenalties() != null
        ) {
            MatchScheduleTodayPeriodBean period = dataBean.period;
            if (period == null) {
                period = new MatchScheduleTodayPeriodBean();
                isSendEvent = true;
            }
            // Normal time follows the stored totals upward only: with Normaltime 1-0 and totals of
            // 1-1, only the guest side becomes 1.
            MatchScheduleTodayPeriodItemScoreBean normalTime = period.Normaltime;
            if (normalTime == null) {
                normalTime = new MatchScheduleTodayPeriodItemScoreBean(Integer.valueOf(dataBean.hostTeamScore), Integer.valueOf(dataBean.guestTeamScore));
                isSendEvent = true;
            } else {
                if (normalTime.getTeam1() < dataBean.hostTeamScore) {
                    isSendEvent = true;
                    normalTime.setTeam1(dataBean.hostTeamScore);
                }
                if (normalTime.getTeam2() < dataBean.guestTeamScore) {
                    isSendEvent = true;
                    normalTime.setTeam2(dataBean.guestTeamScore);
                }
            }
            period.Normaltime = normalTime;

            MatchScheduleTodayPeriodItemScoreBean overTime = period.Overtime;
            if (overTime == null) {
                overTime = new MatchScheduleTodayPeriodItemScoreBean(Integer.valueOf(0), Integer.valueOf(0));
                isSendEvent = true;
            }
            // Overtime and penalty scores are raised only when the push carries them and they
            // exceed the stored values.
            if (ballScore.getOvertime() != null) {
                if (overTime.getTeam1() < ballScore.getOvertime().getTeam1()) {
                    isSendEvent = true;
                    overTime.setTeam1(ballScore.getOvertime().getTeam1());
                }
                if (overTime.getTeam2() < ballScore.getOvertime().getTeam2()) {
                    isSendEvent = true;
                    overTime.setTeam2(ballScore.getOvertime().getTeam2());
                }
            }
            period.Overtime = overTime;

            MatchScheduleTodayPeriodItemScoreBean penaltyScore = period.Penalties;
            if (penaltyScore == null) {
                penaltyScore = new MatchScheduleTodayPeriodItemScoreBean(Integer.valueOf(0), Integer.valueOf(0));
                isSendEvent = true;
            }
            if (ballScore.getPenalties() != null) {
                if (penaltyScore.getTeam1() < ballScore.getPenalties().getTeam1()) {
                    isSendEvent = true;
                    penaltyScore.setTeam1(ballScore.getPenalties().getTeam1());
                }
                if (penaltyScore.getTeam2() < ballScore.getPenalties().getTeam2()) {
                    isSendEvent = true;
                    penaltyScore.setTeam2(ballScore.getPenalties().getTeam2());
                }
            }
            period.Penalties = penaltyScore;

            // A newly created period is attached only here, after all three parts are filled in.
            dataBean.period = period;
        }

        // Uses the same flag-then-send step as updateScore, with false as the second argument.
        if (isSendEvent) {
            dataBean.isScorePush = true;
            sendEvent(dataBean, false);
        }
    }

}
