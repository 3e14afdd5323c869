/*
 * Gathers the period-and-stats, odds and related-match responses, which arrive one by one through
 * this RxJava Consumer, and turns them into the related-match list for MatchDetailVM. accept
 * stores each response in a field by its type. Once all three fields are filled, a background task
 * merges them, drops the current match, marks followed matches, and serializes the list to JSON.
 * On the UI thread the string goes to relateLiveData and an overRefresh event is posted.
 */
package com.dq17.ballworld.score.ui.match.scorelist.vm;

import com.dq17.ballworld.score.ui.detail.vm.MatchDetailVM;
import com.dq17.ballworld.score.ui.match.scorelist.bean.MatchListOddsResponse;
import com.dq17.ballworld.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.data.response.MatchRelateResponse;
import com.yb.ballworld.baselib.repository.FollowedRepository;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.JsonUtil;
import com.yb.ballworld.rxjava.RxJavaUtils;
import com.yb.ballworld.rxjava.task.RxAsyncTask;
import com.yb.ballworld.score.data.MatchScheduleScoreBean;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存3个接口的返回，全部到达后再合并
 */
public class RelateMatchConsumer implements Consumer<Object> {

    /**
     * The cached responses start as null and are only ever overwritten, never reset, so each holds
     * the last object of its type that was received.
     */
    private MatchRelateResponse matchRelateResponse;
    private MatchListPeriodAndStatsResponse matchListPeriodAndStatsResponse;
    private MatchListOddsResponse matchListOddsResponse;
    private MatchDetailVM matchDetailVM;
    /**
     * Id of the match whose detail is shown; that match is left out of the related list. sportType
     * is used only for the follow lookup.
     */
    private int matchId;
    private int sportType;

    public RelateMatchConsumer(MatchDetailVM matchDetailVM, int matchId, int sportType) {
        this.matchListPeriodAndStatsResponse = null;
        this.matchRelateResponse = null;
        this.matchListOddsResponse = null;
        this.matchDetailVM = matchDetailVM;
        this.matchId = matchId;
        this.sportType = sportType;
    }

    @Override
    public void accept(Object object) throws Exception {
        Logan.d("scorelist--> accept, object=" + object);
        // Null and objects of any other type change no field, but they still reach the
        // completeness check below.
        if (object != null && object instanceof MatchListPeriodAndStatsResponse) {
            matchListPeriodAndStatsResponse = (MatchListPeriodAndStatsResponse) object;
        } else if (object != null && object instanceof MatchRelateResponse) {
            matchRelateResponse = (MatchRelateResponse) object;
        } else if (object != null && object instanceof MatchListOddsResponse) {
            matchListOddsResponse = (MatchListOddsResponse) object;
        }

        // Once all three responses are held, every later accept, even one repeating a single type,
        // starts a new merge with the newest cached values.
        if (matchListPeriodAndStatsResponse != null &&
                matchListOddsResponse != null &&
                matchRelateResponse != null) {
            RxJavaUtils.executeAsyncSingleTask(new RxAsyncTask<MatchRelateResponse, String>(matchRelateResponse) {
                @Override
                public String doInThread(MatchRelateResponse matchRelateResponse) {
                    List<MatchScheduleScoreBean> newList = new ArrayList<>();
                    if (matchListOddsResponse != null) {
                        // Both merge helpers get matchRelateResponse with one cached response, and
                        // the going and upcoming lists are read only after these calls.
                        MergeDataUtil.mergeOddsResponseForRelateMatch(matchRelateResponse, matchListOddsResponse);
                    }
                    if (matchListPeriodAndStatsResponse != null) {
                        MergeDataUtil.mergePeriodAndStatsResponseForRelateMatch(matchRelateResponse, matchListPeriodAndStatsResponse);
                        List<MatchScheduleListItemBean> matchRelateGoingList = matchRelateResponse.getGoing();
                        List<MatchScheduleListItemBean> matchRelateUncomingList = matchRelateResponse.getUncoming();
                        // Going entries come first, then upcoming ones, and the current match is
                        // skipped: a going list of 3 with one entry equal to matchId adds 2 beans.
                        for (MatchScheduleListItemBean one : matchRelateGoingList) {
                            if (one.getMatchId() != matchId) {
                                // Going entries are wrapped with the arguments 1, 2, and upcoming
                                // entries below with 2, 1.
                                MatchScheduleScoreBean score = new MatchScheduleScoreBean(one, 1, 2);
                                // 更新是否关注
                                int focus = FollowedRepository.findFollowed(score.match.getMatchId(), sportType, String.valueOf(LoginManager.getUid()), AppUtils.getDeviceId32()) ? 1 : 0;
                                // Focus is 1 when FollowedRepository finds the match followed for
                                // this sport type, the current uid and AppUtils.getDeviceId32(),
                                // and 0 otherwise.
                                score.match.setFocus(focus);
                                newList.add(score);
                            }
                        }
                        for (MatchScheduleListItemBean one : matchRelateUncomingList) {
                            if (one.getMatchId() != matchId) {
                                MatchScheduleScoreBean score = new MatchScheduleScoreBean(one, 2, 1);
                                // 更新是否关注
                                int focus = FollowedRepository.findFollowed(score.match.getMatchId(), sportType, String.valueOf(LoginManager.getUid()), AppUtils.getDeviceId32()) ? 1 : 0;
                                score.match.setFocus(focus);
                                newList.add(score);
                            }
                        }
                    }
                    // Serializing here keeps JSON work off the UI thread, so only a String crosses
                    // to doInUIThread.
                    return JsonUtil.toJsonStr(newList);
                }

                @Override
                public void doInUIThread(String str) {
                    matchDetailVM.relateLiveData.setData(str);
                    // Every published result is followed by an overRefresh event whose payload is
                    // that same word.
                    LiveEventBus.get("overRefresh", String.class).post("overRefresh");
                }
            });
        }
    }
}
