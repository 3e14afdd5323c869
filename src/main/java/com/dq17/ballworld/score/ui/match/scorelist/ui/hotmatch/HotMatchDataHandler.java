/*
 * Base class for hot-match row binders. Each subclass lists its item types and layouts in
 * getItemTypes and fills a holder in handlerItemData, using the Context kept in mContext.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.hotmatch;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.score.data.HotMatchScoreBean;

import java.util.List;

public abstract class HotMatchDataHandler {

    protected Context mContext;

    public HotMatchDataHandler(Context context) {
        mContext = context;
    }

    public abstract List<ItemType> getItemTypes();

    public abstract void handlerItemData(BaseViewHolder holder, HotMatchScoreBean item, int position);

    public static class ItemType {
        public int type;
        public int layoutResId;

        public ItemType(int type, int layoutResId) {
            this.type = type;
            this.layoutResId = layoutResId;
        }
    }
}
