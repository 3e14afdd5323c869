/*
 * Binds one TennisMatchEventBean per row: the game label, the games score, a serve mark on the
 * side given by the score's serve value, and all point scores joined into one line.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.ui.detail.entity.TennisMatchEventBean;
import com.yb.ballworld.score.ui.detail.entity.TennisMatchPointBean;

import java.util.ArrayList;

/**
 * Games of one tennis set: game number, games score after it, server mark and the point by
 * point score.
 */
public class TennisMatchOutsAdapter extends BaseQuickAdapter<TennisMatchEventBean, BaseViewHolder> {

    public TennisMatchOutsAdapter() {
        super(R.layout.item_tennis_match_outs, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, TennisMatchEventBean item, int position) {
        helper.setText(R.id.tv_game, "第" + item.getGame() + "局");
        // A missing score counts as serve 0, which hides both serve marks; 1 shows the host mark
        // and 2 shows the guest mark.
        int serve = item.getScore() == null ? 0 : item.getScore().getServe();
        helper.setText(R.id.tv_score, item.getScore() == null ? "-" : item.getScore().getTeam1() + " : " + item.getScore().getTeam2());
        helper.setVisible(R.id.iv_host_serve, serve == 1);
        helper.setVisible(R.id.iv_guest_serve, serve == 2);
        StringBuilder points = new StringBuilder();
        if (item.getPoints() != null) {
            for (TennisMatchPointBean p : item.getPoints()) {
                // Points are separated by two spaces with none in front of the first. For example,
                // points 15-0 and 30-0 give "15-0  30-0", and null points leave the text empty.
                if (points.length() > 0) points.append("  ");
                points.append(p.getTeam1()).append('-').append(p.getTeam2());
            }
        }
        helper.setText(R.id.tv_points, points);
    }
}
