/*
 * Wraps one integer that Gson writes and reads under the key "originSource".
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;

public class TabTypeIndex {
    @SerializedName("originSource")
    public int originSource;

    public TabTypeIndex(int type) {
        originSource = type;
    }
}
