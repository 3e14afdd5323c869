/*
 * Wraps two MatchOddsItem records that Gson reads from the keys odds1 and odds2; either stays null
 * when its key is absent from the JSON.
 */
package com.yb.ballworld.match.model;

import com.google.gson.annotations.SerializedName;

public class MatchOddsData {

    @SerializedName(value = "odds1")
    private MatchOddsItem odds1;

    @SerializedName(value = "odds2")
    private MatchOddsItem odds2;

    public MatchOddsItem getOdds1() {
        return odds1;
    }

    public void setOdds1(MatchOddsItem odds1) {
        this.odds1 = odds1;
    }

    public MatchOddsItem getOdds2() {
        return odds2;
    }

    public void setOdds2(MatchOddsItem odds2) {
        this.odds2 = odds2;
    }
}
