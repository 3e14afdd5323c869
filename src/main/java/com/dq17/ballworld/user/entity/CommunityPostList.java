/*
 * Models one community post for a multi-type list adapter. Gson fills the fields from the keys in
 * their @SerializedName annotations, and getItemType reports the row type through the
 * MultiItemEntity interface. Every String getter passes through deafaultValue and so yields ""
 * instead of null, and getPostImgLists yields an empty list; numeric and boolean fields are
 * returned raw. Posts nest, since latestPost and parent hold further CommunityPostList objects.
 * clone builds an independent copy by a Gson round trip and delivers it to a caller-supplied
 * listener via RxScheduler.
 */
package com.dq17.ballworld.user.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.common.baserx.OnRxMainListener;
import com.yb.ballworld.common.baserx.OnRxSubListener;
import com.yb.ballworld.common.baserx.RxScheduler;
import com.yb.ballworld.common.data.bean.Vote;
import com.yb.ballworld.common.widget.textview.StatusType;

import java.util.ArrayList;
import java.util.List;

public class CommunityPostList implements MultiItemEntity {

    /**
     * Public fields can be assigned directly, which bypasses the setters; the getters still apply
     * deafaultValue when the value is read.
     */
    @SerializedName("content")
    public String content;

    @SerializedName("createdDate")
    public String createdDate;

    @SerializedName("id")
    public String id;

    @SerializedName("imgUrl")
    private String imgUrl;

    @SerializedName("webShareUrl")
    public String webShareUrl;
    /**
     * likeCount, pageViews and the other int fields read as 0 when their keys are missing from the
     * JSON.
     */
    @SerializedName("likeCount")
    public int likeCount;
    @SerializedName("pageViews")
    public int pageViews;
    @SerializedName("postType")
    public int postType;
    @SerializedName("preview")
    public String preview;
    @SerializedName("replyId")
    public int replyId;
    @SerializedName("sex")
    public int sex;
    @SerializedName("sonNum")
    public int sonNum;
    @SerializedName("title")
    public String title;
    @SerializedName("videoUrl")
    public String videoUrl;
    @SerializedName("postImgLists")
    private List<String> postImgLists;
    @SerializedName("userId")
    public String userId;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("headImgUrl")
    public String headImgUrl;
    /**
     * isLike and isAttention are primitive booleans, so a missing key leaves them false.
     */
    @SerializedName("isLike")
    public boolean isLike;
    @SerializedName("isAttention")
    public boolean isAttention;
    /**
     * latestPost and parent are nested posts of the same type. Either may be null, and their
     * getters return them without any default.
     */
    @SerializedName("latestPost")
    public CommunityPostList latestPost;
    @SerializedName("mainPostId")
    public String mainPostId;
    @SerializedName("parent")
    public CommunityPostList parent;
    @SerializedName("postDate")
    public String postDate;
    @SerializedName("status")
    public String status;

    @SerializedName("circleName")
    public String circleName;

    @SerializedName("circleIcon")
    public String circleIcon;

    @SerializedName("circleId")
    public long circleId;

    @SerializedName("isFavorites")
    private boolean isFavorites;

    public Vote getVote() {
        return vote;
    }

    public void setVote(Vote vote) {
        this.vote = vote;
    }

    /**
     * 投票信息 默认为空
     */
    public Vote vote;

    /**
     * 帖子是否审核通过 1 通过，其他的均为不通过
     */
    public boolean isReviewed(){
        return "1".equals(status);
    }

    public boolean isFavorites() {
        return isFavorites;
    }

    public void setFavorites(boolean favorites) {
        isFavorites = favorites;
    }

