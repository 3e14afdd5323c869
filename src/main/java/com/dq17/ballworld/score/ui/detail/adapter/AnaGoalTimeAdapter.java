/*
 * Builds a seven-row table from the first two Distribution entries, one column per team. Each cell
 * pairs that team's host and guest figures for one time range, and the last row pairs its win and
 * lost totals.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import com.yb.ballworld.baselib.api.entity.Distribution;

/**
 * Goals by time of match (0-15' ... 76-90') of both teams, each as "home/away" goals, and the
 * totals. Expects the two rows FBProAnaVM posts: home team first.
 */
public class AnaGoalTimeAdapter extends MultTextTableAdapter<Distribution> {
    private static final String[] RANGES = {"0-15'", "16-30'", "31-45'", "46-60'", "61-75'", "76-90'", "合计"};

    @Override
    public int getCount() {
        // With fewer than two entries the table has no rows and head() returns null, since each
        // column needs a team; entries after the second are ignored.
        return list.size() < 2 ? 0 : RANGES.length;
    }

    @Override
    protected CharSequence[] head() {
        return list.size() < 2 ? null : new CharSequence[]{"时间", v(list.get(0).getTeamName()) + "(主/客)", v(list.get(1).getTeamName()) + "(主/客)"};
    }

    @Override
    protected CharSequence[] row(int position) {
        return new CharSequence[]{RANGES[position], cell(list.get(0), position), cell(list.get(1), position)};
    }

    private static String cell(Distribution d, int i) {
        switch (i) {
            case 0: return v(d.getHostRange15()) + "/" + v(d.getGuestRange15());
            case 1: return v(d.getHostRange30()) + "/" + v(d.getGuestRange30());
            case 2: return v(d.getHostRange45()) + "/" + v(d.getGuestRange45());
            case 3: return v(d.getHostRange60()) + "/" + v(d.getGuestRange60());
            case 4: return v(d.getHostRange75()) + "/" + v(d.getGuestRange75());
            case 5: return v(d.getHostRange90()) + "/" + v(d.getGuestRange90());
            // Position 6, the 合计 row, falls to the default case.
            default: return v(d.getWinTotal()) + "/" + v(d.getLostTotal());
        }
    }
}
