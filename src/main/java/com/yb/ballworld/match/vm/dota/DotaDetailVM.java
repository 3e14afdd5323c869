/*
 * Loads the parts of a Dota match detail screen through six independent GET requests and publishes
 * each result to its own LiveDataWrap field. Each request runs on the scheduler from
 * SchedulersUtils, is observed on the Android main thread, and ends in either setData or setError
 * with the error code and message. Three methods reshape the response first: the lineup becomes
 * title rows followed by player rows for each side, the roster is padded to positions 1 to 5, and
 * the item builds get team totals added as title rows. The methods share no state other than these
 * result fields, so callers may invoke them in any order.
 */
package com.yb.ballworld.match.vm.dota;

import android.app.Application;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.mty.codec.binary.StringUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.match.constant.ListItemType;
import com.yb.ballworld.match.constant.MatchHttpConstant;
import com.yb.ballworld.match.model.dota.DotaBanPick;
import com.yb.ballworld.match.model.dota.DotaOutsPlayer;
import com.yb.ballworld.match.model.dota.DotaOutsRes;
import com.yb.ballworld.match.model.dota.DotaOutsStatisticRes;
import com.yb.ballworld.match.model.dota.DotaPlayerRes;
import com.yb.ballworld.match.model.dota.EconomicXp;
import com.yb.ballworld.match.model.lol.DotaBattle;
import com.yb.ballworld.match.model.lol.DotaBattleRes;
import com.yb.ballworld.match.vm.MatchDetailVM;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

/**
 * Builds its requests with getRxHttp and registers each subscription with onScopeStart, both
 * inherited from MatchDetailVM; each public LiveDataWrap field is written only by its matching
 * loader method.
 */
public class DotaDetailVM extends MatchDetailVM {

