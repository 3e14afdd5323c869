/*
 * Draws a basketball score-difference chart, with one column per period and one bar per ScoreDiff
 * entry. setData groups the incoming entries into columns, picks the y-axis labels from the larger
 * maximum lead, and calls invalidate. onDraw then draws from that stored state. drawGridBackground
 * must run before drawValue, because it moves y=0 to the vertical center and recomputes
 * grid_x_width from the current width, and drawValue relies on both. Positive differences extend
 * downward from the center line and negative ones upward, each capped at 25 points.
 */
package com.dq17.ballworld.score.ui.detail.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.yb.ballworld.baselib.api.data.BasketballScoreDiff;
import com.yb.ballworld.baselib.api.data.BasketballScoreDiff.ScoreDiff;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BasketballScoreTrackView extends View {

    private Paint linePaint;
    private Paint mPaintRect;
    private Paint labelsPaint;

    /**
     * Bar shaders: linearGradient2 fills bars below the center line, and linearGradient1 fills
     * bars above it and zero-height bars.
     */
    private LinearGradient linearGradient1;
    private LinearGradient linearGradient2;
    //测量文字边界用的Rect
    private Rect rect = new Rect();
    //网格线条数
    private int grid_y_count = 3;
    //单个网格线高度
    private float grid_y_height = 18;
    //横坐标线条数
    private int grid_x_count = 4;
    //单个网格线宽度
    private float grid_x_width = 70;

    /**
     * Read by index in drawGridBackground, so it must hold at least grid_y_count entries.
     */
    private List<String> yLabels = new ArrayList<>();
    /**
     * One label per column. setData derives grid_x_count from its size.
     */
    private List<String> xLabels = new ArrayList<>();

    /**
     * drawValue uses this only to pull each column's starting x back before the first bar.
     */
    private float defaultBarWidth = 3;

    /**
     * Reused for every bar. rectF1 holds a copy with top and bottom swapped for bars that extend
     * below the center line.
     */
    private RectF rectF = new RectF();
    private RectF rectF1 = new RectF();

    /**
     * One list of entries per column, in the order their statusName first appears. setData
     * rebuilds it and drawValue reads it.
     */
    private List<List<ScoreDiff>> sectionList = new ArrayList<>();
    List<ScoreDiff> diffs = new ArrayList<>();

    public BasketballScoreTrackView(Context context) {
        this(context, null);
    }

    public BasketballScoreTrackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasketballScoreTrackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Converts the dp sizes to pixels and loads three y labels and four quarter labels, so an
     * empty grid is drawn before any setData call.
     */
    private void init() {
        grid_y_height = dp2px(18);
        grid_x_width = dp2px(70);
        defaultBarWidth = dp2px(3);

        yLabels.add("5");
        yLabels.add("10");
        yLabels.add("15");

        xLabels.add("第一节");
        xLabels.add("第二节");
        xLabels.add("第三节");
        xLabels.add("第四节");

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(dp2px(1f));
        linePaint.setColor(Color.parseColor("#e9eaeb"));

        mPaintRect = new Paint();
        mPaintRect.setAntiAlias(true);
        mPaintRect.setStrokeWidth(dp2px(1));

        labelsPaint = new Paint();
        labelsPaint.setAntiAlias(true);
        labelsPaint.setTextSize(dp2px(10));
        labelsPaint.setTextAlign(Paint.Align.CENTER);
        labelsPaint.setColor(Color.parseColor("#999999"));

        linearGradient1 = new LinearGradient(0, 0, rectF.bottom, rectF.top, Color.parseColor("#73c966"), Color.parseColor("#e8af73"), Shader.TileMode.MIRROR);
        linearGradient2 = new LinearGradient(0, 0, rectF.bottom, rectF.top, Color.parseColor("#bcbcff"), Color.parseColor("#6969f1"), Shader.TileMode.MIRROR);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawGridBackground(canvas);
        drawValue(canvas);
    }

    /**
     * Draws the zero line, then grid_y_count lines below it and grid_y_count - 1 above it, then
     * one vertical line and one centered label per column. At density 2 (step 36.5 px) with three
     * labels, the lines below sit at 36.5, 73 and 109.5 px, labelled 5, 10 and 15. The lines above
     * sit at -36.5 and -73, labelled 5 and 10. The last label is written at -109.5 with no line.
     */
    private void drawGridBackground(Canvas canvas) {
        //按横坐标数量平分可用宽度
        grid_x_width = (getWidth() - dp2px(40)) / grid_x_count;
        //1、平移到垂直方向的中心
        canvas.translate(0, getHeight() / 2);

        //2、开始绘制网格
        //2.1 画坐标
        float gridStartX = dp2px(30);
        float gridEndX = getWidth() - dp2px(10);
        //获取文字高度
        labelsPaint.getTextBounds("0", 0, 1, rect);
        // Half the height of "0" is added to the baseline so the zero label sits vertically
        // centered on the axis line.
        int height = rect.height();
        float labelStartX = dp2px(15);
        canvas.drawText("0", labelStartX, height / 2, labelsPaint);
        canvas.drawLine(gridStartX, 0, gridEndX, 0, linePaint);
        //2.2 画+部分Y轴坐标和线条
        float startY = 0;
        for (int i = 0; i < grid_y_count; i++) {
            startY += grid_y_height;
            canvas.drawLine(gridStartX, startY, gridEndX, startY, linePaint);
            //画y轴坐标
            String text = yLabels.get(i);
            labelsPaint.getTextBounds(text, 0, text.length(), rect);
            int h = rect.height();
            canvas.drawText(text, labelStartX, startY + h / 2, labelsPaint);
        }
        //2.3 画-部分Y轴坐标和线条
        float startY1 = 0;
        for (int i = 0; i < grid_y_count - 1; i++) {
            startY1 -= grid_y_height;
            canvas.drawLine(gridStartX, startY1, gridEndX, startY1, linePaint);
            String text = yLabels.get(i);
            labelsPaint.getTextBounds(text, 0, text.length(), rect);
            int h = rect.height();
            canvas.drawText(yLabels.get(i), labelStartX, startY1 + h / 2, labelsPaint);
        }
        // The outermost label above the axis goes one step beyond the last upper line, with no
        // half-height offset.
        String text = yLabels.get(grid_y_count - 1);
        canvas.drawText(text, labelStartX, startY1 - grid_y_height, labelsPaint);

        //画X轴坐标和线条
        float bottomY = grid_y_height * grid_y_count;
        float startX = gridStartX;
        for (int i = 0; i < grid_x_count; i++) {
            // The line is drawn at the column's left edge before startX moves to its right edge;
            // the label is then centered half a column back from there.
            canvas.drawLine(startX, -bottomY, startX, bottomY, linePaint);
            startX += grid_x_width;
            //画x轴坐标---居中显示

            String text1 = xLabels.get(i);
            labelsPaint.getTextBounds(text1, 0, text1.length(), rect);
            int h = rect.height();
            canvas.drawText(text1, startX - grid_x_width / 2, bottomY + h + dp2px(6), labelsPaint);
        }
    }

    /**
     * Walks sectionList column by column and draws one bar per entry. Bar width and step are both
     * space, so neighbouring bars touch. space is 3 dp, or less when the column would not fit that
     * many bars.
     */
    private void drawValue(Canvas canvas) {
        float startX = dp2px(30);
        float startY = dp2px(30);
        float endX = dp2px(30) + defaultBarWidth;
        rectF.left = startX;
        rectF.top = startY;
        rectF.right = endX;
        rectF.bottom = 0;
        for (int i = 0; i < sectionList.size(); i++) {
            //区域
            List<ScoreDiff> sectionDiff = sectionList.get(i);
            for (int j = 0; j < sectionDiff.size(); j++) {
                float space = dp2px(3);
                int diff = sectionDiff.get(j).getDiff();
                int size = sectionDiff.size();
                if (size > 0) {
                    // Example: a 229.9 px column with 100 entries gives v ≈ 2.3 px, less than 3 dp
                    // (6.5 px at density 2), so 2.3 px bars fill the column exactly. With 10
                    // entries the bars stay 6.5 px and cover only the left part.
                    float v = grid_x_width / size;
                    if (v < space) {
                        space = v;
                    }
                }
                // startX advances before drawing, so a column's first bar starts one step right of
                // the column's start value.
                startX += space;
                endX = startX + space;
                rectF.left = startX;
                rectF.right = endX;
                // Clamped to ±25 whether the axis shows three or five labels.
                if (diff >= 25) {
                    diff = 25;
                }
                if (diff <= -25) {
                    diff = -25;
                }
                // Height is diff × dp2px(3.4). At density 2 that is 7.3 px per point, so a diff of
                // 10 gives 73 px.
                startY = diff * dp2px(3.4f);//绘制实际高
                rectF.top = startY;
                // Positive heights lie below the center line, so rectF1 runs from 0 down to
                // startY. Negative and zero diffs use rectF, which runs from startY up to 0; a
                // zero diff gives a zero-height rectangle.
                if (startY > 0) {
                    mPaintRect.setShader(linearGradient2);
                    rectF1.left = rectF.left;
                    rectF1.top = rectF.bottom;
                    rectF1.right = rectF.right;
                    rectF1.bottom = rectF.top;
                    canvas.drawRect(rectF1, mPaintRect);
                } else {
                    mPaintRect.setShader(linearGradient1);
                    canvas.drawRect(rectF, mPaintRect);
                }
            }
            // The next column starts at its left grid line minus defaultBarWidth. The
            // pre-increment in the inner loop then places the first bar just beside that line.
            startX = dp2px(30) - defaultBarWidth;
            startX += grid_x_width * (i + 1);
        }
    }

    /**
     * Rebuilds labels and columns from a BasketballScoreDiff and ends in invalidate, so it belongs
     * on the UI thread, where onDraw reads the same fields.
     */
    public void setData(BasketballScoreDiff basketballScoreDiff) {
        int periodType = basketballScoreDiff.getPeriodType();
        //主客队最大领先分数中的较大值
        int maxLead = Math.max(basketballScoreDiff.getMaxLeadHost(), basketballScoreDiff.getMaxLeadGuest());
        yLabels.clear();
        // If either team led by more than 15, the axis labels run to 25 on each side; otherwise
        // they stop at 15.
        if (maxLead > 15) {
            yLabels.add("5");
            yLabels.add("10");
            yLabels.add("15");
            yLabels.add("20");
            yLabels.add("25");
        } else {
            yLabels.add("5");
            yLabels.add("10");
            yLabels.add("15");
        }
        grid_y_count = yLabels.size();

        diffs = basketballScoreDiff.getList();

        if (sectionList != null && !sectionList.isEmpty()) {
            sectionList.clear();
        }

        //按照statusName(第一节 ，第二节) 分区
        if (diffs.size() > 0) {
            int len = diffs.size();
            // Groups runs of consecutive entries that share a statusName. When the name changes,
            // the run is copied into the map before sectionDiff is cleared for reuse; the final
            // run is stored directly after the loop. A name that reappears later replaces its
            // earlier run but keeps its first position. Example: names A, A, B, B, B give columns
            // of 2 and 3 entries, labelled A and B.
            Map<String, List<ScoreDiff>> sectionListMap = new LinkedHashMap<>();
            List<ScoreDiff> sectionDiff = new ArrayList<>();
            String statusName = diffs.get(0).getStatusName();
            for (int i = 0; i < len; i++) {
                ScoreDiff scoreDiff = diffs.get(i);
                String statusName2 = scoreDiff.getStatusName();
                if (!statusName.equals(statusName2)) {
                    List<ScoreDiff> tempSection = new ArrayList<>();
                    tempSection.addAll(sectionDiff);
                    sectionListMap.put(statusName, tempSection);
                    statusName = statusName2;
                    sectionDiff.clear();
                }
                sectionDiff.add(scoreDiff);
            }
            sectionListMap.put(statusName, sectionDiff);

            xLabels.clear();
            if (!sectionListMap.isEmpty()) {
                Set<Map.Entry<String, List<ScoreDiff>>> entries = sectionListMap.entrySet();
                for (Map.Entry<String, List<ScoreDiff>> entry : entries) {
                    List<ScoreDiff> value = entry.getValue();
                    sectionList.add(value);
                    String key = entry.getKey();
                    if (!xLabels.contains(key)) {
                        xLabels.add(key);
                    }
                }
            }
            //判断是上下半场显示顺序
            if (periodType == 2) {
                // With periodType 2 and at most two groups, or otherwise at most four, fixed
                // period labels replace the status names. Only larger counts, such as five groups,
                // keep the names. sectionList can then be shorter than xLabels, which leaves the
                // trailing columns empty.
                if (xLabels.size() <= 2) {
                    xLabels.clear();
                    xLabels.add("上半场");
                    xLabels.add("下半场");
                }
            } else {
                if (xLabels.size() <= 4) {
                    xLabels.clear();
                    xLabels.add("第一节");
                    xLabels.add("第二节");
                    xLabels.add("第三节");
                    xLabels.add("第四节");
                }
            }

        } else {
            // With no entries, sectionList stays empty and only the default labels for the period
            // type are drawn.
            if (periodType == 2) {
                xLabels.clear();
                xLabels.add("上半场");
                xLabels.add("下半场");
            } else {
                xLabels.clear();
                xLabels.add("第一节");
                xLabels.add("第二节");
                xLabels.add("第三节");
                xLabels.add("第四节");
            }
        }
        // Keeps the column count equal to the label count, so drawGridBackground divides the width
        // correctly and indexes only existing labels.
        grid_x_count = xLabels.size();
        invalidate();
    }

    /**
     * Returns density × dp + 0.5 as a float, with no truncation. For example, 18 dp at density 2
     * gives 36.5 px.
     */
    private float dp2px(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return dp * scale + 0.5f;
    }

    private float sp2px(float sp) {
        final float scale = getResources().getDisplayMetrics().scaledDensity;
        return sp * scale;
    }

}
