/*
 * Plain entity that ChatBlackBeanDao stores and loads; the nullable Long id tells the DAO whether
 * the row has been inserted yet.
 */
package com.yb.ballworld.baselib.entity;

/**
 * 聊天室黑名单的一条：userId 屏蔽了 roomId 聊天室里的 otherId（表 CHAT_BLACK_BEAN）
 */
public class ChatBlackBean {
    /**
     * Null until the first insert, when ChatBlackBeanDao.updateKeyAfterInsert copies the SQLite
     * row id in.
     */
    private Long id;
    /** 屏蔽人 */
    private String userId;
    /** 被屏蔽的用户 */
    private String otherId;
    /** 聊天室 */
    private String roomId;

    public ChatBlackBean() {
    }

    /**
     * ChatBlackBeanDao.readEntity calls this with the columns in table order: _id, USER_ID,
     * OTHER_ID, ROOM_ID.
     */
    public ChatBlackBean(Long id, String userId, String otherId, String roomId) {
        this.id = id;
        this.userId = userId;
        this.otherId = otherId;
        this.roomId = roomId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOtherId() {
        return otherId;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
