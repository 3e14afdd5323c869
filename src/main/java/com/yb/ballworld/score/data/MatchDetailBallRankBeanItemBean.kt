/*
 * One team's row: total and penalty kick counts, optional logo and name.
 */
package com.yb.ballworld.score.data

data class MatchDetailBallRankBeanItemBean(
    val teamId: Int,
    val total: Int,
    val penaltyKick: Int,
    val logoUrl: String?,
    val cnName: String?

)
