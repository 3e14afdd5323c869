/*
 * Bundles one schedule list item with its sport type, a boolean flag and an index into a single
 * object. The match id is copied out of the item when the object is built.
 */
package com.yb.ballworld.baselib.api.data;

import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;

public class NotifyItemChangedEvent {
    private int matchId;
    private int sportType;
    private MatchScheduleListItemBean matchListItemBean;
    /**
     * The flag starts false and the index starts at 0; the constructor sets neither, so callers
     * set them after building.
     */
    private boolean isStatus = false;
    private int index;

    /**
     * The item must not be null, since its matchId is read at once. From then on the copied id and
     * the item's own matchId change independently, so setMatchId does not touch the item.
     */
    public NotifyItemChangedEvent(MatchScheduleListItemBean mMatchListItemBean, int sportType) {
        this.matchId = mMatchListItemBean.matchId;
        this.matchListItemBean = mMatchListItemBean;
        this.sportType = sportType;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public MatchScheduleListItemBean getMatchListItemBean() {
        return matchListItemBean;
    }

    public boolean isStatus() {
        return isStatus;
    }

    public void setStatus(boolean status) {
        isStatus = status;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
