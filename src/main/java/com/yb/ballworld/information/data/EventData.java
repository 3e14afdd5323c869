/*
 * Immutable pair of an int code and a String message carried by an event, both fixed in the
 * constructor.
 */
package com.yb.ballworld.information.data;

/**
 * Event payload: a code (the sender's hashCode) and a message (an id). msg stays a String so raw
 * observers read it without a cast.
 */
public class EventData<T> {
    private int code;
    private String msg;

    public EventData(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
