/*
 * Maps one season entry for a team and exposes its year as the text shown by a picker wheel
 * through IWheelEntity. The league names and season ids are kept as single strings, exactly as
 * received.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.common.widget.picker.wheel.IWheelEntity;

public class MatchLibTeamSeason implements IWheelEntity {
    @SerializedName("year")
    private String year;
    /**
     * Gson reads this field from either "leagueNameArray" or "tournamentNameArray", but always
     * writes it back under "leagueNameArray".
     */
    @SerializedName(alternate = {"tournamentNameArray"}, value = "leagueNameArray")
    private String leagueNameArray;
    /**
     * A primitive boolean, so it is false when the key is absent.
     */
    @SerializedName("defaultActive")
    private boolean defaultActive;
    /**
     * Despite the name, this is a single string. Any splitting into separate ids happens outside
     * this class.
     */
    @SerializedName("seasonIdArray")
    private String seasonIdArray;

    /**
     * The wheel label is the raw year field, so a season without a year gives the picker null.
     */
    @Override
    public String getWheelText() {
        return year;
    }

    public String getLeagueNameArray() {
        return leagueNameArray;
    }

    public void setLeagueNameArray(String leagueNameArray) {
        this.leagueNameArray = leagueNameArray;
    }

    public boolean isDefaultActive() {
        return defaultActive;
    }

    public void setDefaultActive(boolean defaultActive) {
        this.defaultActive = defaultActive;
    }

    public String getSeasonIdArray() {
        return seasonIdArray;
    }

    public void setSeasonIdArray(String seasonIdArray) {
        this.seasonIdArray = seasonIdArray;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
