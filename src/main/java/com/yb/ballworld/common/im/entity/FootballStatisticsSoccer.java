/*
 * Technical statistics of one soccer match, each held as a FootballStatisticData pair. Both the
 * item and each side inside it may be null, so a reader checks at both levels before using a
 * number.
 */
package com.yb.ballworld.common.im.entity;

/**
 * 足球技术统计 (statisticsSoccer): each item a host (team1) / guest (team2) pair, null when not
 * reported.
 */
public class FootballStatisticsSoccer extends PushBean {
    /**
     * Every item is null until it is filled from the push; an item that is never reported stays
     * null and does not hold zeros.
     */
    private FootballStatisticData yellowCards, redCards, cornerKicks, attack, dangerAttack, goalKicks,
            shootOnGoal, possession, bigChances, freeKicks, throwIns, fouls, pass, accuratePasses,
            crosses, crossesSuccess, longBalls, longBallsSuccess, aerialsWon, clearances;

    public FootballStatisticData getYellowCards() {
        return yellowCards;
    }

    public FootballStatisticData getRedCards() {
        return redCards;
    }

    public FootballStatisticData getCornerKicks() {
        return cornerKicks;
    }

    public FootballStatisticData getAttack() {
        return attack;
    }

    public FootballStatisticData getDangerAttack() {
        return dangerAttack;
    }

    public FootballStatisticData getGoalKicks() {
        return goalKicks;
    }

    public FootballStatisticData getShootOnGoal() {
        return shootOnGoal;
    }

    public FootballStatisticData getPossession() {
        return possession;
    }

    public FootballStatisticData getBigChances() {
        return bigChances;
    }

    public FootballStatisticData getFreeKicks() {
        return freeKicks;
    }

    public FootballStatisticData getThrowIns() {
        return throwIns;
    }

    public FootballStatisticData getFouls() {
        return fouls;
    }

    public FootballStatisticData getPass() {
        return pass;
    }

    public FootballStatisticData getAccuratePasses() {
        return accuratePasses;
    }

    public FootballStatisticData getCrosses() {
        return crosses;
    }

    public FootballStatisticData getCrossesSuccess() {
        return crossesSuccess;
    }

    public FootballStatisticData getLongBalls() {
        return longBalls;
    }

    public FootballStatisticData getLongBallsSuccess() {
        return longBallsSuccess;
    }

    public FootballStatisticData getAerialsWon() {
        return aerialsWon;
    }

    public FootballStatisticData getClearances() {
        return clearances;
    }

    /**
     * Uses Integer instead of int, so a side that was not reported is null and can be told apart
     * from 0. Assigning a null side to an int unboxes it and throws NullPointerException: for
     * example, possession reported only for the host leaves team2 null.
     */
    public static class FootballStatisticData {
        private Integer team1;
        private Integer team2;

        /**
         * Host side value, or null when it was not reported.
         */
        public Integer getTeam1() {
            return team1;
        }

        /**
         * Guest side value, or null when it was not reported.
         */
        public Integer getTeam2() {
            return team2;
        }
    }
}
