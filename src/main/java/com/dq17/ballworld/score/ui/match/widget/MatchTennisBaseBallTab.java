/*
 * Builds a fixed three-tab row of tennis, baseball and search once, at creation.
 */
package com.dq17.ballworld.score.ui.match.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.yb.ballworld.baselib.data.MatchEnum;

/**
 * Floating switch of the "other" score tab: tennis, baseball, search.
 */
public class MatchTennisBaseBallTab extends MatchEnumTab {

    public MatchTennisBaseBallTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setTabs also selects tennis, the first tab, without reporting it.
        setTabs(MatchEnum.TENNIS_BALL, MatchEnum.BASE_BALL, MatchEnum.SEARCH);
    }
}
