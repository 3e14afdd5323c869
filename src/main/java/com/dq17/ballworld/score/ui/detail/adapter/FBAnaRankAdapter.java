/*
 * Feeds a table widget with league standing rows, one per LeaguePoint, under a fixed header row.
 * It supplies its own empty view. update replaces the list and refreshes the table. Before the
 * first update the list is null and getCount reports 0. Each row shows the league name joined with
 * the rank, the team name, matches played computed from wins, draws and losses, the W/D/L and
 * goals for/against pairs, and points.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yb.ballworld.baselib.api.entity.LeaguePoint;
import com.yb.ballworld.common.widget.BaseTableAdapter;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.List;

public class FBAnaRankAdapter extends BaseTableAdapter {
    private List<LeaguePoint> list;

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem always returns null. getView reads rows straight from list instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view is reused as is. A new row is inflated only when none is passed in.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ana_fb_rank_content, viewGroup, false);
        }
        TextView tv_01 = view.findViewById(R.id.tv_01);
        TextView tv_02 = view.findViewById(R.id.tv_02);
        TextView tv_03 = view.findViewById(R.id.tv_03);
        TextView tv_04 = view.findViewById(R.id.tv_04);
        TextView tv_05 = view.findViewById(R.id.tv_05);
        TextView tv_06 = view.findViewById(R.id.tv_06);
        LeaguePoint leaguePoint = list.get(i);
        // The league name and rank are joined with no separator.
        tv_01.setText(leaguePoint.getLeagueName() + leaguePoint.getTeamRank());
        tv_02.setText(leaguePoint.getCurrTeamNameLen4());
        String total;
        try {
            // Matches played is win + draw + lost parsed as integers, so "5", "3" and "2" give
            // "10". If any part is null or non-numeric, the whole total shows "0".
            total = String.valueOf(Integer.parseInt(leaguePoint.getWin()) + Integer.parseInt(leaguePoint.getDraw()) + Integer.parseInt(leaguePoint.getLost()));
        } catch (Exception e) {
            e.printStackTrace();
            total = "0";
        }
        tv_03.setText(total);
        tv_04.setText(leaguePoint.getWin() + "/" + leaguePoint.getDraw() + "/" + leaguePoint.getLost());
        tv_05.setText(leaguePoint.getGoal() + "/" + leaguePoint.getLostGoal());
        tv_06.setText(leaguePoint.getPoint());
        return view;
    }

    @Override
    public View getHeadView(View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ana_fb_rank_title, viewGroup, false);
        }
        return view;
    }

    @Override
    public boolean hasHeadView() {
        return true;
    }

    @Override
    public View getEmptyView(View view, ViewGroup viewGroup) {
        // Each call inflates a fresh empty view and ignores any view passed in.
        return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.empty_view_analysis, viewGroup, false);
    }


    public void update(List<LeaguePoint> list) {

        // A null list becomes an empty one, so getCount and getView never see null after an
        // update. The caller's list is stored by reference.
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();

    }
}
