/*
 * Wraps a non-looping banner pager in a FrameLayout. The first page draws a line chart and every
 * later page draws a bar chart. setData stores the list and type, then hands the list to the
 * banner along with a holder factory. Each holder is an inner class, so at bind time it reads the
 * shared type field to tag its data before rendering. updateType changes type and re-runs setData
 * on the stored list so the pages rebind. Element 0 of the list must be line-chart data and every
 * later element a list of BarInfo, because onBind casts by the kind of view it receives.
 */
package com.yb.ballworld.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.widget.MaterialBarView;
import com.yb.ballworld.common.widget.MaterialLineChatView;
import com.yb.ballworld.common.widget.banner.MZBannerView;
import com.yb.ballworld.common.widget.banner.holder.MZHolderCreator;
import com.yb.ballworld.common.widget.banner.holder.MZViewHolder;
import com.yb.ballworld.material.entity.BarInfo;
import com.yb.ballworld.material.entity.MaterialLineChatViewData;

import java.util.List;

public class MaterialGraphView<T> extends FrameLayout {

    /**
     * Created once in initView from every constructor, so it is set before any public method runs.
     */
    private MZBannerView bannerView;
    /**
     * Holds the last non-empty list given to setData; updateType replays it.
     */
    private List<T> imags;
    private OnItemClickListener<T> listener;
    /**
     * Shared with every BannerViewHolder: 0 tags the chart "win", any other value tags it "RES",
     * and the value is also copied onto each BarInfo.
     */
    private int type;

    public MaterialGraphView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MaterialGraphView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MaterialGraphView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot is false, so inflate returns the banner itself rather than this
        // FrameLayout; the cast depends on that, and the addView call below is then needed.
        bannerView = (MZBannerView) LayoutInflater.from(context).inflate(R.layout.banner_common_layout, this, false);
        addView(bannerView);
        bannerView.setIndicatorRes(R.drawable.indicator_square_normal_infor2, R.drawable.indicator_square_selected_infor);
    }

    public void setData(List<T> imags, int type, int pos) {
        // A null or empty list returns at once, so the pages already shown stay as they were.
        if (imags == null || imags.isEmpty()) return;
        try {
            this.imags = imags;
            this.type = type;
            bannerView.setCanLoop(false);
            // Dots appear only for more than one page; a list holding only chart data shows none.
            bannerView.setIndicatorVisible(imags.size() > 1);
            bannerView.setPages(imags, new MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            // Only the bottom margin is non-zero: the dp_25 dimension in pixels, truncated to int.
            int left = 0;
            int top = 0;
            int right = 0;
            int bottom = (int) bannerView.getContext().getResources().getDimension(R.dimen.dp_25);
            bannerView.setViewpagerMagin(left, top, right, bottom);
            bannerView.start();
            // The page is selected after start so that the requested position is the one shown;
            // any exception from the banner is printed and swallowed.
            bannerView.setCurrentItem(pos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        if (onPageChangeListener != null && bannerView != null) {
            bannerView.addPageChangeListener(onPageChangeListener);
        }
    }

    /**
     * Stamps the current type onto every non-null entry so the bar view sees the same mode as the
     * chart; null entries are skipped.
     */
    private void setDataType(List<? extends BarInfo> list, int type) {
        if (list == null || list.isEmpty()) return;
        for (BarInfo info : list) {
            if (info != null) info.setType(type);
        }
    }

    /**
     * Non-static on purpose in effect: onBind reads the outer type and setDataType, so an
     * updateType followed by a rebind picks up the new mode.
     */
    public class BannerViewHolder implements MZViewHolder<T> {

        @Override
        public View createView(Context context, int position) {
            View itemView;
            // Chooses the view by position alone: with a 3-item list, position 0 becomes a
            // MaterialLineChatView and positions 1 and 2 become MaterialBarView.
            if (position == 0) {
                itemView = new MaterialLineChatView(context);
            } else {
                itemView = new MaterialBarView(context);
            }
            return itemView;
        }

        @Override
        public void onBind(Context context, int position, T bannerBean, View view) {
            if (bannerBean == null) return;
            if (view != null && view instanceof MaterialLineChatView) {
                // Throws ClassCastException if the item at position 0 is not
                // MaterialLineChatViewData.
                MaterialLineChatViewData chatViewData = (MaterialLineChatViewData) bannerBean;
                // For example, type 0 gives "win", and type 1 or 2 gives "RES".
                chatViewData.setType((type == 0) ? "win" : "RES");
                ((MaterialLineChatView) view).renderView(chatViewData);
            } else if (view != null && view instanceof MaterialBarView) {
                // Unchecked cast: the list entries are assumed to be BarInfo, and a wrong element
                // type fails later inside the loop or the bar view.
                List<? extends BarInfo> list = (List<? extends BarInfo>) bannerBean;
                setDataType(list, type);
                ((MaterialBarView) view).setData(list);
            }
        }
    }

    /**
     * If setData never received a non-empty list, only the field changes and nothing is redrawn.
     */
    public void updateType(int type, int pos) {
        this.type = type;
        if (imags != null) setData(imags, type, pos);
    }

    public interface OnItemClickListener<K> {
        void onItemClick(K data, int position);
    }
}
