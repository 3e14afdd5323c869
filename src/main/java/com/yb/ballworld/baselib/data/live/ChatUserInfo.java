/*
 * Snapshot of a chat user's moderation flags (mute variants, bans, kick-out, admin roles) plus
 * profile strings. Booleans read false and strings null unless filled from outside. Only userId,
 * nobleLevel and wealthLevelUrl have setters, so code can patch those three after creation.
 */
package com.yb.ballworld.baselib.data.live;

public class ChatUserInfo {
    /**
     * Three separate mute flags with no rule linking them; a caller asking whether the user is
     * muted at all must check each one.
     */
    private boolean mute;
    private boolean muteForever;
    private boolean muteGlobal;
    private boolean roomAdmin;
    private String userId;
    private boolean banDevice;
    private boolean banIP;
    private boolean kickOut;
    private boolean superAdmin;
    private String nickname;
    private String nobleLevel;
    private String wealthLevelUrl;
    private String headImgUrl;
    /**
     * A plain string, kept separate from nobleLevel.
     */
    private String level;

    public boolean isMute() {
        return mute;
    }

    public boolean isMuteForever() {
        return muteForever;
    }

    public boolean isMuteGlobal() {
        return muteGlobal;
    }

    public boolean isRoomAdmin() {
        return roomAdmin;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isBanDevice() {
        return banDevice;
    }

    public boolean isBanIP() {
        return banIP;
    }

    public boolean isKickOut() {
        return kickOut;
    }

    public boolean isSuperAdmin() {
        return superAdmin;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getNobleLevel() {
        return nobleLevel;
    }

    public String getWealthLevelUrl() {
        return wealthLevelUrl;
    }

    public String getLevel() {
        return level;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNobleLevel(String nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public void setWealthLevelUrl(String wealthLevelUrl) {
        this.wealthLevelUrl = wealthLevelUrl;
    }
}
