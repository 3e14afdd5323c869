/*
 * Data rows and header rows share this type: getItemType returns the stored itemType, which the
 * multi-type list uses to pick the row layout. Only the two dates and itemType can be set here;
 * the other fields have getters only.
 */
package com.dq17.ballworld.user.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A collected or browsed news item; the collection list also makes date-header rows of it
 * (item type 0, only the date set).
 */
public class CollectionNewsList implements MultiItemEntity {
    private String id;
    private String title;
    private String imgUrl;
    private String coverPicture;
    private int commentCount;
    private String createdDate;
    private String footprintDate;
    /**
     * An int defaults to 0, so any instance whose type is never set counts as a date header.
     */
    private int itemType;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCoverPicture() {
        return coverPicture;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getFootprintDate() {
        return footprintDate;
    }

    public void setFootprintDate(String footprintDate) {
        this.footprintDate = footprintDate;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
