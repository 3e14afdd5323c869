/*
 * Serializable, Gson-mapped result of a third-party login, holding avatar, nickname, openId,
 * platform code, thirdType and whether the account is bound. The getters for headImg, nickName and
 * openId go through StringUtils.checkNull from the score utils package, while thirdType is
 * returned as stored.
 */
package com.dq17.ballworld.user.data;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.score.utils.StringUtils;

import java.io.Serializable;

public class ThirdLoginData implements Serializable {
    @SerializedName("headImg")
    private String headImg;

    @SerializedName("isBind")
    private boolean isBind;

    @SerializedName("nickName")
    private String nickName;

    @SerializedName("openId")
    private String openId;

    @SerializedName("platform")
    private int platform;

   @SerializedName("thirdType")
    private String thirdType;

    /**
     * isBind and setBind are a second accessor pair over the same isBind field as isIsBind and
     * setIsBind below, so both pairs read and write one value.
     */
    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    public String getThirdType() {
        return thirdType;
    }

    public void setThirdType(String thirdType) {
        this.thirdType = thirdType;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getHeadImg() {
        return StringUtils.checkNull(headImg);
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public boolean isIsBind() {
        return isBind;
    }

    public void setIsBind(boolean isBind) {
        this.isBind = isBind;
    }

    public String getNickName() {
        return StringUtils.checkNull(nickName);
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOpenId() {
        return StringUtils.checkNull(openId);
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
