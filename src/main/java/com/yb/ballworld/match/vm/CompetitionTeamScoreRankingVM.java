/*
 * Serves two calls that share the rank endpoint: the type call lists the ranking lists to choose
 * from, and the page call fetches one page of the chosen list. Both send type 1 for world rankings
 * and 2 for TI points, so isWorld must agree between the two calls.
 */
package com.yb.ballworld.match.vm;

import android.app.Application;

import com.yb.ballworld.baselib.data.PageResponse;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.match.model.CompetitionTeamWorldRanking;
import com.yb.ballworld.match.model.CompetitionTeamWorldRankingType;

import java.util.List;

import rxhttp.wrapper.parse.ResponseParser;

/**
 * Team score rankings: the world ranking lists and, for Dota 2, the TI points lists.
 */
public class CompetitionTeamScoreRankingVM extends BaseESportsVM {
    private static final String RANK = "/dqiu-esport-score/data/api/v1/team/score/rank";
    public LiveDataWrap<List<CompetitionTeamWorldRankingType>> competitionTeamWorldRankingType = new LiveDataWrap<>();
    public LiveDataWrap<PageResponse<CompetitionTeamWorldRanking>> competitionTeamWorldRanking = new LiveDataWrap<>();

    public CompetitionTeamScoreRankingVM(Application application) {
        super(application);
    }

    /**
     * The lists to choose from: world rankings (isWorld) or TI points.
     */
    public void getCompetitionTeamWorldRankingType(int sportId, boolean isWorld) {
        request(get(RANK + "/type").add("sportId", sportId).add("type", isWorld ? 1 : 2)
                .asResponseList(CompetitionTeamWorldRankingType.class), competitionTeamWorldRankingType);
    }

    /**
     * One page of the world list worldId (isWorld) or of the TI list tiId, 20 teams a page.
     */
    public void getCompetitionTeamWorldRanking(int sportId, int worldId, int pageNum, int tiId, boolean isWorld) {
        // Only one of worldId and tiId is sent as rankId, chosen by isWorld, and the other is
        // ignored. The anonymous ResponseParser subclass keeps the PageResponse generic type for
        // parsing. pageSize is fixed at 20, so page 3 covers teams 41 to 60.
        request(get(RANK).add("sportId", sportId).add("type", isWorld ? 1 : 2).add("rankId", isWorld ? worldId : tiId)
                .add("pageNum", pageNum).add("pageSize", 20)
                .asParser(new ResponseParser<PageResponse<CompetitionTeamWorldRanking>>() {
                }), competitionTeamWorldRanking);
    }
}
