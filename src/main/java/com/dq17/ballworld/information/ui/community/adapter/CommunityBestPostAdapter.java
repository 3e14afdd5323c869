/*
 * Lists best-post entries as text rows, each showing the post content with a divider line below
 * it.
 */
package com.dq17.ballworld.information.ui.community.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.information.ui.community.CommunityBestPost;
import com.yb.ballworld.information.R;

import java.util.List;

public class CommunityBestPostAdapter extends BaseQuickAdapter<CommunityBestPost, BaseViewHolder> {

    public CommunityBestPostAdapter(List<CommunityBestPost> data) {
        super(R.layout.item_community_best_post, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityBestPost item, int position) {
        helper.setText(R.id.tv_item_community_best_post, item.content);
        // The divider is hidden only on the last row: with three items, position 2 hides it while
        // positions 0 and 1 show it.
        helper.getView(R.id.line).setVisibility(position == getData().size() - 1 ? View.GONE : View.VISIBLE);
    }
}
