/*
 * Lets an item give its own wheel text in place of String.valueOf.
 */
package com.yb.ballworld.common.widget.picker.wheel;

/**
 * An item of a WheelView that names its own text.
 */
public interface IWheelEntity {
    String getWheelText();
}
