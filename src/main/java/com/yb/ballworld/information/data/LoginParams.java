/*
 * Serializable request parameters for fetching login rules, with the anchor id and channel type.
 * Both getters pass their value through DefaultV.stringV rather than returning the raw field.
 */
package com.yb.ballworld.information.data;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

import java.io.Serializable;

public class LoginParams implements Serializable {
    /**
     * 获取登录规则时，主播id
     */
    @SerializedName("anchorId")
    private String anchorId;

    /**
     * 渠道 1：直播
     */
    @SerializedName("channelType")
    private String channelType;

    public LoginParams() {
    }

    public String getAnchorId() {
        return DefaultV.stringV(anchorId);
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    /**
     * The channelType comment names 1 as live, the same text as LoginChannel.LIVE.
     */
    public String getChannelType() {
        return DefaultV.stringV(channelType);
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }
}
