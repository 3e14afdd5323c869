/*
 * Wraps a list of HotMatchScoreBean rows and a match-id list that starts empty rather than null,
 * and turns schedule items into hot-match beans.
 */
package com.yb.ballworld.baselib.data.response;

import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.score.data.HotMatchScoreBean;

import java.util.ArrayList;
import java.util.List;

public class HotMatchResponse {

    public List<HotMatchScoreBean> matches;

    public ArrayList<Integer> matchIds = new ArrayList<>();

    /**
     * Passes the item with its own sportType to the HotMatchScoreBean constructor. A null itemBean
     * throws NullPointerException when sportType is read.
     */
    public HotMatchScoreBean buildHotMatchScoreBean(MatchScheduleListItemBean itemBean) {
        return new HotMatchScoreBean(itemBean, itemBean.sportType);
    }



}
