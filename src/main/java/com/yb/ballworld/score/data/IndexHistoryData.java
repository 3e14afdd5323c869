/*
 * Keeps the header figures of a same-odds history page beside the page's items, which come from
 * the inherited ResponseListBean<IndexHistoryItem>. Each figure is the text the response gave, and
 * it is null when the response leaves it out.
 */
package com.yb.ballworld.score.data;

import com.yb.ballworld.common.data.bean.ResponseListBean;

/**
 * One page of same-odds history matches (list) with the summary shown in the header.
 */
public class IndexHistoryData extends ResponseListBean<IndexHistoryItem> {
    /**
     * Counts, rates and the three odds are all strings, so the screen does any formatting or
     * arithmetic.
     */
    private String win, draw, lose, winRate, drawRate, loseRate, value0, valuex, value1;

    public String getWin() {
        return win;
    }

    public String getDraw() {
        return draw;
    }

    public String getLose() {
        return lose;
    }

    public String getWinRate() {
        return winRate;
    }

    public String getDrawRate() {
        return drawRate;
    }

    public String getLoseRate() {
        return loseRate;
    }

    public String getValue0() {
        return value0;
    }

    public String getValuex() {
        return valuex;
    }

    public void setValuex(String valuex) {
        this.valuex = valuex;
    }

    public String getValue1() {
        return value1;
    }
}
