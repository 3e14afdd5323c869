/*
 * Feeds a frozen-header table panel of hero statistics: a fixed top-left title, a top row of
 * column headers, a left column of rank badges with an image and name, and a grid of value cells.
 * Items come from the base adapter's getTopItem, getLeftItem and getMajorItem, and each item's
 * type field identifies its column. Tapping a header updates selectColum and seletSortType and
 * reports them through TitleSelectListener. It does not rebind, so headers and cells show the new
 * selection and arrow only once they are bound again.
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
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.yb.ballworld.baselib.data.HeroRankingBean;
import com.yb.ballworld.baselib.widget.excelpanel.BaseExcelPanelAdapter;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.RateProgress;
import com.yb.ballworld.match.R;

public class HeroRankingAdapter extends BaseExcelPanelAdapter<HeroRankingBean.DataItem, HeroRankingBean.DataItem, HeroRankingBean.DataItem> {

    /**
     * Column type that is currently sorted; headers and cells whose item type equals it are drawn
     * selected. Starts with column 0.
     */
    private int selectColum = 0; //0,1,2,3,4,5
    /**
     * Only 0 and 1 ever occur: a header tap either resets it to 0 or flips it with abs(x - 1).
     */
    private int seletSortType = 0; //0.降序 1.升序
    /**
     * Optional; when it is null, a header tap still updates both selection fields but notifies
     * nobody.
     */
    private TitleSelectListener topTilteListener;
    private Context context;
    public HeroRankingAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setTopTilteListener(TitleSelectListener topTilteListener) {
        this.topTilteListener = topTilteListener;
    }


    @UiThread
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateCellViewHolder(@NonNull ViewGroup parent, int cellViewType) {
        View itemContentView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_compete_team_ranking_right_content, parent, false);
        return new CellHolder(itemContentView);
    }

    @Override
    public void onBindCellViewHolder(@NonNull RecyclerView.ViewHolder holder, int section, int position) {
        HeroRankingBean.DataItem item = getMajorItem(section, position);
        // Skips binding when the holder is not a CellHolder or the section and position have no
        // item, leaving the recycled view as it was.
        if (null == holder || !(holder instanceof CellHolder) || null == item) {
            return;
        }
        CellHolder cellHolder = (CellHolder) holder;
        // The bottom-row check picks a background for the last row, and setSelected marks every
        // cell in the sorted column.
        cellHolder.fl_root.setBackgroundResource(isCellBottomPostion(section) ? R.drawable.data_select_bottom_item_bg : R.drawable.data_select_center_item_bg);
        cellHolder.fl_root.setSelected(selectColum==item.type);
        // Type 5 cells show two stacked values, type 1 a percentage with a progress bar, and every
        // other type a single centred text. Each branch sets the visibility of all three layouts,
        // so a recycled cell never keeps another type's layout.
        if (item.type == 5) {
            cellHolder.tv_center_text.setVisibility(View.GONE);
            cellHolder.ll_two_text_layout.setVisibility(View.VISIBLE);
            cellHolder.ll_rate_progress_layout.setVisibility(View.GONE);
            cellHolder.tv_top_text.setText(item.fistValue);
            cellHolder.tv_bottom_text.setText(item.secondValue);
        } else if (item.type == 1) {
            cellHolder.tv_center_text.setVisibility(View.GONE);
            cellHolder.ll_two_text_layout.setVisibility(View.GONE);
            cellHolder.ll_rate_progress_layout.setVisibility(View.VISIBLE);
            cellHolder.tv_rate.setText(item.fistValue+"%");
            // fistValue is parsed as a float for the bar, e.g. "56.5" shows the text 56.5% and a
            // bar value of 56.5, so this column's value has to be a plain number.
            cellHolder.rate_progress_view.setRatePress(Float.valueOf(item.fistValue));
        } else {
            cellHolder.tv_center_text.setVisibility(View.VISIBLE);
            cellHolder.ll_two_text_layout.setVisibility(View.GONE);
            cellHolder.ll_rate_progress_layout.setVisibility(View.GONE);
            // Types 0 and 3 are shown as stored; the remaining single-text types get a percent
            // sign, e.g. type 2 with "48" shows 48%.
            if(item.type == 0 || item.type == 3){
                cellHolder.tv_center_text.setText(item.fistValue);
            }else{
                cellHolder.tv_center_text.setText(item.fistValue+"%");
            }
        }
    }

    @UiThread
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateTopViewHolder(@NonNull ViewGroup parent, int topViewType) {
        View topTitleView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_compete_team_ranking_top_title, parent, false);
        return new TopHolder(topTitleView);
    }

    @Override
    public void onBindTopViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HeroRankingBean.DataItem item = getTopItem(position);
        if (holder instanceof TopHolder && null != item) {
            TopHolder topHolder = (TopHolder) holder;
            topHolder.tv_title_name.setText(item.fistValue);
            topHolder.rlRoot.setSelected(item.type==selectColum);
            int drawableId = R.drawable.icon_sort_default;
            // Only the selected column shows a direction arrow (down for 0, up for 1); other
            // headers keep the neutral sort icon.
            if(item.type == selectColum){
                drawableId = (seletSortType == 0 ? R.drawable.icon_sort_down :R.drawable.icon_sort_up);
            }
            topHolder.tv_title_name.setCompoundDrawablesWithIntrinsicBounds(0,0,drawableId,0);
            // The handler reads selectColum and seletSortType when tapped, not when bound, so a
            // header whose arrow is out of date still toggles from the current state.
            topHolder.rlRoot.setOnClickListener(view -> {
                // Tapping a different column starts it descending; tapping the same column flips
                // the direction, e.g. 0 becomes abs(0 - 1) = 1 and 1 becomes abs(1 - 1) = 0.
                if(selectColum != item.type){
                    seletSortType = 0;
                }else{
                    seletSortType = Math.abs(seletSortType - 1);
                }
                selectColum = item.type;
                // The listener receives the already updated values; the panel is not refreshed
                // here.
                if(topTilteListener!=null){
                    topTilteListener.select(selectColum,seletSortType);
                }
                //通知选择
            });
            //整个区域响应点击事件

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateLeftViewHolder(@NonNull ViewGroup parent, int leftViewType) {
        View itemLeftView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_compete_team_ranking_left_title, parent, false);
        return new LeftHolder(itemLeftView);
    }

    @Override
    public void onBindLeftViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HeroRankingBean.DataItem item = getLeftItem(position);
        if (null == holder || !(holder instanceof LeftHolder) || null == item) {
            return;
        }
        LeftHolder leftHolder = (LeftHolder) holder;
        // The first three rows show a badge drawable with an empty number. From the fourth row on,
        // the text shows position + 1 (e.g. position 3 shows 4) and the icon background is
        // cleared, so a recycled row loses its badge.
        switch (position){
            case 0:
                leftHolder.tv_ranking_number.setText("");
                leftHolder.iv_ranking_icon.setBackgroundResource(R.drawable.icon_champion);
                break;
            case 1:
                leftHolder.tv_ranking_number.setText("");
                leftHolder.iv_ranking_icon.setBackgroundResource(R.drawable.icon_runer_up);
                break;
            case 2:
                leftHolder.tv_ranking_number.setText("");
                leftHolder.iv_ranking_icon.setBackgroundResource(R.drawable.icon_2nd_runner_up);
                break;
            default:
                leftHolder.tv_ranking_number.setText((position + 1) + "");
                leftHolder.iv_ranking_icon.setBackgroundResource(0);
                break;
        }

        // For left-column items, fistValue holds the image address and secondValue the name,
        // unlike cells where both fields are displayed values.
        ImgLoadUtil.loadOriginTeamLogo(context, item.fistValue, leftHolder.iv_team_logo);
        leftHolder.tv_team_name.setText(item.secondValue);
    }

    @Override
    public View onCreateTopLeftView() {
        View topLeftView = LayoutInflater.from(context)
                .inflate(R.layout.item_compete_team_ranking_left_top_title, null);
        TextView tvTitle = topLeftView.findViewById(R.id.tv_title);
        tvTitle.setText("英雄");
        return topLeftView;
    }

    static class LeftHolder extends RecyclerView.ViewHolder {
        public final ImageView iv_team_logo;
        public final ImageView iv_ranking_icon;
        public final TextView tv_ranking_number;
        public final TextView tv_team_name;

        public LeftHolder(View itemLeftView) {
            super(itemLeftView);
            iv_team_logo = itemLeftView.findViewById(R.id.iv_team_logo);
            iv_ranking_icon = itemLeftView.findViewById(R.id.iv_ranking_icon);
            tv_ranking_number = itemLeftView.findViewById(R.id.tv_ranking_number);
            tv_team_name = itemLeftView.findViewById(R.id.tv_team_name);
        }
    }

    /**
     * rlRoot covers the whole header; it carries both the selected state and the click listener.
     */
    static class TopHolder extends RecyclerView.ViewHolder {
        public final TextView tv_title_name;
        public final FrameLayout rlRoot;

        public TopHolder(View topTitleView) {
            super(topTitleView);
            tv_title_name = topTitleView.findViewById(R.id.tv_title_name);
            rlRoot = topTitleView.findViewById(R.id.ll_root);
        }
    }

    /**
     * Keeps references to all three alternative cell layouts, so onBindCellViewHolder switches
     * between them by visibility without inflating anew.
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
        public CellHolder(View itemContentView) {
            super(itemContentView);
            fl_root = itemContentView.findViewById(R.id.fl_root);
            tv_center_text = itemContentView.findViewById(R.id.tv_center_text);
            ll_two_text_layout = itemContentView.findViewById(R.id.ll_two_text_layout);
            tv_top_text = itemContentView.findViewById(R.id.tv_top_text);
            tv_bottom_text = itemContentView.findViewById(R.id.tv_bottom_text);

            ll_rate_progress_layout = itemContentView.findViewById(R.id.ll_rate_progress_layout);
            tv_rate = itemContentView.findViewById(R.id.tv_rate);
            rate_progress_view = itemContentView.findViewById(R.id.rate_progress_view);
        }
    }

    /**
     * Called after every header tap, including repeat taps on the same column, with the column
     * type and direction (0 descending, 1 ascending).
     */
    public interface TitleSelectListener{
        void select(int selectColum,int seletSortType);
    }
}
