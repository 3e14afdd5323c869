/*
 * Keeps the cached rows of the baseball score list in step with live pushes that arrive over
 * LiveEventBus. onCreate registers three forever-observers, and onDestroy removes them and clears
 * the inherited caches, so the two calls must be paired. Status pushes move a row's play time and
 * status forward. Score pushes work out which side scored, may start an animation through
 * scoreAnimationHelper, copy the new scores into the row and emit an event. Single-node pushes are
 * reposted as a PushScoreTennis event on another channel. Rows are found in getMapData() by match
 * id as soft references, so a push for a row that was never loaded or was already collected is
 * dropped.
 */
package com.dq17.ballworld.score.ui.match.manager;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.dq17.ballworld.score.component.manager.ScoreAnimationHelper;
import com.dq17.ballworld.score.ui.match.scorelist.vm.ScoreListUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.common.im.entity.BaseballScore;
import com.yb.ballworld.common.im.entity.PushScore;
import com.yb.ballworld.common.im.entity.PushScoreTennis;
import com.yb.ballworld.common.im.entity.PushStatus;
import com.yb.ballworld.common.im.entity.SingleNodeBean;
import com.yb.ballworld.common.utils.SpUtil;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;

/**
 * @描述 棒球列表数据缓存管理器
 */
public class BaseballDataManager extends ScoreDataManager {
    /**
     * Lazily created single instance shared by every caller; it lives on after onDestroy, so a
     * later onCreate registers the observers again on the same object.
     */
    private static BaseballDataManager instance;

    /**
     * Must be set through the setter before any score push arrives, because updateBallScore calls
     * it without a null check.
     */
    protected ScoreAnimationHelper scoreAnimationHelper;

    private boolean showPush1 = true;

    /**
     * Holds the latest raw push per match under the keys "BaseballScore_<matchId>" and
     * "PushScore_<matchId>", so a newer push for the same match replaces the older one. The getter
     * returns this live map, and onDestroy does not clear it.
     */
    private HashMap<String, Object> pushDataCache = new HashMap<>();

    private Observer<PushStatus> statusObserver = status -> updateStatus(status);
    private Observer<BaseballScore> ballScoreObserver = score -> updateBallScore(score);
    /**
     * Reads the preference on every push, defaulting to true; when it is false, single-node pushes
     * are ignored entirely.
     */
    private Observer singleNodeObserver = new Observer<SingleNodeBean>() {
        @Override
        public void onChanged(SingleNodeBean bean) {
            boolean status = SpUtil.getBoolean("TENNIS_MATCH_PAN_SCORE_Base", true);
            if (bean != null && status) {
                updateSingleNode(bean);
            }
        }
    };

    /**
     * Set to true by updateStatus when a pushed status differs from the row's status, and reset
     * only through setSending.
     */
    private boolean isSending = false;

    /**
     * Double-checked creation: the second null test inside the lock stops two threads that both
     * passed the first test from building two instances.
     */
    public static BaseballDataManager getInstance() {
        if (instance == null) {
            synchronized (FootballDataManager.class) {
                if (instance == null) {
                    instance = new BaseballDataManager();
                }
            }
        }

        return instance;
    }

    private BaseballDataManager() {

    }

    public ScoreAnimationHelper getScoreAnimationHelper() {
        return scoreAnimationHelper;
    }

    public void setScoreAnimationHelper(ScoreAnimationHelper scoreAnimationHelper) {
        this.scoreAnimationHelper = scoreAnimationHelper;
    }

    public HashMap<String, Object> getPushDataCache() {
        return pushDataCache;
    }

    @Override
    public int getSportType() {
        // Pushes whose sport id differs from this value are ignored by updateStatus and
        // updateSingleNode.
        return 3;
    }

    public void onCreate() {
        addLiveEventBusObserve();
    }

    private void addLiveEventBusObserve() {
        LiveEventBus.get("status_baseball", PushStatus.class).observeForever(statusObserver);
        LiveEventBus.get("baseballScore", BaseballScore.class).observeForever(ballScoreObserver);
        LiveEventBus.get("statusCode", SingleNodeBean.class).observeForever(singleNodeObserver);
    }

    private void removeLiveEventBusObserve() {
        LiveEventBus.get("status_baseball", PushStatus.class).removeObserver(statusObserver);
        LiveEventBus.get("baseballScore", BaseballScore.class).removeObserver(ballScoreObserver);
        LiveEventBus.get("statusCode", SingleNodeBean.class).removeObserver(singleNodeObserver);
    }

