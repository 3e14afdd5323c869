/*
 * Shows reply rows with the item_community_post_reply layout. PostReleaseAdapter binds the reply
 * itself, and the parent block is then filled from item.parent.
 */
package com.dq17.ballworld.information.ui.personal.adapter.community;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.CommunityPost;

import java.util.List;

/**
 * A user's replies, each above the post it answers (tap opens the post: child click
 * layout_parent).
 */
public class PostReplyAdapter extends PostReleaseAdapter {
    public PostReplyAdapter(List<CommunityPost> data, Context context) {
        super(context, R.layout.item_community_post_reply, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityPost item, int position) {
        super.convert(helper, item, position);
        CommunityPost parent = item.parent;
        // A reply with no parent hides the block. Otherwise it shows nickname, colon and content;
        // for example, nickname "A" and content "Great" give "A: Great".
        helper.setVisibleGone(R.id.layout_parent, parent != null);
        if (parent != null) {
            helper.setText(R.id.tv_parent_content, parent.getNickname() + ": " + parent.getContent());
        }
        helper.addOnClickListener(R.id.layout_parent);
    }
}
