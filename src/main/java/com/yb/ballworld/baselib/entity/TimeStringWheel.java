/*
 * Wheel item showing a fixed string; getText turns null into an empty string, but getShowText
 * returns the field unchanged.
 */
package com.yb.ballworld.baselib.entity;

import jsc.kit.wheel.base.IWheel;

public class TimeStringWheel implements IWheel {
    private String text;

    public String getText() {
        return text == null?"":text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public TimeStringWheel(String text) {
        this.text = text;
    }

    @Override
    public String getShowText() {
        return text;
    }

    /**
     * Delegates to Object.equals, so two items with the same text are still unequal.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }
}
