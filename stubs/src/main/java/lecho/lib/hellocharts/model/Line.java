// Replaces Line of the hellocharts fork (lecho.lib.hellocharts); a replacement written from the app's calls.
package lecho.lib.hellocharts.model;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.formatter.SimpleLineChartValueFormatter;

/**
 * One line of a line chart: its points, plus the fork's middle values (points between the main
 * ones, drawn as points) and coordinate-line switch.
 */
public class Line {
    private List<PointValue> values, middleValues = new ArrayList<>();
    private int color = 0xff33b5e5, fillColor, pointColor, strokeWidth = 3;
    private boolean cubic, filled, hasLabels, hasLabelsOnlyForSelected, hasLines = true, hasPoints = true, hasCoordinateLine = true;
    private ValueShape shape = ValueShape.CIRCLE;
    private SimpleLineChartValueFormatter formatter = new SimpleLineChartValueFormatter();

    public Line(List<PointValue> values) {
        this.values = values == null ? new ArrayList<>() : values;
        // Point color is fixed here at construction, so a later setColor leaves points in the old
        // color; hellocharts follows the line color until a point color is set.
        fillColor = pointColor = color;
    }

    public List<PointValue> getValues() {
        return values;
    }

    public void setMiddleValues(List<PointValue> middleValues) {
        this.middleValues = middleValues == null ? new ArrayList<>() : middleValues;
    }

    public List<PointValue> getMiddleValues() {
        return middleValues;
    }

    public Line setColor(int color) {
        this.color = color;
        return this;
    }

    public int getColor() {
        return color;
    }

    public Line setFillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public int getFillColor() {
        return fillColor;
    }

    public Line setPointColor(int pointColor) {
        this.pointColor = pointColor;
        return this;
    }

    public int getPointColor() {
        return pointColor;
    }

    /** In dp. */
    public Line setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public Line setShape(ValueShape shape) {
        this.shape = shape;
        return this;
    }

    public ValueShape getShape() {
        return shape;
    }

    public Line setCubic(boolean cubic) {
        this.cubic = cubic;
        return this;
    }

    public boolean isCubic() {
        return cubic;
    }

    public Line setFilled(boolean filled) {
        this.filled = filled;
        return this;
    }

    public boolean isFilled() {
        return filled;
    }

    public Line setHasLabels(boolean hasLabels) {
        this.hasLabels = hasLabels;
        return this;
    }

    public boolean hasLabels() {
        // Both flags set gives no labels here; hellocharts clears the other flag in each setter,
        // so the last call wins.
        return hasLabels && !hasLabelsOnlyForSelected;
    }

    public Line setHasLabelsOnlyForSelected(boolean onlyForSelected) {
        this.hasLabelsOnlyForSelected = onlyForSelected;
        return this;
    }

    public Line setHasLines(boolean hasLines) {
        this.hasLines = hasLines;
        return this;
    }

    public boolean hasLines() {
        return hasLines;
    }

    public Line setHasPoints(boolean hasPoints) {
        this.hasPoints = hasPoints;
        return this;
    }

    public boolean hasPoints() {
        return hasPoints;
    }

    public void setHasCoordinateLine(boolean hasCoordinateLine) {
        this.hasCoordinateLine = hasCoordinateLine;
    }

    public boolean hasCoordinateLine() {
        return hasCoordinateLine;
    }

    public Line setFormatter(SimpleLineChartValueFormatter formatter) {
        // null is kept here; hellocharts ignores a null formatter.
        this.formatter = formatter;
        return this;
    }

    public SimpleLineChartValueFormatter getFormatter() {
        return formatter;
    }
}
