/*
 * Pairs a boolean receiver flag with the qz string, each bound to the JSON key of the same name.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

public class LuckyPkgResult {
    @SerializedName("isReceiver")
    private boolean isReceiver;
    @SerializedName("qz")
    private String qz;

    /**
     * The only constructor takes both values, so code that builds one must supply them together.
     * The setters can change either value later.
     */
    public LuckyPkgResult(boolean isReceiver, String qz) {
        this.isReceiver = isReceiver;
        this.qz = qz;
    }

    public boolean isReceiver() {
        return isReceiver;
    }

    public void setReceiver(boolean receiver) {
        isReceiver = receiver;
    }

    public String getQz() {
        return qz;
    }

    public void setQz(String qz) {
        this.qz = qz;
    }
}
