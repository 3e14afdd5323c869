/*
 * Shows a small grey centred hint that switches between two texts as the pull crosses the release
 * point.
 */
package com.yb.ballworld.common.widget.refresh.refreshhead;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Edge header of a horizontal pull: a vertical "more" hint that says to let go once pulled far
 * enough.
 */
public class NiceRefreshHeader extends TextView {

    public NiceRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setTextColor(Color.parseColor("#999999"));
        // One em wide, so the text wraps one character per line and reads top to bottom.
        setEms(1);
        // Starts with the not-yet-ready text.
        onPull(false);
    }

    /**
     * Updates the hint: whether letting go now triggers the refresh.
     */
    public void onPull(boolean ready) {
        setText(ready ? "释放查看" : "滑动查看更多");
    }
}
