/*
 * Adapts the video-detail list adapter to a reply thread. A CommitBean at position 0, or one whose
 * id equals commentId, is drawn with the root layout as type 7. Every row is bound through the
 * parent's convert after a type 6 RootBean header is turned into a CommentRootBean.
 */
package com.dq17.ballworld.information.ui.detail;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.information.data.CommitBean;
import com.yb.ballworld.information.R;

import java.util.List;

/**
 * Reply thread of a comment: the comment itself on top (its own header layout, type 7), the
 * replies header and the replies.
 */
public class InforCommentQuickAdapter extends NewsVideoDetailQuickAdapter {
    private static final int TYPE_PARENT = 7;
    /**
     * Stays 0 until set; once set, a matching CommitBean gets the root layout at any position.
     */
    private int commentId;

    public InforCommentQuickAdapter(List<MultiItemEntity> data, Context context) {
        super(data, context);
        addItemType(TYPE_PARENT, R.layout.item_commit_root_layout);
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    @Override
    protected int getDefItemViewType(int position) {
        MultiItemEntity item = getItem(position);
        // Position 0 holding a CommitBean is always type 7, a later CommitBean is type 7 only when
        // its id equals commentId, and anything else keeps the parent's type.
        return item instanceof CommitBean && (position == 0 || ((CommitBean) item).getId() == commentId)
                ? TYPE_PARENT : super.getDefItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity entity, int position) {
        super.convert(helper, NewsTextDetailQuickAdapter.asCommentHeader(entity), position);
    }
}
