/*
 * Draws a thin horizontal bar split at its centre: a light background track, then a left segment
 * growing towards the start and a right segment growing towards the end, each a four-sided shape
 * with a slanted outer edge and a linear-gradient fill. The two values arrive as strings through
 * the setters, are parsed with StringParser.toFloat in onDraw, and are either used directly as
 * fractions of half the width or, when showValue is set, first turned into shares of their sum.
 * onLayout caches padding and content width, and every drawing step reads those fields, so correct
 * output depends on layout having run. None of the setters calls invalidate, so after changing
 * values or colours the caller has to request a redraw.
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

import com.yb.ballworld.baselib.utils.StringParser;

public class RecentPercentLayout extends View{

    private Context context;
    private int paddingStart;
    private int paddingTop;
    private int paddingEnd;
    /**
     * Content width, meaning the view width minus start and end padding; onLayout fills it in, and
     * drawLeft and drawRight halve it to find the centre line.
     */
    private int width;

    private String leftValue;
    private String rightValue;
    private Paint rectPaint;
    private Paint leftPaint;
    private Paint rightPaint;
    private Path leftPath;
    private Path rightPath;

    /**
     * dp3 is the horizontal inset of each bar's slanted outer edge and dp4 is the bar height; init
     * converts both to pixels once.
     */
    private int dp3;
    private int dp4;

    /**
     * When true, the two values become shares of their sum before drawing; when false, each is
     * used as-is as a fraction of half the width.
     */
    private boolean showValue;

    private int leftStartColor = 0xFF6CABFF;
    private int leftEndColor = 0xFF387FD2;
    private int rightStartColor = 0xFFF64D4D;
    private int rightEndColor = 0xFFFB8484;

    public RecentPercentLayout(Context context) {
        super(context);
        init();
    }

    public RecentPercentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecentPercentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setLeftValue(String leftValue) {
        this.leftValue = leftValue;
    }

    public void setRightValue(String rightValue) {
        this.rightValue = rightValue;
    }

    public void setShowValue(boolean showValue) {
        this.showValue = showValue;
    }


    public void setColor(int leftStartColor,int leftEndColor,int rightStartColor,int rightEndColor){
        this.leftStartColor = leftStartColor;
        this.leftEndColor = leftEndColor;
        this.rightStartColor = rightStartColor;
        this.rightEndColor = rightEndColor;
    }

    private void init() {
        context = getContext();
        rectPaint = new Paint();
        rectPaint.setColor(0xFFE7F0FC);
        rectPaint.setAntiAlias(true);
        leftPaint = new Paint();
        leftPaint.setAntiAlias(true);
        rightPaint = new Paint();
        rightPaint.setAntiAlias(true);
        leftPath = new Path();
        rightPath = new Path();
        dp3 = dp2px(3);
        dp4 = dp2px(4);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        paddingStart = getPaddingStart();
        paddingTop = getPaddingTop();
        paddingEnd = getPaddingEnd();
        width = getWidth()-paddingStart-paddingEnd;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(canvas == null){
            return;
        }
        drawText(canvas);
    }


    private void drawText(Canvas canvas) {
        float y = getPaddingTop();
        // The background track is drawn first so that the coloured segments paint over it.
        Rect rect = new Rect(paddingStart, (int) y,width-paddingEnd, dp4);
        rectPaint.setColor(0xFFE7F0FC);
        canvas.drawRect(rect,rectPaint);

        float leftFloatValue = StringParser.toFloat(leftValue);
        float rightFloatValue = StringParser.toFloat(rightValue);
        // Example with showValue: left "3" and right "1" give a sum of 4, so the fractions become
        // 0.75 and 0.25. A zero sum sets both fractions to 0, which skips the division and leaves
        // only the track visible.
        if(showValue){
            float v = leftFloatValue + rightFloatValue;
            if(v == 0){
                leftFloatValue = 0f;
                rightFloatValue = 0f;
            }else{
                leftFloatValue = leftFloatValue/v;
                rightFloatValue = rightFloatValue/v;
            }
        }

        drawLeft(canvas,leftFloatValue);
        drawRight(canvas,rightFloatValue);

    }

    private void drawLeft(Canvas canvas, float floatValueParam) {
        // Zero or negative fractions draw nothing, and that includes the zero-sum case in
        // drawText.
        if(floatValueParam<=0){
            return;
        }
        int mid = width/2;
        float c = mid;
        // The outer x is the centre minus the fraction of half the width. For example, width 200
        // and 0.75 give c = 100 and an outer x of 25, so the top edge spans 25 to 100 and the
        // bottom edge starts dp3 further in, which slants the outer end.
        float floatValue = c-(c*floatValueParam);
        leftPath.reset();
        leftPath.moveTo(c,paddingTop);
        leftPath.lineTo(floatValue,paddingTop);
        leftPath.lineTo(floatValue+dp3,paddingTop+dp4);
        leftPath.lineTo(c,paddingTop+dp4);
        leftPath.close();

        // The gradient runs from the outer end to the centre, and CLAMP holds the end colours
        // outside that span.
        leftPaint.setShader(getLinearGradient((int) floatValue,paddingTop,mid,paddingTop+dp4,leftStartColor,leftEndColor));
        canvas.drawPath(leftPath,leftPaint);
    }

    private void drawRight(Canvas canvas, float floatValueParam) {
        if(floatValueParam<=0){
            return;
        }
        int mid = width/2;
        float c = mid;
        // This mirrors drawLeft: the outer x is the centre plus the fraction of half the width,
        // and the bottom edge stops dp3 short of it, so the slant faces the other way.
        float floatValue = c+(c*floatValueParam);
        rightPath.reset();
        rightPath.moveTo(c,paddingTop);
        rightPath.lineTo(floatValue,paddingTop);
        rightPath.lineTo(floatValue-dp3,paddingTop+dp4);
        rightPath.lineTo(c,paddingTop+dp4);
        rightPath.close();
        rightPaint.setShader(getLinearGradient(mid,paddingTop,(int) floatValue,paddingTop+dp4,rightStartColor,rightEndColor));
        canvas.drawPath(rightPath,rightPaint);
    }

    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel; for example, 3dp at
     * density 1.5 gives 4.5 + 0.5 = 5px. Returns 0 when no context is available.
     */
    private int dp2px(float dp) {
        if (null == context) {
            return 0;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    private LinearGradient getLinearGradient(int x1, int y1, int x2, int y2, int startColor, int endColor) {
        return new LinearGradient(x1, y1, x2, y2, startColor, endColor, Shader.TileMode.CLAMP);
    }
}
