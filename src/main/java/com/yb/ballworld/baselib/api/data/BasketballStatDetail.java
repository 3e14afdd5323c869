/*
 * One basketball team's statistics: team totals as ints behind getters only, and a list of
 * per-player rows in the nested PlayerStatsBean, which, unlike the outer class, also has setters.
 * Shooting is stored as made and attempted counts for field goals, threes and free throws, with no
 * ratio computed here.
 */
package com.yb.ballworld.baselib.api.data;

import java.util.List;

/**
 * 篮球一队的技术统计：全队合计与各球员数据
 */
public class BasketballStatDetail {
    /**
     * Totals are primitive ints, so an unset one reads as 0 rather than null.
     */
    private int point;
    private int rebound;
    private int assist;
    /**
     * Made and attempted form a pair; a caller turning them into a rate, for example 7 of 14 as
     * 50%, must handle zero attempts.
     */
    private int fieldGoalMade;
    private int fieldGoalAttempted;
    /**
     * Same made-and-attempted pairing as the field goals.
     */
    private int threePointMade;
    private int threePointAttempted;
    private int freeThrowMade;
    private int freeThrowAttempted;
    /**
     * Steals, blocks, fouls and turnovers are plain counts, also 0 when unset.
     */
    private int steal;
    private int block;
    private int foul;
    private int turnover;
    /**
     * Left null until set, so callers must check it before iterating.
     */
    private List<PlayerStatsBean> playerStats;

    /**
     * Returns the list itself, not a copy, so changes by a caller are visible to every holder of
     * this object.
     */
    public List<PlayerStatsBean> getPlayerStats() {
        return playerStats;
    }

    /**
     * Team getters return raw fields; nothing checks that the totals equal the sum of the player
     * rows.
     */
    public int getPoint() {
        return point;
    }

    public int getRebound() {
        return rebound;
    }

    public int getAssist() {
        return assist;
    }

    public int getFieldGoalMade() {
        return fieldGoalMade;
    }

    public int getFieldGoalAttempted() {
        return fieldGoalAttempted;
    }

    public int getThreePointMade() {
        return threePointMade;
    }

    public int getThreePointAttempted() {
        return threePointAttempted;
    }

    public int getFreeThrowMade() {
        return freeThrowMade;
    }

    public int getFreeThrowAttempted() {
        return freeThrowAttempted;
    }

    public int getSteal() {
        return steal;
    }

    public int getBlock() {
        return block;
    }

    public int getFoul() {
        return foul;
    }

    public int getTurnover() {
        return turnover;
    }

    /**
     * 一名球员的数据（上场时间为分钟）
     */
    public static class PlayerStatsBean {
        /**
         * Name and shirt number are text and may be null.
         */
        private String name;
        private String shirtNumber;
        /**
         * An int holds only whole minutes.
         */
        private int playTime;
        private int point;
        private int rebound;
        private int assist;
        /**
         * A player's shooting uses the same made-and-attempted pairs as the team totals.
         */
        private int fieldGoalMade;
        private int fieldGoalAttempted;
        private int threePointMade;
        private int threePointAttempted;
        private int freeThrowMade;
        private int freeThrowAttempted;
        private int steal;
        private int block;
        private int foul;
        private int turnover;

        /**
         * Each getter and setter reads or writes one field directly, with no checks, so negative
         * or inconsistent values, such as made above attempted, are kept as given.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShirtNumber() {
            return shirtNumber;
        }

        public void setShirtNumber(String shirtNumber) {
            this.shirtNumber = shirtNumber;
        }

        public int getPlayTime() {
            return playTime;
        }

        public void setPlayTime(int playTime) {
            this.playTime = playTime;
        }

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public int getRebound() {
            return rebound;
        }

        public void setRebound(int rebound) {
            this.rebound = rebound;
        }

        public int getAssist() {
            return assist;
        }

        public void setAssist(int assist) {
            this.assist = assist;
        }

        public int getFieldGoalMade() {
            return fieldGoalMade;
        }

        public void setFieldGoalMade(int fieldGoalMade) {
            this.fieldGoalMade = fieldGoalMade;
        }

        public int getFieldGoalAttempted() {
            return fieldGoalAttempted;
        }

        public void setFieldGoalAttempted(int fieldGoalAttempted) {
            this.fieldGoalAttempted = fieldGoalAttempted;
        }

        public int getThreePointMade() {
            return threePointMade;
        }

        public void setThreePointMade(int threePointMade) {
            this.threePointMade = threePointMade;
        }

        public int getThreePointAttempted() {
            return threePointAttempted;
        }

        public void setThreePointAttempted(int threePointAttempted) {
            this.threePointAttempted = threePointAttempted;
        }

        public int getFreeThrowMade() {
            return freeThrowMade;
        }

        public void setFreeThrowMade(int freeThrowMade) {
            this.freeThrowMade = freeThrowMade;
        }

        public int getFreeThrowAttempted() {
            return freeThrowAttempted;
        }

        public void setFreeThrowAttempted(int freeThrowAttempted) {
            this.freeThrowAttempted = freeThrowAttempted;
        }

        public int getSteal() {
            return steal;
        }

        public void setSteal(int steal) {
            this.steal = steal;
        }

        public int getBlock() {
            return block;
        }

        public void setBlock(int block) {
            this.block = block;
        }

        public int getFoul() {
            return foul;
        }

        public void setFoul(int foul) {
            this.foul = foul;
        }

        public int getTurnover() {
            return turnover;
        }

        public void setTurnover(int turnover) {
            this.turnover = turnover;
        }
    }
}
