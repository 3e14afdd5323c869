/*
 * Binds a sortable player ranking table laid out as an excel-style panel, with a header row of
 * column titles, a left column with rank badge, player image, name and position, and a grid of
 * value cells drawn according to each item's type code. A header tap updates the shared
 * selectColum and seletSortType fields and reports them through TitleSelectListener. The click
 * handler does not rebind any views, so the highlight and sort arrows change only when headers and
 * cells are bound again. For DOTA and LOL sport ids, the corner view also opens a position filter
 * dialog, and its choice is reported with column -1.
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

import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.widget.excelpanel.BaseExcelPanelAdapter;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.RateProgress;
import com.yb.ballworld.common.widget.xpopup.XPopup;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.CompetitionPlayerRankingBean;
import com.yb.ballworld.match.ui.dialog.PlayerPostionSelectBottomDialog;

public class CompetitionPlayerRankingAdapter extends BaseExcelPanelAdapter<CompetitionPlayerRankingBean.DataItem, CompetitionPlayerRankingBean.DataItem, CompetitionPlayerRankingBean.DataItem> {


    /**
     * Type code of the currently sorted column, starting at 0. Headers and cells compare their
     * item's type with it to decide their selected state.
     */
    private int selectColum = 0;
    /**
     * Sort direction for selectColum. 0 shows the down arrow and 1 shows the up arrow, and header
     * taps only ever store these two values.
     */
    private int seletSortType = 0;
    /**
     * Optional receiver of sort and filter choices. Each use checks for null, so without it a
     * header tap still updates the local sort state.
     */
    private TitleSelectListener topTilteListener;
    private Context context;
    /**
     * Compared with the DOTA and LOL codes to decide whether the position text and the corner
     * filter are shown.
     */
    private int sportId;

    public CompetitionPlayerRankingAdapter(Context context,int sportId) {
        super(context);
        this.context = context;
        this.sportId = sportId;
    }

    /**
     * The click lambdas read this field at tap time, so a listener set after headers are bound
     * still receives their taps.
     */
    public void setTopTilteListener(TitleSelectListener topTilteListener) {
        this.topTilteListener = topTilteListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        // Uses the same cell layout as the team ranking table, and the holder looks up all three
        // display variants at once.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_compete_team_ranking_right_content, parent, false);
        return new CellHolder(view);
    }

    /**
     * Chooses one of three variants by majorItem.type. Type 0 shows two stacked texts, type 2
     * shows a percentage with a progress bar, and every other type shows one centered value, with
     * a % suffix only for type 12. Each branch sets all three visibilities because a recycled
     * holder keeps whatever the previous binding left.
     */
    @Override
    public void onBindCellViewHolder(RecyclerView.ViewHolder holder, int rowPosition, int columnPosition) {
        CompetitionPlayerRankingBean.DataItem majorItem = getMajorItem(rowPosition, columnPosition);
        if (holder != null && holder instanceof CellHolder && majorItem != null) {
            CellHolder mHolder = (CellHolder) holder;
            int zhongjian = R.drawable.data_select_center_item_bg;
            int dibu = R.drawable.data_select_bottom_item_bg;
            // The bottom row gets the bottom background and all other rows the center one.
            // setSelected then marks cells of the sorted column: with selectColum 2, only cells
            // whose type is 2 are selected.
            mHolder.fl_root.setBackgroundResource(isCellBottomPostion(rowPosition) ? dibu : zhongjian);
            mHolder.fl_root.setSelected(selectColum == majorItem.type);
            if (majorItem.type == 0) {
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
                // fistValue must be numeric text here, because Float.valueOf throws
                // NumberFormatException on anything else. For example, "45.5" is shown as 45.5%
                // and passes 45.5f to the bar.
                mHolder.rate_progress_view.setRatePress(Float.valueOf(majorItem.fistValue));

            } else {

                //先隐藏
                mHolder.tv_center_text.setVisibility(View.VISIBLE);
                mHolder.ll_two_text_layout.setVisibility(View.GONE);
                mHolder.ll_rate_progress_layout.setVisibility(View.GONE);


                // Of all the single-value types, only type 12 gets the % suffix.
                if (majorItem.type == 12) {
                    mHolder.tv_center_text.setText(majorItem.fistValue + "%");
                } else {
                    mHolder.tv_center_text.setText(majorItem.fistValue);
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
     * Shows the column title with one of three icons. An unsorted column gets the default icon,
     * and the sorted column gets the down icon when seletSortType is 0 and the up icon when it is
     * 1.
     */
    @Override
    public void onBindTopViewHolder(RecyclerView.ViewHolder holder, int position) {
        CompetitionPlayerRankingBean.DataItem topItem = getTopItem(position);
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
            // Tapping a different column resets the direction to 0, and tapping the sorted column
            // again flips 0 to 1 or 1 to 0 through abs(x - 1). For example, if column 0 is sorted,
            // tapping column 3 twice reports select(3, 0) and then select(3, 1).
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_ranking_left_title, parent, false);
        return new LeftHolder(view);
    }

    /**
     * The first three positions get a medal icon and empty number text, and later rows show
     * position + 1, so position 3 shows "4". Both the text and the icon are reset in every case
     * because holders are recycled between medal rows and numbered rows.
     */
    @Override
    public void onBindLeftViewHolder(RecyclerView.ViewHolder holder, int position) {
        CompetitionPlayerRankingBean.DataItem leftItem = getLeftItem(position);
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

            // fistValue goes to the player image loader, secondValue fills the name and thirdValue
            // the position text. The position text is always set but is visible only for DOTA and
            // LOL.
            ImgLoadUtil.loadOriginPlayerLogo(context, leftItem.fistValue, mHolder.iv_team_logo);
            mHolder.tv_team_name.setText(leftItem.secondValue);
            mHolder.tv_postion.setText(leftItem.thirdValue);

            //只有DOTA和LOL展示位置
            if (sportId == MatchEnum.DOTA.code || sportId == MatchEnum.LOL.code){
                mHolder.tv_postion.setVisibility(View.VISIBLE);
            }else {
                mHolder.tv_postion.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Inflates the fixed corner cell with no parent, so layout params from the XML root are not
     * applied. For DOTA and LOL it adds a filter icon and a click that opens the position dialog
     * in an XPopup. The dialog is told whether the sport is DOTA, and its chosen type is forwarded
     * as select(-1, type), so column -1 marks a position filter rather than a sort.
     */
    @Override
    public View onCreateTopLeftView() {
        //角标
        View view = LayoutInflater.from(context).inflate(R.layout.item_compete_team_ranking_left_top_title, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("选手");

        if (sportId == MatchEnum.DOTA.code || sportId == MatchEnum.LOL.code){
            tv_title.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.icon_filter,0);
            tv_title.setOnClickListener(v->{
                PlayerPostionSelectBottomDialog pdialog = new PlayerPostionSelectBottomDialog(context,sportId == MatchEnum.DOTA.code);
                pdialog.setListener(type -> {
                    if (topTilteListener != null) {
                        topTilteListener.select(-1, type);
                    }
                });
                new XPopup.Builder(context)
                        .asCustom(pdialog)
                        .show();
            });

        }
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
     * Left column views. tv_postion is toggled per bind according to sportId.
     */
    static class LeftHolder extends RecyclerView.ViewHolder {
        public final ImageView iv_team_logo;
        public final ImageView iv_ranking_icon;
        public final TextView tv_ranking_number;
        public final TextView tv_team_name;
        public final TextView tv_postion;


        public LeftHolder(View itemView) {
            super(itemView);
            iv_team_logo = itemView.findViewById(R.id.iv_team_logo);
            iv_ranking_icon = itemView.findViewById(R.id.iv_ranking_icon);
            tv_ranking_number = itemView.findViewById(R.id.tv_ranking_number);
            tv_team_name = itemView.findViewById(R.id.tv_team_name);
            tv_postion = itemView.findViewById(R.id.tv_postion);

        }
    }

    /**
     * Holds the views of all three cell variants, so binding only switches visibility instead of
     * inflating a layout per type.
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
     * Receives the column type and a direction of 0 or 1 after a header tap, or -1 and the
     * dialog's type after a position filter choice.
     */
    public interface TitleSelectListener {
        void select(int type, int selectType);
    }
}
