/*
 * Draws a horizontal two-sided bar from its center: a grey track on both halves, then a left
 * segment scaled by leftProgress and a right segment scaled by rightProgress. setProgress stores
 * the sport type and both fractions, then invalidates. onDraw recomputes the half width from the
 * current view width on every pass and picks colors by sport type and by which side is larger.
 * Progress values are fractions of the half width, so a value of 1 reaches the end of the track.
 */
package com.dq17.ballworld.score.ui.detail.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MatchScoreProgress extends View {

    /**
     * Half-length of the track in px. Every onDraw recomputes it, so the initial 110 is
     * overwritten before it is used.
     */
    private int width = 110;
    private static final int paintWidth = 4;

    private Paint leftPaint;
    private Paint rightPaint;
    private Paint bgPaint;

    /**
     * Sport type 2 puts blue on the left and red on the right; any other value swaps the two
     * colors.
     */
    private int sportType = 1;
    private float leftProgress = 0.5f;
    private float rightProgress = 0.5f;

    public MatchScoreProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MatchScoreProgress(Context context) {
        this(context, null);
    }

    public MatchScoreProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        leftPaint = new Paint();
        leftPaint.setAntiAlias(true);
        leftPaint.setColor(0xff647aef);
        leftPaint.setStyle(Paint.Style.STROKE);
        leftPaint.setStrokeCap(Paint.Cap.ROUND);
        leftPaint.setStrokeWidth(dp2px(paintWidth));

        rightPaint = new Paint();
        rightPaint.setAntiAlias(true);
        rightPaint.setColor(0xffff4343);
        rightPaint.setStyle(Paint.Style.STROKE);
        rightPaint.setStrokeCap(Paint.Cap.ROUND);
        rightPaint.setStrokeWidth(dp2px(paintWidth));

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(0xffe9eaeb);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setStrokeWidth(dp2px(paintWidth));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate(getWidth() / 2, getHeight() / 2);

        // The track half width is half the view width minus 8dp. For example, a 200px view at
        // density 2 gives 100 - 16.5 = 83.5, truncated to 83px.
        width = (int) (getWidth() / 2 - dp2px(8));

        canvas.drawLine(0, 0, -width, 0, bgPaint);
        canvas.drawLine(0, 0, width, 0, bgPaint);

        // Colors are reassigned on every draw. The leading side stays fully opaque and the
        // trailing side drops to alpha 0x4d. Equal values keep both sides opaque.
        if (sportType == 2) {
            if (leftProgress == rightProgress) {//主客都高亮
                leftPaint.setColor(0xff647aef);
                rightPaint.setColor(0xffff4343);
            } else if (leftProgress > rightProgress) {
                leftPaint.setColor(0xff647aef);
                rightPaint.setColor(0x4dff4343);
            } else {
                leftPaint.setColor(0x4d647aef);
                rightPaint.setColor(0xffff4343);
            }
        } else {
            if (leftProgress == rightProgress) {//主客都高亮
                leftPaint.setColor(0xffff4343);
                rightPaint.setColor(0xff647aef);
            } else if (leftProgress > rightProgress) {
                leftPaint.setColor(0xffff4343);
                rightPaint.setColor(0x4d647aef);
            } else {
                leftPaint.setColor(0x4dff4343);
                rightPaint.setColor(0xff647aef);
            }
        }

        // Colored segments start 2dp from the center and end at width times progress, so a
        // progress of 0.5 covers half the track. Zero or negative progress draws nothing on that
        // side.
        if (leftProgress > 0)
            canvas.drawLine(-dp2px(2), 0, -width * leftProgress, 0, leftPaint);
        if (rightProgress > 0)
            canvas.drawLine(dp2px(2), 0, width * rightProgress, 0, rightPaint);
    }

    public void setProgress(int sportType,float leftProgress, float rightProgress) {
        this.sportType = sportType;
        this.leftProgress = leftProgress;
        this.rightProgress = rightProgress;
        invalidate();
    }

    /**
     * Adds 0.5 as a rounding term, but the result stays a float, so it keeps that extra half
     * pixel.
     */
    private float dp2px(float dpVal) {
        return dpVal * getResources().getDisplayMetrics().density + 0.5f;
    }
}
