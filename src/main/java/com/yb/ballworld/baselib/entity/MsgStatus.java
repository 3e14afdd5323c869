/*
 * Integer codes for a message's send state: sending 0, success 1, fail 2.
 */
package com.yb.ballworld.baselib.entity;

public class MsgStatus {

    public static final int sending = 0;

    public static final int success = 1;

    public static final int fail = 2;
}
