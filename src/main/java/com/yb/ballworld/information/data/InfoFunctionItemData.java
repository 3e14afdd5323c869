/*
 * Plain mutable holder of an item's comment, like and share counts and its like state. The
 * no-argument constructor leaves all counts at 0 and isLike false.
 */
package com.yb.ballworld.information.data;

/**
 * Counters and like state of the action bar under a list item.
 */
public class InfoFunctionItemData {
    public int commentCount;
    public int likeCount;
    public int shareCount;
    public boolean isLike;

    public InfoFunctionItemData() {
    }

    public InfoFunctionItemData(int commentCount, int likeCount, int shareCount, boolean isLike) {
        this.commentCount = commentCount;
        this.likeCount = likeCount;
        this.shareCount = shareCount;
        this.isLike = isLike;
    }
}