    /**
     * Applies a status push only when its sport id matches and the row is still cached; any
     * missing piece ends the call silently.
     */
    private void updateStatus(PushStatus status) {
        if (status == null || getMapData() == null) {
            return;
        }
        if (status.getSportId() != getSportType()) {
            return;
        }
        // The map stores values as SoftReference, so the raw cast plus the get() null check below
        // are both needed to reach the row.
        SoftReference<MatchScheduleListItemBean> bean1 = (SoftReference) getMapData().get(status.getMatchId());
        if (bean1 == null) {
            return;
        }
        MatchScheduleListItemBean bean = bean1.get();
        if (bean == null) {
            return;
        }
        if (bean.matchId == status.getMatchId()) {
            long timePlayed = bean.getTimePlayed();
            // 如果推送的时间大于或者等于正常的时间才可以更新
            if (timePlayed <= status.getTimePlayed()) {
                // Example: a row at 120 with a push at 130 is updated, and a push at 120 is
                // updated too; a push at 110 is ignored as stale.
                bean.setTimePlayed(status.getTimePlayed());
                bean.setStatusCode(status.getStatusCode());
                bean.setStatusLable(status.getStatusDesc());
                sendEvent(bean, true);
            }
            if (bean.getStatus() != status.getStatus() && !isSending) {
                isSending = true;
            }
        }
    }

    /**
     * Unlike the status path, no sport id check is made here, so only the match id lookup ties a
     * score to a baseball row.
     */
    private void updateBallScore(BaseballScore score) {
        if (score == null || getMapData() == null) {
            return;
        }
        SoftReference<MatchScheduleListItemBean> bean1 = (SoftReference) getMapData().get(score.getMatchId());
        if (bean1 == null) {
            return;
        }
        MatchScheduleListItemBean bean = bean1.get();
        if (bean == null) {
            return;
        }
        // The push is cached before the match id comparison and the result checks, so it is stored
        // even when no animation or update follows.
        getPushDataCache().put("BaseballScore_" + score.matchId, score);
        if (bean.matchId == score.getMatchId()) {
            int homeScore = ScoreListUtil.getHostGuestTeamScore(bean, true);
            int awayScore = ScoreListUtil.getHostGuestTeamScore(bean, false);
            // Each side's current disk and score are converted twice, once for the cached row and
            // once for the push, and the helper compares old against new.
            List<Integer> computeScore = ScoreListUtil.computeWhoScoreBaseball(ScoreAnimationHelper.baseballScoreCovert(bean.getHostCurrentDisk(), homeScore),
                    ScoreAnimationHelper.baseballScoreCovert(score.getHostCurrentDisk(), score.getHostTeamScore()),
                    ScoreAnimationHelper.baseballScoreCovert(bean.getGuestCurrentDisk(), awayScore),
                    ScoreAnimationHelper.baseballScoreCovert(score.getGuestCurrentDisk(), score.getGuestTeamScore()));
            if (computeScore == null || computeScore.size() < 3) {
                return;
            }
            int isHome = 0;
            boolean isPlay = false;
            // Index 2 is assigned and tested in one step: a positive value means a side scored,
            // and 1 marks the home side.
            if ((isHome = computeScore.get(2)) > 0) {
                // Rows with status 3 or status code 100, the code that postSingleNodeEvent labels
                // as match end, get no animation.
                if (bean.getStatus() != 3
                        && bean.getStatusCode() != 100) {
                    // The total of index 0 and index 1 is handed to the helper, which decides
                    // whether this total should trigger an animation.
                    boolean judgeScoreStatus = scoreAnimationHelper.judgeTotalScore((computeScore.get(0) + computeScore.get(1))
                            , bean.getMatchId(), getSportType(), false);
                    if (judgeScoreStatus) {
                        PushScore pushScore = new PushScore(computeScore.get(1), computeScore.get(0), bean.getMatchId(),
                                isHome == 1, computeScore.get(0) + computeScore.get(1));

                        // Type 1 animates only with the row's focus flag as the second argument,
                        // type 0 always passes true, and any other value plays nothing.
                        int type = SpUtil.getInt("BASEBALL_MATCH_REMIND_TYPE_Base", 0);
                        if (type == 1) {
                            scoreAnimationHelper.baseballScore(pushScore, bean.focus == 1 ? true : false);
                        } else if (type == 0) {
                            scoreAnimationHelper.baseballScore(pushScore, true);
                        }
                    }
                }
                // In this branch isPlay is set even when the animation was skipped, so the row
                // still refreshes.
                isPlay = true;
            } else {
                // Fallback when index 2 reports no scorer: the helper compares the recorded
                // totals, and a positive result, with 1 meaning home, still counts as a score.
                int i2 = scoreAnimationHelper.judgeTotalScoreRecord(computeScore.get(0), computeScore.get(1), bean.getMatchId(), getSportType(), false);
                if (i2 > 0) {
                    if (bean.getStatus() != 3
                            && bean.getStatusCode() != 100) {
                        // The pair is passed as (index 1, index 0), guest before host, as the
                        // constructor takes it, the same order as the branch above.
                        PushScore pushScore = new PushScore(computeScore.get(1), computeScore.get(0), bean.getMatchId(),
                                i2 == 1, computeScore.get(1) + computeScore.get(0));
                        int type = SpUtil.getInt("BASEBALL_MATCH_REMIND_TYPE_Base", 0);
                        if (type == 1) {
                            scoreAnimationHelper.baseballScore(pushScore, bean.focus == 1);
                        } else if (type == 0) {
                            scoreAnimationHelper.baseballScore(pushScore, true);
                        }
                        // Here isPlay is set only inside the status check, so a finished row takes
                        // no update on this path.
                        isPlay = true;
                    }
                }
            }

            if (isPlay) {
                // Scores and disks are copied only when index 3 is positive; otherwise the event
                // below is still sent with the row's old values.
                if (computeScore.get(3) > 0) {
                    bean.setHostTeamScore(score.getHostTeamScore());
                    bean.setGuestTeamScore(score.getGuestTeamScore());
                    String hostScoreOuts = score.getHostGameScore();
                    String guestScoreOuts = score.getGuestGameScore();
                    bean.isScorePush = true;
                    // A null or empty game score from the push is stored as an empty string.
                    bean.setHostGameScore(TextUtils.isEmpty(hostScoreOuts) ? "" : hostScoreOuts);
                    bean.setGuestGameScore(TextUtils.isEmpty(guestScoreOuts) ? "" : guestScoreOuts);
                    bean.setGuestCurrentDisk(score.getGuestCurrentDisk());
                    bean.setHostCurrentDisk(score.getHostCurrentDisk());
                    bean.setSide(score.getSide());
                    bean.setStatusCode(score.getStatusCode());
                }
                // The second argument is false here, while the status path passes true.
                sendEvent(bean, false);
            }
        }
    }

