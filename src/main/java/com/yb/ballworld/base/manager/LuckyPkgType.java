/*
 * Red-packet codes: a type (live room or fans, each with a display name) and a subtype (normal
 * random split or lucky).
 */
package com.yb.ballworld.base.manager;

public class LuckyPkgType {
    public static final int TYPE_LIVE = 0;    //::直播间红包
    public static final int TYPE_FANS = 1;    //::粉丝红包
    public static final String NAME_LIVE = "直播间红包";
    public static final String NAME_FANS = "粉丝红包";

    public static final int SUB_TYPE_NORMAL = 0;    //::普通拼手气红包
    public static final int SUB_TYPE_LUCKY = 1;     //::幸运红包
}
