/*
 * Stores match list entries in a table reached through DaoRepository. It offers single and chunked
 * batch lookup by match ID, an upsert keyed on match ID, delete, and a query returning today's
 * matches with one status for a sport. An in-memory concurrent map holds a per-sport completion
 * flag, independent of the table. The table methods are static synchronized and swallow
 * exceptions, returning an empty list, null or nothing on failure.
 */
package com.yb.ballworld.baselib.repository;

import com.yb.ballworld.baselib.entity.MatchListItemEntity;
import com.yb.ballworld.baselib.entity.MatchListItemEntityDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MatchListItemRepository {

    /**
     * 赛事是否已经全部加载完成
     */
    private static Map<Integer, Boolean> completeTagMap = new ConcurrentHashMap<>();

    /**
     * 获取赛事是否已加载完成
     * @param sportType
     * @return
     */
    public static boolean getCompleteTag(int sportType) {
        boolean completeTag = false;
        try {
            // A sport never set reads as false. The null check avoids unboxing null on the next
            // line.
            if(completeTagMap.get(sportType) == null) return false;
            completeTag = completeTagMap.get(sportType);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return completeTag;
    }

    /**
     * 更新赛事完成加载标志
     * @param sportType
     * @param completeTag
     */
    public static void setCompleteTag(int sportType, boolean completeTag) {
        try {
            completeTagMap.put(sportType, completeTag);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查找当前运动下今日零点之后、状态为3的赛事ID
     * @param sportType
     * @return
     */
    public static synchronized ArrayList<String> findMatchListItems(int sportType) {
        ArrayList<String> matchIds = new ArrayList<>();
        try {
            // The pattern's time part is literal text, so formatting now gives today's date
            // followed by 00:00:00, and parsing it back yields local midnight. For example, any
            // moment during a day maps to that day's midnight in milliseconds.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
            //获取当前时间
            Date date = new Date();
            Date zeroDate = dateFormat.parse(dateFormat.format(date));
            // A null parse result falls back to 0, which puts no lower bound on match time.
            long startMilli = zeroDate!=null?zeroDate.getTime():0;
            // Rows must match the sport, have a match time at or after midnight, and have status
            // 3. Their IDs are returned as strings, or an empty list if anything throws.
            List<MatchListItemEntity> oldMatchList = DaoRepository.getMatchListItemEntityDao()
                    .queryBuilder()
                    .where(MatchListItemEntityDao.Properties.SportType.eq(sportType),
                            MatchListItemEntityDao.Properties.MatchTime.ge(startMilli),
                            MatchListItemEntityDao.Properties.Status.eq(3)).list();
            if (oldMatchList != null && oldMatchList.size() > 0) {
                for (MatchListItemEntity entity:oldMatchList) {
                    matchIds.add(String.valueOf(entity.matchId));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return matchIds;
    }

    /**
     * 查找赛事列表
     * @param matchId
     * @return
     */
    public static synchronized MatchListItemEntity findMatchListItem(long matchId) {
        // Returns the first row for the match ID, or null when none exists or the query fails.
        try {
            List<MatchListItemEntity> oldMatchList = DaoRepository.getMatchListItemEntityDao()
                    .queryBuilder()
                    .where(MatchListItemEntityDao.Properties.MatchId.eq(matchId)).list();
            if(oldMatchList!=null&&oldMatchList.size()>0) {
                return oldMatchList.get(0);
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
        // Same ceiling-division chunking. For example, 2000 IDs with max 900 give (2000 + 899) /
        // 900 = 3 chunks: 0-900, 900-1800 and 1800-2000.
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
     * 批量查找赛事列表
     * @param matchIds
     * @return
     */
    public static synchronized HashMap<Integer, MatchListItemEntity> findMatchListItem(List<Integer> matchIds) {
        // An empty map is returned for null or empty input, and null if any chunk's query throws.
        try {
            HashMap<Integer, MatchListItemEntity> map = new HashMap<>();
            if (matchIds == null || matchIds.size() == 0) {
                return map;
            }

            // Each chunk of at most 900 IDs is one IN query, and later rows with the same match ID
            // replace earlier ones.
            List<List<Integer>> list = splitList(matchIds, 900);
            for (List<Integer> ids:list) {
                List<MatchListItemEntity> oldMatchList = DaoRepository.getMatchListItemEntityDao()
                        .queryBuilder()
                        .where(MatchListItemEntityDao.Properties.MatchId.in(ids)).list();
                if (oldMatchList != null && oldMatchList.size() > 0) {
                    for (MatchListItemEntity oldMatchListItem:oldMatchList) {
                        try{
                            int i = oldMatchListItem.getMatchId();
                            map.put(i, oldMatchListItem);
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
     * 保存赛事列表
     * @param matchListItemEntity
     */
    public static synchronized void saveMatchListItem(MatchListItemEntity matchListItemEntity) {
        try {
            List<MatchListItemEntity> oldMatchList = DaoRepository.getMatchListItemEntityDao().queryBuilder()
                    .where(MatchListItemEntityDao.Properties.MatchId.eq(matchListItemEntity.getMatchId())).list();
            if(matchListItemEntity!=null) {
                // Only a positive matchId is stored. An existing row's primary key is copied onto
                // the entity so that save updates it rather than adding a duplicate row for the
                // same match.
                if(matchListItemEntity.matchId>0) {
                    if (oldMatchList == null || oldMatchList.size() == 0) {
                        DaoRepository.getMatchListItemEntityDao().save(matchListItemEntity);
                    } else {
                        matchListItemEntity.id = oldMatchList.get(0).id;
                        DaoRepository.getMatchListItemEntityDao().save(matchListItemEntity);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 删除赛事列表信息
     *
     * @param matchId
     */
    public static synchronized void deleteMatchListItem(long matchId) {
        try {
            List<MatchListItemEntity> oldMatchList = DaoRepository.getMatchListItemEntityDao()
                    .queryBuilder()
                    .where(MatchListItemEntityDao.Properties.MatchId.eq(matchId)).list();
            if (oldMatchList != null && oldMatchList.size() > 0) {
                // All rows for the match are deleted in one transaction, and failures are printed
                // and ignored.
                DaoRepository.getMatchListItemEntityDao().deleteInTx(oldMatchList);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
