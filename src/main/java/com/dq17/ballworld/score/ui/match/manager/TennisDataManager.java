/*
 * Keeps tennis rows of the score list in step with live pushes. onCreate registers four
 * forever-observers on LiveEventBus channels; onDestroy removes those same observer instances and
 * clears the shared maps and bucket fields, so each onCreate needs a matching onDestroy. Status
 * and score handlers drop pushes whose sport id is not 5, find the row through getMapData by
 * matchId as a soft reference, skip it when the reference was cleared, update its fields in place
 * and call sendEvent. Score pushes are compared with the row's previous converted scores to find
 * who scored and to drive ScoreAnimationHelper. That helper is dereferenced on every score push
 * that reaches a row, so setScoreAnimationHelper must be called first. Node pushes become a set
 * label posted on a separate channel.
 */
package com.dq17.ballworld.score.ui.match.manager;

import androidx.lifecycle.Observer;

import com.dq17.ballworld.score.component.manager.ScoreAnimationHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.common.im.entity.PushScore;
import com.yb.ballworld.common.im.entity.PushScoreTennis;
import com.yb.ballworld.common.im.entity.PushStatus;
import com.yb.ballworld.common.im.entity.SingleNodeBean;
import com.yb.ballworld.common.im.entity.TennisMatchScore;
import com.yb.ballworld.common.im.entity.TennisballScore;
import com.yb.ballworld.common.utils.SpUtil;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class TennisDataManager extends ScoreDataManager{

    private static TennisDataManager instance;

    public static TennisDataManager getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (FootballDataManager.class) {
                if (instance == null) {
                    instance = new TennisDataManager();
                }
            }
        }
        return instance;
    }

    private TennisDataManager() {}

    protected ScoreAnimationHelper scoreAnimationHelper;

    public ScoreAnimationHelper getScoreAnimationHelper() {
        return scoreAnimationHelper;
    }

    public void setScoreAnimationHelper(ScoreAnimationHelper scoreAnimationHelper) {
        this.scoreAnimationHelper = scoreAnimationHelper;
    }

    private boolean showPush1 = true;

    /**
     * Holds the latest push per match under "PushScore_"+matchId for node pushes and
     * "TennisballScore_"+matchId for score pushes; a newer push for the same key replaces the
     * older one.
     */
    private HashMap<String, Object> pushDataCache = new HashMap<>();

    public HashMap<String, Object> getPushDataCache() {
        return pushDataCache;
    }

    @Override
    public int getSportType() {
        // Pushes carrying any other sport id are ignored by the status, score and node handlers.
        return 5;
    }

    public void onCreate() {
        addLiveEventBusObserve();
    }

    private void addLiveEventBusObserve() {
        //比赛状态更新
        LiveEventBus.get("status_tennisball", PushStatus.class).observeForever(statusObserver);
        //网球实时比分更新
        LiveEventBus.get("tennisScore", TennisballScore.class).observeForever(ballScoreObserver);
        //网球球员比分
        LiveEventBus.get("matchScoreTennis", TennisMatchScore.class).observeForever(tennisMatchScoreObserver);
        //网球节点推送
        LiveEventBus.get("statusCode", SingleNodeBean.class).observeForever(singleNodeObserver);
    }

    private void removeLiveEventBusObserve() {
        //比赛状态更新
        LiveEventBus.get("status_tennisball", PushStatus.class).removeObserver(statusObserver);
        //网球实时比分更新
        LiveEventBus.get("tennisScore", TennisballScore.class).removeObserver(ballScoreObserver);
        //网球球员比分
        LiveEventBus.get("matchScoreTennis", TennisMatchScore.class).removeObserver(tennisMatchScoreObserver);
        //网球节点推送
        LiveEventBus.get("statusCode", SingleNodeBean.class).removeObserver(singleNodeObserver);
    }

    private Observer<PushStatus> statusObserver = pushStatus -> {
        if (pushStatus != null) {
            updateStatus(pushStatus);
        }
    };

    private Observer<TennisballScore> ballScoreObserver = tennisballScore -> {
        if (tennisballScore != null) {
            updateBallScore(tennisballScore);
        }
    };

    /**
     * Pushes whose first period is missing or stands at 0:0 are dropped before reaching
     * updateMatchSore.
     */
    private Observer <TennisMatchScore> tennisMatchScoreObserver = tennisMatchScore -> {
        if (tennisMatchScore != null) {
            if (isInvalidSores(tennisMatchScore)) return;
            updateMatchSore(tennisMatchScore);
        }
    };

    private Observer singleNodeObserver = new Observer<SingleNodeBean>() {
        @Override
        public void onChanged(SingleNodeBean singleNodeBean) {
            // The node switch defaults to true when never stored; once false, every node push is
            // dropped before any caching.
            boolean ponCheck = SpUtil.getBoolean("TENNIS_MATCH_PAN_SCORE" + "_tenis", true);

            if (singleNodeBean != null && ponCheck) {
                updateSingleNode(singleNodeBean);
            }
        }
    };

    /**
     * Set to true in updateStatus and only reset through setSending.
     */
    private boolean isSending = false;

    private void updateSingleNode(SingleNodeBean singleNodeBean) {
        if (singleNodeBean.sportId   == getSportType() && getMapData() != null) {
            // Cached before the row lookup, so the push is kept even when no row for the match is
            // loaded.
            getPushDataCache().put("PushScore_" + singleNodeBean.matchId, singleNodeBean);
            SoftReference<MatchScheduleListItemBean> reference = (SoftReference) getMapData().get(singleNodeBean.matchId);
            if (reference != null) {
                MatchScheduleListItemBean itemBean = reference.get();
                if (itemBean == null) {
                    return;
                }

                // The two checks below are exclusive: type 1 posts only for followed rows, type 0
                // for every row, and any other value posts nothing.
                int remindType = SpUtil.getInt("TENNIS_MATCH_REMIND_TYPE" + "_tenis", 0);
                //是否开启了节点动画 1:关注动画 0:所有动画
                if (remindType == 1 && itemBean.focus == 1) {
                    postSingleNodeEvent(singleNodeBean);
                }

                if (remindType == 0) {
                    postSingleNodeEvent(singleNodeBean);
                }
            }
        }

    }

    private void postSingleNodeEvent(SingleNodeBean singleNodeBean) {
        SingleNodeBean.SingleNodeStatusCode statusBeanCode = singleNodeBean.statusCode;
        String  code = "";
        if (statusBeanCode != null) {
            // Codes 501 to 507 become set labels and 100 the match-end label; any other code
            // leaves the label empty but the push is still posted.
            switch (statusBeanCode.code) {
                case 501:
                    code = "第一盘";
                    break;
                case 502:
                    code = "第二盘";
                    break;
                case 503:
                    code = "第三盘";
                    break;
                case 504:
                    code = "第四盘";
                    break;
                case 505:
                    code = "第五盘";
                    break;
                case 506:
                    code = "第六盘";
                    break;
                case 507:
                    code = "第七盘";
                    break;
                case 100:
                    code = "比赛结束";
                    break;

            }
        }
        // A push without a status code posts nothing.
        if (statusBeanCode == null) {
            return;
        }
        PushScore pushScore = new PushScore(statusBeanCode.guestTeamName, statusBeanCode.hostTeamName, statusBeanCode.guestTeamScore, statusBeanCode.hostTeamScore, singleNodeBean.matchId);
        LiveEventBus.get("KEY_LIVE_DETAIL_ORIENTATION_CHANGED_TENNIS", PushScoreTennis.class).post(new PushScoreTennis(pushScore, code));
    }


    private void updateStatus(PushStatus pushStatus) {

        if (pushStatus != null && getMapData() != null) {

            if (pushStatus.getSportId() != getSportType())
                return;

            SoftReference<MatchScheduleListItemBean> reference = (SoftReference) getMapData().get(pushStatus.getMatchId());
            if (reference != null) {
                MatchScheduleListItemBean itemBean = reference.get();

                if (itemBean == null) {
                    return;
                }

                //当前match id存在
                if (itemBean.matchId == pushStatus.getMatchId()) {
                    //只接受不比当前更旧的状态
                    if (itemBean.timePlayed <= pushStatus.getTimePlayed()) {
                        // An equal timePlayed is accepted too, so a repeated status push rewrites
                        // the same values and sends another event.
                        itemBean.timePlayed = pushStatus.getTimePlayed();
                        itemBean.statusCode = pushStatus.getStatusCode();
                        itemBean.statusLable = pushStatus.getStatusDesc();
                        itemBean.status = pushStatus.getStatus();
                        sendEvent(itemBean, true);
                    }

                    // Reachable only for a push rejected above, since an accepted push has just
                    // copied its status into the row.
                    if (itemBean.status != pushStatus.getStatus()) {
                        if (!isSending) {
                            isSending = true;
                        }
                    }
                }
            }
        }
    }

    private void updateBallScore(TennisballScore tennisballScore) {
        if (tennisballScore != null && getMapData() != null) {

            if (tennisballScore.getSportId() != getSportType())
                return;

            // Cached before the row lookup and the score comparison, so even pushes that change no
            // row are kept.
            getPushDataCache().put("TennisballScore_" + tennisballScore.getMatchId(), tennisballScore);

            SoftReference<MatchScheduleListItemBean> reference = (SoftReference) getMapData().get(tennisballScore.getMatchId());
            if (reference != null) {
                MatchScheduleListItemBean itemBean = reference.get();

                if (itemBean == null) {
                    return;
                }

                //最新一盘的比分
                int hostGameScore = ScoreAnimationHelper.tennisScoreCovert(tennisballScore.getHostGameScore(), tennisballScore.getHostCurrentDisk(), tennisballScore.getHostTeamScore());

                int oldHostGameScore = ScoreAnimationHelper.tennisScoreCovert(itemBean.hostGameScore, itemBean.hostCurrentDisk, itemBean.hostTeamScore);
                int guestGameScore = ScoreAnimationHelper.tennisScoreCovert(tennisballScore.getGuestGameScore(), tennisballScore.getGuestCurrentDisk(), tennisballScore.getGuestTeamScore());

                int oldGuestGameScore = ScoreAnimationHelper.tennisScoreCovert(itemBean.guestGameScore, itemBean.guestCurrentDisk, itemBean.guestTeamScore);

                //判断谁得分
                int[] whoScore = computeWhoScore(oldHostGameScore, hostGameScore, oldGuestGameScore, guestGameScore);

                boolean isPush = false;

                // The row is updated whenever who is positive, even when the match has ended or
                // judgeTotalScore refuses the animation.
                if (whoScore[2] > 0) {
                    if (itemBean.status != 3 && itemBean.statusCode  != 100
                            && scoreAnimationHelper.judgeTotalScore(whoScore[0] + whoScore[1], itemBean.matchId, getSportType(), false)) {
                        //自己代入主客队
                        PushScore pushScore = new PushScore(whoScore[1], whoScore[0], itemBean.matchId, whoScore[2] == 1, whoScore[0] + whoScore[1]);
                        int type = SpUtil.getInt("TENNIS_MATCH_REMIND_TYPE" + "_tenis", 0);
                        // Type 1 passes the row's follow state as the flag, type 0 always passes
                        // true, and other types trigger no animation.
                        if (type == 1) {
                            if (itemBean.focus == 1) {
                                scoreAnimationHelper.tennisScore(pushScore, true);
                            } else {
                                scoreAnimationHelper.tennisScore(pushScore, false);
                            }
                        }
                        if (type == 0) {
                            scoreAnimationHelper.tennisScore(pushScore, true);
                        }
                    }
                    isPush = true;

                } else {
                    // Here whoScore still holds the old scores, because who is 0 only when a score
                    // dropped or both sides stayed at 0. If this record check returns 0 or the
                    // match has ended, the push leaves the row unchanged.
                    int scoreIndex = scoreAnimationHelper.judgeTotalScoreRecord(whoScore[0], whoScore[1], itemBean.matchId, getSportType(), false);
                    if (scoreIndex > 0 && itemBean.status != 3 && itemBean.statusCode  != 100) {
                        //自己代入主客队
                        PushScore pushScore = new PushScore(whoScore[1], whoScore[0], itemBean.matchId, scoreIndex == 1, whoScore[1] + whoScore[0]);

                        int type = SpUtil.getInt("TENNIS_MATCH_REMIND_TYPE" + "_tenis", 0);
                        if (type == 1) {
                            if (itemBean.focus == 1) {
                                scoreAnimationHelper.tennisScore(pushScore, true);
                            } else {
                                scoreAnimationHelper.tennisScore(pushScore, false);
                            }
                        }
                        if (type == 0) {
                            scoreAnimationHelper.tennisScore(pushScore, true);
                        }
                        isPush = true;
                    }
                }
                if (isPush) {
                    itemBean.hostTeamScore = tennisballScore.getHostTeamScore();
                    itemBean.guestTeamScore = tennisballScore.getGuestTeamScore();
                    // Built from the raw push values, host first, e.g. 30 and 15 give "30:15".
                    itemBean.gameScore = tennisballScore.getHostGameScore() + ":" + tennisballScore.getGuestGameScore();

                    itemBean.hostGameScore = tennisballScore.getHostGameScore();
                    itemBean.guestGameScore = tennisballScore.getGuestGameScore();
                    itemBean.isScorePush = true;
                    itemBean.guestCurrentDisk = tennisballScore.getGuestCurrentDisk();
                    itemBean.hostCurrentDisk = tennisballScore.getHostCurrentDisk();
                    itemBean.side = tennisballScore.getSide();
                    itemBean.statusCode = tennisballScore.getStatusCode();
                    sendEvent(itemBean, false);
                }
            }
        }
    }

    /**
     * Needs neither score to drop; otherwise it returns the old scores with who 0. If host rose,
     * who is 1 and both new scores are taken, e.g. old 2,1 new 3,1 gives {3,1,1}. If only guest
     * rose, who is 2, e.g. 2,1 to 2,2 gives {2,2,2}. If nothing changed, who is 1 when host is
     * above 0, else 2 when guest is above 0, else 0, e.g. 2,1 to 2,1 gives {2,1,1}.
     */
    private int[] computeWhoScore(int hostGameScore, int hostGameScore1, int guestGameScore, int guestGameScore1) {
        int whoScore = 0;
        int newHostGameScore = hostGameScore;
        int newGuestGameScore = guestGameScore;

        if (hostGameScore1 >= hostGameScore && guestGameScore1 >= guestGameScore) {
            if (hostGameScore1 > hostGameScore) {
                whoScore = 1;
                newHostGameScore = hostGameScore1;
                newGuestGameScore = guestGameScore1;
            } else {
                if (guestGameScore1 > guestGameScore) {
                    whoScore = 2;
                    newGuestGameScore = guestGameScore1;
                } else {
                    if (hostGameScore1 > 0) {
                        whoScore = 1;
                    } else {
                        if (guestGameScore1 > 0) {
                            whoScore = 2;
                        } else {
                            whoScore = 0;
                        }
                    }
                }
            }
        }
        return new int[]{newHostGameScore, newGuestGameScore, whoScore};
    }

    /**
     * True means drop the push: a missing first period or a 0:0 first period.
     */
    private boolean isInvalidSores(TennisMatchScore tennisMatchScore) {
        TennisMatchScore.PeriodBean periodBean = tennisMatchScore.getPeriod1();
        if (periodBean == null)
            return true;
        return (periodBean.getTeam1() == 0 && periodBean.getTeam2() == 0) ;
    }

    //更新网球球员比分
    private void updateMatchSore(TennisMatchScore tennisMatchScore) {
        if (tennisMatchScore != null && getMapData() != null) {
            if (tennisMatchScore.getSportId() != getSportType())
                return;
        }
    }


    /**
     * After this no pushes arrive until onCreate runs again on the same singleton; getMapData and
     * getMapGoingData are emptied, not replaced.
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

    /**
     * The only way to reset the flag that updateStatus raises.
     */
    public void setSending(boolean sending) {
        isSending = sending;
    }
}
