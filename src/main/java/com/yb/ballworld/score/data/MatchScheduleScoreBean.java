/*
 * Wraps one match for a multi-type list adapter. The adapter reads getItemType, which returns
 * type, while dataType only records the section and never changes the layout.
 */
package com.yb.ballworld.score.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;

/**
 * Score list row wrapping one match. type is the view type (1 = started rows with a score, 2 =
 * not started, see Constants.ScoreViewType); dataType is the list section (1 uncoming, 2 going,
 * 3 finished, 4 unknown).
 */
public class MatchScheduleScoreBean implements MultiItemEntity {
    public MatchScheduleListItemBean match;
    public int type;
    public int dataType;

    /**
     * Both numbers are stored with no range check, so a type outside the known view types reaches
     * the adapter as it is.
     */
    public MatchScheduleScoreBean(MatchScheduleListItemBean match, int type, int dataType) {
        this.match = match;
        this.type = type;
        this.dataType = dataType;
    }

    public MatchScheduleListItemBean getMatch() {
        return match;
    }

    public int getType() {
        return type;
    }

    public int getDataType() {
        return dataType;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
