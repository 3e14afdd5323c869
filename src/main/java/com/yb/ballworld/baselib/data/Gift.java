/*
 * Carries one gift record exchanged with the server as JSON through Gson, whose @SerializedName
 * keys must match the payload keys exactly. It is also Java-serializable, so it can be passed
 * whole between components. Besides catalog data such as name, images, animation and price, the
 * same object holds per-event data for a sent gift: sender, receiver, combo counters, display
 * switches, noble level and mount details. String getters follow three patterns: getDefault turns
 * null into an empty string, a few delegate to DefaultV.stringV, and the rest return the stored
 * value, which may be null. getItemType reports one fixed view type for list adapters.
 */
package com.yb.ballworld.baselib.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

import java.io.Serializable;

/**
 * Implements MultiItemEntity so it can sit in a multi-type list adapter from
 * BaseRecyclerViewAdapterHelper, and Serializable; every field is a String, int or boolean, so
 * default Java serialization writes the whole object without extra work.
 */
public class Gift implements MultiItemEntity, Serializable {
    /**
     * Raw server identifier; getId substitutes an empty string for null, so a missing id and an
     * empty one look the same to callers.
     */
    @SerializedName(value = "id")
    private String id;
    @SerializedName(value = "createdBy")
    private String createdBy;
    @SerializedName(value = "createdDate")
    private String createdDate;
    @SerializedName(value = "lastModifiedBy")
    private String lastModifiedBy;
    @SerializedName(value = "lastModifiedDate")
    private String lastModifiedDate;
    @SerializedName(value = "giftCategoryId")
    private String giftCategoryId;
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "imgUrl")
    private String imgUrl;
    @SerializedName(value = "animationUrl")
    private String animationUrl;
    @SerializedName(value = "animationType")
    private String animationType;
    @SerializedName(value = "status")
    private String status;
    @SerializedName(value = "sorted")
    private String sorted;
    /**
     * Price and integral are kept as Strings exactly as received; any arithmetic needs the caller
     * to parse them, and an absent value comes back from the getter as empty text, which
     * Integer.parseInt or Double.parseDouble would reject with a NumberFormatException.
     */
    @SerializedName(value = "price")
    private String price;
    @SerializedName(value = "integral")
    private String integral;
    /**
     * One of two separate selection flags; see selectState.
     */
    @SerializedName(value = "isSelected")
    private boolean isSelected;
    @SerializedName(value = "svgUrl")
    private String svgUrl;
    @SerializedName(value = "selfStatus")
    private boolean selfStatus;
    @SerializedName(value = "senderId")
    private String senderId;
    @SerializedName(value = "senderName")
    private String senderName;
    @SerializedName(value = "senderHeaderUrl")
    private String senderHeaderUrl;
    @SerializedName(value = "receiverId")
    private String receiverId;
    @SerializedName(value = "receiverName")
    private String receiverName;
    /**
     * Plain int with no named values in this class; when the key is absent from the JSON, Gson
     * leaves it at 0.
     */
    @SerializedName(value = "type")
    private int type;
    /**
     * 连击数
     */
    @SerializedName(value = "comboCount")
    private int comboCount;
    /**
     * Unlike most String fields, comboId has no null guard in its getter, so it can come back
     * null.
     */
    @SerializedName(value = "comboId")
    private String comboId;

    /**
     * 展示时长
     */
    @SerializedName("showTime")
    private String showTime;
    /**
     * 礼物的展示类型
     */
    @SerializedName("showType")
    private String showType;
    /**
     * 礼物标识
     */
    @SerializedName("giftMark")
    private String giftMark;
    /**
     * 大型动画礼物
     */
    @SerializedName("bigAnimationUrl")
    private String bigAnimationUrl;
    @SerializedName("enableForward")
    private boolean enableForward;

    @SerializedName("articleId")
    private String articleId;

    @SerializedName("wealthImgUrl")
    private String wealthImgUrl;

    /**
     * Kept as a String; its getter goes through DefaultV.stringV rather than the local getDefault,
     * as do num, anchorLevelUrl and anchorName.
     */
    @SerializedName("multiple")
    private String multiple;
    /**
     * 主播等级图片
     */
    @SerializedName("anchorLevelUrl")
    private String anchorLevelUrl;
    @SerializedName("isLuckyPkg")
    private boolean isLuckyPkg;
    /**
     * Raw int read from the payload; this class gives its values no names and never checks it
     * against isLuckyPkg, so the two can disagree.
     */
    @SerializedName("luckyPkgStatus")
    private int luckyPkgStatus;
    /**
     * 是否是包裹礼物
     */
    @SerializedName("isPackageGIft")
    private boolean isPackageGIft;

    /**
     * Boolean fields named with an is prefix get accessors that drop it, such as isAnchor and
     * setAnchor, while the JSON key keeps the prefix.
     */
    @SerializedName("isAnchor")
    private boolean isAnchor;

    @SerializedName("anchorName")
    private String anchorName;

    @SerializedName("envelopeType")//:红包类型
    private int envelopeType;

    @SerializedName("anchorId")
    private String anchorId;
    /**
     * 座驾Url
     */
    @SerializedName("mountUrl")
    private String mountUrl;
    /**
     * Stored separately from comboCount; nothing in this class derives one from the other, so each
     * must be set on its own.
     */
    @SerializedName(value = "currentComboCount")
    //当前连击数
    private int currentComboCount;


    /**
     * 座驾名称
     */
    @SerializedName("mountName")
    private String mountName;

    /**
     * 贵族等级
     */
    @SerializedName("nobleLevel")
    private int nobleLevel;

    /**
     * 开启大礼物横幅
     */
    @SerializedName("openBigBanner")
    private boolean openBigBanner;
    /**
     * 开启大礼物发射
     */
    @SerializedName("openBigLaunch")
    private boolean openBigLaunch;
    /**
     * 贵族开启跑马灯
     */
    @SerializedName("openNobleForMarquee")
    private boolean openNobleForMarquee;
    /**
     * 开启大礼物的顶部跑马灯
     */
    @SerializedName("openBigMarquee")
    private boolean openBigMarquee;

    /**
     * 是否升级
     */
    @SerializedName("levelUpStatus")
    private boolean levelUpStatus;
    /**
     * 连击状态
     */
    @SerializedName("comboStatus")
    private boolean comboStatus;
    /**
     * 内容主体
     */
    @SerializedName("contentStr")
    private String contentStr;
    @SerializedName("num")
    private String num;
    /**
     * Second selection flag, independent of isSelected: setting one never changes the other, and
     * both are read from the JSON under their own keys, so code that marks a gift as chosen must
     * use the same accessor pair as the code that reads the choice.
     */
    @SerializedName("selectState")
    private boolean selectState;

    public boolean isSelectState() {
        return selectState;
    }

    public void setSelectState(boolean selectState) {
        this.selectState = selectState;
    }

    public String getNum() {
        return DefaultV.stringV(num);
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * Returns the raw field, so null passes through; the same holds for the mount, noble, combo
     * id, sender, receiver and anchorId getters, which callers must null-check before use.
     */
    public String getContentStr() {
        return contentStr;
    }

    public void setContentStr(String contentStr) {
        this.contentStr = contentStr;
    }

    public boolean isLevelUpStatus() {
        return levelUpStatus;
    }

    public void setLevelUpStatus(boolean levelUpStatus) {
        this.levelUpStatus = levelUpStatus;
    }

    public boolean isComboStatus() {
        return comboStatus;
    }

    public void setComboStatus(boolean comboStatus) {
        this.comboStatus = comboStatus;
    }

    public boolean isOpenNobleForMarquee() {
        return openNobleForMarquee;
    }

    public void setOpenNobleForMarquee(boolean openNobleForMarquee) {
        this.openNobleForMarquee = openNobleForMarquee;
    }

    public boolean isOpenBigMarquee() {
        return openBigMarquee;
    }

    public void setOpenBigMarquee(boolean openBigMarquee) {
        this.openBigMarquee = openBigMarquee;
    }

    public boolean isOpenBigBanner() {
        return openBigBanner;
    }

    public void setOpenBigBanner(boolean openBigBanner) {
        this.openBigBanner = openBigBanner;
    }

    public boolean isOpenBigLaunch() {
        return openBigLaunch;
    }

    public void setOpenBigLaunch(boolean openBigLaunch) {
        this.openBigLaunch = openBigLaunch;
    }

    public String getMountName() {
        return mountName;
    }

    public void setMountName(String mountName) {
        this.mountName = mountName;
    }

    public String getMountUrl() {
        return mountUrl;
    }

    public void setMountUrl(String mountUrl) {
        this.mountUrl = mountUrl;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public String getComboId() {
        return comboId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public int getComboCount() {
        return comboCount;
    }

    public void setComboCount(int comboCount) {
        this.comboCount = comboCount;
    }

    public String getSenderHeaderUrl() {
        return senderHeaderUrl;
    }

    public void setSenderHeaderUrl(String senderHeaderUrl) {
        this.senderHeaderUrl = senderHeaderUrl;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public boolean isSelfStatus() {
        return selfStatus;
    }

    public void setSelfStatus(boolean selfStatus) {
        this.selfStatus = selfStatus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {

        // getDefault maps null to an empty string, so callers can compare or concatenate the id
        // without a null check.
        return getDefault(id);
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedBy() {
        return getDefault(createdBy);
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getCreatedDate() {

        return getDefault(createdDate);
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public String getLastModifiedBy() {

        return getDefault(lastModifiedBy);
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public String getLastModifiedDate() {

        return getDefault(lastModifiedDate);
    }

    public void setGiftCategoryId(String giftCategoryId) {
        this.giftCategoryId = giftCategoryId;
    }

    public String getGiftCategoryId() {

        return getDefault(giftCategoryId);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {

        return getDefault(name);
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {

        return getDefault(imgUrl);
    }

    public void setAnimationUrl(String animationUrl) {
        this.animationUrl = animationUrl;
    }

    public String getAnimationUrl() {

        return getDefault(animationUrl);
    }

    public void setAnimationType(String animationType) {
        this.animationType = animationType;
    }

    public String getAnimationType() {

        return getDefault(animationType);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {

        return getDefault(status);
    }

    public void setSorted(String sorted) {
        this.sorted = sorted;
    }

    public String getSorted() {

        return getDefault(sorted);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {

        // Numeric text stays a String; an unset price reads as empty text, not as zero.
        return getDefault(price);
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getIntegral() {

        return getDefault(integral);
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getSvgUrl() {
        return getDefault(svgUrl);
    }

    public void setSvgUrl(String svgUrl) {
        this.svgUrl = svgUrl;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so nulls appear as the text null rather than the empty strings
        // the getters return; it covers only the fields declared up to comboId, so showTime and
        // everything after it, including num and selectState, are left out.
        return "Gift{" +
                "id='" + id + '\'' +
                ", createdBy='" + createdBy + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", lastModifiedBy='" + lastModifiedBy + '\'' +
                ", lastModifiedDate='" + lastModifiedDate + '\'' +
                ", giftCategoryId='" + giftCategoryId + '\'' +
                ", name='" + name + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", animationUrl='" + animationUrl + '\'' +
                ", animationType='" + animationType + '\'' +
                ", status='" + status + '\'' +
                ", sorted='" + sorted + '\'' +
                ", price='" + price + '\'' +
                ", integral='" + integral + '\'' +
                ", type=" + type +
                ", isSelected=" + isSelected +
                ", svgUrl='" + svgUrl + '\'' +
                ", selfStatus=" + selfStatus +
                ", senderId='" + senderId + '\'' +
                ", senderName='" + senderName + '\'' +
                ", senderHeaderUrl='" + senderHeaderUrl + '\'' +
                ", receiverId='" + receiverId + '\'' +
                ", receiverName='" + receiverName + '\'' +
                ", comboCount=" + comboCount +
                ", comboId='" + comboId + '\'' +
                '}';
    }

    /**
     * Shared null guard behind most String getters; it replaces only null, so whitespace or any
     * other text passes through unchanged.
     */
    private String getDefault(String value) {
        return value == null ? "" : value;
    }

    public String getShowTime() {
        return getDefault(showTime);
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getShowType() {
        return getDefault(showType);
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getGiftMark() {
        return getDefault(giftMark);
    }

    public void setGiftMark(String giftMark) {
        this.giftMark = giftMark;
    }

    public String getBigAnimationUrl() {
        return getDefault(bigAnimationUrl);
    }

    public void setBigAnimationUrl(String bigAnimationUrl) {
        this.bigAnimationUrl = bigAnimationUrl;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public boolean isEnableForward() {
        return enableForward;
    }

    public void setEnableForward(boolean enableForward) {
        this.enableForward = enableForward;
    }

    public boolean isPackageGIft() {
        return isPackageGIft;
    }

    public void setPackageGIft(boolean packageGIft) {
        isPackageGIft = packageGIft;
    }

    public String getArticleId() {
        // Same null-to-empty rule as getDefault, written inline.
        return articleId == null ? "" : articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public int getCurrentComboCount() {
        return currentComboCount;
    }

    public void setCurrentComboCount(int currentComboCount) {
        this.currentComboCount = currentComboCount;
    }

    @Override
    public int getItemType() {
        // Always 0, so a multi-type adapter treats every Gift as one layout; other entities placed
        // in the same list need other type values to get separate layouts.
        return 0;
    }

    public String getWealthImgUrl() {
        return getDefault(wealthImgUrl);
    }

    public void setWealthImgUrl(String wealthImgUrl) {
        this.wealthImgUrl = wealthImgUrl;
    }

    public String getMultiple() {
        // Uses DefaultV.stringV instead of getDefault; whatever difference there is between the
        // two lies in that helper.
        return DefaultV.stringV(multiple);
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public String getAnchorLevelUrl() {
        return DefaultV.stringV(anchorLevelUrl);
    }

    public void setAnchorLevelUrl(String anchorLevelUrl) {
        this.anchorLevelUrl = anchorLevelUrl;
    }

    /**
     * Reads the field directly; the JSON key is isLuckyPkg, while the setter is named setLuckyPkg.
     */
    public boolean isLuckyPkg() {
        return this.isLuckyPkg;
    }

    public int getLuckyPkgStatus() {
        return luckyPkgStatus;
    }

    public void setLuckyPkgStatus(int luckyPkgStatus) {
        this.luckyPkgStatus = luckyPkgStatus;
    }

    public void setLuckyPkg(boolean luckyPkg) {
        isLuckyPkg = luckyPkg;
    }

    public boolean isAnchor() {
        return isAnchor;
    }

    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    public String getAnchorName() {
        return DefaultV.stringV(anchorName);
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    /**
     * Raw int, 0 when the payload omits envelopeType; no values are named in this class.
     */
    public int getEnvelopeType() {
        return envelopeType;
    }

    public void setEnvelopeType(int envelopeType) {
        this.envelopeType = envelopeType;
    }
}
