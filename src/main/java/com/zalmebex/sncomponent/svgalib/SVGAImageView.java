/*
 * Plays the SVGADrawable set as this view's image by running a ValueAnimator over frame indices,
 * pushing each index into the drawable and reporting it through the callback. startAnimation
 * always stops any earlier run first. stopAnimation cancels the run, reports onPause, and can
 * blank the drawable. Playback loops endlessly unless closeLoops was called before the start.
 */
package com.zalmebex.sncomponent.svgalib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 播放 SVGADrawable：默认循环播放，closeLoops 后只播一次
 */
public class SVGAImageView extends AppCompatImageView {

    private ValueAnimator animator;
    private SVGACallback callback;
    /**
     * 0 means repeat forever; closeLoops sets 1, which is read only when the next animation
     * starts.
     */
    private int loops;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /**
     * 只播放一次
     */
    public void closeLoops() {
        loops = 1;
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    public void startAnimation() {
        stopAnimation(false);
        Drawable d = getDrawable();
        // Does nothing when the image is not an SVGADrawable.
        if (!(d instanceof SVGADrawable)) return;
        SVGADrawable drawable = (SVGADrawable) d;
        SVGAVideoEntity entity = drawable.getEntity();
        // At least one frame, so the animated range 0..frames−1 is never inverted.
        int frames = Math.max(1, entity.frames);
        drawable.setCleared(false);
        animator = ValueAnimator.ofInt(0, frames - 1);
        animator.setInterpolator(new LinearInterpolator());
        // One pass lasts frames / fps seconds, e.g. 40 frames at 20 fps gives 2000 ms; parsing
        // keeps fps above zero.
        animator.setDuration(frames * 1000L / entity.fps);
        // A loops value of 1 gives a repeat count of 0, which is a single pass.
        animator.setRepeatCount(loops > 0 ? loops - 1 : ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            int frame = (int) a.getAnimatedValue();
            drawable.setCurrentFrame(frame);
            // Progress counts the shown frame inclusively: frame 0 of 40 reports 0.025, and the
            // last frame reports 1.0.
            if (callback != null) callback.onStep(frame, (frame + 1) / (double) frames);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                // cancel() also fires onAnimationEnd, so this flag keeps a stopped run from
                // reporting onFinished.
                canceled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (callback != null) callback.onRepeat();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && callback != null) callback.onFinished();
            }
        });
        animator.start();
    }

    /**
     * @param clear 为 true 时清掉画面
     */
    public void stopAnimation(boolean clear) {
        if (animator != null) {
            animator.cancel();
            animator = null;
            // onPause fires only when a run existed, including the run that startAnimation
            // replaces.
            if (callback != null) callback.onPause();
        }
        if (clear && getDrawable() instanceof SVGADrawable) ((SVGADrawable) getDrawable()).setCleared(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops playback when the view leaves the window, so the animator no longer updates a
        // detached view.
        stopAnimation(false);
    }
}
