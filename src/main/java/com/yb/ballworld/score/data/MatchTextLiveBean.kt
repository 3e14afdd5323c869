package com.yb.ballworld.score.data

/**
 * Team is 0 for home and 1 for away. Time is an accumulated clock string such as "45:24".
 * isTopDivider defaults to false.
 */
data class MatchTextLiveBean(
        val phraseId: Int, //文字直播事件id
        val matchId: Int, //赛事id
        val team: Int, //所属球队(0或1，0主1客) ,
        val time: String,// 累计时间(0:02'), 如45:24格式
        val cnText: String, //描述
        var round:String,//局数
        var isTopDivider: Boolean = false,
)
