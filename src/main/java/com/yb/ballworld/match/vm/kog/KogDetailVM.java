/*
 * Prepares two lists for a KoG match screen. getLeagueByType fetches the tournament standings of
 * one type and, in one pass, marks which rows start a group, which belong to the match's two teams
 * and which stripe colour each row gets. getData fetches the match history and flattens its three
 * blocks (head-to-head, host recent, away recent) into one list of TITLE and COMMON rows through
 * add. Both methods read info without a null check, so callers must pass a match.
 */
package com.yb.ballworld.match.vm.kog;

import android.app.Application;
import android.graphics.Color;
import android.text.TextUtils;

import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.match.constant.ListItemType;
import com.yb.ballworld.match.model.kog.KogData;
import com.yb.ballworld.match.model.kog.KogDataRes;
import com.yb.ballworld.match.model.kog.KogLeague;
import com.yb.ballworld.match.vm.BaseESportsVM;

import java.util.ArrayList;
import java.util.List;

/**
 * League standings of a match's tournament (every game, by type) and the KoG history data.
 */
public class KogDetailVM extends BaseESportsVM {
    public LiveDataWrap<List<KogLeague>> getLeagueResult = new LiveDataWrap<>();
    public LiveDataWrap<List<KogData>> getDataResult = new LiveDataWrap<>();

    public KogDetailVM(Application application) {
        super(application);
    }

    /**
     * Standings rows; the first row of each group carries its title, the rows of the match's two
     * teams are highlighted, the others alternate white and grey within their group.
     */
    public void getLeagueByType(MatchInfo info, String type) {
        request(get("/dqiu-esport-score/data/api/v1/tournament/league").add("tournamentId", info.getLeagueId()).add("type", type)
                .asResponseList(KogLeague.class)
                .map(list -> {
                    String title = null;
                    int n = 0;
                    for (KogLeague l : list) {
                        // The first row always shows its title: either its title differs from the
                        // null start value or, if it is null too, n is still 0; later rows show it
                        // only when the title changes.
                        l.setShowTitle(n == 0 && title == null || !TextUtils.equals(title, l.getTitle()));
                        // Resetting n makes each group begin with a white row; titles A, A, B give
                        // white, grey, white.
                        if (l.isShowTitle()) n = 0;
                        title = l.getTitle();
                        // Highlighting compares team ids only, and TextUtils.equals treats two
                        // nulls as equal.
                        l.setShowSelect(TextUtils.equals(l.getTeamId(), info.getHostId()) || TextUtils.equals(l.getTeamId(), info.getAwayId()));
                        l.setItemColor(n++ % 2 == 0 ? Color.WHITE : 0xFFF8FAFD);
                    }
                    return list;
                }), getLeagueResult);
    }

    /**
     * Head-to-head record, then the recent records of the host and of the away team, each under a
     * title row with its counts.
     */
    public void getData(MatchInfo info) {
        request(get("/dqiu-esport-score/data/api/v1/kog/match/history").add("matchId", info.getMatchId())
                .asResponse(KogDataRes.class)
                .map(res -> {
                    List<KogData> rows = new ArrayList<>();
                    // The head-to-head block is labelled with the host's name and logo; the away
                    // block gets an empty title, so only the first two blocks carry a heading
                    // text.
                    add(rows, res.getHostAwayHis(), "历史交锋", info.getHostName(), info.getHostLogo(), true);
                    add(rows, res.getHostHis(), "近期战绩", info.getHostName(), info.getHostLogo(), true);
                    add(rows, res.getAwayHis(), "", info.getAwayName(), info.getAwayLogo(), false);
                    return rows;
                }), getDataResult);
    }

    private static void add(List<KogData> rows, KogDataRes.History his, String title, String team, String logo, boolean host) {
        // A missing history block adds nothing; a present one adds its title row even when it has
        // no history rows.
        if (his == null) return;
        KogData t = new KogData();
        t.setItemType(ListItemType.TITLE);
        t.setTitle(title);
        t.setTitleTeamName(team);
        t.setTitleTeamLogo(logo);
        t.setHostFlag(host);
        t.setWinCount(his.getWinCount());
        t.setLoseCount(his.getLoseCount());
        t.setAvgCount(his.getAvgCount());
        t.setWinRate(his.getWinRate());
        rows.add(t);
        if (his.getHisData() == null) return;
        for (KogData d : his.getHisData()) {
            d.setItemType(ListItemType.COMMON);
            String time = d.getMatchTime();
            // Only a digits-only time is treated as a timestamp and reformatted; empty or already
            // formatted text stays as it is, so passing the same rows through twice does not break
            // them.
            if (!TextUtils.isEmpty(time) && TextUtils.isDigitsOnly(time)) d.setMatchTime(TimeUtil.timestampToStr(StringParser.toLong(time), "yyyy.MM.dd"));
            rows.add(d);
        }
    }
}
