/*
 * Odds value with its match count, which can be turned into a filter entry.
 */
package com.yb.ballworld.score.data

data class MatchFilterOddsMatchCountBean(
        val ovalue: String,
        val matchIds: String,
        val matchCount: Int
) {
    /**
     * ovalue fills cnAlias and matchIds fills id; other fields start empty, false or zero.
     */
    fun convertOddsMatchCount(): MatchFilterDataLeagueBean {
        return MatchFilterDataLeagueBean(ovalue, matchIds, matchCount, false, false, 0, "", "", "", "",
                ArrayList(), "")
    }
}
