/*
 * Pairs a MatchFilterConfig with an integer sportType; both fields can be reassigned.
 */
package com.yb.ballworld.score.data

import com.yb.ballworld.baselib.data.match.MatchFilterConfig

data class MatchEventFilterLeagueConfig(var macthFilterConfig:MatchFilterConfig,var sportType:Int)
