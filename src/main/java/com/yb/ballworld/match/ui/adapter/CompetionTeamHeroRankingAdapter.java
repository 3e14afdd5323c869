/*
 * Feeds a spreadsheet-style ranking panel built from HeroRankingBean.DataItem: a fixed top-left
 * corner, a header row of sortable column titles, a left column of team logo and name, and a grid
 * of stat cells. A header click updates the shared selectColum and seletSortType fields and
 * reports them to a TitleSelectListener. The same two fields decide which header shows a sort
 * arrow and which cells are highlighted. The adapter neither reorders data nor redraws itself, so
 * the listener must reload the panel before the new order and highlight appear. Each item's type
 * identifies its column and, for cells, decides how fistValue is rendered.
 */
package com.yb.ballworld.match.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.yb.ballworld.baselib.data.HeroRankingBean;
import com.yb.ballworld.baselib.widget.excelpanel.BaseExcelPanelAdapter;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.common.widget.RateProgress;
import com.yb.ballworld.match.R;

public class CompetionTeamHeroRankingAdapter extends BaseExcelPanelAdapter<HeroRankingBean.DataItem, HeroRankingBean.DataItem, HeroRankingBean.DataItem> {

    /**
     * Used for team logo loading and for inflating the corner view, which has no parent to take a
     * context from.
     */
    private Context context;
    /**
     * Optional; when it is null, header clicks still change the sort state but nothing is
     * notified.
     */
    private TitleSelectListener topTilteListener;
    /**
     * 需要根据选中的字段进行排序
     */
    private int selectColum = 0;
    /**
     * Sort direction of the selected column: 0 shows the down arrow and 1 the up arrow.
     * selectColum holds a column's type value, not its position, and starts at 0, so the column of
     * type 0 begins selected with direction 0.
     */
    private int seletSortType = 0;

    public CompetionTeamHeroRankingAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setTopTilteListener(TitleSelectListener topTilteListener) {
        this.topTilteListener = topTilteListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_compete_team_ranking_right_content, parent, false);
        return new CellHolder(layout);
    }

    @Override
    public void onBindCellViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
        // The base class looks cells up by row (groupPosition) and column (childPosition); a
        // missing item or a foreign holder returns before any view is touched.
        HeroRankingBean.DataItem rankingItem = getMajorItem(groupPosition, childPosition);
        if (holder == null || !(holder instanceof CellHolder) || rankingItem == null) {
            return;
        }
        CellHolder cellHolder = (CellHolder) holder;
        // The base class's isCellBottomPostion check on the row picks the bottom background over
        // the middle one. Selected state then marks every cell whose type equals the chosen
        // column's type, so the whole column is highlighted.
        cellHolder.fl_root.setBackgroundResource(isCellBottomPostion(groupPosition) ? R.drawable.data_select_bottom_item_bg : R.drawable.data_select_center_item_bg);
        boolean isSelectColum = selectColum == rankingItem.type;
        cellHolder.fl_root.setSelected(isSelectColum);
        // Type 5 shows fistValue stacked over secondValue, type 1 shows a percentage with a
        // progress bar, and all other types use the single centred text.
        if (rankingItem.type == 5) {
            cellHolder.tv_center_text.setVisibility(View.GONE);
            cellHolder.ll_two_text_layout.setVisibility(View.VISIBLE);
            cellHolder.ll_rate_progress_layout.setVisibility(View.GONE);
            cellHolder.tv_top_text.setText(rankingItem.fistValue);
            cellHolder.tv_bottom_text.setText(rankingItem.secondValue);
        } else if (rankingItem.type == 1) {
            cellHolder.tv_center_text.setVisibility(View.GONE);
            cellHolder.ll_two_text_layout.setVisibility(View.GONE);
            cellHolder.ll_rate_progress_layout.setVisibility(View.VISIBLE);
            cellHolder.tv_rate.setText(rankingItem.fistValue + "%");
            // Here fistValue must parse as a float, and for type 10 below as a long; otherwise
            // Float.valueOf or Long.valueOf throws NumberFormatException and the bind fails.
            cellHolder.rate_progress_view.setRatePress(Float.valueOf(rankingItem.fistValue));
        } else {
            cellHolder.tv_center_text.setVisibility(View.VISIBLE);
            cellHolder.ll_two_text_layout.setVisibility(View.GONE);
            cellHolder.ll_rate_progress_layout.setVisibility(View.GONE);
            if (rankingItem.type == 0 || rankingItem.type == 3 || rankingItem.type == 11 || rankingItem.type == 12 || rankingItem.type == 13) {
                //直接显示文本
                cellHolder.tv_center_text.setText(rankingItem.fistValue);
            } else if (rankingItem.type == 10) {
                //时长，按 mm:ss 显示
                cellHolder.tv_center_text.setText(TimeUtil.timestampToStr(Long.valueOf(rankingItem.fistValue), "mm:ss"));
            } else {
                //按百分比显示
                cellHolder.tv_center_text.setText(rankingItem.fistValue + "%");
            }
        }
    }

    /**
     * Called after every header click, including a repeat click on the already selected column,
     * with that column's type and the new direction, 0 or 1.
     */
    public interface TitleSelectListener {
        void select(int selectColum, int sortType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_compete_team_ranking_top_title, parent, false);
        return new TopHolder(layout);
    }

    @Override
    public void onBindTopViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeroRankingBean.DataItem rankingItem = getTopItem(position);
        if (holder == null || !(holder instanceof TopHolder) || rankingItem == null) {
            return;
        }
        TopHolder topHolder = (TopHolder) holder;
        // A header item carries the column title in fistValue and identifies its column by type.
        topHolder.tv_title_name.setText(rankingItem.fistValue);
        boolean isSelectColum = rankingItem.type == selectColum;
        topHolder.rlRoot.setSelected(isSelectColum);
        // Only the selected column shows a direction arrow; the other headers show the neutral
        // sort icon.
        int dis = 0;
        if (isSelectColum) {
            if (seletSortType == 0) {
                dis = R.drawable.icon_sort_down;
            } else {
                dis = R.drawable.icon_sort_up;
            }
        } else {
            dis = R.drawable.icon_sort_default;
        }
        topHolder.tv_title_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, dis, 0);
        // The listener is replaced on each bind and captures this header's item, so a click always
        // refers to the column last bound here.
        topHolder.rlRoot.setOnClickListener(v -> {
            // Switching to another column always restarts at direction 0. Clicking the selected
            // column flips the direction, because |0-1| = 1 and |1-1| = 0.
            if (selectColum != rankingItem.type) {
                seletSortType = 0;
            } else {
                int flag = seletSortType - 1;
                seletSortType = Math.abs(flag);
            }
            selectColum = rankingItem.type;
            if (topTilteListener != null) {
                topTilteListener.select(selectColum, seletSortType);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateLeftViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.compete_team_ranking_left_title, parent, false);
        return new LeftHolder(layout);
    }

    @Override
    public void onBindLeftViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeroRankingBean.DataItem rankingItem = getLeftItem(position);
        if (holder == null || !(holder instanceof LeftHolder) || rankingItem == null) {
            return;
        }
        LeftHolder leftHolder = (LeftHolder) holder;
        // Left items reuse fistValue as the team logo source and secondValue as the team name.
        ImgLoadUtil.loadOriginTeamLogo(context, rankingItem.fistValue, leftHolder.iv_team_logo);
        leftHolder.tv_team_name.setText(rankingItem.secondValue);
    }

    @Nullable
    @Override
    public View onCreateTopLeftView() {
        // Inflated without a parent, so layout_* attributes on the layout's root are not turned
        // into LayoutParams.
        View layout = LayoutInflater.from(context).inflate(R.layout.compete_team_ranking_left_top_title, null);
        return layout;
    }

    static class LeftHolder extends RecyclerView.ViewHolder {
        public final ImageView iv_team_logo;
        public final TextView tv_team_name;

        public LeftHolder(@NonNull View itemView) {
            super(itemView);
            iv_team_logo = itemView.findViewById(R.id.iv_team_logo);
            tv_team_name = itemView.findViewById(R.id.tv_team_name);
        }
    }


    static class TopHolder extends RecyclerView.ViewHolder {
        public final TextView tv_title_name;
        public final FrameLayout rlRoot;

        public TopHolder(@NonNull View itemView) {

            super(itemView);
            tv_title_name = itemView.findViewById(R.id.tv_title_name);
            // The view with id ll_root must be a FrameLayout in the header layout, or this
            // assignment throws ClassCastException.
            rlRoot = itemView.findViewById(R.id.ll_root);

        }
    }

    /**
     * Holds all three cell presentations; onBindCellViewHolder makes exactly one group visible and
     * hides the other two.
     */
    static class CellHolder extends RecyclerView.ViewHolder {
        public final FrameLayout fl_root;
        public final TextView tv_center_text;
        public final LinearLayout ll_two_text_layout;
        public final TextView tv_top_text;
        public final TextView tv_bottom_text;
        public final LinearLayout ll_rate_progress_layout;
        public final TextView tv_rate;
        public final RateProgress rate_progress_view;

        public CellHolder(@NonNull View itemView) {
            super(itemView);

            fl_root = itemView.findViewById(R.id.fl_root);
            tv_center_text = itemView.findViewById(R.id.tv_center_text);
            ll_two_text_layout = itemView.findViewById(R.id.ll_two_text_layout);
            tv_top_text = itemView.findViewById(R.id.tv_top_text);
            tv_bottom_text = itemView.findViewById(R.id.tv_bottom_text);
            ll_rate_progress_layout = itemView.findViewById(R.id.ll_rate_progress_layout);
            tv_rate = itemView.findViewById(R.id.tv_rate);
            rate_progress_view = itemView.findViewById(R.id.rate_progress_view);
        }
    }
}
