/*
 * Draws a pie or ring chart inside the largest centred square of the padded content area. Each
 * setter stores its value and calls invalidate, so onDraw rebuilds everything from data, colors,
 * startAngle and ringWidth on every frame. Slices are laid out one after another from startAngle,
 * each sweeping its share of the non-negative total. While loading, or when there is no drawable
 * area, nothing is drawn.
 */
package com.zalmebex.sncomponent.chartlib.view.piechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalmebex.sncomponent.chartlib.view.bean.PieChartBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 饼图/环形图：各块按数值占比，颜色依次取 setArrColorRgb 给的 RGB（循环使用）；
 * ringWidth 大于 0 时画成环。全为 0 且 showZeroPart 时画一整圈第一种颜色
 */
public class PieChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private List<PieChartBean> data = new ArrayList<>();
    /**
     * The default palette is a single grey; every entry is read as r, g, b, so each needs at least
     * three values.
     */
    private int[][] colors = {{0x99, 0x99, 0x99}};
    private float startAngle;
    private int ringWidth;
    private boolean showZeroPart;
    private boolean loading;
    private boolean debug;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        invalidate();
    }

    /**
     * 调试时画出外接框
     */
    public void setDebug(boolean debug) {
        this.debug = debug;
        invalidate();
    }

    public void setShowZeroPart(boolean showZeroPart) {
        this.showZeroPart = showZeroPart;
        invalidate();
    }

    public void setRingWidth(int ringWidth) {
        this.ringWidth = ringWidth;
        invalidate();
    }

    /**
     * @param startAngle 第一块的起始角度（度，0 为三点钟方向，-90 为十二点）
     */
    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    public void setArrColorRgb(int[][] colors) {
        // A null or empty array is ignored and the previous palette stays.
        if (colors != null && colors.length > 0) this.colors = colors;
        invalidate();
    }

    /**
     * @param labels 各块的说明文字，可为 null
     */
    public void setData(List<PieChartBean> data, List<String> labels) {
        // Null becomes an empty list. Receiving data also ends the loading state so the chart
        // appears.
        this.data = data == null ? new ArrayList<>() : data;
        loading = false;
        invalidate();
    }

    private int color(int i) {
        // Colors cycle through the palette: with two entries, slice 2 uses entry 0 again.
        int[] c = colors[i % colors.length];
        return Color.rgb(c[0], c[1], c[2]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h);
        if (size <= 0 || loading) return;
        // Half the ring width is inset on each side because a stroke is centred on its arc; e.g.
        // content 200×100 with ringWidth 20 gives size 100 and an 80×80 oval, so the ring reaches
        // exactly the 100-pixel square.
        float inset = ringWidth > 0 ? ringWidth / 2f : 0;
        float left = getPaddingLeft() + (w - size) / 2 + inset;
        float top = getPaddingTop() + (h - size) / 2 + inset;
        oval.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        paint.setStyle(ringWidth > 0 ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(ringWidth);
        float total = 0;
        // Negative values count as zero, both here and in each sweep, so they neither shrink other
        // slices nor draw backwards.
        for (PieChartBean b : data) total += Math.max(0, b.getNum());
        if (total <= 0) {
            if (showZeroPart) {
                paint.setColor(color(0));
                // useCenter is true only for a filled pie, so fills draw wedges while rings draw
                // open arcs.
                canvas.drawArc(oval, startAngle, 360, ringWidth <= 0, paint);
            }
        } else {
            float angle = startAngle;
            for (int i = 0; i < data.size(); i++) {
                // E.g. values 1 and 3: the total is 4, so the sweeps are 90 and 270 degrees.
                float sweep = Math.max(0, data.get(i).getNum()) / total * 360;
                paint.setColor(color(i));
                canvas.drawArc(oval, angle, sweep, ringWidth <= 0, paint);
                angle += sweep;
            }
        }
        // The outline marks the oval, which for a ring is the stroke's centre line and not its
        // outer edge. Paint style and width are set again at the top of each onDraw, so this
        // change does not carry into the next frame.
        if (debug) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1);
            paint.setColor(Color.RED);
            canvas.drawRect(oval, paint);
        }
    }
}
