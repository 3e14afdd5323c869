/*
 * Builds the adapter rows for e-sports match lists, and all three list calls post to
 * getMatchListResult. The by-day and by-league calls flatten MatchRes into going, coming and
 * finished groups through toItems, while the followed list arrives flat. fill sets each match's
 * row type and display strings. The filter call marks leagues as selected from the choice stored
 * in MatchFilterManager.
 */
package com.yb.ballworld.match.vm;

import android.app.Application;
import android.text.TextUtils;

import com.yb.ballworld.baselib.data.MatchItem;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.manager.MatchListManager;
import com.yb.ballworld.match.manager.MatchFilterManager;
import com.yb.ballworld.match.model.MatchFilter;
import com.yb.ballworld.match.model.MatchRes;
import com.yb.ballworld.match.model.MatchStatus;
import com.yb.ballworld.match.model.MatchStatusCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * E-sports match lists (by day, by league, followed) and the league filter of a day.
 */
public class MatchListVM extends BaseESportsVM {
    private static final String LIST = "/dqiu-esport-score/data/api/v1/match/list";
    public LiveDataWrap<List<MatchItem>> getMatchListResult = new LiveDataWrap<>();
    public LiveDataWrap<List<MatchFilter>> getMatchFilterListResult = new LiveDataWrap<>();

    public MatchListVM(Application application) {
        super(application);
    }

    /**
     * One game's matches of a day; matchListType 0 all (under state headers), 1 schedule, 2 live,
     * 3 results. leagueId -1 takes the leagues chosen in the filter of that day. The tag goes to
     * the observers.
     */
    public void getMatchList(String date, int matchType, int matchListType, boolean tag, int leagueId) {
        // With leagueId -1, the filter's choice for this game and date is read when the call is
        // made, not when the response arrives.
        String[] ids = leagueId == -1 ? MatchFilterManager.getInstance().getLeagueIdArr(matchType, date) : new String[]{String.valueOf(leagueId)};
        // Only the all list (type 0) gets state headers from toItems. A missing filter choice
        // (null ids) sends an empty tournamentIds.
        request(get(LIST).add("game", matchType).add("date", date).add("type", matchListType)
                .add("tournamentIds", ids == null ? "" : TextUtils.join(",", ids))
                .asResponse(MatchRes.class)
                .map(res -> toItems(res, matchListType == 0)), getMatchListResult, tag);
    }

    /**
     * All matches of one league.
     */
    public void getMatchList(int matchType, String leagueId) {
        // Sends type 0 with no date parameter, and toItems is called without headers.
        request(get(LIST).add("game", matchType).add("type", 0).add("tournamentIds", leagueId)
                .asResponse(MatchRes.class)
                .map(res -> toItems(res, false)), getMatchListResult);
    }

    /**
     * The followed matches of a game; they are kept in MatchListManager too.
     */
    public void getCollectionList(int matchType, boolean tag) {
        request(get("/dqiu-esport-score/data/api/v1/follow/list").add("game", matchType)
                .asResponseList(MatchItem.class)
                .map(list -> {
                    // Finished matches get row type 1 and all others 0, which matches the split
                    // toItems makes by group.
                    for (MatchItem m : list) fill(m, m.getStatus() == MatchStatus.FINISH.code ? 1 : 0);
                    // The list is stored before the result is posted, so the manager holds it by
                    // the time observers run.
                    MatchListManager.getInstance().setCollectionList(matchType, list);
                    return list;
                }), getMatchListResult, tag);
    }

    /**
     * The leagues of a day with their match counts; those chosen before (all when none was) are
     * selected.
     */
    public void getMatchFilterList(int matchType, String date) {
        String[] ids = MatchFilterManager.getInstance().getLeagueIdArr(matchType, date);
        request(get("/dqiu-esport-score/data/api/v1/match/tournament/filter").add("game", matchType).add("date", date)
                .asResponseList(MatchFilter.class)
                .map(list -> {
                    // ids is captured at call time. null means no earlier choice and selects every
                    // league; otherwise only listed ids are selected. For example, ids {3, 8}
                    // selects leagues 3 and 8 and clears the rest.
                    for (MatchFilter f : list) f.setSelected(ids == null || Arrays.asList(ids).contains(f.getLeagueId()));
                    return list;
                }), getMatchFilterListResult);
    }

    /**
     * The order is fixed: going, then not started, then finished. Finished rows take type 1 and
     * the others 0.
     */
    private static List<MatchItem> toItems(MatchRes res, boolean headers) {
        List<MatchItem> items = new ArrayList<>();
        add(items, res.getGoing(), headers ? "进行中" : null, 0);
        add(items, res.getUncoming(), headers ? "未开始" : null, 0);
        add(items, res.getFinish(), headers ? "已结束" : null, 1);
        return items;
    }

    private static void add(List<MatchItem> items, List<MatchItem> list, String state, int type) {
        // A null or empty group adds nothing, not even its header, so a day with no live matches
        // shows no going header.
        if (list == null || list.isEmpty()) return;
        if (state != null) {
            MatchItem h = new MatchItem();
            // Header rows use itemType 2 and carry only the state label.
            h.setItemType(2);
            h.setItemState(state);
            items.add(h);
        }
        for (MatchItem m : list) {
            fill(m, type);
            items.add(m);
        }
    }

    /**
     * Row type, start time, the game in play ("第二局") and non-null achievement lists.
     */
    private static void fill(MatchItem m, int type) {
        m.setItemType(type);
        m.setMatchTimeStr(TimeUtil.timestampToStr(m.getMatchTime(), "HH:mm"));
        String code = MatchStatusCode.typeOfValue(m.getStatusCode()).desc;
        // An empty description from MatchStatusCode falls back to the MATCHING description.
        m.setMatchStatusStr(TextUtils.isEmpty(code) ? MatchStatus.MATCHING.desc : code);
        // Replacing null achievement lists with empty ones means readers of these lists never get
        // null.
        if (m.getHostAchieveList() == null) m.setHostAchieveList(new ArrayList<>());
        if (m.getAwayAchieveList() == null) m.setAwayAchieveList(new ArrayList<>());
    }
}
