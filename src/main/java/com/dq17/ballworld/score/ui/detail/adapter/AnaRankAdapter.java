/*
 * Fills a league standings table: each LeaguePoint row becomes rank, team name, win-loss record,
 * win percentage, two points columns and a streak, with "-" for absent fields. update must run
 * before rows are bound, because getView reads the list directly and only getCount guards against
 * null; update swaps in the new list and asks the table to redraw. The header layout is inflated
 * once and reused, and a separate layout is inflated when the list is empty.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yb.ballworld.baselib.api.entity.LeaguePoint;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.utils.ArithUtil;
import com.yb.ballworld.common.widget.BaseTableAdapter;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.List;

public class AnaRankAdapter extends BaseTableAdapter {

    /**
     * Set only through update, which turns null into an empty list.
     */
    private List<LeaguePoint> list;

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Rows are bound from the list by index, so no item object is exposed.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ana_rank_content, parent, false);
        }
        TextView tv01 = convertView.findViewById(R.id.tv_01);
        TextView tv02 = convertView.findViewById(R.id.tv_02);
        TextView tv03 = convertView.findViewById(R.id.tv_03);
        TextView tv04 = convertView.findViewById(R.id.tv_04);
        TextView tv05 = convertView.findViewById(R.id.tv_05);
        TextView tv06 = convertView.findViewById(R.id.tv_06);
        TextView tv07 = convertView.findViewById(R.id.tv_07);
        LeaguePoint leaguePoint = list.get(position);
        String regionName="";

        // A row without a division name falls back to a generic rank label, so the rank text
        // always reads as a label followed by the rank number.
        if (TextUtils.isEmpty(leaguePoint.getDepart())){
            regionName = AppUtils.getString(R.string.score_rank);
        }else {
            regionName=leaguePoint.getDepart();
        }

        // An empty rank shows only "-", without the label.
        tv01.setText( TextUtils.isEmpty(leaguePoint.getTeamRank())? "-" : regionName+leaguePoint.getTeamRank());
        tv02.setText(TextUtils.isEmpty(leaguePoint.getCurrTeamNameLen4())? "-" : leaguePoint.getCurrTeamNameLen4());

        String recordStr = leaguePoint.getWin() +"-"+ leaguePoint.getLost();

        // Win rate is wins over wins plus losses; for 6 wins and 2 losses it is 6 / 8 = 0.75,
        // which becomes 75 before being passed to ArithUtil.round with one place and suffixed with
        // "%".
        float record = StringParser.toFloat(leaguePoint.getWin()) / (StringParser.toFloat(leaguePoint.getWin()) + StringParser.toFloat(leaguePoint.getLost()));

        String winRateStr = ArithUtil.round(record * 100f, 1)+"%";
        // The placeholders replace both values only when both fields are empty; if just one is
        // empty, the computed text is still shown.
        if (TextUtils.isEmpty(leaguePoint.getWin()) && TextUtils.isEmpty(leaguePoint.getLost())) {
            recordStr = "-";
            winRateStr = "-";
        }
        tv03.setText(recordStr);
        tv04.setText(winRateStr);
        tv05.setText(TextUtils.isEmpty(leaguePoint.getPoints())? "-" : leaguePoint.getPoints());
        tv06.setText(TextUtils.isEmpty(leaguePoint.getLostPoints())? "-" : leaguePoint.getLostPoints());
        String status = "-";
        if (!TextUtils.isEmpty(leaguePoint.getContinuousStatus())) {
            // A positive count is a win streak, and a negative one is a losing streak shown by its
            // absolute value, so "-3" becomes 3 plus the losing label; zero leaves "-".
            int continuousCount = StringParser.toInt(leaguePoint.getContinuousStatus());
            if(continuousCount > 0) {
                status = continuousCount + AppUtils.getString(R.string.score_keep_win);
            }else if(continuousCount < 0) {
                status = (continuousCount * -1) + AppUtils.getString(R.string.score_keep_lose);
            }
        }
        tv07.setText(status);
        return convertView;
    }

    @Override
    public View getHeadView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ana_rank_title, parent, false);
        }
        return convertView;
    }

    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_view_basket_rank, parent, false);
    }

    @Override
    public boolean hasHeadView() {
        return true;
    }

    public void update(List<LeaguePoint> list) {
        // Null becomes an empty list, so after the first call getView and getCount always have a
        // list to read.
        this.list = list == null ? new ArrayList<>():list;
        notifyDataSetChanged();
    }
}
