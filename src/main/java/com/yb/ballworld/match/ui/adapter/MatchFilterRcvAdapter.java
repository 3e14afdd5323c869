/*
 * Binds league filter rows, each showing the league name and its count, with the row's selected
 * state taken from the item.
 */
package com.yb.ballworld.match.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.MatchFilter;

import java.util.List;

public class MatchFilterRcvAdapter extends BaseQuickAdapter<MatchFilter, BaseViewHolder> {

    public MatchFilterRcvAdapter(@Nullable List<MatchFilter> data) {
        super(R.layout.match_item_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchFilter item, int pos) {
        // Set on every bind, so a recycled row never keeps another league's selection.
        helper.itemView.setSelected(item.isSelected());
        helper.setText(R.id.tv_filter_name, item.getLeagueName());
        // Joining with "" turns the count into text; an int passed to setText would be read as a
        // string resource id instead.
        helper.setText(R.id.tv_filter_num, item.getNumber() + "");
    }
}
