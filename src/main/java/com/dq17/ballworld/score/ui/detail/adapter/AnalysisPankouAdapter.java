/*
 * Lists past matches with their handicap lines: each row shows the date, league, both team names
 * with the host tinted by result, the score, the goal difference and the line. The header shows
 * the current team's logo and name once data has arrived, plus a fixed row of column titles.
 * updateData replaces both the header source and the row list. Dates and differences are parsed
 * from string fields inside try/catch, so bad values turn into fallback text instead of
 * exceptions.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.api.entity.AnalysisHistory;
import com.yb.ballworld.baselib.api.entity.MatchTeamInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.BaseTableAdapter;
import com.yb.ballworld.common.widget.MultTextView;
import com.yb.ballworld.common.widget.StyleString;
import com.yb.ballworld.score.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AnalysisPankouAdapter extends BaseTableAdapter {
    private Context context;
    private List<MatchTeamInfo> list=new ArrayList<>();
    /**
     * Header source and owner of the row list; getView declares a local with the same name, so
     * inside getView that name means the row item.
     */
    private AnalysisHistory pankou;
    public AnalysisPankouAdapter(Context context) {
        this.context=context;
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
        if (convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.item_analysis_pankou,parent,false);
        }
        MatchTeamInfo pankou=list.get(position);
        TextView tv_date=(TextView)convertView.findViewById(R.id.tv_date);
        tv_date.setText(millisToDate(pankou.getMatchTime()));
        TextView tv_name=(TextView)convertView.findViewById(R.id.tv_name);
        tv_name.setText(pankou.getLeagueName());
        TextView tv_team_name_right=(TextView)convertView.findViewById(R.id.tv_team_name_right);
        // The host name goes in the right-hand column, tinted by whether the host won or lost.
        tv_team_name_right.setText(getColor(pankou.getHostTeamScore(),pankou.getGuestTeamScore(),pankou.getHostTeamName()));
        TextView tv_team_name_left=(TextView)convertView.findViewById(R.id.tv_team_name_left);
        tv_team_name_left.setText(pankou.getGuestTeamName());
        TextView tv_score_01=(TextView)convertView.findViewById(R.id.tv_score_01);
        // The guest score comes first, matching the guest name in the left column.
        tv_score_01.setText(pankou.getGuestTeamScore()+"-"+pankou.getHostTeamScore());
        TextView tv_score_02=(TextView)convertView.findViewById(R.id.tv_score_02);
        // The second score view is not used in this table.
        tv_score_02.setVisibility(View.GONE);
        TextView tv_score_distance=(TextView)convertView.findViewById(R.id.tv_score_distance);
        // The difference is host minus guest, so scores of 3 and 1 give "2".
        tv_score_distance.setText(rate(pankou.getHostTeamScore(),pankou.getGuestTeamScore()));
        TextView tv_pan_kou=(TextView)convertView.findViewById(R.id.tv_pan_kou);
        tv_pan_kou.setText(pankou.getRate());
        return convertView;
    }
    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.empty_view_analysis,parent,false);
    }
    @Override
    public View getHeadView(View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.head_analysis_pankou,parent,false);
        }
        // The team logo and name are filled in only once updateData has been called.
        if (pankou!=null){
            ImgLoadUtil.loadWrapTeamLogo(context, pankou.getCurrTeamLogo(), (ImageView) convertView.findViewById(R.id.iv_team_name));
            ((TextView)convertView.findViewById(R.id.tv_team_name)).setText(pankou.getCurrTeamName());
        }
        ((MultTextView)convertView.findViewById(R.id.mult_tv_01)).setTexts(
                new StyleString(AppUtils.getString(R.string.score_day_match)).setAlign(Paint.Align.LEFT).setWidth(DensityUtil.dp2px(65)),
                new StyleString(AppUtils.getString(R.string.score_guest_team)),
                new StyleString(AppUtils.getString(R.string.score_match_score)),
                new StyleString(AppUtils.getString(R.string.score_main_team)),
                new StyleString(AppUtils.getString(R.string.score_diff_score)),
                new StyleString(AppUtils.getString(R.string.score_pan_kou)).setAlign(Paint.Align.RIGHT).setWidth(DensityUtil.dp2px(35))
        );
        return convertView;
    }
    @Override
    public boolean hasHeadView() {
        return true;
    }
    public void updateData(AnalysisHistory pankouBean) {
        // A null bean becomes an empty history, so the previous data is replaced rather than kept.
        if (pankouBean==null){
            pankouBean=new AnalysisHistory();
        }
        pankou=pankouBean;
        list=pankou.getMatches();
        notifyDataSetChanged();
    }
    /**
     * Parses the string as epoch milliseconds and formats it as two-digit year/month/day in the
     * default time zone; a null or non-numeric value prints the stack trace and returns an empty
     * string.
     */
    protected String millisToDate(String mills) {
        try {
            long timeLong = Long.valueOf(mills);
            Date date = new Date(timeLong);
            return new SimpleDateFormat("yy/MM/dd").format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Missing or non-numeric scores give "-" instead of a number.
     */
    private String  rate(String hostTeamScore, String guestTeamScore) {
        try {
            int score=Integer.valueOf(hostTeamScore)-Integer.valueOf(guestTeamScore);
            return String.valueOf(score);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "-";
    }
    /**
     * A host win uses one color resource and a host loss another; a draw, or a score that fails to
     * parse, returns the name untinted.
     */
    private SpannableString getColor(String hostTeamScore, String guestTeamScore, String hostTeamName){
        try {
            int hss=Integer.valueOf(hostTeamScore);
            int gss=Integer.valueOf(guestTeamScore);
            if (hss>gss){
                return TextTinter.tint(context,hostTeamName,R.color.color_ffda5f54);
            }else if (hss<gss){
                return TextTinter.tint(context,hostTeamName,R.color.color_fff16a854);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new SpannableString(hostTeamName);
    }
}
