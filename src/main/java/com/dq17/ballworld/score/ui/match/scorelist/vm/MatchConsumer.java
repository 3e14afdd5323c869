/*
 * Gathers the responses of one score-list refresh and hands the merged result to ScoreListVM. Each
 * accept call keeps the latest odds, period-and-stats and schedule response in fields. Once the
 * schedule and period-and-stats responses are both present, the odds and the period-and-stats data
 * are merged into the schedule on an IO thread, and the result is posted on the UI thread. The
 * odds come from this consumer if it has them, or else from the static weak cache. That merge runs
 * once per instance, and odds that arrive after it go straight to the odds result.
 */
package com.dq17.ballworld.score.ui.match.scorelist.vm;

import com.dq17.ballworld.score.ui.match.scorelist.bean.MatchListOddsResponse;
import com.dq17.ballworld.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.data.match.MatchOddsBean;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.rxjava.RxJavaUtils;
import com.yb.ballworld.rxjava.task.RxAsyncTask;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MatchConsumer implements Consumer<Object> {
    /**
     * 赔率数据
     */
    public static HashMap<Integer, WeakReference<MatchOddsBean>> hashOddsMap = new HashMap<>();

    /**
     * Adds or replaces one entry per key of the response, and keys absent from the response keep
     * their old value. Null input or a null dataList leaves the cache unchanged.
     */
    public static synchronized void putMatchOddsResponse(MatchListOddsResponse matchListOddsResponse) {
        if (matchListOddsResponse == null || matchListOddsResponse.dataList == null) {
            return;
        }
        Set<Map.Entry<Integer, MatchOddsBean>> entrySet = matchListOddsResponse.dataList.entrySet();
        for (Map.Entry<Integer, MatchOddsBean> entry : entrySet) {
            hashOddsMap.put(entry.getKey(), new WeakReference<>(entry.getValue()));
        }
    }

    /**
     * Copies only the beans still reachable, skipping cleared references, so the result may hold
     * fewer entries than the cache. With nothing left it carries an empty map, not null.
     */
    public static synchronized MatchListOddsResponse getMatchOddsResponse() {
        MatchListOddsResponse oddsResponse = new MatchListOddsResponse();
        HashMap<Integer, MatchOddsBean> hashMap = new HashMap<>();
        if (hashOddsMap != null) {
            Set<Map.Entry<Integer, WeakReference<MatchOddsBean>>> entrySet = hashOddsMap.entrySet();
            for (Map.Entry<Integer, WeakReference<MatchOddsBean>> entry : entrySet) {
                try {
                    MatchOddsBean bean = entry.getValue().get();
                    if (bean != null) {
                        hashMap.put(entry.getKey(), bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        oddsResponse.dataList = hashMap;
        return oddsResponse;
    }

    private ScoreListVM scoreListVM;
    private RefreshType refreshType;
    private String key;
    MatchListOddsResponse matchListOddsResponse = null;
    MatchListPeriodAndStatsResponse matchListPeriodAndStatsResponse = null;
    MatchScheduleTodayResponse matchScheduleTodayResponse = null;
    /**
     * Set when the first merge is scheduled and never reset, so later schedule or stats responses
     * do not start another merge.
     */
    boolean mainLoadFinish = false;

    public MatchConsumer(String key, ScoreListVM scoreListVM, RefreshType refreshType) {
        this.scoreListVM = scoreListVM;
        this.refreshType = refreshType;
        this.key = key;
    }

    @Override
    public void accept(Object object) throws Exception {
        Logan.d("scorelist--> accept, object=" + object);
        if (object != null && object instanceof MatchListOddsResponse) {
            matchListOddsResponse = (MatchListOddsResponse) object;
            // Every odds response also goes into the static cache, so a merge that lacks its own
            // odds can fall back to it.
            putMatchOddsResponse(matchListOddsResponse);
        } else if (object != null && object instanceof MatchListPeriodAndStatsResponse) {
            matchListPeriodAndStatsResponse = (MatchListPeriodAndStatsResponse) object;
        } else if (object != null && object instanceof MatchScheduleTodayResponse) {
            matchScheduleTodayResponse = (MatchScheduleTodayResponse) object;
        }
        // Odds are optional here. For example, if stats and then schedule arrive with no odds yet,
        // the second call starts the merge using cached odds, and odds arriving later take the
        // else-if branch below.
        if (matchScheduleTodayResponse != null && matchListPeriodAndStatsResponse != null && !mainLoadFinish) {
            mainLoadFinish = true;
            // 主场景赛事响应数据就绪 执行合并工作
            RxJavaUtils.executeAsyncIOTask(new RxAsyncTask<MatchScheduleTodayResponse, MatchScheduleTodayResponse>(matchScheduleTodayResponse) {
                @Override
                public MatchScheduleTodayResponse doInThread(MatchScheduleTodayResponse origin) {
                    // Reads the field when the task runs on the IO thread, not when the task was
                    // scheduled.
                    if (matchListOddsResponse != null) {
                        MergeDataUtil.mergeOddsResponse(origin, matchListOddsResponse);
                    } else {
                        if (matchListOddsResponse == null) {
                            MatchListOddsResponse oddsResponse = getMatchOddsResponse();
                            if (oddsResponse instanceof MatchListOddsResponse) {
                                // 合并缓存的赔率数据
                                MergeDataUtil.mergeOddsResponse(origin, oddsResponse);
                            }
                        }
                    }
                    if (matchListPeriodAndStatsResponse != null) {
                        // 合并概要与统计数据
                        MergeDataUtil.mergePeriodAndStatsResponse(origin, matchListPeriodAndStatsResponse);
                    }
                    return origin;
                }

                @Override
                public void doInUIThread(MatchScheduleTodayResponse response) {
                    // 赛事数据合并完成，更新到视图层
                    scoreListVM.matchDataListResult.setData(response,refreshType);
                    // Tells listeners on the overRefresh channel that the list has finished
                    // loading.
                    LiveEventBus.get("overRefresh", String.class).post("overRefresh");
                }
            });
        } else if (mainLoadFinish && object != null && object instanceof MatchListOddsResponse) {
            // 单独接收 MatchListOddsResponse
            scoreListVM.matchDataListOddsResult.setData(matchListOddsResponse,refreshType);
        }
    }
}
