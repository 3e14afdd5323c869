/*
 * Holds one bucket of today's schedule: a count, the match items and their ids. getMatchIds keeps
 * the id list in step with the items and rebuilds it in place when the sizes differ. count is
 * stored as given and never checked against the list.
 */
package com.yb.ballworld.baselib.data.response;

import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;

import java.util.ArrayList;
import java.util.List;

public class MathScheduleTodayResponseItem {
    public int count;
    public List<MatchScheduleListItemBean> matches;
    public List<Integer> matchIds;

    public MathScheduleTodayResponseItem(int count, List<MatchScheduleListItemBean> matches, List<Integer> matchIds){
        this.count = count;
        this.matches = matches;
        this.matchIds = matchIds;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<MatchScheduleListItemBean> getMatches() {
        return matches;
    }

    /**
     * An id list of the same size as matches is returned without checking its contents, so ids in
     * the wrong order still pass. With null or empty matches the ids are left as they are. The
     * list returned is the field itself, so callers share it.
     */
    public List<Integer> getMatchIds() {
        if(matches != null && matches.size() > 0){
            if(matchIds != null && matchIds.size() == matches.size()){
                return matchIds;
            }
            if(matchIds == null){
                matchIds = new ArrayList<>();
            } else {
                matchIds.clear();
            }
            // Rebuilt from matches, so a list whose size differs from matches drops its old
            // entries. Example: 2 stale ids plus 3 matches gives 3 ids.
            for (MatchScheduleListItemBean matchScheduleListItemBean : matches) {
                matchIds.add(matchScheduleListItemBean.matchId);
            }
        }
        // Guarantees a non-null result. For example, null matches and null ids yield a new empty
        // list, which is also stored.
        if(matchIds == null){
            matchIds = new ArrayList<>();
        }
        return matchIds;
    }

    public void setMatches(List<MatchScheduleListItemBean> matches) {
        this.matches = matches;
    }

    /**
     * Prints only count, not the matches or their ids.
     */
    @Override
    public String toString() {
        return "MathScheduleTodayResponseItem{" +
                "count=" + count +
                '}';
    }
}
