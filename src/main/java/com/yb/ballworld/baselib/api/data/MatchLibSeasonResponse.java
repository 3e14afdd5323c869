/*
 * Wraps the "seasons" array of a response as a list of MatchLibSeason, and returns the list as
 * stored.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The list is null if "seasons" is missing from the JSON.
 */
public class MatchLibSeasonResponse {

    @SerializedName("seasons")
    private List<MatchLibSeason> seasons;

    public List<MatchLibSeason> getSeasons() {
        return seasons;
    }

    public void setSeasons(List<MatchLibSeason> seasons) {
        this.seasons = seasons;
    }
}
