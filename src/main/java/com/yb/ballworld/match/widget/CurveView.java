/*
 * Draws a line chart of two series, economic and xp values against timing, from a list of
 * EconomicXp points on a six-row grid with Y labels and a time axis, plus a tooltip for the tapped
 * point. setDataList copies the points, lets max derive maxTime and the Y range, then invalidates.
 * onDraw must run drawLine, drawPath and drawClickItem in that order: drawLine fills lineYList,
 * timeStartX and avgX, and drawPath writes each point's screen coordinates back into its
 * EconomicXp, which getClickData and drawClickItem then read. A down touch selects the nearest
 * point by x, and clearClickData drops it.
 */
package com.yb.ballworld.match.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.common.utils.ArithUtil;
import com.yb.ballworld.match.model.dota.EconomicXp;
import com.yb.ballworld.utils.NumUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CurveView extends View {
    private int viewWidth = 0, viewHeight = 0;//宽高 包含padding
    private int paddingLeft = 0, paddingTop = 0, paddingRight = 0, paddingBottom = 0;

    private int viewLeft;//视图左坐标 包含padding
    private int viewTop;//视图top坐标 包含padding
    private int viewRight;//视图右坐标 包含padding
    private int viewBottom;//视图底部坐标 包含padding

    private String hostName, awayName;

    private int timeStartX;//分钟起始x坐标
    private int maxTime = 0;//最大时间
    /**
     * Defaults used until max runs on non-empty data; 2500 to 0 in five steps matches the default
     * avgYValue of 500.
     */
    private int maxYValue = 2500;
    private int minYValue = 0;
    private float avgYValue = 500f;
    /**
     * Pixels per second of match time, recomputed by drawLine on each frame and used by drawPath
     * to place points.
     */
    private float avgX;
    /**
     * Y pixel of each of the six grid lines, rebuilt by every drawLine; index 0 is the top line
     * and the last is the bottom baseline that both curves are measured from.
     */
    private List<Integer> lineYList;

    private Path xpPath;
    private Path economicPath;
    private Path trianglePath;//三角形的path
    private List<EconomicXp> dataList;
    private Paint clickTextPaint;//点击的
    private Paint textPaint;
    private Rect clickTextRect;
    private Rect clickFlagRect;
    private Paint linePaint;//连续线paint
    private Paint clickRectPaint;
    private Paint clickFlagPaint;//点击效果画笔
    /**
     * Points at an element of dataList, so its x and y are the ones written by the most recent
     * drawPath.
     */
    private EconomicXp clickItem;//选中的数据

    private int dp12;
    private int dp35;
    private int dp58;
    private int dp15;
    private int dp4;
    private int dp10;
    private int dp24;
    private int dp6;
    private int dp2;
    private int dp5;

    public CurveView(Context context) {
        super(context);
        init();
    }

    public CurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CurveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The view keeps its own list, so later changes to the caller's list do not change what is
     * drawn, but the elements are shared and receive screen coordinates in drawPath; null simply
     * empties the chart.
     */
    public void setDataList(List<EconomicXp> dataList) {
        if (this.dataList == null) {
            this.dataList = new ArrayList<>();
        }
        this.dataList.clear();
        if (dataList != null) {
            this.dataList.addAll(dataList);
        }
        max(this.dataList);
        invalidate();
    }

    /**
     * Used only for the tooltip's leader text, and no redraw is requested here.
     */
    public void setTeamName(String hostName, String awayName) {
        this.hostName = hostName;
        this.awayName = awayName;
    }

    public void clearClickData(){
        if (clickItem!=null){
            clickItem = null;
            invalidate();
        }
    }

    private void init() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        if (lineYList == null) {
            lineYList = new ArrayList<>();
        }

        initPaint();

        clickTextRect = new Rect();
        clickFlagRect = new Rect();

        economicPath = new Path();
        xpPath = new Path();

        trianglePath = new Path();

        // Pixel sizes are cached once because drawClickItem lays out the tooltip from them on
        // every frame.
        dp35 = dp2px(35);
        dp58 = dp2px(58);
        dp15 = dp2px(15);
        dp4 = dp2px(4);
        dp12 = dp2px(12);
        dp10 = dp2px(10);
        dp2 = dp2px(2);
        dp5 = dp2px(5);
        dp6 = dp2px(6);
        dp24 = dp2px(24);

    }

    private void initPaint() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp2px(0.5f));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(dp2px(9));
        textPaint.setColor(0xff8b94a2);

        clickRectPaint = new Paint();
        clickRectPaint.setAntiAlias(true);
        clickRectPaint.setColor(0xb3000000);

        clickTextPaint = new Paint();
        clickTextPaint.setAntiAlias(true);
        clickTextPaint.setColor(0xffffffff);
        clickTextPaint.setTextSize(dp2px(10));

        clickFlagPaint = new Paint();
        clickFlagPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        paddingLeft = getPaddingLeft();
        paddingTop = getPaddingTop();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();

        // viewLeft and viewRight are the inner bounds that drawClickItem uses to keep the tooltip
        // from running off either side.
        viewLeft = paddingLeft;
        viewTop = paddingTop;
        viewRight = viewWidth - paddingRight;
        viewBottom = viewHeight - paddingBottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Order matters: drawPath reads lineYList, timeStartX and avgX set by drawLine, and
        // drawClickItem reads coordinates set by drawPath.
        drawLine(canvas);
        drawPath(canvas);
        drawClickItem(canvas);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A tap anywhere selects the nearest point by x alone; the y of the touch is ignored.
            clickItem = getClickData(event.getX());
            invalidate();
        }
        return super.onTouchEvent(event);
    }

    /**
     * 画Y轴横线及底部时间刻度
     *
     * @param canvas
     */
    private void drawLine(Canvas canvas) {


        //顶部y轴刻度

        //绘制横线
        linePaint.setColor(0xFFE7F0FC);
        linePaint.setStrokeWidth(dp2px(0.5f));
        // Clears the dash effect that drawClickItem leaves on this shared paint, so grid lines
        // stay solid.
        linePaint.setPathEffect(null);
        List<String> yList = getYList();
        lineYList.clear();
        for (int i = 0; i < 6; i++) {
            int y = dp2px(8) + dp2px(22) * i;
            lineYList.add(y);
            canvas.drawLine(paddingLeft + dp35, y, viewWidth - paddingRight, y, linePaint);

            String yStr = yList.get(i);
            float textWidth = textPaint.measureText(yStr);

            // Labels are right-aligned to 25dp from the left padding, with the baseline 4dp below
            // the line so the text sits roughly centered on it.
            canvas.drawText(yStr, paddingLeft + dp2px(25) - textWidth, y + dp2px(4), textPaint);
        }
        // The time axis always spans at least ten minutes, even for short or empty data.
        if (maxTime < 600) {
            maxTime = 600;
        }
        timeStartX = paddingLeft + dp35 + dp2px(16);
        int xLinePlanVal = viewWidth - paddingRight - dp2px(13) - timeStartX;
        int realMaxTime = maxTime;
        // Rounds the span up to a whole multiple of 300 seconds; for maxTime 1450, val is 4 and
        // 4.83 is larger, so realMaxTime becomes 1500, while 1500 stays as it is.
        int val = maxTime / 300;
        if (val != maxTime / 300f) {
            if (val < maxTime / 300f) {
                realMaxTime = (val + 1) * 300;
            } else {
                realMaxTime = 0;
            }
        }
        // For example, 600 px of plot width over 1500 s gives 0.4 px per second.
        avgX = (float) xLinePlanVal / (float) realMaxTime;
        // Five intervals give six ticks; 1500 / 5 = 300 yields labels 00:00, 05:00 … 25:00, and
        // since realMaxTime is a multiple of 300 every tick falls on a whole minute.
        int xAvgTime = realMaxTime / 5;

        int linePlanStartYPlus10 = lineYList.get(lineYList.size() - 1) + dp2px(3);
        //时间刻度
        int linePlanTimeStartY = lineYList.get(lineYList.size() - 1);
        for (int i = 0; i < 6; i++) {
            float x = timeStartX + avgX * (xAvgTime * i);
            canvas.drawLine(x, linePlanTimeStartY, x, linePlanStartYPlus10, linePaint);
            String xStr = getTimeStr(xAvgTime * i);
            float sWidth = textPaint.measureText(xStr);
            // Each time label is centered under its 3dp tick and drawn 18dp below the baseline.
            canvas.drawText(xStr, x - sWidth / 2, linePlanTimeStartY + dp2px(18), textPaint);
        }
    }

    private void drawPath(Canvas canvas) {
        int linePlanStartY = lineYList.get(0);
        int linePlanTimeStartY = lineYList.get(lineYList.size() - 1);
        // Pixels per value unit across the grid height. max keeps maxYValue above minYValue, so
        // this stays finite even when every point is 0.
        float avgY = (linePlanTimeStartY - linePlanStartY) / (Math.abs((maxYValue - minYValue) * 1.0f));

        // Both paths are rebuilt from scratch on every frame, so data changes and size changes are
        // picked up.
        economicPath.reset();
        xpPath.reset();

        if (dataList != null && !dataList.isEmpty()) {
            EconomicXp data;
            float curX, curEconomicY, curXpY;
            int curTime, curEconomic, curXp;
            for (int i = 0; i < dataList.size(); i++) {
                data = dataList.get(i);
                if (data != null) {
                    curTime = data.getTiming();
                    curEconomic = data.getEconomic();
                    curXp = data.getXp();

                    // With avgX 0.4, a point at timing 600 lands 240 px right of timeStartX; for a
                    // range of -1500 to 2500, a value of 500 is 2000 of 4000 units up, halfway
                    // between baseline and top line.
                    curX = timeStartX + (curTime * avgX);
                    curEconomicY = linePlanTimeStartY - (Math.abs((curEconomic - minYValue) * 1f)) * avgY;
                    curXpY = linePlanTimeStartY - (Math.abs((curXp - minYValue) * 1f)) * avgY;

                    // Stored back on the item so that touch handling and the tooltip reuse the
                    // exact drawn position.
                    data.setX(curX);
                    data.setEconomicY(curEconomicY);
                    data.setXpY(curXpY);

                    if (i == 0) {
                        economicPath.moveTo(curX, curEconomicY);
                        xpPath.moveTo(curX, curXpY);
                    } else {
                        economicPath.lineTo(curX, curEconomicY);
                        xpPath.lineTo(curX, curXpY);
                    }
                }
            }

            // Xp is stroked first, so the economic line is painted over it where they cross.
            linePaint.setStrokeWidth(dp2px(1));
            linePaint.setColor(0xff4980f1);
            canvas.drawPath(xpPath, linePaint);

            linePaint.setColor(0xfff84442);
            canvas.drawPath(economicPath, linePaint);
        }
    }

    private void drawClickItem(Canvas canvas) {
        if (clickItem == null) {
            return;
        }

        float curX = clickItem.getX();
        float pointA = clickItem.getEconomicY();
        float pointB = clickItem.getXpY();

        //竖直的虚线
        linePaint.setColor(0xff308ae7);
        linePaint.setStrokeWidth(dp2px(0.5f));
        // 8 px dashes with 8 px gaps; the effect stays on linePaint until drawLine resets it.
        linePaint.setPathEffect(new DashPathEffect(new float[]{8, 8}, 0));

        // The dashed guide spans from the top grid line down to the baseline at the selected x.
        float linePlanTimeStartY = lineYList.get(0);
        float linePlanTimeStopY = lineYList.get(lineYList.size() - 1);
        canvas.drawLine(curX, linePlanTimeStartY, curX, linePlanTimeStopY, linePaint);


        //重点的圆点
        clickFlagPaint.setColor(0xff4980f1);
        clickFlagPaint.setStrokeWidth(dp2);
        clickFlagPaint.setStyle(Paint.Style.FILL);
        // Each selected point gets a solid 1.5dp dot and a translucent ring of radius 4dp: blue on
        // the xp curve, red on the economic one.
        canvas.drawCircle(curX, pointB, dp2px(1.5f), clickFlagPaint);

        clickFlagPaint.setStyle(Paint.Style.STROKE);
        clickFlagPaint.setStrokeWidth(dp2px(3));
        clickFlagPaint.setColor(0x33308ae7);
        canvas.drawCircle(curX, pointB, dp4, clickFlagPaint);

        clickFlagPaint.setColor(0xfff84442);
        clickFlagPaint.setStrokeWidth(dp2);
        clickFlagPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(curX, pointA, dp2px(1.5f), clickFlagPaint);

        clickFlagPaint.setStyle(Paint.Style.STROKE);
        clickFlagPaint.setStrokeWidth(dp2px(3));
        clickFlagPaint.setColor(0x33fc4c51);
        canvas.drawCircle(curX, pointA, dp4, clickFlagPaint);

        //重点提示文本的矩形
        String clickStr1 = NumUtil.formatTimePlayed2(clickItem.getTiming());
        // The height of the time string is reused to place both text lines around the box's
        // vertical center.
        clickTextPaint.getTextBounds(clickStr1, 0, clickStr1.length(), clickTextRect);
        int textHeight = clickTextRect.height();
        Logan.w2("textHeight", textHeight);

        if (!TextUtils.isEmpty(hostName)) {
            // The shortened name is stored back into hostName, so every later draw uses the
            // truncated form.
            if (hostName.length() > 8) {
                hostName = hostName.substring(0, 8) + "...";
            }
        }
        int economic = clickItem.getEconomic();
        int xp = clickItem.getXp();

        //经济为正时主队领先，否则客队领先
        String leaderName;
        if (economic > 0) {
            leaderName = hostName;
        } else {
            leaderName = awayName;
        }
        // Only the magnitude is shown; an economic of -1200 produces the away name followed by
        // 1200.
        String clickStr3 = leaderName == null ? "" : leaderName;
        clickStr3 += "领先经济:";
        String clickStr4 = String.valueOf(Math.abs(economic));
        String clickStr5 = String.valueOf(Math.abs(xp));

        float clickStr3Width = clickTextPaint.measureText(clickStr3);
        float clickStr5Width = clickTextPaint.measureText("");
        float clickStr3PlanWidth = clickStr3Width + clickTextPaint.measureText(clickStr4);
        float clickStr5PlanWidth = clickStr5Width + clickTextPaint.measureText(clickStr5);
        // Width is 24dp of left inset for the marker and text, plus 6dp of margin, plus the wider
        // of the two measured lines.
        float planWidth = dp24 + dp6 + Math.max(clickStr3PlanWidth, clickStr5PlanWidth);

        float clickPaintStartX, clickPaintStopX;
        // Near the left edge the box starts 12dp left of the point, near the right edge it ends
        // 12dp right of it, and otherwise it is centered; with planWidth 200, viewLeft 0 and curX
        // 80 (less than 100), it spans 68 to 268.
        if (curX < viewLeft + planWidth / 2) {
            clickPaintStartX = curX - dp12;
            clickPaintStopX = clickPaintStartX + planWidth;
        } else if (curX > viewRight - planWidth / 2) {
            clickPaintStopX = curX + dp12;
            clickPaintStartX = clickPaintStopX - planWidth;
        } else {
            clickPaintStartX = curX - planWidth / 2f;
            clickPaintStopX = clickPaintStartX + planWidth;
        }

        float max = Math.max(pointA, pointB);
        float min = Math.min(pointA, pointB);
        float clickPaintStartY, clickPaintStopY;
        trianglePath.reset();
        // max is the lower of the two points on screen; when 73dp fit above it, the box ends 15dp
        // above it with the triangle pointing down at the point, and otherwise it starts 15dp
        // below with the triangle pointing up.
        if (max > viewTop + dp58 + dp15) {
            clickPaintStopY = max - dp15;
            clickPaintStartY = clickPaintStopY - dp58;

            trianglePath.moveTo(curX, clickPaintStopY + dp4);
            // The triangle's 12dp base overlaps the box by half a pixel, so no seam shows between
            // them, and its tip reaches 4dp past the box edge.
            trianglePath.lineTo(curX - dp12 / 2f, clickPaintStopY - 0.5f);
            trianglePath.lineTo(curX + dp12 / 2f, clickPaintStopY - 0.5f);
        } else {
            clickPaintStartY = max + dp15;
            clickPaintStopY = clickPaintStartY + dp58;

            trianglePath.moveTo(curX, clickPaintStartY - dp4);
            trianglePath.lineTo(curX - dp12 / 2f, clickPaintStartY + 0.5f);
            trianglePath.lineTo(curX + dp12 / 2f, clickPaintStartY + 0.5f);
        }
        trianglePath.close();

        canvas.drawRoundRect(clickPaintStartX, clickPaintStartY, clickPaintStopX, clickPaintStopY, dp4, dp4, clickRectPaint);
        canvas.drawPath(trianglePath, clickRectPaint);

        //时间
        clickTextPaint.setColor(0xffffffff);
        // The time sits above the box's vertical center and the leader line below it, both
        // starting after the 24dp inset.
        canvas.drawText(clickStr1, clickPaintStartX + dp24, (clickPaintStartY + dp58 / 2f) - textHeight / 2f - dp6, clickTextPaint);
        //领先经济
        canvas.drawText(clickStr3, clickPaintStartX + dp24, (clickPaintStartY + dp58 / 2f) + textHeight / 2f, clickTextPaint);
        clickTextPaint.setColor(0xfff84442);
        // The value is drawn in red immediately after the measured leader label on the same
        // baseline.
        canvas.drawText(clickStr4, clickPaintStartX + dp24 + clickStr3Width, (clickPaintStartY + dp58 / 2f) + textHeight / 2f, clickTextPaint);


        //数据线提示的小矩形
        clickFlagPaint.setColor(0xfff84442);
        clickFlagPaint.setStrokeWidth(dp2);
        clickFlagPaint.setStyle(Paint.Style.FILL);
        // A small red bar from 6dp to 18dp inside the box marks the leader line as the economic
        // series.
        canvas.drawRoundRect(clickPaintStartX + dp6, (clickPaintStartY + dp58 / 2f) - dp2px(1.5f),
                clickPaintStartX + dp2px(18), clickPaintStartY + dp58 / 2f + dp2px(2.5f), dp2, dp2, clickFlagPaint);
    }

    private int dp2px(float dpValue) {
        if (getResources() == null) return 1;
        // Adding 0.5 before truncating rounds to the nearest pixel; at density 3, 0.5dp becomes 2
        // px and 35dp becomes 105 px.
        return (int) (dpValue * getResources().getDisplayMetrics().density + 0.5f);
    }

    //计算最大时间及Y轴上下限
    private void max(List<EconomicXp> dataList) {
        // If the list is empty or its first element is null, the previous range and maxTime are
        // kept.
        if (dataList == null) return;
        if (dataList.isEmpty()) return;
        Iterator<EconomicXp> iterator = dataList.iterator();
        EconomicXp data = iterator.next();
        if (data == null) return;

        // The first element seeds every extreme, so the loop only has to compare the remaining
        // ones.
        int maxTiming = data.getTiming();
        int assetsMax = data.getEconomic();
        int assetsMin = data.getEconomic();
        int payMax = data.getXp();
        int payMin = data.getXp();
        int curTiming, curAssets, curPay;
        while (iterator.hasNext()) {
            data = iterator.next();
            curTiming = data.getTiming();
            curAssets = data.getEconomic();
            curPay = data.getXp();

            if (curTiming > maxTiming) {
                maxTiming = curTiming;
            }

            if (curAssets > assetsMax) {
                assetsMax = curAssets;
            }
            if (curAssets < assetsMin) {
                assetsMin = curAssets;
            }

            if (curPay > payMax) {
                payMax = curPay;
            }
            if (curPay < payMin) {
                payMin = curPay;
            }
        }

        maxTime = maxTiming;
        maxYValue = Math.max(assetsMax, payMax);
        minYValue = Math.min(assetsMin, payMin);

        // Raises a positive maximum to the next multiple of 500, so 2300 becomes 2500.
        int i = maxYValue / 500;
        if (maxYValue / 500f > i) {
            maxYValue = (i + 1) * 500;
        }
        // Integer division truncates toward zero, so the bound is never above the smallest value:
        // -1200 gives s = -2, which is not -2.4, so the minimum becomes -1500.
        int s = minYValue / 500;
        if (minYValue / 500f != s) {
            minYValue = (s - 1) * 500;
        }
        // Keeps a non-empty range, so data that is all zero is drawn against 0 to 500.
        if (maxYValue == minYValue) {
            maxYValue = minYValue + 500;
        }
        // Step between adjacent labels across five intervals; -1500 to 2500 gives 800.
        avgYValue = (maxYValue - minYValue) / 5.0f;
    }

    /**
     * Only whole minutes are shown, with a zero pad below ten; 300 gives "05:00" and 900 gives
     * "15:00".
     */
    private String getTimeStr(int s) {
        int m = s / 60;
        if (m < 10) {
            return "0" + m + ":00";
        } else {
            return m + ":00";
        }
    }

    private List<String> getYList() {
        List<String> yList = new ArrayList<>();
        // Values run top to bottom, matching lineYList: five steps down from the maximum, then the
        // minimum itself.
        int startMaxY = maxYValue;
        List<Float> floatList = new ArrayList<>();

        for (int i = 0; i < 5; i++) {
            floatList.add(startMaxY - avgYValue * i);
        }
        floatList.add((float) minYValue);
        for (Float y : floatList) {
            // Magnitudes of 1000 or more are divided by 1000 to one decimal place with a K suffix;
            // smaller values are rounded to one decimal place.
            if (Math.abs(y) >= 1000) {
                yList.add(ArithUtil.divUp(y, 1000, 1) + "K");
            } else {
                yList.add(ArithUtil.round(y, 1));
            }

        }
        return yList;
    }

    /**
     * Returns the nearest point by x, which assumes the list is ordered by x and that drawPath has
     * already stored the x values; taps beyond either end select the first or last point.
     */
    private EconomicXp getClickData(float x) {
        if (dataList == null || dataList.isEmpty()) {
            return null;
        }
        EconomicXp sDataStart = dataList.get(0);
        EconomicXp sDataStop = dataList.get(dataList.size() - 1);

        float start = sDataStart.getX();
        float end = sDataStop.getX();
        if (x < start) {
            return sDataStart;
        }
        if (x > end) {
            return sDataStop;
        }
        //从前到后遍历
        EconomicXp sDataA;
        EconomicXp sDataB;
        float curStart;
        float curEnd;
        for (int i = 0; i < dataList.size() - 1; i++) {
            sDataA = dataList.get(i);
            sDataB = dataList.get(i + 1);

            curStart = sDataA.getX();
            curEnd = sDataB.getX();
            // Ties go to the earlier point: with neighbors at 100 and 140, a tap at 120 picks the
            // first and a tap at 121 picks the second.
            if (x >= curStart && x <= curEnd) {
                if (x - curStart <= curEnd - x) {
                    return sDataA;
                }
                return sDataB;
            }
        }

        return null;
    }


}
