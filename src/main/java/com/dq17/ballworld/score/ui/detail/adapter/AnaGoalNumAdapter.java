/*
 * Builds a table with a fixed header of goal count, both team names and total, then one row per
 * GoalInfo giving its period and its host, guest and total percentages.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import com.yb.ballworld.baselib.api.entity.GoalInfo;

/**
 * Share of recent matches per number of goals, for both teams and together.
 */
public class AnaGoalNumAdapter extends MultTextTableAdapter<GoalInfo> {
    private final String hostName, guestName;

    public AnaGoalNumAdapter(String hostName, String guestName) {
        this.hostName = hostName;
        this.guestName = guestName;
    }

    @Override
    protected CharSequence[] head() {
        return new CharSequence[]{"进球数", v(hostName), v(guestName), "总计"};
    }

    @Override
    protected CharSequence[] row(int position) {
        GoalInfo g = list.get(position);
        // The column order must match head(): period, host, guest, total.
        return new CharSequence[]{v(g.getPeroid()), v(g.getHostPercent()), v(g.getGuestPercent()), v(g.getTotalPercent())};
    }
}
