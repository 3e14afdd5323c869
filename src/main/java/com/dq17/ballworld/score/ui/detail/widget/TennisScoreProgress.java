/*
 * Draws a centered two-sided line with a small ring in the middle: grey tracks on both halves,
 * then colored segments for host on the left and guest on the right. setProgress stores both
 * fractions and invalidates. onDraw recomputes the half width from the current view size on every
 * pass. The center ring is drawn in the accent color when either side is above zero, and in grey
 * otherwise.
 */
package com.dq17.ballworld.score.ui.detail.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.yb.ballworld.score.R;

public class TennisScoreProgress extends View {

    private int width = 110;
    private static final int paintWidth = 3;
    /**
     * Ring radius in dp. init builds rectF from it, centered on the origin that onDraw translates
     * to the view center.
     */
    private static final int circleRadios = 5;
    private RectF rectF;
    private Paint paintGray;
    private Paint paintColor;
    private float hostProgress;
    private float guestProgress;

    public TennisScoreProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TennisScoreProgress(Context context) {
        this(context, null);
    }

    public TennisScoreProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        paintColor = new Paint();
        paintColor.setAntiAlias(true);
        paintColor.setColor(getResources().getColor(R.color.color_ff6b00));
        paintColor.setStyle(Paint.Style.STROKE);
        paintColor.setStrokeCap(Paint.Cap.ROUND);
        paintColor.setStrokeWidth(dp2px(paintWidth));
        paintGray = new Paint();
        paintGray.setAntiAlias(true);
        paintGray.setColor(getResources().getColor(R.color.color_e9eaeb));
        paintGray.setStyle(Paint.Style.STROKE);
        paintGray.setStrokeCap(Paint.Cap.ROUND);
        paintGray.setStrokeWidth(dp2px(paintWidth));
        rectF = new RectF(-dp2px(circleRadios) ,-dp2px(circleRadios) , dp2px(circleRadios), dp2px(circleRadios));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate(getWidth() / 2, getHeight() / 2);

        // The half width is half the view width minus 6dp. The tracks start 5dp from the center,
        // which matches the ring radius, so the lines begin at the ring's edge.
        width = (int) (getWidth() / 2 - dp2px(6));

        canvas.drawLine(-dp2px(5), 0, -width, 0, paintGray);
        canvas.drawLine(dp2px(5), 0, width, 0, paintGray);

        // Segment length is width times progress; for example, width 90 with hostProgress 0.4
        // draws from 5dp left of center to x = -36. A side with zero progress shows only its grey
        // track.
        if (hostProgress > 0 || guestProgress > 0) {
            if (hostProgress > 0) {
                canvas.drawLine(-dp2px(5), 0, -width * hostProgress, 0, paintColor);
            }
            if (guestProgress > 0) {
                canvas.drawLine(dp2px(5), 0, width * guestProgress, 0, paintColor);
            }

            canvas.drawArc(rectF, 0, 360, false, paintColor);
        } else {
            canvas.drawArc(rectF, 0, 360, false, paintGray);
        }
    }

    public void setProgress(float hostProgress, float guestProgress) {
        this.hostProgress = hostProgress;
        this.guestProgress = guestProgress;
        invalidate();
    }

    private float dp2px(float dpVal) {
        return dpVal * getResources().getDisplayMetrics().density + 0.5f;
    }
}
