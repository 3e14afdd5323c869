/*
 * Plays a short press "stamp" effect on the lucky-box button. Each showAnimationView call adds a
 * new centred image, grows it from full size to 110%, and removes it when the growth ends. Calls
 * can overlap, since each one has its own image and animator.
 */
package com.dq17.ballworld.main.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.yb.ballworld.main.R;

public class LuckPkgStampAnimView extends RelativeLayout {
    public LuckPkgStampAnimView(Context context) {
        this(context, null);
    }

    public LuckPkgStampAnimView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckPkgStampAnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 显示抽红包的点击“印章”，annimationView
     */
    public void showAnimationView() {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.ic_lucky_box_bt_click);
        int wh = (int) getContext().getResources().getDimension(R.dimen.dp_143);
        LayoutParams lp = new LayoutParams(wh, wh);
        lp.addRule(CENTER_IN_PARENT);
        imageView.setLayoutParams(lp);
        addView(imageView);

        AnimatorSet animatorSet = new AnimatorSet();
        // Both axes scale together over 50ms with no delay, which gives an even 10% enlargement.
        animatorSet.play(scale(imageView, "scaleX", 1.0f, 1.1f, 50, 0))
                .with(scale(imageView, "scaleY", 1.0f, 1.1f, 50, 0));
        animatorSet.start();
        // The listener is added just after start(); the end callback comes on a later frame, so it
        // still runs. removeViewInLayout then drops the image without asking for a new layout
        // pass.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeViewInLayout(imageView);
            }
        });
    }

    /**
     * Returns an unstarted linear animator for any float property and leaves starting it to the
     * caller.
     */
    public static ObjectAnimator scale(View view, String property, float from, float to, long duration, long delay) {
        ObjectAnimator scale = ObjectAnimator.ofFloat(view, property, from, to);
        scale.setInterpolator(new LinearInterpolator());
        scale.setStartDelay(delay);
        scale.setDuration(duration);
        return scale;
    }
}
