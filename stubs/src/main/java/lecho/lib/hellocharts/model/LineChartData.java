// Replaces LineChartData of the hellocharts fork (lecho.lib.hellocharts); a replacement written from the app's calls.
package lecho.lib.hellocharts.model;

import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

/** Lines, axes and value-label style of a line chart. */
public class LineChartData {
    private List<Line> lines = new ArrayList<>();
    private Axis axisXBottom, axisYLeft;
    private boolean valueLabelBackgroundEnabled = true;
    private int valueLabelTextColor = 0xffffffff, valueLabelTextSize = 12;
    private Typeface valueLabelTypeface;
    private float baseValue;

    public LineChartData setLines(List<Line> lines) {
        this.lines = lines == null ? new ArrayList<>() : lines;
        return this;
    }

    public List<Line> getLines() {
        return lines;
    }

    public LineChartData setAxisXBottom(Axis axis) {
        axisXBottom = axis;
        return this;
    }

    public Axis getAxisXBottom() {
        return axisXBottom;
    }

    public LineChartData setAxisYLeft(Axis axis) {
        axisYLeft = axis;
        return this;
    }

    public Axis getAxisYLeft() {
        return axisYLeft;
    }

    public void setValueLabelBackgroundEnabled(boolean enabled) {
        valueLabelBackgroundEnabled = enabled;
    }

    public boolean isValueLabelBackgroundEnabled() {
        return valueLabelBackgroundEnabled;
    }

    public void setValueLabelsTextColor(int color) {
        valueLabelTextColor = color;
    }

    public int getValueLabelTextColor() {
        return valueLabelTextColor;
    }

    /** In sp. */
    public void setValueLabelTextSize(int size) {
        valueLabelTextSize = size;
    }

    public int getValueLabelTextSize() {
        return valueLabelTextSize;
    }

    public void setValueLabelTypeface(Typeface typeface) {
        valueLabelTypeface = typeface;
    }

    public Typeface getValueLabelTypeface() {
        return valueLabelTypeface;
    }

    /** The y value that filled areas reach down (or up) to. */
    public LineChartData setBaseValue(float baseValue) {
        this.baseValue = baseValue;
        return this;
    }

    public float getBaseValue() {
        return baseValue;
    }
}
