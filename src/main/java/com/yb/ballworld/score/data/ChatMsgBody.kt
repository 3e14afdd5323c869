package com.yb.ballworld.score.data

/**
 * 聊天室消息实体
 */
data class ChatMsgBody(
    val matchId: Int,
    val userId: String,
    val nickName: String,
    val msgType: Int,
    val content: String
)
