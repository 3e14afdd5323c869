/*
 * Wraps an inflated layout that holds a title and a ListView, and shows ComparedView.Model rows
 * through an inner adapter. Every constructor chains to one that inflates the layout, builds the
 * ViewHolder and the adapter and attaches them, so setTitle and setData work right after
 * construction. setData hands the models to the adapter, which copies them into its own list and
 * refreshes. Each row then gives its model to the ComparedView inside it.
 */
package com.dq17.ballworld.score.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.List;

public class MatchDataLayout extends FrameLayout {

    private ViewHolder mHolder;
    private DataAdapter adapter;

    public MatchDataLayout(Context context) {
        this(context, null);
    }

    public MatchDataLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchDataLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
    }

    private void initView(Context context) {
        // Inflated with a null parent and attached with addView, so the XML root's layout
        // attributes are ignored and FrameLayout's default params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_match_data, null);
        mHolder = new ViewHolder(view);

        adapter = new DataAdapter(context);
        mHolder.listData.setAdapter(adapter);
        addView(view);
    }

    public void setTitle(String title){
        mHolder.title.setText(title);
    }

    public void setData(List<ComparedView.Model> models) {
        adapter.setData(models);
    }

    public class ViewHolder {
        public TextView title;
        public ListView listData;

        public ViewHolder(View view) {
            title = view.findViewById(R.id.tv_title);
            listData = view.findViewById(R.id.list_data);
        }
    }

    public class DataAdapter extends BaseAdapter {
        private Context mContext;
        private List<ComparedView.Model> models;

        public DataAdapter(Context mContext) {
            this.mContext = mContext;
            this.models = new ArrayList<>();
        }

        /**
         * Null is treated as an empty list. The contents are copied into the adapter's own list,
         * so later changes to the caller's list are not seen until setData runs again.
         */
        public void setData(List<ComparedView.Model> models) {
            if(models == null){
                models = new ArrayList<>();
            }
            this.models.clear();
            this.models.addAll(models);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public ComparedView.Model getItem(int position) {
            return models.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when the ListView has none to reuse; in both cases its
            // ComparedView is refilled with the model at this position.
            if(convertView == null){
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_match_data_compared, parent,false);
            }

            ComparedView comparedView = convertView.findViewById(R.id.compared_view);
            comparedView.setData(getItem(position));
            return convertView;
        }
    }

}
