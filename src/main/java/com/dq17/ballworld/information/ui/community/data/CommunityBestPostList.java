/*
 * Wraps the best-post list as one row, which CommunityHotAdapter renders as a nested vertical
 * list. Its type is whatever setItemViewType stored, 0 by default, and the adapter registers this
 * layout under 1.
 */
package com.dq17.ballworld.information.ui.community.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.information.ui.community.CommunityBestPost;

import java.util.List;

/**
 * The best-posts block of the hot tab as one list row.
 */
public class CommunityBestPostList implements MultiItemEntity {
    private List<CommunityBestPost> bestPosts;
    private int itemViewType;

    public List<CommunityBestPost> getBestPosts() {
        return bestPosts;
    }

    public void setBestPosts(List<CommunityBestPost> bestPosts) {
        this.bestPosts = bestPosts;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    @Override
    public int getItemType() {
        return itemViewType;
    }
}
