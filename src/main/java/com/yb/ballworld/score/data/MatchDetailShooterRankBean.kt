/*
 * Wraps the list of player entries that form a shooter ranking.
 */
package com.yb.ballworld.score.data

data class MatchDetailShooterRankBean(
    val players: List<MatchDetailShooterRankBeanItemBean>
)
