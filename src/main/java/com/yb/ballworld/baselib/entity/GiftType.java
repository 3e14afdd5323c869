package com.yb.ballworld.baselib.entity;

/**
 * Currency a gift is paid with (the gift's "type" field).
 */
public class GiftType {
    /** paid in ball tickets (球票) */
    public static final int type_qiupiao = 1;
    /** paid in ball diamonds (球钻) */
    public static final int type_qiuzuan = 2;
}
