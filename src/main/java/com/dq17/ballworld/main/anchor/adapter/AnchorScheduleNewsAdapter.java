/*
 * Binds news rows: title, thumbnail, a play badge, a comment counter, and a divider that is hidden
 * under the last data row. From 99 comments upward the counter switches to a highlighted icon and
 * red text.
 */
package com.dq17.ballworld.main.anchor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.data.anchor.data.AnchorScheduleNews;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.main.R;

import java.util.List;

public class AnchorScheduleNewsAdapter extends BaseQuickAdapter<AnchorScheduleNews, BaseViewHolder> {
    public AnchorScheduleNewsAdapter(List<AnchorScheduleNews> data) {
        super(R.layout.main_item_anchor_schedule_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorScheduleNews item, int pos) {
        helper.setText(R.id.tvTitle, item.getTitle());
        ImgLoadUtil.loadWrapRectangleSmall(mContext, item.getImgUrl(), (ImageView) helper.getView(R.id.IvImg));
        // Media type 1 shows the play overlay, and any other type hides it.
        helper.getView(R.id.IvPlay).setVisibility(item.getMediaType() == 1 ? View.VISIBLE : View.GONE);
        ImageView ivComment = helper.getView(R.id.ivComment);
        TextView tvCommentCount = helper.getView(R.id.tvCommentCount);
        int commentCount = item.getCommentCount();
        if (commentCount >= 99) {
            ivComment.setImageResource(R.drawable.icon_comment_info_hot);
            tvCommentCount.setTextColor(mContext.getResources().getColor(R.color.color_ef4d4d));
        } else {
            ivComment.setImageResource(R.drawable.icon_comment_info);
            tvCommentCount.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        }
        // Counts of zero or below show the word "评论" instead of a number. A count of 120 shows
        // "120" in the hot style.
        tvCommentCount.setText(commentCount > 0 ? commentCount + "" : "评论");
        View view = helper.getView(R.id.line);
        // Header rows are taken out of the item count. With one header and five data items,
        // getItemCount() is 6, so the divider is hidden at pos 4.
        if (pos == getItemCount() - 1 - getHeaderLayoutCount()) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }
}
