/*
 * Places the subclass's content centred in the full-window popup, with its width set through
 * getMaxWidth.
 */
package com.yb.ballworld.common.widget.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

/**
 * A popup in the middle of the window, at most getMaxWidth() wide (0: as wide as its content).
 */
public abstract class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placeContent(View content) {
        int max = getMaxWidth();
        // A positive value becomes the exact layout width; 0 or less wraps the content.
        addView(content, new LayoutParams(max > 0 ? max : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
