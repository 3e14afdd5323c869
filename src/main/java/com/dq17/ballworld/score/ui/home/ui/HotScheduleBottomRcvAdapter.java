/*
 * Binds each HotSchedule to a match_item_hot_schedule_main row, setting only its name text.
 */
package com.dq17.ballworld.score.ui.home.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.api.entity.HotSchedule;
import com.yb.ballworld.score.R;

import java.util.List;

public class HotScheduleBottomRcvAdapter extends BaseQuickAdapter<HotSchedule, BaseViewHolder> {

    public HotScheduleBottomRcvAdapter(List<HotSchedule> data) {
        super(R.layout.match_item_hot_schedule_main, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotSchedule item, int position) {
        // A null item returns early, so the recycled row keeps its previous text.
        if (item == null) return;
        helper.setText(R.id.tv_score_main_hot_name, item.getName());
    }
}
