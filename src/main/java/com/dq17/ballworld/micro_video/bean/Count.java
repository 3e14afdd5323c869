/*
 * Holds an item count and the tab type it belongs to; both are set once in the constructor and
 * only read afterwards.
 */
package com.dq17.ballworld.micro_video.bean;

/**
 * Item count of one zone tab; type is the tab it belongs to.
 */
public class Count {
    private final int count;
    private final int type;

    public Count(int count, int type) {
        this.count = count;
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public int getType() {
        return type;
    }
}
