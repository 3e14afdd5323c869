/*
 * Binds one date cell per MatchDateBean in a date strip. Today's cell shows the localized today
 * text, other cells show month-day and weekday, and the selected cell is colored differently.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.football;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.MatchDateBean;

import java.util.Date;

public class MatchDateAdapter extends BaseQuickAdapter<MatchDateBean, BaseViewHolder> {
    public MatchDateAdapter() {
        super(R.layout.item_match_date);
    }

    @Override
    public void convert(BaseViewHolder holder, MatchDateBean matchDateBean, int position) {
        if (holder == null || matchDateBean == null) {
            return;
        }
        // Dates are compared as formatted day strings, so any time of day on today's date matches.
        // Today shows a single larger 14sp label with the date line gone; other days show both
        // lines with an 11sp weekday.
        if (TimeUtils.INSTANCE.getDate(new Date()).equals(TimeUtils.INSTANCE.getDate(matchDateBean.getDate()))) {
            holder.setText(R.id.imdWeekTv, mContext.getString(R.string.date_today));
            holder.setTextSize(R.id.imdWeekTv, 14);
            holder.setGone(R.id.imdDateTv, false);
        } else {
            holder.setText(R.id.imdDateTv, TimeUtils.INSTANCE.getMonthDay_(matchDateBean.getDate().getTime()));
            holder.setText(R.id.imdWeekTv, TimeUtils.INSTANCE.getDayOfWeek(matchDateBean.getDate().getTime()));
            holder.setTextSize(R.id.imdWeekTv, 11);
            holder.setGone(R.id.imdDateTv, true);
        }
        // Both text views take the same color, one color when selected and the other when not,
        // independent of the today branch.
        if (matchDateBean.getSelected()) {
            holder.setTextColor(R.id.imdDateTv, AppUtils.getContext().getResources().getColor(R.color.color_b36716));
            holder.setTextColor(R.id.imdWeekTv, AppUtils.getContext().getResources().getColor(R.color.color_b36716));
        } else {
            holder.setTextColor(R.id.imdDateTv, AppUtils.getContext().getResources().getColor(R.color.color_b1b2b7));
            holder.setTextColor(R.id.imdWeekTv, AppUtils.getContext().getResources().getColor(R.color.color_b1b2b7));
        }
    }
}
