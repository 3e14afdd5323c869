/*
 * Entry for a mixed image/video list. The constructor wraps id, MIME type, size and duration in a
 * Matisse Item, and getItemType returns type, which a multi-type adapter uses to choose the
 * layout.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;

/**
 * 发布页选中的一张图片或一段视频（type 1001 图片，1002 视频，1003 为“添加”格）
 */
public class CommunityImageVideoItem implements MultiItemEntity {
    /**
     * filePath and faceFile are public and not set by the constructor, so they start null.
     */
    public String filePath;
    /** 视频封面 */
    public File faceFile;
    public int type;
    private Item item;

    public CommunityImageVideoItem(long id, String mimeType, long size, long duration, int type) {
        this.item = new Item(id, mimeType, size, duration);
        this.type = type;
    }

    public Item getItem() {
        return item;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
