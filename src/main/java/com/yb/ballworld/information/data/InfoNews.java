/*
 * Holds one news or feed entry as parsed from JSON by Gson, and also acts as a row for a
 * multi-type list adapter. Images can come from three places: the comma-separated coverPicture
 * string, the comma-separated coverPictureHd string, or the newsImgs list. getThumbnails and
 * getDetailPictureHds each choose among these in their own order. toInformationItemData flattens
 * the entry into the display model InformationItemData, using getThumbnails for images and getUser
 * for the author header. getItemType picks a layout id from ItemTypeConstant using the author's
 * editor flag, mediaType and showType.
 */
package com.yb.ballworld.information.data;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.common.widget.multiview.ImageInfo;

import java.util.ArrayList;
import java.util.List;

public class InfoNews implements MultiItemEntity {

    /**
     * The result passes through DefaultV.stringV rather than returning the raw field, which is
     * declared further down.
     */
    public String getCategoryName() {
        return DefaultV.stringV(categoryName);
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * 阴影类型
     */
    @SerializedName("shadowType")
    private int shadowType;

    public int getShadowType() {
        return shadowType;
    }

    public void setShadowType(int shadowType) {
        this.shadowType = shadowType;
    }

    /**
     * 是否置顶
     */
    @SerializedName("isTop")
    private boolean isTop;

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    @SerializedName("categoryName")
    private String categoryName;

    /**
     * 标题
     */
    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 图片url
     */
    @SerializedName("imgUrl")
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * 新的图片url
     */
    @SerializedName("newsImgs")
    private List<InfoNewsImags> newsImgs;

    /**
     * Builds list thumbnails, with coverPicture taking priority over newsImgs. With no cover, the
     * newsImgs field itself is returned, not a copy, so it may be null. Otherwise each
     * comma-separated part becomes one InfoNewsImags: "a.jpg,b.jpg" gives two entries and "a.jpg"
     * gives one. String.split drops trailing empty parts, so "a,b," gives two entries, while ",a"
     * gives an entry with an empty URL first.
     */
    public List<InfoNewsImags> getThumbnails() {
        try {
            // TextUtils.isEmpty treats null and a zero-length string the same, so both fall back
            // to newsImgs.
            if (TextUtils.isEmpty(getCoverPicture())) {
                return newsImgs;
            } else {
                List<InfoNewsImags> thumbnails = new ArrayList<>();
                String cover = getCoverPicture();
                // Splitting a string that has no comma would also give a one-element array, so
                // both branches build the same kind of list.
                if (cover.contains(",")) {
                    String[] array = cover.split(",");
                    for (String s : array) {
                        InfoNewsImags infoNewsImags = new InfoNewsImags();
                        infoNewsImags.setImgUrl(s);
                        thumbnails.add(infoNewsImags);
                    }
                } else {
                    InfoNewsImags infoNewsImags = new InfoNewsImags();
                    infoNewsImags.setImgUrl(cover);
                    thumbnails.add(infoNewsImags);
                }
                return thumbnails;
            }
        } catch (Exception e) {
            // Any exception during the split yields a fresh empty list, never null.
            return new ArrayList<>();
        }
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * 预览视频
     */
    @SerializedName("preview")
    private String preview;

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @SerializedName("userId")
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 内容
     */
    @SerializedName("content")
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 创建时间
     */
    @SerializedName("createdDate")
    private String createdDate;

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * 浏览历史浏览时间
     */
    @SerializedName("footprintDate")
    private String footprintDate;

    public String getFootprintDate() {
        return footprintDate;
    }

    public void setFootprintDate(String footprintDate) {
        this.footprintDate = footprintDate;
    }

    /**
     * 媒体类型，1视频
     */
    @SerializedName("mediaType")
    private int mediaType;

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * 视频路径
     */
    @SerializedName("playUrl")
    private String playUrl;

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    /**
     * 展示类型
     */
    @SerializedName("showType")
    private int showType;

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    /**
     * 下面的文字点赞数
     */
    @SerializedName("likeCount")
    private int likeCount;

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * 下面的文字评论数
     */
    @SerializedName("commentCount")
    private int commentCount;

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    @SerializedName("appShowType")
    private int appShowType;

    public int getAppShowType() {
        return appShowType;
    }

    public void setAppShowType(int appShowType) {
        this.appShowType = appShowType;
    }

    /**
     * 是否点赞
     */
    @SerializedName("isLike")
    private boolean isLike;

    public boolean isIsLike() {
        return isLike;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    /**
     * 下面的人信息
     */
    @SerializedName("user")
    private InfoNewsUser user;

    public InfoNewsUser getUser() {
        // Never returns null. When no user was parsed, a blank InfoNewsUser is created on each
        // call and is not stored, so changes made to it are not kept.
        return user == null ? new InfoNewsUser() : user;
    }

    public void setUser(InfoNewsUser user) {
        this.user = user;
    }

    @SerializedName("webShareUrl")
    private String webShareUrl;

    public String getWebShareUrl() {
        return webShareUrl;
    }

    public void setWebShareUrl(String webShareUrl) {
        this.webShareUrl = webShareUrl;
    }

    @SerializedName("coverPicture")
    private String coverPicture;

    /**
     * 封面图
     */
    public String getCoverPicture() {
        return coverPicture;
    }

    public void setCoverPicture(String coverPicture) {
        this.coverPicture = coverPicture;
    }

    @SerializedName("coverPictureHd")
    private String coverPictureHd;

    public String getCoverPictureHd() {
        return coverPictureHd;
    }

    public void setCoverPictureHd(String coverPictureHd) {
        this.coverPictureHd = coverPictureHd;
    }

    /**
     * Picks detail images in this order: coverPictureHd split on commas; then newsImgs if it is
     * non-null and non-empty (returned as the same list); then coverPicture split on commas;
     * otherwise an empty list. Unlike getThumbnails, an empty newsImgs list falls through to
     * coverPicture. Example: coverPictureHd null, newsImgs empty, coverPicture "x.jpg,y.jpg" gives
     * two entries, x.jpg and y.jpg.
     */
    public List<InfoNewsImags> getDetailPictureHds() {
        try {
            if (!TextUtils.isEmpty(getCoverPictureHd())) {
                List<InfoNewsImags> detailPictureHds = new ArrayList<>();
                String cover = getCoverPictureHd();
                if (cover.contains(",")) {
                    String[] array = cover.split(",");
                    for (String s : array) {
                        InfoNewsImags infoNewsImags = new InfoNewsImags();
                        infoNewsImags.setImgUrl(s);
                        detailPictureHds.add(infoNewsImags);
                    }
                } else {
                    InfoNewsImags infoNewsImags = new InfoNewsImags();
                    infoNewsImags.setImgUrl(cover);
                    detailPictureHds.add(infoNewsImags);
                }
                return detailPictureHds;
            } else {
                if (newsImgs != null && !newsImgs.isEmpty()) {
                    return newsImgs;
                } else {
                    if (!TextUtils.isEmpty(getCoverPicture())) {
                        List<InfoNewsImags> detailPictureHds = new ArrayList<>();
                        String cover = getCoverPicture();
                        if (cover.contains(",")) {
                            String[] array = cover.split(",");
                            for (String s : array) {
                                InfoNewsImags infoNewsImags = new InfoNewsImags();
                                infoNewsImags.setImgUrl(s);
                                detailPictureHds.add(infoNewsImags);
                            }
                        } else {
                            InfoNewsImags infoNewsImags = new InfoNewsImags();
                            infoNewsImags.setImgUrl(cover);
                            detailPictureHds.add(infoNewsImags);
                        }
                        return detailPictureHds;
                    } else {
                        return new ArrayList<>();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while splitting yields an empty list, so callers never get null from
            // this method.
            return new ArrayList<>();
        }
    }

    /**
     * Copies the scalar fields, then turns getThumbnails into ImageInfo entries, skipping null
     * elements and keeping only each URL as thumbnailUrl. The author header comes from getUser,
     * which is never null, and the date from createdDate. showUser on the result is left at its
     * default.
     */
    public InformationItemData toInformationItemData() {
        InformationItemData data = new InformationItemData();
        data.id = getId();
        data.imgUrl = getImgUrl();
        data.likeCount = likeCount;
        data.isLike = isLike;
        data.mediaType = mediaType;
        data.playUrl = playUrl;
        data.webShareUrl = webShareUrl;
        data.preview = preview;
        data.showType = showType;
        data.title = title;
        data.commentCount = commentCount;
        data.gray = gray;
        data.isTop = isTop();
        List<ImageInfo> imgs = new ArrayList<>();
        // This local hides the field of the same name; it holds the getThumbnails result, which is
        // null when coverPicture is empty and the field is null.
        List<InfoNewsImags> newsImgs = getThumbnails();
        if (!(newsImgs == null || newsImgs.isEmpty())) {
            for (InfoNewsImags img : newsImgs) {
                if (img != null) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.thumbnailUrl = img.getImgUrl();
                    imgs.add(imageInfo);
                }
            }
        }
        // If no thumbnail survived, imgUrl is used as the only image. Example: no cover, newsImgs
        // null, imgUrl "p.jpg" gives a single ImageInfo for p.jpg.
        if (imgs.isEmpty() && !TextUtils.isEmpty(getImgUrl())) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.thumbnailUrl = getImgUrl();
            imgs.add(imageInfo);
        }
        data.newsImgs = imgs;
        // Each getUser call may create a separate blank user when none was parsed; the id,
        // nickname and head image are then whatever a new InfoNewsUser returns.
        String userId = getUser().getId();
        String name = getUser().getNickname();
        String headImg = getUser().getHeadImgUrl();
        // createdDate is passed through TimeUtil.getNewsfriendlyTime, and the result is stored as
        // the header's date text.
        String date = TimeUtil.getNewsfriendlyTime(getCreatedDate());
        data.userInfoData = new UserInfoData(userId, name, headImg, date);
        return data;
    }

    @SerializedName("gray")
    private boolean gray;

    /**
     * isLike and isIsLike read the same field, and setLike and setIsLike write it, so either pair
     * can be used.
     */
    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public boolean isGray() {
        return gray;
    }

    public void setGray(boolean gray) {
        this.gray = gray;
    }

    /**
     * 是否删除
     */
    @SerializedName("isDelete")
    private int isDelete;

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    /**
     * 是否收藏
     */
    @SerializedName("isFavorite")
    private boolean isFavorite;

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    @SerializedName("reviewStatus")
    private String reviewStatus;

    @Override
    public int getItemType() {
        // The editor check reads the user field directly, not getUser. An editor's entry uses a
        // "with head" layout: video when mediaType is 1, otherwise single image for showType 0,
        // multi-image for 1, and the three-image layout for any other value. Example: editor,
        // mediaType 0, showType 2 gives TYPE_IMGS3_WITH_HEAD (4). A non-editor's entry ignores
        // showType and is either the video or the image layout without head.
        if (user != null && user.getIsEditor() == 1) {
            if (mediaType == 1) {
                return ItemTypeConstant.TYPE_VIDEO_WITH_HEAD;
            } else {
                if (showType == 0) {
                    return ItemTypeConstant.TYPE_IMG_WITH_HEAD;
                } else if (showType == 1) {
                    return ItemTypeConstant.TYPE_IMGS_WITH_HEAD;
                } else {
                    return ItemTypeConstant.TYPE_IMGS3_WITH_HEAD;
                }
            }
        } else {
            if (mediaType == 1) {
                return ItemTypeConstant.TYPE_VIDEO_WITHOUT_HEAD;
            } else {
                return ItemTypeConstant.TYPE_IMG_WITHOUT_HEAD;
            }
        }
    }

    public String getReviewStatus() {
        // A null review status is reported as an empty string.
        if (reviewStatus == null) {
            return "";
        } else return reviewStatus;
    }

    public void setReviewStatus(String reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    /**
     * Uses the same test as getItemType, so isEditor() being true means a "with head" layout.
     */
    public boolean isEditor() {
        if (user == null) {
            return false;
        }
        return user.getIsEditor() == 1;
    }

    /*
    * 格式： yyyy-MM-dd
    * */
    private String showDate;
    /**
     * Lazily filled copy of showDate with dashes turned into dots.
     */
    private String showDateForm;

    public String getShowDate() {
        return showDate;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    /**
     * Computed on the first call that finds a non-empty showDate and cached from then on, so a
     * later setShowDate does not change what this returns. Example: a yyyy-MM-dd value becomes
     * yyyy.MM.dd.
     */
    public String getShowDateForm() {
        if (TextUtils.isEmpty(showDateForm)) {
            // Nothing is cached when showDate is empty, so a later call can still fill the cache
            // once a date is set.
            if (TextUtils.isEmpty(showDate)) {
                return "";
            }
            showDateForm = showDate.replace("-", ".");
        }
        return showDateForm;
    }

    private boolean isTitle;

    public boolean isTitle() {
        return isTitle;
    }

    /**
     * This overload of setTitle takes a boolean and writes isTitle; the String title is left
     * unchanged.
     */
    public void setTitle(boolean title) {
        isTitle = title;
    }

    /**
     * Kept apart from getItemType, which never reads this value.
     */
    private int itemViewType;

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    public int getItemViewType() {
        return itemViewType;
    }
}
