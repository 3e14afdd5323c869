/*
 * Fills the basketball head-to-head table: a header with both teams, a record bar with three
 * counts, average scores and column titles, then one row per past match. The guest team is drawn
 * on the left and the host on the right throughout. Row team names are coloured from the match
 * result, and the handicap column is coloured by the inherited tintPanKou against the current team
 * id.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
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

/**
 * 篮球历史实现
 */
public class BBHistoryStrategy extends HistoryStrategy {

    /**
     * Stores the context used by the inherited tint helpers and logo loading.
     */
    public BBHistoryStrategy(Context context) {
        this.context = context;
    }

    @Override
    public View setHeadViewValue(View convertView, AnalysisHistory history) {
        // The host logo and name go on the right and the guest on the left.
        ImageView ivRight = convertView.findViewById(R.id.iv_team_name_right);
        ImageView ivLeft = convertView.findViewById(R.id.iv_team_name_left);
        ImgLoadUtil.loadWrapTeamLogo(context, history.getTeamInfo().getHostTeamLogo(), ivRight);
        ImgLoadUtil.loadWrapTeamLogo(context, history.getTeamInfo().getGuestTeamLogo(), ivLeft);
        TextView tvLeft = convertView.findViewById(R.id.tv_team_name_left);
        tvLeft.setText(history.getTeamInfo().getGuestTeamName());
        TextView tvRight = convertView.findViewById(R.id.tv_team_name_right);
        tvRight.setText(history.getTeamInfo().getHostTeamName());

        // The counts are read crosswise: the value labelled as wins comes from the host lose count
        // and the value labelled as losses from the host win count; missing values become 0.
        int h_w = toInteger(history.getHostLoseNum());
        int h_d = toInteger(history.getHostDrawNum());
        int h_l = toInteger(history.getHostWinNum());

        TextView win = convertView.findViewById(R.id.tv_win);
        win.setText(h_w + AppUtils.getString(R.string.score_win_match));
        // && binds tighter than ||, so the flag is true when the win count is 0 or both other
        // counts are 0, e.g. 3, 0, 0 gives true and 3, 2, 0 gives false.
        win.setLayoutParams(getLayoutParmas(h_w, h_w <= 0 || h_d <= 0 && h_l <= 0));//左边

        TextView draw = convertView.findViewById(R.id.tv_draw);
        draw.setText(h_d + AppUtils.getString(R.string.score_ping));
        // The draw flag is true when either the draw count or the lose count is 0.
        draw.setLayoutParams(getLayoutParmas(h_d, h_d <= 0 || h_l <= 0));
        TextView lose = convertView.findViewById(R.id.tv_lose);
        lose.setText(h_l + AppUtils.getString(R.string.score_lose_match));
        // The right-hand segment always passes true.
        lose.setLayoutParams(getLayoutParmas(h_l, true)); //右边单边
        // With no matches the float division does not throw; the averages are formatted as "NaN"
        // or "Infinity".
        int total = history.getMatches().size();
        String averageWinScore = "";
        String averageLoseScore = "";
        try {
            // Average per match with one decimal, e.g. a total of 330 over 3 matches gives
            // "110.0".
            float winScore = toInteger(history.getHostWinScore()) * 1.0f; //总得分
            averageWinScore = String.format("%.1f", winScore / total);
            float loseScore = toInteger(history.getHostLoseScore()) * 1.0f;
            averageLoseScore = String.format("%.1f", loseScore / total);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (averageWinScore == null) {
            averageWinScore = "";
        }
        if (averageLoseScore == null) {
            averageLoseScore = "";
        }
        MultTextView mtv_02 = convertView.findViewById(R.id.mult_tv_02);
        // The left side shows the average built from the host lose score and the right side the
        // average built from the host win score, following the guest-left, host-right layout.
        StyleString m1 = new StyleString(AppUtils.getString(R.string.score_average_match) + averageLoseScore).setAlign(Paint.Align.LEFT);
        StyleString m2 = new StyleString(AppUtils.getString(R.string.score_total) + total + AppUtils.getString(R.string.score_change));
        StyleString m3 = new StyleString(AppUtils.getString(R.string.score_average_match) + averageWinScore).setAlign(Paint.Align.RIGHT);
        mtv_02.setTexts(m1, m2, m3);
        MultTextView mtv_03 = convertView.findViewById(R.id.mult_tv_03);
        // Five columns: a 65dp left-aligned date column, guest, score, host, and a 35dp
        // right-aligned handicap column.
        StyleString mm1 = new StyleString(AppUtils.getString(R.string.score_day_match)).setAlign(Paint.Align.LEFT).setWidth(DensityUtil.dp2px(65));
        StyleString mm2 = new StyleString(AppUtils.getString(R.string.score_guest_team));
        StyleString mm3 = new StyleString(AppUtils.getString(R.string.score_match_score));
        StyleString mm4 = new StyleString(AppUtils.getString(R.string.score_main_team));
        StyleString mm5 = new StyleString(AppUtils.getString(R.string.score_pan_kou)).setAlign(Paint.Align.RIGHT).setWidth(DensityUtil.dp2px(35));
        mtv_03.setTexts(mm1, mm2, mm3, mm4, mm5);
        return convertView;
    }

    @Override
    public View setViewVlaue(View convertView, AnalysisHistory history, MatchTeamInfo data) {
        // The row's host id is compared with the header's guest id to decide which name in this
        // row gets the result colour.
        String id1 = data.getHostTeamId();
        String id2 = history.getTeamInfo().getGuestTeamId();
        TextView tv_date = convertView.findViewById(R.id.tv_date);
        tv_date.setText(millisToDate(data.getMatchTime()));
        TextView tv_name = convertView.findViewById(R.id.tv_name);
        tv_name.setText(data.getLeagueName());
        // When they match, the row's host name goes plain on the right and its guest name is
        // tinted on the left; otherwise the host name is tinted on the right and the guest name
        // stays plain on the left.
        if (id2.equals(id1)) { //主队
            TextView tv_left = convertView.findViewById(R.id.tv_team_name_right); //主客颠倒
            tv_left.setText(data.getHostTeamName());

            TextView tv_left01 = convertView.findViewById(R.id.tv_team_name_left);
            // The result is negated before tinting, so a result of 1 gives color_ffda5f54, -1
            // gives color_fff16a854 and 0 stays plain.
            tv_left01.setText(tintTeamName(data.getResult() * -1, data.getGuestTeamName()));
        } else {
            TextView tv_right = convertView.findViewById(R.id.tv_team_name_right);
            tv_right.setText(tintTeamName(data.getResult() * -1, data.getHostTeamName()));

            TextView tv_right01 = convertView.findViewById(R.id.tv_team_name_left);
            tv_right01.setText(data.getGuestTeamName());
        }
        TextView tv_01 = convertView.findViewById(R.id.tv_score_01);
        // The score reads guest first, then host, matching the column order.
        tv_01.setText(data.getGuestTeamScore() + "-" + data.getHostTeamScore());

        TextView tv_02 = convertView.findViewById(R.id.tv_score_02);
        // Only one score line is used in this layout.
        tv_02.setVisibility(View.GONE);


        TextView tv_03 = convertView.findViewById(R.id.tv_pan_kou);
        // The handicap is coloured from the current team's point of view, whichever side it
        // played.
        tv_03.setText(tintPanKou(history.getCurrTeamId(), data));
        return convertView;
    }

}
