/*
 * Keeps each sport's league filters in memory, keyed by sport id and then by filter type, and
 * saves the league ids to preferences when a list is set. setFilterList replaces a type's list.
 * getLeagueIdArr reads it back as league ids and falls back to a stored set when the in-memory
 * list is empty. delDate prunes a sport down to a single type.
 */
package com.yb.ballworld.match.manager;

import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.match.model.MatchFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MatchFilterManager {
    public static MatchFilterManager instance;
    /**
     * sportId → (type → filters); inner maps and lists are created on first use.
     */
    private Map<Integer ,Map<String, List<MatchFilter>>> filterMap = new HashMap<>(4);

    private MatchFilterManager() {}

    public static MatchFilterManager getInstance() {
        if (instance == null) {
            synchronized (MatchFilterManager.class) {
                if (instance == null) {
                    instance = new MatchFilterManager();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps only the entry for key and removes every other type under sportId; a null key removes
     * them all, and an unknown sportId changes nothing.
     */
    public void delDate(int sportId,String key){
        if (filterMap != null) {
            Map<String, List<MatchFilter>> stringListMap = filterMap.get(sportId);
            if (null==stringListMap){
                return;
            }
            Iterator<String> keys = stringListMap.keySet().iterator();
            while (keys.hasNext()) {
                String s = keys.next();
                if (!s.equals(key)){
                    keys.remove();
                }
            }
        }
    }


    public void setFilterList(int sportId, String type, List<MatchFilter> list) {
        if (null == list) {
            return;
        }
        if (filterMap == null) {
            filterMap = new HashMap<>();
        }
        Map<String, List<MatchFilter>> map = filterMap.get(sportId);
        if (null==map){
            map = new HashMap<>();
            filterMap.put(sportId,map);
        }
        List<MatchFilter> mList = map.get(type);
        if (mList == null) {
            mList = new ArrayList<>();
            map.put(type, mList);
        }
        // Refilled in place, so the same list object stays in the map; a null list was already
        // ignored above.
        mList.clear();
        mList.addAll(list);
        // The set collapses duplicate league ids: filters with ids a, a, b store {a, b} under
        // MATCH_FILTER_LEAGUE_ID followed by sportId.
        Set<String> id_set = new HashSet<>();
        for (int i = 0, size = mList.size(); i < size; i++) {
            id_set.add(mList.get(i).getLeagueId());
        }
        Logan.w2("idSet",id_set);
        SpUtil.put("MATCH_FILTER_LEAGUE_ID"+sportId,id_set);
    }

    /**
     * Returns league ids in list order with duplicates kept. When the list is missing or empty, it
     * uses the preference set named MATCH_FILTER_LEAGUE_ID + sportId + type, or returns null if
     * that set is absent. Calling it also creates an empty map for an unseen sportId.
     */
    public String[] getLeagueIdArr(int sportId, String type) {
        String[] idArr = null;
        if (filterMap == null) {
            filterMap = new HashMap<>();
        }
        Map<String, List<MatchFilter>> stringListMap = filterMap.get(sportId);
        if (null==stringListMap){
            stringListMap = new HashMap<>();
            filterMap.put(sportId,stringListMap);
        }
        List<MatchFilter> mList = stringListMap.get(type);
        if (mList == null || mList.isEmpty()) {
            Set<String> strings = SpUtil.getStringSet("MATCH_FILTER_LEAGUE_ID"+sportId + type);
            if (strings != null) {
                idArr = strings.toArray(new String[0]);
            }
        } else {
            idArr = new String[mList.size()];
            for (int i = 0, size = mList.size(); i < size; i++) {
                idArr[i] = mList.get(i).getLeagueId();
            }
        }
        return idArr;
    }
}
