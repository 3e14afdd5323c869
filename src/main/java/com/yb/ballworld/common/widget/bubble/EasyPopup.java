/*
 * Wrapper around PopupWindow with fluent setup calls. apply() measures the content so that
 * showAtAnchorView can compute offsets from its size. Offsets are worked out relative to
 * showAsDropDown's origin at the anchor's bottom-left, and the caller's x and y are added on top.
 * The content must be set and apply() called before showing, or the measured size is zero.
 */
package com.yb.ballworld.common.widget.bubble;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup of a layout shown next to an anchor view. Built with create().setContentView(...)
 * ...apply(); showAtAnchorView(anchor, vertical, horizontal, x, y) places it: vertical 0 center,
 * 1 above, 2 below, 3 align top, 4 align bottom; horizontal 0 center, 1 left of, 2 right of,
 * 3 align left, 4 align right.
 */
public class EasyPopup {
    private final PopupWindow window = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    private View contentView;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        // Inflated without a parent, so layout params on the root of the layout file are not
        // applied.
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        window.setContentView(contentView);
        return this;
    }

    public EasyPopup setAnimationStyle(int style) {
        window.setAnimationStyle(style);
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        window.setFocusable(enable);
        window.setOutsideTouchable(enable);
        // A transparent background is set together with the outside-touch flag.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    public EasyPopup apply() {
        // Measures unconstrained, so the popup takes its full natural size. Showing later uses
        // these measured values.
        if (contentView != null) contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return this;
    }

    public View getContentView() {
        return contentView;
    }

    public void showAtAnchorView(View anchor, int vertical, int horizontal, int x, int y) {
        if (contentView == null) return;
        int w = contentView.getMeasuredWidth();
        int h = contentView.getMeasuredHeight();
        int dy;
        // Counted from the anchor's bottom. With anchor height 40 and popup height 100, case 1
        // gives -140, so the popup ends at the anchor's top.
        switch (vertical) {
            case 1: dy = -anchor.getHeight() - h; break;
            case 2: dy = 0; break;
            case 3: dy = -anchor.getHeight(); break;
            case 4: dy = -h; break;
            // Centers vertically: -(40 + 100) / 2 = -70 puts the popup's middle at the anchor's
            // middle.
            default: dy = -(anchor.getHeight() + h) / 2;
        }
        int dx;
        switch (horizontal) {
            case 1: dx = -w; break;
            case 2: dx = anchor.getWidth(); break;
            case 3: dx = 0; break;
            case 4: dx = anchor.getWidth() - w; break;
            // Centers horizontally. With anchor width 200 and popup width 80 the offset is 60.
            default: dx = (anchor.getWidth() - w) / 2;
        }
        window.showAsDropDown(anchor, dx + x, dy + y, Gravity.NO_GRAVITY);
    }

    public void dismiss() {
        window.dismiss();
    }
}
