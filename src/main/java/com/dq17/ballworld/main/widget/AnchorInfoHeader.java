package com.dq17.ballworld.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.yb.ballworld.main.R;

/**
 * Header view that inflates the live info header layout into itself, so the layout's views become
 * its children.
 */
public class AnchorInfoHeader extends LinearLayout {

    public AnchorInfoHeader(Context context) {
        // The shorter constructors chain to the three-argument one, so init runs once per
        // instance.
        this(context, null);
    }

    public AnchorInfoHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorInfoHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.main_live_info_headers, this);
    }
}
