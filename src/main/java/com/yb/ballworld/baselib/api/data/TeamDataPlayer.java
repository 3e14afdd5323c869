/*
 * Holds one player's identity and stat values as a row for a multi-type list. It implements
 * MultiItemEntity, so the adapter asks getItemType which layout to use; that value comes from the
 * itemType field, which is 2 unless setItemType changes it. The other fields are plain storage,
 * set and read through accessors with no derivation between them.
 */
package com.yb.ballworld.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TeamDataPlayer implements MultiItemEntity {
    /**
     * Most stats are float, so a value such as 12.5 survives a set and get unchanged. matches,
     * tripleDoubles and the order index and status fields are int and hold whole numbers only.
     */
    float assists;
    float blocks;
    float doubleDoubles;
    float fieldGoalsMade;
    float freeThrowsMade;
    int matches;
    float minutesPlayed;
    /**
     * order, orderIndex and orderStatue are stored independently. Setting one never updates the
     * others, so the code that sets them has to keep them in step.
     */
    float order;
    int orderIndex;
    int orderStatue;

    float personalFouls;
    /**
     * playerAge is a boxed Integer and stays null when never set. Unboxing it into an int without
     * a null check throws NullPointerException.
     */
    Integer playerAge;
    /**
     * Like playerAge, the String fields start out null rather than empty until something sets
     * them.
     */
    String playerAvatar;
    int playerId;
    String playerName;
    float points;
    String position;
    float rebounds;
    /**
     * shirtNumber is a String, so it is kept exactly as given and cannot be compared or sorted
     * numerically without parsing.
     */
    String shirtNumber;
    float steals;
    float threePointersMade;
    int tripleDoubles;
    float turnovers;

    /**
     * Every new instance reports type 2 from getItemType. Calling setItemType before the row is
     * bound makes the adapter treat it as a different item type.
     */
    int itemType = 2;

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public int getOrderStatue() {
        return orderStatue;
    }

    public void setOrderStatue(int orderStatue) {
        this.orderStatue = orderStatue;
    }

    public float getOrder() {
        return order;
    }

    public void setOrder(float order) {
        this.order = order;
    }

    public String getShirtNumber() {
        return shirtNumber;
    }

    public void setShirtNumber(String shirtNumber) {
        this.shirtNumber = shirtNumber;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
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

    public float getDoubleDoubles() {
        return doubleDoubles;
    }

    public void setDoubleDoubles(float doubleDoubles) {
        this.doubleDoubles = doubleDoubles;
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

    public int getMatches() {
        return matches;
    }

    public void setMatches(int matches) {
        this.matches = matches;
    }

    public float getMinutesPlayed() {
        return minutesPlayed;
    }

    public void setMinutesPlayed(float minutesPlayed) {
        this.minutesPlayed = minutesPlayed;
    }

    public float getPersonalFouls() {
        return personalFouls;
    }

    public void setPersonalFouls(float personalFouls) {
        this.personalFouls = personalFouls;
    }

    public Integer getPlayerAge() {
        return playerAge;
    }

    public void setPlayerAge(Integer playerAge) {
        this.playerAge = playerAge;
    }

    public String getPlayerAvatar() {
        return playerAvatar;
    }

    public void setPlayerAvatar(String playerAvatar) {
        this.playerAvatar = playerAvatar;
    }

    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public float getPoints() {
        return points;
    }

    public void setPoints(float points) {
        this.points = points;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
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

    public int getTripleDoubles() {
        return tripleDoubles;
    }

    public void setTripleDoubles(int tripleDoubles) {
        this.tripleDoubles = tripleDoubles;
    }

    public float getTurnovers() {
        return turnovers;
    }

    public void setTurnovers(float turnovers) {
        this.turnovers = turnovers;
    }

    /**
     * Returns the stored itemType rather than a constant, so a row's layout type follows the last
     * setItemType call.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
