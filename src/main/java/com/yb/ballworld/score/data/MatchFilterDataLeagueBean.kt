/*
 * One country or league choice in the match filter, with its match count, selection flags and
 * grouping fields.
 */
package com.yb.ballworld.score.data

/**
 * Equality and copy cover every field, including the mutable selection flags.
 */
data class MatchFilterDataLeagueBean(
        val cnAlias: String,   // 翻译过来的国家或者联赛名
        val id: String,        // 国家或者联赛的id信息
        val matchCount: Int,    // 此国家或者联赛的比赛数量
        var isSelected: Boolean,    // 是否选中
        var isCache: Boolean,   // 是否选中，做为缓存使用
        var isHot: Int,             // 是否热门
        var headLetter: String,    // 国家或者联赛使用头字母
        var categoryId: String,    // 对应的赛事分类数据
        var country: String,
        var continent: String,
        var matchIds: MutableList<String>,
        var countryUrl: String,
)
