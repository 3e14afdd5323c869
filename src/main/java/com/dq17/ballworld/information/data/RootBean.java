/*
 * Models a multi-type list row like CommentRootBean, but its itemType can change through
 * setItemType. Each of its three constructors sets itemType and args plus at most one extra value:
 * a comment size or the selection flag. Any field a constructor skips keeps its default:
 * commentSize 0, isSelectionShow true and title null.
 */
package com.dq17.ballworld.information.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class RootBean implements MultiItemEntity {
    @SerializedName("itemType")
    private int itemType=0;
    @SerializedName("title")
    private String title;
    @SerializedName("args")
    private int args;
    @SerializedName("commentSize")
    private int commentSize=0;
    @SerializedName("isSelectionShow")
    private boolean isSelectionShow=true;

    public RootBean(int itemType, int args) {
        this.itemType = itemType;
        this.args = args;
    }

    /**
     * For example, new RootBean(2, 5, 10) gives commentSize 10 and leaves isSelectionShow true.
     */
    public RootBean(int itemType, int args, int commentSize) {
        this.itemType = itemType;
        this.args = args;
        this.commentSize=commentSize;
    }

    /**
     * Java picks this overload when the third argument is a boolean, and commentSize then stays 0.
     */
    public RootBean(int itemType, int args, boolean isSelectionShow) {
        this.itemType = itemType;
        this.args = args;
        this.isSelectionShow=isSelectionShow;
    }

    public int getCommentSize() {
        return commentSize;
    }

    public void setCommentSize(int commentSize) {
        this.commentSize = commentSize;
    }

    public boolean isSelectionShow() {
        return isSelectionShow;
    }

    public void setSelectionShow(boolean selectionShow) {
        isSelectionShow = selectionShow;
    }

    /**
     * Unlike CommentRootBean, this lets an existing row switch to another view type.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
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
}
