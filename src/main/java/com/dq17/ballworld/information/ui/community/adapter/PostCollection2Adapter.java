/*
 * Lists collected posts by reusing PostReleaseAdapter's binding, adjusted for the collection
 * screen: the audit badge and the share action are hidden, and the spacer under a row is hidden
 * when the next post has a different post date, which closes off each date group. The collect icon
 * forwards its click to the adapter's item-child click listener, so the host performs the collect
 * or un-collect action.
 */
package com.dq17.ballworld.information.ui.community.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.information.http.InforMationHttpApi;
import com.dq17.ballworld.information.ui.personal.adapter.community.PostReleaseAdapter;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.CommunityPost;
import com.yb.ballworld.information.widget.CommunityContentView;

import java.util.List;

public class PostCollection2Adapter extends PostReleaseAdapter {

    private InforMationHttpApi api;

    public PostCollection2Adapter(Context mContext, List<CommunityPost> data) {
        super(mContext, R.layout.item_community_zone_collection_layout, data);
        api = new InforMationHttpApi();
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityPost item, int position) {
        super.convert(helper, item, position);
        // The spacer stays visible between posts with equal dates and on the last row, which has
        // no next post; dates A, A, B hide it only at position 1. An exception, such as a null
        // post date, is printed and skips the visibility update.
        try {
            boolean isCollection = false;
            if (getData() != null) {
                if (getData().size() > position + 1) {
                    CommunityPost next = getData().get(position + 1);
                    if (next != null && !next.getPostDate().equals(item.getPostDate())) {
                        isCollection = true;
                    }
                }
            }
            helper.getView(R.id.bottom_space).setVisibility(isCollection ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void bindPostContent(BaseViewHolder helper, CommunityPost item, int position) {
        super.bindPostContent(helper, item, position);
        //收藏-取消收藏
        ImageView ivCollect = helper.getView(R.id.iv_collect);
        // A direct listener is used instead of addOnClickListener; it passes the position from
        // bind time to the child click listener and does nothing if no listener is set.
        ivCollect.setOnClickListener(v -> {
            if (getOnItemChildClickListener() != null) {
                getOnItemChildClickListener().onItemChildClick(this, ivCollect, position);
            }
        });
    }

    @Override
    protected void setAuditStatus(BaseViewHolder helper, CommunityPost item, int position) {
        TextView view = helper.getView(R.id.tv_audit);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindData(CommunityContentView contentView, CommunityPost item) {
        super.bindData(contentView, item);
        contentView.hideShare();
    }

}
