/*
 * Holds one player's profile and statistics as Gson fills them from the keys named in each
 * @SerializedName, and is the element type of the home and away lists in LolPlayerRes. Identity
 * fields such as playerId, names, alias, picture URL, country and position sit beside many game
 * statistics for kills, assists, damage, gold and win counts. Nearly every statistic is a String,
 * so the class does no parsing or arithmetic and callers must convert values and handle nulls
 * themselves. Only playerId, side and status are primitives, and they fall back to 0 when missing.
 */
package com.yb.ballworld.match.model.lol;

import com.google.gson.annotations.SerializedName;

public class LolPlayer {
    /**
     * A long, so an identifier beyond int range parses intact; it is 0 when the key is missing,
     * which a caller cannot tell from an identifier of 0.
     */
    @SerializedName("playerId")
    private long playerId;
    @SerializedName("alias")
    private String alias;
    /**
     * Stored and returned as received text; nothing in this class computes it from the other
     * fields, so it can disagree with them if the payload does.
     */
    @SerializedName("apr")
    private String apr;
    @SerializedName("assists")
    private String assists;
    /**
     * Damage, bearDamage and goldPer each come as three separate keys (plain, Avg and Min) that
     * this class never cross-checks against one another.
     */
    @SerializedName("bearDamage")
    private String bearDamage;
    @SerializedName("bearDamageAvg")
    private String bearDamageAvg;
    @SerializedName("bearDamageMin")
    private String bearDamageMin;
    @SerializedName("country")
    private String country;
    @SerializedName("damage")
    private String damage;
    @SerializedName("damageAvg")
    private String damageAvg;
    @SerializedName("damageMin")
    private String damageMin;
    @SerializedName("damageRate")
    private String damageRate;
    @SerializedName("death")
    private String death;
    @SerializedName("division")
    private String division;
    @SerializedName("dpr")
    private String dpr;
    @SerializedName("fullName")
    private String fullName;
    /**
     * Games, win and lose are independent strings; nothing here checks that win plus lose matches
     * games, so a display should not rely on that.
     */
    @SerializedName("games")
    private String games;
    @SerializedName("goldPer")
    private String goldPer;
    @SerializedName("goldPerAvg")
    private String goldPerAvg;
    @SerializedName("goldPerMin")
    private String goldPerMin;
    @SerializedName("kills")
    private String kills;
    @SerializedName("kpr")
    private String kpr;
    @SerializedName("lose")
    private String lose;
    @SerializedName("playerName")
    private String playerName;
    @SerializedName("playerPicUrl")
    private String playerPicUrl;
    /**
     * A String here, unlike the int position in LolPlayerRes and DotaBattle, so the two cannot be
     * compared without conversion.
     */
    @SerializedName("position")
    private String position;
    /**
     * Primitive int with no mapping in this class; 0 is also what a missing key produces, so code
     * that splits players by side should account for that.
     */
    @SerializedName("side")
    private int side;
    @SerializedName("soldierAvg")
    private String soldierAvg;
    @SerializedName("soldierMin")
    private String soldierMin;
    /**
     * Same default-to-0 rule as side; its values carry no meaning inside this class.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("synthWinRate")
    private String synthWinRate;
    @SerializedName("warRate")
    private String warRate;
    @SerializedName("win")
    private String win;

    public long getPlayerId() {
        return playerId;
    }

    public void setPlayerId(long playerId) {
        this.playerId = playerId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getApr() {
        return apr;
    }

    public void setApr(String apr) {
        this.apr = apr;
    }

    public String getAssists() {
        return assists;
    }

    public void setAssists(String assists) {
        this.assists = assists;
    }

    public String getBearDamage() {
        return bearDamage;
    }

    public void setBearDamage(String bearDamage) {
        this.bearDamage = bearDamage;
    }

    public String getBearDamageAvg() {
        return bearDamageAvg;
    }

    public void setBearDamageAvg(String bearDamageAvg) {
        this.bearDamageAvg = bearDamageAvg;
    }

    public String getBearDamageMin() {
        return bearDamageMin;
    }

    public void setBearDamageMin(String bearDamageMin) {
        this.bearDamageMin = bearDamageMin;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDamage() {
        return damage;
    }

    public void setDamage(String damage) {
        this.damage = damage;
    }

    public String getDamageAvg() {
        return damageAvg;
    }

    public void setDamageAvg(String damageAvg) {
        this.damageAvg = damageAvg;
    }

    public String getDamageMin() {
        return damageMin;
    }

    public void setDamageMin(String damageMin) {
        this.damageMin = damageMin;
    }

    /**
     * Unlike the rate getters of DotaBattle, this returns the raw field, so a null from the
     * payload passes straight to the caller.
     */
    public String getDamageRate() {
        return damageRate;
    }

