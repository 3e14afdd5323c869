/*
 * Holds the result of a third-party login that AuthListener.onSuccess delivers. Setters store
 * values unchanged, and every string getter passes its field through DefaultV.stringV, so callers
 * read that normalized value rather than the raw field. The platform value is returned exactly as
 * stored.
 */
package com.yb.ballworld.common.thirdparty.thirdAuth;

import com.yb.ballworld.baselib.utils.DefaultV;

public class AuthInfo {
    private String token;
    private String accessToken;
    private String uid;
    private String openId;
    private String avatarUrl;
    private String nickName;

    /**
     * Stays 0 unless setPlatform is called.
     */
    private int platform;

    public String getToken() {
        return DefaultV.stringV(token);
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccessToken() {
        return DefaultV.stringV(accessToken);
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getUid() {
        return DefaultV.stringV(uid);
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOpenId() {
        return DefaultV.stringV(openId);
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAvatarUrl() {
        return DefaultV.stringV(avatarUrl);
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNickName() {
        return DefaultV.stringV(nickName);
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }
}
