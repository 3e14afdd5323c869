/*
 * Binds one community post row of the search results. It shows the post's own image, or else its
 * first listed image, and shows the circle label only when there is one. Avatar and image taps go
 * to the child click handler.
 */
package com.dq17.ballworld.main.anchor.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.information.data.CommunityPost;
import com.yb.ballworld.main.R;

import java.util.List;

/**
 * Community post rows of the live search: author, time, text, first image and circle.
 */
public class AnchorSearchPostAdapter extends BaseQuickAdapter<CommunityPost, BaseViewHolder> {

    public AnchorSearchPostAdapter(List<CommunityPost> data) {
        super(R.layout.item_search_anchor_post, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityPost item, int position) {
        if (item == null) return;
        ImgLoadUtil.loadWrapAvatar(mContext, item.headImgUrl, (ImageView) helper.getView(R.id.iv_header));
        helper.setText(R.id.tv_nick_name, item.nickname);
        helper.setText(R.id.tv_time, item.createdDate);
        helper.setText(R.id.tv_content, item.content);
        String img = item.imgUrl;
        // Falls back to the first listed image: an empty imgUrl with two postImgLists entries
        // shows the first entry.
        if (TextUtils.isEmpty(img) && item.postImgLists != null && !item.postImgLists.isEmpty()) img = item.postImgLists.get(0);
        helper.setGone(R.id.iv_image, !TextUtils.isEmpty(img));
        if (!TextUtils.isEmpty(img)) ImgLoadUtil.loadWrapRectangle(mContext, img, (ImageView) helper.getView(R.id.iv_image));
        // Without a circle name, the label is removed from the layout.
        helper.setGone(R.id.tv_circle, !TextUtils.isEmpty(item.circleName));
        helper.setText(R.id.tv_circle, item.circleName);
        helper.addOnClickListener(R.id.iv_header, R.id.iv_image);
    }
}
