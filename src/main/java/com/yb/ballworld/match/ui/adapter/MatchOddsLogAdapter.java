/*
 * Binds rows of the odds change log: row shading that alternates by adapter position, home and
 * away values each with its own text color, the return percentage, and the update time.
 */
package com.yb.ballworld.match.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.MatchOddsLogData;

public class MatchOddsLogAdapter extends BaseQuickAdapter<MatchOddsLogData, BaseViewHolder> {

    public MatchOddsLogAdapter() {
        super(R.layout.layout_match_item_log);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchOddsLogData item, int position) {
        if (item == null) return;
        // Even positions get white and odd ones translucent grey; for example, positions 0, 1, 2
        // give white, grey, white. Both branches set a color, so a recycled row never keeps the
        // wrong shade.
        if (helper.getAdapterPosition() % 2 == 0) {
            helper.itemView.setBackgroundColor(0xffffffff);
        } else {
            helper.itemView.setBackgroundColor(0x99e5e5ea);
        }
        TextView homeValue = helper.getView(R.id.tv_index_home);
        TextView awayValue = helper.getView(R.id.tv_index_away);
        // setTextColor takes an ARGB color int, so these getters must return resolved colors.
        homeValue.setTextColor(item.getHomeColorRes());
        homeValue.setText(item.getHomeValue());
        awayValue.setTextColor(item.getAwayColorRes());
        awayValue.setText(item.getAwayValue());

        // reBack is shown with a percent sign appended; for example, 95 becomes 95%.
        helper.setText(R.id.tv_index_reback, item.getReBack() + "%");
        helper.setText(R.id.tv_index_time, TimeUtils.getMDHM(item.getUpdateTime()));
    }
}
