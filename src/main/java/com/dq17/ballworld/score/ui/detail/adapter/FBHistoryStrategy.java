/*
 * Fills the football head-to-head history section of a match analysis screen: a header with both
 * teams' logos and names, the host side's win/draw/loss counts, per-match goal averages and a
 * column-title row, then one row per past match. setHeadViewValue reads only the AnalysisHistory,
 * while setViewVlaue is called per row with the same AnalysisHistory plus one MatchTeamInfo and
 * fills date, league, team names, full and half-time scores and the handicap cell. Number parsing,
 * bar layout, date text and tinting come from inherited HistoryStrategy helpers such as toInteger,
 * getLayoutParmas, millisToDate, tintTeamName and tintPanKou, with context set by the constructor.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yb.ballworld.baselib.api.entity.AnalysisHistory;
import com.yb.ballworld.baselib.api.entity.MatchTeamInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.MultTextView;
import com.yb.ballworld.common.widget.StyleString;
import com.yb.ballworld.score.R;

public class FBHistoryStrategy extends HistoryStrategy {

    public FBHistoryStrategy(Context context) {
        this.context = context;
    }

    @Override
    public View setHeadViewValue(View view, AnalysisHistory bean) {
        // 设置主队/客队Team
        ImageView logoLeft = view.findViewById(R.id.iv_team_name_left);
        ImageView logoRight = view.findViewById(R.id.iv_team_name_right);
        ImgLoadUtil.loadWrapTeamLogo(context, bean.getTeamInfo().getHostTeamLogo(), logoLeft);
        ImgLoadUtil.loadWrapTeamLogo(context, bean.getTeamInfo().getGuestTeamLogo(), logoRight);

        TextView nameLeft = view.findViewById(R.id.tv_team_name_left);
        TextView nameRight = view.findViewById(R.id.tv_team_name_right);
        nameLeft.setText(bean.getTeamInfo().getHostTeamName());
        nameRight.setText(bean.getTeamInfo().getGuestTeamName());

        // The counts come from the host side's fields of the history; each is shown as a label and
        // also passed, with a flag, to getLayoutParmas for its bar's layout.
        int win = toInteger(bean.getHostWinNum());
        int draw = toInteger(bean.getHostDrawNum());
        int lose = toInteger(bean.getHostLoseNum());

        // 水平方向三条线
        TextView tvWin = view.findViewById(R.id.tv_win);
        String strWin = win + AppUtils.getString(R.string.score_win_match);
        tvWin.setText(strWin);
        // The flag is true when wins are zero or less, or when draws and losses are both zero or
        // less: 3 wins, 0 draws and 0 losses give true, while 3 wins and 1 draw give false.
        boolean isSeparateHead = win <= 0 || (draw <= 0 && lose <= 0);
        ViewGroup.LayoutParams lp1 = getLayoutParmas(win, isSeparateHead);
        tvWin.setLayoutParams(lp1);

        TextView tvDraw = view.findViewById(R.id.tv_draw);
        String strDraw = draw + AppUtils.getString(R.string.score_ping);
        tvDraw.setText(strDraw);
        // The middle bar is judged only against the count that follows it: 2 draws with 0 losses
        // give true.
        boolean isSeparateDraw = draw <= 0 || lose <= 0;
        ViewGroup.LayoutParams lp2 = getLayoutParmas(draw, isSeparateDraw);
        tvDraw.setLayoutParams(lp2);

        TextView tvLose = view.findViewById(R.id.tv_lose);
        String strLose = lose + AppUtils.getString(R.string.score_lose_match);
        tvLose.setText(strLose);
        // The loss bar is last, so its flag is fixed to true.
        boolean isSeparateLose = true;
        ViewGroup.LayoutParams lp3 = getLayoutParmas(lose, isSeparateLose);
        tvLose.setLayoutParams(lp3);

        String strWinScorePerMatch = "";
        String strLoseScorePerMatch = "";
        // The averages divide by the number of listed matches, not by the sum of the win, draw and
        // loss counts.
        int matchCount = bean.getMatches().size();
        try {
            // Multiplying by 1f forces float division, so 7 goals over 5 matches gives 1.4 and
            // formats to "1.4" instead of truncating to 1.
            float winScorePerMatch = toInteger(bean.getHostWinScore()) * 1f / matchCount;
            strWinScorePerMatch = String.format("%.1f", winScorePerMatch);

            float loseScorePerMatch = toInteger(bean.getHostLoseScore()) * 1f / matchCount;
            strLoseScorePerMatch = String.format("%.1f", loseScorePerMatch);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (strWinScorePerMatch == null) {
            strWinScorePerMatch = "";
        }
        if (strLoseScorePerMatch == null) {
            strLoseScorePerMatch = "";
        }

        // 场均进球 / 总场次 / 场均失球
        MultTextView multTextView02 = view.findViewById(R.id.mult_tv_02);
        StyleString ss2x = new StyleString(AppUtils.getString(R.string.score_average_match) + strWinScorePerMatch).setAlign(Paint.Align.LEFT);
        StyleString ss2y = new StyleString(
                AppUtils.getString(R.string.score_total) + matchCount + AppUtils.getString(R.string.score_change));
        StyleString ss2z = new StyleString(AppUtils.getString(R.string.score_average_match) + strLoseScorePerMatch).setAlign(Paint.Align.RIGHT);
        multTextView02.setTexts(ss2x, ss2y, ss2z);

        // 表头
        MultTextView multTextView03 = view.findViewById(R.id.mult_tv_03);
        StyleString ss1 = new StyleString(AppUtils.getString(R.string.score_day_match)).setAlign(Paint.Align.LEFT).setWidth(DensityUtil.dp2px(65));
        StyleString ss2 = new StyleString(AppUtils.getString(R.string.score_main_team));
        StyleString ss3 = new StyleString(AppUtils.getString(R.string.score_match_score));
        StyleString ss4 = new StyleString(AppUtils.getString(R.string.score_guest_team));
        StyleString ss5 = new StyleString(AppUtils.getString(R.string.score_pan_kou)).setAlign(Paint.Align.RIGHT).setWidth(DensityUtil.dp2px(35));
        multTextView03.setTexts(ss1, ss2, ss3, ss4, ss5);

        return view;
    }

    @Override
    public View setViewVlaue(View view, AnalysisHistory bean, MatchTeamInfo match) {

        // The host id comes from the past match but the guest id from the current fixture, so the
        // test below asks whether this match's host is the team playing away in the current
        // fixture.
        String currHostTeamId = match.getHostTeamId();
        String currGuestTeamId = bean.getTeamInfo().getGuestTeamId();

        TextView tvDate = view.findViewById(R.id.tv_date);
        tvDate.setText(millisToDate(match.getMatchTime()));
        TextView tvName = view.findViewById(R.id.tv_name);
        tvName.setText(match.getLeagueName());

        // If so, the host name on the left is tinted, otherwise the guest name on the right; in
        // both branches match.getResult() is passed unchanged.
        if (currGuestTeamId.equals(currHostTeamId)) {
            TextView tvNameLeft = view.findViewById(R.id.tv_team_name_left);
            tvNameLeft.setText(tintTeamName(match.getResult(), match.getHostTeamName()));
            TextView tvNameRight = view.findViewById(R.id.tv_team_name_right);
            tvNameRight.setText(match.getGuestTeamName());
        } else {
            TextView tvNameLeft = view.findViewById(R.id.tv_team_name_left);
            tvNameLeft.setText(match.getHostTeamName());
            TextView tvNameRight = view.findViewById(R.id.tv_team_name_right);
            tvNameRight.setText(tintTeamName(match.getResult(), match.getGuestTeamName()));
        }

        TextView tvScore01 = view.findViewById(R.id.tv_score_01);
        // Full-time score as host-guest, e.g. "2-1", followed by the half-time score in brackets,
        // e.g. "(1-0)".
        tvScore01.setText(match.getHostTeamScore() + "-" + match.getGuestTeamScore());
        TextView tvScore02 = view.findViewById(R.id.tv_score_02);
        tvScore02.setText("(" + match.getHostTeamHalfScore() + "-" + match.getGuestTeamHalfScore() + ")");
        TextView tvPanKou = view.findViewById(R.id.tv_pan_kou);
        // The handicap cell is judged from the AnalysisHistory's current team id, not from the
        // team compared above.
        tvPanKou.setText(tintPanKou(bean.getCurrTeamId(), match));
        return view;
    }

}
