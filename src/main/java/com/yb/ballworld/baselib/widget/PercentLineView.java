/*
 * Draws a horizontal progress bar: a track in bgColor and a fill in startColor, each with one
 * rounded end of radius height/2. With STYLE_LEFT the track is rounded on the left and the fill
 * grows leftward from a fixed right edge. With STYLE_RIGHT it is rounded on the right and the fill
 * grows rightward from x = 0. The expected percent is from 0 to 1. For any style other than 1 or
 * 2, nothing is drawn.
 */
package com.yb.ballworld.baselib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.yb.ballworld.baselib.R;

public class PercentLineView extends View {

    public static final int STYLE_LEFT = 1;
    public static final int STYLE_RIGHT = 2;

    private Paint paintBg = new Paint();
    private Paint paint = new Paint();
    private int style = STYLE_LEFT;

    private float percent = 0.0f;
    private int bgColor = Color.parseColor("#f2f4f9");
    private int startColor = Color.parseColor("#ff5d5d");

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }


    public void setStartColor(int startColor) {
        this.startColor = startColor;
        invalidate();
    }

    public PercentLineView(Context context) {
        super(context, null);
    }

    public PercentLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PercentLineView);
        if(typedArray != null){
            // The style comes only from XML; the one-argument constructor keeps STYLE_LEFT and
            // does not call init.
            style = typedArray.getInt(R.styleable.PercentLineView_style, STYLE_LEFT);
            typedArray.recycle();
        }
        init();
    }

    private void init() {

        // Only the fill paint is antialiased; the track paint keeps its defaults.
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    public void initParams(int bgColor, int startColor){
        this.bgColor = bgColor;
        this.startColor = startColor;
        invalidate();
    }

    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paintBg.setColor(bgColor);
        if(style == STYLE_LEFT){
            drawRoundRectBgLeft(canvas);
        }else if(style == STYLE_RIGHT){
            drawRoundRectBgRight(canvas);
        }

        paint.setColor(startColor);
        if(style == STYLE_LEFT){
            drawRoundRectLeft(canvas);
        }else if(style == STYLE_RIGHT){
            drawRoundRightRect(canvas);
        }
    }

    /**
     *  绘制左边圆角
     *  背景
     * @param canvas
     */
    private void drawRoundRectBgLeft(Canvas canvas){
        canvas.drawCircle(getHeight() / 2, getHeight() / 2, getHeight() / 2, paintBg);
        // The track spans a cap centered at height/2, then a rectangle that ends at width −
        // height.
        canvas.drawRect(new RectF(getHeight() / 2, 0, getWidth() - getHeight(), getHeight()), paintBg);
    }

    private void drawRoundRectLeft(Canvas canvas) {
        // The fill always ends at L = width − height and starts at L·(1 − percent). Example: width
        // 200, height 20 and percent 0.5 give L 180 and a start of 90. The rectangle covers 100 to
        // 180, and the left half-circle centered at 100 rounds it down to 90.
        float startX = (getWidth() - getHeight()) * (1 - percent);
        canvas.drawRect(new RectF(startX + getHeight() / 2, 0, (getWidth() - getHeight()) * percent + startX,
                getHeight()), paint);
        canvas.drawArc(new RectF(startX, 0, startX + getHeight(), getHeight()), 90,
                180, true, paint);
    }

    /**
     *  绘制右侧圆角
     *  背景
     * @param canvas
     */
    private void drawRoundRectBgRight(Canvas canvas){
        canvas.drawRect(new RectF(0, 0, (getWidth() - getHeight()), getHeight()), paintBg);
        // The cap is centered at width − height, so the track reaches width − height/2.
        canvas.drawCircle(getWidth() - getHeight(), getHeight() / 2, getHeight() / 2, paintBg);
    }

    private void drawRoundRightRect(Canvas canvas) {
        // The fill rectangle ends at L·percent, and the right half-circle centered there pushes
        // the round end out by height/2. With width 200, height 20 and percent 0.5, that gives a
        // bar from 0 to 90 with its cap reaching 100.
        canvas.drawRect(new RectF(0, 0, (getWidth() - getHeight()) * percent,
                getHeight()), paint);
        canvas.drawArc(new RectF((getWidth() - getHeight()) * percent - getHeight() / 2, 0, (getWidth() - getHeight()) * percent +
                getHeight() / 2, getHeight()), -90, 180, true, paint);
    }

}
