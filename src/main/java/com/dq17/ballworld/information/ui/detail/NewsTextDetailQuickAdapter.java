/*
 * Adds the type 3 layout to the video-detail adapter and leaves type 3 rows unbound. Other rows go
 * to the parent after asCommentHeader turns a type 6 RootBean into a CommentRootBean, so both
 * header kinds are bound the same way.
 */
package com.dq17.ballworld.information.ui.detail;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.information.data.CommentRootBean;
import com.dq17.ballworld.information.data.RootBean;
import com.yb.ballworld.information.R;

import java.util.List;

/**
 * Article detail list: the video-detail rows plus the related-news title (type 3); a RootBean
 * comment header (type 6) is shown like a CommentRootBean.
 */
public class NewsTextDetailQuickAdapter extends NewsVideoDetailQuickAdapter {

    public NewsTextDetailQuickAdapter(List<MultiItemEntity> data, Context context) {
        super(data, context);
        addItemType(3, R.layout.item_detail_root);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity entity, int position) {
        // Type 3 rows only show their layout and bind no data.
        if (entity.getItemType() == 3) return;
        super.convert(helper, asCommentHeader(entity), position);
    }

    static MultiItemEntity asCommentHeader(MultiItemEntity entity) {
        if (entity instanceof RootBean && entity.getItemType() == 6) {
            RootBean r = (RootBean) entity;
            // A new header object is built at every bind from the args, comment size and selection
            // flag; the entry in the list is left as it was.
            return new CommentRootBean(6, r.getArgs(), r.getCommentSize(), r.isSelectionShow());
        }
        return entity;
    }
}
