/*
 * Plain id and value pair with no Gson annotations, so JSON keys must match the field names.
 */
package com.yb.ballworld.match.model;

public class CompetitionTeamWorldRankingType {
    public int id;
    public String value;
}
