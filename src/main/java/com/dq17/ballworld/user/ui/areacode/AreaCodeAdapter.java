/*
 * Binds each AreaCodeItem to the item_area_code row. It shows the UserAreaNo held in the item's
 * data field, with the Chinese name in text_area and the state code in text_code.
 */
package com.dq17.ballworld.user.ui.areacode;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.UserAreaNo;
import com.yb.ballworld.user.R;

import java.util.List;

public class AreaCodeAdapter extends BaseQuickAdapter<AreaCodeItem, BaseViewHolder> {

    public AreaCodeAdapter(List<AreaCodeItem> data) {
        super(R.layout.item_area_code, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, AreaCodeItem item, int position) {
        UserAreaNo data = item.data;
        helper.setText(R.id.text_area, data.getZhName());
        helper.setText(R.id.text_code, data.getStateCode());
    }
}
