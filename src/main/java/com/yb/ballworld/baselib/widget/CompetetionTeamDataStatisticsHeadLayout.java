/*
 * A header panel with a fixed "战队数据" title, a four-column grid of stat cells and a toggle that
 * expands or folds the grid. The grid holds the whole list, but the inner adapter reads the outer
 * view's isExpand, foldSize and listSize to decide how many cells to show. Folded, it shows only
 * the first foldSize cells; expanded, it shows all listSize cells. setDataList sets both counts
 * before it hands the list to the adapter, and each click on the toggle flips isExpand and redraws
 * the grid.
 */
package com.yb.ballworld.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.data.CompetetionDataBean;
import com.yb.ballworld.baselib.data.MatchEnum;

import java.util.List;

public class CompetetionTeamDataStatisticsHeadLayout extends LinearLayout implements View.OnClickListener {
    private RecyclerView rcy_view;
    private TextView tv_title;
    private TextView tv_expand;
    private CompetetionTeamDataGridAdapter adapter;
    /**
     * The panel starts folded, so the first bind shows foldSize cells.
     */
    private boolean isExpand = false;
    /**
     * This starts at 0. If the first call is for a non-CS sport and every item is selected,
     * nothing changes it, so the folded grid shows no cells.
     */
    private int foldSize;
    private int listSize;

    public CompetetionTeamDataStatisticsHeadLayout(Context context) {
        super(context);
        initView();
    }

    public CompetetionTeamDataStatisticsHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CompetetionTeamDataStatisticsHeadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_competetion_team_data_statistics_content, this, true);
        rcy_view = findViewById(R.id.rcy_view);
        tv_title = findViewById(R.id.tv_title);
        tv_expand = findViewById(R.id.tv_expand);
        tv_expand.setOnClickListener(this);
        tv_title.setText("战队数据");
        initRecycleView();

    }

    private void initRecycleView() {
        rcy_view.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new CompetetionTeamDataGridAdapter();
        rcy_view.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // A click changes only the flag. notifyDataSetChanged makes the adapter ask
        // getDefItemCount again, and the arrow shows the fold icon while the grid is expanded.
        if (v.getId() == R.id.tv_expand) {
            isExpand = !isExpand;
            adapter.notifyDataSetChanged();
            tv_expand.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    isExpand ? R.drawable.icon_direction_fold : R.drawable.icon_direction_expand, 0);
        }
    }

    /**
     * Except for CS, foldSize becomes the index of the first item whose isSelect is false. For example, with 10
     * items where index 3 is the first unselected one, 3 cells show while folded. If every item is
     * selected, foldSize keeps its earlier value, which is listSize for CS. The list must not be
     * null.
     */
    public void setDataList(List<CompetetionDataBean.DataItem> dataLists, int sportId) {
        listSize = dataLists.size();
        // For CS the expand toggle is hidden and the folded count stays at the full list size.
        if (sportId == MatchEnum.CS.code) {
            tv_expand.setVisibility(GONE);
            foldSize = listSize;
        }
        // The sport check sits in the loop condition, so for CS the loop body never runs and the
        // foldSize set above stays.
        for (int i = 0; sportId != MatchEnum.CS.code && i < dataLists.size(); i++) {
            if (!dataLists.get(i).isSelect) {
                foldSize = i;
                break;
            }
        }
        // Both counts must be set before this call, because the refresh it triggers reads them
        // through getDefItemCount.
        adapter.setNewData(dataLists);
    }

    public class CompetetionTeamDataGridAdapter extends BaseQuickAdapter<CompetetionDataBean.DataItem, BaseViewHolder> {
        public CompetetionTeamDataGridAdapter() {
            super(R.layout.item_competetion_team_data_statistics_grid_content);
        }

        /**
         * This overrides the item count, so only the first N entries of the full data list are
         * bound. The data itself is never trimmed.
         */
        @Override
        protected int getDefItemCount() {
            if (isExpand) {
                return listSize;
            } else {
                return foldSize;
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, CompetetionDataBean.DataItem item, int position) {
            // The cell's container is marked selected when item.isSelect is true, so a state-based
            // background can tell selected stats apart.
            helper.getView(R.id.ll_layout).setSelected(item.isSelect);
            helper.setText(R.id.tv_rate, item.firstValue);
            helper.setText(R.id.tv_name, item.secondValue);
        }
    }

}
