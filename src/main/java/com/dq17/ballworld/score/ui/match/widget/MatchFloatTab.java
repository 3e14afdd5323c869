/*
 * Builds the standings tab set from a sport type: five football tabs, including the two half tabs,
 * or three basketball tabs. The half tabs can then be hidden or shown one at a time through
 * showTab.
 */
package com.dq17.ballworld.score.ui.match.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.yb.ballworld.baselib.data.MatchEnum;

/**
 * Floating standings filter of the league pages: all / home / away, football also first and
 * second half.
 */
public class MatchFloatTab extends MatchEnumTab {

    public MatchFloatTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The football set is built at creation, so a caller only needs to call setSportType for
        // basketball.
        setSportType(1);
    }

    /** 1 football, anything else basketball. */
    public void setSportType(int sportType) {
        if (sportType == 1) {
            setTabs(MatchEnum.MATCH_FOOTBALL_ALL, MatchEnum.MATCH_FOOTBALL_HOST, MatchEnum.MATCH_FOOTBALL_AWAY, MatchEnum.MATCH_FOOTBALL_HALF_UP, MatchEnum.MATCH_FOOTBALL_HALF_DOWN);
        } else {
            setTabs(MatchEnum.MATCH_BASKETBALL_ALL, MatchEnum.MATCH_BASKETBALL_HOST, MatchEnum.MATCH_BASKETBALL_AWAY);
        }
    }

    public void showHalfUp(boolean show) {
        // Only has an effect while the football set is built; with basketball tabs, showTab finds
        // no view and does nothing.
        showTab(MatchEnum.MATCH_FOOTBALL_HALF_UP, show);
    }

    public void showHalfDown(boolean show) {
        showTab(MatchEnum.MATCH_FOOTBALL_HALF_DOWN, show);
    }
}
