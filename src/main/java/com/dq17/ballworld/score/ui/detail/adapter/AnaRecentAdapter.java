/*
 * Renders a team's recent matches in a table, one row per MatchTeamInfo, seen from the team whose
 * id is passed to the constructor. The base AnaCommonAdapter holds the list and the date helper;
 * this class supplies the layout ids and binds each row in setView. Scores, handicap and
 * over-under results are colored by outcome, and row backgrounds alternate. updateData unwraps a
 * RecentHistory and hands its matches to the base list update.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.api.entity.MatchTeamInfo;
import com.yb.ballworld.baselib.api.entity.RecentHistory;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.score.R;

public class AnaRecentAdapter extends AnaCommonAdapter<MatchTeamInfo> {

    /**
     * Compared with the team ids of every match, so it must be non-null; equals is called on it
     * directly.
     */
    private String currentHostId;

    public AnaRecentAdapter(String currentHostId) {
        this.currentHostId = currentHostId;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.item_fb_ana_history_content;
    }

    @Override
    protected int getHeadViewLayoutId() {
        return R.layout.item_fb_ana_history_title;
    }

    /**
     * The header layout has no data to bind, so it is left as inflated.
     */
    @Override
    protected void setHeadView(View convertView, ViewGroup parent) {

    }

    @Override
    protected void setView(int position, View convertView, ViewGroup parent, MatchTeamInfo matchTeamInfo) {
        if (matchTeamInfo == null) {
            return;
        }
        RelativeLayout rlMHiRoot = convertView.findViewById(R.id.rl_match_history_item_layout);

        TextView tvDate = convertView.findViewById(R.id.tv_01);
        TextView tvGroup = convertView.findViewById(R.id.tv_02);
        TextView tvDaxiao = convertView.findViewById(R.id.tv_04);
        TextView tvYapan = convertView.findViewById(R.id.tv_05);
        TextView tvHomeName = convertView.findViewById(R.id.tv_07);
        TextView tvScore01 = convertView.findViewById(R.id.tv_score_01);
        TextView tvScore02 = convertView.findViewById(R.id.tv_score_02);
        TextView tvHostName = convertView.findViewById(R.id.tv_08);
        LinearLayout llCorners = convertView.findViewById(R.id.tv_03);

        // Start from the host's side, then swap if the current team played as guest, so mainScore
        // always holds the current team's goals.
        int mainScore = StringParser.toInt(matchTeamInfo.getHostTeamScore());
        int guestScore = StringParser.toInt(matchTeamInfo.getGuestTeamScore());

        if (currentHostId.equals(matchTeamInfo.getGuestTeamId())) {
            mainScore = StringParser.toInt(matchTeamInfo.getGuestTeamScore());
            guestScore = StringParser.toInt(matchTeamInfo.getHostTeamScore());
        }

        //1 日期
        tvDate.setText(millisToDate(matchTeamInfo.getMatchTime()));
        //2 赛事名称
        tvGroup.setText(matchTeamInfo.getLeagueName());
        //3 主队名
        tvHomeName.setText(matchTeamInfo.getHostTeamNameLen4());
        //4 全场比分
        tvScore01.setText(matchTeamInfo.getHostTeamNormalScore() + "-" + matchTeamInfo.getGuestTeamNormalScore());
        // Colors the full-time score by the current team's result: one color for a win, one for a
        // draw and one for a loss. The comparison uses the plain score fields, while the text
        // shows the normal-time ones.
        int color1 = mainScore > guestScore ? 0xFFFF0505 : (mainScore == guestScore ? 0xFF009900 : 0xFF4185FF);
        tvScore01.setTextColor(color1);
        //5 半场比分
        tvScore02.setText(matchTeamInfo.getHostTeamHalfScore() + "-" + matchTeamInfo.getGuestTeamHalfScore());
        //6 客队名
        tvHostName.setText(matchTeamInfo.getGuestTeamNameLen4());

        // The side that is not the current team gets the first color and the current team's name
        // the second, so the tracked team is marked whichever side it played.
        tvHomeName.setTextColor(currentHostId.equals(matchTeamInfo.getGuestTeamId()) ? 0xFF959DB0 : 0xFF333333);
        tvHostName.setTextColor(currentHostId.equals(matchTeamInfo.getHostTeamId()) ? 0xFF959DB0 : 0xFF333333);

        //处理 大小 亚盘 颜色
        if (matchTeamInfo.getRateDetail() == null) {
            tvDaxiao.setText("-");
            tvYapan.setText("-");
        } else {
            //大小
            MatchTeamInfo.WanfaBean _03 = matchTeamInfo.getRateDetail().get_$3();
            if (_03 != null) {
                // The line value goes on the first line and the result word on the second; an
                // empty value or the literal text "null" is shown as "-" while the result line
                // stays.
                String dxValue = _03.getOvalue0Num() + "\n" + matchTeamInfo.getDxResult();
                //无值或为"null"时显示-
                if (TextUtils.isEmpty(_03.getOvalue0Num()) || _03.getOvalue0Num().equals("null")) {
                    dxValue = "-" + "\n" + matchTeamInfo.getDxResult();
                }
                // The result text is matched against the localized big and small labels, and
                // anything else takes the third color; getDxResult must be non-null here.
                int color = matchTeamInfo.getDxResult().equals(AppUtils.getString(R.string.score_big)) ? 0xFFFF0505 : matchTeamInfo.getDxResult().equals(AppUtils.getString(R.string.score_small)) ? 0xFF4185FF : 0xFF009900;
                tvDaxiao.setText(TextTinter.tint(dxValue, color));
            } else {
                tvDaxiao.setText("-");
            }

            //亚盘
            MatchTeamInfo.WanfaBean _01 = matchTeamInfo.getRateDetail().get_$1();
            if (_01 != null) {
                String yaValue = _01.getOvalue0Slash() + "\n" + matchTeamInfo.getAsiaResult();
                //无值或为"null"时显示-
                if (TextUtils.isEmpty(_01.getOvalue0Slash()) || _01.getOvalue0Slash().equals("null")) {
                    yaValue = "-" + "\n" + matchTeamInfo.getAsiaResult();
                }
                // Same scheme for the handicap: the localized win and lose labels pick two colors,
                // and any other result takes the third; getAsiaResult must be non-null.
                int color = matchTeamInfo.getAsiaResult().equals(AppUtils.getString(R.string.score_win)) ? 0xFFFF0505 : matchTeamInfo.getAsiaResult().equals(AppUtils.getString(R.string.score_lose)) ? 0xFF4185FF : 0xFF009900;
                tvYapan.setText(TextTinter.tint(yaValue, color));
            } else {
                tvYapan.setText("-");
            }
        }
        //7 斑马色
        if (position % 2 == 0) {
            rlMHiRoot.setBackgroundColor(Color.WHITE);
        } else {
            rlMHiRoot.setBackgroundColor(0xFFF6F7F9);
        }
        //角球
        TextView tvAngle = (TextView) llCorners.getChildAt(0);
        tvAngle.setText(matchTeamInfo.getCorners());

        TextView tvAngleScore = (TextView) llCorners.getChildAt(1);
        tvAngleScore.setText(matchTeamInfo.getHostCornerStr() + "-" + matchTeamInfo.getGuestCornerStr());
    }

    public void updateData(RecentHistory recentHistory) {
        // A null history becomes an empty one, so getMatches is always called on a real object
        // before the base update.
        if(recentHistory == null)
            recentHistory = new RecentHistory();

        updateData(recentHistory.getMatches());
    }
}
