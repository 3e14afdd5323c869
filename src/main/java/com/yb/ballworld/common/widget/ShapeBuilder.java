/*
 * Fluent builder that sets up one GradientDrawable (shape type, per-corner radii, solid fill) and
 * hands it out or sets it as a view's background. Every setter changes the same drawable instance,
 * so calls made after into() also change the background already applied.
 */
package com.yb.ballworld.common.widget;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Builds a background shape: type (GradientDrawable.RECTANGLE ...), corner radii and fill.
 */
public class ShapeBuilder {
    private final GradientDrawable drawable = new GradientDrawable();
    /**
     * Eight floats in GradientDrawable's order: an x/y radius pair for top-left, top-right,
     * bottom-right and bottom-left.
     */
    private final float[] radii = new float[8];

    public ShapeBuilder setShapeType(int type) {
        drawable.setShape(type);
        return this;
    }

    /**
     * Writes the same value to both halves of one corner's pair and resends the whole array, so
     * corners set earlier keep their radii.
     */
    private ShapeBuilder corner(int index, float radius) {
        radii[index] = radius;
        radii[index + 1] = radius;
        drawable.setCornerRadii(radii);
        return this;
    }

    public ShapeBuilder setShapeCornersTopLeftRadius(float radius) {
        return corner(0, radius);
    }

    public ShapeBuilder setShapeCornersTopRightRadius(float radius) {
        return corner(2, radius);
    }

    public ShapeBuilder setShapeCornersBottomRightRadius(float radius) {
        return corner(4, radius);
    }

    public ShapeBuilder setShapeCornersBottomLeftRadius(float radius) {
        return corner(6, radius);
    }

    public ShapeBuilder setShapeSolidColor(int color) {
        drawable.setColor(color);
        return this;
    }

    /**
     * Returns the live drawable, not a copy. Further builder calls still change it.
     */
    public GradientDrawable toDrawable() {
        return drawable;
    }

    public void into(View view) {
        if (view != null) view.setBackground(drawable);
    }
}
