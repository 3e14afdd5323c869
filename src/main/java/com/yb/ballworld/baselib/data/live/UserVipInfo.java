/*
 * Describes a user's VIP or noble status and balances, either read by Gson from JSON keys or built
 * from a chat message body through buildUserVipInfoByChatMsgBody. Most String getters route
 * through defaultV, so callers get "" instead of null, but getTopUpBalance and getUnTopUpBalance
 * return their fields as stored. It implements Serializable, so it can be passed where Java
 * serialization is used.
 */
package com.yb.ballworld.baselib.data.live;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.utils.utils.VipConfigUtils;

import java.io.Serializable;

public class UserVipInfo implements Serializable {

    @SerializedName("badgeUrl")
    private String badgeUrl;

    @SerializedName("anchorName")
    private String anchorName;

    @SerializedName("anchorId")
    private String anchorId;

    @SerializedName("chatId")
    private String chatId;

    @SerializedName("expireDate")
    private String expireDate;

    @SerializedName("name")
    private String name;//贵族等级gjdj= 100  5万级校尉

    @SerializedName("sorted")
    private String sorted;//财富等级cffj= 5   5级校尉

    @SerializedName("isVip")
    private boolean isVip;

    @SerializedName(value = "balance")
    private String balance;

    @SerializedName("topUpBalance")
    private String topUpBalance;//累计充值

    @SerializedName("unTopUpBalance")
    private String unTopUpBalance;

    /**
     * Copies only the wealth level into sorted and derives isVip. All other fields stay null, and
     * their defaultV getters return "". body must be non-null, because getWealthLevel is called on
     * it before isNobleUser's null check runs.
     */
    public static UserVipInfo buildUserVipInfoByChatMsgBody(ChatMsgBody body) {
        UserVipInfo info = new UserVipInfo();
        info.setSorted(body.getWealthLevel());
        info.setVip(isNobleUser(body));
        return info;
    }

    /**
     * True only when the chat is present, its noble level string is non-empty, and
     * VipConfigUtils.getNobleMedalSmall returns non-zero for that level as parsed by
     * StringParser.toInt. For a level of "", the check stops before any parse.
     */
    private static boolean isNobleUser(ChatMsgBody chat) {
        return chat != null && !TextUtils.isEmpty(chat.getNobleLevel())
                && VipConfigUtils.getNobleMedalSmall(StringParser.toInt(chat.getNobleLevel())) != 0;
    }

    public String getBadgeUrl() {
        return defaultV(badgeUrl);
    }

    public void setBadgeUrl(String badgeUrl) {
        this.badgeUrl = badgeUrl;
    }

    public String getExpireDate() {
        return defaultV(expireDate);
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getName() {
        return defaultV(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSorted() {
        return defaultV(sorted);
    }

    public void setSorted(String sorted) {
        this.sorted = sorted;
    }

    public String getBalance() {
        return defaultV(balance);
    }


    public String getTopUpBalance() {
        return topUpBalance;
    }

    public void setTopUpBalance(String topUpBalance) {
        this.topUpBalance = topUpBalance;
    }

    public String getUnTopUpBalance() {
        return unTopUpBalance;
    }

    public void setUnTopUpBalance(String unTopUpBalance) {
        this.unTopUpBalance = unTopUpBalance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getAnchorName() {
        return defaultV(anchorName);
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public String getAnchorId() {
        return defaultV(anchorId);
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getChatId() {
        return defaultV(chatId);
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    /**
     * Maps null to "" and returns any other value unchanged.
     */
    private String defaultV(String content) {
        return content == null ? "" : content;
    }
}
