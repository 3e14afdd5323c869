/*
 * Draws a line chart of percentage values. The points are spaced one grid width apart from 25dp,
 * over an axis six grid widths long. Under the line sits a gradient-filled area, each point gets a
 * dot, the value plus "%" is drawn above each point, and labels run along the bottom axis. The
 * public renderView picks which list to show. The private overload parses the strings to integers,
 * turns them into y positions stored in pos, records the index of the largest value and
 * invalidates. drawGridBackground then reads pos, xValues, yValues and index, so only the two axis
 * lines are drawn until renderView has been given non-empty lists.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.material.entity.MaterialLineChatViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MaterialLineChatView extends View {
    private Paint circlePaint;
    private Paint gridPaint;
    private Paint pathPaint;
    private Paint shadowPaint;
    private Paint ovalPaint;
    private Paint labelsPaint;
    private Paint valuesPaint;
    private Rect rect = new Rect();
    /**
     * Width of one column in pixels; the 70 is only a starting value, because drawGridBackground
     * recomputes it from the view width on every draw.
     */
    private float gridW = 70;
    /**
     * One entry per value, each with x = 25dp; the real horizontal position is x + gridW * i,
     * added at draw time so it follows the current width.
     */
    private List<Pos> pos;
    private List<String> xValues = new ArrayList<>();
    private List<String> yValues = new ArrayList<>();
    /**
     * Position of the first occurrence of the largest value, which is the highest point on screen
     * and where the area gradient starts.
     */
    private int index;

    public MaterialLineChatView(Context context) {
        this(context, null);
    }

    public MaterialLineChatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialLineChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pos = new ArrayList<>();
        init();
    }

    private void init() {
        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeWidth(dp2px(1));
        gridPaint.setColor(Color.parseColor("#e1e1e1"));

        pathPaint = new Paint();
        pathPaint.setAntiAlias(true);
        pathPaint.setStrokeWidth(dp2px(2));
        pathPaint.setColor(Color.parseColor("#73ce63"));
        pathPaint.setStyle(Paint.Style.STROKE);


        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.parseColor("#73ce63"));
        circlePaint.setStyle(Paint.Style.FILL);

        ovalPaint = new Paint();
        ovalPaint.setAntiAlias(true);
        ovalPaint.setStrokeWidth(dp2px(3));
        ovalPaint.setColor(Color.parseColor("#ffffff"));
        ovalPaint.setStyle(Paint.Style.STROKE);

        labelsPaint = new Paint();
        labelsPaint.setAntiAlias(true);
        labelsPaint.setTextSize(dp2px(10));
        labelsPaint.setTextAlign(Paint.Align.CENTER);
        labelsPaint.setColor(Color.parseColor("#999999"));

        valuesPaint = new Paint();
        valuesPaint.setAntiAlias(true);
        valuesPaint.setTextSize(dp2px(10));
        valuesPaint.setTextAlign(Paint.Align.CENTER);
        valuesPaint.setColor(Color.parseColor("#73ce63"));


        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setStrokeWidth(dp2px(1));
        shadowPaint.setColor(Color.parseColor("#ffffff"));
        shadowPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        drawGridBackground(canvas);
    }

    private void drawGridBackground(Canvas canvas) {
        canvas.translate(0, 0);
        // The 50dp is a 25dp margin on each side, so six columns span from 25dp to width - 25dp;
        // e.g. a 350dp wide view gives gridW = 50dp.
        gridW = (getWidth() - dp2px(50)) / 6f;
        // h = 155dp is the height of the x axis: a 30dp top offset plus five 25dp rows, the same
        // 125dp range renderView maps values into, and the same 155dp used as the bottom of the
        // area fill.
        float h = dp2px(30) + dp2px(25) * 5;
        //画y轴 刻度
        canvas.drawLine(dp2px(25), dp2px(15), dp2px(25), h, gridPaint);
        //画x轴 刻度
        canvas.drawLine(dp2px(25), dp2px(30) + (dp2px(25)) * 5, dp2px(25) + ((gridW)) * 6,
                dp2px(30) + (dp2px(25)) * 5, gridPaint);

        // The height of a sample number sets both the gap between the axis and the labels and how
        // far each value text is lifted above its point.
        valuesPaint.getTextBounds("0.60", 0, 4, rect);
        int values = rect.height();


        float textX = dp2px(25);
        //画X轴文字
        if (pos.size() > 0) {
            for (int i = 0; i < this.pos.size(); i++) {
                // Labels start at 25dp and step by gridW, so label i sits under point i.
                canvas.drawText(xValues.get(i), textX, h + dp2px(8) + values, labelsPaint);
                textX += gridW;
            }

            //画数值
            for (int i = 0; i < this.pos.size(); i++) {
                Pos p = this.pos.get(i);
                canvas.drawText(yValues.get(i) +"%", p.x + gridW * i, p.y - values, valuesPaint);
            }

            //画曲线 和阴影
            Path path = new Path();
            Pos start = this.pos.get(0);
            path.moveTo(start.x, start.y);
            Path shadow = new Path();
            // The area path starts on the axis under the first point, climbs to it, follows the
            // line and then drops back to the axis, so it fills the region under the curve.
            shadow.moveTo(start.x, dp2px(155));
            shadow.lineTo(start.x, start.y);
            for (int i = 1; i < this.pos.size(); i++) {
                Pos p = this.pos.get(i);
                path.lineTo(p.x + gridW * i, p.y);
                shadow.lineTo(p.x + gridW * i, p.y);
            }

            // The fill closes at the right end of the axis, not under the last point, so with
            // fewer than seven points its right edge slopes from the last point down to that
            // corner.
            shadow.lineTo(dp2px(25) + gridW * 6, dp2px(155));

            // The gradient runs vertically from the y of the highest point down to the axis, so
            // its two colors stretch over exactly the filled height.
            LinearGradient shader = new LinearGradient(dp2px(25), this.pos.get(index).y, dp2px(25), dp2px(155),
                    new int[]{Color.parseColor("#ffddb4"), Color.parseColor("#24ffd9b0")},
                    null, Shader.TileMode.REPEAT);
            shadowPaint.setShader(shader);

            // The area is drawn first, then the line, then the dots, so each layer covers the one
            // before it.
            canvas.drawPath(shadow, shadowPaint);
            canvas.drawPath(path, pathPaint);

            //画圆点
            for (int i = 0; i < this.pos.size(); i++) {
                Pos p = this.pos.get(i);
                // A filled 3dp dot with a white 4dp ring stroked around it.
                canvas.drawCircle(p.x + gridW * i, p.y, dp2px(3), circlePaint);
                canvas.drawCircle(p.x + gridW * i, p.y, dp2px(4), ovalPaint);
            }
        }
    }

    /**
     * Type "win" selects the win list; any other type, null included, selects the response list.
     * Null data is ignored and leaves the chart as it was.
     */
    public void renderView(MaterialLineChatViewData data) {
        if (data != null) {
            if ("win".equals(data.getType())) {
                renderView(data.getDateList(), data.getWinList());
            } else {
                renderView(data.getDateList(), data.getResponseList());
            }
        }
    }

    private void renderView(List<String> xValues, List<String> values) {
        // A null or empty list returns early and keeps the previous chart.
        if (xValues == null || xValues.isEmpty()
                || values == null || values.isEmpty()) {
            return;
        }
        this.xValues = xValues;
        this.yValues = values;
        this.pos.clear();
        List<Integer> nums = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            // Each value must parse as an integer; a string such as "12.5" makes parseInt throw
            // NumberFormatException.
            nums.add(Integer.parseInt(values.get(i)));
        }
        // u is pixels per unit: 125dp spread over the range 0 to 100.
        float u = dp2px(125) / 100f;

        Integer max = Collections.max(nums);
        index = nums.indexOf(max);
        double s = 1;
        // Above 100 the top of the scale grows to the next multiple of 100; e.g. max 250 gives s =
        // 3, so 300 maps to the top and u = 125dp / 300.
        if (max > 100){
            s = Math.ceil(max * 1d / 100d);
            u = (float) (dp2px(125) / (100 * s));
        }
        for (int i = 0; i < nums.size(); i++) {
            Integer value = nums.get(i);
            // y = u * (top - value) + 30dp, so the top of the scale lands at 30dp and 0 lands on
            // the axis at 155dp; e.g. with no scaling, 60 gives 1.25dp * 40 + 30dp = 80dp.
            pos.add(new Pos(dp2px(25), (float) (u * (100*s - value) + dp2px(30))));
        }
        invalidate();
    }

    private float dp2px(int value) {
        // Converts dp to pixels by multiplying the pixel size of one dp, read from the dp_1
        // dimension, by the given count.
        return getResources().getDimension(R.dimen.dp_1) * value;
    }

    /**
     * A point's base x and its computed y, both in pixels.
     */
    static class Pos {
        public float x;
        public float y;

        private Pos(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

}
