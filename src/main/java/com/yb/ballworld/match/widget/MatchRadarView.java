/*
 * Draws a radar chart of at least three values on a circular web: a filled disc, three rings and
 * one spoke per item, then two closed polygons, with the data layer drawn over the average layer.
 * setDataList stores the list and derives count and the angle step, onSizeChanged derives the
 * radius, and onDraw uses both from the view centre, rotated by -150 degrees. Each value is read
 * as a share of maxValue, so 100 reaches the outer ring.
 */
package com.yb.ballworld.match.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * 球队赛事情况数据图形(雷达图)
 */
public class MatchRadarView extends View {

    private static final String TAG = "RadarView";

    private List<RadarData> dataList;
    /**
     * Number of axes; setDataList replaces it with the list size.
     */
    private int count = 6;
    /**
     * Half the smaller side in pixels, set in onSizeChanged.
     */
    private float radius;
    private int mWidth, mHeight;
    private Paint mainPaint;
    private Paint mainStrokePaint;
    private Paint textPaint;
    /**
     * Step between axes in radians, 2π/count; it stays 0 until setDataList runs.
     */
    private float angle;
    private Paint valuePaint;
    /**
     * The value that maps to the full radius; RadarData already caps inputs at 100.
     */
    private float maxValue = 100;
    private Paint valueStrokePaint;
    // 中心颜色
    private int mainColor = 0x0fa9a7bc;
    // 多边形颜色
    private int mainStrokeColor = 0x1ea9a7bc;
    // 主图层颜色
    private int valueAvgColor = 0x4c959db0;
    //主图层轮廓颜色
    private int valueStrokeAvgColor = 0xff959db0;
    // 数据图层颜色
    private int valueColor = 0x66e3ac72;
    //数据图层轮廓颜色
    private int valueStrokeColor = 0xffe3ac72;
    private int textColor = 0xff808080;
    //多边形线的宽度
    private float mainLineWidth = 1;
    //值线的宽度
    private float valueLineWidth = 1;
    // 值顶点圆的大小
    private float valuePointRadius = 2;
    // 文字大小
    private float textSize = 14;

    public MatchRadarView(Context context) {
        this(context, null);
    }

    public MatchRadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchRadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    private void setup() {
        mainPaint = new Paint();
        mainPaint.setAntiAlias(true);
        mainPaint.setColor(mainColor);
        mainPaint.setStyle(Paint.Style.FILL);

        mainStrokePaint = new Paint();
        mainStrokePaint.setAntiAlias(true);
        mainStrokePaint.setColor(mainStrokeColor);
        mainStrokePaint.setStyle(Paint.Style.STROKE);

        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setColor(valueColor);
        valuePaint.setStyle(Paint.Style.FILL);

        valueStrokePaint = new Paint();
        valueStrokePaint.setAntiAlias(true);
        valueStrokePaint.setColor(valueStrokeColor);
        valueStrokePaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Integer division happens before widening to float: 301 x 200 gives 100.
        radius = (Math.min(h, w) / 2);
        mWidth = w;
        mHeight = h;
        postInvalidate();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.translate(mWidth / 2, mHeight / 2);
        // With fewer than three items only the translation happens, so the view stays blank.
        if (isDataListValid()) {
            canvas.rotate(-150);
            drawSpiderweb(canvas);
            // 画主图层
            drawRegion(canvas, true);
            // 画数据
            drawRegion(canvas, false);
        }
    }

    private boolean isDataListValid() {
        return null != dataList && dataList.size() >= 3;
    }

    // 画蜘蛛网
    private void drawSpiderweb(Canvas canvas) {
        // 中心圆
        mainStrokePaint.setStrokeWidth(dip2px(getContext(), mainLineWidth));
        canvas.drawCircle(0, 0, radius, mainPaint);
        //分成三层
        int level = 3;
        for (int i = 0; i < level; i++) {
            // Rings sit at thirds of the radius: a radius of 90 gives rings at 30, 60 and 90.
            canvas.drawCircle(0, 0, radius / level * (i + 1), mainStrokePaint);
        }
        // 画直线
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            path.reset();
            path.moveTo(0, 0);
            // Spoke i points at angle*i, measured from the x axis.
            path.lineTo((float) (radius * Math.cos(angle * i)),
                    (float) (radius * Math.sin(angle * i)));
            canvas.drawPath(path, mainStrokePaint);
        }
    }

    /**
     * 画数据
     */
    private void drawRegion(Canvas canvas, boolean isAvg) {
        valueStrokePaint.setStrokeWidth(dip2px(getContext(), valueLineWidth));
        valueStrokePaint.setColor(isAvg ? valueStrokeAvgColor : valueStrokeColor);
        valuePaint.setColor(isAvg ? valueAvgColor : valueColor);
        Path path = new Path();
        path.reset();
        for (int i = 0; i < count; i++) {
            // A value of 50 gives 0.5, placing the vertex halfway along its axis.
            double percentage = dataList.get(i).getPercentage(isAvg) / maxValue;
            // x takes sin and y takes cos of angle/2 + angle*i, which is the direction π/2 minus
            // that angle; with six items this gives 60°, 0°, -60° and so on, so the vertices land
            // on the spokes but are visited in the opposite order.
            float x = (float) (radius * Math.sin(angle / 2 + angle * i) * percentage);
            float y = (float) (radius * Math.cos(angle / 2 + angle * i) * percentage);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        // The fill and the outline use the same path, so the outline traces the filled area
        // exactly.
        canvas.drawPath(path, valuePaint);
        canvas.drawPath(path, valueStrokePaint);
    }

    /**
     * 设置数据并刷新
     */
    public void setDataList(List<RadarData> dataList) {
        // Too few items throws instead of being ignored, so callers must pass at least three.
        if (null == dataList || dataList.size() < 3) {
            throw new RuntimeException("The number of data can not be less than 3");
        }
        this.dataList = dataList;
        // count follows the list size, so drawRegion reads every item and the spokes match.
        this.count = dataList.size();
        this.angle = (float) (Math.PI * 2 / count);
        invalidate();
    }

    /**
     * dip2px
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 1 dp at density 2.75 gives 3.25, which becomes
        // 3.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * sp2px
     */
    public static int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 雷达图数据
     */
    public static class RadarData {

        // 比例

        private double percentage;
        private double avgPercentage;


        /**
         * 构造方法
         */
        public RadarData(double percentage, double avgPercentage) {
            // Values above 100 are capped so no vertex passes the outer ring.
            this.percentage = percentage > 100 ? 100 : percentage;
            this.avgPercentage = avgPercentage > 100 ? 100 : avgPercentage;
        }

        /**
         * isAvg true returns the average, which drawRegion uses for the background layer.
         */
        public double getPercentage(boolean isAvg) {
            return isAvg ? avgPercentage : percentage;
        }
    }
}
