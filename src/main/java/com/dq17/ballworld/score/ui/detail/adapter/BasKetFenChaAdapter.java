/*
 * Builds a five-column table, one row per BasketFenChaBean: home wins and losses, the row's points
 * gap in the middle, then away wins and losses.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import com.yb.ballworld.baselib.api.entity.BasketFenChaBean;

/**
 * Wins and losses of both basketball teams by points margin.
 */
public class BasKetFenChaAdapter extends MultTextTableAdapter<BasketFenChaBean> {

    @Override
    protected CharSequence[] head() {
        return new CharSequence[]{"主胜", "主负", "分差", "客胜", "客负"};
    }

    @Override
    protected CharSequence[] row(int position) {
        BasketFenChaBean b = list.get(position);
        return new CharSequence[]{v(b.getHomeWin()), v(b.getHomeLose()), v(b.getGap()), v(b.getAwayWin()), v(b.getAwayLose())};
    }
}
