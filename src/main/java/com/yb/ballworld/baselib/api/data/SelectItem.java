/*
 * A Gson-mapped option for a selection list, made of a confederation, a Chinese name and a size
 * count, each read and written through plain accessors.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;

public class SelectItem {
    @SerializedName("confederation")
    String confederation;
    @SerializedName("size")
    int size;
    @SerializedName("cnName")
    String cnName;

    public String getConfederation() {
        return confederation;
    }

    public void setConfederation(String confederation) {
        this.confederation = confederation;
    }

    /**
     * Stays 0 when the key is absent from the JSON.
     */
    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }
}
