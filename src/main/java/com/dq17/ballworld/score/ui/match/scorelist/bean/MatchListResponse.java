/*
 * Generic holder of a map from match id to data, plus a separate empty flag.
 */
package com.dq17.ballworld.score.ui.match.scorelist.bean;

import java.util.Map;

/**
 * Parsed score-list stream keyed by match id; empty marks a response that carried nothing (or
 * failed to parse), as opposed to one not loaded yet.
 */
public class MatchListResponse<T> {
    public Map<Integer, T> dataList;
    /**
     * Only setEmpty changes this flag. Neither constructor sets it, so it stays false even when
     * dataList is null or has no entries.
     */
    private boolean empty;

    public MatchListResponse() {
    }

    public MatchListResponse(Map<Integer, T> dataList) {
        this.dataList = dataList;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
