/*
 * Builds the item views for the main tab strip from string titles and marks the current tab. Each
 * call inflates a fresh item, and selection toggles both the name label and a second view with the
 * id iv_indicator. That way the indicator's look changes together with the text.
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

public class MatchLibTabAdapter extends TabAdapter<String> {

    @Override
    public void setSelected(View view, boolean selected, int position) {
        if (view != null) {
            TextView tvName = view.findViewById(R.id.tv_name);
            // The indicator is looked up as a TextView and receives the same selected flag as the
            // name, so the two cannot show different states.
            TextView tvIndicator = view.findViewById(R.id.iv_indicator);
            tvName.setSelected(selected);
            tvIndicator.setSelected(selected);
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // As with the sub tabs, convertView is not reused; each position gets a newly inflated
        // view whose label shows the item at that position.
        View itemV = LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.item_match_lib_tab_layout, parent, false);
        if (itemV != null) {
            TextView tvName = itemV.findViewById(R.id.tv_name);
            tvName.setText(DefaultV.stringV(getItem(position)));
        }
        return itemV;
    }


}
