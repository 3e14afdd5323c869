/*
 * Thin subclass of the wasabeef circle crop with a border, passing the width and colour straight
 * through.
 */
package com.yb.ballworld.common.glide.transformation;

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

/**
 * Crops to a circle with a border of the given width (px) and colour.
 */
public class CircleTransformation extends CropCircleWithBorderTransformation {

    public CircleTransformation(int borderWidth, int borderColor) {
        super(borderWidth, borderColor);
    }
}
