/*
 * Binds a sortable team ranking table laid out as an excel-style panel, with a header row of
 * column titles, a left column with rank badge, team logo and name, and a grid of value cells
 * whose format depends on each item's type code. A header tap updates the shared selectColum and
 * seletSortType fields and reports them through TitleSelectListener. The click handler does not
 * rebind any views, so the highlight and sort arrows change only when headers and cells are bound
 * again. The corner view is a plain inflated title with no filter.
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

import androidx.recyclerview.widget.RecyclerView;

import com.yb.ballworld.baselib.widget.excelpanel.BaseExcelPanelAdapter;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.common.widget.RateProgress;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.CompetitionTeamRankingBean;

public class CompetitionTeamRankingAdapter extends BaseExcelPanelAdapter<CompetitionTeamRankingBean.DataItem, CompetitionTeamRankingBean.DataItem, CompetitionTeamRankingBean.DataItem> {


    /**
     * Type code of the currently sorted column, starting at 0. Headers and cells compare their
     * item's type with it to decide their selected state.
     */
    private int selectColum = 0;
    /**
     * Sort direction for selectColum. 0 shows the down arrow and 1 shows the up arrow, and taps
     * only ever store these two values.
     */
    private int seletSortType = 0;
    /**
     * Optional receiver of sort choices, checked for null before each call.
     */
    private TitleSelectListener topTilteListener;
    private Context context;

    public CompetitionTeamRankingAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Read by the click lambdas at tap time, so setting it after binding still takes effect.
     */
    public void setTopTilteListener(TitleSelectListener topTilteListener) {
        this.topTilteListener = topTilteListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_compete_team_ranking_right_content, parent, false);
        return new CellHolder(view);
    }

    /**
     * Chooses a variant by majorItem.type. Type 1 shows two stacked texts, type 2 shows a
     * percentage with a progress bar, and all other types show one centered value. Each branch
     * sets all three visibilities because a recycled holder keeps the previous binding's state.
     */
    @Override
    public void onBindCellViewHolder(RecyclerView.ViewHolder holder, int rowPosition, int columnPosition) {
        CompetitionTeamRankingBean.DataItem majorItem = getMajorItem(rowPosition, columnPosition);
        if (holder != null && holder instanceof CellHolder && majorItem != null) {
            CellHolder mHolder = (CellHolder) holder;
            int zhongjian = R.drawable.data_select_center_item_bg;
            int dibu = R.drawable.data_select_bottom_item_bg;
            // The bottom row gets the bottom background and all other rows the center one. Cells
            // whose type equals selectColum are marked selected.
            mHolder.fl_root.setBackgroundResource(isCellBottomPostion(rowPosition) ? dibu : zhongjian);
            mHolder.fl_root.setSelected(selectColum == majorItem.type);
            if (majorItem.type == 1) {
                //先隐藏
                mHolder.tv_center_text.setVisibility(View.GONE);
                mHolder.ll_two_text_layout.setVisibility(View.VISIBLE);
                mHolder.ll_rate_progress_layout.setVisibility(View.GONE);

                mHolder.tv_top_text.setText(majorItem.fistValue);
                mHolder.tv_bottom_text.setText(majorItem.secondValue);

            } else if (majorItem.type == 2) {

                //先隐藏
                mHolder.tv_center_text.setVisibility(View.GONE);
                mHolder.ll_two_text_layout.setVisibility(View.GONE);
                mHolder.ll_rate_progress_layout.setVisibility(View.VISIBLE);

                mHolder.tv_rate.setText(majorItem.fistValue + "%");
                // fistValue must parse as a float, or Float.valueOf throws NumberFormatException.
                // For example, "30" is shown as 30% and passes 30f to the bar.
                mHolder.rate_progress_view.setRatePress(Float.valueOf(majorItem.fistValue));

            } else {

                //先隐藏
                mHolder.tv_center_text.setVisibility(View.VISIBLE);
                mHolder.ll_two_text_layout.setVisibility(View.GONE);
                mHolder.ll_rate_progress_layout.setVisibility(View.GONE);
                // Types 0, 8, 9 and 13 show the raw text. Type 7 is parsed with Long.valueOf and
                // formatted as mm:ss by TimeUtil, so it must be numeric text. Every remaining type
                // gets a % suffix, for example "60" becomes "60%".
                if (majorItem.type == 8 || majorItem.type == 9 || majorItem.type == 0 || majorItem.type == 13) {
                    mHolder.tv_center_text.setText(majorItem.fistValue);
                } else if (majorItem.type == 7) {
                    mHolder.tv_center_text.setText(TimeUtil.timestampToStr(Long.valueOf(majorItem.fistValue), "mm:ss"));
                } else {
                    mHolder.tv_center_text.setText(majorItem.fistValue + "%");
                }
            }
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_compete_team_ranking_top_title, parent, false);
        return new TopHolder(view);
    }

    /**
     * Shows the column title with the default icon when the column is unsorted, and with the down
     * icon for direction 0 or the up icon for direction 1 when it is the sorted column.
     */
    @Override
    public void onBindTopViewHolder(RecyclerView.ViewHolder holder, int position) {
        CompetitionTeamRankingBean.DataItem topItem = getTopItem(position);
        if (holder != null && holder instanceof TopHolder && topItem != null) {
            TopHolder mHolder = (TopHolder) holder;
            mHolder.tv_title_name.setText(topItem.fistValue);
            mHolder.rlRoot.setSelected(topItem.type == selectColum);

            int noDrawable = R.drawable.icon_sort_default;
            int unUpDrawable = R.drawable.icon_sort_up;
            int unDownDrawable = R.drawable.icon_sort_down;

            int showDrawable;
            if (topItem.type != selectColum) {
                showDrawable = noDrawable;
            } else {
                showDrawable = seletSortType == 0 ? unDownDrawable : unUpDrawable;
            }
            mHolder.tv_title_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, showDrawable, 0);
            // A tap on a different column starts at direction 0, and a repeat tap flips the
            // direction through abs(x - 1). For example, tapping column 4 three times reports
            // directions 0, 1 and then 0.
            mHolder.rlRoot.setOnClickListener((v) -> {
                if (selectColum != topItem.type) {
                    //之前没有选择该项
                    seletSortType = 0;
                } else {
                    seletSortType = Math.abs(seletSortType - 1);
                }

                selectColum = topItem.type;
                if (topTilteListener != null) {
                    topTilteListener.select(selectColum, seletSortType);
                }

            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateLeftViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_compete_team_ranking_left_title, parent, false);
        return new LeftHolder(view);
    }

    /**
     * The first three positions show a medal icon with empty number text, and later rows show
     * position + 1, so position 5 shows "6". Both values are reset in every case because holders
     * are recycled.
     */
    @Override
    public void onBindLeftViewHolder(RecyclerView.ViewHolder holder, int position) {
        CompetitionTeamRankingBean.DataItem leftItem = getLeftItem(position);
        if (holder != null && holder instanceof LeftHolder && leftItem != null) {
            LeftHolder mHolder = (LeftHolder) holder;
            switch (position) {
                case 0:
                    mHolder.tv_ranking_number.setText("");
                    mHolder.iv_ranking_icon.setBackgroundResource(R.drawable.icon_champion);
                    break;
                case 1:
                    mHolder.tv_ranking_number.setText("");
                    mHolder.iv_ranking_icon.setBackgroundResource(R.drawable.icon_runer_up);
                    break;
                case 2:
                    mHolder.tv_ranking_number.setText("");
                    mHolder.iv_ranking_icon.setBackgroundResource(R.drawable.icon_2nd_runner_up);
                    break;
                default:
                    mHolder.tv_ranking_number.setText(String.valueOf(position + 1));
                    mHolder.iv_ranking_icon.setBackgroundResource(0);
                    break;
            }

            // fistValue goes to the team image loader and secondValue fills the team name.
            ImgLoadUtil.loadOriginTeamLogo(context, leftItem.fistValue, mHolder.iv_team_logo);
            mHolder.tv_team_name.setText(leftItem.secondValue);
        }
    }


    /**
     * Inflates the corner cell with no parent and adds no title or click handler, so the listener
     * only hears from header taps.
     */
    @Override
    public View onCreateTopLeftView() {
        //角标
        View view = LayoutInflater.from(context).inflate(R.layout.item_compete_team_ranking_left_top_title, null);
        return view;
    }

    /**
     * Header cell views. The view with id ll_root carries the selected state and the click
     * listener.
     */
    static class TopHolder extends RecyclerView.ViewHolder {
        public final FrameLayout rlRoot;
        public final TextView tv_title_name;

        public TopHolder(View itemView) {
            super(itemView);
            tv_title_name = itemView.findViewById(R.id.tv_title_name);
            rlRoot = itemView.findViewById(R.id.ll_root);
        }
    }

    /**
     * Left column views for rank, logo and team name.
     */
    static class LeftHolder extends RecyclerView.ViewHolder {
        public final ImageView iv_team_logo;
        public final ImageView iv_ranking_icon;
        public final TextView tv_ranking_number;
        public final TextView tv_team_name;


        public LeftHolder(View itemView) {
            super(itemView);
            iv_team_logo = itemView.findViewById(R.id.iv_team_logo);
            iv_ranking_icon = itemView.findViewById(R.id.iv_ranking_icon);
            tv_ranking_number = itemView.findViewById(R.id.tv_ranking_number);
            tv_team_name = itemView.findViewById(R.id.tv_team_name);

        }
    }

    /**
     * Holds the views of all three cell variants, so binding only switches visibility.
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


        public CellHolder(View itemView) {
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

    /**
     * Receives the tapped column's type and a sort direction of 0 or 1.
     */
    public interface TitleSelectListener {
        void select(int type, int selectType);
    }
}
