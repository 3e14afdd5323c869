/*
 * Event badge inflated from view_football_event_right_share. It supplies only the layout resource,
 * so the icon mapping and count display come unchanged from FootballEventBaseView, and the layout
 * needs iv_event and tv_count.
 */
package com.dq17.ballworld.score.ui.detail.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.yb.ballworld.score.R;

public class FootballEventRightShareView extends FootballEventBaseView {
    public FootballEventRightShareView(Context context) {
        this(context,null);
    }

    public FootballEventRightShareView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FootballEventRightShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_football_event_right_share;
    }

}
