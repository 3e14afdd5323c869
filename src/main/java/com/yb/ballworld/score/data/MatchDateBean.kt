package com.yb.ballworld.score.data

import java.util.Date

/**
 * description: 比赛筛选日期实体
 */
class MatchDateBean(var date: Date,var selected:Boolean )
