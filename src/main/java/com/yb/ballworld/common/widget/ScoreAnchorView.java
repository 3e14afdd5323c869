/*
 * Shows a circular avatar loaded through Glide and, on request, pulses its alpha. setAnchor loads
 * the image into the inner STCircleImageView, and showAnim starts or stops one shared looping
 * animator on that view. Detaching from the window cancels the pulse, and a later showAnim(true)
 * starts it again.
 */
package com.yb.ballworld.common.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * The avatar of the anchor who streams a match, in a score list row; while the match is on it
 * pulses.
 */
public class ScoreAnchorView extends FrameLayout {
    private final STCircleImageView avatar;
    /**
     * Created on the first showAnim(true) and reused after that, so repeated calls never stack
     * several animators on the avatar.
     */
    private ObjectAnimator pulse;

    public ScoreAnchorView(Context context) {
        this(context, null);
    }

    public ScoreAnchorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        avatar = new STCircleImageView(context);
        addView(avatar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAnchor(String imageUrl) {
        Glide.with(getContext()).load(imageUrl).apply(RequestOptions.circleCropTransform()).into(avatar);
    }

    public void showAnim(boolean show) {
        if (show) {
            if (pulse == null) {
                // The alpha goes 1 → 0.5 → 1 over 1200 ms, so the loop starts and ends fully
                // opaque and repeats without a jump.
                pulse = ObjectAnimator.ofFloat(avatar, "alpha", 1f, 0.5f, 1f).setDuration(1200);
                pulse.setRepeatCount(ValueAnimator.INFINITE);
            }
            // isStarted guards against restarting a running pulse from the beginning when
            // showAnim(true) is called again, for example on each list rebind.
            if (!pulse.isStarted()) pulse.start();
        } else if (pulse != null) {
            pulse.cancel();
            // Cancelling leaves the alpha where the animation stopped, for example 0.7, so it is
            // reset to fully opaque.
            avatar.setAlpha(1f);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only cancels. The animator object is kept, so showAnim(true) after reattaching finds it
        // not started and starts it again.
        if (pulse != null) pulse.cancel();
    }
}
