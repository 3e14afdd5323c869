/*
 * Pairs one index title with its options for a grouped filter list; both are fixed at
 * construction.
 */
package com.yb.ballworld.score.data;

import java.util.List;

/**
 * One group of the odds filter: its index title ("热门" or a letter) and its options.
 */
public class MatchFilterOddsTitleListBean {
    private String title;
    private List<FilterOddsBean> resultList;

    /**
     * The list reference is stored as passed, so later changes to it show through getResultList,
     * and a null list is stored as null.
     */
    public MatchFilterOddsTitleListBean(String title, List<FilterOddsBean> resultList) {
        this.title = title;
        this.resultList = resultList;
    }

    public String getTitle() {
        return title;
    }

    public List<FilterOddsBean> getResultList() {
        return resultList;
    }
}
