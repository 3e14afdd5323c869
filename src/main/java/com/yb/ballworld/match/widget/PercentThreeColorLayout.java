/*
 * Draws a three-part horizontal bar of fixed 4dp height at the top padding. settValue stores three
 * numeric strings, onLayout caches the width and paddings, and onDraw paints a background track,
 * parses the values and converts them to shares of their sum. The left share is painted in color0
 * from the start padding, color1 fills from the end of the left share to the end padding, and
 * color2 is then painted over the tail of that span, so color1 stays visible only between the
 * other two.
 */
package com.yb.ballworld.match.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.yb.ballworld.baselib.utils.StringParser;

/**
 * 三色比例条，自定义View绘制
 */
public class PercentThreeColorLayout extends View {
    /**
     * Paints the background track behind all three segments.
     */
    private Paint rectPaint;
    private Paint leftPaint;//左赛事矩形Paint
    /**
     * Shared with rightPath by the middle and right segments; each sets its own shader just before
     * drawing.
     */
    private Paint rightPaint;//中、右赛事矩形Paint

    private Path leftPath;
    private Path rightPath;
    /**
     * Cached in onLayout along with the paddings; onDraw reads these, so they hold values only
     * after a layout pass.
     */
    private int width;//总宽度

    private int paddingStart;//paddingStart
    private int paddingTop;//paddingTop
    private int paddingEnd;//paddingEnd

    private String value0;
    private String value1;
    private String value2;
    private Context context;

    public PercentThreeColorLayout(Context context) {
        super(context);
        init();
    }

    public PercentThreeColorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PercentThreeColorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Fill colors for the left, middle and right segments; each gradient is built with the same
     * start and end color, so every segment is a solid fill.
     */
    private int color0 = 0xFFF6B32D;
    private int color1 = 0xFF477ED8;
    private int color2 = 0xFF38B7AD;

    /**
     * Only stores the strings; the bar shows the new values at the next draw.
     */
    public void settValue(String value0, String value1, String value2) {
        this.value0 = value0;
        this.value1 = value1;
        this.value2 = value2;
    }

    private void init() {
        this.context = getContext();
        rectPaint = new Paint();
        rectPaint.setColor(0xFFE7F0FC);
        rectPaint.setAntiAlias(true);

        leftPaint = new Paint();
        leftPaint.setStyle(Paint.Style.FILL);
        leftPaint.setAntiAlias(true);
        rightPaint = new Paint();
        rightPaint.setAntiAlias(true);

        leftPath = new Path();
        rightPath = new Path();

        // Converted once at construction; dp4 is the height of the track and of every segment.
        dp1 = dp2px(1);
        dp4 = dp2px(4);
    }

    private int dp1;
    private int dp4;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        paddingStart = getPaddingStart();
        paddingTop = getPaddingTop();
        paddingEnd = getPaddingEnd();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null) return;
        drawText(canvas);
    }

    /**
     * The track is drawn before the zero check, so with all values zero only the track appears.
     * Example: values "2", "1", "1" give total 4 and shares 0.5, 0.25 and 0.25.
     */
    private void drawText(Canvas canvas) {
        float top = getPaddingTop();
        /*绘制背景*/
        Rect rect = new Rect(getPaddingStart(), (int) top, width - paddingEnd, (int) top + dp4);
        rectPaint.setColor(0xFFF6F7F9);
        canvas.drawRect(rect, rectPaint);

        /*开始计算比例得出宽度*/
        float left = StringParser.toFloat(value0);
        float middle = StringParser.toFloat(value1);
        float right = StringParser.toFloat(value2);

        // Returning when all three are zero keeps 0/0 from producing NaN shares.
        if (left == 0 && middle == 0 && right == 0) return;
        float total = left + middle + right;
        float leftPercent = left / total;
        float midPercent = middle / total;
        float rightPercent = right / total;

        drawLeft(canvas, leftPercent);
        drawMiddle(canvas, leftPercent, midPercent);
        drawRight(canvas, rightPercent);
    }

    /**
     * 画左
     *
     * @param canvas
     * @param w
     */
    private void drawLeft(Canvas canvas, float w) {
        if (w == 0) return;
        /*开始计算比例得出宽度*/
        float left = (width - paddingStart - paddingEnd) * w;
        /*绘制左边*/
        leftPath.reset();
        leftPath.moveTo(paddingStart, paddingTop);//规定起点
        leftPath.lineTo(left, paddingTop);
        leftPath.lineTo(left, paddingTop + dp4);
        leftPath.lineTo(paddingStart, paddingTop + dp4);
        leftPath.close();// 封闭
        leftPaint.setShader(getLinearGradient(paddingStart, paddingTop,(int) left, paddingTop + dp4, color0, color0));
        canvas.drawPath(leftPath, leftPaint);
    }

    /**
     * 画中
     *
     * @param canvas
     * @param leftPercent
     * @param midPercent
     */
    private void drawMiddle(Canvas canvas, float leftPercent, float midPercent) {
        if (midPercent == 0) return;
        /*绘制中间*/
        float mid = (width - paddingStart - paddingEnd) * (leftPercent);
        rightPath.reset();
        rightPath.moveTo(mid, paddingTop + dp4);//规定起点
        rightPath.lineTo(mid, paddingTop);
        rightPath.lineTo(width - paddingEnd, paddingTop);
        rightPath.lineTo(width - paddingEnd, paddingTop + dp4);
        rightPath.close();// 封闭
        rightPaint.setShader(getLinearGradient((int) mid,paddingTop, width - paddingEnd, paddingTop + dp4, color1, color1));
        canvas.drawPath(rightPath, rightPaint);
    }

    /**
     * 画右
     *
     * @param canvas
     * @param w
     */
    private void drawRight(Canvas canvas, float w) {
        if (w == 0) return;
        /*绘制右边*/
        float right = width - ((width - paddingStart - paddingEnd) * (w));
        rightPath.reset();
        rightPath.moveTo(right, paddingTop + dp4);//规定起点
        rightPath.lineTo(right, paddingTop);
        rightPath.lineTo(width - paddingEnd, paddingTop);
        rightPath.lineTo(width - paddingEnd, paddingTop + dp4);
        rightPath.close();// 封闭
        rightPaint.setShader(getLinearGradient((int) right, paddingTop,width - paddingEnd, paddingTop + dp4, color2, color2));
        canvas.drawPath(rightPath, rightPaint);
    }

    /*将dp转成px*/
    private int dp2px(float f) {
        // Returns 0 without a context; otherwise adds 0.5 and truncates, so 4dp at density 2.75
        // gives 11.5 and then 11.
        if (context == null) return 0;
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int px = (int) (f * dm.density + 0.5f);
        return px;
    }
    /**
     * 获取线性渐变
     * @param x0 x开始点位置
     * @param y0 y开始点位置
     * @param x1 x结束点位置
     * @param y1 y结束点位置
     * @param color0 开始颜色
     * @param color1 结束颜色
     * @return
     */
    private LinearGradient getLinearGradient(int x0, int y0, int x1, int y1, int color0, int color1) {
        // CLAMP repeats the end colors beyond the gradient line; with equal start and end colors
        // the result is a solid fill.
        LinearGradient gradient = new LinearGradient(x0, y0, x1, y1, color0, color1, Shader.TileMode.CLAMP);
        return gradient;
    }

}
