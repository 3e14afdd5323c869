// Replaces SlidingTabLayout of the FlycoTabLayout fork (com.flyco.tablayout, with the fork's extra
// setters); a replacement written from the app's calls.
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A scrollable row of title tabs with an indicator under the current one. Tabs come from a
 * ViewPager (and switch it) or from setTitles alone. XML attributes read by name (declare them as
 * attrs): tl_indicator_color, tl_indicator_height, tl_indicator_width, tl_indicator_corner_radius,
 * tl_tab_padding, tl_tab_space_equal, tl_tab_width, tl_textsize, tl_textSelectColor,
 * tl_textUnselectColor, tl_textBold (0 none, 1 selected tab, 2 all).
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout mTabsContainer;
    private final List<String> mTitles = new ArrayList<>();
    private ViewPager mViewPager;
    private int mCurrentTab;
    private float mCurrentPositionOffset;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable mIndicatorDrawable;
    private int mIndicatorColor, mTextSelectColor, mTextUnselectColor, mTextBold;
    private float mIndicatorHeight, mIndicatorWidth, mIndicatorCornerRadius, mTabPadding, mTabWidth, mTextSize;
    private boolean mTabSpaceEqual, mSnapOnTabClick;
    private OnTabSelectListener mListener;
    private OnScrollListener mScrollListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        setClipChildren(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new FrameLayout.LayoutParams(-2, -1));
        float d = getResources().getDisplayMetrics().density;
        TypedArray a;
        mIndicatorColor = (a = attr(attrs, "tl_indicator_color")) == null ? 0xff4b6a87 : done(a, a.getColor(0, 0));
        mIndicatorHeight = (a = attr(attrs, "tl_indicator_height")) == null ? 2 * d : done(a, a.getDimension(0, 0));
        mIndicatorWidth = (a = attr(attrs, "tl_indicator_width")) == null ? -1 : done(a, a.getDimension(0, -1));
        mIndicatorCornerRadius = (a = attr(attrs, "tl_indicator_corner_radius")) == null ? 0 : done(a, a.getDimension(0, 0));
        // Always 20dp by default here; FlycoTabLayout defaults to 0 when tab space equal is on or
        // a tab width is set, and to 20dp otherwise.
        mTabPadding = (a = attr(attrs, "tl_tab_padding")) == null ? 20 * d : done(a, a.getDimension(0, 0));
        mTabSpaceEqual = (a = attr(attrs, "tl_tab_space_equal")) != null && done(a, a.getBoolean(0, false));
        mTabWidth = (a = attr(attrs, "tl_tab_width")) == null ? -1 : done(a, a.getDimension(0, -1));
        mTextSize = (a = attr(attrs, "tl_textsize")) == null ? 14 * getResources().getDisplayMetrics().scaledDensity : done(a, a.getDimension(0, 0));
        mTextSelectColor = (a = attr(attrs, "tl_textSelectColor")) == null ? 0xffffffff : done(a, a.getColor(0, 0));
        mTextUnselectColor = (a = attr(attrs, "tl_textUnselectColor")) == null ? 0xaaffffff : done(a, a.getColor(0, 0));
        mTextBold = (a = attr(attrs, "tl_textBold")) == null ? 0 : done(a, a.getInt(0, 0));
    }

    /** The value of an app attribute given by name, or null when it is not declared or not set. */
    private TypedArray attr(AttributeSet attrs, String name) {
        int id = attrs == null ? 0 : getResources().getIdentifier(name, "attr", getContext().getPackageName());
        if (id == 0) return null;
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{id});
        if (a.hasValue(0)) return a;
        a.recycle();
        return null;
    }

    private static <V> V done(TypedArray a, V v) {
        a.recycle();
        return v;
    }

    // ---- tabs ----

    public void setViewPager(ViewPager vp, String[] titles) {
        setViewPager(vp, titles == null ? null : Arrays.asList(titles));
    }

    /** Tabs named by titles (or the adapter's page titles when null) that switch this pager. */
    public void setViewPager(ViewPager vp, List<String> titles) {
        // No checks here: FlycoTabLayout throws IllegalStateException for a null pager or adapter,
        // empty titles, or a title count that differs from the page count, while here null titles
        // read the adapter's page titles and any count is accepted.
        if (mViewPager != null) mViewPager.removeOnPageChangeListener(this);
        mViewPager = vp;
        mTitles.clear();
        if (titles != null) mTitles.addAll(titles);
        else if (vp.getAdapter() != null) {
            PagerAdapter ad = vp.getAdapter();
            for (int i = 0; i < ad.getCount(); i++) mTitles.add(String.valueOf(ad.getPageTitle(i)));
        }
        vp.addOnPageChangeListener(this);
        mCurrentTab = vp.getCurrentItem();
        notifyDataSetChanged();
    }

    /** Tabs without a ViewPager: a tap only selects and tells the OnTabSelectListener. */
    public void setTitles(String[] titles) {
        setTitles(Arrays.asList(titles));
    }

    public void setTitles(List<String> titles) {
        mTitles.clear();
        mTitles.addAll(titles);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        for (int i = 0; i < mTitles.size(); i++) {
            // Plain TextViews here; FlycoTabLayout inflates a tab layout that also holds a message
            // badge (showMsg, showDot), which has no counterpart here.
            TextView tv = new TextView(getContext());
            tv.setText(mTitles.get(i));
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine();
            final int pos = i;
            tv.setOnClickListener(v -> onTabClick(pos));
            mTabsContainer.addView(tv);
        }
        if (mCurrentTab >= mTitles.size()) mCurrentTab = Math.max(0, mTitles.size() - 1);
        updateTabStyles();
    }

    private void onTabClick(int pos) {
        if (pos == mCurrentTab) {
            if (mListener != null) mListener.onTabReselect(pos);
            return;
        }
        if (mViewPager != null) mViewPager.setCurrentItem(pos, !mSnapOnTabClick);
        else setCurrentTab(pos);
        if (mListener != null) mListener.onTabSelect(pos);
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tv = (TextView) mTabsContainer.getChildAt(i);
            tv.setPadding((int) mTabPadding, 0, (int) mTabPadding, 0);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            tv.setLayoutParams(mTabSpaceEqual ? new LinearLayout.LayoutParams(0, -1, 1)
                    : new LinearLayout.LayoutParams(mTabWidth > 0 ? (int) mTabWidth : -2, -1));
        }
        updateTabSelection();
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tv = (TextView) mTabsContainer.getChildAt(i);
            boolean sel = i == mCurrentTab;
            tv.setTextColor(sel ? mTextSelectColor : mTextUnselectColor);
            tv.setSelected(sel);
            tv.setTypeface(mTextBold == 2 || mTextBold == 1 && sel ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        invalidate();
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        mCurrentPositionOffset = 0;
        if (mViewPager != null && mViewPager.getCurrentItem() != currentTab) mViewPager.setCurrentItem(currentTab, !mSnapOnTabClick);
        updateTabSelection();
        scrollToCurrentTab();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    private void scrollToCurrentTab() {
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) return;
        int off = (int) (mCurrentPositionOffset * tab.getWidth());
        smoothScrollTo(tab.getLeft() + off - (getWidth() - tab.getWidth()) / 2, 0);
    }

    // ---- ViewPager ----

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentTab = position;
        mCurrentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    /** Selects this tab (and moves the ViewPager to it when it is elsewhere). */
    @Override
    public void onPageSelected(int position) {
        mCurrentPositionOffset = 0;
        setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null || isInEditMode()) return;
        float left = tab.getLeft(), right = tab.getRight();
        View next = mTabsContainer.getChildAt(mCurrentTab + 1);
        if (next != null && mCurrentPositionOffset > 0) {
            left += mCurrentPositionOffset * (next.getLeft() - left);
            right += mCurrentPositionOffset * (next.getRight() - right);
        }
        if (mIndicatorWidth > 0) {
            float c = (left + right) / 2;
            left = c - mIndicatorWidth / 2;
            right = c + mIndicatorWidth / 2;
        } else {
            left += mTabPadding;
            right -= mTabPadding;
        }
        // Only a bottom indicator is drawn; FlycoTabLayout's underline, dividers, top indicator
        // gravity and triangle or block indicator styles have no counterpart here.
        float bottom = getHeight() - getPaddingBottom(), top = bottom - mIndicatorHeight;
        if (mIndicatorDrawable != null) {
            mIndicatorDrawable.setBounds((int) left, (int) top, (int) right, (int) bottom);
            mIndicatorDrawable.draw(canvas);
        } else {
            mPaint.setColor(mIndicatorColor);
            canvas.drawRoundRect(new RectF(left, top, right, bottom), mIndicatorCornerRadius, mIndicatorCornerRadius, mPaint);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollListener == null) return;
        int max = Math.max(1, mTabsContainer.getWidth() - getWidth());
        int percent = Math.min(100, l * 100 / max);
        if (l <= 0) mScrollListener.onScrollStart(this, 0);
        else if (percent >= 100) mScrollListener.onScrollEnd(this, 100);
        else mScrollListener.onScrolling(this, percent);
    }

    // ---- setters ----

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    /** Draws the indicator with this drawable (for example a gradient) instead of a colour. */
    public void setGradientIndicatorDrawable(int drawableRes) {
        mIndicatorDrawable = ContextCompat.getDrawable(getContext(), drawableRes);
        invalidate();
    }

    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
        mIndicatorDrawable = null;
        invalidate();
    }

    public void setTextSelectColor(int color) {
        mTextSelectColor = color;
        updateTabSelection();
    }

    public void setTextUnSelectColor(int color) {
        mTextUnselectColor = color;
        updateTabSelection();
    }

    public void setSnapOnTabClick(boolean snapOnTabClick) {
        mSnapOnTabClick = snapOnTabClick;
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        mTabSpaceEqual = tabSpaceEqual;
        updateTabStyles();
    }

    /** Fixed tab width in dp. */
    public void setTabWidth(float dp) {
        mTabWidth = dp * getResources().getDisplayMetrics().density;
        updateTabStyles();
    }

    /** Places the tabs in the row (e.g. Gravity.CENTER) when they do not fill it. */
    public void setTabLayoutGravity(int gravity) {
        mTabsContainer.setGravity(gravity);
        ((FrameLayout.LayoutParams) mTabsContainer.getLayoutParams()).gravity = gravity;
        mTabsContainer.requestLayout();
    }

    /** Told where the tab row has been scrolled to: its start, its end or in between. */
    public interface OnScrollListener {
        void onScrolling(View controlView, int percent);

        void onScrollStart(View controlView, int percent);

        void onScrollEnd(View controlView, int percent);
    }
}
