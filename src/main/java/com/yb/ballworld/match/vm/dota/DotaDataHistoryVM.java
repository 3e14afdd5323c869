/*
 * Loads two head-to-head history lists for an e-sports match, reshapes them into adapter rows, and
 * publishes them through the two LiveDataWrap fields. getHistoryBattle fetches battle totals, puts
 * a title row built from the MatchInfo in front, and adds formatted dates, durations, achievement
 * icon ids, stripe colours and left/right placement to each battle. getHistoryMatch picks a CS or
 * MOBA endpoint and flattens the league-grouped match records behind a summary title row. It also
 * marks league headers and winners, and flags whether the current match's league appears. The two
 * calls are independent, and each hands its subscription to onScopeStart, with results and errors
 * observed on the main thread.
 */
package com.yb.ballworld.match.vm.dota;

import android.app.Application;
import android.graphics.Color;
import android.text.TextUtils;

import capture.utils.SchedulersUtils;

import com.mty.codec.binary.StringUtils;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.data.AchieveEnum;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.match.constant.ListItemType;
import com.yb.ballworld.match.constant.MatchHttpConstant;
import com.yb.ballworld.match.model.dota.DotaDataBattle;
import com.yb.ballworld.match.model.dota.DotaDataBattleRes;
import com.yb.ballworld.match.model.dota.DotaDataMatch;
import com.yb.ballworld.match.model.dota.DotaDataMatchRes;
import com.yb.ballworld.match.model.dota.TournamentNmVoListDTO;
import com.yb.ballworld.match.util.MatchUtil;
import com.yb.ballworld.utils.NumUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

public class DotaDataHistoryVM extends BaseViewModel {

    /**
     * Receives the flattened rows from getHistoryMatch, or an error code and message; the list is
     * empty when the server reports no matches or no tournament groups.
     */
    public LiveDataWrap<List<DotaDataMatch>> getHistoryMatchResult = new LiveDataWrap<>();
    /**
     * Receives the battle response after getHistoryBattle has replaced its total host battle list
     * with the title-plus-battles rows.
     */
    public LiveDataWrap<DotaDataBattleRes> getHistoryBattleResult = new LiveDataWrap<>();

    public DotaDataHistoryVM(Application application) {
        super(application);
    }

