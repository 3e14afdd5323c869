/*
 * Holds a single type string in a public field, set by the constructor.
 */
package com.yb.ballworld.baselib.entity;

public class TaskIntegralEvent {

    public String type;

    public TaskIntegralEvent(String type) {
        this.type = type;
    }
}
