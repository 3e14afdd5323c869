/*
 * Stores per-match extension records in a table reached through DaoRepository. It offers single
 * and batch lookup by match ID, an upsert keyed on match ID, and delete. A separate concurrent map
 * keeps a last-update time for each sport type in memory only, unrelated to the table. The table
 * methods are static synchronized and catch exceptions, returning null or doing nothing on
 * failure.
 */
package com.yb.ballworld.baselib.repository;

import com.yb.ballworld.baselib.entity.MatchExtendsEntity;
import com.yb.ballworld.baselib.entity.MatchExtendsEntityDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MatchExtendsRepository {

    /**
     * Per-sport timestamps held only in memory. Entries are never removed, only overwritten.
     */
    private static Map<Integer, Long> lastUpdateMap = new ConcurrentHashMap<>();

    public static long getLastUpdateTime(int sportType) {
        long lastTime = 0;
        try {
            // Unboxing a missing entry throws NullPointerException, which is caught, so a sport
            // with no stored time yields 0.
            lastTime = lastUpdateMap.get(sportType);
        }catch (Exception e){
            e.printStackTrace();
        }
        return lastTime;
    }

    public static void setLastUpdateTime(int sportType, long lastUpdateTime) {
        try {
            lastUpdateMap.put(sportType, lastUpdateTime);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 按ID查找赛事扩展信息
     *
     * @param matchId
     * @return
     */
    public static synchronized MatchExtendsEntity findMatchExtends(long matchId) {
        // Returns the first row for the match ID, or null when none exists or the query fails.
        try {
            List<MatchExtendsEntity> oldMatchExtends = DaoRepository.getMatchExtendsEntityDao().queryBuilder()
                    .where(MatchExtendsEntityDao.Properties.MatchId.eq(matchId)).list();
            if(oldMatchExtends!=null&&oldMatchExtends.size()>0) {
                return oldMatchExtends.get(0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 拆分list，每组max个
     *
     * @param list 待拆分的list
     * @param max  每组包含的最大个数
     * @param <T>
     * @return
     */
    private static <T> List<List<T>> splitList(List<T> list, int max) {
        // Ceiling division into chunks of at most max. For example, 1000 IDs with max 900 give 2
        // chunks, 0-900 and 900-1000, and an empty list gives none.
        int limit = list.size();
        int num = (limit + max - 1) / max;

        List<List<T>> splitList = new ArrayList<>(num);
        for (int i = 0; i < num; i++) {
            int indexFrom = i * max;
            int indexTo = (i + 1) * max;
            if (indexTo >= limit) {
                indexTo = limit;
            }
            splitList.add(list.subList(indexFrom, indexTo));
        }
        return splitList;
    }

    /**
     * 按ID查找赛事扩展信息
     *
     * @param matchIds
     * @return
     */
    public static synchronized HashMap<Integer, MatchExtendsEntity> findMatchExtends(List<Integer> matchIds) {
        // Returns an empty map for null or empty input, but null if any chunk's query throws.
        // Callers must handle both results.
        try {
            HashMap<Integer, MatchExtendsEntity> map = new HashMap<>();
            if (matchIds == null || matchIds.size() == 0) {
                return map;
            }

            // Queries at most 900 IDs at a time. A row whose match ID repeats overwrites the
            // earlier one in the map.
            List<List<Integer>> list = splitList(matchIds, 900);
            for (List<Integer> ids:list) {
                List<MatchExtendsEntity> oldMatchExtends = DaoRepository.getMatchExtendsEntityDao().queryBuilder()
                        .where(MatchExtendsEntityDao.Properties.MatchId.in(ids)).list();
                if (oldMatchExtends != null && oldMatchExtends.size() > 0) {
                    for (MatchExtendsEntity oldMatchExtend : oldMatchExtends) {
                        try {
                            int i = oldMatchExtend.getMatchId();
                            map.put(i, oldMatchExtend);
                        }catch (NumberFormatException e){
                            e.printStackTrace();
                        }
                    }
                }
            }
            return map;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 存储赛事扩展信息
     *
     * @param matchExtendsEntity
     */
    public static synchronized void saveMatchExtends(MatchExtendsEntity matchExtendsEntity) {
        try {
            List<MatchExtendsEntity> oldMatchExtends = DaoRepository.getMatchExtendsEntityDao().queryBuilder()
                    .where(MatchExtendsEntityDao.Properties.MatchId.eq(matchExtendsEntity.getMatchId())).list();
            if(matchExtendsEntity!=null) {
                // Only a positive matchId is stored. When a row already exists, its primary key is
                // copied onto the incoming entity so that save updates that row instead of
                // inserting a second one. For example, an existing row with id 7 for match 42 is
                // overwritten in place.
                if(matchExtendsEntity.matchId>0) {
                    if (oldMatchExtends == null || oldMatchExtends.size() == 0) {
                        DaoRepository.getMatchExtendsEntityDao().save(matchExtendsEntity);
                    } else {
                        matchExtendsEntity.id = oldMatchExtends.get(0).id;
                        DaoRepository.getMatchExtendsEntityDao().save(matchExtendsEntity);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 删除赛事扩展信息
     *
     * @param matchId
     */
    public static synchronized void deleteMatchExtends(long matchId) {
        try {
            List<MatchExtendsEntity> oldMatchList = DaoRepository.getMatchExtendsEntityDao()
                    .queryBuilder()
                    .where(MatchExtendsEntityDao.Properties.MatchId.eq(matchId)).list();
            if (oldMatchList != null && oldMatchList.size() > 0) {
                // All rows for the match are deleted in one transaction. Failures are printed and
                // ignored.
                DaoRepository.getMatchExtendsEntityDao().deleteInTx(oldMatchList);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
