/*
 * Lists ReportAuthorReason items, one text per item_tip_off row. getReason turns a null reason
 * into an empty string, so a row never shows null.
 */
package com.dq17.ballworld.information.ui.personal.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.information.ui.personal.bean.community.ReportAuthorReason;
import com.yb.ballworld.information.R;

import java.util.List;

/**
 * Report reasons of the block menu.
 */
public class TipOffAdapter extends BaseQuickAdapter<ReportAuthorReason, BaseViewHolder> {
    public TipOffAdapter(List<ReportAuthorReason> data) {
        super(R.layout.item_tip_off, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportAuthorReason item, int position) {
        helper.setText(R.id.tv_reason, item.getReason());
    }
}
