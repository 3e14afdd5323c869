/*
 * Holds what one table cell shows and how: its text, an optional second text, a colour resource, a
 * gravity and a width. Only the text is fixed at construction. The rest can change through the
 * constructors or setters, and LockTableView reads them when it builds the cell view.
 */
package com.yb.ballworld.common.widget.locktableview2;

import android.view.Gravity;

/**
 * A cell of a data table: its text (and an optional second text, e.g. shirt number and name),
 * background colour resource, gravity and width (0 = the column's width).
 */
public class TableCell {
    private final String text;
    private String subText;
    /**
     * 0 means no colour of its own. LockTableView then gives a row 0 cell the first-row background
     * instead.
     */
    private int backgroundColorRes;
    private int gravity = Gravity.CENTER;
    /**
     * 0 by default. Only a positive width overrides the column width in LockTableView.
     */
    private float width;

    public TableCell(String text) {
        this.text = text;
    }

    public TableCell(String text, String subText) {
        this.text = text;
        this.subText = subText;
    }

    public TableCell(String text, int backgroundColorRes) {
        this.text = text;
        this.backgroundColorRes = backgroundColorRes;
    }

    public String getText() {
        return text;
    }

    public String getSubText() {
        return subText;
    }

    /**
     * Both texts, separated by a space.
     */
    public String getDisplayText() {
        // A null text becomes empty, so null and "10" give " 10". A null subText gives the text
        // alone.
        return subText == null ? (text == null ? "" : text) : (text == null ? "" : text) + " " + subText;
    }

    public int getBackgropColor() {
        return backgroundColorRes;
    }

    public void setBackgropColor(int colorRes) {
        this.backgroundColorRes = colorRes;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
