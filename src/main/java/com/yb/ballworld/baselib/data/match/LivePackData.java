/*
 * Holds one backpack item for a live room, filled by Gson from JSON whose keys match the field
 * names through @SerializedName. Most String getters pass through getDefault, which turns null
 * into "", so display code gets text without null checks. There are three exceptions:
 * getAvatarFrameUrl returns the raw field, getSorted falls back to "0", and the two colour-barrage
 * getters delegate to DefaultV.stringV. getItemType gives the same view type to every item.
 * replaceGift copies the gift-related fields into a new Gift, so a pack item can be handled
 * through the same Gift-based flow.
 */
package com.yb.ballworld.baselib.data.match;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.data.Gift;
import com.yb.ballworld.baselib.utils.DefaultV;

/**
 * Implements MultiItemEntity so instances can sit in a multi-type list adapter, although every
 * instance reports the same type.
 */
public class LivePackData implements MultiItemEntity {

    @SerializedName("animationUrl")
    private String animationUrl;
    @SerializedName("articleDesc")
    private String articleDesc;
    @SerializedName("articleId")
    private String articleId;
    @SerializedName("articleType")
    private int articleType;
    @SerializedName("avatarFrameUrl")
    private String avatarFrameUrl;
    @SerializedName("colorBarrageBottomUrl")
    private String colorBarrageBottomUrl;
    @SerializedName("colorBarrageLeftUrl")
    private String colorBarrageLeftUrl;
    @SerializedName("colorBarrageRightUrl")
    private String colorBarrageRightUrl;
    @SerializedName("count")
    private int count;
    @SerializedName("createdBy")
    private String createdBy;
    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("giftMark")
    private int giftMark;
    @SerializedName("id")
    private int id;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("lastModifiedBy")
    private String lastModifiedBy;
    @SerializedName("lastModifiedDate")
    private String lastModifiedDate;
    @SerializedName("logo")
    private String logo;
    @SerializedName("name")
    private String name;
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("type")
    private int type;
    @SerializedName("userId")
    private int userId;
    @SerializedName("bigAnimationUrl")
    private String bigAnimationUrl;
    @SerializedName("giftType")
    private int giftType;
    @SerializedName("price")
    private String price;
    /**
     * Selection flag changed through isSelected/setSelected. It starts false, and stays false when
     * the JSON has no "isSelect" key.
     */
    @SerializedName("isSelect")
    private boolean isSelect = false;
    // 用户状态 0未使用 1已使用
    @SerializedName("userStatus")
    private int userStatus;

    /**
     * 道具种类 0-勋章 1-道具
     */
    @SerializedName("propType")
    private int propType;

    /**
     * 0惯用 1永久
     */
    @SerializedName("limitType")
    private int limitType;

    /**
     * 有效天数（使用传入0）
     */
    @SerializedName("validDays")
    private int validDays;

    /**
     * 有效次数（使用传入0）
     */
    @SerializedName("validCount")
    private int validCount;

    /**
     * 状态
     */
    @SerializedName("status")
    private int status;

    /**
     * 描述
     */
    @SerializedName("remark")
    private String remark;

    /**
     * 排序
     */
    @SerializedName("sorted")
    private String sorted;

    /**
     * 背包商品增加字段，判断礼物是大礼物还是小礼物
     */
    public static final int SMALL_GIFT = 1;
    public static final int BIG_GIFT = 2;

    /**
     * 背包商品增加字段，判断礼物类型（礼物，坐骑，气泡幕），自定义
     */
    public static final int TYPE_GIFT = 1;
    /**
     * Item category codes 1 to 5, separate from the gift-size codes above.
     */
    public static final int TYPE_BARRAGE = 2;
    public static final int TYPE_MOUNT = 3;
    public static final int TYPE_HEADER = 4;
    public static final int TYPE_HORN = 5;

    /**
     * 背包 使用状态
     */
    public static final int USE_OK = 1;
    /**
     * Use-state codes whose values match the userStatus comment: 1 means used and 0 means unused.
     */
    public static final int USE_NO = 0;

