/*
 * Turns each SingleScoreBean into two consecutive table rows, scored first and then conceded,
 * under a fixed seven-column head.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import com.yb.ballworld.baselib.api.entity.SingleScoreBean;

import java.util.List;

/**
 * Points scored and conceded per quarter (1-4, overtime) and per game of both basketball teams:
 * two rows per team.
 */
public class SingleScoreAdapter extends MultTextTableAdapter<SingleScoreBean> {

    @Override
    public int getCount() {
        // Each bean yields two rows, so two teams give four rows; row() maps a position back to
        // its bean with position / 2.
        return list.size() * 2;
    }

    @Override
    protected CharSequence[] head() {
        return new CharSequence[]{"球队", "一节", "二节", "三节", "四节", "加时", "场均"};
    }

    @Override
    protected CharSequence[] row(int position) {
        SingleScoreBean b = list.get(position / 2);
        boolean lose = position % 2 == 1;
        List<String> q = lose ? b.getLoseQuarter() : b.getGetQuarter();
        CharSequence[] cells = new CharSequence[7];
        cells[0] = v(b.getTeamName()) + (lose ? "失" : "得");
        // A quarter list shorter than five fills the remaining cells with "-": a list of four
        // quarters leaves the overtime cell as "-".
        for (int i = 0; i < 5; i++) cells[i + 1] = v(q != null && q.size() > i ? q.get(i) : null);
        cells[6] = v(lose ? b.getLoseAvg() : b.getGetAvg());
        return cells;
    }
}
