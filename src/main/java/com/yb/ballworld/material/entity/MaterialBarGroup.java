/*
 * Gson container for two lists of BarInfo under the keys winList and returnList. The getters pass
 * the stored list through DefaultV.listV, and the setters keep the reference they are given.
 */
package com.yb.ballworld.material.entity;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

import java.util.List;

public class MaterialBarGroup {

    @SerializedName("winList")
    private List<BarInfo> winList;
    @SerializedName("returnList")
    private List<BarInfo> returnList;

    public List<BarInfo> getWinList() {
        return DefaultV.listV(winList);
    }

    public void setWinList(List<BarInfo> winList) {
        this.winList = winList;
    }

    public List<BarInfo> getReturnList() {
        return DefaultV.listV(returnList);
    }

    public void setReturnList(List<BarInfo> returnList) {
        this.returnList = returnList;
    }
}
