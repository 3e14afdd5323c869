/*
 * Holds one circle post as public fields that Gson reads and writes directly, with no accessors.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播圈子 发布的帖子和查询的帖子
 */

public class AnchorPublish {

    /**
     * 圈子Id
     */
    @SerializedName("circleId")
    public long circleId;

    /**
     * 用户ID
     */
    @SerializedName("userId")
    public String userId;

    /**
     * 回复ID
     */
    @SerializedName("replyId")
    public int replyId;

    /**
     * 帖子图片地址
     */
    @SerializedName("postImgLists")
    public List<String> postImgLists = new ArrayList<>();

    /**
     * 图片地址
     */
    @SerializedName("imgUrl")
    public String imgUrl;

    /**
     * 视频地址
     */
    @SerializedName("videoUrl")
    public String videoUrl;

    /**
     * postImgLists starts as an empty list, while content and the other reference fields start as
     * null and are never defaulted.
     */
    @SerializedName("content")
    public String content;
}
