/*
 * Adds nothing to CommunityHotAdapter, so follow-feed rows bind exactly as hot-feed rows do, admin
 * block button included.
 */
package com.dq17.ballworld.information.ui.community;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Feed of the followed users' posts (type 2 rows only).
 */
public class CommunityFollowAdapter extends CommunityHotAdapter {
    public CommunityFollowAdapter(List<MultiItemEntity> data) {
        super(data);
    }
}
