/*
 * Issues the team page requests, each to its own LiveDataWrap, all under TEAM except the player
 * detail call. Honour, transfer and match lists come back as PageResponse pages, and the rest as a
 * bean or a plain list. Only getPlayerDetailInfo reshapes its result: it inserts title rows into
 * the match record and stamps each battle with its game and match before the data reaches the main
 * thread.
 */
package com.yb.ballworld.match.vm;

import android.app.Application;
import android.text.TextUtils;

import com.yb.ballworld.baselib.data.CompetetionDataBean;
import com.yb.ballworld.baselib.data.PageResponse;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.match.model.CompetetionRecentMatchBean;
import com.yb.ballworld.match.model.CompetetionTeamHonorStatisticsBean;
import com.yb.ballworld.match.model.CompetetionTeamInfoBean;
import com.yb.ballworld.match.model.CompetitionTeamMemberBean;
import com.yb.ballworld.match.model.PlayerDetailInfoData;
import com.yb.ballworld.match.model.PlayerDetailMatchBattleInfo;
import com.yb.ballworld.match.model.PlayerDetailMatchRecord;
import com.yb.ballworld.match.model.TeamtournamentBean;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.parse.ResponseParser;

/**
 * E-sports team pages (honours, transfers, matches, members, data) and the player page.
 */
public class CompetitionTeamVM extends BaseESportsVM {
    /**
     * Ends with a slash, so every use appends a sub-path with no leading slash.
     */
    private static final String TEAM = "/dqiu-esport-score/data/api/v1/team/";
    public LiveDataWrap<PageResponse<CompetetionTeamInfoBean>> competetionteamInfoHonorDataResult = new LiveDataWrap<>();
    public LiveDataWrap<PageResponse<CompetetionTeamInfoBean>> competetionteamMeberTransferRecordResult = new LiveDataWrap<>();
    public LiveDataWrap<CompetetionTeamHonorStatisticsBean> competetionteamMeberHonorstaticsResult = new LiveDataWrap<>();
    public LiveDataWrap<PageResponse<CompetetionRecentMatchBean>> competetionTeamRecentMatchDataResult = new LiveDataWrap<>();
    public LiveDataWrap<CompetetionDataBean> competetionTeamDataResult = new LiveDataWrap<>();
    public LiveDataWrap<List<TeamtournamentBean>> getTeamTournamentDataResult = new LiveDataWrap<>();
    public LiveDataWrap<List<CompetitionTeamMemberBean>> getCompetitionMemberResult = new LiveDataWrap<>();
    public LiveDataWrap<PlayerDetailInfoData> getPlayerInfoListResult = new LiveDataWrap<>();

    public CompetitionTeamVM(Application application) {
        super(application);
    }

    /**
     * pageNum and pageSize go to the server unchanged. The anonymous ResponseParser subclass keeps
     * the PageResponse generic type for parsing.
     */
    public void getCompetetionteamInfoHonor(int sportId, int teamId, int pageNum, int pageSize) {
        request(get(TEAM + "honor/list").add("sportId", sportId).add("teamId", teamId)
                .add("pageNum", pageNum).add("pageSize", pageSize)
                .asParser(new ResponseParser<PageResponse<CompetetionTeamInfoBean>>() {
                }), competetionteamInfoHonorDataResult);
    }

    public void getCompetetionteamHonorstatistics(int sportId, int teamId) {
        request(get(TEAM + "honor/statistics").add("sportId", sportId).add("teamId", teamId)
                .asResponse(CompetetionTeamHonorStatisticsBean.class), competetionteamMeberHonorstaticsResult);
    }

    /**
     * transType 0 transfers in, 1 transfers out.
     */
    public void getCompetetionteamMemberTransferRecord(int sportId, int teamId, int transType, int pageNum, int pageSize) {
        // The direction is sent as the type parameter. Pages of transfers in and out share one
        // LiveDataWrap, so the result itself does not say which list it answers.
        request(get(TEAM + "transfer/list").add("sportId", sportId).add("teamId", teamId).add("type", transType)
                .add("pageNum", pageNum).add("pageSize", pageSize)
                .asParser(new ResponseParser<PageResponse<CompetetionTeamInfoBean>>() {
                }), competetionteamMeberTransferRecordResult);
    }

