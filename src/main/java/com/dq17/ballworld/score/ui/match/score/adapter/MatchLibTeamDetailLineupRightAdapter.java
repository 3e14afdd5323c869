/*
 * Renders a player statistics table with a header row of 13 column titles and data rows of 13
 * figures per LineupPlayer. The header builds one TextOrderView per column at runtime and hands
 * each one the click callback from the constructor, so the caller reacts to column taps. The
 * header item's orderIndex and orderStatue pick which column shows the current sort state. Data
 * rows colour the rating by band, show missing numbers as "-" through setViewText, and format
 * market value with its unit.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.score.ui.detail.widget.TextOrderView;
import com.yb.ballworld.baselib.api.data.LineupPlayer;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.score.R;

import java.util.List;

import kotlin.jvm.functions.Function2;

public class MatchLibTeamDetailLineupRightAdapter extends BaseMultiItemQuickAdapter<LineupPlayer, BaseViewHolder> {
    /**
     * This callback is given to every header TextOrderView. What its arguments and result mean is
     * settled between TextOrderView and the caller.
     */
    Function2<Integer, Integer, Integer> funClick;

    public MatchLibTeamDetailLineupRightAdapter(List<LineupPlayer> data, Function2<Integer, Integer, Integer> funClick) {
        super(data);
        addItemType(1, R.layout.match_lib_team_detail_lineup_right_header);
        addItemType(2, R.layout.match_lib_team_detail_lineup_right_row);
        this.funClick = funClick;
    }

    @Override
    protected void convert(BaseViewHolder holder, LineupPlayer item, int position) {
        //1标题 2内容


        if (item.getItemType() == 2) {
            Float value = item.getRating();
            if (value == null) {
                ((TextView) holder.getView(R.id.tv_1)).setText("-");
            } else {
                String s;
                // Bands are checked from the top down with strict greater-than. So 9.6 uses
                // #fd5b5b, exactly 9.5 falls to #f5a623, 7.0 gets #36c899, and 6.5 or lower gets
                // #666666. The value is always printed to two decimals, so 8.0 becomes "8.00".
                if (value > 9.5) {
                    s = "<font color=#fd5b5b>" + String.format("%.2f", value) + "</font>";
                } else if (value > 8.5) {
                    s = "<font color=#f5a623>" + String.format("%.2f", value) + "</font>";
                } else if (value > 7.5) {
                    s = "<font color=#639ef0>" + String.format("%.2f", value) + "</font>";
                } else if (value > 6.5) {
                    s = "<font color=#36c899>" + String.format("%.2f", value) + "</font>";
                } else {
                    s = "<font color=#666666>" + String.format("%.2f", value) + "</font>";
                }
                ((TextView) holder.getView(R.id.tv_1)).setText(Html.fromHtml(s));
            }

            // Each statistic goes through setViewText, so a null field shows "-".
            setViewText(holder, R.id.tv_2, item.getGoals());
            setViewText(holder, R.id.tv_3, item.getAssist());
            setViewText(holder, R.id.tv_4, item.getMatches());
            setViewText(holder, R.id.tv_5, item.getStarted());
            setViewText(holder, R.id.tv_6, item.getMinutesPlayed());
            setViewText(holder, R.id.tv_7, item.getYellow());
            setViewText(holder, R.id.tv_8, item.getRed());
            setViewText(holder, R.id.tv_9, item.getTotalShots());
            setViewText(holder, R.id.tv_10, item.getPassesPercent());
            setViewText(holder, R.id.tv_11, item.getTotalDuels());
            setViewText(holder, R.id.tv_12, item.getMvp());
            // Market value prints with one decimal, or "-" when null. A non-empty unit is appended
            // with any "€" removed, because the column title is already 身价/€. For example, 12.0
            // with unit "万€" shows "12.0万".
            String cY = item.getMarketvalue() == null ? "-" : "" + String.format("%.1f", item.getMarketvalue());
            cY = TextUtils.isEmpty(item.getMarketvalueUnit()) ? cY : cY + item.getMarketvalueUnit().replace("€", "");
            ((TextView) holder.getView(R.id.tv_13)).setText(cY);

        }
        if (item.getItemType() == 1) {
            // These are thirteen titles, one per data column tv_1 to tv_13. Each title's array
            // position i is also stored on its view through setIndex.
            String[] tips = new String[]{"评分", "进球", "助攻", "出场", "首发", "时间", "黄牌", "红牌", "射门", "传球%", "1V1成功", "最佳", "身价/€"};
            LinearLayout layout = (LinearLayout) holder.getView(R.id.layout_container);
            // Clearing first keeps the header from gaining duplicate columns when the holder is
            // bound again.
            layout.removeAllViews();
            // Each column is 50dp wide, converted to pixels for the device.
            int width = DisplayUtil.dp2px(50);
            if (item.getItemType() == 1) {
                layout.setBackgroundColor(0xFFF6F7F9);
                for (int i = 0; i < tips.length; i++) {
                    TextOrderView textOrderView = new TextOrderView(mContext);
                    textOrderView.setWidth(width);
                    textOrderView.setIndex(i);
                    // Only the column whose index equals the item's orderIndex takes its
                    // orderStatue. Every other column is set to state 1.
                    if (i == item.getOrderIndex()) {
                        textOrderView.setStatue(item.getOrderStatue());
                    } else {
                        textOrderView.setStatue(1);
                    }

                    textOrderView.setText(tips[i]);
                    textOrderView.setFunClick(funClick);
                    // init() is called last, after width, index, state, text and callback are all
                    // set.
                    textOrderView.init();
                    layout.addView(textOrderView);
                }

            }

        }
    }

    /**
     * Turns any value into display text with toString(), showing null as "-". For example, Integer
     * 3 shows "3".
     */
    void setViewText(BaseViewHolder holder, int id, Object o) {
        String s;
        if (o == null) {
            s = "-";
        } else {
            s = o.toString();
        }
        ((TextView) holder.getView(id)).setText(s);

    }
}
