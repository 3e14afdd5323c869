/*
 * Builds the two recent-history lists of a match for the UI. getRecentBattle fetches each team's
 * recent games and getRecentMatch each team's recent matches, and both reshape the server answer
 * inside map before it reaches its LiveDataWrap. battles and matches do the reshaping: each emits
 * a TITLE row followed by the server's own row objects, which are mutated in place with display
 * strings, colours and flags. Host rows always come before away rows, and a team with no data adds
 * no title row at all.
 */
package com.yb.ballworld.match.vm.dota;

import android.app.Application;
import android.graphics.Color;
import android.text.TextUtils;

import com.yb.ballworld.baselib.data.AchieveEnum;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.match.constant.ListItemType;
import com.yb.ballworld.match.model.dota.DotaDataBattle;
import com.yb.ballworld.match.model.dota.DotaDataBattleRes;
import com.yb.ballworld.match.model.dota.DotaDataMatch;
import com.yb.ballworld.match.model.dota.DotaDataMatchRes;
import com.yb.ballworld.match.model.dota.DotaRecentMatchRes;
import com.yb.ballworld.match.model.dota.TournamentNmVoListDTO;
import com.yb.ballworld.match.util.MatchUtil;
import com.yb.ballworld.match.vm.BaseESportsVM;
import com.yb.ballworld.utils.NumUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Recent games and matches of each team of a MOBA match (Dota 2, LoL, KoG).
 */
public class DotaDataRecentVM extends BaseESportsVM {
    /**
     * Receives the DotaDataBattleRes after its host and away total lists are built; the two wraps
     * are independent, so either request may run alone.
     */
    public LiveDataWrap<DotaDataBattleRes> getRecentBattleResult = new LiveDataWrap<>();
    public LiveDataWrap<List<DotaDataMatch>> getRecentMatchResult = new LiveDataWrap<>();

    public DotaDataRecentVM(Application application) {
        super(application);
    }

    /**
     * Each team's recent games under a title row, its side on the left.
     */
    public void getRecentBattle(MatchInfo info) {
        // A null match sends no request, so the wrap keeps whatever it last held.
        if (info == null) return;
        request(get("/dqiu-esport-score/data/api/v1/moba/team/battle/recent").add("matchId", info.getMatchId())
                .asResponse(DotaDataBattleRes.class)
                .map(res -> {
                    // The host list is matched against the match's host id and the away list
                    // against its away id, so in each list the team being described sits on the
                    // left.
                    res.setTotalHostBattleList(battles(res.getHostBattleList(), info, true));
                    res.setTotalAwayBattleList(battles(res.getAwayBattleList(), info, false));
                    return res;
                }), getRecentBattleResult);
    }

    /**
     * Each team's recent matches under a title row with its record; a league header where the
     * league changes. filter is passed to the server (1: only the match's league).
     */
    public void getRecentMatch(MatchInfo info, int filter) {
        if (info == null) return;
        // Counter-Strike matches use the csgo path segment; every other match type goes to moba.
        String game = info.getMatchType() == MatchEnum.CS.code ? "csgo" : "moba";
        request(get("/dqiu-esport-score/data/api/v1/" + game + "/team/match/recent").add("matchId", info.getMatchId()).add("filter", filter)
                .asResponse(DotaRecentMatchRes.class)
                .map(res -> {
                    List<DotaDataMatch> rows = new ArrayList<>();
                    // Host rows, then away rows, are appended to one shared list; a team with no
                    // tournaments adds nothing, so the list may start with the away title or be
                    // empty.
                    matches(rows, res.getHostMatchTotal(), info.getHostName(), info.getHostLogo(), true);
                    matches(rows, res.getAwayMatchTotal(), info.getAwayName(), info.getAwayLogo(), false);
                    return rows;
                }), getRecentMatchResult);
    }

