/*
 * Adapter holding its own list of tags for FlowTagLayout. clearAndAddAll copies the given items in
 * and notifies observers, which makes a registered FlowTagLayout rebuild its children.
 */
package com.dq17.ballworld.information.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dq17.ballworld.information.ui.home.bean.IndexLableDetailBean;
import com.yb.ballworld.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags of an article for FlowTagLayout: keyword strings or labels.
 */
public class TagAdapter extends BaseAdapter {
    private final Context context;
    private final List<Object> list = new ArrayList<>();

    public TagAdapter(Context context) {
        this.context = context;
    }

    public void clearAndAddAll(List<?> data) {
        list.clear();
        // A null list just empties the tags.
        if (data != null) list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given, though FlowTagLayout always passes null.
        TextView tv = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_flow_tag, parent, false));
        Object o = list.get(position);
        // Labels show their name, and anything else goes through String.valueOf, so a null item
        // reads "null".
        tv.setText(o instanceof IndexLableDetailBean ? ((IndexLableDetailBean) o).getLableName() : String.valueOf(o));
        return tv;
    }
}
