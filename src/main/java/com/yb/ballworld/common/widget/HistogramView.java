/*
 * Draws a bar chart of Histogram items on a baseline, a polyline with dot markers through each
 * item's asiaRate, and dashed reference lines labelled at the right edge. setData refills the list
 * and calls init, which sets the paints, sums the item widths into horizontalLineLength and sets
 * hScalSize from the largest absolute value or asiaRate. onDraw then converts sizes through
 * getWidthByScale and getHeightByScale on each frame. isStartCenter moves the baseline to
 * mid-height so negative values draw downward.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalmebex.sncomponent.chartlib.view.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 直方图
 */
public class HistogramView extends View {

    private static final String TAG = HistogramView.class.getSimpleName();

    private Paint linePaint = new Paint();
    private Paint linePaint2 = new Paint();
    private Paint histogramPaint = new Paint();
    private Paint textPaint = new Paint();

    private List<Histogram> mList = new ArrayList<>();
    private List<LineInfo> lines;
    private int horizontalLineLength = 0;//水平线长
    private int verticalLineHight = 0;//垂直线的高   如果是从0位置开始画直方图,用这个值画
    /**
     * At run time this is not a ratio: init sets it to the data range that fills the drawing
     * height, e.g. a peak of 200 gives 220, or 210 when isStartCenter is set.
     */
    private float hScalSize = 1;//缩放比例 高
    private float wScalSize = 1;//缩放比例 宽
    private int histogramMarginLeft = DensityUtil.dip2px(getContext(), 10);//开始直方图的左边距  默认10
    private int histogramMarginRight = DensityUtil.dip2px(getContext(), 43);//结束直方图的右边距  43
    private int lineMarginRight = DensityUtil.dip2px(getContext(), 40);//线的右边距 40
    private int lineTextMarginLeft = DensityUtil.dip2px(getContext(), 3);//线上文字左边距 3
    private boolean isStartCenter;//直方图的基准线默认是最底下,true则是从中间开始绘制

    public HistogramView(Context context) {
        super(context);
        init();
    }