    /**
     * Returns silently for a null matchInfo; otherwise requests battle totals by match id.
     * matchInfo is captured by the mapping function below and supplies the title row, game type
     * and host id.
     */
    public void getHistoryBattle(MatchInfo matchInfo) {
        if (matchInfo == null) {
            return;
        }
        String url = MatchHttpConstant.getUrl("/dqiu-esport-score/data/api/v1/moba/both/team/battle/total");

        onScopeStart(getRxHttp(RxHttp.get(url))
                .add("matchId", matchInfo.getMatchId())
                .asResponse(DotaDataBattleRes.class).map(new Function<DotaDataBattleRes, DotaDataBattleRes>() {
            @Override
            public DotaDataBattleRes apply(DotaDataBattleRes res) {
                // A null body becomes a fresh response object that is passed on without any total
                // list being built.
                if (res == null) {
                    return new DotaDataBattleRes();
                }
                List<DotaDataBattle> totalList = new ArrayList<>();
                List<DotaDataBattle> hostBattleList = res.getHostBattleList();
                // When host battles are missing or empty, no title row is added and totalList
                // stays empty.
                if (hostBattleList != null && !hostBattleList.isEmpty()) {
                    // The title row takes both teams from the current match, not from the battle
                    // records, so the header always shows the teams being viewed.
                    DotaDataBattle titleBattle = new DotaDataBattle();
                    titleBattle.setHostName(matchInfo.getHostName());
                    titleBattle.setHostLogo(matchInfo.getHostLogo());
                    titleBattle.setAwayName(matchInfo.getAwayName());
                    titleBattle.setAwayLogo(matchInfo.getAwayLogo());
                    titleBattle.setItemType(ListItemType.TITLE);
                    totalList.add(titleBattle);

                    for (int i = 0; i < hostBattleList.size(); i++) {
                        DotaDataBattle dataBattle = hostBattleList.get(i);
                        // Battles are changed in place and then appended after the title, so three
                        // battles give four rows: title, battle 0, battle 1, battle 2.
                        dataBattle.setMatchTimeStr(TimeUtil.timestampToStr(dataBattle.getMatchTime(), "yyyy.MM.dd"));
                        dataBattle.setDurationStr(NumUtil.formatTimePlayed(dataBattle.getTimePlayed()));

                        // Each icon id depends on the game type, the achievement code and whether
                        // the flag is exactly 1; any other value, 0 or otherwise, takes the
                        // not-achieved branch.
                        dataBattle.setFirstBloodId(
                                MatchUtil.getListImg(matchInfo.getMatchType(), AchieveEnum.FIRST_BLOOD.code, dataBattle.getIsFirstBlood() == 1));

                        dataBattle.setFiveKillId(
                                MatchUtil.getListImg(matchInfo.getMatchType(), AchieveEnum.FIVE_KILL.code, dataBattle.getIsFiveKills() == 1));

                        dataBattle.setTenKillId(
                                MatchUtil.getListImg(matchInfo.getMatchType(), AchieveEnum.TEN_KILL.code, dataBattle.getIsTenKills() == 1));

                        dataBattle.setFirstTowerId(
                                MatchUtil.getListImg(matchInfo.getMatchType(), AchieveEnum.FIRST_TOWER.code, dataBattle.getIsFirstTower() == 1));

                        dataBattle.setSmallDragonId(
                                MatchUtil.getListImg(matchInfo.getMatchType(), AchieveEnum.FIRST_SMALL_DRAGON.code, dataBattle.getIsFirstDragon() == 1));

                        dataBattle.setBigDragonId(
                                MatchUtil.getListImg(matchInfo.getMatchType(), AchieveEnum.FIRST_NASHOR.code, dataBattle.getIsFirstNashor() == 1));

                        // The title is not counted in i, so the first, third and later
                        // odd-numbered battles get the tinted background and the rest white.
                        if (i % 2 == 0) {
                            dataBattle.setBgColor(0xFFF8FAFD);
                        } else {
                            dataBattle.setBgColor(Color.WHITE);
                        }

                        //当前比赛的主队是左边
                        if (StringUtils.equals(dataBattle.getHostTeamId(), matchInfo.getHostId())) {
                            dataBattle.setLeftName(dataBattle.getHostName());
                            dataBattle.setLeftLogo(dataBattle.getHostLogo());
                            dataBattle.setLeftScore(dataBattle.getHostScore());
                            dataBattle.setRightName(dataBattle.getAwayName());
                            dataBattle.setRightLogo(dataBattle.getAwayLogo());
                            dataBattle.setRightScore(dataBattle.getAwayScore());
                        } else {
                            dataBattle.setRightName(dataBattle.getHostName());
                            dataBattle.setRightLogo(dataBattle.getHostLogo());
                            dataBattle.setRightScore(dataBattle.getHostScore());
                            dataBattle.setLeftName(dataBattle.getAwayName());
                            dataBattle.setLeftLogo(dataBattle.getAwayLogo());
                            dataBattle.setLeftScore(dataBattle.getAwayScore());
                        }
                    }
                    totalList.addAll(hostBattleList);
                }
                // Set even when empty, so observers get an empty list rather than an unset one.
                res.setTotalHostBattleList(totalList);
                return res;
            }
        }).subscribeOn(SchedulersUtils.getScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(res -> {
            Logan.w2("getHistoryBattle", res);
            getHistoryBattleResult.setData(res);
        }, (OnError) info -> {
            Logan.w2("getHistoryBattle", info);
            getHistoryBattleResult.setError(info.getErrorCode(), info.getErrorMsg());
        }));

    }

    /**
     * filter is sent unchanged as a query parameter. The endpoint is the csgo path only when the
     * game type is CS, and the moba path for every other type.
     */
    public void getHistoryMatch(MatchInfo matchInfo, int filter) {
        if (matchInfo == null) {
            return;
        }
        String url;
        if (matchInfo.getMatchType() == MatchEnum.CS.code) {
            url = MatchHttpConstant.getUrl("/dqiu-esport-score/data/api/v1/csgo/both/team/match/record");
        } else {
            url = MatchHttpConstant.getUrl("/dqiu-esport-score/data/api/v1/moba/both/team/match/record");
        }

        onScopeStart(getRxHttp(RxHttp.get(url))
                .add("filter", filter)
                .add("matchId", matchInfo.getMatchId())
                .asResponse(DotaDataMatchRes.class).map(new Function<DotaDataMatchRes, List<DotaDataMatch>>() {
            @Override
            public List<DotaDataMatch> apply(DotaDataMatchRes res) {
                if (res == null) {
                    return new ArrayList<>();
                }
                // An empty or "0" match count, or no tournament groups, gives an empty list with
                // no title row, so the screen shows nothing rather than a summary of zeros.
                if (TextUtils.isEmpty(res.getMatchCount()) || "0".equals(res.getMatchCount()) || res.getTournamentNmVoList() == null || res.getTournamentNmVoList().isEmpty()) {
                    return new ArrayList<>();
                }
                List<DotaDataMatch> resultList = new ArrayList<>();
                // The title row carries the host team's logo and name and the win, fail, draw and
                // match counts. hostFlag lets the league scan below find it.
                DotaDataMatch titleItem = new DotaDataMatch();
                titleItem.setItemType(ListItemType.TITLE);
                titleItem.setHostFlag(true);
                if (matchInfo != null) {
                    titleItem.setTitleTeamLogo(matchInfo.getHostLogo());
                    titleItem.setTitleTeamName(matchInfo.getHostName());
                }
                titleItem.setWinCount(res.getWinCount());
                titleItem.setFailCount(res.getFailCount());
                titleItem.setMatchCount(res.getMatchCount());
                titleItem.setDrawCount(res.getDrawCount());
                resultList.add(titleItem);
                if (res.getTournamentNmVoList() != null && !res.getTournamentNmVoList().isEmpty()) {
                    List<DotaDataMatch> matchList = new ArrayList<>();
                    for (TournamentNmVoListDTO leagueItem : res.getTournamentNmVoList()) {
                        // Leagues without matches are skipped; rows keep the server's league order
                        // and match order.
                        List<DotaDataMatch> totalMatchList = leagueItem.getMatchList();
                        if (totalMatchList == null || totalMatchList.isEmpty()) {
                            continue;
                        }
                        for (int i = 0; i < totalMatchList.size(); i++) {
                            DotaDataMatch matchItem = totalMatchList.get(i);
                            matchItem.setLeagueId(leagueItem.getId());
                            matchItem.setLeagueName(leagueItem.getName());
                            matchItem.setLeagueLogo(leagueItem.getLogoUrl());
                            matchItem.setMatchTimeStr(TimeUtil.timestampToStr(matchItem.getMatchTime(), "yyyy.MM.dd"));
                            // Striping restarts in each league because i is the index within that
                            // league, and the first row of a league is white, the opposite of the
                            // battle list.
                            if (i % 2 == 0) {
                                matchItem.setBgColor(Color.WHITE);
                            } else {
                                matchItem.setBgColor(0xFFF8FAFD);
                            }
                            matchList.add(matchItem);
                        }
                    }
                    // A league header is shown on the first row, whenever the league id differs
                    // from the previous row, and whenever the id is empty. For example, ids A, A,
                    // B, A give true, false, true, true.
                    for (int j = 0; j < matchList.size(); j++) {
                        DotaDataMatch item = matchList.get(j);
                        if (j == 0) {
                            item.setShowLeague(true);
                        } else {
                            String previousLeagueId = matchList.get(j - 1).getLeagueId();
                            String currentLeagueId = matchList.get(j).getLeagueId();
                            item.setShowLeague(TextUtils.isEmpty(currentLeagueId) || !currentLeagueId.equals(previousLeagueId));
                        }
                        // Scores are parsed from strings. The flag is 1 when the home score is
                        // higher and -1 when it is lower; a tie leaves the flag as it was.
                        int homeTeamScore = StringParser.toInt(item.getHomeTeamScore());
                        int awayTeamScore = StringParser.toInt(item.getAwayTeamScore());
                        if (homeTeamScore > awayTeamScore) {
                            item.setHostWinFlag(1);
                        } else if (homeTeamScore < awayTeamScore) {
                            item.setHostWinFlag(-1);
                        }
                    }
                    resultList.addAll(matchList);
                }
                // The title row is first in resultList, so it is always captured before the loop
                // can stop. The loop stops at the first row whose league id equals the current
                // match's league, and filterLeague records whether such a row exists.
                boolean filterLeague = false;
                DotaDataMatch showLeagueItem = null;
                for (DotaDataMatch matchItem : resultList) {
                    if (matchInfo != null && matchItem.isHostFlag() && matchItem.getItemType() == ListItemType.TITLE) {
                        showLeagueItem = matchItem;
                    }
                    String matchLeagueId = matchItem.getLeagueId();
                    if (!TextUtils.isEmpty(matchLeagueId) && matchInfo != null && matchLeagueId.equals(matchInfo.getLeagueId())) {
                        filterLeague = true;
                        break;
                    }
                }
                // The flag is stored on the title row only, so the filter option is offered only
                // when the history contains the current league.
                if (showLeagueItem != null) {
                    showLeagueItem.setShowFilterLeague(filterLeague);
                }
                return resultList;
            }
        }).subscribeOn(SchedulersUtils.getScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
            // The delivered list may be empty, as described at the early returns above.
            getHistoryMatchResult.setData(list);
        }, (OnError) info -> {
            // Errors carry the code and message from OnError, and observers get no data in that
            // case.
            getHistoryMatchResult.setError(info.getErrorCode(), info.getErrorMsg());
        }));

    }

}
