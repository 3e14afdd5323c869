/*
 * Binds HistoryPercent comparison rows. Each row has a left and a right figure, a
 * RecentPercentLayout bar fed with the raw values and the item's side colors, and a center area
 * that is either a plain label or a selection group. A null item returns before any binding, so
 * the recycled views keep what they last showed.
 */
package com.yb.ballworld.match.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.HistoryPercent;
import com.yb.ballworld.match.widget.RecentPercentLayout;

/**
 * 近期百分比对比列表
 */
public class RecentPercentRcvAdapter extends BaseQuickAdapter<HistoryPercent, BaseViewHolder> {

    public RecentPercentRcvAdapter() {
        super(R.layout.match_item_recent_percent);
    }

    @Override
    protected void convert(BaseViewHolder holder, HistoryPercent item, int pos) {
        if (item == null) return;
        // isShowValue decides what the side labels show: raw values when true, percentage strings
        // otherwise. The bar always gets the raw values plus the same flag.
        if (item.isShowValue()) {
            holder.setText(R.id.tv_item_left, item.getLeft());
            holder.setText(R.id.tv_item_right, item.getRight());
        } else {
            holder.setText(R.id.tv_item_left, item.getLeftPercent());
            holder.setText(R.id.tv_item_right, item.getRightPercent());
        }
        RecentPercentLayout percentLayout = (RecentPercentLayout) holder.getView(R.id.rpl_item_percent);
        percentLayout.setLeftValue(item.getLeft());
        percentLayout.setRightValue(item.getRight());
        percentLayout.setShowValue(item.isShowValue());
        percentLayout.setColor(item.getLeftStartColor(), item.getLeftEndColor(),
                item.getRightStartColor(), item.getRightEndColor());
        // Exactly one of the two center views is visible per row. Both visibilities are set on
        // every bind so a recycled row does not keep the other state. The select label joins the
        // text and the number with ">", so "A" and 2 give "A>2".
        if (item.isShowCenterSelect()) {
            holder.setVisible(R.id.tv_item_center, false);
            holder.setVisible(R.id.ll_item_center_select, true);
            holder.setText(R.id.tv_item_center_select, item.getCenterSelectStr() + ">" + item.getCenterSelectNum());
        } else {
            holder.setVisible(R.id.tv_item_center, true);
            holder.setVisible(R.id.ll_item_center_select, false);
            holder.setText(R.id.tv_item_center, item.getCenter());
        }
    }

}
