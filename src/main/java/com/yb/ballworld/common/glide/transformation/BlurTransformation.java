/*
 * Blur transformation from the wasabeef library, whose constructor keeps sampling at least 1.
 */
package com.yb.ballworld.common.glide.transformation;

import android.content.Context;

/**
 * Blurs with the given radius after scaling down by sampling.
 */
public class BlurTransformation extends jp.wasabeef.glide.transformations.BlurTransformation {

    /**
     * A sampling of 0 or below becomes 1.
     */
    public BlurTransformation(Context context, int radius, int sampling) {
        super(radius, Math.max(1, sampling));
    }
}