    /**
     * Makes a separate copy of postBean by serializing it to JSON and parsing it back, so nested
     * posts, the image list and vote become new objects too. The copy is handed to
     * RxScheduler.execute together with onRxMainListener. If either argument is null, nothing is
     * scheduled and the listener is never called.
     */
    public static void clone(final CommunityPostList postBean, OnRxMainListener<CommunityPostList> onRxMainListener){
        if(postBean != null && onRxMainListener != null){
            OnRxSubListener<CommunityPostList> onRxSubListener = new OnRxSubListener<CommunityPostList>() {
                @Override
                public CommunityPostList onSubThread() {
                    // bean stays null when serialization or parsing throws, so the listener must
                    // accept a null result.
                    CommunityPostList bean = null;
                    try {
                        // A fresh default Gson copies every non-transient field, including the
                        // unannotated vote. Null fields are left out of the JSON and so stay null
                        // in the copy. itemType is written out and keeps its current value rather
                        // than falling back to 1002.
                        Gson gson = new Gson();
                        String postData = gson.toJson(postBean);
                        bean = gson.fromJson(postData, CommunityPostList.class);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    return bean;
                }
            };

            RxScheduler.execute(onRxSubListener, onRxMainListener);
        }
    }

    @SerializedName("itemType")
    private int itemType = 1002;

    public void setItemType(int type){
        this.itemType = type;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


    @SerializedName("statu")
    private StatusType statu;

    public String getContent() {
        return deafaultValue(content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedDate() {
        return deafaultValue(createdDate);
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getPostDate() {
        return deafaultValue(postDate);
    }

    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }

    public String getId() {
        return deafaultValue(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return deafaultValue(imgUrl);
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getWebShareUrl() {
        return deafaultValue(webShareUrl);
    }

    public void setWebShareUrl(String webShareUrl) {
        this.webShareUrl = webShareUrl;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getPageViews() {
        return pageViews;
    }

    public void setPageViews(int pageViews) {
        this.pageViews = pageViews;
    }

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public String getPreview() {
        return deafaultValue(preview);
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSonNum() {
        return sonNum;
    }

    public void setSonNum(int sonNum) {
        this.sonNum = sonNum;
    }

    public String getTitle() {
        return deafaultValue(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoUrl() {
        return deafaultValue(videoUrl);
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * The empty list returned for a null field is not stored, so items added to it are lost. Call
     * setPostImgLists to attach a list.
     */
    public List<String> getPostImgLists() {
        return postImgLists == null ? new ArrayList<>() : postImgLists;
    }

    public void setPostImgLists(List<String> postImgLists) {
        this.postImgLists = postImgLists;
    }

    public String getUserId() {
        return deafaultValue(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return deafaultValue(nickname);
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImgUrl() {
        return deafaultValue(headImgUrl);
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public CommunityPostList getLatestPost() {
        return latestPost;
    }

    public void setLatestPost(CommunityPostList latestPost) {
        this.latestPost = latestPost;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public boolean isAttention() {
        return isAttention;
    }

    public void setAttention(boolean attention) {
        isAttention = attention;
    }

    public String getMainPostId() {
        return deafaultValue(mainPostId);
    }

    public void setMainPostId(String mainPostId) {
        this.mainPostId = mainPostId;
    }

    public CommunityPostList getParent() {
        return parent;
    }

    public void setParent(CommunityPostList parent) {
        this.parent = parent;
    }

    public String getCircleIcon() {
        return deafaultValue(circleIcon);
    }

    public void setCircleIcon(String circleIcon) {
        this.circleIcon = circleIcon;
    }

    public long getCircleId() {
        return circleId;
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    public String getCircleName() {
        return deafaultValue(circleName);
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    /**
     * setReviewStatus and getReviewStatus use the same status field that isReviewed checks.
     * Setting "1" makes isReviewed return true; any other value, including null, makes it false.
     */
    public void setReviewStatus(String status) {
        this.status = status;
    }

    public String getReviewStatus() {
        return deafaultValue(status);
    }

    /**
     * commentStatus is a primitive int and reads as 0 when the key is absent.
     */
    @SerializedName("commentStatus")
    private int commentStatus;

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    @SerializedName("postId")
    private String postId;

    @SerializedName("postUserId")
    private String postUserId;

    public String getPostId() {
        return deafaultValue(postId);
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getPostUserId() {
        return deafaultValue(postUserId);
    }

    public void setPostUserId(String postUserId) {
        this.postUserId = postUserId;
    }

    @SerializedName("tempDate")
    private String tempDate;

    public String getTempDate() {
        return deafaultValue(tempDate);
    }

    public void setTempDate(String tempDate) {
        this.tempDate = tempDate;
    }

    /**
     * Every String getter uses this helper: null becomes "" and any other value is returned
     * unchanged.
     */
    private String deafaultValue(String value) {
        if (value == null) {
            return "";
        }
        return value;
    }
}
