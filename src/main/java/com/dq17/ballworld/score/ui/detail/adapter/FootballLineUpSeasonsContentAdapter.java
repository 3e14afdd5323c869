/*
 * List adapter that shows one player's season figures per row: starts and substitute appearances,
 * minutes played, goals with penalties, and assists. setData copies the data into the adapter's
 * own list, and getView reuses recycled rows through a ViewHolder kept in the view's tag.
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

public class FootballLineUpSeasonsContentAdapter extends BaseAdapter {

    private List<FootballLineupThisMatchData> data;
    private Context mContext;

    public FootballLineUpSeasonsContentAdapter(Context context) {
        mContext = context;
        data = new ArrayList<>();
    }

    /**
     * Replaces the contents with a copy of the given list and redraws; null leaves an empty list.
     */
    public void setData(List<FootballLineupThisMatchData> list) {
        if (list == null) {
            list = new ArrayList<>();
        }

        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public FootballLineupThisMatchData getItem(int position) {
        // No bounds check here: a position outside the list makes List.get throw
        // IndexOutOfBoundsException.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater lf = LayoutInflater.from(mContext);
            convertView = lf.inflate(R.layout.item_football_line_up_content_seasons, parent, false);

            ViewHolder viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);
        }

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        FootballLineupThisMatchData bean = getItem(position);

        // Starts and substitute entries are joined by a slash, e.g. 12 and 3 give "12/3".
        viewHolder.startSubstitute.setText(bean.startingNum + "/" + bean.subsUp);
        // Minutes get a trailing apostrophe, e.g. 900 becomes "900'".
        viewHolder.timeLength.setText(bean.playTime + "'");
        // Penalties are appended only when above zero: 5 goals with 2 penalties give "5/2", and
        // with 0 penalties just "5".
        viewHolder.goalPenalty.setText(bean.penalties > 0 ? bean.goal + "/" + bean.penalties : bean.goal + "");
        viewHolder.assists.setText(bean.assists);

        return convertView;
    }

    public class ViewHolder {
        public TextView startSubstitute;
        public TextView timeLength;
        public TextView goalPenalty;
        public TextView assists;

        public ViewHolder(View convertView) {
            startSubstitute = convertView.findViewById(R.id.tv_football_player_start_substitute);
            timeLength = convertView.findViewById(R.id.tv_football_player_time_length);
            goalPenalty = convertView.findViewById(R.id.tv_football_player_goal_penalty);
            assists = convertView.findViewById(R.id.tv_football_player_assists);
        }
    }
}
