/*
 * Shows a list of achievement icons, one per integer code. Each code is resolved to a drawable by
 * MatchUtil.getListImg together with the match type given at construction.
 */
package com.yb.ballworld.match.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.util.MatchUtil;

import java.util.List;

public class MatchAchieveRcvAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    /**
     * Passed with every code to getListImg, so all codes in one adapter are resolved against the
     * same type.
     */
    private int matchType;

    public MatchAchieveRcvAdapter(int matchType, List<Integer> data) {
        super(R.layout.match_item_match_list_img, data);
        this.matchType = matchType;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer data, int pos) {
        ImageView iv = helper.getView(R.id.iv_item_achieve);
        int id = MatchUtil.getListImg(matchType, data);
        // Codes with no icon (id <= 0) clear the ImageView, so a recycled view shows no earlier
        // icon.
        if (id > 0) {
            iv.setImageResource(id);
        } else {
            iv.setImageDrawable(null);
        }
    }


}
