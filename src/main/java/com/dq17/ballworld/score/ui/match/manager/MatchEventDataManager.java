/*
 * Process-wide cache of the latest MatchEventBean for each match id. It is backed by a
 * ConcurrentHashMap, so put and get can run on different threads without extra locking, and a
 * later bean for the same match replaces the earlier one.
 */
package com.dq17.ballworld.score.ui.match.manager;

import com.yb.ballworld.baselib.data.match.MatchEventBean;

import java.util.concurrent.ConcurrentHashMap;

public class MatchEventDataManager {
    private volatile static MatchEventDataManager instance;
    private ConcurrentHashMap<Integer,MatchEventBean> cacheMap;

    private MatchEventDataManager() {
        cacheMap = new ConcurrentHashMap<>();
    }


    /**
     * The field is volatile, so the unlocked first check sees either null or a fully constructed
     * instance.
     */
    public static MatchEventDataManager getInstance() {
        if (instance == null) {
            synchronized (MatchEventDataManager.class) {
                if (instance == null)
                    instance = new MatchEventDataManager();
            }
        }
        return instance;
    }


    /**
     * Null beans are ignored rather than stored.
     */
    public void put(MatchEventBean bean) {
        if (bean == null)
            return;
        cacheMap.put(bean.matchId,bean);
    }

    public MatchEventBean get(int matchId) {
        return cacheMap.get(matchId);
    }
}
