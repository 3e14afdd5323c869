/*
 * Immutable event payload: getType() tells which profile value changed, and the matching field
 * carries the new value. Only type and avatar have getters.
 */
package com.dq17.ballworld.user.data;

/**
 * Event "KEY_UpdateUserInfo": which profile field changed (1 nickname, 2 mobile, 4 avatar, 6
 * password, 7 bio) and its new value.
 */
public class UpdateUserInfo {
    private final int type;
    private final String mobile;
    private final String email;
    private final String nickName;
    private final String avatar;
    private final String personalDesc;

    /**
     * Nothing here checks that the filled value matches type, so callers must set the field that
     * the type names.
     */
    public UpdateUserInfo(int type, String mobile, String email, String nickName, String avatar, String personalDesc) {
        this.type = type;
        this.mobile = mobile;
        this.email = email;
        this.nickName = nickName;
        this.avatar = avatar;
        this.personalDesc = personalDesc;
    }

    public int getType() {
        return type;
    }

    public String getAvatar() {
        return avatar;
    }
}
