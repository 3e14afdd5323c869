/*
 * Mutable bean for one chat-room message. Sixteen core fields can be set at once through the long
 * constructor, while the many display fields (levels, colors, decoration images, link parts) are
 * filled one by one through setters. Three transient fields hold local-only state alongside. No
 * method validates or derives anything: every getter returns the stored value and every setter
 * overwrites it, so callers must handle equality and ordering themselves.
 */
package com.yb.ballworld.baselib.data.live;

/**
 * 聊天室消息；前 16 个字段为 greenDAO 表 CHAT_MSG_BODY 的列（见 ChatMsgBodyDao）
 */
public class ChatMsgBody {
    /** 会话内消息 id */
    private Long id;
    /** 聊天室 id */
    private String sessionId;
    /**
     * Sender display data, all plain strings with no format checks.
     */
    private String userId;
    private String nickName;
    private String headUrl;
    /** 消息类型，见 MsgType */
    private int msgType;
    /**
     * Stored as given; nothing in this class parses or trims it.
     */
    private String content;
    /** 消息唯一 id */
    private String msgUid;
    /** 发送方 IM 账号 */
    private String fromAccount;
    /**
     * Colors here and in contentColor and colorBarrageBotColor are kept as strings; any parsing
     * happens outside this class.
     */
    private String fontColor;
    /** 发送状态，见 MsgStatus */
    private int status;
    /** 身份 */
    private String identity;
    /**
     * Levels are strings here and in nobleLevel and wealthLevel, so a numeric comparison needs
     * parsing first.
     */
    private String userLevel;
    /**
     * A numeric timestamp, unlike pushTime, which is kept as a String; the two can't be compared
     * without parsing.
     */
    private long sendTime;
    /** @ 的用户 */
    private String linkUserId;
    /**
     * Paired with linkUserId and set through the long constructor as its last argument.
     */
    private String linkNickName;
    /**
     * First field outside the sixteen-argument constructor; from here down, every field keeps its
     * default until a setter runs.
     */
    private String userType;
    private String nobleLevel;
    /**
     * Stored independently; setting the level does not update wealthImgUrl.
     */
    private String wealthLevel;
    private String wealthImgUrl;
    private String contentColor;
    /**
     * Logo URL and bottom color are kept as independent strings.
     */
    private String colorBarrageLogoUrl;
    private String colorBarrageBotColor;
    /**
     * Three image URLs kept side by side as separate strings, with no ordering or presence rule
     * enforced.
     */
    private String leftUrl;
    private String centerUrl;
    private String rightUrl;
    /**
     * Name and image URL are stored separately, so either can be null on its own.
     */
    private String mountName;
    private String mountUrl;
    /**
     * URL string only; nothing here loads or validates it.
     */
    private String animationUrl;
    /**
     * count and multiple are strings, so any arithmetic on them needs parsing and a null check.
     */
    private String count;
    private String multiple;
    /**
     * qz and qzNum are kept as raw strings with no link enforced between them.
     */
    private String qz;
    private String qzNum;
    /**
     * Type and status codes held as strings with no check on allowed values.
     */
    private String envelopeType;
    private String continuityStatus;
    /**
     * A flag kept as a String rather than a boolean, so callers compare its text.
     */
    private String isLink;
    private String link;
    /**
     * preLink and sufLink sit beside link as separate strings; nothing here joins them.
     */
    private String preLink;
    private String sufLink;
    /**
     * Raw string; nothing in this class computes or checks it.
     */
    private String sign;
    private String pushTime;
    /**
     * Room values kept as strings, with no check on their content.
     */
    private String roomRecordId;
    private String roomShowType;
    /**
     * Plain boolean defaulting to false; its getter uses the is prefix, so bean tools name the
     * property historyMsg.
     */
    private boolean historyMsg;
    /** 本地附带的对象（礼包、定时任务等），不入库 */
    private transient Object tag;
    /** 本地合并消息用的时间 */
    private transient long tempTime;
    /** 在列表中的位置 */
    private transient int indexPos;

    /**
     * Leaves every field at its Java default: null references, 0 for numbers and false for
     * historyMsg. Callers fill it through setters.
     */
    public ChatMsgBody() {
    }

