/*
 * Fills the football recent-form section for one team: a header with that team's logo, name,
 * win/draw/loss line, goals for and against with win rate, and a column-title row, then one row
 * per recent match. setViewVlaue is called per row with the same AnalysisHistory and one
 * MatchTeamInfo, tints the current team's name from the negated match result and fills scores and
 * the handicap cell. tintPanKou is overridden here to colour the Asian handicap figure by
 * comparing the score margin with the handicap line from the current team's side. Helpers such as
 * toFloat, millisToDate and tintTeamName come from RecentStrategy.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.api.entity.AnalysisHistory;
import com.yb.ballworld.baselib.api.entity.MatchTeamInfo;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.MultTextView;
import com.yb.ballworld.common.widget.StyleString;
import com.yb.ballworld.score.R;

public class FBRecentStrategy extends RecentStrategy {

    public FBRecentStrategy(Context context) {
        this.context = context;
    }

    @Override
    public View setHeadViewValue(View view, AnalysisHistory bean) {
        ImageView ivLogo = view.findViewById(R.id.iv_team_name);
        ImgLoadUtil.loadWrapTeamLogo(context, bean.getCurrTeamLogo(), ivLogo);
        TextView tvName = view.findViewById(R.id.tv_team_name);
        tvName.setText(bean.getCurrTeamName());
        // Integer.valueOf throws NumberFormatException for null or non-numeric text, and nothing
        // in this method catches it.
        int win = Integer.valueOf(bean.getHostWinNum());
        int draw = Integer.valueOf(bean.getHostDrawNum());
        int lose = Integer.valueOf(bean.getHostLoseNum());

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Builds text such as "3胜  •  1平  •  1负", with the win part and the loss part in their own
        // colours and the draw part plain.
        builder.append(TextTinter.tint(context, win + "胜", R.color.color_ffda5f54))
                .append("  •  " + draw + "平  •  ")
                .append(TextTinter.tint(context, lose + "负", R.color.color_3cb8ff));
        TextView tvScore = view.findViewById(R.id.tv_score);
        tvScore.setText(builder);

        String strWinPossible = "0";
        try {
            // The win rate is wins over all games as a percentage: 3 wins, 1 draw and 1 loss give
            // 300 / 5 = 60.0, shown as "60.0%"; "0" stays if formatting throws.
            float winPossible = win * 100f / (win + draw + lose);
            strWinPossible = String.format("%.1f", winPossible);
        } catch (Exception e) {
            e.printStackTrace();
        }

        SpannableStringBuilder builder2 = new SpannableStringBuilder();
        builder2.append("进" + bean.getHostWinScore() + "球 失" + bean.getHostLoseScore() + "球 胜率")
                .append(TextTinter.tint(context, strWinPossible + "%", R.color.color_ffda5f54));
        TextView tvScoreWinPossible = view.findViewById(R.id.tv_score_win_possible);
        tvScoreWinPossible.setText(builder2);

        MultTextView multTextView01 = view.findViewById(R.id.mult_tv_01);
        StyleString ss1 = new StyleString("日期赛事").setAlign(Paint.Align.LEFT).setWidth(DensityUtil.dp2px(65));
        StyleString ss2 = new StyleString("主队");
        StyleString ss3 = new StyleString("比分");
        StyleString ss4 = new StyleString("客队");
        StyleString ss5 = new StyleString("盘口").setAlign(Paint.Align.RIGHT).setWidth(DensityUtil.dp2px(35));
        multTextView01.setTexts(ss1, ss2, ss3, ss4, ss5);
        return view;
    }

    @Override
    public View setViewVlaue(View view, AnalysisHistory bean, MatchTeamInfo match) {
        TextView tvDate = view.findViewById(R.id.tv_date);
        tvDate.setText(millisToDate(match.getMatchTime()));
        TextView tvName = view.findViewById(R.id.tv_name);
        tvName.setText(match.getLeagueName());

        // The current team's name is the one tinted, on the left when it hosted and on the right
        // otherwise; the result is negated before tintTeamName, while the history rows pass it
        // unchanged.
        if (bean.getCurrTeamId().equals(match.getHostTeamId())) {
            TextView tvNameLeft = view.findViewById(R.id.tv_team_name_left);
            tvNameLeft.setText(tintTeamName(match.getResult() * -1, match.getHostTeamName()));
            TextView tvNameRight = view.findViewById(R.id.tv_team_name_right);
            tvNameRight.setText(match.getGuestTeamName());
        } else {
            TextView tvNameLeft = view.findViewById(R.id.tv_team_name_left);
            tvNameLeft.setText(match.getHostTeamName());
            TextView tvNameRight = view.findViewById(R.id.tv_team_name_right);
            tvNameRight.setText(tintTeamName(match.getResult() * -1, match.getGuestTeamName()));
        }

        TextView tvScore01 = view.findViewById(R.id.tv_score_01);
        tvScore01.setText(match.getHostTeamScore() + "-" + match.getGuestTeamScore());
        TextView tvScore02 = view.findViewById(R.id.tv_score_02);
        tvScore02.setText("(" + match.getHostTeamHalfScore() + "-" + match.getGuestTeamHalfScore() + ")");
        TextView tvPanKou = view.findViewById(R.id.tv_pan_kou);
        tvPanKou.setText(tintPanKou(bean.getCurrTeamId(), match));
        return null;
    }

    /**
     * 足球亚盘走势
     */
    @Override
    protected SpannableString tintPanKou(String strY, MatchTeamInfo match) {
        // An empty or "-" rate is returned as plain text, with null turned into an empty string,
        // before any number parsing is tried.
        String strRate = match.getAsiaRate();
        if (TextUtils.isEmpty(strRate) || "-".equals(strRate)) {
            SpannableString ss = new SpannableString(strRate == null ? "" : strRate);
            return ss;
        }

        // y and z are the host and guest final scores, and x is the handicap line parsed from the
        // rate.
        float y = toFloat(match.getHostTeamScore());
        float z = toFloat(match.getGuestTeamScore());
        float x = toFloat(strRate);
        if (strY.equals(match.getHostTeamId())) {
            return TextTinter.tint(context, strRate, (y - x) > z ? R.color.color_ffda6055 : R.color.color_fff16a854);
        } else if (strY.equals(match.getGuestTeamId())) {
            return TextTinter.tint(context, strRate, (z + x) > y ? R.color.color_ffda6055 : R.color.color_fff16a854);
        }

        // A team id that matches neither side leaves the rate untinted.
        SpannableString ss = new SpannableString(strRate);
        return ss;
    }

}
