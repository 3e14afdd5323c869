/*
 * Builds Path outlines for boxes with only the top or only the bottom corners rounded, by passing
 * an eight-value radii array to Path.addRoundRect. It also scales bitmaps with filtering.
 */
package com.dq17.ballworld.score.ui.match.widget;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Shapes of the promotion (knockout) charts: team boxes are drawn as a top half with rounded top
 * corners over a bottom half with rounded bottom corners.
 */
public class PromotionChartUtils {

    /** Rectangle with only the top corners rounded; conform keeps rx/ry within half the size. */
    public static Path roundedRectTop(float left, float top, float right, float bottom, float rx, float ry, boolean conform) {
        return rounded(left, top, right, bottom, rx, ry, conform, true);
    }

    /** Rectangle with only the bottom corners rounded. */
    public static Path roundedRectBottom(float left, float top, float right, float bottom, float rx, float ry, boolean conform) {
        return rounded(left, top, right, bottom, rx, ry, conform, false);
    }

    private static Path rounded(float l, float t, float r, float b, float rx, float ry, boolean conform, boolean top) {
        if (conform) {
            // Clamps each radius to between 0 and half the side: a 100-wide box with rx 80 gets rx
            // 50, and rx -3 becomes 0; without conform the radii pass through unchanged.
            rx = Math.min(Math.max(rx, 0), (r - l) / 2);
            ry = Math.min(Math.max(ry, 0), (b - t) / 2);
        }
        // addRoundRect reads x/y pairs clockwise from the top-left: top-left, top-right,
        // bottom-right, bottom-left. So the first four values round only the top edge and the last
        // four only the bottom.
        float[] radii = top ? new float[]{rx, ry, rx, ry, 0, 0, 0, 0} : new float[]{0, 0, 0, 0, rx, ry, rx, ry};
        Path path = new Path();
        path.addRoundRect(new RectF(l, t, r, b), radii, Path.Direction.CW);
        return path;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // true turns on bilinear filtering, which gives a smoother result when the size changes.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
