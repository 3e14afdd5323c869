/*
 * Holds one set of trend figures as strings: win, draw and lost values for the "asia" and "dx"
 * groups, each split into all, host and guest, plus a description per group, a size, a
 * same-odd-match value and the current team's name and logo. Every getter turns a null field into
 * an empty string, so callers can bind values to views without null checks. Setters store whatever
 * they are given, null included. No value is parsed or checked here, so numeric meaning and format
 * are left to the code that reads them.
 */
package com.yb.ballworld.baselib.api.entity;

public class Trend {
    /**
     * Like every field here, it stays null until its setter runs or a deserializer fills it. The
     * getter hides that null.
     */
    private String size;

    /**
     * The asia figures form a 3x3 grid: rows all, host and guest, each with win, draw and lost.
     */
    private String asiaAllWin;
    private String asiaAllDraw;
    private String asiaAllLost;

    private String asiaHostWin;
    private String asiaHostDraw;
    private String asiaHostLost;

    private String asiaGuestWin;
    private String asiaGuestDraw;
    private String asiaGuestLost;

    /**
     * The dx figures use the same 3x3 layout as the asia ones, so views can treat both groups
     * alike.
     */
    private String dxAllWin;
    private String dxAllDraw;
    private String dxAllLost;

    private String dxHostWin;
    private String dxHostDraw;
    private String dxHostLost;

    private String dxGuestWin;
    private String dxGuestDraw;
    private String dxGuestLost;

    /**
     * Free-text summaries for each group. Their getters apply the same null-to-empty rule inline
     * instead of calling defaultValue.
     */
    private String asiaDesc;
    private String dxDesc;

    private String sameOddMatch;

    private String currTeamName;

    private String currTeamLogo;

    /**
     * For example, an unset size reads as "", never null. A size set to "10" reads back as "10"
     * unchanged.
     */
    public String getSize() {
        return defaultValue(size);
    }

    /**
     * A null argument is stored as null. Only the getter maps it to "", so the raw field can still
     * be null.
     */
    public void setSize(String size) {
        this.size = size;
    }

    public String getAsiaAllWin() {
        return defaultValue(asiaAllWin);
    }

    public void setAsiaAllWin(String asiaAllWin) {
        this.asiaAllWin = asiaAllWin;
    }

    public String getAsiaAllDraw() {
        return defaultValue(asiaAllDraw);
    }

    public void setAsiaAllDraw(String asiaAllDraw) {
        this.asiaAllDraw = asiaAllDraw;
    }

    public String getAsiaAllLost() {
        return defaultValue(asiaAllLost);
    }

    public void setAsiaAllLost(String asiaAllLost) {
        this.asiaAllLost = asiaAllLost;
    }

    public String getAsiaHostWin() {
        return defaultValue(asiaHostWin);
    }

    public void setAsiaHostWin(String asiaHostWin) {
        this.asiaHostWin = asiaHostWin;
    }

    public String getAsiaHostDraw() {
        return defaultValue(asiaHostDraw);
    }

    public void setAsiaHostDraw(String asiaHostDraw) {
        this.asiaHostDraw = asiaHostDraw;
    }

    public String getAsiaHostLost() {
        return defaultValue(asiaHostLost);
    }

    public void setAsiaHostLost(String asiaHostLost) {
        this.asiaHostLost = asiaHostLost;
    }

    public String getAsiaGuestWin() {
        return defaultValue(asiaGuestWin);
    }

    public void setAsiaGuestWin(String asiaGuestWin) {
        this.asiaGuestWin = asiaGuestWin;
    }

    public String getAsiaGuestDraw() {
        return defaultValue(asiaGuestDraw);
    }

    public void setAsiaGuestDraw(String asiaGuestDraw) {
        this.asiaGuestDraw = asiaGuestDraw;
    }

    public String getAsiaGuestLost() {
        return defaultValue(asiaGuestLost);
    }

    public void setAsiaGuestLost(String asiaGuestLost) {
        this.asiaGuestLost = asiaGuestLost;
    }

    public String getDxAllWin() {
        return defaultValue(dxAllWin);
    }

    public void setDxAllWin(String dxAllWin) {
        this.dxAllWin = dxAllWin;
    }

    public String getDxAllDraw() {
        return defaultValue(dxAllDraw);
    }

    public void setDxAllDraw(String dxAllDraw) {
        this.dxAllDraw = dxAllDraw;
    }

    public String getDxAllLost() {
        return defaultValue(dxAllLost);
    }

    public void setDxAllLost(String dxAllLost) {
        this.dxAllLost = dxAllLost;
    }

    public String getDxHostWin() {
        return defaultValue(dxHostWin);
    }

    public void setDxHostWin(String dxHostWin) {
        this.dxHostWin = dxHostWin;
    }

    public String getDxHostDraw() {
        return defaultValue(dxHostDraw);
    }

    public void setDxHostDraw(String dxHostDraw) {
        this.dxHostDraw = dxHostDraw;
    }

    public String getDxHostLost() {
        return defaultValue(dxHostLost);
    }

    public void setDxHostLost(String dxHostLost) {
        this.dxHostLost = dxHostLost;
    }

    public String getDxGuestWin() {
        return defaultValue(dxGuestWin);
    }

    public void setDxGuestWin(String dxGuestWin) {
        this.dxGuestWin = dxGuestWin;
    }

    public String getDxGuestDraw() {
        return defaultValue(dxGuestDraw);
    }

    public void setDxGuestDraw(String dxGuestDraw) {
        this.dxGuestDraw = dxGuestDraw;
    }

    public String getDxGuestLost() {
        return defaultValue(dxGuestLost);
    }

    public void setDxGuestLost(String dxGuestLost) {
        this.dxGuestLost = dxGuestLost;
    }

    /**
     * Same result as defaultValue(asiaDesc), written inline.
     */
    public String getAsiaDesc() {
        return asiaDesc == null ? "" : asiaDesc;
    }

    public void setAsiaDesc(String asiaDesc) {
        this.asiaDesc = asiaDesc;
    }

    public String getDxDesc() {
        return dxDesc == null ? "" : dxDesc;
    }

    public void setDxDesc(String dxDesc) {
        this.dxDesc = dxDesc;
    }

    public String getSameOddMatch() {
        return defaultValue(sameOddMatch);
    }

    public void setSameOddMatch(String sameOddMatch) {
        this.sameOddMatch = sameOddMatch;
    }

    public String getCurrTeamName() {
        return defaultValue(currTeamName);
    }

    public void setCurrTeamName(String currTeamName) {
        this.currTeamName = currTeamName;
    }

    public String getCurrTeamLogo() {
        return defaultValue(currTeamLogo);
    }

    public void setCurrTeamLogo(String currTeamLogo) {
        this.currTeamLogo = currTeamLogo;
    }

    /**
     * Only null is replaced. An empty or whitespace-only string comes back as is, so callers that
     * must tell "missing" from "blank" cannot do so through the getters.
     */
    private String defaultValue(String value) {
        return value == null ? "" : value;
    }
}
