/*
 * Draws a single table row that compares two lists of Bodan score entries, the first for the host
 * side and the second for the guest side. update normalises the input so the adapter holds either
 * an empty list or exactly two lists, which lets getView read indices 0 and 1 without checks.
 * setView walks the child views already present in each side's container and fills child i from
 * entry i. Each child shows the score text, a match count, a color by which side scored more, and
 * a bar whose height is that entry's share of the total, and children without an entry show a 0-0
 * placeholder.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yb.ballworld.baselib.api.entity.Bodan;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.widget.BaseTableAdapter;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.List;

public class AnaBodanAdapterTop extends BaseTableAdapter {

    private List<List<Bodan>> list;
    /**
     * Bar heights in pixels. maxHeight is the height for a share of 1, and minHeight is the floor
     * used when a computed height is 0. Both are loaded from dimension resources on the first
     * inflation and then kept.
     */
    private float maxHeight = 0;
    private float minHeight = 0;

    @Override
    public int getCount() {
        if (list == null || list.isEmpty()) {
            return 0;
        }
        // Both lists are rendered into one row, so a non-empty list means exactly one row.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.item_ana_hot_score_session_top_layout, parent, false);
            if (maxHeight == 0) {
                maxHeight = parent.getContext().getResources().getDimension(R.dimen.dp_70);
            }
            if (minHeight == 0) {
                minHeight = parent.getContext().getResources().getDimension(R.dimen.dp_10);
            }
        }

        LinearLayout hostContianer = convertView.findViewById(R.id.layout_host);
        LinearLayout guestContianer = convertView.findViewById(R.id.layout_guest);
        // Reading indices 0 and 1 works because update leaves either zero or two lists, and for
        // zero lists getCount returns 0, so getView is not called.
        setView(hostContianer, list.get(0), true);
        setView(guestContianer, list.get(1), false);

        return convertView;
    }

    private void setView(ViewGroup container, List<Bodan> bodanList, boolean isHost) {

        // The number of slots comes from the inflated layout, not from the data, so entries beyond
        // the child count are not shown.
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            ImageView hostHistoryToPro = child.findViewById(R.id.iv_ana_hot_score_to_pro);
            TextView score = child.findViewById(R.id.tv_ana_hot_score_to_score);
            TextView session = child.findViewById(R.id.tv_ana_hot_score_to_session);

            if (isHost) {
                hostHistoryToPro.setBackgroundResource(R.drawable.bg_ana_hot_score_host);
            } else {
                hostHistoryToPro.setBackgroundResource(R.drawable.bg_ana_hot_score_guset);
            }
            RelativeLayout.LayoutParams hostHistoryToParams = (RelativeLayout.LayoutParams) hostHistoryToPro.getLayoutParams();

            if (bodanList != null && i < bodanList.size()) {
                Bodan bodan = bodanList.get(i);
                if (null != bodan) {
                    score.setText(bodan.getScores());
                    session.setText(bodan.getTimes() + AppUtils.getString(R.string.score_one_match));
                    // Share of all matches for this score. For example, times "3" with a total of
                    // 12 gives 0.25, which makes a bar a quarter of maxHeight.
                    float pro = StringParser.toFloat(bodan.getTimes()) / bodan.getTotal();
                    // The color reflects the score itself: host ahead, guest ahead, and level each
                    // map to a fixed color.
                    if (bodan.getHostScore() > bodan.getGuestScore()) {
                        score.setTextColor(0xFFFF4343);
                    } else if (bodan.getHostScore() < bodan.getGuestScore()) {
                        score.setTextColor(0xFF4185FF);
                    } else {
                        score.setTextColor(0xFF009900);
                    }
                    hostHistoryToParams.height = (int) (maxHeight * pro);
                } else {
                    score.setText("0-0");
                    session.setText("0场");
                    score.setTextColor(0xFF009900);
                }
            } else {
                score.setText("0-0");
                session.setText("0场");
                score.setTextColor(0xFF009900);
            }
            // A zero height, whether from a zero share or from a fresh layout, is raised to
            // minHeight so the bar stays visible.
            if (hostHistoryToParams.height == 0) {
                hostHistoryToParams.height = (int) minHeight;
            }
            hostHistoryToPro.setLayoutParams(hostHistoryToParams);
        }

    }


    public void update(List<List<Bodan>> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        // The input counts as empty when no inner list has any entry, including when every inner
        // list is null.
        boolean isEmpty = true;
        for (List<Bodan> list : data) {
            if (list != null && !list.isEmpty()) {
                isEmpty = false;
            }
        }
        if (isEmpty) {
            data = new ArrayList<>();
        }
        // Anything other than exactly two lists is discarded. clear() acts on the list the caller
        // passed in.
        if (data.size() != 2 && !data.isEmpty()) {
            data.clear();
        }
        list = data;
        notifyDataSetChanged();
    }
}
