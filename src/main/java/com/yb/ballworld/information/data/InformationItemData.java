/*
 * Flat display model for a news row, built by InfoNews.toInformationItemData with all fields
 * public and written directly. showUser starts as true, and that conversion does not change it.
 * toInfoFunctionItemData extracts the like and comment state for the row's action area.
 */
package com.yb.ballworld.information.data;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.common.widget.multiview.ImageInfo;

import java.util.List;

public class InformationItemData {
    /**
     * 是否显示 用户信息
     */
    @SerializedName("showUser")
    public boolean showUser = true;
    @SerializedName("id")
    public String id;

    @SerializedName("mediaType")
    public int mediaType;
    @SerializedName("showType")
    public int showType;
    @SerializedName("playUrl")
    public String playUrl;
    @SerializedName("title")
    public String title;
    @SerializedName("preview")
    public String preview;
    @SerializedName("imgUrl")
    public String imgUrl;
    /**
     * 图片url
     */
    @SerializedName("newsImgs")
    public List<ImageInfo> newsImgs;
    @SerializedName("userInfoData")
    public UserInfoData userInfoData;
    @SerializedName("likeCount")
    public int likeCount;
    @SerializedName("commentCount")
    public int commentCount;
    @SerializedName("isLike")
    public boolean isLike;
    @SerializedName("webShareUrl")
    public String webShareUrl;
    @SerializedName("gray")
    public boolean gray;
    @SerializedName("isTop")
    public boolean isTop;

    /**
     * Only commentCount, likeCount and isLike are copied; the rest of InfoFunctionItemData keeps
     * its own defaults.
     */
    public InfoFunctionItemData toInfoFunctionItemData() {
        InfoFunctionItemData data = new InfoFunctionItemData();
        data.commentCount = commentCount;
        data.likeCount = likeCount;
        data.isLike = isLike;
        return data;
    }
}
