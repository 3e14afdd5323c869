/*
 * Loads CS:GO match detail data for a match: map ban/pick lists, the event log, team rosters, and
 * a battle's summary with per-player stats, each published to its own LiveDataWrap. Every method
 * builds an RxHttp GET through the inherited getRxHttp, runs it on the SchedulersUtils scheduler
 * and observes on the Android main thread. Each subscription is handed to onScopeStart, with
 * results going to setData and OnError failures to setError with their code and message. getOuts1
 * chains two requests: the battle summary is posted first, and only then is the player-stats
 * request returned for subscription.
 */
package com.yb.ballworld.match.vm.cs;

import android.app.Application;

import capture.utils.SchedulersUtils;

import com.mty.codec.binary.StringUtils;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.match.constant.ListItemType;
import com.yb.ballworld.match.constant.MatchHttpConstant;
import com.yb.ballworld.match.model.cs.CsLogData;
import com.yb.ballworld.match.model.cs.CsMap;
import com.yb.ballworld.match.model.cs.CsOutsHalf;
import com.yb.ballworld.match.model.cs.CsOutsMatch;
import com.yb.ballworld.match.model.cs.CsOutsPlayer;
import com.yb.ballworld.match.model.cs.CsOutsPlayerRes;
import com.yb.ballworld.match.model.cs.CsOutsRound;
import com.yb.ballworld.match.model.cs.CsPlayerRes;
import com.yb.ballworld.match.vm.MatchDetailVM;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

public class CsMatchDetailVM extends MatchDetailVM {
    public LiveDataWrap<List<CsMap>> csMapListResult = new LiveDataWrap<>();
    public LiveDataWrap<List<CsLogData>> csLogData = new LiveDataWrap<>();
    /**
     * Filled from the background thread with postData/postError inside getOuts1's flatMap, not
     * from the main-thread subscriber like the other fields.
     */
    public LiveDataWrap<CsOutsMatch> getOutsMatchResult = new LiveDataWrap<>();
    /**
     * Receives the per-team player lists from getOuts1, each with a header-plus-players totalList
     * built for display.
     */
    public LiveDataWrap<List<CsOutsPlayerRes>> getOutsPlayerResult1 = new LiveDataWrap<>();
    public LiveDataWrap<CsPlayerRes> getPlayerResult = new LiveDataWrap<>();

    public CsMatchDetailVM(Application application) {
        super(application);
    }

