/*
 * Holds one hot-search name; getName passes it through DefaultV.stringV rather than returning the
 * raw field.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

public class HotSearch {
    @SerializedName("name")
    private String name;

    public HotSearch(String name) {
        this.name = name;
    }

    public String getName() {
        return DefaultV.stringV(name);
    }

    public void setName(String name) {
        this.name = name;
    }

}
