/*
 * Integer constants for a message's send state: 0 sending, 1 success, 2 fail.
 */
package com.yb.ballworld.common.im;

public class MsgStatus {

    public static final int sending = 0;
    public static final int success = 1;
    public static final int fail = 2;
}
