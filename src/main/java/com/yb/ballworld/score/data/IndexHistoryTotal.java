/*
 * One row of the same-odds summary as received. Every value is a string, null when the response
 * omits it, and isSameLeague is the only field that can be written afterwards.
 */
package com.yb.ballworld.score.data;

/**
 * Same-odds history summary of one company: results of past matches that opened with the same
 * odds (win/draw/lose counts and rates) and the odds (value0/valuex/value1). isSameLeague "1"
 * marks the same-league row, anything else the all-leagues row.
 */
public class IndexHistoryTotal {
    /**
     * The counts and their Rate fields are kept as display text, and nothing here checks that the
     * three rates add up.
     */
    private String win, draw, lose, winRate, drawRate, loseRate, value0, valuex, value1, isSameLeague;

    public String getWin() {
        return win;
    }

    public String getDraw() {
        return draw;
    }

    public String getLose() {
        return lose;
    }

    public String getWinRate() {
        return winRate;
    }

    public String getDrawRate() {
        return drawRate;
    }

    public String getLoseRate() {
        return loseRate;
    }

    public String getValue0() {
        return value0;
    }

    public String getValuex() {
        return valuex;
    }

    public String getValue1() {
        return value1;
    }

    public String getIsSameLeague() {
        return isSameLeague;
    }

    /**
     * Lets a screen relabel a row as same-league or all-leagues after parsing.
     */
    public void setIsSameLeague(String isSameLeague) {
        this.isSameLeague = isSameLeague;
    }
}
