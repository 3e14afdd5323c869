/*
 * Tells DiffUtil how the adapter's current list of MultiItemEntity maps onto a fresh list of
 * HotMatchScoreBean. Rows count as the same item when their matchId values are equal, and as
 * unchanged when every listed status, time, flag and score field is equal. A difference in any
 * listed field makes DiffUtil report that row as changed.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.hotmatch;

import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.score.data.HotMatchScoreBean;

import java.util.List;

public class HotMatchDiffCallback extends DiffUtil.Callback {

    private List<MultiItemEntity> oldList;
    private List<HotMatchScoreBean> newList;

    public HotMatchDiffCallback(List<MultiItemEntity> oldList, List<HotMatchScoreBean> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so diffing against it reports every row of the other list
        // as inserted or removed.
        if(oldList == null) return 0;
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        if(newList == null) return 0;
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Old entries are cast to HotMatchScoreBean, so the old list must hold only that type
        // here, and match must be non-null in both beans. An index at or past the size gives null,
        // which compares as different.
        HotMatchScoreBean oldBean = oldItemPosition < getOldListSize() ? (HotMatchScoreBean) oldList.get(oldItemPosition) : null;
        HotMatchScoreBean newBean = newItemPosition < getNewListSize() ? newList.get(newItemPosition) : null;
        return oldBean != null && newBean != null && oldBean.match.matchId == newBean.match.matchId;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        HotMatchScoreBean oldBean = oldItemPosition < getOldListSize() ? (HotMatchScoreBean) oldList.get(oldItemPosition) : null;
        HotMatchScoreBean newBean = newItemPosition < getNewListSize() ? newList.get(newItemPosition) : null;
        if(oldBean == null || newBean == null) return false;
        // Only the fields below are compared. Names, logos and ranks are left out, so a change
        // there alone leaves the row reported as unchanged and it is not rebound.
        if(oldBean.match.status != newBean.match.status) return false;
        if(oldBean.match.statusCode != newBean.match.statusCode) return false;
        if(oldBean.match.timePlayed != newBean.match.timePlayed) return false;
        if(oldBean.match.matchTime != newBean.match.matchTime) return false;
        if(oldBean.match.focus != newBean.match.focus) return false;
        if(oldBean.match.getHasHot() != newBean.match.getHasHot()) return false;
        if(oldBean.match.getHasTips() != newBean.match.getHasTips()) return false;
        if(oldBean.match.getHasLive() != newBean.match.getHasLive()) return false;
        if(oldBean.match.getAnimUrl() != newBean.match.getAnimUrl()) return false;
        if(oldBean.match.hostGameScore != newBean.match.hostGameScore) return false;
        if(oldBean.match.guestGameScore != newBean.match.guestGameScore) return false;
        if(oldBean.match.homeTeamNormalScore != newBean.match.homeTeamNormalScore) return false;
        if(oldBean.match.awayTeamNormalScore != newBean.match.awayTeamNormalScore) return false;
        if(oldBean.match.hostCorner != newBean.match.hostCorner) return false;
        if(oldBean.match.guestCorner != newBean.match.guestCorner) return false;
        return true;
    }
}
