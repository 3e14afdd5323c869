/*
 * Supplies the item views for a tab strip whose items are plain strings. getView builds each tab
 * label from the item at its position, and setSelected toggles the selected state of that same
 * label view so the layout can style the current tab.
 */
package com.yb.ballworld.baselib.api;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.common.widget.TabAdapter;

public class MatchLibSubTabAdapter extends TabAdapter<String> {
    @Override
    public void setSelected(View view, boolean selected, int position) {
        // Null views are skipped, so a selection change for a tab without a created view does
        // nothing.
        if (view != null) {
            view.findViewById(R.id.tv_name).setSelected(selected);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a new item view; the title text goes
        // through DefaultV.stringV before it is set.
        View itemV = LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.item_match_lib_sub_tab_layout, parent, false);
        if (itemV != null) {
            TextView tvName = itemV.findViewById(R.id.tv_name);
            tvName.setText(DefaultV.stringV(getItem(position)));
        }
        return itemV;
    }
}