    /**
     * Recent results (isRecent) or the coming matches of a team, 10 days a page.
     */
    public void getCompetetionRecentMatch(int sportId, int teamId, int pageNum, boolean isRecent) {
        // type 1 asks for recent results and 2 for coming matches. Pages of both kinds land in
        // competetionTeamRecentMatchDataResult.
        request(get(TEAM + "match/list").add("sportId", sportId).add("teamId", teamId).add("type", isRecent ? 1 : 2)
                .add("pageNum", pageNum).add("pageSize", 10)
                .asParser(new ResponseParser<PageResponse<CompetetionRecentMatchBean>>() {
                }), competetionTeamRecentMatchDataResult);
    }

    /**
     * Team data in one tournament (tournamentId, else -1) or over a period (type, else -1).
     */
    public void getCompetetionTeamData(int sportId, int teamId, int tournamentId, int type) {
        // Both filters are always sent, so the caller passes -1 for the one not in use.
        request(get(TEAM + "data").add("sportId", sportId).add("teamId", teamId)
                .add("tournamentId", tournamentId).add("type", type)
                .asResponse(CompetetionDataBean.class), competetionTeamDataResult);
    }

    public void getCompetetionTeamtournamentData(int sportId, String teamId) {
        request(get(TEAM + "tournament/list").add("sportId", sportId).add("teamId", teamId)
                .asResponseList(TeamtournamentBean.class), getTeamTournamentDataResult);
    }

    public void getCompetitionMemberList(long teamId, int sportId) {
        request(get(TEAM + "member/list").add("teamId", teamId).add("sportId", sportId)
                .asResponseList(CompetitionTeamMemberBean.class), getCompetitionMemberResult);
    }

    /**
     * A player's data in one tournament or over a period (type); the match record gets a title
     * row (date, tournament) above each run of matches of one day and tournament.
     */
    public void getPlayerDetailInfo(int sportId, String playerId, String teamId, String tournamentId, int type) {
        // The reshaping runs in map, before BaseESportsVM switches to the main thread, so the
        // observer receives the finished list.
        request(get("/dqiu-esport-score/data/api/v1/player/detail").add("sportId", sportId).add("playerId", playerId)
                .add("teamId", teamId).add("tournamentId", tournamentId).add("type", type)
                .asResponse(PlayerDetailInfoData.class)
                .map(d -> {
                    // rows replaces matchRecord, so a null matchRecord becomes an empty list
                    // rather than null.
                    List<PlayerDetailMatchRecord> rows = new ArrayList<>();
                    // key holds the day plus tournament of the last title row. Starting at null
                    // forces a title before the first record.
                    String key = null;
                    if (d.matchRecord != null) for (PlayerDetailMatchRecord r : d.matchRecord) {
                        // matchTime is parsed and reformatted to the day only, so matches at
                        // different hours of one day and tournament share a key. For example,
                        // records A and B on one day in league X and C on the next day in X give
                        // title, A, B, title, C.
                        String k = TimeUtil.timestampToStr(TimeUtil.strToTimestamp(r.matchTime), "yyyy-MM-dd") + r.tournamentName;
                        // Only a change from the previous record starts a title, so grouping
                        // depends on the server's order. A later return to an earlier day and
                        // tournament gets a second title row.
                        if (!k.equals(key)) {
                            key = k;
                            // The title row copies only matchTime and tournamentName. Its itemType
                            // stays at the class default, which sets it apart from the match rows
                            // marked 1 below.
                            PlayerDetailMatchRecord t = new PlayerDetailMatchRecord();
                            t.matchTime = r.matchTime;
                            t.tournamentName = r.tournamentName;
                            rows.add(t);
                        }
                        r.itemType = 1;
                        if (r.battleList != null) for (PlayerDetailMatchBattleInfo b : r.battleList) {
                            // Each battle takes the sportId of this request. A battle with an
                            // empty matchId gets its record's matchId.
                            b.matchType = sportId;
                            if (TextUtils.isEmpty(b.matchId)) b.matchId = r.matchId;
                        }
                        rows.add(r);
                    }
                    d.matchRecord = rows;
                    return d;
                }), getPlayerInfoListResult);
    }
}
