/*
 * Binds a horizontal strip of achievement icons. Each MatchAchieveData row inflates the single
 * image layout and shows the drawable it carries. MatchListRcvAdapter builds one instance per team
 * side each time it binds a live match row.
 */
package com.yb.ballworld.match.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.MatchAchieveData;

import java.util.List;

public class MatchListAchieveRcvAdapter extends BaseQuickAdapter<MatchAchieveData, BaseViewHolder> {

    public MatchListAchieveRcvAdapter(List<MatchAchieveData> data) {
        super(R.layout.match_item_match_list_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchAchieveData item, int position) {
        ImageView ivAchieve = helper.getView(R.id.iv_item_achieve);
        // getResId goes straight to setImageResource, so it must hold a drawable resource id.
        ivAchieve.setImageResource(item.getResId());
    }
}
