/*
 * Binds one news row of the search results: text fields, an optional cover image, a video mark,
 * and a card background chosen from the item's shadow type so consecutive rows join into one card.
 */
package com.dq17.ballworld.main.anchor.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.information.data.InfoNews;
import com.yb.ballworld.main.R;

import java.util.List;

/**
 * News rows of the live search. The card background follows the shadow type set by the fragment:
 * 1 head, 2 middle, 3 bottom, other a single card; the divider shows under head and middle rows.
 */
public class AnchorSearchNewsAdapter extends BaseQuickAdapter<InfoNews, BaseViewHolder> {

    public AnchorSearchNewsAdapter(List<InfoNews> data) {
        super(R.layout.item_search_anchor_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoNews item, int position) {
        if (item == null) return;
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_nick_name, item.getUser() != null ? item.getUser().getNickname() : "");
        helper.setText(R.id.tv_comment, String.valueOf(item.getCommentCount()));
        helper.setText(R.id.tv_time, item.getCreatedDate());
        String img = item.getImgUrl();
        // setGone removes the image view entirely when there is no url, so the row collapses.
        helper.setGone(R.id.iv_image, !TextUtils.isEmpty(img));
        if (!TextUtils.isEmpty(img)) ImgLoadUtil.loadWrapRectangle(mContext, img, (ImageView) helper.getView(R.id.iv_image));
        // Unlike setGone, setVisible keeps the mark's space when it is hidden.
        helper.setVisible(R.id.iv_video, item.getMediaType() == 1);
        int type = item.getShadowType();
        helper.getView(R.id.layout_content).setBackgroundResource(type == 1 ? R.drawable.bg_top : type == 2 ? R.drawable.bg_center
                : type == 3 ? R.drawable.bg_bottom : R.drawable.bg_all);
        // Types 1 and 2 mean another row follows in the same card, hence the divider; bottom and
        // single cards have none.
        helper.setGone(R.id.line, type == 1 || type == 2);
        helper.addOnClickListener(R.id.iv_image);
    }
}
