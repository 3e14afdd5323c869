/*
 * Blends an ARGB foreground over a background channel by channel, weighting by the foreground's
 * alpha, and returns an opaque colour.
 */
package com.yb.ballworld.common.statusbar;

import android.graphics.Color;

/**
 * Colour mixing.
 */
public class ColorUtil {

    /**
     * The foreground colour laid over the background by its alpha (opaque result).
     */
    public static int mixColor(int foreground, int background) {
        float a = Color.alpha(foreground) / 255f;
        // Example: foreground alpha 128 gives a = 0.502; red 255 over red 0 gives 128. The int
        // cast truncates rather than rounds.
        int r = (int) (Color.red(foreground) * a + Color.red(background) * (1 - a));
        int g = (int) (Color.green(foreground) * a + Color.green(background) * (1 - a));
        int b = (int) (Color.blue(foreground) * a + Color.blue(background) * (1 - a));
        return Color.rgb(r, g, b);
    }
}
