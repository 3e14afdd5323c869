/*
 * Keeps basketball rows of the score list in step with live pushes. Observers on LiveEventBus
 * topics receive match status, total score, per-period score, odds and period-state pushes, and
 * hand each one to MatchPushThreadPool. There each push is checked against sport type 2 and
 * matched by id to a row in the inherited match map, whose values are SoftReferences. The row is
 * changed in place and sendEvent is called. Score changes may also start a sound and animation
 * through ScoreAnimationHelper, gated by preferences read from SpUtil. onCreate registers the
 * observers and onDestroy removes them and clears the cached rows.
 */
package com.dq17.ballworld.score.ui.match.manager;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.dq17.ballworld.score.component.manager.ScoreAnimationHelper;
import com.dq17.ballworld.score.ui.match.scorelist.vm.ScoreListUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.match.MatchOddsBean;
import com.yb.ballworld.baselib.data.match.MatchOddsItemBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.yb.ballworld.common.im.entity.BasketballScore;
import com.yb.ballworld.common.im.entity.FootballScore;
import com.yb.ballworld.common.im.entity.OddsBean;
import com.yb.ballworld.common.im.entity.PushScore;
import com.yb.ballworld.common.im.entity.PushScoreBasketball;
import com.yb.ballworld.common.im.entity.PushStatus;
import com.yb.ballworld.common.im.entity.SingleNodeBean;
import com.yb.ballworld.common.threadpool.MatchPushThreadPool;
import com.yb.ballworld.common.utils.SpUtil;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 篮球数据管理者
 */
public class BasketballDataManager extends ScoreDataManager {
    /**
     * Written only by getInstance, so every caller shares one manager and one set of observers.
     */
    private static BasketballDataManager instance;
    /**
     * The score, period and period-state paths call this without a null check, so it must be set
     * through setScoreAnimationHelper before those pushes arrive.
     */
    protected ScoreAnimationHelper scoreAnimationHelper;

    public ScoreAnimationHelper getScoreAnimationHelper() {
        return scoreAnimationHelper;
    }

    public void setScoreAnimationHelper(ScoreAnimationHelper scoreAnimationHelper) {
        this.scoreAnimationHelper = scoreAnimationHelper;
    }

    /**
     * Each update handler drops a push whose sportId differs from this value.
     */
    @Override
    public int getSportType() {
        return 2;
    }

