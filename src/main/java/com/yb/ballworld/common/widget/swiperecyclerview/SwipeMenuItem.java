/*
 * Holds one button's size, colours and text, set through chained setters that return the item
 * itself.
 */
package com.yb.ballworld.common.widget.swiperecyclerview;

import android.content.Context;
import android.graphics.Color;

/**
 * A button of a swipe menu: its size, colours and text.
 */
public class SwipeMenuItem {
    private int width;
    private int height = -1;
    /**
     * Grey background and white text unless set.
     */
    private int backgroundColor = Color.GRAY;
    private int textColor = Color.WHITE;
    private String text = "";

    public SwipeMenuItem(Context context) {
        // The default width is 80 dp in pixels, for example 240 at density 3.0.
        width = (int) (80 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Width in pixels; SwipeMenu sums these widths to get the drag limit.
     */
    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }

    public SwipeMenuItem setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    public SwipeMenuItem setText(String text) {
        // Null becomes an empty string, so drawText never receives null.
        this.text = text == null ? "" : text;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public String getText() {
        return text;
    }
}
