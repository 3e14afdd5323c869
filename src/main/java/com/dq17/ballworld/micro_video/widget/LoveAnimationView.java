/*
 * Adds a heart ImageView at each touch point passed to showAnimationView and removes it when its
 * two-step animation ends, so several hearts can be on screen at once.
 */
package com.dq17.ballworld.micro_video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.yb.ballworld.information.R;

import java.util.Random;

/**
 * Overlay that pops a heart where the video was double tapped; the heart rises, grows and fades.
 */
public class LoveAnimationView extends RelativeLayout {
    private final Random random = new Random();

    public LoveAnimationView(Context context) {
        super(context);
    }

    public LoveAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showAnimationView(MotionEvent e) {
        int size = (int) getResources().getDimension(R.dimen.dp_100);
        ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.icon_micro_video_love);
        LayoutParams params = new LayoutParams(size, size);
        // Centres the heart horizontally on the touch and puts its bottom edge at the touch, e.g.
        // a 300px heart at (500, 800) gets margins 350 and 500.
        params.leftMargin = (int) e.getX() - size / 2;
        params.topMargin = (int) e.getY() - size;
        addView(heart, params);
        // The tilt is a whole number of degrees from -30 to 29.
        heart.setRotation(random.nextInt(60) - 30);
        heart.setScaleX(1.5f);
        heart.setScaleY(1.5f);
        heart.animate().scaleX(1f).scaleY(1f).setDuration(150).withEndAction(() ->
                heart.animate().translationY(-size).scaleX(2f).scaleY(2f).alpha(0f)
                        .setStartDelay(300).setDuration(500).withEndAction(() -> removeView(heart)).start()
        ).start();
    }
}
