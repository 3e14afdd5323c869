/*
 * Thin subclass of the wasabeef rounded-corner transformation that fixes the margin at 0 and
 * defaults the corner type.
 */
package com.yb.ballworld.common.glide.transformation;

/**
 * Rounds the given corners with the radius (px).
 */
public class RoundedCornersTransformation extends jp.wasabeef.glide.transformations.RoundedCornersTransformation {

    public RoundedCornersTransformation(int radius, CornerType cornerType) {
        // A null type rounds all four corners.
        super(radius, 0, cornerType == null ? CornerType.ALL : cornerType);
    }
}
