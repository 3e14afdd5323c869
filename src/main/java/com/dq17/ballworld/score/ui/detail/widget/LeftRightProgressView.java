/*
 * Draws a labeled two-sided comparison: a name, a value on each side, and a colored bar whose
 * length is one side's share of the total. Each initViews call removes all children and inflates a
 * fresh layout, so the view shows only the latest data. The three-argument constructor fills it
 * from the view's tag, with zero values.
 */
package com.dq17.ballworld.score.ui.detail.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.score.R;

public class LeftRightProgressView extends LinearLayout {
    public LeftRightProgressView(Context context) {
        super(context);
    }

    public LeftRightProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeftRightProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(0, getTag().toString(), 0, 0);
    }

    public void initViews(int parentWidth, String tag, int leftClock, int rightClock) {
        initViews(parentWidth, tag, leftClock, rightClock, null, null);
    }

    public void initViews(int parentWidth, String tag, int leftClock, int rightClock, String leftStr, String rightStr) {
        removeAllViews();
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_left_right_progress, this, false);
        ((TextView) v.findViewById(R.id.tv_name)).setText(tag);
        // When both counts are zero, only the name is set. The rate texts and the bar keep their
        // layout defaults.
        if (leftClock == 0 && rightClock == 0) {
        } else {
            // The display strings replace the numbers only when both are given. The bar length
            // below is still computed from the integer counts.
            if (leftStr != null && rightStr != null) {
                ((TextView) v.findViewById(R.id.tv_left_rate)).setText("" + leftStr);
                ((TextView) v.findViewById(R.id.tv_right_rate)).setText("" + rightStr);
            } else {
                ((TextView) v.findViewById(R.id.tv_left_rate)).setText("" + leftClock);
                ((TextView) v.findViewById(R.id.tv_right_rate)).setText("" + rightClock);
            }
            RelativeLayout aceBarBgTop = v.findViewById(R.id.tv_aceBarBgTop);
            // With a parentWidth of 0, no bar size is set. The larger side wins, and ties take the
            // left branch. For example, parentWidth 300 with left 6 and right 4 gives a 180px red
            // bar from the left. Left 2 with right 8 gives a 240px blue bar aligned right.
            if (parentWidth != 0) {
                if (leftClock >= rightClock) {
                    int index1 = leftClock + rightClock;
                    int blueLength = leftClock * parentWidth / index1;
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(blueLength, DisplayUtil.dp2px(4));
                    aceBarBgTop.setLayoutParams(lp);
                    aceBarBgTop.setBackgroundColor(Color.parseColor("#ff4343"));
                } else {
                    int index1 = leftClock + rightClock;
                    int redLength = parentWidth * rightClock / index1;
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(redLength, DisplayUtil.dp2px(4));
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    aceBarBgTop.setLayoutParams(lp);
                    aceBarBgTop.setBackgroundColor(Color.parseColor("#647aef"));
                }
            }

        }
        addView(v);
    }

    public void initViews(int parentWidth, String tag, double leftClock, double rightClock) {
    }
}
