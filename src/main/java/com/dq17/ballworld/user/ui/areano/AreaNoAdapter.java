/*
 * Adapter for the area list that mixes letter divider rows and area rows, picking each row's
 * layout from the UserAreaCode type.
 */
package com.dq17.ballworld.user.ui.areano;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.user.ui.areacode.UserAreaCode;
import com.yb.ballworld.user.R;

import java.util.List;

public class AreaNoAdapter extends BaseMultiItemQuickAdapter<UserAreaCode, BaseViewHolder> {

    public AreaNoAdapter(List<UserAreaCode> data) {
        super(data);
        // 0：字母分隔项，1：地区项
        addItemType(0, R.layout.item_divider);
        addItemType(1, R.layout.item_contract);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserAreaCode item, int position) {
        // Both row types show zhName. For a divider it holds the group letter or "#", and for an
        // area the area's name; any other type binds nothing.
        if (item.getType() == 0) {
            holder.setText(R.id.tv_letter, item.getZhName());
        } else if (item.getType() == 1) {
            holder.setText(R.id.tv_name, item.getZhName());
        }
    }
}
