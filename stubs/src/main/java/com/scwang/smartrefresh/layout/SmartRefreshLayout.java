// Replaces SmartRefreshLayout of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout); a replacement written from the app's calls.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Holds one content child (or none) with a header above and a footer below it. Pulling the content
 * down past the header's height refreshes, pulling it up past the footer's height (or scrolling a
 * RecyclerView to its end with auto load-more) loads more; the listeners are told, and finish*()
 * ends the state. Children that are RefreshHeader / RefreshFooter views become header / footer.
 * XML flags read by name: srlEnableRefresh, srlEnableLoadMore, srlEnableAutoLoadMore.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    protected View mContent, mScrollable;
    protected RefreshHeader mRefreshHeader;
    protected RefreshFooter mRefreshFooter;
    protected RefreshState mState = RefreshState.None;
    protected boolean mEnableRefresh = true, mEnableLoadMore, mManualLoadMore, mEnableAutoLoadMore = true,
            mEnableOverScrollDrag, mEnableOverScrollBounce = true, mEnablePureScrollMode, mEnableNestedScroll, mNoMoreData;
    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;
    private int mSpinner, mTouchSlop;
    private float mDownY;
    private boolean mDragging;
    private ValueAnimator mAnimator;
    private final RecyclerView.OnScrollListener mAutoLoad = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            if (dy > 0 && mEnableAutoLoadMore && !rv.canScrollVertically(1)) autoLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Only srlEnableRefresh, srlEnableLoadMore and srlEnableAutoLoadMore are read here,
        // matched by bare attribute name in any namespace. SmartRefreshLayout itself also reads
        // other srl flags from XML, such as srlEnablePureScrollMode and srlEnableOverScrollDrag.
        // This stub ignores those.
        if (attrs != null) for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String n = attrs.getAttributeName(i);
            if ("srlEnableRefresh".equals(n)) mEnableRefresh = attrs.getAttributeBooleanValue(i, true);
            else if ("srlEnableLoadMore".equals(n)) {
                mEnableLoadMore = attrs.getAttributeBooleanValue(i, false);
                mManualLoadMore = true;
            } else if ("srlEnableAutoLoadMore".equals(n)) mEnableAutoLoadMore = attrs.getAttributeBooleanValue(i, true);
        }
    }

    // ---- children ----

    @Override
    public void onViewAdded(View c) {
        super.onViewAdded(c);
        if (c instanceof RefreshHeader) {
            if (mRefreshHeader == null) mRefreshHeader = (RefreshHeader) c;
        } else if (c instanceof RefreshFooter) {
            if (mRefreshFooter == null) mRefreshFooter = (RefreshFooter) c;
        } else if (mContent == null) {
            mContent = c;
            findScrollable();
        }
    }

    @Override
    public void onViewRemoved(View c) {
        super.onViewRemoved(c);
        if (c == mContent) mContent = null;
    }

    private void findScrollable() {
        View s = mContent == null ? null : findScrollable(mContent);
        if (s != mScrollable && s instanceof RecyclerView) ((RecyclerView) s).addOnScrollListener(mAutoLoad);
        mScrollable = s;
    }

    private static View findScrollable(View v) {
        if (v instanceof RecyclerView || v instanceof AbsListView || v instanceof ScrollView
                || v instanceof NestedScrollView || v instanceof WebView) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View s = findScrollable(((ViewGroup) v).getChildAt(i));
            if (s != null) return s;
        }
        return null;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader != null) removeView(mRefreshHeader.getView());
        mRefreshHeader = header;
        if (header != null) addView(header.getView(), new MarginLayoutParams(-1, -2));
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mRefreshFooter != null) removeView(mRefreshFooter.getView());
        mRefreshFooter = footer;
        if (footer != null) {
            addView(footer.getView(), new MarginLayoutParams(-1, -2));
            footer.setNoMoreData(mNoMoreData);
        }
        return this;
    }

    @Override
    public RefreshFooter getRefreshFooter() {
        return mRefreshFooter;
    }

    // ---- measure / layout ----

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(-1, -1);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getPaddingLeft() + getPaddingRight(), h = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            if (c == mContent) {
                measureChildWithMargins(c, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
                w += c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                h += c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            } else {
                measureChild(c, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop(), bottom = getMeasuredHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            int cw = c.getMeasuredWidth(), ch = c.getMeasuredHeight();
            if (c == mContent) {
                MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
                c.layout(left + lp.leftMargin, top + lp.topMargin, left + lp.leftMargin + cw, top + lp.topMargin + ch);
            } else if (mRefreshHeader != null && c == mRefreshHeader.getView()) {
                c.layout(left, top - ch, left + cw, top);
            } else if (mRefreshFooter != null && c == mRefreshFooter.getView()) {
                c.layout(left, bottom, left + cw, bottom + ch);
            } else {
                c.layout(left, top, left + cw, top + ch);
            }
        }
    }

    private int headerHeight() {
        return mRefreshHeader == null ? 0 : Math.max(mRefreshHeader.getView().getMeasuredHeight(), 1);
    }

    private int footerHeight() {
        return mRefreshFooter == null ? 0 : Math.max(mRefreshFooter.getView().getMeasuredHeight(), 1);
    }

    /** Moves content, header and footer by s pixels (down when positive). */
    private void moveSpinner(int s) {
        mSpinner = s;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(s);
    }

    private void animateSpinner(int to) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofInt(mSpinner, to);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue()));
        mAnimator.start();
    }

    // ---- touch ----

    private boolean canPullDown() {
        return (mEnableRefresh || mEnablePureScrollMode || mEnableOverScrollDrag)
                && (mScrollable == null || !mScrollable.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        return (mEnableLoadMore || mEnablePureScrollMode || mEnableOverScrollDrag)
                && (mScrollable == null || !mScrollable.canScrollVertically(1));
    }

    /** Starts a drag once the finger moved past the slop in a direction the content cannot scroll. */
    private boolean track(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
            findScrollable();
        } else if (action == MotionEvent.ACTION_MOVE && !mDragging) {
            float dy = ev.getY() - mDownY;
            if (mState == RefreshState.None && Math.abs(dy) > mTouchSlop && (dy > 0 ? canPullDown() : canPullUp())) {
                mDragging = true;
                mDownY = ev.getY();
            }
        }
        return mDragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) return track(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
        float dy = (ev.getY() - mDownY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                boolean pure = mEnablePureScrollMode;
                if (dy > 0 && !(mEnableRefresh || pure || mEnableOverScrollDrag)) dy = 0;
                if (dy < 0 && !(mEnableLoadMore || pure || mEnableOverScrollDrag)) dy = 0;
                moveSpinner((int) dy);
                if (!pure && dy > 0 && mEnableRefresh)
                    setState(dy >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                else if (!pure && dy < 0 && mEnableLoadMore && !mNoMoreData)
                    setState(-dy >= footerHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                else setState(RefreshState.None);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mState == RefreshState.ReleaseToRefresh) startRefresh();
                else if (mState == RefreshState.ReleaseToLoad) startLoad();
                else {
                    setState(RefreshState.None);
                    animateSpinner(0);
                }
                return true;
            default:
                return true;
        }
    }

    // ---- states ----

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) return;
        mState = state;
        if (mRefreshHeader != null) mRefreshHeader.onStateChanged(this, old, state);
        if (mRefreshFooter != null) mRefreshFooter.onStateChanged(this, old, state);
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    private void startRefresh() {
        if (mRefreshHeader == null) setRefreshHeader(new ClassicsHeader(getContext()));
        setState(RefreshState.Refreshing);
        animateSpinner(mRefreshHeader.getView().getMeasuredHeight());
        post(() -> {
            if (mState != RefreshState.Refreshing) return;
            if (mRefreshListener != null) mRefreshListener.onRefresh(this);
            else finishRefresh();
        });
    }

    private void startLoad() {
        if (mRefreshFooter == null) setRefreshFooter(new ClassicsFooter(getContext()));
        setState(RefreshState.Loading);
        animateSpinner(-mRefreshFooter.getView().getMeasuredHeight());
        post(() -> {
            if (mState != RefreshState.Loading) return;
            if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
            else finishLoadMore();
        });
    }

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) return false;
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (mState != RefreshState.None || !mEnableLoadMore || mNoMoreData) return false;
        startLoad();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (mState == RefreshState.Refreshing || mState == RefreshState.PullDownToRefresh || mState == RefreshState.ReleaseToRefresh)
            finish(mRefreshHeader == null ? 0 : mRefreshHeader.onFinish(this, success), RefreshState.RefreshFinish);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading || mState == RefreshState.PullUpToLoad || mState == RefreshState.ReleaseToLoad)
            finish(mRefreshFooter == null ? 0 : mRefreshFooter.onFinish(this, true), RefreshState.LoadFinish);
        return this;
    }

    private void finish(int delay, RefreshState finished) {
        setState(finished);
        postDelayed(() -> {
            if (mState != finished) return;
            setState(RefreshState.None);
            animateSpinner(0);
        }, Math.max(delay, 0));
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    private RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mRefreshFooter != null) mRefreshFooter.setNoMoreData(noMoreData);
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    // ---- switches and listeners ----

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    /** Kept only: this replacement has no fling bounce. */
    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        mEnableOverScrollBounce = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnablePureScrollMode(boolean enabled) {
        mEnablePureScrollMode = enabled;
        return this;
    }

    /** Kept only: this replacement takes no nested scrolling. */
    @Override
    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        mEnableNestedScroll = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore) mEnableLoadMore = listener != null;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }
}
