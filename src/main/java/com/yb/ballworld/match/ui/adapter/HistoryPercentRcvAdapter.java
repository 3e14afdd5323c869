/*
 * Binds one comparison row per HistoryPercent: left and right percent texts, a
 * HistoryPercentLayout bar given both values and two colour gradients, and a centre area. The
 * centre is either a plain label or a selectable control showing the text and number joined by
 * ">". The selectable centre is registered as a child click target, so the list's owner can react
 * to taps on it.
 */
package com.yb.ballworld.match.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.HistoryPercent;
import com.yb.ballworld.match.widget.HistoryPercentLayout;

public class HistoryPercentRcvAdapter extends BaseQuickAdapter<HistoryPercent, BaseViewHolder> {

    public HistoryPercentRcvAdapter() {
        super(R.layout.match_item_history_percent);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryPercent data, int pos) {
        // A null item returns early, leaving whatever the recycled row showed before.
        if (data == null) {
            return;
        }
        helper.setText(R.id.tv_item_left, data.getLeftPercent());
        helper.setText(R.id.tv_item_right, data.getRightPercent());
        HistoryPercentLayout hpl = helper.getView(R.id.hpl_item_percent);
        hpl.setLeftValue(data.getLeft());
        hpl.setRightValue(data.getRight());
        hpl.setColor(data.getLeftStartColor(), data.getLeftEndColor(),
                data.getRightStartColor(), data.getRightEndColor());
        // In select mode the bar draws only the left side. Both branches set that flag and both
        // centre views, so a recycled row switches cleanly, e.g. a select string "A" with number 3
        // shows "A>3".
        if (data.isShowCenterSelect()) {
            helper.setVisible(R.id.tv_item_center, false);
            helper.setVisible(R.id.ll_item_center_select, true);
            helper.setText(R.id.tv_item_center_select, data.getCenterSelectStr() + ">" + data.getCenterSelectNum());
            hpl.setOnlyShowLeft(true);
        } else {
            helper.setVisible(R.id.tv_item_center, true);
            helper.setVisible(R.id.ll_item_center_select, false);
            helper.setText(R.id.tv_item_center, data.getCenter());
            hpl.setOnlyShowLeft(false);
        }
        // In this older holder the boolean means visible, so the arrow is shown exactly when
        // isHideArrow is false.
        helper.setGone(R.id.iv_item_arrow, !data.isHideArrow());
        helper.addOnClickListener(R.id.ll_item_center_select);
    }
}
