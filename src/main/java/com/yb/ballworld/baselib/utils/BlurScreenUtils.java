/*
 * Builds a dimmed, blurred snapshot of an activity's window, lays it over the decor view and later
 * takes it away. The constructor unwraps context wrappers to find the Activity. showPopBlur draws
 * the snapshot once and adds it, and remove detaches it. The blurView field ties the two together,
 * so a second show is ignored until remove runs.
 */
package com.yb.ballworld.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 弹窗背后的模糊遮罩：把当前页面缩小绘制再放大（得到模糊效果）盖在页面上，remove 时撤下
 */
public class BlurScreenUtils {

    /**
     * Example: a 1080×1920 window is drawn into a 135×240 bitmap. FIT_XY stretches it back to full
     * size, and the lost detail reads as blur.
     */
    private static final int SCALE = 8;
    private final Activity activity;
    private ImageView blurView;

    public BlurScreenUtils(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        this.activity = c instanceof Activity ? (Activity) c : null;
    }

    public void showPopBlur() {
        if (activity == null || blurView != null) return;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int w = decor.getWidth() / SCALE;
        int h = decor.getHeight() / SCALE;
        blurView = new ImageView(activity);
        blurView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Before the first layout the decor measures 0, so only a plain tint is used.
        if (w > 0 && h > 0) {
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(1f / SCALE, 1f / SCALE);
            // Drawn before the overlay is added, so the overlay is not part of its own snapshot.
            decor.draw(canvas);
            // An alpha of 0x66 lays roughly 40 percent black over the snapshot.
            canvas.drawColor(Color.argb(0x66, 0, 0, 0));
            blurView.setImageBitmap(bitmap);
        } else {
            blurView.setBackgroundColor(Color.argb(0x66, 0, 0, 0));
        }
        decor.addView(blurView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void remove() {
        if (blurView != null && blurView.getParent() instanceof ViewGroup) {
            ((ViewGroup) blurView.getParent()).removeView(blurView);
        }
        blurView = null;
    }
}
