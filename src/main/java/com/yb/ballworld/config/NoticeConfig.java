/*
 * Mutable settings bean for e-sports event alerts. Eleven boolean switches start as true, so a
 * fresh instance has every event on, and two counters start at 0. The counters are plain fields
 * and nothing here recalculates them when a switch changes, so a caller that flips switches
 * updates the counts through their setters. All accessors are plain getters and setters with no
 * checks.
 */
package com.yb.ballworld.config;

/**
 * Which e-sports match events are announced (match info) or notified: one switch per event (all
 * on by default), plus how many switches are on, as the settings screen shows it.
 */
public class NoticeConfig {
    /**
     * Every switch starts true, so an instance built without further setup covers every event.
     */
    private boolean firstBlood = true;
    private boolean firstTower = true;
    private boolean fiveKills = true;
    private boolean tenKill = true;
    private boolean firstSmallDragon = true;
    private boolean firstBigDragon = true;
    private boolean firstRoundWin = true;
    private boolean firstFiveRound = true;
    private boolean firstTenRound = true;
    private boolean sixteenRoundWin = true;
    private boolean smallWin = true;
    /**
     * Match info count; it starts at 0 even though every switch starts on, so it only matches the
     * switches after a caller sets it.
     */
    private int matchInfoNum;
    /**
     * Notify count; like matchInfoNum, it is stored separately from the switches and is not
     * derived from them.
     */
    private int notifyNum;

    public boolean isFirstBlood() {
        return firstBlood;
    }

    public void setFirstBlood(boolean firstBlood) {
        this.firstBlood = firstBlood;
    }

    public boolean isFirstTower() {
        return firstTower;
    }

    public void setFirstTower(boolean firstTower) {
        this.firstTower = firstTower;
    }

    public boolean isFiveKills() {
        return fiveKills;
    }

    public void setFiveKills(boolean fiveKills) {
        this.fiveKills = fiveKills;
    }

    public boolean isTenKill() {
        return tenKill;
    }

    public void setTenKill(boolean tenKill) {
        this.tenKill = tenKill;
    }

    public boolean isFirstSmallDragon() {
        return firstSmallDragon;
    }

    public void setFirstSmallDragon(boolean firstSmallDragon) {
        this.firstSmallDragon = firstSmallDragon;
    }

    public boolean isFirstBigDragon() {
        return firstBigDragon;
    }

    public void setFirstBigDragon(boolean firstBigDragon) {
        this.firstBigDragon = firstBigDragon;
    }

    public boolean isFirstRoundWin() {
        return firstRoundWin;
    }

    public void setFirstRoundWin(boolean firstRoundWin) {
        this.firstRoundWin = firstRoundWin;
    }

    public boolean isFirstFiveRound() {
        return firstFiveRound;
    }

    public void setFirstFiveRound(boolean firstFiveRound) {
        this.firstFiveRound = firstFiveRound;
    }

    public boolean isFirstTenRound() {
        return firstTenRound;
    }

    public void setFirstTenRound(boolean firstTenRound) {
        this.firstTenRound = firstTenRound;
    }

    public boolean isSixteenRoundWin() {
        return sixteenRoundWin;
    }

    public void setSixteenRoundWin(boolean sixteenRoundWin) {
        this.sixteenRoundWin = sixteenRoundWin;
    }

    public boolean isSmallWin() {
        return smallWin;
    }

    public void setSmallWin(boolean smallWin) {
        this.smallWin = smallWin;
    }

    public int getMatchInfoNum() {
        return matchInfoNum;
    }

    /**
     * Stored as given, with no check against the number of switches.
     */
    public void setMatchInfoNum(int matchInfoNum) {
        this.matchInfoNum = matchInfoNum;
    }

    public int getNotifyNum() {
        return notifyNum;
    }

    /**
     * Stored as given; a negative value or one above eleven is accepted unchanged.
     */
    public void setNotifyNum(int notifyNum) {
        this.notifyNum = notifyNum;
    }
}