    public void setDamageRate(String damageRate) {
        this.damageRate = damageRate;
    }

    public String getDeath() {
        return death;
    }

    public void setDeath(String death) {
        this.death = death;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public String getDpr() {
        return dpr;
    }

    public void setDpr(String dpr) {
        this.dpr = dpr;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getGames() {
        return games;
    }

    public void setGames(String games) {
        this.games = games;
    }

    public String getGoldPer() {
        return goldPer;
    }

    public void setGoldPer(String goldPer) {
        this.goldPer = goldPer;
    }

    public String getGoldPerAvg() {
        return goldPerAvg;
    }

    public void setGoldPerAvg(String goldPerAvg) {
        this.goldPerAvg = goldPerAvg;
    }

    public String getGoldPerMin() {
        return goldPerMin;
    }

    public void setGoldPerMin(String goldPerMin) {
        this.goldPerMin = goldPerMin;
    }

    /**
     * Returns the text as parsed; a caller summing kills across players must parse each value and
     * deal with null or non-numeric entries.
     */
    public String getKills() {
        return kills;
    }

    public void setKills(String kills) {
        this.kills = kills;
    }

    public String getKpr() {
        return kpr;
    }

    public void setKpr(String kpr) {
        this.kpr = kpr;
    }

    public String getLose() {
        return lose;
    }

    public void setLose(String lose) {
        this.lose = lose;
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

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getSide() {
        return side;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public String getSoldierAvg() {
        return soldierAvg;
    }

    public void setSoldierAvg(String soldierAvg) {
        this.soldierAvg = soldierAvg;
    }

    public String getSoldierMin() {
        return soldierMin;
    }

    public void setSoldierMin(String soldierMin) {
        this.soldierMin = soldierMin;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Same raw return as getDamageRate, with no fallback applied.
     */
    public String getSynthWinRate() {
        return synthWinRate;
    }

    public void setSynthWinRate(String synthWinRate) {
        this.synthWinRate = synthWinRate;
    }

    public String getWarRate() {
        return warRate;
    }

    public void setWarRate(String warRate) {
        this.warRate = warRate;
    }

    public String getWin() {
        return win;
    }

    public void setWin(String win) {
        this.win = win;
    }

    /**
     * Prints under the label LolPlayerV2 and shows playerId under the name id, quoted, so log
     * searches should look for those rather than the class or field name.
     */
    @Override
    public String toString() {
        return "LolPlayerV2{" +
                "id='" + playerId + '\'' +
                ", alias='" + alias + '\'' +
                ", apr='" + apr + '\'' +
                ", assists='" + assists + '\'' +
                ", bearDamage='" + bearDamage + '\'' +
                ", bearDamageAvg='" + bearDamageAvg + '\'' +
                ", bearDamageMin='" + bearDamageMin + '\'' +
                ", country='" + country + '\'' +
                ", damage='" + damage + '\'' +
                ", damageAvg='" + damageAvg + '\'' +
                ", damageMin='" + damageMin + '\'' +
                ", damageRate='" + damageRate + '\'' +
                ", death='" + death + '\'' +
                ", division='" + division + '\'' +
                ", dpr='" + dpr + '\'' +
                ", fullName='" + fullName + '\'' +
                ", games='" + games + '\'' +
                ", goldPer='" + goldPer + '\'' +
                ", goldPerAvg='" + goldPerAvg + '\'' +
                ", goldPerMin='" + goldPerMin + '\'' +
                ", kills='" + kills + '\'' +
                ", kpr='" + kpr + '\'' +
                ", lose='" + lose + '\'' +
                ", playerName='" + playerName + '\'' +
                ", playerPicUrl='" + playerPicUrl + '\'' +
                ", position='" + position + '\'' +
                ", side=" + side +
                ", soldierAvg='" + soldierAvg + '\'' +
                ", soldierMin=" + soldierMin +
                ", status=" + status +
                ", synthWinRate='" + synthWinRate + '\'' +
                ", warRate='" + warRate + '\'' +
                ", win='" + win + '\'' +
                '}';
    }
}
