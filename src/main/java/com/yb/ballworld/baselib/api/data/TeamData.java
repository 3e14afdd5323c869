/*
 * Aggregates one team's data page. It holds lists of odds records, lists for corners, goals,
 * half/full results and goal timing, an average-stat object, and float averages such as points,
 * rebounds, assists and steals. Every member is a package-private field with a getter and setter
 * that only copy the reference or value. Because the class is Serializable, serializing an
 * instance also needs every non-null list element and the average-stat object to be serializable.
 */
package com.yb.ballworld.baselib.api.data;

import java.io.Serializable;
import java.util.List;

public class TeamData implements Serializable {
    /**
     * Every list here is null until set. Check before iterating, since an absent section is not
     * turned into an empty list.
     */
    List<TeamDataAsiaOdd> asiaOdd;
    /**
     * Float fields default to 0.0f, so an unset average and a real zero read the same.
     */
    float assists;
    TeamDataAvgStat avgStat;
    float blocks;
    List<TeamDataCorner> corner;
    List<TeamDataDxOdd> dxOdd;
    float fieldGoalsMade;
    float freeThrowsMade;
    List<TeamDataGoal> goal;
    List<TeamDataGoalTime> goalTime;
    float goalsAgainstPgTotal;
    List<TeamDataHalfFull> halfFull;
    List<TeamDataLoseTime> loseTime;
    float personalFouls;
    float points;
    float rebounds;
    float steals;
    float threePointersMade;
    float turnovers;

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this object.
     */
    public List<TeamDataAsiaOdd> getAsiaOdd() {
        return asiaOdd;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getAsiaOdd.
     */
    public void setAsiaOdd(List<TeamDataAsiaOdd> asiaOdd) {
        this.asiaOdd = asiaOdd;
    }

    /**
     * Null until set; unlike the float fields, it has no zero default.
     */
    public TeamDataAvgStat getAvgStat() {
        return avgStat;
    }

    public void setAvgStat(TeamDataAvgStat avgStat) {
        this.avgStat = avgStat;
    }

    public List<TeamDataCorner> getCorner() {
        return corner;
    }

    public void setCorner(List<TeamDataCorner> corner) {
        this.corner = corner;
    }

    public List<TeamDataDxOdd> getDxOdd() {
        return dxOdd;
    }

    public void setDxOdd(List<TeamDataDxOdd> dxOdd) {
        this.dxOdd = dxOdd;
    }

    public List<TeamDataGoal> getGoal() {
        return goal;
    }

    public void setGoal(List<TeamDataGoal> goal) {
        this.goal = goal;
    }

    public List<TeamDataGoalTime> getGoalTime() {
        return goalTime;
    }

    public void setGoalTime(List<TeamDataGoalTime> goalTime) {
        this.goalTime = goalTime;
    }

    public List<TeamDataHalfFull> getHalfFull() {
        return halfFull;
    }

    public void setHalfFull(List<TeamDataHalfFull> halfFull) {
        this.halfFull = halfFull;
    }

    public List<TeamDataLoseTime> getLoseTime() {
        return loseTime;
    }

    public void setLoseTime(List<TeamDataLoseTime> loseTime) {
        this.loseTime = loseTime;
    }

    public float getAssists() {
        return assists;
    }

    public void setAssists(float assists) {
        this.assists = assists;
    }

    public float getBlocks() {
        return blocks;
    }

    public void setBlocks(float blocks) {
        this.blocks = blocks;
    }

    public float getFieldGoalsMade() {
        return fieldGoalsMade;
    }

    public void setFieldGoalsMade(float fieldGoalsMade) {
        this.fieldGoalsMade = fieldGoalsMade;
    }

    public float getFreeThrowsMade() {
        return freeThrowsMade;
    }

    public void setFreeThrowsMade(float freeThrowsMade) {
        this.freeThrowsMade = freeThrowsMade;
    }

    public float getGoalsAgainstPgTotal() {
        return goalsAgainstPgTotal;
    }

    public void setGoalsAgainstPgTotal(float goalsAgainstPgTotal) {
        this.goalsAgainstPgTotal = goalsAgainstPgTotal;
    }

    public float getPersonalFouls() {
        return personalFouls;
    }

    public void setPersonalFouls(float personalFouls) {
        this.personalFouls = personalFouls;
    }

    public float getPoints() {
        return points;
    }

    public void setPoints(float points) {
        this.points = points;
    }

    public float getRebounds() {
        return rebounds;
    }

    public void setRebounds(float rebounds) {
        this.rebounds = rebounds;
    }

    public float getSteals() {
        return steals;
    }

    public void setSteals(float steals) {
        this.steals = steals;
    }

    public float getThreePointersMade() {
        return threePointersMade;
    }

    public void setThreePointersMade(float threePointersMade) {
        this.threePointersMade = threePointersMade;
    }

    public float getTurnovers() {
        return turnovers;
    }

    public void setTurnovers(float turnovers) {
        this.turnovers = turnovers;
    }
}
