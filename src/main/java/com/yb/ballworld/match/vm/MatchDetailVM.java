/*
 * Fetches the odds list and one company's odds log for a match. getMatchOdds compares the new odds
 * with the rows already shown to set up and down flags, then groups them by battle.
 * getMatchOddsLog colours each entry against the older entry after it. Both transforms run before
 * the result reaches the main thread.
 */
package com.yb.ballworld.match.vm;

import android.app.Application;
import android.text.TextUtils;

import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.match.model.MatchOddsItem;
import com.yb.ballworld.match.model.MatchOddsLogData;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * E-sports match detail: the odds of the companies per battle and one company's odds history.
 */
public class MatchDetailVM extends BaseESportsVM {
    public LiveDataWrap<List<List<MatchOddsItem>>> matchOddsDataResult = new LiveDataWrap<>();
    public LiveDataWrap<List<MatchOddsLogData>> matchOddsLogDataResult = new LiveDataWrap<>();

    public MatchDetailVM(Application application) {
        super(application);
    }

    /**
     * Odds grouped by battle (0, the whole match, first). A current value that moved since the
     * rows shown (oldData) gets its arrow from the direction of the move.
     */
    public void getMatchOdds(String matchId, List<List<MatchOddsItem>> oldData) {
        // oldData is flattened here, at call time, so each new item can be checked against every
        // shown row whatever its battle.
        List<MatchOddsItem> old = new ArrayList<>();
        if (oldData != null) for (List<MatchOddsItem> l : oldData) if (l != null) old.addAll(l);
        request(get("/dqiu-esport-score/data/api/v1/odds/list")
                .add("matchId", matchId)
                .asResponseList(MatchOddsItem.class)
                .map(list -> {
                    // TreeMap orders the groups by ascending battleId, which puts battle 0 first.
                    // Within a group, items keep the server's order.
                    TreeMap<Integer, List<MatchOddsItem>> map = new TreeMap<>();
                    for (MatchOddsItem item : list) {
                        if (item == null) continue;
                        // A shown row matches on battleId and companyId together. For example,
                        // shown home 1.85 and new home 1.90 give HomeTeamAOddsUp 1, new 1.80 gives
                        // -1, and an equal value leaves the flag as parsed.
                        for (MatchOddsItem o : old) {
                            if (o.getBattleId() == item.getBattleId() && TextUtils.equals(o.getCompanyId(), item.getCompanyId())) {
                                if (o.getHomeValue() != item.getHomeValue()) item.setHomeTeamAOddsUp(item.getHomeValue() > o.getHomeValue() ? 1 : -1);
                                if (o.getAwayValue() != item.getAwayValue()) item.setAwayTeamAOddsUp(item.getAwayValue() > o.getAwayValue() ? 1 : -1);
                            }
                        }
                        List<MatchOddsItem> group = map.get(item.getBattleId());
                        if (group == null) map.put(item.getBattleId(), group = new ArrayList<>());
                        group.add(item);
                    }
                    return new ArrayList<>(map.values());
                }), matchOddsDataResult);
    }

    /**
     * History of one company's odds, newest first: a value above the one before it is red, below
     * it green.
     */
    public void getMatchOddsLog(String matchId, String companyId) {
        request(get("/dqiu-esport-score/data/api/v1/odds/log")
                .add("matchId", matchId)
                .add("companyId", companyId)
                .asResponseList(MatchOddsLogData.class)
                .map(list -> {
                    // The loop stops one short of the end because each entry needs the next, older
                    // one, so the oldest entry gets no colours set. For example, 2.10, 1.95, 1.95
                    // gives red for the first, 0xFF333333 for the second and nothing for the last.
                    for (int i = 0; i < list.size() - 1; i++) {
                        MatchOddsLogData d = list.get(i), prev = list.get(i + 1);
                        d.setHomeColorRes(color(d.getHomeValue(), prev.getHomeValue()));
                        d.setAwayColorRes(color(d.getAwayValue(), prev.getAwayValue()));
                    }
                    return list;
                }), matchOddsLogDataResult);
    }

    private static int color(String value, String prev) {
        // Both strings are parsed to float by StringParser, and the sign of the difference picks
        // red, green, or 0xFF333333 when they are equal.
        float d = StringParser.toFloat(value) - StringParser.toFloat(prev);
        return d > 0 ? 0xFFFF0505 : d < 0 ? 0xFF009900 : 0xFF333333;
    }
}
