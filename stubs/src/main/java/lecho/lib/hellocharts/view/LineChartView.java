// Replaces LineChartView of the hellocharts fork (lecho.lib.hellocharts); a replacement written from the app's calls.
package lecho.lib.hellocharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;

/**
 * Line chart: keeps its LineChartData and viewports; draws the y grid lines, x labels, each line
 * (straight or smoothed, optionally filled down to the base value), its points and middle points.
 */
public class LineChartView extends View {
    private LineChartData data = new LineChartData();
    private Viewport maximumViewport = new Viewport(), currentViewport = new Viewport();
    private boolean interactive = true, containerScrollEnabled;
    private ZoomType zoomType = ZoomType.HORIZONTAL_AND_VERTICAL;
    private ContainerScrollType containerScrollType;
    private float maxZoom = 20;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Sets the data; the maximum and current viewports become the range of all its points. */
    public void setLineChartData(LineChartData data) {
        this.data = data == null ? new LineChartData() : data;
        Viewport v = new Viewport();
        boolean first = true;
        for (Line l : this.data.getLines())
            for (List<PointValue> ps : java.util.Arrays.asList(l.getValues(), l.getMiddleValues()))
                for (PointValue p : ps) {
                    if (first || p.getX() < v.left) v.left = p.getX();
                    if (first || p.getX() > v.right) v.right = p.getX();
                    if (first || p.getY() < v.bottom) v.bottom = p.getY();
                    if (first || p.getY() > v.top) v.top = p.getY();
                    first = false;
                }
        maximumViewport = v;
        currentViewport = new Viewport(v);
        invalidate();
    }

    public LineChartData getLineChartData() {
        return data;
    }

    public Viewport getMaximumViewport() {
        return maximumViewport;
    }

    public void setMaximumViewport(Viewport viewport) {
        maximumViewport = new Viewport(viewport);
        invalidate();
    }

    public Viewport getCurrentViewport() {
        return currentViewport;
    }

    /**
     * Copied as given, with no clamping, unlike hellocharts, which keeps the current viewport
     * inside the maximum viewport and no narrower than the max zoom allows.
     */
    public void setCurrentViewport(Viewport viewport) {
        currentViewport = new Viewport(viewport);
        invalidate();
    }

    /**
     * Interactive, zoom type, max zoom and container scroll are only stored; this stub handles no
     * touch, so the chart never zooms or scrolls, unlike hellocharts, where an interactive chart
     * zooms and scrolls by gestures.
     */
    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public boolean isInteractive() {
        return interactive;
    }

    public void setZoomType(ZoomType zoomType) {
        this.zoomType = zoomType;
    }

    public ZoomType getZoomType() {
        return zoomType;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public void setContainerScrollEnabled(boolean enabled, ContainerScrollType type) {
        containerScrollEnabled = enabled;
        containerScrollType = type;
    }

    // ---- drawing ----

    private float d(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    private float sp(float sp) {
        return sp * getResources().getDisplayMetrics().scaledDensity;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Viewport v = currentViewport;
        Axis ax = data.getAxisXBottom(), ay = data.getAxisYLeft();
        float top = getPaddingTop() + d(12), left = getPaddingLeft(), right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom() - (ax == null ? 0 : sp(ax.getTextSize()) + d(6));
        float sx = (right - left) / Math.max(v.right - v.left, 1e-6f), sy = (bottom - top) / Math.max(v.top - v.bottom, 1e-6f);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        if (ay != null) for (AxisValue a : ay.getValues()) {
            float y = bottom - (a.getValue() - v.bottom) * sy;
            if (ay.hasLines()) {
                paint.setColor(ay.getLineColor());
                canvas.drawLine(left, y, right, y, paint);
            }
            if (a.getLabel() != null && !a.getLabel().isEmpty()) {
                paint.setColor(ay.getTextColor());
                paint.setTextSize(sp(ay.getTextSize()));
                canvas.drawText(a.getLabel(), left + paint.measureText(a.getLabel()) / 2, y, paint);
            }
        }
        if (ax != null) for (AxisValue a : ax.getValues()) {
            paint.setColor(ax.getTextColor());
            paint.setTextSize(sp(ax.getTextSize()));
            canvas.drawText(a.getLabel() == null ? "" : a.getLabel(), left + (a.getValue() - v.left) * sx, getHeight() - getPaddingBottom() - d(3), paint);
        }
        for (Line l : data.getLines()) {
            List<PointValue> ps = l.getValues();
            path.reset();
            for (int i = 0; i < ps.size(); i++) {
                float x = left + (ps.get(i).getX() - v.left) * sx, y = bottom - (ps.get(i).getY() - v.bottom) * sy;
                if (i == 0) path.moveTo(x, y);
                else if (l.isCubic()) {
                    float px = left + (ps.get(i - 1).getX() - v.left) * sx, py = bottom - (ps.get(i - 1).getY() - v.bottom) * sy;
                    path.cubicTo((px + x) / 2, py, (px + x) / 2, y, x, y);
                } else path.lineTo(x, y);
            }
            if (l.isFilled() && ps.size() > 1) {
                Path fill = new Path(path);
                float base = bottom - (data.getBaseValue() - v.bottom) * sy;
                fill.lineTo(left + (ps.get(ps.size() - 1).getX() - v.left) * sx, base);
                fill.lineTo(left + (ps.get(0).getX() - v.left) * sx, base);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(l.getFillColor());
                // Fixed at 64; hellocharts takes the line's area transparency instead, whose
                // default is 64.
                paint.setAlpha(64);
                canvas.drawPath(fill, paint);
            }
            if (l.hasLines()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(d(l.getStrokeWidth()));
                paint.setColor(l.getColor());
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            for (List<PointValue> pts : java.util.Arrays.asList(ps, l.getMiddleValues()))
                for (PointValue p : pts) {
                    float x = left + (p.getX() - v.left) * sx, y = bottom - (p.getY() - v.bottom) * sy;
                    if (l.hasPoints()) {
                        paint.setColor(l.getPointColor());
                        // Always a 3 dp circle; the line's shape and point radius are never read,
                        // unlike hellocharts, which draws SQUARE or DIAMOND points and uses the
                        // set radius.
                        canvas.drawCircle(x, y, d(3), paint);
                    }
                    if (l.hasLabels()) {
                        paint.setColor(data.getValueLabelTextColor());
                        paint.setTextSize(sp(data.getValueLabelTextSize()));
                        paint.setTypeface(data.getValueLabelTypeface());
                        canvas.drawText(l.getFormatter().format(p), x, y - d(6), paint);
                    }
                }
        }
    }
}
