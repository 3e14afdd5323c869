/*
 * Binds comment sheet rows by item type. Type 4 gets only a retry button, while types 1 and 2 must
 * be CommentBean.ListBean rows, filled with avatar, name, text, time and likes. The reply and like
 * areas carry the row type as their tag, so the child click handler can tell a comment from a
 * reply. Top-level rows also get a link to view their replies.
 */
package com.dq17.ballworld.information.widget.comment;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.information.ui.home.bean.CommentBean;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.information.R;

import java.util.List;

/**
 * Rows of the comment sheet: top-level comments (type 1), replies (type 2) and the empty/retry
 * row (type 4). The reply and like areas are child clicks tagged with the row type; "view
 * replies" of a top-level comment goes to the EventClickListener.
 */
public class CommentDialogMutiAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private EventClickListener eventClickListener;

    public interface EventClickListener {
        void onFirstLevelreply(int position, CommentBean.ListBean bean);
    }

    public CommentDialogMutiAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(1, R.layout.item_comment_dialog_first);
        addItemType(2, R.layout.item_comment_dialog_second);
        addItemType(4, R.layout.item_comment_dialog_empty);
    }

    public void setEventClickListener(EventClickListener eventClickListener) {
        this.eventClickListener = eventClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item, int position) {
        int type = item.getItemType();
        if (type == 4) {
            // The tag lets the shared child-click handler recognise the retry button.
            helper.getView(R.id.tv_retry).setTag(type);
            helper.addOnClickListener(R.id.tv_retry);
            return;
        }
        CommentBean.ListBean bean = (CommentBean.ListBean) item;
        ImgLoadUtil.loadWrapAvatar(mContext, bean.getHeadImgUrl(), (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, bean.getNickName());
        // Replies with a parent get a prefix: a parent nickname A and the text hi give "@A hi".
        helper.setText(R.id.tv_content, type == 2 && bean.getParent() != null
                ? "@" + bean.getParent().getNickName() + " " + bean.getContent() : bean.getContent());
        helper.setText(R.id.tv_time, TimeUtil.getNewsfriendlyTime(bean.getCreatedDate()));
        // A count of 0 leaves the label blank rather than showing 0.
        helper.setText(R.id.tv_like_count, bean.getLikeCount() > 0 ? String.valueOf(bean.getLikeCount()) : "");
        helper.getView(R.id.iv_like).setSelected(bean.isIsLike());
        helper.getView(R.id.rl_group).setTag(type);
        helper.getView(R.id.ll_like).setTag(type);
        helper.addOnClickListener(R.id.rl_group, R.id.ll_like);
        if (type == 1) {
            View more = helper.getView(R.id.tv_reply_more);
            // The link shows only when there are replies and not all of them are displayed yet;
            // its text is set either way.
            boolean show = bean.getSonNum() > 0 && !bean.isDiaplayAllReply();
            more.setVisibility(show ? View.VISIBLE : View.GONE);
            helper.setText(R.id.tv_reply_more, mContext.getString(R.string.info_look_reply_num, bean.getSonNum()));
            more.setOnClickListener(v -> {
                // Reports the position captured at bind time, together with the bean.
                if (eventClickListener != null) eventClickListener.onFirstLevelreply(position, bean);
            });
        }
    }
}