    /**
     * The push is cached before the row lookup, so it is kept even for matches that are not in the
     * list.
     */
    private void updateSingleNode(SingleNodeBean bean) {
        if (bean.sportId != getSportType() || getMapData() == null) {
            return;
        }
        getPushDataCache().put("PushScore_" + bean.matchId, bean);

        SoftReference<MatchScheduleListItemBean> bean1 = (SoftReference) getMapData().get(bean.matchId);
        if (bean1 == null) {
            return;
        }
        MatchScheduleListItemBean itemBean = bean1.get();
        if (itemBean == null) {
            return;
        }

        // Type 1 posts only for followed rows, type 0 posts for every row, and other values post
        // nothing.
        int type = SpUtil.getInt("BASEBALL_MATCH_REMIND_TYPE_Base", 0);
        if (type == 1 && itemBean.focus == 1) {
            postSingleNodeEvent(bean);
        }
        if (type == 0) {
            postSingleNodeEvent(bean);
        }
    }

    /**
     * Codes 301 to 320 map to numbered labels in order, 100 maps to the match-end text, and any
     * other code leaves the label empty.
     */
    private void postSingleNodeEvent(SingleNodeBean bean) {
        SingleNodeBean.SingleNodeStatusCode statusCode = bean.statusCode;
        String event = "";
        if (statusCode != null) {
            switch (statusCode.code) {
                case 100:
                    event = "比赛结束";
                    break;
                case 301:
                    event = "第一盘";
                    break;
                case 302:
                    event = "第二盘";
                    break;
                case 303:
                    event = "第三盘";
                    break;
                case 304:
                    event = "第四盘";
                    break;
                case 305:
                    event = "第五盘";
                    break;
                case 306:
                    event = "第六盘";
                    break;
                case 307:
                    event = "第七盘";
                    break;
                case 308:
                    event = "第八盘";
                    break;
                case 309:
                    event = "第九盘";
                    break;
                case 310:
                    event = "第十盘";
                    break;
                case 311:
                    event = "第十一盘";
                    break;
                case 312:
                    event = "第十二盘";
                    break;
                case 313:
                    event = "第十三盘";
                    break;
                case 314:
                    event = "第十四盘";
                    break;
                case 315:
                    event = "第十五盘";
                    break;
                case 316:
                    event = "第十六盘";
                    break;
                case 317:
                    event = "第十七盘";
                    break;
                case 318:
                    event = "第十八盘";
                    break;
                case 319:
                    event = "第十九盘";
                    break;
                case 320:
                    event = "第二十盘";
                    break;
                default:
                    break;
            }
        }
        // With no status code nothing is posted, even though the switch above already skipped this
        // case.
        if (statusCode == null) {
            return;
        }
        // Guest values come before host values, in the order this PushScore constructor takes
        // them.
        PushScore score = new PushScore(statusCode.guestTeamName, statusCode.hostTeamName,
                statusCode.guestTeamScore, statusCode.hostTeamScore, bean.matchId);
        LiveEventBus.get("KEY_LIVE_DETAIL_ORIENTATION_CHANGED_BASE", PushScoreTennis.class).post(new PushScoreTennis(score, event));
    }

    /**
     * Unregisters the observers first so that no push can refill the maps while the lists are
     * being dropped.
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
     * The only way to clear the flag that updateStatus sets.
     */
    public void setSending(boolean sending) {
        isSending = sending;
    }
}
