/*
 * Shows the matches of an AnalysisHistory as six-column rows; updateData passes a null history on
 * to update as null.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import com.yb.ballworld.baselib.api.entity.AnalysisHistory;
import com.yb.ballworld.baselib.api.entity.MatchTeamInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Basketball past meetings / recent matches: date and league, home team, score, away team,
 * handicap and total line.
 */
public class AnaHistoryAdapter extends MultTextTableAdapter<MatchTeamInfo> {

    public void updateData(AnalysisHistory history) {
        update(history == null ? null : history.getMatches());
    }

    @Override
    protected CharSequence[] head() {
        return new CharSequence[]{"日期/赛事", "主队", "比分", "客队", "让分", "总分"};
    }

    @Override
    protected CharSequence[] row(int position) {
        MatchTeamInfo m = list.get(position);
        String date;
        try {
            // matchTime is parsed as epoch milliseconds and shown as yy/MM/dd; a missing or
            // non-numeric time leaves the date empty.
            date = new SimpleDateFormat("yy/MM/dd", Locale.getDefault()).format(new Date(Long.parseLong(m.getMatchTime())));
        } catch (Exception e) {
            date = "";
        }
        // With an empty date, the first cell begins with a space before the league name.
        return new CharSequence[]{date + " " + v(m.getLeagueName()), v(m.getHostTeamName()),
                v(m.getHostTeamScore()) + "-" + v(m.getGuestTeamScore()), v(m.getGuestTeamName()), v(m.getAsiaRateStr()), v(m.getDxRate())};
    }
}
