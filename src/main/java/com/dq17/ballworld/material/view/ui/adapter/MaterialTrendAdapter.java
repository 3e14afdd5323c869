/*
 * Shows a row of prophecy results as icons. Each cell's root view is itself the ImageView, and its
 * background is the icon resource that MaterialConfigUtil maps from the item's result. A
 * non-positive resource id means no icon, and the cell is made invisible rather than gone, so its
 * slot still takes space.
 */
package com.dq17.ballworld.material.view.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.material.model.entity.MaterialConfigUtil;
import com.dq17.ballworld.material.model.entity.MaterialTrend;
import com.yb.ballworld.information.R;

import java.util.ArrayList;

public class MaterialTrendAdapter extends BaseQuickAdapter<MaterialTrend, BaseViewHolder> {
    public MaterialTrendAdapter() {
        super(R.layout.item_material_trend_layout, new ArrayList<>());
    }


    @Override
    protected void convert(BaseViewHolder helper, MaterialTrend item, int position) {
        // Null items, and layouts whose root is not an ImageView, are skipped, leaving the cell as
        // it was.
        if (item != null && helper.itemView instanceof ImageView) {
            ImageView iv = ((ImageView) helper.itemView);
            int iconRes = MaterialConfigUtil.getProphecyResultIcon(item.getProphecyResult());
            if (iconRes > 0) {
                iv.setVisibility(View.VISIBLE);
                iv.setBackgroundResource(iconRes);
            } else {
                iv.setVisibility(View.INVISIBLE);
            }
        }
    }
}