    public HistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The constructors call this while mList is still empty, so the paints and scales are only set
     * once setData supplies items. It also resets the text size to 12dp, replacing any earlier
     * setTextSize.
     */
    private void init() {
        if (mList == null || mList.isEmpty()) return;
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        linePaint.setColor(Color.GRAY);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 2));
        linePaint.setStyle(Paint.Style.FILL);

        linePaint2.setColor(Color.GRAY);
        linePaint2.setAntiAlias(true);
        linePaint2.setStrokeWidth(DensityUtil.dip2px(getContext(), 1));
        linePaint2.setStyle(Paint.Style.FILL);

        histogramPaint.setAntiAlias(true);

        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DensityUtil.dip2px(getContext(), 12));

        horizontalLineLength = 0;
        verticalLineHight = 0;
        float histogramMaxValue = 0;//直方图的最大值
        for (int i = 0; i < mList.size(); i++) {
            Histogram histogram = mList.get(i);
            // A null item stops the pass, leaving horizontalLineLength partly summed and hScalSize
            // at its previous value.
            if (histogram == null) return;
            // Gaps count only between items: three default items (width 100, gap 50) total 150 +
            // 150 + 100 = 400.
            if (i == mList.size() - 1) horizontalLineLength += histogram.valueWidth;//最后一个去除空开的宽
            else horizontalLineLength += histogram.spaceWidth + histogram.valueWidth;
            if (histogramMaxValue < Math.abs(histogram.value)) histogramMaxValue = Math.abs(histogram.value);
            if (histogramMaxValue < Math.abs(histogram.asiaRate)) histogramMaxValue = Math.abs(histogram.asiaRate);
        }
        // Headroom above the peak is 10% with a bottom baseline and 5% per half when centred, so
        // the tallest bar or point reaches about 91% or 95% of its space.
        if (isStartCenter) hScalSize = histogramMaxValue + histogramMaxValue * 0.05f;
        else hScalSize = histogramMaxValue + histogramMaxValue * 0.1f;
        verticalLineHight = (int) hScalSize;
        //最大的直方图值的90或者95显示 余下留空不画。
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            if (mList == null || mList.isEmpty()) return;
            float bottomY = isStartCenter ? getHeight() / 2 : getHeight();//直方图基准线 垂直居中
            float drawRightX = histogramMarginLeft;
            float[] lineValueEnd_point = new float[2];

            // linePaint2 still carries the dash effect set at the end of the previous frame, so
            // the effect is cleared before the solid baseline and its 0 label are drawn.
            if (isStartCenter) {
                linePaint2.setColor(Color.parseColor("#e9eaeb"));
                linePaint2.setPathEffect(null);
                canvas.drawLine(drawRightX, bottomY, getWidth() -
                        lineMarginRight, bottomY, linePaint2);
                textPaint.setColor(linePaint2.getColor());
                textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("0", getWidth() - lineMarginRight + lineTextMarginLeft, bottomY -
                        DensityUtil.dip2px(getContext(), 2) +
                        textPaint.getTextSize() / 2, textPaint);
            }

            //绘制直方图
            for (int i = 0; i < mList.size(); i++) {
                Histogram histogram = mList.get(i);
                histogramPaint.setColor(histogram.getHistogramColor());
                textPaint.setColor(histogram.getTextColor());
                textPaint.setTextAlign(Paint.Align.CENTER);
                histogramPaint.setStrokeWidth(0);
                // Half the scaled bar width. drawRightX first moves forward by it to reach the bar
                // centre, which is also where the rate point goes.
                float histogramWidth = getWidthByScale(histogram.getValueWidth()) / 2;
                drawRightX = drawRightX + histogramWidth;//偏移
                float valueHeightEnd = bottomY - getHeightByScale(histogram.value);
                int radius = DensityUtil.dip2px(getContext(), 2);
                // Top is the baseline and bottom is the value end, so for a positive value the
                // bottom lies above the top.
                RectF rectF = new RectF(drawRightX - histogramWidth, bottomY, drawRightX + histogramWidth, valueHeightEnd);
                //下圆角
                canvas.drawRoundRect(rectF, radius, radius, histogramPaint);
                //去掉下圆角
                if (Math.abs(bottomY - valueHeightEnd) > radius) {
                    if (valueHeightEnd <= bottomY) {
                        rectF.bottom = rectF.bottom + radius;
                    } else {
                        rectF.bottom = rectF.bottom - radius;
                    }
                }
                canvas.drawRoundRect(rectF, 0, 0, histogramPaint);

                // The segment for item i runs from the previous item's point to this one. The
                // previous dot is drawn after the segment so the marker covers the line end.
                if (i != 0) {
                    //亚盘（盈结率）
                    linePaint.setColor(Color.parseColor("#73ce63"));  //绘制线 前一个x坐标=lineValueEnd_point[0]   后一个x坐标=drawRightX
                    canvas.drawLine(lineValueEnd_point[0], lineValueEnd_point[1], drawRightX,
                            bottomY - getHeightByScale(histogram.getAsiaRate()), linePaint);
                    canvas.drawCircle(lineValueEnd_point[0], lineValueEnd_point[1], DensityUtil
                            .dip2px(getContext(), 3), linePaint);
                    linePaint.setColor(Color.WHITE);
                    canvas.drawCircle(lineValueEnd_point[0], lineValueEnd_point[1], DensityUtil
                            .dip2px(getContext(), 1.5f), linePaint);
                }
                //下一个线的起点
                lineValueEnd_point[0] = drawRightX;
                lineValueEnd_point[1] = bottomY - getHeightByScale(histogram.getAsiaRate());

                // The last point has no segment after it, so its dot is drawn here.
                if (i == mList.size() - 1) {
                    linePaint.setColor(Color.parseColor("#73ce63"));
                    canvas.drawCircle(lineValueEnd_point[0], lineValueEnd_point[1], DensityUtil
                            .dip2px(getContext(), 3), linePaint);
                    linePaint.setColor(Color.WHITE);
                    canvas.drawCircle(lineValueEnd_point[0], lineValueEnd_point[1], DensityUtil
                            .dip2px(getContext(), 1.5f), linePaint);
                }

                //已画的宽度就是下一个起点
                drawRightX = drawRightX + histogramWidth + getWidthByScale
                        (histogram.spaceWidth);
            }
            linePaint2.setPathEffect(new DashPathEffect(new float[]{DensityUtil.dip2px(getContext(), 4),
                    DensityUtil.dip2px(getContext(), 8)}, 0));
            //画水平的数据线。
            if (lines != null && !lines.isEmpty()) {
                // preY takes the first line's y and is never updated, so each later label is
                // checked against the first line only. A first line at y 0 leaves it unset.
                float preY = 0;
                for (LineInfo lineInfo : lines) {
                    linePaint2.setColor(lineInfo.getColor());
                    float y = bottomY - getHeightByScale(lineInfo.getValue());
                    canvas.drawLine(0, y, getWidth() - lineMarginRight, y, linePaint2);
                    textPaint.setColor(lineInfo.getColor());
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    // The bounds are measured on the value's text while the name is what gets
                    // drawn, so the spacing follows the value string's height.
                    String str = lineInfo.value + "";
                    Rect mBounds = new Rect();
                    textPaint.getTextBounds(str, 0, str.length(), mBounds);
                    float textY = y + mBounds.height() / 2;
                    float dy = bottomY - y;
                    //避免文字重合
                    if (Math.abs(dy) <= mBounds.height()) {
                        if (dy > 0) {
                            if (dy > mBounds.height() / 2) {
                                textY = textY - mBounds.height() / 2;
                            } else {
                                textY = bottomY - mBounds.height() / 2;
                            }
                        } else {
                            if (Math.abs(dy) > mBounds.height() / 2) {
                                textY = y + mBounds.height();
                            } else {
                                textY = bottomY + mBounds.height() * 1.5f;
                            }
                        }
                    }
                    // Near the top edge the label is pushed down to one text height so it is not
                    // clipped.
                    if (y < mBounds.height() / 2) {
                        textY = mBounds.height();
                    }
                    if (preY == 0) {
                        preY = y;
                    } else {

                        // A line above the first one gives a negative cy, which passes both checks
                        // and places the label 1.5 text heights below the first line.
                        float cy = y - preY;
                        if (cy < mBounds.height()) {
                            if (cy < mBounds.height() / 2) {
                                textY = preY + mBounds.height() * 1.5f;
                            } else {
                                textY = y + mBounds.height();
                            }
                        }

                    }

                    canvas.drawText(lineInfo.getName(), getWidth() - lineMarginRight +
                            lineTextMarginLeft, textY, textPaint);
                }
            }
        } catch (Exception e) {
            // Any exception is printed and ends the frame at that point; whatever was already
            // drawn stays.
            e.printStackTrace();
        }
    }

    /**
     * Item widths are used as pixels unless their sum is larger than the room between the two
     * histogram margins; in that case all are shrunk by one factor. With 300px of room and a total
     * of 450, the factor is 1.5, so a 100 bar becomes about 66.7px.
     */
    private float getWidthByScale(float width) {
        float _wScalSize = 1;
        if (getWidth() - histogramMarginLeft - histogramMarginRight < horizontalLineLength) {
            _wScalSize = horizontalLineLength / (float) (getWidth() - histogramMarginLeft -
                    histogramMarginRight);
        }
        return width / _wScalSize;
    }

    /**
     * Maps a value to pixels so the scale fills the half or full height; a scale of 220 in 440px
     * gives 2px per unit. A scale of 0 maps every value to 0.
     */
    private float getHeightByScale(float height) {
        int mHeight = isStartCenter ? getHeight() / 2 : getHeight();
        float _hScalSize = hScalSize / (float) mHeight;
        if (_hScalSize == 0) return 0;
        return height / _hScalSize;
    }

    public void setTextSize(float size) {
        textPaint.setTextSize(size);
    }

    /**
     * Copies the items, recomputes the widths and scale, then redraws; a null list makes addAll
     * throw NullPointerException. Set isStartCenter first, because init reads it for the headroom.
     */
    public void setData(List<Histogram> list) {
        mList.clear();
        mList.addAll(list);
        init();
        invalidate();
    }

    public List<LineInfo> getLines() {
        return lines;
    }

    /**
     * Stores the reference without invalidate, so new lines only show on the next redraw, such as
     * after setData.
     */
    public void setLines(List<LineInfo> lines) {
        this.lines = lines;
    }

    /**
     * Drawing uses the new value at once, but hScalSize only changes at the next init, which
     * setData triggers.
     */
    public void setStartCenter(boolean startCenter) {
        isStartCenter = startCenter;
    }

    public static class LineInfo {
        private float value;//线的值
        private int color;//线的颜色
        private String name;//线代表的名字

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = value;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One bar: value sets its height and asiaRate sets the height of its point on the line.
     * valueWidth and spaceWidth are width units that getWidthByScale converts.
     */
    public static class Histogram {
        private int histogramColor;//直方图的颜色
        private int textColor;//直方图的文本颜色

        private float value = 0;//值
        private String valueName = "A";//值的名字
        private int valueWidth = 100;//直方图的宽度
        private int spaceWidth = 50;//两个直方图之间的间隔
        private String result;//传递文本

        private float asiaRate;//亚盘(汇率（盈结率）)

        public Histogram() {
        }


        public Histogram(float value) {
            this.value = value;
        }

        public Histogram(float value, String valueName) {
            this.value = value;
            this.valueName = valueName;
        }

        public Histogram(float value, String valueName, int valueWidth) {
            this.value = value;
            this.valueName = valueName;
            this.valueWidth = valueWidth;
        }

        public Histogram(float value, String valueName, int valueWidth, int spaceWidth) {
            this.value = value;
            this.valueName = valueName;
            this.valueWidth = valueWidth;
            this.spaceWidth = spaceWidth;
        }

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = value;
        }

        public String getValueName() {
            return defaultValue(valueName);
        }

        public void setValueName(String valueName) {
            this.valueName = valueName;
        }

        public int getValueWidth() {
            return valueWidth;
        }

        public void setValueWidth(int valueWidth) {
            this.valueWidth = valueWidth;
        }

        public int getSpaceWidth() {
            return spaceWidth;
        }

        public void setSpaceWidth(int spaceWidth) {
            this.spaceWidth = spaceWidth;
        }

        public String getResult() {
            return defaultValue(result);
        }

        public void setResult(String result) {
            this.result = result;
        }

        public int getHistogramColor() {
            return histogramColor;
        }

        public void setHistogramColor(int histogramColor) {
            this.histogramColor = histogramColor;
        }

        public int getTextColor() {
            return textColor;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

        public float getAsiaRate() {
            return asiaRate;
        }

        public void setAsiaRate(float asiaRate) {
            this.asiaRate = asiaRate;
        }

        private String defaultValue(String str) {
            return str == null ? "" : str;
        }
    }
}
