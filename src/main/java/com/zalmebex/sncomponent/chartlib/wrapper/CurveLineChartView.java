/*
 * Draws one filled line series over daily values, with an optional second set of points placed
 * halfway between days, on a y-axis scaled to a rounded maximum. setData copies the caller's
 * lists. initData then turns them into point, x-axis and y-axis value lists held in fields.
 * buildLineChart wraps the points in a styled Line, and buildLineChartData adds the axes. Finally
 * the viewport is fixed so the y range runs from minY to one tick above the top label. maxY is
 * shared by initData and setData and keeps its value between calls, so it starts at 100 and each
 * data set can only raise it.
 */
package com.zalmebex.sncomponent.chartlib.wrapper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.formatter.SimpleLineChartValueFormatter;
import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * 曲线图
 */
public class CurveLineChartView extends LineChartView {

    /**
     * 点
     */
    private List<PointValue> mPointValues = new ArrayList<>();
    /**
     * Points drawn between days at x = i + 0.5; they are handed to the line through
     * setMiddleValues.
     */
    private List<PointValue> mMiddlePointValues = new ArrayList<>();
    private List<AxisValue> mAxisXValues = new ArrayList<>();
    private List<AxisValue> mAxisYValues = new ArrayList<>();

    /**
     * These are the view's own lists. setData clears and refills them, so later structural changes
     * to the caller's lists do not reach the chart.
     */
    private List<CurveLineData> mDataList = new ArrayList<>();
    private List<CurveLineData> mMiddleDataList = new ArrayList<>();
    private boolean isCubic = false; // 曲率 true:曲线 false:直线

    private int totalDays = 7; // 总天数
    private float minY = 0;
    private float maxY = 100;
    /**
     * Formats a number with at most one decimal place and no grouping, e.g. 12.5 or 12.
     */
    private DecimalFormat fnum = new DecimalFormat("##0.#");

    public CurveLineChartView(Context context) {
        super(context);
    }

    public CurveLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CurveLineChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Rebuilds every derived value list from mDataList and mMiddleDataList. It must run before
     * buildLineChart and buildLineChartData, which wrap these same field lists.
     */
    private void initData() {
        mAxisXValues.clear();
        mPointValues.clear();
        mMiddlePointValues.clear();
        float x = 0;
        if (mDataList != null) {
            for (int i = 0; i < mDataList.size(); i++) {
                CurveLineData data = mDataList.get(i);
                // Each day is placed at an x equal to its index, so the x-axis label for day i
                // sits under point i.
                x = i;
                mAxisXValues.add(i, new AxisValue(x).setLabel(data.dayStr));
                if (data.value > maxY) {
                    maxY = data.value;
                }
                mPointValues.add(new PointValue(x, data.value));
            }
        }
        if (mMiddleDataList != null) {
            for (int i = 0; i < mMiddleDataList.size(); i++) {
                CurveLineData data = mMiddleDataList.get(i);
                if (data.value > maxY) {
                    maxY = data.value;
                }
                // Middle values also raise maxY above, so the y scale covers both sets of points.
                mMiddlePointValues.add(new PointValue(i + 0.5f, data.value));
            }
        }

        // y轴坐标
        mAxisYValues.clear();
        // Rounds maxY up to a step that depends on its size: e.g. 345 becomes 400, 1234 becomes
        // 2000, and 12345 becomes 20000.
        if (maxY > 10000) {
            maxY = (float) (Math.ceil(maxY / 10000) * 10000);
        } else if (maxY > 1000) {
            maxY = (float) (Math.ceil(maxY / 1000) * 1000);
        } else {
            maxY = (float) (Math.ceil(maxY / 100) * 100);
        }
        // Dividing by 10 and then multiplying by 10 cancel out, so sy is ceil(maxY / 8), the gap
        // between evenly spaced ticks. For example, maxY 400 gives sy 50.
        int sy = (int) Math.ceil((maxY / 8f) / 10f * 10f);
        // Counts tick indices from minY up to 8, so with minY at 0 there are nine ticks; maxY 400
        // gives 0, 50, ..., 400. Every tick gets an empty label, so only its grid line shows.
        for (float i = minY; i <= 8; i += 1) {
            int value = (int) i * sy;
            String str = String.valueOf(value);
            if (value > 10000) {
                str = fnum.format(value / 1000f);
            }
            mAxisYValues.add(new AxisValue(value).setLabel(""));
        }

    }

    /**
     * 设置折线图集合内容
     * 
     * @param list
     */
    public void setData(List<CurveLineData> list, boolean isCubic) {
        // Shortcut with no middle points; the null leaves mMiddleDataList empty.
        setData(list, null, isCubic);
    }

