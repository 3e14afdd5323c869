/*
 * Tab adapter over plain strings. Each tab is inflated from the radio-group layout, with its text
 * set from the item through DefaultV.stringV. Selection toggles the selected state of the tab's
 * text and icon together, so both switch their state drawables in step.
 */
package com.dq17.ballworld.material.view.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.common.widget.TabAdapter;
import com.yb.ballworld.information.R;

public class MaterialSimpleAdapter extends TabAdapter<String> {

    @Override
    public void setSelected(View rootView, boolean selected, int position) {
        if (rootView != null) {
            TextView tv = rootView.findViewById(R.id.tv);
            ImageView iv = rootView.findViewById(R.id.iv);
            tv.setSelected(selected);
            iv.setSelected(selected);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates with the application context and does not reuse convertView, so each call
        // builds a new view; passing false leaves attaching to the parent.
        View v = LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.material_radio_group_layout, parent, false);
        if (v != null) {
            TextView tv = v.findViewById(R.id.tv);
            tv.setText(DefaultV.stringV(getItem(position)));
        }
        return v;
    }
}
