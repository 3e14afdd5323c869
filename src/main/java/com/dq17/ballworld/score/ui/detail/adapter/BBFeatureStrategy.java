/*
 * Fills the basketball "feature" table: a header with the current team's name, logo and column
 * titles, and one row per match with date, league, both team names and the interval in days. The
 * current team's name is highlighted in whichever column it appears, and the guest team is listed
 * before the host in both header and rows.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.api.entity.AnalysisHistory;
import com.yb.ballworld.baselib.api.entity.MatchTeamInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.MultTextView;
import com.yb.ballworld.common.widget.StyleString;
import com.yb.ballworld.score.R;

/**
 * 篮球特征实现
 */
public class BBFeatureStrategy extends FeatureStrategy {

    /**
     * Stores the context used by the inherited date helper, colour lookups and logo loading.
     */
    public BBFeatureStrategy(Context context) {
        this.context = context;
    }

    @Override
    public View setHeadViewValue(View convertView, AnalysisHistory history) {
        TextView tv = convertView.findViewById(R.id.tv_team_name);
        tv.setText(history.getCurrTeamName());
        ImageView ivLeft = convertView.findViewById(R.id.iv_team_name);
        ImgLoadUtil.loadWrapTeamLogo(context, history.getCurrTeamLogo(), ivLeft);
        MultTextView multTextView = convertView.findViewById(R.id.mult_tv_01);
        // The date column is left-aligned at 60dp with 14dp padding and the interval column is
        // right-aligned at 35dp; the middle columns share the remaining width.
        StyleString s1 = new StyleString(AppUtils.getString(R.string.score_date)).setWidth(DensityUtil.dp2px(60)).setAlign(Paint.Align.LEFT).setLeftPadding(DensityUtil.dp2px(14));
        StyleString s2 = new StyleString("赛事");
        StyleString s3 = new StyleString("客队");
        StyleString s4 = new StyleString("主队");
        StyleString s5 = new StyleString("间隔").setAlign(Paint.Align.RIGHT).setWidth(DensityUtil.dp2px(35));
        multTextView.setTexts(s1, s2, s3, s4, s5);
        return null;
    }

    @Override
    public View setViewVlaue(View convertView, AnalysisHistory history, MatchTeamInfo data) {
        int primaryColor = context.getResources().getColor(R.color.color_FF999999);//默认灰色
        String id = history.getCurrTeamId();
        // Both names default to the dark colour; only the side whose id equals the current team id
        // is switched to color_ffda5f54, and if neither matches both stay dark.
        int h = context.getResources().getColor(R.color.color_FF1E1E1E);
        int g = context.getResources().getColor(R.color.color_FF1E1E1E);
        if (id.equals(data.getHostTeamId())) {
            h = context.getResources().getColor(R.color.color_ffda5f54);
        } else if (id.equals(data.getGuestTeamId())) {
            g = context.getResources().getColor(R.color.color_ffda5f54);
        }
        TextView tv_time = convertView.findViewById(R.id.tv_time);
        tv_time.setText(millisToDate(data.getMatchTime()));

        TextView tv_match_name = convertView.findViewById(R.id.tv_match_name);
        tv_match_name.setText(data.getLeagueName());

        TextView tv_host_team_name = convertView.findViewById(R.id.tv_host_team_name);
        // The view named tv_host_team_name receives the guest name, and the guest-named view
        // receives the host name, matching the header's guest-then-host order.
        tv_host_team_name.setText(TextTinter.tint(data.getGuestTeamName(), g));

        TextView tv_guest_team_name = convertView.findViewById(R.id.tv_guest_team_name);
        tv_guest_team_name.setText(TextTinter.tint(data.getHostTeamName(), h));

        TextView tv_gap = convertView.findViewById(R.id.tv_gap);
        // The interval value is shown as it arrives, followed by the localised day suffix.
        tv_gap.setText(data.getTimeInterval() + AppUtils.getString(R.string.score_day));
        return convertView;
    }
}