    @Override
    public int getItemType() {
        // Returns 0 for every instance whatever type, giftType or propType holds, so the adapter
        // maps all pack items to one layout.
        return 0;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public String getBigAnimationUrl() {
        // A missing bigAnimationUrl becomes "", so callers test for emptiness rather than null.
        return getDefault(bigAnimationUrl);
    }

    public void setBigAnimationUrl(String bigAnimationUrl) {
        this.bigAnimationUrl = bigAnimationUrl;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public String getPrice() {
        return getDefault(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getGiftMark() {
        return giftMark;
    }

    public void setGiftMark(int giftMark) {
        this.giftMark = giftMark;
    }

    public String getArticleDesc() {
        // Returns "" rather than null when the description is absent.
        return getDefault(articleDesc);
    }

    public void setArticleDesc(String articleDesc) {
        this.articleDesc = articleDesc;
    }

    public boolean isSelected() {
        return isSelect;
    }

    public void setSelected(boolean selected) {
        isSelect = selected;
    }

    public String getArticleId() {
        // Returns "" when absent. replaceGift uses this value for both the Gift id and the Gift
        // articleId.
        return getDefault(articleId);
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public String getColorBarrageBottomUrl() {
        return getDefault(colorBarrageBottomUrl);
    }

    public void setColorBarrageBottomUrl(String colorBarrageBottomUrl) {
        this.colorBarrageBottomUrl = colorBarrageBottomUrl;
    }

    public String getColorBarrageLeftUrl() {
        return getDefault(colorBarrageLeftUrl);
    }

    public void setColorBarrageLeftUrl(String colorBarrageLeftUrl) {
        this.colorBarrageLeftUrl = colorBarrageLeftUrl;
    }

    public String getColorBarrageRightUrl() {
        return getDefault(colorBarrageRightUrl);
    }

    public void setColorBarrageRightUrl(String colorBarrageRightUrl) {
        this.colorBarrageRightUrl = colorBarrageRightUrl;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCreatedBy() {
        return getDefault(createdBy);
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return getDefault(createdDate);
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getEndDate() {
        return getDefault(endDate);
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLastModifiedBy() {
        return getDefault(lastModifiedBy);
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public String getLastModifiedDate() {
        return getDefault(lastModifiedDate);
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public String getLogo() {
        return getDefault(logo);
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return getDefault(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartDate() {
        return getDefault(startDate);
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAnimationUrl() {
        return getDefault(animationUrl);
    }

    public void setAnimationUrl(String animationUrl) {
        this.animationUrl = animationUrl;
    }

    public String getAvatarFrameUrl() {
        // Unlike the other String getters, this returns the field as stored, so it can be null
        // when the JSON omits avatarFrameUrl.
        return avatarFrameUrl;
    }

    public void setAvatarFrameUrl(String avatarFrameUrl) {
        this.avatarFrameUrl = avatarFrameUrl;
    }

    public String getImgUrl() {
        return getDefault(imgUrl);
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getLimitType() {
        return limitType;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public int getPropType() {
        return propType;
    }

    public void setPropType(int propType) {
        this.propType = propType;
    }

    public String getRemark() {
        return getDefault(remark);
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSorted() {
        // TextUtils.isEmpty covers both null and "". A missing key or "" gives "0", while "5" is
        // returned as "5".
        if (TextUtils.isEmpty(sorted)) {
            return "0";
        }
        return sorted;
    }

    public void setSorted(String sorted) {
        this.sorted = sorted;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getValidCount() {
        return validCount;
    }

    public void setValidCount(int validCount) {
        this.validCount = validCount;
    }

    public int getValidDays() {
        return validDays;
    }

    public void setValidDays(int validDays) {
        this.validDays = validDays;
    }

    // 色弹属性
    @SerializedName("colorBarrageBotColor")
    private String colorBarrageBotColor;
    @SerializedName("colorBarrageLogoUrl")
    private String colorBarrageLogoUrl;


    public String getColorBarrageBotColor() {
        // Goes through DefaultV.stringV instead of getDefault, so the null handling is whatever
        // that helper defines.
        return DefaultV.stringV(colorBarrageBotColor);
    }

    public void setColorBarrageBotColor(String colorBarrageBotColor) {
        this.colorBarrageBotColor = colorBarrageBotColor;
    }

    public String getColorBarrageLogoUrl() {
        return DefaultV.stringV(colorBarrageLogoUrl);
    }

    public void setColorBarrageLogoUrl(String colorBarrageLogoUrl) {
        this.colorBarrageLogoUrl = colorBarrageLogoUrl;
    }

    private String getDefault(String data) {
        // Only null is replaced. An empty string or any other value is returned unchanged.
        if (data == null) {
            return "";
        }
        return data;
    }

    /**
     * 替换Gift对象
     */
    public Gift replaceGift() {
        // The Gift is built fresh each call, so changes to it do not affect this item and calling
        // twice gives two separate objects.
        Gift g = new Gift();
        // The Gift id comes from articleId, not from the int id field. Appending "" keeps it a
        // String, and getArticleId has already mapped null to "".
        g.setId(getArticleId() + "");
        // Converts the int mark to text by concatenation, for example giftMark 3 becomes "3".
        g.setGiftMark(getGiftMark() + "");
        g.setImgUrl(getImgUrl());
        g.setAnimationUrl(getAnimationUrl());
        // Marks the Gift as coming from the backpack. No other field here records where the gift
        // came from.
        g.setPackageGIft(true);
        g.setArticleId(getArticleId());
        // Copies both animation URLs, already defaulted to "" when absent, so the Gift carries
        // both the small and big animation sources.
        g.setBigAnimationUrl(getBigAnimationUrl());
        g.setName(getName());
        return g;
    }
}
