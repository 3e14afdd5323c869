/*
 * Draws a thin horizontal bar comparing two numbers given as strings. It paints a light background
 * track across the padded width, then a gradient segment from the left edge for the left share
 * and/or one from the right edge for the right share, each ending in a round dot. Setters only
 * store values and colors and don't request a redraw, so new values show on the next draw.
 * onLayout caches the width and padding that the drawing helpers read. onDraw hands off to
 * drawText, which parses the values, picks which sides to draw and calls drawLeft and drawRight.
 */
package com.yb.ballworld.match.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.yb.ballworld.baselib.utils.StringParser;

public class HistoryPercentLayout extends View {
    private int leftStartColor = 0xff6cabff;
    private int leftEndColor = 0xff387fd2;
    private int rightStartColor = 0xfff64d4d;
    private int rightEndColor = 0xfffb8484;
    private String leftValue,rightValue;
    /**
     * onlyShowLeft wins over showAll; with both false, only the larger side is drawn, and a tie
     * draws both.
     */
    private boolean onlyShowLeft,showAll;
    private Paint rectPaint,leftPaint,rightPaint;
    /**
     * Pixel sizes of 1 dp and 4 dp, computed once in init; dp4 is the bar thickness.
     */
    private int dp1 , dp4 ;
    private Path leftPath,rightPath;
    private Context context;

    private int width ;
    private int paddingStart;
    private int paddingTop;
    private int paddingEnd;

    public HistoryPercentLayout(Context context) {
        super(context);
        init();
    }

    public HistoryPercentLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HistoryPercentLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setLeftValue(String leftValue) {
        this.leftValue = leftValue;
    }

    public void setRightValue(String rightValue) {
        this.rightValue = rightValue;
    }

