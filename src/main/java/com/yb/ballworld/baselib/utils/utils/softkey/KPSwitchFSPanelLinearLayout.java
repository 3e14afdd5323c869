/*
 * LinearLayout whose height is pushed in from outside through refreshHeight rather than decided by
 * its layout; its only state is its LayoutParams.
 */
package com.yb.ballworld.baselib.utils.utils.softkey;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 与软键盘同高的面板（表情面板等）：KeyboardUtil 测得键盘高度后调用 refreshHeight
 */
public class KPSwitchFSPanelLinearLayout extends LinearLayout {

    public KPSwitchFSPanelLinearLayout(Context context) {
        super(context);
    }

    public KPSwitchFSPanelLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refreshHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Does nothing while the view has no LayoutParams, and skips requestLayout when the height
        // already matches, so repeated calls with the same value cost no layout pass.
        if (lp != null && lp.height != height) {
            lp.height = height;
            requestLayout();
        }
    }
}
