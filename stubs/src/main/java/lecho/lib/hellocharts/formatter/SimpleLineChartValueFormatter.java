// Replaces SimpleLineChartValueFormatter of the hellocharts fork (lecho.lib.hellocharts); a replacement written from the app's calls.
package lecho.lib.hellocharts.formatter;

import lecho.lib.hellocharts.model.PointValue;

/** Label of a point: its y value (no decimals) followed by the appended text. */
public class SimpleLineChartValueFormatter {
    private char[] appendedText = new char[0];

    public SimpleLineChartValueFormatter setAppendedText(char[] appendedText) {
        this.appendedText = appendedText == null ? new char[0] : appendedText;
        return this;
    }

    /**
     * Always rounds; hellocharts also offers decimal digits and prepended text.
     */
    public String format(PointValue value) {
        return Math.round(value.getY()) + new String(appendedText);
    }
}
