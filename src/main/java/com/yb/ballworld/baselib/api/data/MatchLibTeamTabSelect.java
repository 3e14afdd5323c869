/*
 * Holds a season id string and a display name for a tab selection, both mapped by Gson and read or
 * written without conversion.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;

/**
 * Both fields stay null until Gson or a setter fills them; the getters apply no default.
 */
public class MatchLibTeamTabSelect {
    @SerializedName("seasonIdArray")
    private String seasonIdArray;
    @SerializedName("selectName")
    private String selectName;

    public String getSeasonIdArray() {
        return seasonIdArray;
    }

    public void setSeasonIdArray(String seasonIdArray) {
        this.seasonIdArray = seasonIdArray;
    }

    public String getSelectName() {
        return selectName;
    }

    public void setSelectName(String selectName) {
        this.selectName = selectName;
    }
}
