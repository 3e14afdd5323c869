/*
 * MaterialAdapter variant whose rows never show the match view; result and rate display come from
 * the parent.
 */
package com.dq17.ballworld.material.view.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.material.model.entity.MaterialData;
import com.yb.ballworld.information.R;

public class MaterialMatchAdapter extends MaterialAdapter {


    @Override
    protected void setReturn(BaseViewHolder helper, MaterialData item, int position) {
        super.setReturn(helper, item, position);
        // Runs after convert has set layout_match visibility, so GONE here wins.
        helper.setGone(R.id.layout_match, false);
    }
}
