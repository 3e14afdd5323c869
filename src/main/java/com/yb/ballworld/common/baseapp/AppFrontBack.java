/*
 * An immutable event value: front is true when the app came to the front and false when it went to
 * the back.
 */
package com.yb.ballworld.common.baseapp;

/**
 * Posted on "key_app_front_or_back" when the app comes to the front or goes to the back.
 */
public class AppFrontBack {
    private final boolean front;

    public AppFrontBack(boolean front) {
        this.front = front;
    }

    public boolean isFront() {
        return front;
    }
}
