/*
 * Event badge inflated from view_football_event_left. It only supplies the layout, so icons and
 * the count display come from FootballEventBaseView, and the layout must contain iv_event and
 * tv_count.
 */
package com.dq17.ballworld.score.ui.detail.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.yb.ballworld.score.R;

public class FootballEventLeftView extends FootballEventBaseView {
    public FootballEventLeftView(Context context) {
        this(context,null);
    }

    public FootballEventLeftView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FootballEventLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_football_event_left;
    }
}
