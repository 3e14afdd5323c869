/*
 * Fills the past-match history table for one team, using AnaCommonAdapter for row inflation and
 * list handling. Each MatchTeamInfo row shows the date, league, both team names, full-time and
 * half-time scores, two rate columns with their results, and corner counts. Score and name colors
 * are judged from the side of the team whose id is currentHostId, so a match it played as guest is
 * scored from that team's side. updateData(AnalysisFbHistory) unwraps the matches and passes them
 * to the inherited updateData.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.api.entity.AnalysisFbHistory;
import com.yb.ballworld.baselib.api.entity.MatchTeamInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.score.R;

public class AnaFBHistoryAdapter extends AnaCommonAdapter<MatchTeamInfo> {

    /**
     * Id of the team the table is about. It is compared with each match's host and guest ids to
     * pick the score and name colors, so it must not be null.
     */
    private String currentHostId;

    public AnaFBHistoryAdapter(String currentHostId) {
        this.currentHostId = currentHostId;
    }

    @Override
    protected void setView(int position, View convertView, ViewGroup parent, MatchTeamInfo matchTeamInfo) {
        if (matchTeamInfo == null) {
            return;
        }
        RelativeLayout rlMatchHistoryItemLayout = convertView.findViewById(R.id.rl_match_history_item_layout);
        TextView tvDate = convertView.findViewById(R.id.tv_01);
        TextView tvLeague = convertView.findViewById(R.id.tv_02);
        TextView tvTotal = convertView.findViewById(R.id.tv_04);
        TextView tvAsia = convertView.findViewById(R.id.tv_05);
        TextView tvHostName = convertView.findViewById(R.id.tv_07);
        TextView tvScore = convertView.findViewById(R.id.tv_score_01);
        TextView tvHalfScore = convertView.findViewById(R.id.tv_score_02);
        TextView tvGuestName = convertView.findViewById(R.id.tv_08);
        LinearLayout tvCorner = convertView.findViewById(R.id.tv_03);
        int hostScore = StringParser.toInt(matchTeamInfo.getHostTeamScore());
        int guestScore = StringParser.toInt(matchTeamInfo.getGuestTeamScore());

        // When the viewed team was the guest, the compared scores are swapped so a win for it
        // still reads as hostScore > guestScore. For example, a 1-2 match with the viewed team as
        // guest gives hostScore 2 and guestScore 1, which selects the win color.
        if (currentHostId.equals(matchTeamInfo.getGuestTeamId())) { // 当前查看的客队
            hostScore = StringParser.toInt(matchTeamInfo.getGuestTeamScore());
            guestScore = StringParser.toInt(matchTeamInfo.getHostTeamScore());
        }
        tvDate.setText(millisToDate(matchTeamInfo.getMatchTime()));
        tvLeague.setText(matchTeamInfo.getLeagueName());
        tvHostName.setText(matchTeamInfo.getHostTeamNameLen4());
        // The displayed text keeps the match's real host-guest order; only the color follows the
        // swapped values.
        tvScore.setText(matchTeamInfo.getHostTeamScore() + "-" + matchTeamInfo.getGuestTeamScore());
        if (hostScore > guestScore) {
            tvScore.setTextColor(0xFFFF0505);
        } else if (hostScore == guestScore) {
            tvScore.setTextColor(0xFF009900);
        } else {
            tvScore.setTextColor(0xFF4185FF);
        }
        tvHalfScore.setText(matchTeamInfo.getHostTeamHalfScore() + "-" + matchTeamInfo.getGuestTeamHalfScore());
        tvGuestName.setText(matchTeamInfo.getGuestTeamNameLen4());
        // The opponent's name is dimmed: the host name when the viewed team played as guest, and
        // the guest name when it played as host. If neither id matches, both names keep the normal
        // color.
        tvHostName.setTextColor(currentHostId.equals(matchTeamInfo.getGuestTeamId()) ? 0xFF959DB0 : 0xFF333333);
        tvGuestName.setTextColor(currentHostId.equals(matchTeamInfo.getHostTeamId()) ? 0xFF959DB0 : 0xFF333333);
        if (matchTeamInfo.getRateDetail() == null) {
            tvTotal.setText("-");
            tvAsia.setText("-");
        } else {
            // The _$3 entry fills the tvTotal column and the _$1 entry, below, fills the tvAsia
            // column. When an entry is missing, its column shows a plain "-".
            MatchTeamInfo.WanfaBean totalBean = matchTeamInfo.getRateDetail().get_$3();
            if (null != totalBean) {
                String totla = totalBean.getOvalue0Num() + "\n" + matchTeamInfo.getDxResult();

                // An empty line value, or the literal text "null", is shown as "-" above the
                // result, which keeps the two-line layout.
                if (TextUtils.isEmpty(totalBean.getOvalue0Num()) || totalBean.getOvalue0Num().equals("null")) {
                    totla = "-\n" + matchTeamInfo.getDxResult();
                }
                int color = 0xFF009900;
                // The color follows the result text: "大" and "小" each get their own color, and any
                // other result keeps the default.
                if (matchTeamInfo.getDxResult().equals("大")) {
                    color = 0xFFFF0505;
                } else if (matchTeamInfo.getDxResult().equals("小")) {
                    color = 0xFF4185FF;
                }
                tvTotal.setText(TextTinter.tint(totla, color));
            } else {
                tvTotal.setText("-");
            }
            MatchTeamInfo.WanfaBean asiaBean = matchTeamInfo.getRateDetail().get_$1();
            if (null != asiaBean) {
                String asia = asiaBean.getOvalue0Slash() + "\n" + matchTeamInfo.getAsiaResult();
                if (TextUtils.isEmpty(asiaBean.getOvalue0Slash()) || asiaBean.getOvalue0Slash().equals("null")) {
                    asia = "-\n" + matchTeamInfo.getAsiaResult();
                }
                int color = 0xFF009900;
                // The tvAsia result is matched against the score_win and score_lose strings, and
                // any other text keeps the default color.
                if (matchTeamInfo.getAsiaResult().equals(AppUtils.getString(R.string.score_win))) {
                    color = 0xFFFF0505;
                } else if (matchTeamInfo.getAsiaResult().equals(AppUtils.getString(R.string.score_lose))) {
                    color = 0xFF4185FF;
                }
                tvAsia.setText(TextTinter.tint(asia, color));
            } else {
                tvAsia.setText("-");
            }
        }

        // Backgrounds alternate by row position, independent of the data.
        if ((position % 2) == 0) {
            rlMatchHistoryItemLayout.setBackgroundColor(0xFFFFFFFF);
        } else {
            rlMatchHistoryItemLayout.setBackgroundColor(0xFFF6F7F9);
        }

        // The corner cell is a LinearLayout whose first two children must be TextViews. The first
        // shows getCorners and the second shows the host-guest corner pair.
        TextView ucs = (TextView) tvCorner.getChildAt(0);
        ucs.setText(matchTeamInfo.getCorners());

        TextView corner = (TextView) tvCorner.getChildAt(1);
        corner.setText(matchTeamInfo.getHostCornerStr() + "-" + matchTeamInfo.getGuestCornerStr());
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.item_fb_ana_history_content;
    }

    @Override
    protected int getHeadViewLayoutId() {
        return R.layout.item_fb_ana_history_title;
    }

    @Override
    public int getCount() {
        // Same count as the parent's, with no cap on rows.
        return list == null ? 0 : list.size();
    }

    /**
     * The head layout has nothing to bind.
     */
    @Override
    protected void setHeadView(View headView, ViewGroup parent) {

    }

    /**
     * A null history becomes an empty AnalysisFbHistory. Its getMatches result, null or not, then
     * goes to the inherited updateData, which turns null into an empty list.
     */
    public void updateData(AnalysisFbHistory historys) {
        if (historys == null) {
            historys = new AnalysisFbHistory();
        }
        updateData(historys.getMatches());
    }
}
