/*
 * FrameLayout that scales its current children in steps through big and small, clamped between MIN
 * and MAX. Each child's scale is set around its top-left corner.
 */
package com.yb.ballworld.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 可缩放的容器：big/small 每次放大/缩小 0.25 倍，范围 1–3 倍，以左上角为原点
 */
public class ZoomLayout extends FrameLayout {

    private static final float STEP = 0.25f;
    private static final float MIN = 1f;
    private static final float MAX = 3f;
    private float scale = 1f;

    public ZoomLayout(Context context) {
        super(context);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void big() {
        apply(scale + STEP);
    }

    public void small() {
        apply(scale - STEP);
    }

    private void apply(float s) {
        // Example: at 2.9, big gives 3.15, which is clamped to 3. At 1, small gives 0.75, which is
        // clamped to 1.
        scale = Math.max(MIN, Math.min(MAX, s));
        // Only children present now are scaled. A child added later stays at scale 1 until the
        // next big or small call.
        for (int i = 0; i < getChildCount(); i++) {
            // A pivot of 0,0 keeps each child's top-left corner fixed while it grows right and
            // down.
            getChildAt(i).setPivotX(0);
            getChildAt(i).setPivotY(0);
            getChildAt(i).setScaleX(scale);
            getChildAt(i).setScaleY(scale);
        }
    }
}
