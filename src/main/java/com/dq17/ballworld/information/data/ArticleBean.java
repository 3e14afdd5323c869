/*
 * Carries one news article as delivered by the detail and list requests and shown in multi-type
 * lists, where getItemType picks the row layout from itemType, which callers set. Most fields are
 * only read after deserialization; only the like count and state, the item type and the parsed
 * html body can be changed, and a few getters replace missing values so callers need no null
 * checks.
 */
package com.dq17.ballworld.information.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.information.ui.home.bean.IndexLableDetailBean;
import com.yb.ballworld.common.webview.HtmlParseData;

import java.util.List;

/**
 * A news article: the detail header (item type 2) or a related-news row (type 0). mediaType 1 is
 * a video article.
 */
public class ArticleBean implements MultiItemEntity {
    private String id;
    private String title;
    private String preview;
    private String content;
    private String imgUrl;
    private String coverPicture;
    private String webShareUrl;
    private String playUrl;
    private int mediaType;
    private int likeCount;
    private boolean isLike;
    private int commentCount;
    /** 1 comments allowed */
    private int commentStatus = 1;
    private String keywords;
    private List<IndexLableDetailBean> labels;
    private int userId;
    private String nickName;
    private String headImgUrl;
    private String createdDate;
    private boolean isAttention;
    private boolean isFavorites;
    /**
     * Marked transient, so Gson with default settings neither reads nor writes it; it stays null
     * until setHtmlParseData fills it.
     */
    private transient HtmlParseData htmlParseData;
    /**
     * Defaults to 0, the related-news row, so the detail header has to be set to 2 through
     * setItemType before the bean is added to an adapter.
     */
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        // Returns an empty string instead of null, which lets InforMationHttpApi.parse run its
        // image regex on the content without a null check.
        return content == null ? "" : content;
    }

    public String getPreview() {
        return preview == null ? "" : preview;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCoverPicture() {
        // Only a null cover falls back to imgUrl; a cover that is present but blank is returned as
        // is.
        return coverPicture == null ? imgUrl : coverPicture;
    }

    public String getWebShareUrl() {
        return webShareUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public String getKeywords() {
        return keywords;
    }

    public List<IndexLableDetailBean> getLabels() {
        return labels;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public boolean isAttention() {
        return isAttention;
    }

    public boolean isFavorites() {
        return isFavorites;
    }

    public HtmlParseData getHtmlParseData() {
        return htmlParseData;
    }

    public void setHtmlParseData(HtmlParseData htmlParseData) {
        this.htmlParseData = htmlParseData;
    }
}
