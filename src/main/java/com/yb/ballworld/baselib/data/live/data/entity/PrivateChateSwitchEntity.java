/*
 * Holds an id, a user id, a channel, a link and an open flag in public fields that Gson fills
 * directly, with no accessors. A key missing from the JSON leaves 0, null or false.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

public class PrivateChateSwitchEntity {

    @SerializedName("id")
    public long id;

    @SerializedName("userId")
    public String userId;

    @SerializedName("channel")
    public String channel;

    @SerializedName("privateLink")
    public String privateLink;

    @SerializedName("isOpen")
    public boolean isOpen;

}
