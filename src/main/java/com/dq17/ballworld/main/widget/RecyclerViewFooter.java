/*
 * Footer row for a list. It inflates a layout holding a root container and a divider, then lets
 * callers set the divider's top margin and colour and the root's background.
 */
package com.dq17.ballworld.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.yb.ballworld.main.R;

public class RecyclerViewFooter extends LinearLayout {

    private LinearLayout root;
    private View vDivider;
    private LayoutParams layoutParams;

    public RecyclerViewFooter(Context context) {
        this(context, null);
    }

    public RecyclerViewFooter(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RecyclerViewFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as the root attaches the layout to this view, so the lookups search
        // the inflated children.
        final View inflate = LayoutInflater.from(getContext()).inflate(R.layout.main_live_recycler_view_footer, this);
        root = inflate.findViewById(R.id.root);
        vDivider = inflate.findViewById(R.id.v_divider);
        // The cast assumes the divider's parent is a LinearLayout. The same params object is
        // edited and reapplied later.
        layoutParams = (LayoutParams) vDivider.getLayoutParams();
    }

    public void setMarginTop(int pxValue){
        // Sets only the top margin in pixels and resets left, right and bottom to 0.
        layoutParams.setMargins(0,pxValue,0,0);
        vDivider.setLayoutParams(layoutParams);
    }

    @Override
    public void setBackgroundColor(int color) {
        root.setBackgroundColor(color);
    }

    public void setDividerColor(int color) {
        vDivider.setBackgroundColor(color);
    }
}
