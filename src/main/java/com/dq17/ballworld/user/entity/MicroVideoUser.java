/*
 * Holds the author attached to a MicroVideoList entry, decoded by Gson from its annotated keys,
 * and it implements Serializable for Java serialization. String getters return "" for null through
 * defaultValue, while id reads 0 and attentionStatus false when absent.
 */
package com.dq17.ballworld.user.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MicroVideoUser implements Serializable {

    /**
     * id is a long here, while MicroVideoList keeps userId as a String, so comparing the two needs
     * a conversion.
     */
    @SerializedName("id")
    private long id;
    @SerializedName("headImgUrl")
    private String headImgUrl;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("attentionStatus")
    private boolean attentionStatus;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getHeadImgUrl() {
        return defaultValue( headImgUrl);
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getNickname() {
        return defaultValue( nickname);
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isAttentionStatus() {
        return attentionStatus;
    }

    public void setAttentionStatus(boolean attentionStatus) {
        this.attentionStatus = attentionStatus;
    }

    private String defaultValue(String s) {
        if (s == null) {
            return "";
        }
        return s;
    }
}
