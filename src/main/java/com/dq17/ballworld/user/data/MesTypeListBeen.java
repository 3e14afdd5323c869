/*
 * Gson-mapped message-list entry that, besides plain getters and setters, turns the server's
 * createdDate string into display text. getCreateDataStamp parses createdDate once and caches the
 * stamp. getDifferDianZan and getDifferText both build a time label from that stamp and store it
 * in the same differTimeText field, so whichever runs first on an instance fixes the text both
 * return afterwards. The day-boundary stamps that getDifferText compares against are taken once,
 * when the object is created, not at call time.
 */
package com.dq17.ballworld.user.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.common.utils.TimeUtil;

public class MesTypeListBeen {

    @SerializedName("content")
    private String content;
    @SerializedName("createdDate")
    public String createdDate;
    /**
     * Also filled from JSON under differTimeText; a non-empty value there is returned as it is by
     * both label getters, with nothing computed.
     */
    @SerializedName("differTimeText")
    private String differTimeText;
    @SerializedName("headImage")
    private String headImage;
    @SerializedName("pushAccount")
    private String pushAccount;
    @SerializedName("status")
    private int status;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private int type;
    @SerializedName("userId")
    private int userId;
    // 今天当前时间
    @SerializedName("befor0Day")
    private long befor0Day = TimeUtil.getNearbyDayStamp(0);
    // 昨天当前时间
    @SerializedName("befor1Day")
    private long befor1Day = TimeUtil.getNearbyDayStamp(-1);
    // 前天当前时间
    @SerializedName("befor2Day")
    private long befor2Day = TimeUtil.getNearbyDayStamp(-2);
    // 创建时间戳缓存, -1 表示尚未计算
    @SerializedName("createDataStamp")
    private long createDataStamp = -1;
    @SerializedName("senderUserId")
    public String senderUserId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
    public String getPushAccount() {
        return pushAccount;
    }

    public void setPushAccount(String pushAccount) {
        this.pushAccount = pushAccount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
   /**
    * Parses createdDate lazily through TimeUtils and keeps the result; the -1 start value marks it
    * as not yet parsed, so any negative result is parsed again on the next call.
    */
   public long getCreateDataStamp() {
        if (createDataStamp < 0) {
            createDataStamp = TimeUtils.INSTANCE.toTimestamp(createdDate);
        }
        return createDataStamp;
    }
    //  多少分钟前/多少小时前/多少天前/多少月前/多少年前
    public String getDifferDianZan() {
        // Only computes when no label is cached; an empty string counts as no label, so it is
        // rebuilt.
        if (TextUtils.isEmpty(this.differTimeText)) {
            long differTime = System.currentTimeMillis() - getCreateDataStamp();
            // Anything younger than 15 minutes shows as just now, so the minutes branch only ever
            // shows 15 to 59. A negative difference, from a stamp in the future, also lands here.
            // For 2 h 30 min (9,000,000 ms) the hours branch runs: 9,000,000 / 3,600,000 = 2,
            // giving 2小时前.
            if (differTime < oneMinute*15) {
                //刚刚
                differTimeText = "刚刚";

            } else if (differTime < oneHour) {
                differTime /= oneMinute;
                //分钟前
                differTimeText = differTime + "分钟前";

            } else if (differTime < oneDay) {
                differTime /= oneHour;
                //小时前
                differTimeText = differTime + "小时前";

            } else if (differTime < oneMonth) {
                differTime /= oneDay;
                //天前
                differTimeText = differTime + "天前";

            }  else if (differTime < oneYear) {
                // Months are fixed 30-day blocks and years 365 days, so 200 days gives 200 / 30 =
                // 6 months, and 400 days falls through to the year branch as 1 year.
                differTime /= oneMonth;
                //月前
                differTimeText = differTime + "月前";
            } else {
                // 多少年前
                differTime /= oneYear;
                differTimeText = differTime + "年前";
            }
        }
        return defaultValue(differTimeText);
    }

    /**
     * Millisecond spans for the label getters; instance fields are initialised in declaration
     * order, so each one can build on those above it.
     */
    private final long oneMinute = 1000 * 60;
    private final long oneHour = oneMinute * 60;
    private final long oneDay = oneHour * 24;
    private final long oneYear = oneDay * 365;
    private final long minute15 = oneMinute * 15;
    private final long oneMonth = oneDay * 30;
    //  今天 / 昨天 xx:xx / 前天 xx:xx / 更早显示日期
    public String getDifferText() {
        try {
            // Checks the stamp against the three boundaries captured at construction, newest
            // first, so it lands in the first bucket whose boundary it exceeds; a stamp exactly
            // equal to a boundary falls into the older bucket.
            if (TextUtils.isEmpty(this.differTimeText)) {
                long createTimeStamp = getCreateDataStamp();
                if (createTimeStamp > befor0Day) {
                    //今日内
                    differTimeText = TimeUtil.getChatTimeForShowEg(createTimeStamp);
                } else if (createTimeStamp > befor1Day) {
                    //昨日内
                    differTimeText = "昨天 " + TimeUtil.getChatTimeForShowEg(createTimeStamp);
                } else if (createTimeStamp > befor2Day) {
                    //前日内
                    differTimeText = "前天 " + TimeUtil.getChatTimeForShowEg(createTimeStamp);
                } else {
                    //早于前日
                    differTimeText = createdDate.substring(0, createdDate.length() - 3);
                }
            }
        }  catch (Exception e) {
            // Any failure, such as a null createdDate or one shorter than three characters in the
            // oldest branch, leaves an empty label, which the emptiness check treats as uncached,
            // so the next call tries again.
            differTimeText = "";
        }
        return defaultValue(differTimeText);
    }

    public String getHeadImage() {
        return defaultValue(headImage);
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }
    /**
     * Turns null into an empty string so the label and head-image getters never return null.
     */
    private String defaultValue(String value) {
        return value == null ? "" : value;
    }

}
