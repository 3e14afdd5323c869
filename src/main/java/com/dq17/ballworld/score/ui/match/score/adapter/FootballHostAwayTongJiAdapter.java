/*
 * Binds one host-versus-away statistic per row. Each row holds a left and a right percentage bar,
 * each with its value label, and the statistic's description between them.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.api.data.FootballHostAwayValueBean;
import com.yb.ballworld.baselib.widget.PercentLineView;
import com.yb.ballworld.score.R;

public class FootballHostAwayTongJiAdapter extends BaseQuickAdapter<FootballHostAwayValueBean, BaseViewHolder> {

    public FootballHostAwayTongJiAdapter() {
        super(R.layout.item_football_percent_line);
    }

    @Override
    protected void convert(BaseViewHolder helper, FootballHostAwayValueBean item, int pos) {
        // The bar length always follows the percent. The item's own start colour is used only when
        // the percent is positive and the value text is not "0.0". Otherwise a fixed light grey is
        // used, so an empty side looks neutral.
        PercentLineView plv_left = helper.getView(R.id.percentLineView_left);
        plv_left.setPercent(item.getHostPercent());
        if (item.getHostPercent() > 0 && !("0.0".equalsIgnoreCase(item.getHostValue()))) {
            plv_left.setStartColor(item.getStartColorLeft());
        } else {
            plv_left.setStartColor(Color.parseColor("#f2f4f9"));
        }
        helper.setText(R.id.tv_left_value, item.getHostValue());
        helper.setText(R.id.tv_score_type, item.getDes());

        PercentLineView plv_right = helper.getView(R.id.percentLineView_right);
        // The right side repeats the left-side rule with the away percent, value and colour.
        plv_right.setPercent(item.getAwayPercent());
        if (item.getAwayPercent() > 0 && !("0.0".equalsIgnoreCase(item.getAwayValue()))) {
            plv_right.setStartColor(item.getStartColorRight());
        } else {
            plv_right.setStartColor(Color.parseColor("#f2f4f9"));
        }
        helper.setText(R.id.tv_right_value, item.getAwayValue());
    }
}
