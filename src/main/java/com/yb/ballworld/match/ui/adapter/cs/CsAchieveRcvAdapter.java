/*
 * Binds a list of integer achievement codes to a row of icons, one image per item, with each icon
 * chosen for the camp set through setCamp.
 */
package com.yb.ballworld.match.ui.adapter.cs;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.util.MatchUtil;

public class CsAchieveRcvAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    private int camp;

    public CsAchieveRcvAdapter() {
        super(R.layout.match_item_match_list_img_16);
    }

    public void setCamp(int camp) {
        this.camp = camp;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item, int position) {
        ImageView ivHead = helper.getView(R.id.iv_item_achieve);
        // camp stays 0 until setCamp runs; a non-positive id leaves the image view unchanged, so a
        // recycled row can keep its earlier icon.
        int resRes = MatchUtil.getCsColorAchieveId(item, camp);
        if (resRes > 0) {
            ivHead.setImageResource(resRes);
        }
    }
}
