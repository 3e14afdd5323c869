/*
 * Groups a match's related schedule items into two lists, one for matches in progress and one for
 * matches not yet started.
 */
package com.yb.ballworld.baselib.data.response;

import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;

import java.util.List;

/**
 * 比赛关联的赛事
 */
public class MatchRelateResponse {
    //正在进行
    public List<MatchScheduleListItemBean> going;

    //未开赛
    public List<MatchScheduleListItemBean> uncoming;

    /**
     * Returns the stored list itself, or null if it was never set. Changes a caller makes to the
     * list also change this response.
     */
    public List<MatchScheduleListItemBean> getGoing() {
        return going;
    }

    public void setGoing(List<MatchScheduleListItemBean> going) {
        this.going = going;
    }

    public List<MatchScheduleListItemBean> getUncoming() {
        return uncoming;
    }

    public void setUncoming(List<MatchScheduleListItemBean> uncoming) {
        this.uncoming = uncoming;
    }
}
