/*
 * Read-only block: a heading title and the list of MatchData rows shown under it, with no setters.
 */
package com.dq17.ballworld.information.ui.home.bean.hot;

import com.dq17.ballworld.information.ui.home.bean.MatchData;

import java.util.List;

/**
 * Featured matches block of the hot list header.
 */
public class SpecialBlocks {
    private String title;
    private List<MatchData> matchList;

    public String getTitle() {
        return title;
    }

    public List<MatchData> getMatchList() {
        return matchList;
    }
}