    public void setOnlyShowLeft(boolean onlyShowLeft) {
        this.onlyShowLeft = onlyShowLeft;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    private void init() {
        context = getContext();
        rectPaint = new Paint();
        rectPaint.setColor(0xffe7f0fc);
        rectPaint.setAntiAlias(true);

        leftPaint = new Paint();
        leftPaint.setStyle(Paint.Style.FILL);
        leftPaint.setAntiAlias(true);

        rightPaint = new Paint();
        rightPaint.setAntiAlias(true);

        leftPath = new Path();
        rightPath = new Path();

        dp1 = dp2px(1);
        dp4 = dp2px(4);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached for drawLeft and drawRight; before the first layout these are all 0, giving
        // segments of zero length.
        width = getWidth();
        paddingStart = getPaddingStart();
        paddingTop = getPaddingTop();
        paddingEnd = getPaddingEnd();
    }

    public void setColor(int leftS,int leftE,int rightS,int rightE){
        leftStartColor = leftS;
        leftEndColor=leftE;
        rightStartColor=rightS;
        rightEndColor=rightE;
    }

    public void setLeftColor(int leftS,int leftE){
        leftStartColor = leftS;
        leftEndColor=leftE;
    }
    public void setRightColor(int rightS,int rightE){
        rightStartColor=rightS;
        rightEndColor=rightE;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(canvas == null) return;
        drawText(canvas);
    }

    private void drawText(Canvas canvas) {
        float top = getPaddingTop();

        //画背景色
        Rect rect  = new Rect(getPaddingStart(),(int)top,width - paddingEnd,dp4);
        // The background rect spans the padded width from paddingTop down to a bottom of dp4 and
        // is repainted on each draw.
        rectPaint.setColor(0xffe7f0fc);
        canvas.drawRect(rect,rectPaint);

        float left = StringParser.toFloat(leftValue);
        float right = StringParser.toFloat(rightValue);
        // Stopping here when both values are zero leaves only the track and keeps the divisions
        // below from running with a total of 0.
        if(left == 0 && right == 0){
            return;
        }
        // Shares are fractions of the sum: left 3 and right 1 give total 4, leftP 0.75 and rightP
        // 0.25, and with neither flag set only the left segment is drawn, since 3 > 1.
        float total = left + right;
        float leftP = left/total;
        float rightP = right/total;
        if(onlyShowLeft){
            drawLeft(canvas,leftP);
        }  else if(showAll){
            drawLeft(canvas,leftP);
            drawRight(canvas,rightP);
        } else if(left > right){
            drawLeft(canvas,leftP);
        } else {
            if(right > left){
                drawRight(canvas,rightP);
            }else{
                drawLeft(canvas,leftP);
                if(onlyShowLeft){
                    return;
                }
                drawRight(canvas,rightP);
            }
        }

    }

    private void drawRight(Canvas canvas, float rightP) {
        if(rightP == 0){
            return;
        }
        // Measured back from the end padding, e.g. width 200, padding 10 and 10, share 0.25 gives
        // startX 145.
        float startX = width - paddingEnd - (width - paddingStart - paddingEnd) * rightP;

        //画进度条
        rightPath.reset();
        // The path traces a rectangle from startX to the end padding, dp4 tall, filled with a
        // gradient running from rightStartColor at startX to rightEndColor at the end.
        rightPath.moveTo(startX,paddingTop + dp4);
        rightPath.lineTo(startX,paddingTop);
        rightPath.lineTo(width - paddingEnd,paddingTop);
        rightPath.lineTo(width - paddingEnd,paddingTop + dp4);
        rightPath.close();

        LinearGradient linearGradient = getLinearGradient((int) startX, paddingTop, width - paddingEnd, paddingTop + dp4, rightStartColor, rightEndColor);
        rightPaint.setShader(linearGradient);
        canvas.drawPath(rightPath,rightPaint);

        //画小圆点
        float r = getHeight()/2f - paddingTop - dp1/2f;
        // The dot is centred at startX with its y coordinate equal to its radius r; height 20,
        // paddingTop 4 and dp1 2 give r = 10 - 4 - 1 = 5.
        canvas.drawCircle(startX,r,r,rightPaint);

    }

    private void drawLeft(Canvas canvas, float leftP) {
        // A zero share draws nothing, so a side with value 0 leaves no segment and no dot.
        if(leftP == 0){
            return;
        }
        // Measured from paddingStart, e.g. width 200, padding 10 and 10, share 0.75
        // gives endX 145.
        float endX = paddingStart + (width - paddingStart - paddingEnd) * leftP;

        //画进度条
        leftPath.reset();
        leftPath.moveTo(paddingStart,paddingTop);
        leftPath.lineTo(endX,paddingTop);
        leftPath.lineTo(endX,paddingTop + dp4);
        leftPath.lineTo(paddingStart,paddingTop + dp4);
        leftPath.close();

        // The gradient runs from leftStartColor at paddingStart to leftEndColor at endX, matching
        // the segment just built.
        LinearGradient linearGradient = getLinearGradient(paddingStart, paddingTop, (int) endX, paddingTop + dp4, leftStartColor, leftEndColor);
        leftPaint.setShader(linearGradient);
        canvas.drawPath(leftPath,leftPaint);

        //画小圆点
        float r = getHeight()/2f - paddingTop - dp1/2f;
        canvas.drawCircle(endX,r,r,leftPaint);
    }

    private int dp2px(float dpValue){
        Context context = this.context;
        if(context == null){
            return 0;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 4 dp at density 2.625 gives
        // 10.5 + 0.5, which truncates to 11.
        return (int) (dpValue * scale +0.5f);
    }

    /**
     * Arguments pass straight through in order as start point, end point and two colors; CLAMP
     * repeats the end colors beyond those points.
     */
    private LinearGradient getLinearGradient(int startX, int xStart, int startX1, int yStart, int startColor, int endColor) {
        return new LinearGradient(
                startX,
                xStart,
                startX1,
                yStart
                ,startColor
                ,endColor
                , Shader.TileMode.CLAMP);
    }
}
