/*
 * Draws a small rounded label centred horizontally over its parent frame, pinned to the top or
 * bottom edge. Each call to the top or bottom setter sets the edge, text and visibility together,
 * so the last call wins.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The follow badge on a rank avatar, at its top or its bottom: 0 hides it, 1 shows "已关注"
 * (followed), 2 shows "关注".
 */
public class AnchorRankAttentionView extends FrameLayout {
    private final TextView badge;

    public AnchorRankAttentionView(Context context) {
        this(context, null);
    }

    public AnchorRankAttentionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        badge = new TextView(context);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        badge.setTextColor(Color.WHITE);
        badge.setGravity(Gravity.CENTER);
        // Four density-independent pixels, rounded down; also reused below for the corner radius.
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        badge.setPadding(pad, 0, pad, 0);
        GradientDrawable bg = new GradientDrawable();
        // A radius of twice the padding (8dp) rounds the short ends of the label.
        bg.setCornerRadius(pad * 2);
        bg.setColor(Color.parseColor("#f6b32d"));
        badge.setBackground(bg);
        addView(badge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
        // Stays hidden until one of the setters is called with a non-zero state.
        badge.setVisibility(GONE);
    }

    public void setAttentionIsTop(int state) {
        show(state, Gravity.TOP);
    }

    public void setAttentionIsBottom(int state) {
        show(state, Gravity.BOTTOM);
    }

    private void show(int state, int vertical) {
        ((LayoutParams) badge.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL | vertical;
        // Any state other than 1 gets the second text, but state 0 is hidden by the next line
        // anyway.
        badge.setText(state == 1 ? "已关注" : "关注");
        badge.setVisibility(state == 0 ? GONE : VISIBLE);
        badge.requestLayout();
    }
}