    /**
     * Requests the map ban/pick list for matchId; failures go to csMapListResult as an error
     * instead of data.
     */
    public void getCsGoMapData(String matchId) {

        Observable<List<CsMap>> observable = getRxHttp(RxHttp.get(MatchHttpConstant.getUrl("/dqiu-esport-score/data/api/v1/csgo/match/map/bp")))
                .add("matchId", matchId)
                .asResponseList(CsMap.class);
        onScopeStart(observable
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> csMapListResult.setData(res),
                        (OnError) info -> csMapListResult.setError(info.getErrorCode(), info.getErrorMsg())));

    }

    public void getCsLogData(String matchId) {

        Observable<List<CsLogData>> observable = getRxHttp(RxHttp.get(MatchHttpConstant.getUrl("/dqiu-esport-score/data/api/v1/csgo/match/event")))
                .add("matchId", matchId)
                .asResponseList(CsLogData.class)
                .map(new Function<List<CsLogData>, List<CsLogData>>() {
                    @Override
                    public List<CsLogData> apply(List<CsLogData> dataList) {
                        // A null body becomes an empty list, so observers receive an empty log
                        // rather than null.
                        if (dataList == null) {
                            return new ArrayList<>();
                        }
                        // Events of type 3 and 4 are not shown in the log
                        for (int i = dataList.size() - 1; i >= 0; i--) {
                            CsLogData data = dataList.get(i);
                            if (4 == data.getTypeId() || 3 == data.getTypeId()) {
                                // Removes from the response list itself, which is then returned.
                                dataList.remove(i);
                            }
                        }
                        return dataList;
                    }
                });
        onScopeStart(observable
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> csLogData.setData(res),
                        (OnError) info -> csLogData.setError(info.getErrorCode(), info.getErrorMsg())));

    }

    public void getPlayer(String matchId) {

        Observable<CsPlayerRes> Observable = getRxHttp(RxHttp.get(MatchHttpConstant.getUrl("/dqiu-esport-score/data/api/v1/csgo/match/team/players")))
                .add("matchId", matchId)
                .asResponse(CsPlayerRes.class);
        onScopeStart(Observable
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> getPlayerResult.setData(res),
                        (OnError) info -> getPlayerResult.setError(info.getErrorCode(), info.getErrorMsg())));

    }

    /**
     * info supplies the match id plus host and away team ids and names; a null info returns before
     * any request is made or any LiveData changes.
     */
    public void getOuts1(String battleId, MatchInfo info) {
        if (info == null) {
            return;
        }
        // Only assembled here; this request is not subscribed until the flatMap below returns it.
        Observable<List<CsOutsPlayerRes>> playerObservable = getRxHttp(RxHttp.get(MatchHttpConstant.getUrl("/dqiu-esport-score/data/api/v1/csgo/match/team/playsdata")))
                .add("battleId", battleId)
                .add("matchId", info.getMatchId())
                .asResponseList(CsOutsPlayerRes.class)
                .map(new Function<List<CsOutsPlayerRes>, List<CsOutsPlayerRes>>() {
                    @Override
                    public List<CsOutsPlayerRes> apply(List<CsOutsPlayerRes> list) {
                        if (list == null || info == null) {
                            return new ArrayList<>();
                        }
                        // Builds each team's totalList as a TITLE header row followed by that
                        // team's players, for a sectioned list.
                        for (CsOutsPlayerRes csrPlayerRes : list) {
                            List<CsOutsPlayer> totalList = new ArrayList<>();
                            List<CsOutsPlayer> list2 = csrPlayerRes.getPlayers();
                            // A team with a null or empty player list is skipped before
                            // setTotalList, so its totalList is never assigned here.
                            if (list2 == null || list2.isEmpty())
                                continue;
                            // The host header and every host player get the host flag; colorIndex
                            // is the player's position, so five players get 0 to 4.
                            if (StringUtils.equals(csrPlayerRes.getTeamId(), info.getHostId())) {
                                CsOutsPlayer titlePlayer = new CsOutsPlayer();
                                titlePlayer.setHostFlag(true);
                                titlePlayer.setTitle(info.getHostName() + "队员数据");
                                titlePlayer.setItemType(ListItemType.TITLE);
                                totalList.add(titlePlayer);
                                for (int i = 0; i < list2.size(); i++) {
                                    list2.get(i).setHostFlag(true);
                                    list2.get(i).setColorIndex(i);
                                }
                                totalList.addAll(list2);
                            } else if (StringUtils.equals(csrPlayerRes.getTeamId(), info.getAwayId())) {
                                CsOutsPlayer titlePlayer = new CsOutsPlayer();
                                titlePlayer.setTitle(info.getAwayName() + "队员数据");
                                titlePlayer.setItemType(ListItemType.TITLE);
                                totalList.add(titlePlayer);
                                for (int i = 0; i < list2.size(); i++) {
                                    list2.get(i).setColorIndex(i);
                                }
                                totalList.addAll(list2);
                            }
                            // A team whose id matches neither the host nor the away id still gets
                            // a totalList, but an empty one.
                            csrPlayerRes.setTotalList(totalList);
                        }
                        return list;
                    }
                });

        // The battle summary request; flatMap later turns its CsOutsMatch into the player-list
        // stream, which is why this variable carries the player-list type.
        Observable<List<CsOutsPlayerRes>> observable = getRxHttp(RxHttp.get(MatchHttpConstant.getUrl("/dqiu-esport-score/data/api/v1/csgo/match/battles")))
                .add("battleId", battleId)
                .asResponse(CsOutsMatch.class)
                .map(csOutsMatch -> {
                    // A null summary is replaced by a freshly constructed CsOutsMatch so later
                    // steps get an object.
                    if (csOutsMatch == null) {
                        return new CsOutsMatch();
                    }
                    if (csOutsMatch.getHalfList() == null) {
                        return csOutsMatch;
                    }
                    // Halves 1 and 2 show at most 15 rounds, half 3 at most 6
                    for (CsOutsHalf half : csOutsMatch.getHalfList()) {
                        if (half.getRounds() == null) {
                            continue;
                        }
                        // The subList keeps only the leading rounds; for example 18 rounds in half
                        // 1 leave rounds 1 to 15, and 8 rounds in half 3 leave the first 6.
                        if (half.getHalf() == 1 || half.getHalf() == 2) {
                            if (half.getRounds().size() > 15) {
                                half.setRounds(half.getRounds().subList(0, 15));
                            }
                        } else if (half.getHalf() == 3) {
                            if (half.getRounds().size() > 6) {
                                half.setRounds(half.getRounds().subList(0, 6));
                            }
                        }
                        // Each round copies its half's host and away camps, so a round row can
                        // show sides without looking up its half.
                        for (CsOutsRound round : half.getRounds()) {
                            round.setHostCamp(half.getHostCamp());
                            round.setAwayCamp(half.getAwayCamp());
                        }
                    }
                    return csOutsMatch;
                })
                .onErrorReturnItem(new CsOutsMatch(true))
                .flatMap(new Function<CsOutsMatch, ObservableSource<List<CsOutsPlayerRes>>>() {
                    @Override
                    public ObservableSource<List<CsOutsPlayerRes>> apply(CsOutsMatch res) throws Exception {
                        // A failed summary with no away achieve list posts error code 200 to
                        // getOutsMatchResult and does not return the player request.
                        if (res.isFailed() && res.getAwayAchieveList() == null) {
                            getOutsMatchResult.postError(200, "暂无数据");
                            return null;
                        }
                        // postData is used because this step runs on the background scheduler,
                        // ahead of observeOn; the summary is published before the player stats are
                        // requested.
                        getOutsMatchResult.postData(res);
                        return playerObservable;
                    }
                });

        // The subscriber only sees the player lists; an error here, including one from the player
        // request, goes to getOutsPlayerResult1.
        onScopeStart(observable
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> getOutsPlayerResult1.setData(res),
                        (OnError) info1 -> getOutsPlayerResult1.setError(info1.getErrorCode(), info1.getErrorMsg())));

    }
}
