/*
 * Binds each AnchorRecordGroup row to its date and a nested RecyclerView whose own
 * BaseQuickAdapter lists the group's AnchorRecordBean items. The outer rows register no child
 * views of their own, so the outer item-child listener serves as the channel for taps on inner
 * records.
 */
package com.dq17.ballworld.information.ui.personal.adapter.anchor;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.anchor.AnchorRecordBean;
import com.yb.ballworld.anchor.AnchorRecordGroup;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.information.R;

import java.util.List;

/**
 * An anchor's live records, one row per day with its records listed under the date. A tap on a
 * record reaches the item-child listener with the day's record adapter and the record's index.
 */
public class AnchorRecordNewAdapter extends BaseQuickAdapter<AnchorRecordGroup, BaseViewHolder> {

    public AnchorRecordNewAdapter(Context context, List<AnchorRecordGroup> data) {
        super(R.layout.item_anchor_record_group, data);
        // mContext is set by hand because both the outer and the inner adapters use it to load
        // images and build layout managers.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorRecordGroup group, int position) {
        helper.setText(R.id.tv_date, group.getDate());
        RecyclerView rv = helper.getView(R.id.recyclerView);
        // A new layout manager and inner adapter are built on every bind, so a recycled row never
        // keeps the previous day's records.
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        BaseQuickAdapter<AnchorRecordBean, BaseViewHolder> records = new BaseQuickAdapter<AnchorRecordBean, BaseViewHolder>(
                R.layout.item_anchor_record, group.getList()) {
            @Override
            protected void convert(BaseViewHolder h, AnchorRecordBean r, int p) {
                h.setText(R.id.tv_title, r.getTitle());
                h.setText(R.id.tv_time, r.getOpenDate());
                h.setText(R.id.tv_duration, r.getTotalTime());
                ImgLoadUtil.loadWrapRectangle(mContext, r.getRecordImg(), (ImageView) h.getView(R.id.iv_cover));
            }
        };
        records.setOnItemClickListener((a, v, p) -> {
            // The listener receives the inner adapter a and the index p within that day, not the
            // outer position, so the tapped record is a.getItem(p).
            if (getOnItemChildClickListener() != null) getOnItemChildClickListener().onItemChildClick(a, v, p);
        });
        rv.setAdapter(records);
    }
}
