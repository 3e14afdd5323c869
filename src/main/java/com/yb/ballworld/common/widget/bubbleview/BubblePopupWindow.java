/*
 * PopupWindow for a bubble that is placed relative to its anchor. The bubble can close on a tap
 * inside, when touched outside, or after a delay. showArrowTo measures the content, converts the
 * position and offsets into showAsDropDown arguments, and schedules the delayed dismiss on the
 * bubble view.
 */
package com.yb.ballworld.common.widget.bubbleview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A bubble shown next to a point of a view; it can close on a tap, on a tap outside, or after a
 * while.
 */
public class BubblePopupWindow extends PopupWindow {
    private final View bubbleView;
    /**
     * Zero or less means no automatic dismiss.
     */
    private long cancelLater;

    public BubblePopupWindow(View contentView, View bubbleView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.bubbleView = bubbleView;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setCancelOnTouch(boolean cancel) {
        getContentView().setOnTouchListener(cancel ? (v, e) -> {
            // Posted rather than called at once, so the touch event finishes dispatching before
            // the window goes away. It returns false so the content still receives the touch.
            if (e.getAction() == android.view.MotionEvent.ACTION_UP) v.post(this::dismiss);
            return false;
        } : null);
    }

    public void setCancelOnTouchOutside(boolean cancel) {
        setOutsideTouchable(cancel);
        // Focusability goes with outside-touch cancelling.
        setFocusable(cancel);
    }

    public void setCancelOnLater(long millis) {
        cancelLater = millis;
    }

    /**
     * Shows the bubble at (x, y) from the anchor's top-left, placed per pos (offsets negated, as
     * callers pass them).
     */
    public void showArrowTo(View anchor, RelativePos pos, int offsetX, int offsetY) {
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int x = -offsetX;
        // Subtracting the anchor height moves showAsDropDown's origin from the anchor's bottom up
        // to its top.
        int y = -offsetY - anchor.getHeight();
        // Horizontal 0 centers the bubble on x. Negative places it fully to the left, and positive
        // starts at x. For example, with width 120 and offsetX -30, centering gives 30 - 60 = -30.
        if (pos.getHorizontal() == 0) x -= content.getMeasuredWidth() / 2;
        else if (pos.getHorizontal() < 0) x -= content.getMeasuredWidth();
        // A negative vertical value places the bubble above y by its full measured height.
        if (pos.getVertical() < 0) y -= content.getMeasuredHeight();
        showAsDropDown(anchor, x, y);
        // Posted on the bubble view, so the delayed dismiss runs even if the bubble was already
        // closed another way.
        if (cancelLater > 0) bubbleView.postDelayed(this::dismiss, cancelLater);
    }
}
