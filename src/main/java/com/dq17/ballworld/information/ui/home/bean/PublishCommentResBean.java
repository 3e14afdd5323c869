/*
 * Parcelable copy of a created comment so it can be returned in an Intent. The parcel constructor
 * and writeToParcel must read and write the same fields in the same order, and CREATOR is what
 * Android uses to rebuild the object.
 */
package com.dq17.ballworld.information.ui.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The comment the server created after a publish; handed back to the caller in the result intent.
 */
public class PublishCommentResBean implements Parcelable {
    private int id;
    private String newsId;
    private String userId;
    private String nickName;
    private String content;
    private String createdDate;
    private int likeCount;
    private int commentType;
    private int mainCommentId;
    private String replyId;
    private CommentBean.ListBean parent;

    public PublishCommentResBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: ints and strings interleaved, with parent
     * last. A new field has to go in at the same spot in both methods, or every later value is
     * read from the wrong slot.
     */
    protected PublishCommentResBean(Parcel in) {
        id = in.readInt();
        newsId = in.readString();
        userId = in.readString();
        nickName = in.readString();
        content = in.readString();
        createdDate = in.readString();
        likeCount = in.readInt();
        commentType = in.readInt();
        mainCommentId = in.readInt();
        replyId = in.readString();
        // parent travels by Java serialization, so its transient display flag is not carried over
        // and reads false on the rebuilt copy.
        parent = (CommentBean.ListBean) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(newsId);
        dest.writeString(userId);
        dest.writeString(nickName);
        dest.writeString(content);
        dest.writeString(createdDate);
        dest.writeInt(likeCount);
        dest.writeInt(commentType);
        dest.writeInt(mainCommentId);
        dest.writeString(replyId);
        dest.writeSerializable(parent);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    public static final Creator<PublishCommentResBean> CREATOR = new Creator<PublishCommentResBean>() {
        @Override
        public PublishCommentResBean createFromParcel(Parcel in) {
            return new PublishCommentResBean(in);
        }

        @Override
        public PublishCommentResBean[] newArray(int size) {
            // Only allocates the array; its slots stay null until they are filled.
            return new PublishCommentResBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getCommentType() {
        return commentType;
    }

    public int getMainCommentId() {
        return mainCommentId;
    }

    public String getReplyId() {
        return replyId;
    }

    public CommentBean.ListBean getParent() {
        return parent;
    }
}
