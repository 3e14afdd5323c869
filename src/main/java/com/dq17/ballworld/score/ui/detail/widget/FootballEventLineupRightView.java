/*
 * Event badge inflated from view_football_event_lineup_right. It changes only the layout, keeping
 * FootballEventBaseView's icon mapping and count rule, so the layout must contain iv_event and
 * tv_count.
 */
package com.dq17.ballworld.score.ui.detail.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.yb.ballworld.score.R;

public class FootballEventLineupRightView extends FootballEventBaseView {
    public FootballEventLineupRightView(Context context) {
        this(context,null);
    }

    public FootballEventLineupRightView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FootballEventLineupRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_football_event_lineup_right;
    }
}
