/*
 * Draws each HotScoreBottomData as a three-cell row of value2, type and value1, in that order,
 * each shown as "-" when null or empty. This table has no head row.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import com.yb.ballworld.baselib.api.data.HotScoreBottomData;

/**
 * Average technical statistics of both basketball teams: item, home team, away team (the team
 * names are in the head above the table).
 */
public class TechnicalAdapter extends MultTextTableAdapter<HotScoreBottomData> {

    @Override
    protected CharSequence[] row(int position) {
        HotScoreBottomData d = list.get(position);
        return new CharSequence[]{v(d.getValue2()), v(d.getType()), v(d.getValue1())};
    }
}
