/*
 * Public-field record of one player's match: team names, full and half-time scores as text, and
 * points as an int.
 */
package com.yb.ballworld.baselib.api.data;

public class BasketBallPlayerMatch {
    public String homeTeamName;
    public String awayTeamName;
    public long matchTime;
    public String playerTime;
    public int points;
    public String homeTeamScore;
    public String awayTeamScore;
    public String homeTeamHalfTimeScore;
    public String awayTeamHalfTimeScore;
    public int matchId;
}
