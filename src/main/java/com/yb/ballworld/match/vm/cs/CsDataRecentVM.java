/*
 * Loads each team's recent CS:GO maps for a match and reshapes both lists with
 * CsDataHistoryVM.rows. Each list is titled with its own team only and keeps that team on the
 * left.
 */
package com.yb.ballworld.match.vm.cs;

import android.app.Application;

import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.match.model.dota.CsDataBattleRes;
import com.yb.ballworld.match.vm.BaseESportsVM;

/**
 * CS:GO recent maps of each team of a match.
 */
public class CsDataRecentVM extends BaseESportsVM {
    public LiveDataWrap<CsDataBattleRes> getRecentBattleResult = new LiveDataWrap<>();

    public CsDataRecentVM(Application application) {
        super(application);
    }

    public void getRecentBattle(MatchInfo info) {
        // A null info sends no request, so nothing is posted.
        if (info == null) return;
        request(get("/dqiu-esport-score/data/api/v1/csgo/team/battle/recent").add("matchId", info.getMatchId())
                .asResponse(CsDataBattleRes.class)
                .map(res -> {
                    // The away name and logo are null because each title shows one team. The host
                    // list keeps the host on the left, and the away list keeps the away team on
                    // the left.
                    res.setTotalHostBattleList(CsDataHistoryVM.rows(res.getHostBattleList(), info.getHostId(), info.getHostName(), info.getHostLogo(), null, null));
                    res.setTotalAwayBattleList(CsDataHistoryVM.rows(res.getAwayBattleList(), info.getAwayId(), info.getAwayName(), info.getAwayLogo(), null, null));
                    return res;
                }), getRecentBattleResult);
    }
}
