/*
 * Event badge inflated from view_football_event_right. Only the layout differs, so icons and
 * counts follow FootballEventBaseView, and the layout must contain iv_event and tv_count.
 */
package com.dq17.ballworld.score.ui.detail.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.yb.ballworld.score.R;

public class FootballEventRightView extends FootballEventBaseView {
    public FootballEventRightView(Context context) {
        this(context,null);
    }

    public FootballEventRightView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FootballEventRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_football_event_right;
    }
}