    /**
     * 设置折线图集合内容
     * 
     * @param list
     * @param isCubic 曲率 true:曲线 false:直线
     */
    public void setData(List<CurveLineData> list, List<CurveLineData> middleList, boolean isCubic) {
        // Order matters here. buildLineChart reads the cubic flag, and both lists must be refilled
        // before initData derives points from them.
        this.isCubic = isCubic;

        // 设置数据源
        mDataList.clear();
        if (list != null) {
            mDataList.addAll(list);
        }
        mMiddleDataList.clear();
        if (middleList != null) {
            mMiddleDataList.addAll(middleList);
        }

        initData();

        LineChartData mLineChartData = buildLineChartData(buildLineChart());
        setInteractive(true);
        setZoomType(ZoomType.HORIZONTAL);
        // A maximum zoom of 1.0 together with horizontal zoom keeps the chart at its unzoomed
        // scale. Horizontal container scrolling lets the chart sit inside a horizontally scrolling
        // parent.
        setMaxZoom((float) 1.0);// 最大方法比例
        setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);

        setLineChartData(mLineChartData);
        setVisibility(View.VISIBLE);

        // Starts from a copy of the library's computed maximum viewport and replaces only bottom
        // and top. Top is the tick step times 9, one step above the highest label; e.g. maxY 400
        // gives 50 * 9 = 450. Setting it as both the maximum and the current viewport shows the
        // whole range at once.
        Viewport tempViewport = new Viewport(getMaximumViewport());
        tempViewport.bottom = minY;
        tempViewport.top = (int) Math.ceil((maxY / 8f) / 10f * 10f) * 9;
        setMaximumViewport(tempViewport);
        setCurrentViewport(tempViewport);

    }

    /**
     * 曲线图样式设置
     * 
     * @return
     */
    private List<Line> buildLineChart() {
        // 设置线条
        Line line = new Line(mPointValues).setColor(Color.parseColor("#CB9A66"));

        // The middle points are attached to this single line rather than drawn as a separate
        // series.
        line.setMiddleValues(mMiddlePointValues);
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(isCubic);// 曲线是否平滑，即是曲线还是折线
        line.setFilled(true);// 是否填充曲线的面积
        line.setHasLabels(true);// 曲线的数据坐标是否加上备注
        line.setHasLabelsOnlyForSelected(true);// 点击数据坐标提示数据（设置了这个line.setHasLabels(true);就无效）
        line.setHasLines(true);// 是否用线显示。如果为false 则没有曲线只有点显示
        line.setFillColor(Color.parseColor("#ffe1cc"));
        line.setPointColor(Color.parseColor("#CB9A66"));
        line.setHasLabels(true);
        line.setHasPoints(true);
        line.setHasCoordinateLine(false);
        line.setStrokeWidth(2); // 线条宽度
        // Appends a percent sign to each value label drawn for a point.
        line.setFormatter(new SimpleLineChartValueFormatter().setAppendedText("%".toCharArray()));
        List<Line> lines = new ArrayList<>();
        lines.add(line);

        return lines;
    }

    /**
     * 初始化x轴和y轴数据
     * 
     * @param lines
     * @return
     */
    private LineChartData buildLineChartData(List<Line> lines) {
        // 将x、y数据、线的集合封装到LineChartData中
        LineChartData data = new LineChartData();
        data.setLines(lines);

        // 设置x轴及样式
        Axis axisX = new Axis();
        axisX.setHasTiltedLabels(false);
        axisX.setName("");
        axisX.setTextColor(Color.parseColor("#999999"));
        axisX.setLineColor(Color.parseColor("#e9eaeb"));
        axisX.setTextSize(10);// 设置字体大小
        axisX.setMaxLabelChars(0); // 最多几个字符
        axisX.setHasLines(false);
        axisX.setValues(mAxisXValues); // 填充X轴 坐标值
        data.setAxisXBottom(axisX);// x轴在底部

        // 设置y轴及样式
        Axis axisY = new Axis();
        axisY.setHasLines(true);
        axisY.setLineColor(Color.parseColor("#e9eaeb"));
        axisY.setTextColor(Color.parseColor("#999999"));
        axisY.setTextSize(10);
        axisY.setName("");
        axisY.setHasSeparationLine(true);
        // The y-axis uses the tick values from initData, drawn as horizontal grid lines because
        // setHasLines is true.
        axisY.setValues(mAxisYValues);
        data.setAxisYLeft(axisY);

        // 数据标签样式
        data.setValueLabelBackgroundEnabled(false);// 不显示标签背景
        data.setValueLabelsTextColor(Color.parseColor("#333333"));// 数据颜色
        data.setValueLabelTextSize(10);// 数据大小
        data.setValueLabelTypeface(Typeface.MONOSPACE); // 字体
        // A base value of 0 makes the filled area under the line reach down to y = 0.
        data.setBaseValue(0);
        return data;
    }

    /**
     * Holds one day of data: the x-axis label and an integer y value. Middle points use the same
     * type, but initData reads only their value, never their dayStr.
     */
    public static class CurveLineData {

        public String dayStr;
        public int value;

        public CurveLineData(String dayStr, int value) {
            this.dayStr = dayStr;
            this.value = value;
        }

        @Override
        public String toString() {
            return "CurveLineData{" +
                    "dayStr='" + dayStr + '\'' +
                    ", value=" + value +
                    '}';
        }
    }

}
