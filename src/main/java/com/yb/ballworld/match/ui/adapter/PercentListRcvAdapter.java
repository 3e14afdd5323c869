/*
 * Binds each OptionPercent row into one item layout. Option A's and option B's percentages sit on
 * either side of the option name, and the same two values drive a PercentLayout bar. The list
 * given to the constructor becomes the adapter's data, and convert runs for each row that is
 * bound.
 */
package com.yb.ballworld.match.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.OptionPercent;
import com.yb.ballworld.match.widget.PercentLayout;

import java.util.List;

/**
 * 选项百分比列表Adapter
 */
public class PercentListRcvAdapter extends BaseQuickAdapter<OptionPercent, BaseViewHolder> {

    public PercentListRcvAdapter(List<OptionPercent> list) {
        super(R.layout.item_esport_battle_percent_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, OptionPercent data, int pos) {
        holder.setText(R.id.tv_percent_left, data.getPercentA());
        holder.setText(R.id.tv_percent_right, data.getPercentB());
        holder.setText(R.id.tv_percent_center, data.getName());
        PercentLayout percentLayout = (PercentLayout) holder.getView(R.id.layout_percent);
        // The bar gets the same strings as the side labels, so the labels and the bar always match
        // for a row.
        percentLayout.setPercent(data.getPercentA(), data.getPercentB());
    }

}
