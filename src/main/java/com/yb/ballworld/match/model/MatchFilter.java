/*
 * Gson model for one filter entry: a count, an id and a name read from the keys tournamenId and
 * tournamenName, and a selected flag that callers can toggle through setSelected.
 */
package com.yb.ballworld.match.model;

import com.google.gson.annotations.SerializedName;

public class MatchFilter {
    @SerializedName(value = "number")
    private int number;

    /**
     * The Java field name differs from the JSON key; Gson reads and writes the key named in the
     * annotation, so renaming the field is harmless but changing the annotation value breaks
     * parsing.
     */
    @SerializedName(value = "tournamenId")
    private String leagueId;

    @SerializedName(value = "tournamenName")
    private String leagueName;

    @SerializedName(value = "selected")
    private boolean selected;

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "MatchFilter{" +
                "number=" + number +
                ", tournamenId='" + leagueId + '\'' +
                ", name='" + leagueName + '\'' +
                ", selected=" + selected +
                '}';
    }
}
