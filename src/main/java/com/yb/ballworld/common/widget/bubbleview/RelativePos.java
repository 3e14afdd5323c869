/*
 * An unchangeable pair of offsets that places a bubble against its anchor. Both values are fixed
 * at construction, have no range check and are only read through the getters.
 */
package com.yb.ballworld.common.widget.bubbleview;

/**
 * Where a bubble sits next to its anchor: horizontal and vertical, each 0 center, 1 after
 * (right / below), -1 before (left / above).
 */
public class RelativePos {
    private final int horizontal;
    private final int vertical;

    public RelativePos(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    public int getHorizontal() {
        return horizontal;
    }

    public int getVertical() {
        return vertical;
    }
}
