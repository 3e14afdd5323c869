/*
 * Gson model that reads only the cmdType integer of a push payload, which stays 0 when absent.
 */
package com.yb.ballworld.common.im;

import com.google.gson.annotations.SerializedName;

public class PushCmd {
    public PushCmd() {

    }

    @SerializedName("cmdType")
    public int cmdType;
}
