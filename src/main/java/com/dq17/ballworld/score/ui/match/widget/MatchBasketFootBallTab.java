/*
 * Rebuilds the three-tab row whenever the sport type changes: 2 gives the basketball tabs and any
 * other value gives the football tabs, and the SEARCH tab's text is replaced each time.
 * setViewState then turns the list's filter number into one of those tabs.
 */
package com.dq17.ballworld.score.ui.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.yb.ballworld.baselib.data.MatchEnum;

/**
 * Floating switch of the football/basketball lists: all matches, hot matches, lottery (竞彩).
 */
public class MatchBasketFootBallTab extends MatchEnumTab {
    /**
     * Read by setViewState to pick basketball or football enums, so it must always match the tabs
     * last built; setSportType updates both together.
     */
    private int sportType = 1;

    public MatchBasketFootBallTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSportType(1);
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
        // setTabs clears the row and selects its first tab, so changing sport always falls back to
        // the all tab.
        if (sportType == 2) setTabs(MatchEnum.ALL_BASKETBALL, MatchEnum.HOT_BASKETBALL, MatchEnum.SEARCH);
        else setTabs(MatchEnum.ALL_FOOTBALL, MatchEnum.HOT_FOOTBALL, MatchEnum.SEARCH);
        ((TextView) findViewWithTag(MatchEnum.SEARCH)).setText("竞彩");
    }

    /** Shows the list's current filter: 1 all, 2 hot, anything else lottery. */
    public void setViewState(int state) {
        boolean basket = sportType == 2;
        // With sportType 2 and state 2 this selects HOT_BASKETBALL, and state 0 or 3 selects
        // SEARCH; select does not call the listener, so nothing is reported.
        select(state == 1 ? (basket ? MatchEnum.ALL_BASKETBALL : MatchEnum.ALL_FOOTBALL)
                : state == 2 ? (basket ? MatchEnum.HOT_BASKETBALL : MatchEnum.HOT_FOOTBALL) : MatchEnum.SEARCH);
    }
}
