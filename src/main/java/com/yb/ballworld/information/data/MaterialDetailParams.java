/*
 * Serializable parameters for opening a material detail page, holding the id, whether video should
 * play, and the caller's code from fromActivityHasCode. The id getter goes through
 * DefaultV.stringV, while the flag and the int default to false and 0 when unset.
 */
package com.yb.ballworld.information.data;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

import java.io.Serializable;

public class MaterialDetailParams implements Serializable {

    @SerializedName("id")
    private String id;
    /**
     * 是否播放视频
     */
    @SerializedName("isShowVideo")
    private boolean isShowVideo;
    /**
     * fromActivityHasCode 活动跳转到素材详情使用
     */
    @SerializedName("fromActivityHasCode")
    private int fromActivityHasCode;

    public MaterialDetailParams() {
    }

    /**
     * Sets only the id; isShowVideo stays false and fromActivityHasCode stays 0.
     */
    public MaterialDetailParams(String id) {
        this.id = id;
    }

    public String getId() {
        return DefaultV.stringV(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isShowVideo() {
        return isShowVideo;
    }

    public void setShowVideo(boolean showVideo) {
        isShowVideo = showVideo;
    }

    public int getFromActivityHasCode() {
        return fromActivityHasCode;
    }

    public void setFromActivityHasCode(int fromActivityHasCode) {
        this.fromActivityHasCode = fromActivityHasCode;
    }
}
