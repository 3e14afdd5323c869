// Replaces AxisValue of the hellocharts fork (lecho.lib.hellocharts); a replacement written from the app's calls.
package lecho.lib.hellocharts.model;

/** A labelled position on an axis. */
public class AxisValue {
    private final float value;
    private String label;

    public AxisValue(float value) {
        this.value = value;
        // Default label, e.g. "2.0" for 2f; hellocharts leaves it unset.
        this.label = String.valueOf(value);
    }

    public AxisValue setLabel(String label) {
        this.label = label;
        return this;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
