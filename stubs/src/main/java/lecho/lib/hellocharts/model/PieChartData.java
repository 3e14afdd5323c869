// Replaces PieChartData of the hellocharts fork (lecho.lib.hellocharts); a replacement written from the app's calls.
package lecho.lib.hellocharts.model;

import java.util.ArrayList;
import java.util.List;

/** Slices and style of a pie (or ring, with a center circle) chart. */
public class PieChartData {
    private List<SliceValue> values;
    private boolean hasLabels, hasLabelsOnlyForSelected, hasLabelsOutside, hasCenterCircle;
    private float centerCircleScale = 0.6f;
    private int slicesSpacing = 2;
    private String centerText1;

    public PieChartData(List<SliceValue> values) {
        this.values = values == null ? new ArrayList<>() : values;
    }

    public List<SliceValue> getValues() {
        return values;
    }

    public PieChartData setHasLabels(boolean hasLabels) {
        // The selected-only flag stays as set here; in hellocharts, setting either label flag true
        // clears the other.
        this.hasLabels = hasLabels;
        return this;
    }

    public boolean hasLabels() {
        return hasLabels;
    }

    public PieChartData setHasLabelsOnlyForSelected(boolean onlyForSelected) {
        hasLabelsOnlyForSelected = onlyForSelected;
        return this;
    }

    public PieChartData setHasLabelsOutside(boolean outside) {
        hasLabelsOutside = outside;
        return this;
    }

    public PieChartData setHasCenterCircle(boolean hasCenterCircle) {
        this.hasCenterCircle = hasCenterCircle;
        return this;
    }

    public boolean hasCenterCircle() {
        return hasCenterCircle;
    }

    public PieChartData setCenterCircleScale(float scale) {
        centerCircleScale = scale;
        return this;
    }

    public float getCenterCircleScale() {
        return centerCircleScale;
    }

    /** In dp. */
    public PieChartData setSlicesSpacing(int spacing) {
        slicesSpacing = spacing;
        return this;
    }

    public int getSlicesSpacing() {
        return slicesSpacing;
    }

    public PieChartData setCenterText1(String text) {
        centerText1 = text;
        return this;
    }

    public String getCenterText1() {
        return centerText1;
    }
}
