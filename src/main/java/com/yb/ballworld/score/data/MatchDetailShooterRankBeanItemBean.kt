/*
 * One player's ranking row: goals and penalties, plus team, name and logo.
 */
package com.yb.ballworld.score.data

data class MatchDetailShooterRankBeanItemBean(
    val playerId: Int,
    val penalties: Int,
    val goals: Int,
    val teamName: String,
    val playerName: String,
    val playerLogo: String
)
