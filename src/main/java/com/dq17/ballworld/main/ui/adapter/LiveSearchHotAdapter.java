/*
 * Reuses the parent's binding of the search term, then styles each row by rank. Positions 0 to 2
 * get the skin's hot text colour and a light background; all later rows get a fixed grey colour
 * and a grey background.
 */
package com.dq17.ballworld.main.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearchPopular;
import com.yb.ballworld.main.R;

import java.util.List;

public class LiveSearchHotAdapter extends LiveSearchHistoryAdapter {
    public LiveSearchHotAdapter(List<LiveSearchPopular> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveSearchPopular item, int position) {
        super.convert(helper, item, position);
        TextView searchText = helper.getView(R.id.tvSearch);
        // Both branches set the colour and the background, so a recycled top-three row does not
        // keep its highlight.
        if (position < 3) {
            searchText.setTextColor(SkinCompatResources.getColor(mContext, R.color.color_skin_txt_hot));
            searchText.setBackgroundResource(R.drawable.bg_search_item_light);
        } else {
            helper.setTextColor(R.id.tvSearch, 0xFF43434D);
            helper.setBackgroundRes(R.id.tvSearch, R.drawable.bg_search_item_grey);
        }
    }
}
