/*
 * Podium counts of a team, kept as text as received.
 */
package com.yb.ballworld.match.model;

/**
 * How often a team finished first, second and third.
 */
public class CompetetionTeamHonorStatisticsBean {
    public String firstCount;
    public String secondCount;
    public String thirdCount;
}
