/*
 * Immutable payload: all three values are set once by the constructor and only read afterwards, so
 * a receiver must null-check isLike() before unboxing it, or it throws.
 */
package com.dq17.ballworld.information.ui.event;

/**
 * Sent when a reply thread closes: the reply total, the comment's id and whether it is liked
 * (null when unknown).
 */
public class InforCommentCountEvent {
    private int commentCount;
    private int commentId;
    private Boolean isLike;

    public InforCommentCountEvent(int commentCount, int commentId, Boolean isLike) {
        this.commentCount = commentCount;
        this.commentId = commentId;
        this.isLike = isLike;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getCommentId() {
        return commentId;
    }

    public Boolean isLike() {
        return isLike;
    }
}
