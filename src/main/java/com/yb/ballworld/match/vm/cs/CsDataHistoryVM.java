/*
 * Loads head-to-head CS:GO maps for a match and turns the host list into adapter rows with rows(),
 * which CsDataRecentVM also uses. rows puts a title row first, then each map with its date,
 * round-achievement icons and alternating background. It swaps sides so that the given team is
 * always on the left.
 */
package com.yb.ballworld.match.vm.cs;

import android.app.Application;
import android.graphics.Color;
import android.text.TextUtils;

import com.yb.ballworld.baselib.data.AchieveEnum;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.match.constant.ListItemType;
import com.yb.ballworld.match.model.dota.CsDataBattle;
import com.yb.ballworld.match.model.dota.CsDataBattleRes;
import com.yb.ballworld.match.util.MatchUtil;
import com.yb.ballworld.match.vm.BaseESportsVM;

import java.util.ArrayList;
import java.util.List;

/**
 * CS:GO head-to-head maps of a match's two teams.
 */
public class CsDataHistoryVM extends BaseESportsVM {
    public LiveDataWrap<CsDataBattleRes> getHistoryBattleResult = new LiveDataWrap<>();

    public CsDataHistoryVM(Application application) {
        super(application);
    }

    public void getHistoryBattle(MatchInfo info) {
        // A null info sends nothing, so the LiveDataWrap receives neither data nor an error.
        if (info == null) return;
        request(get("/dqiu-esport-score/data/api/v1/csgo/both/team/battle/total").add("matchId", info.getMatchId())
                .asResponse(CsDataBattleRes.class)
                .map(res -> {
                    // Only the host list is reshaped here. It is titled with both teams' names and
                    // logos, and the host team stays on the left.
                    res.setTotalHostBattleList(rows(res.getHostBattleList(), info.getHostId(),
                            info.getHostName(), info.getHostLogo(), info.getAwayName(), info.getAwayLogo()));
                    return res;
                }), getHistoryBattleResult);
    }

    /**
     * A title row (the names and logos given) and the maps; the team teamId is on the left, rows
     * alternate grey and white, and the round achievements get their icons.
     */
    static List<CsDataBattle> rows(List<CsDataBattle> list, String teamId, String name, String logo, String awayName, String awayLogo) {
        List<CsDataBattle> out = new ArrayList<>();
        // A null or empty list yields an empty list with no title row.
        if (list == null || list.isEmpty()) return out;
        CsDataBattle t = new CsDataBattle();
        t.setItemType(ListItemType.TITLE);
        t.setHostName(name);
        t.setHostLogo(logo);
        t.setAwayName(awayName);
        t.setAwayLogo(awayLogo);
        out.add(t);
        int cs = MatchEnum.CS.code;
        for (int i = 0; i < list.size(); i++) {
            CsDataBattle b = list.get(i);
            b.setMatchTimeStr(TimeUtil.timestampToStr(b.getMatchTime(), "yyyy.MM.dd"));
            // Each flag counts as achieved only when it equals 1. MatchUtil.getListImg picks the
            // icon from the CS game code, the achievement and that flag.
            b.setR1Id(MatchUtil.getListImg(cs, AchieveEnum.FIRST_ROUND_WIN.code, b.getR1() == 1));
            b.setR16Id(MatchUtil.getListImg(cs, AchieveEnum.SIXTEEN_ROUND_WIN.code, b.getR16() == 1));
            b.setFirstFiveId(MatchUtil.getListImg(cs, AchieveEnum.FIRST_FIVE_ROUND.code, b.getWin5() == 1));
            b.setFirstTenId(MatchUtil.getListImg(cs, AchieveEnum.FIRST_TEN_ROUND.code, b.getWin10() == 1));
            // i counts maps only, so the first map is always grey, whatever the title row.
            b.setBgColor(i % 2 == 0 ? 0xFFF8FAFD : Color.WHITE);
            // For example, teamId 7 and a map with host 9 and away 7 put the away name, logo and
            // score on the left and the host's on the right.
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
}
