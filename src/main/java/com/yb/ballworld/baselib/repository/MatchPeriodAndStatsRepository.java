/*
 * Reads and upserts one cached row per match through the shared DAO. Both methods lock the class
 * monitor, so save can call find inside its own lock. The lookup and the write of one save are
 * therefore never interleaved with another save of this class.
 */
package com.yb.ballworld.baselib.repository;

import com.yb.ballworld.baselib.entity.MatchPeriodAndStatsEntity;
import com.yb.ballworld.baselib.entity.MatchPeriodAndStatsEntityDao;

import java.util.List;

/**
 * 每场比赛的分节与点球数据（JSON 原文）的本地缓存，每个 matchId 一行
 */
public class MatchPeriodAndStatsRepository {

    /**
     * 没有或出错时为 null
     */
    public static synchronized MatchPeriodAndStatsEntity findMatchPeriodAndStats(int matchId) {
        try {
            List<MatchPeriodAndStatsEntity> list = DaoRepository.getMatchPeriodAndStatsEntityDao().queryBuilder()
                    .where(MatchPeriodAndStatsEntityDao.Properties.MatchId.eq(matchId)).list();
            // If more than one row shares the matchId, only the first is used.
            return list == null || list.isEmpty() ? null : list.get(0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 已有该场比赛的行时覆盖它；matchId 不大于 0 的不存
     */
    public static synchronized void saveMatchPeriodAndStats(MatchPeriodAndStatsEntity entity) {
        try {
            if (entity == null || entity.matchId <= 0) return;
            MatchPeriodAndStatsEntity old = findMatchPeriodAndStats(entity.matchId);
            // Copying the stored row's key makes save update that row. Clearing the key to null
            // makes save insert, even if the caller had filled in an id.
            entity.id = old == null ? null : old.id;
            DaoRepository.getMatchPeriodAndStatsEntityDao().save(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
