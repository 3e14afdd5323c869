/*
 * Wrapping tag container: setAdapter registers a data observer, and every adapter change rebuilds
 * all children through reload. onMeasure and onLayout walk the children with the same wrap rule,
 * so the measured height matches the rows that are placed. Children need MarginLayoutParams, which
 * the generate and check overrides guarantee. Whether taps are handled is decided at each reload
 * from the mode in effect then.
 */
package com.dq17.ballworld.information.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Lays its tag views out left to right, wrapping to new lines; the tags come from an adapter.
 * Mode 0 (TAG_MODE_SHOW) only shows them, other modes report taps to OnTagClickListener.
 */
public class FlowTagLayout extends ViewGroup {
    public static final int TAG_MODE_SHOW = 0;
    private BaseAdapter adapter;
    private int tagCheckedMode = TAG_MODE_SHOW;
    private OnTagClickListener onTagClickListener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reload();
        }
    };

    public interface OnTagClickListener {
        void onItemClick(FlowTagLayout parent, View view, int position);
    }

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagCheckedMode(int mode) {
        tagCheckedMode = mode;
    }

    public void setOnTagClickListener(OnTagClickListener l) {
        onTagClickListener = l;
    }

    public void setAdapter(BaseAdapter adapter) {
        // Detaching the observer from the previous adapter stops that adapter's changes from
        // rebuilding this layout.
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        reload();
    }

    private void reload() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // convertView is always null here, so each reload inflates fresh views instead of
            // reusing old ones.
            View v = adapter.getView(i, null, this);
            int pos = i;
            // The mode is only read here, so setTagCheckedMode must come before setAdapter or
            // before a data change for it to take effect.
            if (tagCheckedMode != TAG_MODE_SHOW) v.setOnClickListener(x -> {
                if (onTagClickListener != null) onTagClickListener.onItemClick(this, x, pos);
            });
            addView(v);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            measureChild(c, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int w = c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A child wraps only when it would overflow and the line already holds something, so a
            // tag wider than the whole line still sits alone on its own line. Example: with 300px
            // available and tags 120, 120 and 100 wide, the third makes 340 > 300 and starts line
            // two.
            if (x + w > width && x > 0) {
                x = 0;
                y += lineH;
                lineH = 0;
            }
            x += w;
            lineH = Math.max(lineH, h);
        }
        // Width is the full spec size. Height is the last line's bottom plus padding, clamped to
        // the spec through resolveSize.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(y + lineH + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Marks the right edge of the usable area. Because x starts at the left padding, the line
        // width matches the width minus both paddings used in onMeasure.
        int width = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int w = c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            if (x + w > width && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineH;
                lineH = 0;
            }
            c.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + c.getMeasuredWidth(), y + lp.topMargin + c.getMeasuredHeight());
            x += w;
            lineH = Math.max(lineH, c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