    /**
     * The inner check stops a second thread that passed the outer null check while the first was
     * constructing from making another instance.
     */
    public static BasketballDataManager getInstance() {
        if (instance == null) {
            synchronized (FootballDataManager.class) {
                if (instance == null) {
                    instance = new BasketballDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Exposes the same map the handlers write to, keyed "PushScore_" or "BasketballScore_" plus
     * the match id.
     */
    public HashMap<String, Object> getPushDataCache() {
        return pushDataCache;
    }

    private BasketballDataManager() {

    }

    /**
     * Pair with onDestroy; until then the forever-observers stay registered.
     */
    public void onCreate() {
        addLiveEventBusObserve();
    }

    /**
     * Merging runs on the push thread pool, not the delivering thread. uiShowTime is stamped only
     * after updateStatus returns, and any exception is printed and swallowed, so one bad push does
     * not stop later ones.
     */
    private Observer<PushStatus> statusObserver = new Observer<PushStatus>() {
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
     * Same off-thread pattern as the status observer, applied to total-score pushes through
     * updateScore.
     */
    private Observer<PushScore> scoreObserver = new Observer<PushScore>() {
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
     * Keeps only the latest push per key: a later push for the same match replaces the earlier
     * one.
     */
    private HashMap<String, Object> pushDataCache = new HashMap<>();
    /**
     * Receives per-period score pushes and merges them through updateBallScore.
     */
    private Observer ballScoreObserver = new Observer<BasketballScore>() {
        @Override
        public void onChanged(BasketballScore it) {
            MatchPushThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (it != null) {
                            updateBallScore(it);
                            it.uiShowTime = sdf.format(new Date());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    };

    private Observer oddsObserver = new Observer<OddsBean>() {
        @Override
        public void onChanged(OddsBean it) {
            MatchPushThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Odds from any company other than the stored "f_odd_company_id"
                        // preference (31 when unset) are dropped before updateOdds.
                        int bookid = SpUtil.getInt("f_odd_company_id", 31);
                        if (it!=null && it.getBookId() == bookid) {
                            updateOdds(it);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * 篮球比赛比赛节条状态推送
     */
    private Observer<SingleNodeBean> singleNodeObserver = new Observer<SingleNodeBean>() {
        @Override
        public void onChanged(SingleNodeBean singleNodeBean) {
            MatchPushThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.d("pushlog3","比赛单节状态推送...................篮球.............");
                        // The chapter-hint switch defaults to on, so period-state pushes are
                        // handled until the user turns it off.
                        boolean singleOpenSwitchVoice = SpUtil.getBoolean("BASKETBALL_MATCH_CHAPTER_HINT_basket", true);
                        if (singleNodeBean != null && singleOpenSwitchVoice) {
                            updateSingleNode(singleNodeBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    };
    /**
     * Gives uiShowTime strings with underscores between year, month and day and a 24-hour clock
     * time.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd HH:mm:ss");

    /**
     * Each observer is tied to one topic name; a push posted under another name never reaches
     * these handlers.
     */
    private void addLiveEventBusObserve() {
        LiveEventBus.get("status_basketball", PushStatus.class).observeForever(statusObserver);
        //推送分数数据
        LiveEventBus.get("score_basketball", PushScore.class).observeForever(scoreObserver);
        LiveEventBus.get("matchScoreBasketball", FootballScore.class).observeForever(ballScoreObserver);
        LiveEventBus.get("compareOdds", OddsBean.class).observeForever(oddsObserver);

        LiveEventBus.get("statusCode", SingleNodeBean.class).observeForever(singleNodeObserver);
    }

    /**
     * Mirrors the registration so that, after onDestroy, no pushes reach a manager whose maps have
     * been cleared.
     */
    private void removeLiveEventBusObserve() {
        LiveEventBus.get("status_basketball", PushStatus.class).removeObserver(statusObserver);
        //推送分数数据
        LiveEventBus.get("score_basketball", PushScore.class).removeObserver(scoreObserver);
        LiveEventBus.get("matchScoreBasketball", FootballScore.class).removeObserver(ballScoreObserver);
        LiveEventBus.get("compareOdds", FootballScore.class).removeObserver(oddsObserver);
        LiveEventBus.get("statusCode", SingleNodeBean.class).removeObserver(singleNodeObserver);
    }

    /**
     * 篮球比赛单节状态更新
     */
    private void updateSingleNode(SingleNodeBean singleNodeBean){
        // Period-state pushes for other sports, or arriving before any match map exists, are
        // ignored.
        if (singleNodeBean.sportId != getSportType() || getMapData() == null) {
            return;
        }
        // Acts only when the two stored tab selections are 0 and 2; otherwise the push is neither
        // cached nor shown.
        if(SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1) == 0 &&
        SpUtil.getInt("KEY_MAIN_SCORE_TBA_SELECTED", 0) == 2 ){
            // Shares the "PushScore_" key with updateScore, so this bean replaces any cached score
            // push for the same match.
            getPushDataCache().put("PushScore_" + singleNodeBean.matchId, singleNodeBean);
            SoftReference<MatchScheduleListItemBean> parentRef =  getMapData().get(singleNodeBean.matchId);
            if(parentRef != null){
                MatchScheduleListItemBean parent = parentRef.get();
                if(parent == null){
                    return;
                }

                // Remind type 1 shows the event only for rows whose focus is 1, type 0 shows it
                // for every match, and any other value shows nothing.
                int type = SpUtil.getInt("BASKETBALL_MATCH_REMIND_TYPE_basket", 0);
                if(type == 1  && parent.focus == 1){
                    pushSingleNodeEvent(singleNodeBean);
                }
                if(type == 0){
                    pushSingleNodeEvent(singleNodeBean);
                }
            }
        }
    }


    /**
     * Codes 11 to 14 and 100 map to labels, and any other code gets an error label. Without a
     * status code nothing is posted and no animation is played.
     */
    public void pushSingleNodeEvent(SingleNodeBean singleNodeBean) {
        String statusCodeDesc = "";
        SingleNodeBean.SingleNodeStatusCode statusCode = singleNodeBean.statusCode;
        if (statusCode == null) {
            return;
        }
        if(statusCode != null){
            switch (statusCode.code){
                case 11:
                    statusCodeDesc = "第一节";
                    break;
                case 12:
                    statusCodeDesc = "第二节";
                    break;
                case 13:
                    statusCodeDesc = "第三节";
                    break;
                case 14:
                    statusCodeDesc = "完场";
                    break;
                case 100:
                    statusCodeDesc = "比赛结束";
                    break;
                default:
                    statusCodeDesc = "code错误";
                    break;
            }

        }


        // The PushScore constructor takes guest values first and then host values, matching the
        // order used elsewhere in this class.
        PushScore origin = new PushScore(statusCode.guestTeamName, statusCode.hostTeamName, statusCode.guestTeamScore, statusCode.hostTeamScore, singleNodeBean.matchId);

        // Posts the rebuilt score together with the label picked above, so listeners get both in
        // one event.
        LiveEventBus.get("KEY_LIVE_DETAIL_ORIENTATION_CHANGED_BASKETBALL", PushScoreBasketball.class).post(new PushScoreBasketball(origin,statusCodeDesc));
        scoreAnimationHelper.basketballScore(origin,true);
    }

    /**
     * Unregisters first so no pool task starts on the maps after they are cleared. It also drops
     * the going, uncoming, finished and unknown references.
     */
    public void onDestroy() {
        removeLiveEventBusObserve();

        if (getMapData() != null) {
            getMapData().clear();
        }
        if (getMapGoingData() != null) {
            getMapGoingData().clear();
        }
        going = null;
        uncoming = null;
        finished = null;
        unknown = null;
    }

    /**
     * Status changes only move forward. A push is applied when the status code is higher than the
     * row's, or when it is the same and the absolute time played is smaller.
     */
    private void updateStatus(PushStatus pushStatus) {
        if (pushStatus.sportId != getSportType() || getMapData() == null) {
            return;
        }
        SoftReference<MatchScheduleListItemBean> parentRef = getMapData().get(pushStatus.getMatchId());
        if (parentRef != null) {
            MatchScheduleListItemBean parent = parentRef.get();
            if (parent == null) {
                return;
            }
            if (parent != null && parent.matchId == pushStatus.getMatchId()) {
                // Example: the row has statusCode 2 and timePlayed 300. A push with code 2 and
                // time -250 is accepted because its absolute value 250 is less than 300. A push
                // with code 2 and time 320 is ignored. A push with code 3 is accepted whatever its
                // time.
                if ((parent.statusCode == pushStatus.getStatusCode() && Math.abs(pushStatus.getTimePlayed()) < Math.abs(parent.timePlayed))
                        || pushStatus.getStatusCode() > parent.statusCode) {
                    // Stored as an absolute value, so the comparison above always sees a
                    // non-negative row time.
                    parent.timePlayed = Math.abs(pushStatus.getTimePlayed());
                    parent.statusCode = pushStatus.getStatusCode();
                    parent.statusLable = pushStatus.getStatusDesc();
                    parent.status = pushStatus.getStatus();
                    // This is the only sendEvent call in the class that passes true.
                    sendEvent(parent,true);
                }
            }
        }
    }

    /**
     * Odds are merged into the row's MatchOddsBean by type id. An empty bean is created when the
     * row has none yet.
     */
    private void updateOdds(OddsBean oddsBean) {

        if (oddsBean.sportId != getSportType() || getMapData() == null) {
            return;
        }
        SoftReference<MatchScheduleListItemBean> parentRef = getMapData().get(oddsBean.getMatchId());
        if (parentRef != null) {
            MatchScheduleListItemBean parent = parentRef.get();
            if (parent == null) {
                return;
            }
            if (parent != null && parent.matchId == oddsBean.matchId) {
                MatchOddsBean parentOdds = parent.odds;
                if (parentOdds == null) {
                    parentOdds = new MatchOddsBean(null, null, null, null, null, null, null, null);
                }
                // Only type ids 1, 2, 3, 121, 122 and 128 are stored. Other ids leave the slots
                // unchanged, but the row still gets the odds object and an event is sent.
                switch (oddsBean.getTypeId()) {
                    case 1:
                        parentOdds._1 = oddsHandle(parentOdds._1, oddsBean);
                        break;
                    case 2:
                        parentOdds._2 = oddsHandle(parentOdds._2, oddsBean);
                        break;
                    case 3:
                        parentOdds._3 = oddsHandle(parentOdds._3, oddsBean);
                        break;
                    case 121:
                        parentOdds._121 = oddsHandle(parentOdds._121, oddsBean);
                        break;
                    case 122:
                        parentOdds._122 = oddsHandle(parentOdds._122, oddsBean);
                        break;
                    case 128:
                        parentOdds._128 = oddsHandle(parentOdds._128, oddsBean);
                        break;
                    default:
                        break;
                }
                parent.odds = parentOdds;
                sendEvent(parent,false);
            }
        }
    }

    /**
     * Updates the existing item in place, or builds a new one when the slot is empty, from the
     * push's ovalue and its two type values.
     */
    private MatchOddsItemBean oddsHandle(MatchOddsItemBean parent, OddsBean item) {
        float ovalueNum = 0;
        try {
            // For example, "2.5" gives 2.5f. A non-numeric or null value throws, the exception is
            // swallowed, and ovalueNum stays 0.
            ovalueNum = Float.parseFloat(item.getOvalue());
        } catch (Exception ignore) {}
        if (parent == null) {
            MatchOddsItemBean one = new MatchOddsItemBean(
                    item.getOvalue(),
                    null,
                    item.getValueForType1(),
                    null,
                    item.getValueForType2(),
                    null,
                    TextUtils.isEmpty(item.getOvalue()) ? 0 : ovalueNum,
                    item.getTypeId(),
                    0);
            parent = one;
        } else {
            parent.ovalue = item.getOvalue();
            parent.valueForType1 = item.getValueForType1();
            parent.valueForType2 = item.getValueForType2();
            parent.ovalueNum = TextUtils.isEmpty(item.getOvalue()) ? 0 : ovalueNum;
        }
        return parent;
    }

    /**
     * Total-score pushes go to the cache first, so they are kept even when no matching row is
     * loaded.
     */
    private void updateScore(PushScore pushScore) {
        if (pushScore.sportId != getSportType() || getMapData() == null) {
            return;
        }

        getPushDataCache().put("PushScore_" + pushScore.matchId, pushScore);

        SoftReference<MatchScheduleListItemBean> parentRef = getMapData().get(pushScore.getMatchId());
        PushScore origin = null;
        if (parentRef != null) {
            MatchScheduleListItemBean parent = parentRef.get();
            if (parent == null) {
                return;
            }

            if (parent != null && parent.matchId == pushScore.getMatchId()) {
                boolean isHadVoice = parent.isScorePush;
                // The returned list holds the merged host score, the merged guest score, and a
                // flag at index 2. A positive flag means a change was detected, and the value 1
                // marks the host as the side that scored.
                List<Integer> scores = ScoreListUtil.computeWhoScoreBasketball(parent.hostTeamScore, pushScore.hostTeamScore, parent.guestTeamScore, pushScore.guestTeamScore);
                int where = scores.get(2);
                if (where > 0) {
                    // Marks the push as a host or guest score before it is passed to showVoice.
                    pushScore.matchTime = parent.matchTime;
                    pushScore.setHostScore(where == 1);
                    parent.hostTeamScore = scores.get(0);
                    parent.guestTeamScore = scores.get(1);

                    // Sound and animation play only when status is not 3, statusCode is not 100,
                    // judgeTotalScore accepts the new total, and canshowVoice holds.
                    if (parent.status != 3 && parent.statusCode != 100 && scoreAnimationHelper.judgeTotalScore(scores.get(0) + scores.get(1), parent.matchId, getSportType(),false)
                            && canshowVoice()) {
                        parent.isScorePush = true;
                        showVoice(pushScore, parent);
                    }
                } else {
                    // Even when the push shows no change, the helper's recorded total can still
                    // report a score. A result of 1 is treated as a host score and is replayed
                    // through a rebuilt PushScore.
                    int result = scoreAnimationHelper.judgeTotalScoreRecord(scores.get(0), scores.get(1), parent.matchId, getSportType(),false);
                    if (result > 0 && parent.status != 3 && parent.statusCode != 100) {
                        origin = new PushScore(scores.get(1), scores.get(0), parent.matchId, result == 1, scores.get(1) + scores.get(0));

                        if (canshowVoice()) {
                            parent.isScorePush = true;
                            showVoice(origin, parent);
                        }

                    }

                }

                // The row event is sent whether or not the score changed, so the list always
                // reflects the merged row.
                sendEvent(parent,false);
            }
        }
    }

    /**
     * Remind type 1 plays for every match, passing true only for focused rows. Type 0 always
     * passes true, and any other type plays nothing.
     */
    private void showVoice(PushScore pushScore, MatchScheduleListItemBean parent) {
        int type = SpUtil.getInt("BASKETBALL_MATCH_REMIND_TYPE_basket", 0);
        if (type == 1) {

            if(parent.getFocus() == 1){
                scoreAnimationHelper.basketballScore(pushScore, true);
            }else {
                scoreAnimationHelper.basketballScore(pushScore, false);
            }

        } else if (type == 0) {
            scoreAnimationHelper.basketballScore(pushScore, true);
        }
    }

    /**
     * Only the initializer writes this flag, so here canshowVoice depends on the other two
     * conditions.
     */
    private boolean showPush1 = true;

    /**
     * Sound plays only while the home screen is on basketball and isClickScore is true.
     */
    private boolean canshowVoice() {
        return  showPush1 && MatchHomeDataManager.getInstance().getSportType() == getSportType() && MatchHomeDataManager.getInstance().isClickScore();

    }

    /**
     * Per-period pushes are cached, each period of the row is merged, and the current-period
     * totals are then compared with the row's scores to detect a new score.
     */
    private void updateBallScore(BasketballScore basketballScore) {
        if (basketballScore.sportId != getSportType() || getMapData() == null) {
            return;
        }



        //保存到缓存里
        getPushDataCache().put("BasketballScore_" + basketballScore.matchId, basketballScore);
        SoftReference<MatchScheduleListItemBean> parentRef = getMapData().get(basketballScore.getMatchId());

        if (parentRef != null) {
            MatchScheduleListItemBean parent = parentRef.get();
            if (parent == null) {
                return;
            }
            if (parent != null && parent.matchId == basketballScore.matchId) {
                MatchScheduleTodayPeriodBean parentPeriod = parent.period;
                if (parentPeriod == null) {
                    parentPeriod = new MatchScheduleTodayPeriodBean();
                }

                // createPeriodOrSetValue is called for every period, so each field is either
                // filled from the push or created when the row had none.
                parentPeriod.Overtime = ScoreListUtil.createPeriodOrSetValue(parentPeriod.Overtime, basketballScore.getOvertime());
                parentPeriod.Current = ScoreListUtil.createPeriodOrSetValue(parentPeriod.Current, basketballScore.getCurrent());

                parentPeriod.Period1 = ScoreListUtil.createPeriodOrSetValue(parentPeriod.Period1, basketballScore.getPeriod1());
                parentPeriod.Period2 = ScoreListUtil.createPeriodOrSetValue(parentPeriod.Period2, basketballScore.getPeriod2());
                parentPeriod.Period3 = ScoreListUtil.createPeriodOrSetValue(parentPeriod.Period3, basketballScore.getPeriod3());
                parentPeriod.Period4 = ScoreListUtil.createPeriodOrSetValue(parentPeriod.Period4, basketballScore.getPeriod4());
                parentPeriod.Period5 = ScoreListUtil.createPeriodOrSetValue(parentPeriod.Period5, basketballScore.getPeriod5());
                parentPeriod.Period6 = ScoreListUtil.createPeriodOrSetValue(parentPeriod.Period6, basketballScore.getPeriod6());

                MatchScheduleTodayPeriodItemScoreBean parentPeriodCurrent = parentPeriod.Current;
                PushScore origin = null;

                if (parentPeriodCurrent != null) {
                    // The host's row score is compared with team1 and the guest's with team2 of
                    // the current period. No comparison happens if the merged current period is
                    // null.
                    List<Integer> scores = ScoreListUtil.computeWhoScoreBasketball(ScoreListUtil.getScore(true, parent), parentPeriodCurrent.team1, ScoreListUtil.getScore(false, parent), parentPeriodCurrent.team2);
                    int where = scores.get(2);
                    if (where > 0) {
                        parent.guestTeamScore = scores.get(1);
                        parent.hostTeamScore = scores.get(0);
                        // Guest first, then host, then match id, host-scored flag and combined
                        // total, the same argument order used in updateScore.
                        origin = new PushScore(scores.get(1), scores.get(0), parent.matchId, where == 1, scores.get(1) + scores.get(0));

                        // Unlike updateScore, this branch gates on judgeTotalScoreRecord with the
                        // combined total instead of judgeTotalScore.
                        if (parent.status != 3  && parent.statusCode != 100 &&
                                scoreAnimationHelper.judgeTotalScoreRecord(origin.totalScore, parent.matchId, getSportType(),false)
                                && canshowVoice()) {
                            parent.isScorePush = true;
                            showVoice(origin, parent);
                        }

                    } else {
                        int result = scoreAnimationHelper.judgeTotalScoreRecord(scores.get(0), scores.get(1), parent.matchId, getSportType(),false);
                        if (result > 0 && parent.status != 3 && parent.statusCode != 100) {
                            origin = new PushScore(scores.get(1), scores.get(0), parent.matchId, result == 1, scores.get(1) + scores.get(0));
                            if(canshowVoice()){
                                parent.isScorePush = true;
                                showVoice(origin, parent);
                            }

                        }

                    }

                }
                // Needed when the row had no period bean and a new one was created above.
                parent.period = parentPeriod;

                sendEvent(parent,false);
            }
        }
    }
}
