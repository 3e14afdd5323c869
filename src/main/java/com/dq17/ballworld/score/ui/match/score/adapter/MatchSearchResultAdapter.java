/*
 * Lists match search results one per line, showing each MatchSearch's tint name in tv_name. The
 * list starts empty for the caller to fill.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.api.data.MatchSearch;
import com.yb.ballworld.score.R;

import java.util.ArrayList;

public class MatchSearchResultAdapter extends BaseQuickAdapter<MatchSearch, BaseViewHolder> {
    public MatchSearchResultAdapter() {
        super(R.layout.item_match_search_result, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchSearch item, int position) {
        helper.setText(R.id.tv_name,item.getTintName());
    }
}
