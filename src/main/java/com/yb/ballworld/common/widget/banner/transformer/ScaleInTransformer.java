/*
 * Page transformer for a banner that scales side pages down vertically and pulls them toward the
 * center by a gap. Both depend linearly on the page position, clamped to [-1, 1].
 */
package com.yb.ballworld.common.widget.banner.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Side pages of a banner shrink to minScale of the height; the gap keeps them apart.
 */
public class ScaleInTransformer implements ViewPager.PageTransformer {
    private final float minScale;
    private final int gap;

    public ScaleInTransformer(float minScale, int gap) {
        this.minScale = minScale;
        this.gap = gap;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Clamping keeps pages further than one slot away at the edge values.
        float p = Math.max(-1, Math.min(1, position));
        // With minScale 0.85, p = 0.5 gives 0.85 + 0.15 × 0.5 = 0.925. The centered page is 1 and
        // the neighbors are 0.85.
        float scale = minScale + (1 - minScale) * (1 - Math.abs(p));
        // A centered vertical pivot shrinks the page equally at top and bottom.
        page.setPivotY(page.getHeight() / 2f);
        page.setPivotX(p < 0 ? page.getWidth() : 0);
        page.setScaleY(scale);
        // The page at p = 1 moves left by gap, toward the center page, and the page at -1 moves
        // right.
        page.setTranslationX(-p * gap);
    }
}
