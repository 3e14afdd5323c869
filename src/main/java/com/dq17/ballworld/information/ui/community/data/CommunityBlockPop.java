/*
 * Read-only Gson bean returned by getCommunityBlockPopup; dayNum is a string that needs parsing
 * before numeric use, and isBanned is an int flag rather than a boolean.
 */
package com.dq17.ballworld.information.ui.community.data;

/**
 * Current ban state of a user: isBanned 1 when banned, since bannedTime, for dayNum days, lifted
 * at removeBannedTime ("yyyy-MM-dd HH:mm:ss").
 */
public class CommunityBlockPop {
    /**
     * Stays 0 when the field is absent from the response.
     */
    private int isBanned;
    private String nickname;
    private String bannedTime;
    private String dayNum;
    private String removeBannedTime;

    public int getIsBanned() {
        return isBanned;
    }

    public String getNickname() {
        return nickname;
    }

    public String getBannedTime() {
        return bannedTime;
    }

    public String getDayNum() {
        return dayNum;
    }

    public String getRemoveBannedTime() {
        return removeBannedTime;
    }
}
