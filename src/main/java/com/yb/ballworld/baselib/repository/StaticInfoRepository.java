/*
 * Caches static match info in the database keyed by matchId, with a bulk lookup, a season lookup
 * and an upsert. All of these run under the class lock, so a save's lookup and write stay
 * together. Separately it keeps an in-memory map of the last update time per sport type. That map
 * starts empty on each process start and is not tied to the database rows.
 */
package com.yb.ballworld.baselib.repository;

import com.yb.ballworld.baselib.entity.MatchStaticInfoEntity;
import com.yb.ballworld.baselib.entity.MatchStaticInfoEntityDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 比赛静态信息（联赛、队名、队徽等）的本地缓存，每个 matchId 一行；另在内存中记各运动的最近更新时间
 */
public class StaticInfoRepository {

    /**
     * A concurrent map, because the update-time accessors are not synchronized.
     */
    private static final Map<Integer, Long> lastUpdateMap = new ConcurrentHashMap<>();

    /**
     * 没有记录时为 0
     */
    public static long getLastUpdateTime(int sportType) {
        Long time = lastUpdateMap.get(sportType);
        return time == null ? 0 : time;
    }

    public static void setLastUpdateTime(int sportType, long lastUpdateTime) {
        lastUpdateMap.put(sportType, lastUpdateTime);
    }

    /**
     * 按 matchId 取，每 900 个一次查询（低于 SQLite 参数上限）；出错时为 null
     */
    public static synchronized HashMap<Integer, MatchStaticInfoEntity> findStaticInfo(List<Integer> matchIds) {
        try {
            HashMap<Integer, MatchStaticInfoEntity> map = new HashMap<>();
            // A null list gives an empty map, not null. Ids with no stored row are simply absent
            // from the result.
            if (matchIds == null) return map;
            // Works in chunks of 900 ids: 2000 ids run as three queries (indices 0–899, 900–1799
            // and 1800–1999), all merged into one map.
            for (int from = 0; from < matchIds.size(); from += 900) {
                List<Integer> ids = matchIds.subList(from, Math.min(from + 900, matchIds.size()));
                for (MatchStaticInfoEntity e : DaoRepository.getMatchStaticInfoEntityDao().queryBuilder()
                        .where(MatchStaticInfoEntityDao.Properties.MatchId.in(ids)).list()) {
                    // If two rows share a matchId, the later one in the results overwrites the
                    // earlier.
                    map.put(e.matchId, e);
                }
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 该赛季的任一条；没有时为 null
     */
    public static synchronized MatchStaticInfoEntity findStaticInfoBySeasonId(int seasonId) {
        try {
            List<MatchStaticInfoEntity> list = DaoRepository.getMatchStaticInfoEntityDao().queryBuilder()
                    .where(MatchStaticInfoEntityDao.Properties.SeasonId.eq(seasonId)).limit(1).list();
            return list == null || list.isEmpty() ? null : list.get(0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 已有该场比赛的行时覆盖它；matchId 不大于 0 的不存
     */
    public static synchronized void saveStaticInfo(MatchStaticInfoEntity entity) {
        try {
            if (entity == null || entity.matchId <= 0) return;
            List<MatchStaticInfoEntity> old = DaoRepository.getMatchStaticInfoEntityDao().queryBuilder()
                    .where(MatchStaticInfoEntityDao.Properties.MatchId.eq(entity.matchId)).list();
            // Reuses the existing row's key so that save updates it instead of adding a second row
            // for the match. A null key makes save insert.
            entity.id = old == null || old.isEmpty() ? null : old.get(0).id;
            DaoRepository.getMatchStaticInfoEntityDao().save(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
