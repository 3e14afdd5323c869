/*
 * Holds the same five-field player ranking entry as Mostassistplayed and Mostmatchesplayed, with
 * identical JSON keys. Only the field order differs, which Gson ignores, so one JSON object can be
 * read into any of the three.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;

public class Mostgoalplayed {

    @SerializedName("playerId")
    private int playerid;
    @SerializedName("playerName")
    private String playername;
    @SerializedName("playerLogo")
    private String playerlogo;
    /**
     * The number is stored as an int and the unit as separate text for the caller to join, e.g. 12
     * plus whatever unit string the server sends.
     */
    @SerializedName("eventNum")
    private int eventnum;
    @SerializedName("eventNumUnit")
    private String eventnumunit;

    public int getPlayerid() {
        return playerid;
    }

    public void setPlayerid(int playerid) {
        this.playerid = playerid;
    }

    public String getPlayername() {
        return playername;
    }

    public void setPlayername(String playername) {
        this.playername = playername;
    }

    public String getPlayerlogo() {
        return playerlogo;
    }

    public void setPlayerlogo(String playerlogo) {
        this.playerlogo = playerlogo;
    }

    public int getEventnum() {
        return eventnum;
    }

    public void setEventnum(int eventnum) {
        this.eventnum = eventnum;
    }

    public String getEventnumunit() {
        return eventnumunit;
    }

    public void setEventnumunit(String eventnumunit) {
        this.eventnumunit = eventnumunit;
    }

}
