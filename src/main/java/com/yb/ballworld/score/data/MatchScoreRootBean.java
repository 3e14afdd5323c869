/*
 * Holds a header's text and section number for a multi-type list; only value can change after
 * construction.
 */
package com.yb.ballworld.score.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Section header row of the score list ("n matches going" ...); type is the section (the
 * dataType of the rows below it), the view type is always 0 (Constants.ScoreViewType.ROOT).
 */
public class MatchScoreRootBean implements MultiItemEntity {
    public String value;
    public int type;

    public MatchScoreRootBean(String value) {
        // The one-argument form puts the header in section 1.
        this(value, 1);
    }

    public MatchScoreRootBean(String value, int type) {
        this.value = value;
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }

    @Override
    public int getItemType() {
        // Fixed at 0 whatever type holds, so type decides which section the header belongs to but
        // never its layout.
        return 0;
    }
}
