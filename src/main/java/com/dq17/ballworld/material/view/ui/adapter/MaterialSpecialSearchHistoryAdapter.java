/*
 * Lists past search entries, showing only each entry's nickname in the search text view. The
 * two-argument constructor lets a subclass supply its own layout while reusing this binding, as
 * the hot-search adapter does.
 */
package com.dq17.ballworld.material.view.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.material.model.entity.MaterialSpecialSearch;
import com.yb.ballworld.information.R;

import java.util.List;

public class MaterialSpecialSearchHistoryAdapter extends BaseQuickAdapter<MaterialSpecialSearch, BaseViewHolder> {

    public MaterialSpecialSearchHistoryAdapter(int layoutResId, List<MaterialSpecialSearch> data) {
        super(layoutResId, data);
    }

    public MaterialSpecialSearchHistoryAdapter(List<MaterialSpecialSearch> data) {
        super(R.layout.item_material_special_search_history,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialSpecialSearch item, int position) {
        helper.setText(R.id.tvSearch,item.getNickname());
    }
}
