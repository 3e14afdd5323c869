/*
 * Collects the three responses of one hot-match load, which reach it on the main thread in any
 * order, and publishes them to HotMatchVM. Each incoming object is kept in the field for its type.
 * Once both the schedule response and the period-and-stats response are present, one background
 * task merges odds and period data into the match list, sorts it by match time and posts it to
 * hotMatchDataResult. Odds that arrive after that point are posted alone to
 * matchDataListOddsResult. A static weak-reference map keeps the latest odds per match id across
 * instances, so a load whose own odds are not yet in can reuse earlier ones.
 */
package com.dq17.ballworld.score.ui.match.scorelist.vm;

import com.dq17.ballworld.score.ui.match.scorelist.bean.MatchListOddsResponse;
import com.dq17.ballworld.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.data.match.MatchOddsBean;
import com.yb.ballworld.baselib.data.response.HotMatchResponse;
import com.yb.ballworld.rxjava.RxJavaUtils;
import com.yb.ballworld.rxjava.task.RxAsyncTask;
import com.yb.ballworld.score.data.HotMatchScoreBean;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotMatchConsumer implements Consumer<Object> {
    MatchListOddsResponse matchListOddsResponse = null;
    MatchListPeriodAndStatsResponse matchListPeriodAndStatsResponse = null;
    HotMatchResponse hotMatchResponse = null;
    /**
     * Set when the merged list is started. It limits the merge to a single run per consumer and
     * routes later odds responses to the separate odds result.
     */
    boolean mainLoadFinish = false;
    private HotMatchVM hotMatchVM;
    private RefreshType refreshType;
    private String key;
    /**
     * Shared by every consumer and keyed by match id. The values are weak references, so a bean
     * that nothing else holds may be collected and then drops out of later snapshots.
     */
    public static HashMap<Integer, WeakReference<MatchOddsBean>> hashOddsMap = new HashMap<>();

    public HotMatchConsumer(String key, HotMatchVM hotMatchVM, RefreshType refreshType) {
        this.hotMatchVM = hotMatchVM;
        this.refreshType = refreshType;
        this.key = key;
    }

    /**
     * Copies each entry of the response's dataList into the shared map, replacing any earlier bean
     * for the same id. A null response or a null dataList leaves the map unchanged. Being static
     * synchronized, it shares the class lock with getMatchOddsResponse.
     */
    public synchronized static void putMatchOddsResponse(MatchListOddsResponse matchListOddsResponse) {
        if (matchListOddsResponse == null) {
            return;
        }
        if(matchListOddsResponse.dataList == null){
            return;
        }
        for (Map.Entry<Integer, MatchOddsBean> entry : matchListOddsResponse.dataList.entrySet()) {
            hashOddsMap.put(entry.getKey(), new WeakReference<>(entry.getValue()));
        }
    }

    /**
     * Builds a fresh response from the shared map that holds only the beans still reachable.
     * Entries whose referent has been collected are skipped but stay in the map. The result and
     * its dataList are never null, though the list may be empty.
     */
    public synchronized static MatchListOddsResponse getMatchOddsResponse() {
        MatchListOddsResponse matchListOddsResponse = new MatchListOddsResponse();
        HashMap<Integer, MatchOddsBean> hashMap = new HashMap<>();
        if (hashOddsMap != null) {
            for (Map.Entry<Integer, WeakReference<MatchOddsBean>> entry : hashOddsMap.entrySet()) {
                try {
                    MatchOddsBean wr = entry.getValue().get();
                    if (wr != null) {
                        hashMap.put(entry.getKey(), wr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        matchListOddsResponse.dataList = hashMap;
        return matchListOddsResponse;
    }



    @Override
    public void accept(Object o) throws Exception {
        Logan.d("hot--> response object=" + o);
        // Marks an odds response so that, after the main merge, odds updates are forwarded on
        // their own.
        boolean isOdds = false;
        if (o instanceof MatchListOddsResponse) {
            isOdds = true;
            if(o == null){
                this.matchListOddsResponse = new MatchListOddsResponse();
            }else{
           this.matchListOddsResponse = (MatchListOddsResponse) o;
           // Also caches these odds statically, for loads that start before their own odds arrive.
           putMatchOddsResponse(this.matchListOddsResponse);
            }
        }
        if (o instanceof MatchListPeriodAndStatsResponse) {
            if(o == null){
                this.matchListPeriodAndStatsResponse = new MatchListPeriodAndStatsResponse();
            }else{
            this.matchListPeriodAndStatsResponse = (MatchListPeriodAndStatsResponse) o;
            }
        }
        if (o instanceof HotMatchResponse) {
            if(o == null){
                this.hotMatchResponse = new HotMatchResponse();
            }else{

            this.hotMatchResponse = (HotMatchResponse) o;
            }
        }
        // The odds response is not required here: the merge starts as soon as schedule and period
        // data are both in, whichever of the two arrived last.
        if (this.hotMatchResponse != null && this.matchListPeriodAndStatsResponse != null && !mainLoadFinish) {
            mainLoadFinish = true;

            // The merge and sort run off the main thread, and the result comes back through
            // doInUIThread.
            RxJavaUtils.executeAsyncSingleTask(new RxAsyncTask<HotMatchResponse, List<HotMatchScoreBean>>(hotMatchResponse) {
                @Override
                public List<HotMatchScoreBean> doInThread(HotMatchResponse bean) {
                    Logan.d("hot--> matching start");
                    // Uses this load's odds if they arrived before the task ran. Otherwise it
                    // falls back to a snapshot of the odds cached by earlier loads.
                    if (matchListOddsResponse != null) {
                        MergeDataUtil.mergeOddsHotResponse(bean.matches, matchListOddsResponse);
                    } else {
                        if (matchListOddsResponse == null) {
                            MatchListOddsResponse matchListOddsResponse =getMatchOddsResponse();
                            if(matchListOddsResponse instanceof MatchListOddsResponse){
                                MergeDataUtil.mergeOddsHotResponse(bean.matches, matchListOddsResponse);
                            }
                        }
                    }
                    if (matchListPeriodAndStatsResponse != null) {
                        MergeDataUtil.mergePeriodAndStatsHotResponse(bean.matches, matchListPeriodAndStatsResponse);
                    }
                    // A null match list skips sorting and is posted as null.
                    if (bean.matches != null) {
                        Collections.sort(bean.matches, new Comparator<HotMatchScoreBean>() {
                            @Override
                            public int compare(HotMatchScoreBean o1, HotMatchScoreBean o2) {
                                // Compares the match times as longs, so times that lie far
                                // apart still order from earliest to latest.
                                return Long.compare(o1.getMatchTime(), o2.getMatchTime());
                            }
                        });
                    }
                    Logan.d("hot--> matching end");
                    return bean.matches;
                }

                @Override
                public void doInUIThread(List<HotMatchScoreBean> matchScoreBeans) {
                    // Publishes the merged, time-ordered list together with the refresh type that
                    // started this load.
                    hotMatchVM.hotMatchDataResult.setData(matchScoreBeans, refreshType);


                }
            });


        } else if (mainLoadFinish && o != null && isOdds) {
            // Odds arriving after the main merge are sent by themselves, so the list gets updated
            // odds without a second merge.
            hotMatchVM.matchDataListOddsResult.setData(matchListOddsResponse, refreshType);
        }
    }
}
