/*
 * Banner that shows a list of pages in a CustomViewPager, with dot indicators and an auto-advance
 * loop on the main-thread Handler. setPages stores the data and creator, installs a new adapter
 * and rebuilds the dots. With looping on and at least two pages, the adapter reports 200 copies of
 * the list and starts in the middle. realPosition maps every pager index back to a data index.
 * start/pause set the playing flag. Touches, window attachment and page changes remove or repost
 * the same runnable, so only one pending advance exists at a time.
 */
package com.yb.ballworld.common.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.widget.banner.holder.MZHolderCreator;
import com.yb.ballworld.common.widget.banner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: pages built by an MZHolderCreator, optional endless loop and auto play (every
 * delayedTime ms, paused while touched), dot indicators and page clicks.
 */
public class MZBannerView<T> extends RelativeLayout {
    private final CustomViewPager viewPager;
    private final LinearLayout indicators;
    /**
     * Runs on the main looper, so the loop's setCurrentItem calls happen on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> data = new ArrayList<>();
    private MZHolderCreator<? extends MZViewHolder> creator;
    private BannerPageClickListener clickListener;
    /**
     * Read by setPages and by getCount, so it must be set before setPages to have an effect.
     */
    private boolean canLoop = true;
    private boolean playing;
    private int delayedTime = 3000;
    /**
     * Zero means no drawable. updateIndicators then only toggles the dots' selected state.
     */
    private int indicatorNormal;
    private int indicatorSelected;

    public enum IndicatorAlign {
        LEFT, CENTER, RIGHT
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            // Stops without reposting when paused or with fewer than two pages. start() is needed
            // to resume.
            if (!playing || data.size() < 2) return;
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            handler.postDelayed(this, delayedTime);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new CustomViewPager(context);
        // LuckyBoxManager finds the lucky-box page under this id
        viewPager.setId(R.id.mzbanner_vp);
        viewPager.setClipChildren(false);
        setClipChildren(false);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicators = new LinearLayout(context);
        LayoutParams ip = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ip.addRule(ALIGN_PARENT_BOTTOM);
        ip.addRule(CENTER_HORIZONTAL);
        addView(indicators, ip);
        // Down drops the pending advance. Up reposts a full delay, so a page does not jump right
        // after the finger lifts.
        viewPager.setTouchHooks(() -> handler.removeCallbacks(loop), () -> {
            if (playing) {
                handler.removeCallbacks(loop);
                handler.postDelayed(loop, delayedTime);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators();
            }
        });
    }

    private int realPosition(int position) {
        // For example, with 3 pages, pager index 301 gives 301 % 3 = 1. An empty list returns 0 to
        // avoid dividing by zero.
        return data.isEmpty() ? 0 : position % data.size();
    }

    public void setPages(List<T> pages, MZHolderCreator<? extends MZViewHolder> creator) {
        // Stored before the adapter is set, because instantiateItem calls the creator.
        this.creator = creator;
        data.clear();
        if (pages != null) data.addAll(pages);
        viewPager.setAdapter(new BannerAdapter());
        // With 3 pages the count is 600 and the start is 300. realPosition(300) is 0, and there
        // are 300 pages of room in each direction.
        if (canLoop && data.size() > 1) viewPager.setCurrentItem(data.size() * 100, false);
        buildIndicators();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return canLoop && data.size() > 1 ? data.size() * 200 : data.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int real = realPosition(position);
            // A new holder and view are created for every instantiated page. Nothing is recycled.
            MZViewHolder<T> holder = (MZViewHolder<T>) creator.createViewHolder();
            View view = holder.createView(container.getContext(), real);
            holder.onBind(container.getContext(), real, data.get(real), view);
            // The click reports the real data index, not the pager index.
            view.setOnClickListener(v -> {
                if (clickListener != null) clickListener.onPageClick(v, real);
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    private void buildIndicators() {
        indicators.removeAllViews();
        // One page or none shows no dots, which matches the loop never running with fewer than two
        // pages.
        if (data.size() < 2) return;
        int pad = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(pad, 0, pad, 0);
            indicators.addView(dot);
        }
        updateIndicators();
    }

    private void updateIndicators() {
        int current = realPosition(viewPager.getCurrentItem());
        for (int i = 0; i < indicators.getChildCount(); i++) {
            ImageView dot = (ImageView) indicators.getChildAt(i);
            int res = i == current ? indicatorSelected : indicatorNormal;
            if (res != 0) dot.setImageResource(res);
            // The selected state is set even when no drawables are given, so selector backgrounds
            // still react.
            dot.setSelected(i == current);
        }
    }

    public void setIndicatorRes(int normal, int selected) {
        indicatorNormal = normal;
        indicatorSelected = selected;
        updateIndicators();
    }

    public void setIndicatorVisible(boolean visible) {
        indicators.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIndicatorPadding(int left, int top, int right, int bottom) {
        indicators.setPadding(left, top, right, bottom);
    }

    public void setIndicatorAlign(IndicatorAlign align, int margin) {
        // Casts to RelativeLayout params. All horizontal rules are removed first so that only the
        // chosen alignment applies.
        LayoutParams lp = (LayoutParams) indicators.getLayoutParams();
        lp.removeRule(CENTER_HORIZONTAL);
        lp.removeRule(ALIGN_PARENT_LEFT);
        lp.removeRule(ALIGN_PARENT_RIGHT);
        lp.addRule(align == IndicatorAlign.LEFT ? ALIGN_PARENT_LEFT : align == IndicatorAlign.RIGHT ? ALIGN_PARENT_RIGHT : CENTER_HORIZONTAL);
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        indicators.setLayoutParams(lp);
        indicators.setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        this.clickListener = listener;
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    /**
     * Shows the page at the real position (the first copy after the current one when looping).
     */
    public void setCurrentItem(int position) {
        if (data.isEmpty()) return;
        int current = viewPager.getCurrentItem();
        // With 3 pages, current 302 (real 2) and position 1, it moves to 302 - 2 + 1 = 301. That
        // is real page 1 without a long jump.
        viewPager.setCurrentItem(current - realPosition(current) + position, false);
    }

    public void setViewPagerTransformer(ViewPager.PageTransformer transformer) {
        // The true argument draws pages in reverse order.
        viewPager.setPageTransformer(true, transformer);
    }

    public void setViewpagerMagin(int left, int right) {
        setViewpagerMagin(left, 0, right, 0);
    }

    public void setViewpagerMagin(int left, int top, int right, int bottom) {
        LayoutParams lp = (LayoutParams) viewPager.getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        viewPager.setLayoutParams(lp);
    }

    public void start() {
        playing = true;
        // Removing first keeps start() from queueing a second runnable when it is called
        // repeatedly.
        handler.removeCallbacks(loop);
        handler.postDelayed(loop, delayedTime);
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(loop);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only if start() was called and pause() was not, because detaching keeps the
        // flag.
        if (playing) start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(loop);
    }
}
