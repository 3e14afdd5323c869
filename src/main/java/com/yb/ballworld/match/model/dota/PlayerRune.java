/*
 * Describes one rune entry for a player as parsed by Gson: a name under each of two keys, an icon
 * address and a count. Only the count getter goes through DefaultV.string0, and the name and icon
 * getters return their field as stored, null included.
 */
package com.yb.ballworld.match.model.dota;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.common.utils.DefaultV;

public class PlayerRune {

    @SerializedName("cnNameRune")
    private String cnNameRune;

    public String getCnNameRune() {
        return cnNameRune;
    }

    public void setCnNameRune(String cnNameRune) {
        this.cnNameRune = cnNameRune;
    }

    @SerializedName("enNameRune")
    private String enNameRune;

    public String getEnNameRune() {
        return enNameRune;
    }

    public void setEnNameRune(String enNameRune) {
        this.enNameRune = enNameRune;
    }

    @SerializedName("iconUrl")
    private String iconUrl;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @SerializedName("runeNum")
    private String runeNum;

    public String getRuneNum() {
        // The count is stored as a String, so callers get text even when the JSON held a number.
        return DefaultV.string0(runeNum);
    }

    public void setRuneNum(String runeNum) {
        this.runeNum = runeNum;
    }

    @Override
    public String toString() {
        // Prints the raw runeNum, which can differ from what getRuneNum returns.
        return "PlayerRune{" +
                "cnNameRune='" + cnNameRune + '\'' +
                ", enNameRune='" + enNameRune + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", runeNum='" + runeNum + '\'' +
                '}';
    }
}
