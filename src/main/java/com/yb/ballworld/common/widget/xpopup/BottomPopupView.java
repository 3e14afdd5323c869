/*
 * Subclasses supply the content; this class pins it to the bottom of the full-window popup, full
 * width and as tall as it needs.
 */
package com.yb.ballworld.common.widget.xpopup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.yb.ballworld.common.widget.xpopup.core.BasePopupView;

/**
 * A popup along the bottom of the window, as wide as the window.
 */
public abstract class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placeContent(View content) {
        // The gravity takes effect because BasePopupView is a FrameLayout.
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }
}
