/*
 * Models one message-list row parsed by Gson and derives display text from it lazily.
 * getCreateDataStamp turns the createdDate string into epoch milliseconds, getDifferText turns the
 * age of that stamp into a relative-time label, and getUnReadNumText turns unreadCount into a
 * badge string. Each derived value is cached in its own field, so the first call that fills it
 * fixes the result for later calls.
 */
package com.dq17.ballworld.user.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.TimeUtils;

import java.util.HashMap;
import java.util.Map;

public class UserMessageListBeen {
    @SerializedName("content")
    private String content;
    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("differTimeText")
    private String differTimeText;
    @SerializedName("id")
    private int id;
    @SerializedName("senderUserId")
    public long senderUserId;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private int type;
    @SerializedName("unReadNumText")
    public String unReadNumText;
    @SerializedName("unreadCount")
    private int unreadCount;
    /**
     * Millisecond spans used by getDifferText: a day is 86,400,000, a month is taken as 30 days
     * and a year as 365 days.
     */
    @SerializedName("oneDay")
    private final long oneDay = 86400000;
    @SerializedName("oneYear")
    private final long oneYear = 31536000000L;
    /**
     * -1 marks the stamp as not yet computed; any negative result from toTimestamp is computed
     * again on the next call.
     */
    @SerializedName("createDataStamp")
    private long createDataStamp = -1;
    @SerializedName("oneMinute")
    private final long oneMinute = 60000;
    @SerializedName("oneHour")
    private final long oneHour = 3600000;
    @SerializedName("minute15")
    private final long minute15 = 900000;
    @SerializedName("oneMonth")
    private final long oneMonth = 2592000000L;
    @SerializedName("map")
    public Map<String, String> map = new HashMap();

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedDate() {
        return this.createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUnreadCount() {
        return this.unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public long getCreateDataStamp() {
        if (this.createDataStamp < 0) {
            this.createDataStamp = TimeUtils.INSTANCE.toTimestamp(this.createdDate);
        }
        return this.createDataStamp;
    }

    public String getDifferText() {
        // Only an empty or null label is rebuilt, so a label set by parsing or by an earlier call
        // is returned unchanged even as time passes.
        if (TextUtils.isEmpty(this.differTimeText)) {
            long elapsed = System.currentTimeMillis() - getCreateDataStamp();
            // Buckets are checked smallest first and anything under 15 minutes gets the fixed
            // just-now text; otherwise the count is floor division by the unit, e.g. 20 minutes
            // (1,200,000 ms) gives 20 with the minute suffix and 2.5 hours (9,000,000 ms) gives 2
            // with the hour suffix.
            if (elapsed < this.minute15) {
                this.differTimeText = "刚刚";
            } else if (elapsed < this.oneHour) {
                this.differTimeText = (elapsed / this.oneMinute) + "分钟前";
            } else if (elapsed < this.oneDay) {
                this.differTimeText = (elapsed / this.oneHour) + "小时前";
            } else if (elapsed < this.oneMonth) {
                this.differTimeText = (elapsed / this.oneDay) + "天前";
            } else if (elapsed < this.oneYear) {
                this.differTimeText = (elapsed / this.oneMonth) + "月前";
            } else {
                this.differTimeText = (elapsed / this.oneYear) + "年前";
            }
        }
        return this.differTimeText;
    }

    public String getUnReadNumText() {
        if (TextUtils.isEmpty(this.unReadNumText)) {
            int count = this.unreadCount;
            // Counts above 99 collapse to "+99"; e.g. 150 gives "+99", 5 gives "5" and 0 gives
            // "0".
            if (count > 99) {
                this.unReadNumText = "+99";
            } else {
                this.unReadNumText = String.valueOf(count);
            }
        }
        return this.unReadNumText;
    }
}
