/*
 * Sends three tournament rank requests under one RANK path: player, hero and map. Each result is
 * delivered to its own LiveDataWrap as a plain list, and errors go through setError on the same
 * wrapper.
 */
package com.yb.ballworld.match.vm;

import android.app.Application;

import com.yb.ballworld.baselib.data.HeroRankingBean;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.match.model.CompetitionPlayerRankingBean;
import com.yb.ballworld.match.model.MapRankingBean;

import java.util.List;

/**
 * Player, hero and map rankings of a tournament.
 */
public class RankingVM extends BaseESportsVM {
    /**
     * Ends with a slash, and each call appends player, hero or map.
     */
    private static final String RANK = "/dqiu-esport-score/data/api/v1/tournament/rank/";
    public LiveDataWrap<List<CompetitionPlayerRankingBean>> getPlayerRankingResult = new LiveDataWrap<>();
    public LiveDataWrap<List<HeroRankingBean>> getHeroRankingListResult = new LiveDataWrap<>();
    public LiveDataWrap<List<MapRankingBean>> getMpaRankingDataListResult = new LiveDataWrap<>();

    public RankingVM(Application application) {
        super(application);
    }

    public void getCompetitionRankingList(long tournamentId, int sportId) {
        request(get(RANK + "player").add("tournamentId", tournamentId).add("sportId", sportId)
                .asResponseList(CompetitionPlayerRankingBean.class), getPlayerRankingResult);
    }

    /**
     * Same parameters as the player call, and it differs only in the sub-path and the
     * HeroRankingBean result type.
     */
    public void getHeroRankingList(long tournamentId, int sportId) {
        request(get(RANK + "hero").add("tournamentId", tournamentId).add("sportId", sportId)
                .asResponseList(HeroRankingBean.class), getHeroRankingListResult);
    }

    /**
     * CS:GO maps.
     */
    public void getMapRankingList(long tournamentId) {
        // Only tournamentId is sent, with no sportId, because this list is for CS:GO alone.
        request(get(RANK + "map").add("tournamentId", tournamentId)
                .asResponseList(MapRankingBean.class), getMpaRankingDataListResult);
    }
}
