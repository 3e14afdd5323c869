/*
 * Builds the right, scrolling part of a team player stats table next to the left adapter. Type-1
 * header items rebuild 14 sortable column titles; type-2 rows fill 14 stat cells, tv_1 to tv_14,
 * in the same order as the titles. Each header cell gets funClick, and the sort state shown comes
 * from the header item's order index and order state.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.score.ui.detail.widget.TextOrderView;
import com.yb.ballworld.baselib.api.data.TeamDataPlayer;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.score.R;

import java.util.List;

import kotlin.jvm.functions.Function2;

public class MatchLibTeamDetailDataRightAdapter extends BaseMultiItemQuickAdapter<TeamDataPlayer,
        BaseViewHolder> {

    /**
     * Given to each header cell so that tapping a title can report back to the caller; this
     * adapter does not call it.
     */
    Function2<Integer, Integer, Integer> funClick;

    public MatchLibTeamDetailDataRightAdapter(List<TeamDataPlayer> data, Function2<Integer,
            Integer, Integer> funClick) {
        super(data);
        this.addItemType(1, R.layout.match_lib_team_detail_data_right_header);
        this.addItemType(2, R.layout.match_lib_team_detail_data_right_row);
        this.funClick = funClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamDataPlayer item, int position) {
        // Row values are shown with string concatenation, so a null boxed value would show as
        // "null".
        if (item.getItemType() == 2) {
            ((TextView) helper.getView(R.id.tv_1)).setText(item.getMatches() + "");
            ((TextView) helper.getView(R.id.tv_2)).setText(item.getMinutesPlayed() + "");

            ((TextView) helper.getView(R.id.tv_3)).setText(item.getPoints() + "");
            ((TextView) helper.getView(R.id.tv_4)).setText(item.getRebounds() + "");

            ((TextView) helper.getView(R.id.tv_5)).setText(item.getAssists() + "");
            ((TextView) helper.getView(R.id.tv_6)).setText(item.getBlocks() + "");

            ((TextView) helper.getView(R.id.tv_7)).setText(item.getSteals() + "");
            ((TextView) helper.getView(R.id.tv_8)).setText(item.getTurnovers() + "");

            ((TextView) helper.getView(R.id.tv_9)).setText(item.getPersonalFouls() + "");
            ((TextView) helper.getView(R.id.tv_10)).setText(item.getFieldGoalsMade() + "");

            ((TextView) helper.getView(R.id.tv_11)).setText(item.getThreePointersMade() + "");
            ((TextView) helper.getView(R.id.tv_12)).setText(item.getFreeThrowsMade() + "");

            ((TextView) helper.getView(R.id.tv_13)).setText(((int) item.getDoubleDoubles()) + "");
            ((TextView) helper.getView(R.id.tv_14)).setText(item.getTripleDoubles() + "");


        }
        if (item.getItemType() == 1) {
            // Fourteen titles in the same order as the row cells; the loop below writes exactly
            // 14, so both must change together.
            String items[] = new String[]{"出场", "分钟", "得分", "篮板", "助攻", "盖帽", "抢断", "失误", "个犯", "投篮%", "三分%", "罚球%", "两双", "三双"};
            LinearLayout layout_contant = (LinearLayout) helper.getView(R.id.layout_container);
            // Header views are recycled, so old title cells are removed before new ones are added.
            layout_contant.removeAllViews();
            // Every column is a fixed 50 dp wide.
            int width = DisplayUtil.dp2px(50);
            if (item.getItemType() == 1) {
                layout_contant.setBackgroundColor(0xFFF6F7F9);
                for (int i = 0; i < 14; i++) {
                    TextOrderView view = new TextOrderView(mContext);

                    view.setWidth(width);
                    view.setIndex(i);
                    // Only the column at getOrderIndex() shows getOrderStatue(); all others get
                    // state 1. An index outside 0 to 13 leaves every column at 1.
                    if (i == item.getOrderIndex()) {
                        view.setStatue(item.getOrderStatue());
                    } else {
                        view.setStatue(1);
                    }
                    view.setText(items[i]);
                    view.setFunClick(funClick);
                    // Called after width, index, state, text and callback are set.
                    view.init();
                    layout_contant.addView(view);
                }
            }
        }
    }
}
