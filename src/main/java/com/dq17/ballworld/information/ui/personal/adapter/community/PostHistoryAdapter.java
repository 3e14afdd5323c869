/*
 * Identical to PostReleaseAdapter with its default item_community_post_release layout; it adds no
 * behaviour.
 */
package com.dq17.ballworld.information.ui.personal.adapter.community;

import android.content.Context;

import com.yb.ballworld.information.data.CommunityPost;

import java.util.List;

/**
 * Posts a user published or viewed.
 */
public class PostHistoryAdapter extends PostReleaseAdapter {
    public PostHistoryAdapter(Context context, List<CommunityPost> data) {
        super(context, data);
    }
}
