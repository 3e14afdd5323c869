/*
 * Models one user entry from JSON, holding profile data, follow-relation flags and many activity
 * counters, with Gson filling the fields by reflection from the keys in each SerializedName
 * annotation. Every String getter routes its raw field through DefaultV.stringV. continuousRed,
 * newCount, weekCount and weekWinCount are stored as strings but read back as ints through
 * parInteger, which turns anything unparsable into 0. As a MultiItemEntity it reports a row type
 * to a multi-type list adapter, and getItemType derives that type from the isAnchor, isAuthor and
 * isProphecyAuthor fields on each call instead of returning a stored value.
 */
package com.dq17.ballworld.user.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

/**
 * Row model with no validation; setters store arguments untouched and boolean flags stay false
 * when their JSON keys are absent.
 */
public class AttentionItemData implements MultiItemEntity {

    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("articleCount")
    private String articleCount;
    @SerializedName("background")
    private String background;
    @SerializedName("commentCount")
    private String commentCount;
    /**
     * Stored as text but exposed as an int through getContinuousRed.
     */
    @SerializedName("continuousRed")
    private String continuousRed;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("dynamicCount")
    private String dynamicCount;
    @SerializedName("fansCount")
    private String fansCount;
    @SerializedName("favoriteCount")
    private String favoriteCount;
    @SerializedName("focusCount")
    private String focusCount;
    @SerializedName("focusUserId")
    private String focusUserId;
    @SerializedName("footprintCount")
    private String footprintCount;
    /**
     * URL text is stored and returned without any format check.
     */
    @SerializedName("headImgUrl")
    private String headImgUrl;
    @SerializedName("id")
    private String id;
    @SerializedName("informationCount")
    private String informationCount;
    /**
     * First in getItemType's priority order; when true it decides the row type regardless of the
     * other role flags.
     */
    @SerializedName("isAnchor")
    private boolean isAnchor;
    @SerializedName("isAttention")
    private boolean isAttention;
    /**
     * Consulted by getItemType only when isAnchor is false.
     */
    @SerializedName("isAuthor")
    private boolean isAuthor;
    /**
     * Kept as a string, unlike the boolean flags around it, so callers compare its text rather
     * than test it as a boolean.
     */
    @SerializedName("isEditor")
    private String isEditor;
    @SerializedName("isFans")
    private boolean isFans;
    @SerializedName("isMutualConcern")
    private boolean isMutualConcern;
    @SerializedName("isNewsAdmin")
    private String isNewsAdmin;
    /**
     * String flag; getItemType compares the value returned by getIsProphecyAuthor, after
     * DefaultV.stringV, with "1" using equals, and only after both isAnchor and isAuthor are
     * false.
     */
    @SerializedName("isProphecyAuthor")
    private String isProphecyAuthor;
    @SerializedName("level")
    private String level;
    @SerializedName("levelImg")
    private String levelImg;
    @SerializedName("levelLabel")
    private String levelLabel;
    /**
     * Response rates are kept as text; this class does no arithmetic or percentage formatting on
     * them.
     */
    @SerializedName("monthResponseRate")
    private String monthResponseRate;
    @SerializedName("negativeNumber")
    private String negativeNumber;
    /**
     * Text field read back as an int through getNewCount.
     */
    @SerializedName("newCount")
    private String newCount;
    @SerializedName("newsCommentCount")
    private String newsCommentCount;
    @SerializedName("newsFavoriteCount")
    private String newsFavoriteCount;
    @SerializedName("newsFootprintCount")
    private String newsFootprintCount;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("numberOfLivePlaybacks")
    private String numberOfLivePlaybacks;
    @SerializedName("personalDesc")
    private String personalDesc;
    @SerializedName("platformLabel")
    private String platformLabel;
    @SerializedName("playBackQuantity")
    private String playBackQuantity;
    @SerializedName("postCount")
    private String postCount;
    @SerializedName("quarterResponseRate")
    private String quarterResponseRate;
    @SerializedName("redNumber")
    private String redNumber;
    @SerializedName("sex")
    private String sex;
    @SerializedName("userId")
    private String userId;
    @SerializedName("videoCount")
    private String videoCount;
    /**
     * Text field read back as an int through getWeekCount.
     */
    @SerializedName("weekCount")
    private String weekCount;
    @SerializedName("weekResponseRate")
    private String weekResponseRate;
    /**
     * Text field read back as an int through getWeekWinCount.
     */
    @SerializedName("weekWinCount")
    private String weekWinCount;
    @SerializedName("liveStatus")
    private String liveStatus;
    /**
     * Starts at 1, the same value getItemType falls back to when no role flag matches.
     */
    @SerializedName("itemType")
    private int itemType = 1;
    /**
     * Stores the value, but the next getItemType call recomputes it from the role flags and
     * overwrites it, so a value set here lasts only until then.
     */
    public void setItemType(int itemType) {this.itemType = itemType;}

