/*
 * Holds one ranked anchor's profile as Gson-mapped String fields, from ids and nickname to level,
 * experience, price and wealth-level image links. Every getter passes its field through
 * DefaultV.stringV instead of returning it raw, and each setter stores its argument unchanged.
 * What a getter yields for an absent value is therefore decided by that helper, not by this class.
 * A constructor fills only nickname and anchorId for callers that build an entry by hand.
 */
package com.yb.ballworld.baselib.data.live.data.anchor.data;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

/**
 * 榜单主播
 */
public class AnchorRankBean
{
    @SerializedName("anchorId")
    private String  anchorId;
    @SerializedName("userId")
    private String  userId;
    @SerializedName("nickname")
    private String  nickname;
    @SerializedName("headImageUrl")
    private String  headImageUrl;
    @SerializedName("fansType")
    private String  fansType;
    @SerializedName("level")
    private String  level;
    @SerializedName("levelLogo")
    private String  levelLogo;
    @SerializedName("experience")
    private String  experience;
    @SerializedName("price")
    private String  price;
    @SerializedName("isShow")
    private String  isShow;
    @SerializedName("attentionUserStr")
    private String  attentionUserStr;
    /**
     * 财富等级
     */
    @SerializedName("wealthLevel")
    private String wealthLevel;
    /**
     * 财富等级图标链接
     */
    @SerializedName("wealthLevelImg")
    private String wealthLevelImg;

    /**
     * Takes nickname first and anchorId second, so swapped arguments compile without complaint;
     * every other field stays null until a setter or deserialization fills it.
     */
    public AnchorRankBean(String nickname, String anchorId) {
        this.nickname = nickname;
        this.anchorId = anchorId;
    }

    public String getAnchorId()
    {
        return DefaultV.stringV(anchorId);
    }

    public void setAnchorId(String anchorId)
    {
        this.anchorId = anchorId;
    }

    public String getUserId()
    {
        return DefaultV.stringV(userId);
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public String getNickname()
    {
        return DefaultV.stringV(nickname);
    }

    public void setNickname(String nickname)
    {
        this.nickname = nickname;
    }

    public String getHeadImageUrl()
    {
        return DefaultV.stringV(headImageUrl);
    }

    public void setHeadImageUrl(String headImageUrl)
    {
        this.headImageUrl = headImageUrl;
    }

    public String getFansType()
    {
        return DefaultV.stringV(fansType);
    }

    public void setFansType(String fansType)
    {
        this.fansType = fansType;
    }

    public String getLevel()
    {
        return DefaultV.stringV(level);
    }

    public void setLevel(String level)
    {
        this.level = level;
    }

    public String getLevelLogo()
    {
        return DefaultV.stringV(levelLogo);
    }

    public void setLevelLogo(String levelLogo)
    {
        this.levelLogo = levelLogo;
    }

    public String getExperience()
    {
        // The only getter here that passes a second argument, "0", to DefaultV.stringV; every
        // other getter uses the one-argument form.
        return DefaultV.stringV(experience, "0");
    }

    public void setExperience(String experience)
    {
        this.experience = experience;
    }

    public String getPrice()
    {
        return DefaultV.stringV(price);
    }

    public void setPrice(String price)
    {
        this.price = price;
    }

    public String getIsShow()
    {
        return DefaultV.stringV(isShow);
    }

    public void setIsShow(String isShow)
    {
        this.isShow = isShow;
    }

    public String getAttentionUserStr()
    {
        return DefaultV.stringV(attentionUserStr);
    }

    public void setAttentionUserStr(String attentionUserStr)
    {
        this.attentionUserStr = attentionUserStr;
    }

    public String getWealthLevel() {
        return DefaultV.stringV(wealthLevel);
    }

    public void setWealthLevel(String wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public String getWealthLevelImg() {
        return DefaultV.stringV(wealthLevelImg);
    }

    public void setWealthLevelImg(String wealthLevelImg) {
        this.wealthLevelImg = wealthLevelImg;
    }
}
