/*
 * Carries one player's entry in a ranking: id, name, logo, an event count and the unit text that
 * goes with that count. Gson fills it from camelCase JSON keys such as playerId through the
 * SerializedName annotations, so the lowercase Java field names never reach the wire.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;

public class Mostassistplayed {

    /**
     * A missing eventNum key leaves this at 0 rather than null, so an absent count and a real zero
     * look the same.
     */
    @SerializedName("eventNum")
    private int eventnum;
    @SerializedName("playerId")
    private int playerid;
    @SerializedName("playerName")
    private String playername;
    @SerializedName("playerLogo")
    private String playerlogo;
    @SerializedName("eventNumUnit")
    private String eventnumunit;

    public int getEventnum() {
        return eventnum;
    }

    public void setEventnum(int eventnum) {
        this.eventnum = eventnum;
    }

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

    public String getEventnumunit() {
        return eventnumunit;
    }

    public void setEventnumunit(String eventnumunit) {
        this.eventnumunit = eventnumunit;
    }

}
