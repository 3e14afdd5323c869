/*
 * Groups one match's players into home and away lists of LolPlayer together with an int position,
 * and toString prints both lists through each player's own toString. Either list is null when its
 * key is absent from the payload.
 */
package com.yb.ballworld.match.model.lol;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LolPlayerRes {
    @SerializedName("away")
    private List<LolPlayer> away;
    @SerializedName("home")
    private List<LolPlayer> home;
    /**
     * An int here, unlike LolPlayer's String position, and 0 when the key is missing.
     */
    @SerializedName("position")
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<LolPlayer> getHome() {
        return home;
    }

    public void setHome(List<LolPlayer> home) {
        this.home = home;
    }

    public List<LolPlayer> getAway() {
        return away;
    }

    public void setAway(List<LolPlayer> away) {
        this.away = away;
    }

    @Override
    public String toString() {
        return "LolPlayerResV2{" +
                "home=" + home +
                ", away=" + away +
                ", position=" + position +
                '}';
    }
}
