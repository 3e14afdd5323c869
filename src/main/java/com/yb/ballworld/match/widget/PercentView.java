/*
 * Draws one side of a proportion bar: a full-size background fill plus a colored block whose width
 * is percent of the view width, with one slanted end leaning by offset pixels. style picks the
 * side: STYLE_LEFT anchors the block at the right edge and STYLE_RIGHT at the left edge, so two
 * views placed side by side have blocks meeting in the middle. initParams and setPercent replace
 * the drawing state and invalidate, and onDraw rebuilds paths and gradients from the current size
 * on every draw.
 */
package com.yb.ballworld.match.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.yb.ballworld.match.R;

public class PercentView extends View {
    public static final int STYLE_LEFT = 1;
    public static final int STYLE_RIGHT = 2;
    private Paint pBg = new Paint();
    private Paint p = new Paint();
    private int offset;
    private int style = STYLE_LEFT;
    /**
     * Fraction 0..1 of the width to fill; stays 0.8 until setPercent is called.
     */
    private float percent = 0.8f;
    /**
     * Replaced in init and again by initParams, so this initializer is never what gets drawn.
     */
    private int bgColor = Color.RED;
    private int startColor;
    private int endColor;

    public PercentView(Context context) {
        super(context);
        init();
    }

    public PercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        bgColor = Color.parseColor("#e7f0fc");
        startColor = Color.parseColor("#387fd2");
        endColor = Color.parseColor("#6cabff");

        p.setAntiAlias(true);
        p.setStyle(Paint.Style.FILL);
        // Slant offset from the dp_3 dimension resource until initParams replaces it.
        offset = (int) getResources().getDimension(R.dimen.dp_3);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /*绘制背景*/
        Path pathBg = getBgPath();
        pBg.setColor(bgColor);
        canvas.drawPath(pathBg, pBg);

        /*绘制百分比色块*/
        switch (style) {
            case STYLE_LEFT:
                /*绘制左边*/
                Path pathLeft = getLeftPath();
                p.setShader(getLeftLinearGradient());
                canvas.drawPath(pathLeft, p);
                break;
            case STYLE_RIGHT:
                /*绘制右边*/
                Path pathRight = getRightPath();
                p.setShader(getRightLinearGradient());
                canvas.drawPath(pathRight, p);
                break;
        }
    }

    /*背景*/
    private Path getBgPath() {

        Path path = new Path();
        int width = getWidth();
        int height = getHeight();
        path.moveTo(0, 0);//规定起点
        path.lineTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(0, height);
        return path;
    }

    /*左边*/
    private Path getLeftPath() {
        Path path = new Path();

        int width = getWidth();
        int height = getHeight();
        /*开始计算比例得出宽度*/
        int left = (int) (width * (1 - percent));

        path.moveTo(left, 0);//规定起点
        path.lineTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(left + offset, height);
        path.close();// 封闭
        return path;
    }

    private LinearGradient getLeftLinearGradient() {
        int width = getWidth();
        int height = getHeight();
        // Spans the whole view diagonally, endColor at the top-left to startColor at the
        // bottom-right, so the colors shown do not depend on percent.
        LinearGradient gradient = new LinearGradient(0, 0, width, height, endColor,startColor , Shader.TileMode.CLAMP);
        return gradient;
    }

    /*右边*/
    private Path getRightPath() {
        Path path = new Path();
        int width = getWidth();
        int height = getHeight();
        /*开始计算比例得出宽度*/
        int right = (int) (width * (percent));

        path.moveTo(0, 0);//规定起点
        path.lineTo(right, 0);
        path.lineTo(right - offset, height);
        path.lineTo(0, height);
        path.close();// 封闭
        return path;
    }

    private LinearGradient getRightLinearGradient() {
        int width = getWidth();
        int height = getHeight();
        /*开始计算比例得出宽度*/
        int right = (int) (width * (percent));
        // Unlike the left side, the gradient ends at the block's bottom-right corner, so the whole
        // color range stays inside the block at any percent.
        LinearGradient gradient = new LinearGradient(0, 0, right - offset, height, startColor, endColor, Shader.TileMode.CLAMP);
        return gradient;
    }

    /**
     * Replaces all drawing settings at once and redraws; PercentLayout calls it both at setup and
     * on color changes.
     */
    public void initParams(int style, int offset, int bgColor, int startColor, int endColor) {
        this.style = style;
        this.offset = offset;
        this.bgColor = bgColor;
        this.startColor = startColor;
        this.endColor = endColor;
        invalidate();
    }

    /**
     * Expects a share in 0..1, as produced by PercentLayout.setPercent; invalidate schedules a
     * redraw with the new block width.
     */
    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }


}
