/*
 * Reuses the search-history adapter with the hot-search layout. It shortens each nickname to four
 * characters through subStringWithEnd and gives the top positions a highlight style.
 */
package com.dq17.ballworld.material.view.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.material.model.entity.MaterialSpecialSearch;
import com.yb.ballworld.baselib.utils.SubStringUtil;
import com.yb.ballworld.information.R;

import java.util.List;

public class MaterialSpecialSearchHotAdapter extends MaterialSpecialSearchHistoryAdapter {

    public MaterialSpecialSearchHotAdapter( List<MaterialSpecialSearch> data) {
        super( R.layout.item_material_special_search_hot, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialSpecialSearch item, int position) {
        helper.setText(R.id.tvSearch, SubStringUtil.subStringWithEnd(item.getNickname(),4));
        TextView tv = helper.getView(R.id.tvSearch);
        // Positions 0, 1 and 2 get the highlight color and light background, and position 3 onward
        // gets the grey style. Both branches set color and background, so a recycled view never
        // keeps the other style.
        if(position<3){
            helper.setTextColor(R.id.tvSearch, 0XFFBA9250);
            helper.setBackgroundRes(R.id.tvSearch,R.drawable.bg_material_special_search_item_light);
        }else{
            helper.setTextColor(R.id.tvSearch,0XFF43434D);
            helper.setBackgroundRes(R.id.tvSearch,R.drawable.bg_search_item_grey);
        }
    }
}
