// Replaces PieChartView of the hellocharts fork (lecho.lib.hellocharts); a replacement written from the app's calls.
package lecho.lib.hellocharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;

/** Pie chart: keeps its PieChartData and draws one arc per slice (a ring with a center circle). */
public class PieChartView extends View {
    private PieChartData data = new PieChartData(null);
    private boolean valueTouchEnabled = true, valueSelectionEnabled;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPieChartData(PieChartData data) {
        this.data = data == null ? new PieChartData(null) : data;
        invalidate();
    }

    public PieChartData getPieChartData() {
        return data;
    }

    /**
     * Touch and selection flags are only stored; this stub handles no touch, so tapping a slice
     * never highlights it, unlike hellocharts.
     */
    public void setValueTouchEnabled(boolean enabled) {
        valueTouchEnabled = enabled;
    }

    public boolean isValueTouchEnabled() {
        return valueTouchEnabled;
    }

    public void setValueSelectionEnabled(boolean enabled) {
        valueSelectionEnabled = enabled;
    }

    public boolean isValueSelectionEnabled() {
        return valueSelectionEnabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = 0;
        for (SliceValue s : data.getValues()) total += Math.max(0, s.getValue());
        if (total <= 0) return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        boolean ring = data.hasCenterCircle();
        float w = ring ? r * (1 - data.getCenterCircleScale()) : 0, rr = r - w / 2;
        RectF box = new RectF(cx - rr, cy - rr, cx + rr, cy + rr);
        paint.setStyle(ring ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(w);
        float gap = data.getSlicesSpacing() * getResources().getDisplayMetrics().density / Math.max(rr, 1) * 57.3f;
        float start = -90;
        for (SliceValue s : data.getValues()) {
            float sweep = Math.max(0, s.getValue()) / total * 360;
            paint.setColor(s.getColor());
            canvas.drawArc(box, start, Math.max(0, sweep - gap), !ring, paint);
            start += sweep;
        }
        String t = data.getCenterText1();
        if (t != null && !t.isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            // Fixed color and 14 sp size; hellocharts uses the data's center text color and font
            // size instead.
            paint.setColor(0xff333333);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
            canvas.drawText(t, cx, cy, paint);
        }
    }
}
