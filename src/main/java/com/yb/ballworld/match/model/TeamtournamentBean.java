/*
 * Id and name of one tournament.
 */
package com.yb.ballworld.match.model;

/**
 * A tournament a team played in.
 */
public class TeamtournamentBean {
    public int tournamentId;
    public String tournamentName;
}
