/*
 * List adapter that shows one row per player with shirt number and name, drawn from a private copy
 * of the list given to setData. getView inflates a row only when no recycled view is offered,
 * keeping its two TextViews in a ViewHolder stored as the view's tag for reuse.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yb.ballworld.baselib.api.data.FootballLineupThisMatchData;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.List;

public class FootballLineUpIndexAdapter extends BaseAdapter {

    private List<FootballLineupThisMatchData> datas;
    private Context mContext;

    public FootballLineUpIndexAdapter(Context context) {
        mContext = context;
        datas = new ArrayList<>();
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * show until setData is called again; null clears the rows.
     */
    public void setData(List<FootballLineupThisMatchData> list) {
        if (list == null) {
            list = new ArrayList<>();
        }

        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public FootballLineupThisMatchData getItem(int position) {
        // Positions past the end give null instead of throwing; negative positions still reach
        // List.get.
        if (position >= datas.size()) {
            return null;
        }
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater lf = LayoutInflater.from(mContext);
        if (convertView == null) {
            convertView = lf.inflate(R.layout.item_football_line_up_index, parent, false);

            ViewHolder viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);
        }

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        FootballLineupThisMatchData bean = getItem(position);
        // With no data for the position, the recycled row is returned unchanged.
        if (bean == null) return convertView;


        // Appending "" turns the shirt number into text before it is set.
        viewHolder.number.setText(bean.shirtNumber + "");
        viewHolder.name.setText(bean.name);

        return convertView;
    }

    public class ViewHolder {
        public TextView number;
        public TextView name;


        public ViewHolder(View convertView) {
            number = convertView.findViewById(R.id.tv_football_player_number);
            name = convertView.findViewById(R.id.tv_football_player_name);
        }
    }
}
