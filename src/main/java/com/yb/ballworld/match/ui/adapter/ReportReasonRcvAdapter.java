/*
 * Lists report reasons as single text rows whose selected state mirrors each ReportReason's
 * isSelected flag.
 */
package com.yb.ballworld.match.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.ReportReason;

/**
 * 举报原因列表Adapter
 */
public class ReportReasonRcvAdapter extends BaseQuickAdapter<ReportReason, BaseViewHolder> {

    public ReportReasonRcvAdapter() {
        super(R.layout.live_item_report_reason);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReportReason item, int pos) {
        if (item == null) return;
        TextView tvReason = holder.getView(R.id.tv_item_reason);
        tvReason.setText(item.getReason());
        // The flag is read from the model on every bind, so a selection change must be made on the
        // item and the row rebound. A recycled view never keeps an old selection.
        tvReason.setSelected(item.isSelected());
    }

}
