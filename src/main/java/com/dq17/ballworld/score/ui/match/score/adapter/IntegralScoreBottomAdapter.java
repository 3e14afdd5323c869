/*
 * Builds a legend of promotion zones with one row per Promotion: a colored block carrying the
 * English name and a label with the Chinese name.
 */
package com.dq17.ballworld.score.ui.match.score.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.api.data.Promotion;
import com.yb.ballworld.score.R;

import java.util.List;

public class IntegralScoreBottomAdapter extends BaseQuickAdapter<Promotion, BaseViewHolder> {

    public IntegralScoreBottomAdapter(List<Promotion> list) {
        super(R.layout.view_match_flag, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Promotion item, int position) {
        View view = helper.getView(R.id.bg_block);
        try {
            // An unparseable colour string throws from parseColor and is swallowed here, so the
            // block keeps its existing background.
            view.setBackgroundColor(Color.parseColor(item.getPromotionColour()));
        } catch (Exception e) {
        }

        if (!TextUtils.isEmpty(item.getPromotionEnName())) {
            helper.setText(R.id.bg_block, item.getPromotionEnName());
        } else {
            // Set to empty explicitly, so a recycled block does not keep the previous promotion's
            // name.
            helper.setText(R.id.bg_block, "");
        }
        helper.setText(R.id.tv_name, item.getPromotionCnName());
    }

}
