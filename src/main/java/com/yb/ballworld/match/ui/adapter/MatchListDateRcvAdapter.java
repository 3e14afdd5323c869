/*
 * Binds a row of schedule date cells. Each ScheduleDate shows either its date text or a calendar
 * icon, never both. Selection shows through the text view's selected state and by swapping the
 * icon between two drawables.
 */
package com.yb.ballworld.match.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.ScheduleDate;

import java.util.List;

public class MatchListDateRcvAdapter extends BaseQuickAdapter<ScheduleDate, BaseViewHolder> {

    public MatchListDateRcvAdapter(List<ScheduleDate> data) {
        super(R.layout.match_item_match_list_date, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleDate item, int position) {
        TextView tvItemDate = helper.getView(R.id.tv_item_schedule_date);
        tvItemDate.setText(item.getDateStr());
        tvItemDate.setSelected(item.isSelected());
        // setVisible switches between VISIBLE and INVISIBLE, so the hidden view still keeps its
        // space.
        helper.setVisible(R.id.tv_item_schedule_date, !item.isShowDateIv());
        helper.setVisible(R.id.iv_item_date, item.isShowDateIv());
        // The icon is set even while it is hidden, so a recycled holder never keeps the previous
        // row's selected drawable.
        if (item.isSelected()) {
            helper.setImageResource(R.id.iv_item_date, R.drawable.match_icon_rili_2);
        } else {
            helper.setImageResource(R.id.iv_item_date, R.drawable.match_icon_rili_1);
        }
    }
}
