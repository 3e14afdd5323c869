/*
 * Holds a horn message reference as Gson reads it: the text message id, the posting user, a count
 * and hornType, all Strings. Every getter passes its field through DefaultV.stringV rather than
 * returning it raw.
 */
package com.yb.ballworld.baselib.data.live;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

public class HornBean {

    @SerializedName("articleId")
    private String articleId;       //文本消息的id

    @SerializedName("userId")
    private String userId; //发布用户id

    /**
     * count arrives as a String, so it must be parsed before any numeric use.
     */
    @SerializedName("count")
    private String count;

    @SerializedName("hornType")
    private String hornType; //Y 收入是大喇叭     N 直播间内的小喇叭


    public String getArticleId() {
        return DefaultV.stringV(articleId);
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getCount() {
        return DefaultV.stringV(count);
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getHornType() {
        return DefaultV.stringV(hornType);
    }

    public void setHornType(String hornType) {
        this.hornType = hornType;
    }

    public String getUserId() {
        return DefaultV.stringV(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
