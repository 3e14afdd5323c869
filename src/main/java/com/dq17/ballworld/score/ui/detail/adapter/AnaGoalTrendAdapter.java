/*
 * Builds one row per Trend: the team name, then the Asian handicap win, draw and lost counts, then
 * the over-under win, draw and lost counts, in the order of head().
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import com.yb.ballworld.baselib.api.entity.Trend;

/**
 * Handicap (win/push/lose) and over-under (over/push/under) records of both teams, one row per
 * team.
 */
public class AnaGoalTrendAdapter extends MultTextTableAdapter<Trend> {
    private final String hostName, guestName;

    public AnaGoalTrendAdapter(String hostName, String guestName) {
        this.hostName = hostName;
        this.guestName = guestName;
    }

    @Override
    protected CharSequence[] head() {
        return new CharSequence[]{"球队", "赢", "走", "输", "大", "走", "小"};
    }

    @Override
    protected CharSequence[] row(int position) {
        Trend t = list.get(position);
        // When a row has no team name, row 0 uses the home name and every later row uses the away
        // name.
        String name = t.getCurrTeamName() != null ? t.getCurrTeamName() : position == 0 ? hostName : guestName;
        return new CharSequence[]{v(name), v(t.getAsiaAllWin()), v(t.getAsiaAllDraw()), v(t.getAsiaAllLost()),
                v(t.getDxAllWin()), v(t.getDxAllDraw()), v(t.getDxAllLost())};
    }
}