    public String getAnchorId() {
        // Each String getter passes its raw field through DefaultV.stringV before returning it,
        // while the matching setter stores its argument untouched, so any normalisation happens on
        // read rather than on write.
        return DefaultV.stringV((anchorId));
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getArticleCount() {
        return DefaultV.stringV((articleCount));
    }

    public void setArticleCount(String articleCount) {
        this.articleCount = articleCount;
    }

    public String getBackground() {
        return DefaultV.stringV((background));
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getCommentCount() {
        return DefaultV.stringV((commentCount));
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Delegates to parInteger, so "5" gives 5 while a missing or non-numeric value gives 0.
     */
    public int getContinuousRed() {
        return (parInteger(continuousRed));
    }

    /**
     * Parses with Integer.parseInt; null, "", non-numeric text such as "3.5", or a value beyond
     * int range such as "3000000000" all throw, the exception is caught and its stack trace
     * printed, and the result stays at its initial 0.
     */
    private int parInteger(String s) {
        int i = 0;
        try {
            i = Integer.parseInt(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    public void setContinuousRed(String continuousRed) {
        this.continuousRed = continuousRed;
    }

    public String getCreateTime() {
        return DefaultV.stringV((createTime));
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDynamicCount() {
        return DefaultV.stringV((dynamicCount));
    }

    public void setDynamicCount(String dynamicCount) {
        this.dynamicCount = dynamicCount;
    }

    public String getFansCount() {
        return DefaultV.stringV((fansCount));
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public String getFavoriteCount() {
        return DefaultV.stringV((favoriteCount));
    }

    public void setFavoriteCount(String favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public String getFocusCount() {
        return DefaultV.stringV((focusCount));
    }

    public void setFocusCount(String focusCount) {
        this.focusCount = focusCount;
    }

    public String getFocusUserId() {
        return DefaultV.stringV((focusUserId));
    }

    public void setFocusUserId(String focusUserId) {
        this.focusUserId = focusUserId;
    }

    public String getFootprintCount() {
        return DefaultV.stringV((footprintCount));
    }

    public void setFootprintCount(String footprintCount) {
        this.footprintCount = footprintCount;
    }

    public String getHeadImgUrl() {
        return DefaultV.stringV((headImgUrl));
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getId() {
        return DefaultV.stringV((id));
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInformationCount() {
        return DefaultV.stringV((informationCount));
    }

    public void setInformationCount(String informationCount) {
        this.informationCount = informationCount;
    }

    /**
     * Returns the raw flag with no default handling; false when the JSON key is absent.
     */
    public boolean isIsAnchor() {
        return isAnchor;
    }

    public void setIsAnchor(boolean isAnchor) {
        this.isAnchor = isAnchor;
    }

    public boolean isIsAttention() {
        return isAttention;
    }

    public void setIsAttention(boolean isAttention) {
        this.isAttention = isAttention;
    }

    public boolean isIsAuthor() {
        return isAuthor;
    }

    public void setIsAuthor(boolean isAuthor) {
        this.isAuthor = isAuthor;
    }

    public String getIsEditor() {
        return DefaultV.stringV((isEditor));
    }

    public void setIsEditor(String isEditor) {
        this.isEditor = isEditor;
    }

    public boolean isIsFans() {
        return isFans;
    }

    public void setIsFans(boolean isFans) {
        this.isFans = isFans;
    }

    /**
     * Independent of isAttention and isFans; nothing in this class keeps the three relation flags
     * consistent with one another.
     */
    public boolean isIsMutualConcern() {
        return isMutualConcern;
    }

    public void setIsMutualConcern(boolean isMutualConcern) {
        this.isMutualConcern = isMutualConcern;
    }

    public String getIsNewsAdmin() {
        return DefaultV.stringV((isNewsAdmin));
    }

    public void setIsNewsAdmin(String isNewsAdmin) {
        this.isNewsAdmin = isNewsAdmin;
    }

    public String getIsProphecyAuthor() {
        return DefaultV.stringV((isProphecyAuthor));
    }

    public void setIsProphecyAuthor(String isProphecyAuthor) {
        this.isProphecyAuthor = isProphecyAuthor;
    }

    public String getLevel() {
        return DefaultV.stringV((level));
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevelImg() {
        return DefaultV.stringV((levelImg));
    }

    public void setLevelImg(String levelImg) {
        this.levelImg = levelImg;
    }

    public String getLevelLabel() {
        return DefaultV.stringV((levelLabel));
    }

    public void setLevelLabel(String levelLabel) {
        this.levelLabel = levelLabel;
    }

    public String getMonthResponseRate() {
        return DefaultV.stringV((monthResponseRate));
    }

    public void setMonthResponseRate(String monthResponseRate) {
        this.monthResponseRate = monthResponseRate;
    }

    public String getNegativeNumber() {
        return DefaultV.stringV((negativeNumber));
    }

    public void setNegativeNumber(String negativeNumber) {
        this.negativeNumber = negativeNumber;
    }

    /**
     * Parsed again on each call; "7" gives 7 and anything unparsable gives 0.
     */
    public int getNewCount() {
        return parInteger(newCount);
    }

    public void setNewCount(String newCount) {
        this.newCount = newCount;
    }

    public String getNewsCommentCount() {
        return DefaultV.stringV((newsCommentCount));
    }

    public void setNewsCommentCount(String newsCommentCount) {
        this.newsCommentCount = newsCommentCount;
    }

    public String getNewsFavoriteCount() {
        return DefaultV.stringV((newsFavoriteCount));
    }

    public void setNewsFavoriteCount(String newsFavoriteCount) {
        this.newsFavoriteCount = newsFavoriteCount;
    }

    public String getNewsFootprintCount() {
        return DefaultV.stringV((newsFootprintCount));
    }

    public void setNewsFootprintCount(String newsFootprintCount) {
        this.newsFootprintCount = newsFootprintCount;
    }

    public String getNickname() {
        return DefaultV.stringV((nickname));
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNumberOfLivePlaybacks() {
        return DefaultV.stringV((numberOfLivePlaybacks));
    }

    public void setNumberOfLivePlaybacks(String numberOfLivePlaybacks) {
        this.numberOfLivePlaybacks = numberOfLivePlaybacks;
    }

    public String getPersonalDesc() {
        return DefaultV.stringV((personalDesc));
    }

    public void setPersonalDesc(String personalDesc) {
        this.personalDesc = personalDesc;
    }

    public String getPlatformLabel() {
        return DefaultV.stringV((platformLabel));
    }

    public void setPlatformLabel(String platformLabel) {
        this.platformLabel = platformLabel;
    }

    public String getPlayBackQuantity() {
        return DefaultV.stringV((playBackQuantity));
    }

    public void setPlayBackQuantity(String playBackQuantity) {
        this.playBackQuantity = playBackQuantity;
    }

    public String getPostCount() {
        return DefaultV.stringV((postCount));
    }

    public void setPostCount(String postCount) {
        this.postCount = postCount;
    }

    public String getQuarterResponseRate() {
        return DefaultV.stringV((quarterResponseRate));
    }

    public void setQuarterResponseRate(String quarterResponseRate) {
        this.quarterResponseRate = quarterResponseRate;
    }

    public String getRedNumber() {
        return DefaultV.stringV((redNumber));
    }

    public void setRedNumber(String redNumber) {
        this.redNumber = redNumber;
    }

    public String getSex() {
        return DefaultV.stringV((sex));
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUserId() {
        return DefaultV.stringV((userId));
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVideoCount() {
        return DefaultV.stringV((videoCount));
    }

    public void setVideoCount(String videoCount) {
        this.videoCount = videoCount;
    }

    /**
     * Same parsing as the other int getters: "3" gives 3, null or "x" gives 0.
     */
    public int getWeekCount() {
        return parInteger(weekCount);
    }

    public void setWeekCount(String weekCount) {
        this.weekCount = weekCount;
    }

    public String getWeekResponseRate() {
        return DefaultV.stringV((weekResponseRate));
    }

    public void setWeekResponseRate(String weekResponseRate) {
        this.weekResponseRate = weekResponseRate;
    }

    /**
     * Parsed through parInteger, so a missing weekWinCount reads as 0.
     */
    public int getWeekWinCount() {
        return parInteger(weekWinCount);
    }

    public void setWeekWinCount(String weekWinCount) {
        this.weekWinCount = weekWinCount;
    }


    @Override
    public int getItemType() {
        // The order of checks sets priority: a user flagged as both anchor and author gets 2, an
        // author whose isProphecyAuthor is "1" gets 4, and 3 is returned only when both booleans
        // are false and isProphecyAuthor is "1"; every other case gives 1. These four values equal
        // the IS_ constants in AttentionResponseData.
        if (isIsAnchor()){
            //主播
            itemType = 2;
        }else if (isIsAuthor()){
            // Author rows get 4, and this test runs before the prophecy-author check.
            itemType = 4;
        }else if ("1".equals(getIsProphecyAuthor())){
            //专家返回
            itemType = 3;
        }else {
            //未认证默认1
            itemType = 1;
        }
        // Returns the freshly computed value, which has also replaced the stored itemType field.
        return itemType;
    }

    /**
     * Read the same way as the other string fields, through DefaultV.stringV; no status value is
     * interpreted in this class.
     */
    public String getLiveStatus() {
        return DefaultV.stringV((liveStatus));
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }
}
