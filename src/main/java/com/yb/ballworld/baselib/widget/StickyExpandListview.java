/*
 * Draws a pinned group header over an ExpandableListView without making it a child. The header is
 * measured in onMeasure, placed in onLayout and drawn last in dispatchDraw. configureHeaderView
 * runs after every layout and every scroll, and asks the HeaderAdapter which state applies to the
 * first visible row; the adapter also fills the header, so the list only positions it. A release
 * inside the header area toggles that group.
 */
package com.yb.ballworld.baselib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * 分组标题吸顶的可展开列表：当前分组的标题画在顶部（setHeaderView），下一组标题到来时被推上去；
 * 点击吸顶标题收起/展开该组。适配器实现 HeaderAdapter 决定标题状态并填充标题
 */
public class StickyExpandListview extends ExpandableListView implements AbsListView.OnScrollListener {

    /**
     * Implemented by the adapter passed to setAdapter. Any other adapter makes configureHeaderView
     * return early, so the header is never configured.
     */
    public interface HeaderAdapter {
        int PINNED_HEADER_GONE = 0;
        int PINNED_HEADER_VISIBLE = 1;
        int PINNED_HEADER_PUSHED_UP = 2;

        /**
         * @return 0 隐藏，1 显示，2 被推上去
         */
        int getHeaderState(int groupPosition, int childPosition);

        /**
         * Always called with alpha 255 here. The same header view from setHeaderView is reused for
         * every group.
         */
        void configureHeader(View header, int groupPosition, int childPosition, int alpha);
    }

    private HeaderAdapter headerAdapter;
    private View headerView;
    /**
     * Written only by configureHeaderView. dispatchDraw and onTouchEvent read it.
     */
    private boolean headerVisible;
    private int headerWidth;
    private int headerHeight;

    public StickyExpandListview(Context context) {
        super(context);
        // Registers the list as its own scroll listener so that onScroll reaches
        // configureHeaderView. A later setOnScrollListener call replaces it, leaving only onLayout
        // to update the header.
        super.setOnScrollListener(this);
    }

    public StickyExpandListview(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public StickyExpandListview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(this);
    }

    public void setHeaderView(View view) {
        headerView = view;
        // A view without LayoutParams gets match_parent width and wrap_content height so that
        // measureChild can measure it.
        if (view != null && view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (view != null) setFadingEdgeLength(0);
        requestLayout();
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        headerAdapter = adapter instanceof HeaderAdapter ? (HeaderAdapter) adapter : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            // Measured with the list's own specs, so a match_parent header takes the list's width.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            // Placed at the top on every layout pass; configureHeaderView then moves it if it is
            // being pushed up.
            headerView.layout(0, 0, headerWidth, headerHeight);
            configureHeaderView();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) drawChild(canvas, headerView, getDrawingTime());
    }

    private void configureHeaderView() {
        if (headerView == null || headerAdapter == null || getExpandableListAdapter() == null) return;
        // The packed position of the first visible row gives its group and child. The child is -1
        // when that row is a group row.
        long packed = getExpandableListPosition(getFirstVisiblePosition());
        int group = ExpandableListView.getPackedPositionGroup(packed);
        int child = ExpandableListView.getPackedPositionChild(packed);
        switch (headerAdapter.getHeaderState(group, child)) {
            case HeaderAdapter.PINNED_HEADER_VISIBLE:
                headerAdapter.configureHeader(headerView, group, child, 255);
                // Re-laid out only when it is not already at the top, which avoids a layout on
                // every scroll event.
                if (headerView.getTop() != 0) headerView.layout(0, 0, headerWidth, headerHeight);
                headerVisible = true;
                break;
            case HeaderAdapter.PINNED_HEADER_PUSHED_UP:
                View first = getChildAt(0);
                int bottom = first == null ? headerHeight : first.getBottom();
                // Example: a header height of 60 and a first-row bottom of 40 give y = -20. The
                // header then spans -20 to 40, so its bottom follows the row out of view. A bottom
                // of 60 or more keeps y at 0.
                int y = bottom < headerHeight ? bottom - headerHeight : 0;
                headerAdapter.configureHeader(headerView, group, child, 255);
                if (headerView.getTop() != y) headerView.layout(0, y, headerWidth, headerHeight + y);
                headerVisible = true;
                break;
            default:
                // The header stays laid out but is neither drawn nor able to take taps.
                headerVisible = false;
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only the release inside the header is taken. Down and move events still reach the list,
        // so a drag that starts on the header scrolls the list.
        if (headerVisible && ev.getAction() == MotionEvent.ACTION_UP && ev.getY() <= headerView.getBottom()) {
            int group = ExpandableListView.getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
            // The group is -1 when the first visible row is neither a group nor a child row. The
            // event then goes to the list as usual.
            if (group >= 0) {
                if (isGroupExpanded(group)) collapseGroup(group);
                else expandGroup(group);
                // After toggling, the list moves so that this group's row becomes the first
                // visible item.
                setSelectedGroup(group);
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Every scroll re-evaluates the header, because the first visible row and its offset
        // change.
        configureHeaderView();
    }
}
