/*
 * Gson holder for tab configuration: a list of TabConfig under beModule plus an int status, both
 * stored and returned as given.
 */
package com.yb.ballworld.baselib.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Tablayout数据
 */
public class TabConfigRes {

    /**
     * Null when the key is absent; the getter hands back this same list reference.
     */
    @SerializedName("beModule")
    private List<TabConfig> beModule;
    @SerializedName("status")
    private int status;

    public List<TabConfig> getBeModule() {
        return beModule;
    }

    public void setBeModule(List<TabConfig> beModule) {
        this.beModule = beModule;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "TabConfigRes{" +
                "beModule=" + beModule +
                ", status=" + status +
                '}';
    }
}
