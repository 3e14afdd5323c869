/*
 * Fetches the team ranking of one tournament and game as a list of CompetitionTeamRankingBean and
 * delivers it to getCompetitionRankingResult.
 */
package com.yb.ballworld.match.vm;

import android.app.Application;

import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.match.model.CompetitionTeamRankingBean;

import java.util.List;

/**
 * Team ranking of a tournament.
 */
public class CompetitionTeamRankingVM extends BaseESportsVM {
    public LiveDataWrap<List<CompetitionTeamRankingBean>> getCompetitionRankingResult = new LiveDataWrap<>();

    public CompetitionTeamRankingVM(Application application) {
        super(application);
    }

    public void getCompetitionRankingList(long tournamentId, int sportId) {
        // asResponseList unwraps the response into a list. An error reaches the same LiveDataWrap
        // through setError, with a null tag.
        request(get("/dqiu-esport-score/data/api/v1/tournament/rank/team").add("tournamentId", tournamentId).add("sportId", sportId)
                .asResponseList(CompetitionTeamRankingBean.class), getCompetitionRankingResult);
    }
}