    private static List<DotaDataBattle> battles(List<DotaDataBattle> list, MatchInfo info, boolean host) {
        List<DotaDataBattle> out = new ArrayList<>();
        // Null or empty input gives an empty list with no title row.
        if (list == null || list.isEmpty()) return out;
        DotaDataBattle t = new DotaDataBattle();
        t.setItemType(ListItemType.TITLE);
        t.setHostName(host ? info.getHostName() : info.getAwayName());
        t.setHostLogo(host ? info.getHostLogo() : info.getAwayLogo());
        out.add(t);
        String teamId = host ? info.getHostId() : info.getAwayId();
        int type = info.getMatchType();
        for (int i = 0; i < list.size(); i++) {
            DotaDataBattle b = list.get(i);
            // Each battle gets a date, a played-time string and six achievement icons, each chosen
            // by match type, achievement and whether its flag equals 1; any other flag value
            // counts as not achieved.
            b.setMatchTimeStr(TimeUtil.timestampToStr(b.getMatchTime(), "yyyy.MM.dd"));
            b.setDurationStr(NumUtil.formatTimePlayed(b.getTimePlayed()));
            b.setFirstBloodId(MatchUtil.getListImg(type, AchieveEnum.FIRST_BLOOD.code, b.getIsFirstBlood() == 1));
            b.setFiveKillId(MatchUtil.getListImg(type, AchieveEnum.FIVE_KILL.code, b.getIsFiveKills() == 1));
            b.setTenKillId(MatchUtil.getListImg(type, AchieveEnum.TEN_KILL.code, b.getIsTenKills() == 1));
            b.setFirstTowerId(MatchUtil.getListImg(type, AchieveEnum.FIRST_TOWER.code, b.getIsFirstTower() == 1));
            b.setSmallDragonId(MatchUtil.getListImg(type, AchieveEnum.FIRST_SMALL_DRAGON.code, b.getIsFirstDragon() == 1));
            b.setBigDragonId(MatchUtil.getListImg(type, AchieveEnum.FIRST_NASHOR.code, b.getIsFirstNashor() == 1));
            // Stripes start grey on the first game, while matches starts its stripes white.
            b.setBgColor(i % 2 == 0 ? 0xFFF8FAFD : Color.WHITE);
            // When the battle's host id equals this team's id the host fields go left, otherwise
            // they are swapped; e.g. teamId "7", battle host "3", away "7" puts the away name,
            // logo and score on the left.
            boolean hostLeft = TextUtils.equals(b.getHostTeamId(), teamId);
            b.setLeftName(hostLeft ? b.getHostName() : b.getAwayName());
            b.setLeftLogo(hostLeft ? b.getHostLogo() : b.getAwayLogo());
            b.setLeftScore(hostLeft ? b.getHostScore() : b.getAwayScore());
            b.setRightName(hostLeft ? b.getAwayName() : b.getHostName());
            b.setRightLogo(hostLeft ? b.getAwayLogo() : b.getHostLogo());
            b.setRightScore(hostLeft ? b.getAwayScore() : b.getHostScore());
            out.add(b);
        }
        return out;
    }

    private static void matches(List<DotaDataMatch> rows, DotaDataMatchRes res, String name, String logo, boolean host) {
        if (res == null || res.getTournamentNmVoList() == null || res.getTournamentNmVoList().isEmpty()) return;
        DotaDataMatch t = new DotaDataMatch();
        t.setItemType(ListItemType.TITLE);
        t.setHostFlag(host);
        t.setTitleTeamName(name);
        t.setTitleTeamLogo(logo);
        t.setWinCount(res.getWinCount());
        t.setFailCount(res.getFailCount());
        t.setDrawCount(res.getDrawCount());
        t.setMatchCount(res.getMatchCount());
        rows.add(t);
        // League id of the previous row, local to one team, so each team's first league always
        // gets a header.
        String league = null;
        for (TournamentNmVoListDTO l : res.getTournamentNmVoList()) {
            // A league with no match list is skipped and leaves league unchanged.
            if (l.getMatchList() == null) continue;
            for (int i = 0; i < l.getMatchList().size(); i++) {
                DotaDataMatch m = l.getMatchList().get(i);
                m.setLeagueId(l.getId());
                m.setLeagueName(l.getName());
                m.setLeagueLogo(l.getLogoUrl());
                m.setMatchTimeStr(TimeUtil.timestampToStr(m.getMatchTime(), "yyyy.MM.dd"));
                // Stripes restart at white at the start of each league's match list.
                m.setBgColor(i % 2 == 0 ? Color.WHITE : 0xFFF8FAFD);
                // A header shows when the league id changes from the previous row or is empty; an
                // empty id therefore shows the header on every match of that league.
                m.setShowLeague(TextUtils.isEmpty(l.getId()) || !l.getId().equals(league));
                league = l.getId();
                // Sign of home minus away score: "2" and "1" give 1, equal scores give 0, a lower
                // home score gives -1.
                int d = StringParser.toInt(m.getHomeTeamScore()) - StringParser.toInt(m.getAwayTeamScore());
                m.setHostWinFlag(Integer.signum(d));
                rows.add(m);
            }
        }
    }
}
