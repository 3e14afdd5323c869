/*
 * Binds each LiveSearchPopular entry's content text into the tvSearch view of an item_live_search
 * row. LiveSearchHotAdapter reuses this layout and binding, then restyles the text.
 */
package com.dq17.ballworld.main.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearchPopular;
import com.yb.ballworld.main.R;

import java.util.List;

public class LiveSearchHistoryAdapter extends BaseQuickAdapter<LiveSearchPopular, BaseViewHolder> {
    public LiveSearchHistoryAdapter(List<LiveSearchPopular> data) {
        super(R.layout.item_live_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveSearchPopular item, int position) {
        helper.setText(R.id.tvSearch, item.getContent());
    }
}
