/*
 * Shows league filter chips. The caller supplies the row layout id, and the data starts as an
 * empty list that is filled later.
 */
package com.dq17.ballworld.material.view.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.material.model.entity.MaterialFilter;
import com.github.skin.support.content.res.SkinCompatResources;
import com.yb.ballworld.information.R;

import java.util.ArrayList;

public class MaterialFilterAdapter extends BaseQuickAdapter<MaterialFilter, BaseViewHolder> {
    public MaterialFilterAdapter(int layout) {
        super(layout, new ArrayList<MaterialFilter>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialFilter item, int position) {
        // Styling applies only when the row root is itself a TextView. Colour and background are
        // skin-aware selectors, so setSelected from item.isSelected() switches the chip's look.
        if (item != null) {
            if (helper.itemView instanceof TextView) {
                ((TextView) helper.itemView).setTextColor(SkinCompatResources.getColorStateList(mContext, R.drawable.bg_material_sub_tab_layout_text));
                ((TextView) helper.itemView).setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.bg_material_sub_tab_item_selector3));
                ((TextView) helper.itemView).setSelected(item.isSelected());
                ((TextView) helper.itemView).setText(item.getLeagueName());
            }
        }
    }
}
