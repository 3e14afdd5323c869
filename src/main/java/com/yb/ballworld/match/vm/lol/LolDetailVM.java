/*
 * Fetches the players of both teams of a LoL match and hands the list on ordered by position.
 */
package com.yb.ballworld.match.vm.lol;

import android.app.Application;

import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.match.model.lol.LolPlayerRes;
import com.yb.ballworld.match.vm.BaseESportsVM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * LoL match detail: the home and away players of each position.
 */
public class LolDetailVM extends BaseESportsVM {
    public LiveDataWrap<List<LolPlayerRes>> getPlayerInfoResult = new LiveDataWrap<>();

    public LolDetailVM(Application application) {
        super(application);
    }

    /**
     * One entry per position, ordered by position.
     */
    public void getPlayerInfo(String matchId, String hostId, String awayId) {
        request(get("/dqiu-esport-score/data/api/v1/lol/match/team/players")
                .add("matchId", matchId).add("hostId", hostId).add("awayId", awayId)
                .asResponseList(LolPlayerRes.class)
                .map(list -> {
                    // Sorts a copy instead of the server list; Collections.sort is stable, so
                    // entries with the same position keep the server's order, and Integer.compare
                    // cannot overflow as a subtraction could.
                    List<LolPlayerRes> sorted = new ArrayList<>(list);
                    Collections.sort(sorted, (a, b) -> Integer.compare(a.getPosition(), b.getPosition()));
                    return sorted;
                }), getPlayerInfoResult);
    }
}