    //获取BattleInfo
    public LiveDataWrap<List<DotaBattle>> getBattleInfoResult = new LiveDataWrap<>();
    //获取PlayerInfo
    public LiveDataWrap<List<DotaPlayerRes>> getPlayerInfoResult = new LiveDataWrap<>();
    //获取BanPick
    public LiveDataWrap<List<DotaBanPick>> getBanPickResult = new LiveDataWrap<>();
    //获取OutsPlayer
    public LiveDataWrap<List<DotaOutsPlayer>> getOutsPlayerResult = new LiveDataWrap<>();
    //获取Statistic
    public LiveDataWrap<DotaOutsStatisticRes> getOutsStatisticResult = new LiveDataWrap<>();
    //获取EconomicXp
    public LiveDataWrap<List<EconomicXp>> getEconomicXpResult = new LiveDataWrap<>();
    /**
     * Only forwards the application to MatchDetailVM; the result fields are already created by
     * their initializers.
     */
    public DotaDetailVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取英雄信息
     * @param battleId
     * @param matchId
     * @param hostId
     */
    public void getBattleInfo(String battleId, String matchId, String hostId){
        // Only battleId and matchId go to the server; hostId is not sent and is used only inside
        // the map step to split the response into host and away.
        Disposable disposable = getRxHttp(RxHttp.get(MatchHttpConstant.getUrl("/dqiu-esport-score/data/api/v1/moba/match/lineup")))
                .add("battleId", battleId)
                .add("matchId", matchId)
                .asResponseList(DotaBattleRes.class)
                .map(new Function<List<DotaBattleRes>, List<DotaBattle>>() {
                    @Override
                    public List<DotaBattle> apply(List<DotaBattleRes> dotaBattleRes) throws Exception {
                        List<DotaBattle> dotaBattleList = new ArrayList<>();
                        // A null or empty response does not raise an error; it reaches
                        // getBattleInfoResult.setData as an empty list.
                        if (dotaBattleRes != null && !dotaBattleRes.isEmpty()){
                            //获取主客队
                            DotaBattleRes host = null;
                            DotaBattleRes away = null;
                            // Any entry whose team id differs from hostId is treated as away, and
                            // a later match overwrites an earlier one. For example, with entries
                            // [A (host team), B, C], host is A and away is C, and B is dropped.
                            for (DotaBattleRes item : dotaBattleRes){
                                if (StringUtils.equals(item.getTeamId(), hostId)){
                                    host = item;
                                } else {
                                    away = item;
                                }
                            }
                            // Empty placeholders let the getMobaMatchLineupVO calls below run
                            // without null checks on host or away; the list checks that follow
                            // decide whether a side adds any rows.
                            if (host == null){
                                host = new DotaBattleRes();
                            }
                            if (away == null){
                                away = new DotaBattleRes();
                            }

                            // The host block is always appended before the away block, so the
                            // resulting order is host title, host players, away title, away
                            // players.
                            List<DotaBattle> hostList = host.getMobaMatchLineupVO();
                            if (hostList != null && ! hostList.isEmpty()){
                                DotaBattle battle = new DotaBattle();
                                battle.setHostFlag(true);
                                battle.setItemType(ListItemType.TITLE);
                                dotaBattleList.add(battle);

                                // The color index is the row's position within its own team only.
                                // For example, five host rows get 0 to 4, and five away rows also
                                // get 0 to 4. The response objects are changed in place.
                                for (int i = 0; i < hostList.size(); i++){
                                    hostList.get(i).setItemColorIndex(i);
                                }

                                dotaBattleList.addAll(hostList);
                            }

                            List<DotaBattle> awayList = away.getMobaMatchLineupVO();
                            if (awayList != null && !awayList.isEmpty()) {
                                // The away title row never has setHostFlag called on it, so only
                                // the host title is marked as host.
                                DotaBattle battle = new DotaBattle();
                                battle.setItemType(ListItemType.TITLE);
                                dotaBattleList.add(battle);

                                for (int i = 0; i < awayList.size(); i++) {
                                    awayList.get(i).setItemColorIndex(i);
                                }
                                dotaBattleList.addAll(awayList);
                            }
                        }
                        return dotaBattleList;
                    }
                })
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> getBattleInfoResult.setData(list), new OnError() {
                    @Override
                    public void onError(ErrorInfo error) throws Exception {
                        // On failure the observer receives the error and no list, so any rows from
                        // an earlier call stay as they were.
                        getBattleInfoResult.setError(error.getErrorCode(), error.getErrorMsg());
                    }
                });
        // The same registration step ends every loader in this class.
        onScopeStart(disposable);
    }

    /**
     * 获取队员信息
     * @param matchId
     * @param hostId
     * @param awayId
     */
    public void getPlayerInfo(String matchId,String hostId,String awayId){
        // The server filters by matchId together with both team ids. The response is not split by
        // team here, only ordered by position.
        Disposable disposable = getRxHttp(RxHttp.get(MatchHttpConstant.getUrl("/dqiu-esport-score/data/api/v1/dota/match/team/players")))
                .add("matchId", matchId)
                .add("hostId", hostId)
                .add("awayId", awayId)
                .asResponseList(DotaPlayerRes.class)
                .map(new Function<List<DotaPlayerRes>, List<DotaPlayerRes>>() {
                    @Override
                    public List<DotaPlayerRes> apply(List<DotaPlayerRes> playerRes) throws Exception {
                        // A null response gives an empty list. A non-null response, even an empty
                        // one, always gives exactly five entries for positions 1 to 5.
                        if (playerRes != null){
                            List<DotaPlayerRes> resultList = new ArrayList<>();
                            //按位置1-5补齐，缺失的位置用空队员占位
                            for (int n = 1;n <= 5; n++){
                                boolean isHave = false;
                                // For each position this scans the whole response and keeps the
                                // first match. For example, positions [1, 3, 3] give [player 1,
                                // placeholder 2, first player 3, placeholder 4, placeholder 5].
                                // Duplicates and positions outside 1 to 5 are dropped.
                                for (DotaPlayerRes dotaPlayerRes : playerRes) {
                                    if (dotaPlayerRes.getPosition() == n){
                                        isHave = true;
                                        resultList.add(dotaPlayerRes);
                                        break;
                                    }
                                }
                                if (!isHave){
                                    // The placeholder gets an empty players list instead of null,
                                    // so a slot with no data can still be read as an empty roster.
                                    DotaPlayerRes dotaPlayerRes = new DotaPlayerRes();
                                    dotaPlayerRes.setPosition(n);
                                    dotaPlayerRes.setPlayers(new ArrayList<>());
                                    resultList.add(dotaPlayerRes);
                                }
                            }

                            return resultList;
                        }
                        return new ArrayList<>();
                    }
                })
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(playerRes -> {
                    getPlayerInfoResult.setData(playerRes);
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo error) throws Exception {
                        getPlayerInfoResult.setError(error.getErrorCode(),error.getErrorMsg());
                    }
                });
        onScopeStart(disposable);
    }

    /**
     * 获取BanPick
     * @param battleId
     * @param matchId
     */
    public void getBanPick(String battleId, String matchId){
        // The ban and pick list is published exactly as received, with no reordering or title
        // rows.
        Disposable disposable = getRxHttp(RxHttp.get(MatchHttpConstant.getUrl("/dqiu-esport-score/data/api/v1/moba/match/team/banpick")))
                .add("battleId", battleId)
                .add("matchId", matchId)
                .asResponseList(DotaBanPick.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    getBanPickResult.setData(data);
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo error) throws Exception {
                        getBanPickResult.setError(error.getErrorCode(),error.getErrorMsg());
                    }
                });
        onScopeStart(disposable);
    }

    /**
     * 获取出装
     * @param battleId
     * @param matchId
     * @param hostId
     */
    public void getOutsPlayer(String battleId,String matchId,String hostId){
        // This uses the same host and away split as getBattleInfo, including the rule that the
        // last match wins. Here, though, a side with no entry is skipped completely instead of
        // being replaced by an empty placeholder.
        Disposable disposable = getRxHttp(RxHttp.get(MatchHttpConstant.getUrl("/dqiu-esport-score/data/api/v1/moba/match/players")))
                .add("battleId", battleId)
                .add("matchId", matchId)
                .asResponseList(DotaOutsRes.class)
                .map(new Function<List<DotaOutsRes>, List<DotaOutsPlayer>>() {
                    @Override
                    public List<DotaOutsPlayer> apply(List<DotaOutsRes> response) throws Exception {
                        List<DotaOutsPlayer> list = new ArrayList<>();
                        // A null or empty response leaves the list empty, and that empty list is
                        // published as data.
                        if (response != null && !response.isEmpty()){
                            DotaOutsRes host = null;
                            DotaOutsRes away = null;
                            for (DotaOutsRes item : response){
                                if (StringUtils.equals(item.getTeamId(), hostId)){
                                    host = item;
                                } else {
                                    away = item;
                                }
                            }

                            if (host != null){
                                List<DotaOutsPlayer> hostList = host.getMobaBattlePlayers();
                                if (hostList != null && !hostList.isEmpty()){
                                    int hostKillSum = 0;
                                    int hostDeathSum = 0;
                                    int hostAssistSum = 0;
                                    int hostGoldSum = 0;

                                    // The stats arrive as strings and are summed through
                                    // StringParser.toInt. For example, kills "3", "5" and "0" give
                                    // a host kill total of 8. The same loop marks each player as
                                    // host and copies the team's camp onto the player.
                                    for (DotaOutsPlayer data : hostList){
                                        hostKillSum += StringParser.toInt(data.getStatKill());
                                        hostDeathSum += StringParser.toInt(data.getStatDeath());
                                        hostAssistSum += StringParser.toInt(data.getStatAssists());
                                        hostGoldSum += StringParser.toInt(data.getStatGold());
                                        data.setHostFlag(true);
                                        data.setCamp(host.getCamp());
                                    }

                                    // The title row is placed just before its team's players. It
                                    // carries the summed totals turned back into strings, plus the
                                    // team's win state and camp, so one row can show a team
                                    // summary.
                                    DotaOutsPlayer title = new DotaOutsPlayer();
                                    title.setItemType(ListItemType.TITLE);
                                    title.setHostFlag(true);
                                    title.setStatKill(String.valueOf(hostKillSum));
                                    title.setStatDeath(String.valueOf(hostDeathSum));
                                    title.setStatAssists(String.valueOf(hostAssistSum));
                                    title.setStatGold(String.valueOf(hostGoldSum));
                                    title.setWin(host.isWin());
                                    title.setCamp(host.getCamp());
                                    list.add(title);
                                    list.addAll(hostList);
                                }
                            }

                            if (away != null){
                                // The variable named hostList holds the away team's players here.
                                // These players receive their camp, but setHostFlag is never
                                // called on them.
                                List<DotaOutsPlayer> hostList = away.getMobaBattlePlayers();
                                if (hostList != null && !hostList.isEmpty()){
                                    int awayKillSum = 0;
                                    int awayDeathSum = 0;
                                    int awayAssistSum = 0;
                                    int awayGoldSum = 0;

                                    for (DotaOutsPlayer data : hostList){
                                        awayKillSum += StringParser.toInt(data.getStatKill());
                                        awayDeathSum += StringParser.toInt(data.getStatDeath());
                                        awayAssistSum += StringParser.toInt(data.getStatAssists());
                                        awayGoldSum += StringParser.toInt(data.getStatGold());
                                        data.setCamp(away.getCamp());
                                    }

                                    // The away title is built like the host title but without
                                    // setHostFlag, which is how host and away summary rows differ.
                                    DotaOutsPlayer title = new DotaOutsPlayer();
                                    title.setItemType(ListItemType.TITLE);
                                    title.setStatKill(String.valueOf(awayKillSum));
                                    title.setStatDeath(String.valueOf(awayDeathSum));
                                    title.setStatAssists(String.valueOf(awayAssistSum));
                                    title.setStatGold(String.valueOf(awayGoldSum));
                                    title.setWin(away.isWin());
                                    title.setCamp(away.getCamp());
                                    list.add(title);
                                    list.addAll(hostList);
                                }
                            }
                        }
                        return list;
                    }
                })
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    getOutsPlayerResult.setData(data);
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo error) throws Exception {
                        getOutsPlayerResult.setError(error.getErrorCode(),error.getErrorMsg());
                    }
                });
        onScopeStart(disposable);
    }

    /**
     * 获取队伍统计
     * @param battleId
     * @param hostId
     * @param awayId
     */
    public void getOutsStatistic(String battleId,String hostId,String awayId){
        // This loader expects one object rather than a list, through asResponse, and identifies
        // the game by battleId and both team ids, without matchId.
        Disposable disposable = getRxHttp(RxHttp.get(MatchHttpConstant.getUrl("/dqiu-esport-score/data/api/v1/moba/match/team/statistics")))
                .add("battleId", battleId)
                .add("hostId", hostId)
                .add("awayId", awayId)
                .asResponse(DotaOutsStatisticRes.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // The statistics object is published without any change, so any team-by-team
                    // arrangement depends on the shape the server returns.
                    getOutsStatisticResult.setData(data);
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo error) throws Exception {
                        getOutsStatisticResult.setError(error.getErrorCode(),error.getErrorMsg());
                    }
                });
        onScopeStart(disposable);
    }

    /**
     * 获取经济曲线信息
     *
     * @param battleId 场次ID
     */
    public void getEconomicXp(String battleId) {
        // Only battleId is needed for the economic and experience curve, and the list is published
        // without any change.
        Disposable disposable = getRxHttp(RxHttp.get(MatchHttpConstant.getUrl("/dqiu-esport-score/data/api/v1/moba/match/economic/xp")))
                .add("battleId", battleId)
                .asResponseList(EconomicXp.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    getEconomicXpResult.setData(data);
                },new OnError() {
                    @Override
                    public void onError(ErrorInfo error) throws Exception {
                        // Like every other loader, a failure leaves the earlier data as it was and
                        // passes only the error code and message to the observer.
                        getEconomicXpResult.setError(error.getErrorCode(),error.getErrorMsg());
                    }
                });
        onScopeStart(disposable);
    }

}
