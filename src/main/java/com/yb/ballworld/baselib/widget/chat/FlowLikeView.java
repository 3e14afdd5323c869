/*
 * Each addLikeView call adds a new TextView at the bottom-left of this layout and runs a
 * rise-and-fade animation on it. The view is removed when the animation ends, so several texts can
 * float at once without piling up as children.
 */
package com.yb.ballworld.baselib.widget.chat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 余额变动的飘字：文字从底部向上飘出并淡去，结束后移除
 */
public class FlowLikeView extends FrameLayout {

    /**
     * Milliseconds shared by the rise and the fade.
     */
    private static final long DURATION = 1200;

    public FlowLikeView(Context context) {
        super(context);
    }

    public FlowLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param width  飘字宽度（px）
     * @param height 飘字高度（px），也是上飘的距离
     */
    public void addLikeView(String text, int width, int height) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(0xFFFF9B00);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams lp = new LayoutParams(width, height, Gravity.BOTTOM | Gravity.START);
        addView(tv, lp);
        AnimatorSet set = new AnimatorSet();
        // Translation runs to minus twice the height, e.g. height 40 rises 80px, while alpha falls
        // from 1 to 0. Both run over DURATION.
        set.playTogether(ObjectAnimator.ofFloat(tv, "translationY", 0, -height * 2f),
                ObjectAnimator.ofFloat(tv, "alpha", 1f, 0f));
        set.setDuration(DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the view at the end keeps finished, fully transparent texts from
                // accumulating as children.
                removeView(tv);
            }
        });
        set.start();
    }
}
