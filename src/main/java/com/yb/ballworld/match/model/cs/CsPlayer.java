/*
 * Holds one player's summary line for display: a name, a picture URL and several rating stats kept
 * as strings, plus a select flag. Gson fills every field by its key, and all getters return the
 * stored values unchanged, so null and non-numeric text pass straight through to callers.
 */
package com.yb.ballworld.match.model.cs;

import com.google.gson.annotations.SerializedName;

public class CsPlayer {

    @SerializedName("playerName")
    private String playerName;

    @SerializedName("playerPicUrl")
    private String playerPicUrl;

    @SerializedName("rating")
    private String rating;

    @SerializedName("kpr")
    private String kpr;

    @SerializedName("dpr")
    private String dpr;

    @SerializedName("kast")
    private String kast;

    @SerializedName("impact")
    private String impact;

    @SerializedName("adr")
    private String adr;

    /**
     * Serialized like the stats, so it is false unless the JSON or setSelect sets it. The class
     * only stores it; nothing here makes two players mutually exclusive.
     */
    @SerializedName("select")
    private boolean select;


    /**
     * Returns the flag as stored; any toggling happens through setSelect from outside.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerPicUrl() {
        return playerPicUrl;
    }

    public void setPlayerPicUrl(String playerPicUrl) {
        this.playerPicUrl = playerPicUrl;
    }

    /**
     * Returned raw, like kpr, dpr, kast, impact and adr, with no default applied when the key is
     * absent.
     */
    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getKpr() {
        return kpr;
    }

    public void setKpr(String kpr) {
        this.kpr = kpr;
    }

    public String getDpr() {
        return dpr;
    }

    public void setDpr(String dpr) {
        this.dpr = dpr;
    }

    public String getKast() {
        return kast;
    }

    public void setKast(String kast) {
        this.kast = kast;
    }

    public String getImpact() {
        return impact;
    }

    public void setImpact(String impact) {
        this.impact = impact;
    }

    public String getAdr() {
        return adr;
    }

    public void setAdr(String adr) {
        this.adr = adr;
    }

    /**
     * Omits select, so two objects that print the same can still differ in that flag.
     */
    @Override
    public String toString() {
        return "CsPlayer{" +
                "playerName='" + playerName + '\'' +
                ", playerPicUrl='" + playerPicUrl + '\'' +
                ", rating='" + rating + '\'' +
                ", kpr='" + kpr + '\'' +
                ", dpr='" + dpr + '\'' +
                ", kast='" + kast + '\'' +
                ", impact='" + impact + '\'' +
                ", adr='" + adr + '\'' +
                '}';
    }
}
