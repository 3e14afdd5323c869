/*
 * Groups filter entries under one heading title, as one section of the filter list.
 */
package com.yb.ballworld.score.data

data class MatchFilterDataTitleListBean(
        var title: String,
        var resultList: MutableList<MatchFilterDataLeagueBean>,
)
