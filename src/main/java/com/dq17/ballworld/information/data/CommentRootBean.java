/*
 * Models one row of a multi-type list. getItemType returns the itemType set at construction, and
 * the adapter uses it to pick that row's layout. The row also carries an int args value, a comment
 * count, a title and a selection-visibility flag.
 */
package com.dq17.ballworld.information.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class CommentRootBean implements MultiItemEntity {
    @SerializedName("itemType")
    private int itemType=0;
    @SerializedName("title")
    private String title;
    @SerializedName("args")
    private int args;

    @SerializedName("commentCount")
    private int commentCount;
    /**
     * Starts as true, so only the four-argument constructor or setSelectionShow can make it false.
     */
    @SerializedName("isSelectionShow")
    private boolean isSelectionShow=true;

    /**
     * Leaves title null and isSelectionShow true. No setter exists for itemType, so a row keeps
     * the type it was built with.
     */
    public CommentRootBean(int itemType, int args,int commentCount) {
        this.itemType = itemType;
        this.args = args;
        this.commentCount=commentCount;
    }

    /**
     * For example, new CommentRootBean(1, 0, 12, false) gives 12 comments and hides the selection.
     */
    public CommentRootBean(int itemType, int args,int commentCount,boolean isSelectionShow) {
        this.itemType = itemType;
        this.args = args;
        this.commentCount=commentCount;
        this.isSelectionShow=isSelectionShow;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getArgs() {
        return args;
    }

    public void setArgs(int args) {
        this.args = args;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isSelectionShow() {
        return isSelectionShow;
    }

    public void setSelectionShow(boolean selectionShow) {
        isSelectionShow = selectionShow;
    }
}
