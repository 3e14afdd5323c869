/*
 * FrameLayout that shows a non-looping MZBannerView whose pages are MatchLibBarView charts.
 * setData stores the list, turns off looping, shows the indicator when there is more than one
 * page, and builds one page per element. It then applies a dp_25 margin, starts the banner and
 * jumps to the requested page. Each element is handed to its MatchLibBarView as a raw List.
 */
package com.yb.ballworld.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.widget.MatchLibBarView;
import com.yb.ballworld.common.widget.banner.MZBannerView;
import com.yb.ballworld.common.widget.banner.holder.MZHolderCreator;
import com.yb.ballworld.common.widget.banner.holder.MZViewHolder;

import java.util.List;

public class MatchLibGraphView<T> extends FrameLayout {


    private MZBannerView bannerView;
    private List<T> imags;
    private OnItemClickListener<T> listener;


    public MatchLibGraphView(Context context) {
        super(context);
        initView(context);
    }


    public MatchLibGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MatchLibGraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.banner_common_layout, this, false);
        addView(view);
        bannerView = (MZBannerView) view;
        // The indicator drawables are set once here and are not changed by setData.
        bannerView.setIndicatorRes(R.drawable.indicator_square_normal_infor2, R.drawable.indicator_square_selected_infor);
    }

    public void setData(final List<T> imags, int position) {
        // A null or empty list leaves the current pages unchanged.
        if (imags == null || imags.isEmpty()) return;
        try {
            this.imags = imags;
            bannerView.setCanLoop(false);
            bannerView.setIndicatorVisible(imags.size() > 1);
            bannerView.setPages(imags, new MZHolderCreator() {
                @Override
                public MZViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            int margin = (int) bannerView.getContext().getResources().getDimension(R.dimen.dp_25);
            // Passes dp_25 as the fourth of the four margin values and zero for the other three.
            bannerView.setViewpagerMagin(0, 0, 0,margin);
            bannerView.start();
            // Runs after start so the given page is shown first; any exception is printed and
            // swallowed.
            bannerView.setCurrentItem(position);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public class BannerViewHolder implements MZViewHolder<T> {
        @Override
        public View createView(Context context, int position) {
            // Each page is a new MatchLibBarView built in code, with no layout inflation.
            return new MatchLibBarView(context);
        }

        @Override
        public void onBind(Context context, int position, T bannerBean, View itemView) {
            // 数据绑定
            if (bannerBean == null || itemView == null || !(itemView instanceof MatchLibBarView)) return;
            MatchLibBarView barView = (MatchLibBarView) itemView;
            // Raw cast, so each element T must itself be a List that MatchLibBarView.setData
            // accepts.
            barView.setData((List) bannerBean);
        }
    }


    public interface OnItemClickListener<K> {
        void onItemClick(K t, int position);
    }

    public void setListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        if (onPageChangeListener != null && bannerView != null) {
            bannerView.addPageChangeListener(onPageChangeListener);
        }
    }
}