    /**
     * Arguments follow field order from id through linkNickName, and every field after
     * linkNickName keeps its default. id is boxed, so null can be passed.
     */
    public ChatMsgBody(Long id, String sessionId, String userId, String nickName, String headUrl, int msgType, String content, String msgUid, String fromAccount, String fontColor, int status, String identity, String userLevel, long sendTime, String linkUserId, String linkNickName) {
        this.id = id;
        this.sessionId = sessionId;
        this.userId = userId;
        this.nickName = nickName;
        this.headUrl = headUrl;
        this.msgType = msgType;
        this.content = content;
        this.msgUid = msgUid;
        this.fromAccount = fromAccount;
        this.fontColor = fontColor;
        this.status = status;
        this.identity = identity;
        this.userLevel = userLevel;
        this.sendTime = sendTime;
        this.linkUserId = linkUserId;
        this.linkNickName = linkNickName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMsgUid() {
        return msgUid;
    }

    public void setMsgUid(String msgUid) {
        this.msgUid = msgUid;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public String getLinkUserId() {
        return linkUserId;
    }

    public void setLinkUserId(String linkUserId) {
        this.linkUserId = linkUserId;
    }

    public String getLinkNickName() {
        return linkNickName;
    }

    public void setLinkNickName(String linkNickName) {
        this.linkNickName = linkNickName;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(String nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public String getWealthLevel() {
        return wealthLevel;
    }

    public void setWealthLevel(String wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public String getWealthImgUrl() {
        return wealthImgUrl;
    }

    public void setWealthImgUrl(String wealthImgUrl) {
        this.wealthImgUrl = wealthImgUrl;
    }

    public String getContentColor() {
        return contentColor;
    }

    public void setContentColor(String contentColor) {
        this.contentColor = contentColor;
    }

    public String getColorBarrageLogoUrl() {
        return colorBarrageLogoUrl;
    }

    public void setColorBarrageLogoUrl(String colorBarrageLogoUrl) {
        this.colorBarrageLogoUrl = colorBarrageLogoUrl;
    }

    public String getColorBarrageBotColor() {
        return colorBarrageBotColor;
    }

    public void setColorBarrageBotColor(String colorBarrageBotColor) {
        this.colorBarrageBotColor = colorBarrageBotColor;
    }

    public String getLeftUrl() {
        return leftUrl;
    }

    public void setLeftUrl(String leftUrl) {
        this.leftUrl = leftUrl;
    }

    public String getCenterUrl() {
        return centerUrl;
    }

    public void setCenterUrl(String centerUrl) {
        this.centerUrl = centerUrl;
    }

    public String getRightUrl() {
        return rightUrl;
    }

    public void setRightUrl(String rightUrl) {
        this.rightUrl = rightUrl;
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

    public String getAnimationUrl() {
        return animationUrl;
    }

    public void setAnimationUrl(String animationUrl) {
        this.animationUrl = animationUrl;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getMultiple() {
        return multiple;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public String getQz() {
        return qz;
    }

    public void setQz(String qz) {
        this.qz = qz;
    }

    public String getQzNum() {
        return qzNum;
    }

    public void setQzNum(String qzNum) {
        this.qzNum = qzNum;
    }

    public String getEnvelopeType() {
        return envelopeType;
    }

    public void setEnvelopeType(String envelopeType) {
        this.envelopeType = envelopeType;
    }

    public String getContinuityStatus() {
        return continuityStatus;
    }

    public void setContinuityStatus(String continuityStatus) {
        this.continuityStatus = continuityStatus;
    }

    public String getIsLink() {
        return isLink;
    }

    public void setIsLink(String isLink) {
        this.isLink = isLink;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPreLink() {
        return preLink;
    }

    public void setPreLink(String preLink) {
        this.preLink = preLink;
    }

    public String getSufLink() {
        return sufLink;
    }

    public void setSufLink(String sufLink) {
        this.sufLink = sufLink;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public String getRoomRecordId() {
        return roomRecordId;
    }

    public void setRoomRecordId(String roomRecordId) {
        this.roomRecordId = roomRecordId;
    }

    public String getRoomShowType() {
        return roomShowType;
    }

    public void setRoomShowType(String roomShowType) {
        this.roomShowType = roomShowType;
    }

    public boolean isHistoryMsg() {
        return historyMsg;
    }

    public void setHistoryMsg(boolean historyMsg) {
        this.historyMsg = historyMsg;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * Any object can be stored here, so callers must cast on read and check the type themselves.
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }

    public long getTempTime() {
        return tempTime;
    }

    /**
     * Independent of sendTime; setting one never changes the other.
     */
    public void setTempTime(long tempTime) {
        this.tempTime = tempTime;
    }

    public int getIndexPos() {
        return indexPos;
    }

    /**
     * Only stores the index. Nothing here updates it when the list shifts, so callers must reset
     * it after inserts or removals.
     */
    public void setIndexPos(int indexPos) {
        this.indexPos = indexPos;
    }
}
