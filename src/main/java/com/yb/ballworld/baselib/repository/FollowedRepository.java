/*
 * Tracks which matches a user or a device follows. Each follow is kept both as a row in the
 * followed table, reached through DaoRepository, and as an entry in an in-memory map for each
 * sport. A non-empty userId selects the user side; otherwise the device side is used, and deviceId
 * is matched against table rows. The cache is keyed only by side and sport type, not by the userId
 * or deviceId value, so it reflects whichever identity last filled it. Save and delete methods
 * update the table and the cache together, findFollowedAll reloads the cache from the table, and
 * clearOldFollowed replaces the cache with a new list and drops table rows outside it.
 */
package com.yb.ballworld.baselib.repository;

import android.text.TextUtils;

import com.yb.ballworld.baselib.entity.FollowedEntity;
import com.yb.ballworld.baselib.entity.FollowedEntityDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowedRepository {

    /**
     * Cache of followed match IDs for the user side, keyed by sport type. Each inner map stores a
     * match ID as both key and value.
     */
    private static Map<Integer, Map<String, String>> allMapUser = new HashMap<>();
    /**
     * Device-side counterpart of allMapUser. It holds one map per sport, shared by whatever
     * deviceId is passed.
     */
    private static Map<Integer, Map<String, String>> allMapDevice = new HashMap<>();

    /**
     * Returns the live inner map for the sport, creating an empty one on first use. Callers' put,
     * remove and clear therefore act directly on the cache. The put runs on every call, which for
     * an existing map just stores the same instance again.
     */
    private static synchronized Map<String, String> getFollowedMapUser(int sportType) {
        Map<String, String> map = allMapUser.get(sportType);
        if (map == null) {
            map = new HashMap<>();
        }
        allMapUser.put(sportType, map);
        return map;
    }

    /**
     * Same lazy create-and-store behaviour as getFollowedMapUser, applied to the device maps.
     */
    private static synchronized Map<String, String> getFollowedMapDevice(int sportType) {
        Map<String, String> map = allMapDevice.get(sportType);
        if (map == null) {
            map = new HashMap<>();
        }
        allMapDevice.put(sportType, map);
        return map;
    }

    /************************************变量存储使用*******************************************/

    /**
     * 检测赛事ID是否为被关注
     * {@true} true为已经关注，{@false} false为未关注
     *
     * @param userId
     * @param deviceId
     * @param matchId
     * @param sportType
     * @return
     */
    public static synchronized boolean checkMatchId(String userId, String deviceId, String matchId, int sportType) {
        // deviceId is not consulted here, because the device side has a single map per sport. A
        // match counts as followed only when its stored value is non-empty. For example, after
        // putMatchId("u1", "", "123", 1), this call with "u1", "123" and 1 reads "123" and returns
        // true, while the same call with an empty userId reads the device map and returns false.
        if (!TextUtils.isEmpty(userId)) {
            return !TextUtils.isEmpty(getFollowedMapUser(sportType).get(matchId));
        } else {
            return !TextUtils.isEmpty(getFollowedMapDevice(sportType).get(matchId));
        }
    }

    /**
     * 新增赛事ID到关注map里
     *
     * @param userId
     * @param deviceId
     * @param matchId
     * @param sportType
     */
    public static synchronized void putMatchId(String userId, String deviceId, String matchId, int sportType) {
        // Key and value are the same match ID, which is what lets checkMatchId test the value for
        // emptiness.
        if (!TextUtils.isEmpty(userId)) {
            getFollowedMapUser(sportType).put(String.valueOf(matchId), matchId);
        } else {
            getFollowedMapDevice(sportType).put(String.valueOf(matchId), matchId);
        }
    }

    /**
     * 移除赛事ID
     *
     * @param userId
     * @param deviceId
     * @param matchId
     * @param sportType
     */
    public static synchronized void removeMatchId(String userId, String deviceId, String matchId, int sportType) {
        // Removing an ID that is not present leaves the map unchanged.
        if (!TextUtils.isEmpty(userId)) {
            getFollowedMapUser(sportType).remove(matchId);
        } else {
            getFollowedMapDevice(sportType).remove(matchId);
        }
    }

    /**
     * 清除用户或者设备对应的赛事缓存
     *
     * @param userId
     * @param deviceId
     * @param sportType
     */
    public static synchronized void clearMatchIds(String userId, String deviceId, int sportType) {
        // Empties only this sport's map on the chosen side. The table rows are not touched.
        if (!TextUtils.isEmpty(userId)) {
            getFollowedMapUser(sportType).clear();
        } else {
            getFollowedMapDevice(sportType).clear();
        }
    }

    /**
     * Replaces the cache for one sport with the given IDs. The user and device maps for that sport
     * are both cleared whichever side is chosen, so afterwards only the chosen side holds entries.
     * A null list leaves both maps empty, and duplicate IDs collapse into one key.
     */
    public static synchronized void putMatchIds(String userId, String deviceId, List<String> matchIds, int sportType) {
        if (!TextUtils.isEmpty(userId)) {
            getFollowedMapUser(sportType).clear();
            getFollowedMapDevice(sportType).clear();
            if (matchIds != null) {
                for (String matchId : matchIds) {
                    getFollowedMapUser(sportType).put(matchId, matchId);
                }
            }
        } else {
            // The device branch clears the same two maps before filling the device map, so
            // switching between user and device never leaves stale IDs on the other side for this
            // sport.
            getFollowedMapUser(sportType).clear();
            getFollowedMapDevice(sportType).clear();
            if (matchIds != null) {
                for (String matchId : matchIds) {
                    getFollowedMapDevice(sportType).put(matchId, matchId);
                }
            }
        }
    }

    /**
     * 根据用户的关注清除旧的过时赛事
     * @param userId
     * @param deviceId
     * @param sportType
     * @param matchIds
     */

    public static synchronized void clearOldFollowed(String userId, String deviceId, int sportType, List<String> matchIds) {
        // The cache is replaced before the table is queried. If the query or the delete throws,
        // the cache already holds the new list while the table keeps its old rows.
        try {
            putMatchIds(userId, deviceId, matchIds, sportType);
            List<FollowedEntity> entities = new ArrayList<>();
            if (!TextUtils.isEmpty(userId)) {
                // Selects this sport's rows for the user whose match ID is absent from the new
                // list, that is, follows the list no longer contains.
                entities = DaoRepository.getFollowedEntityDao().queryBuilder()
                        .where(FollowedEntityDao.Properties.MatchId.notIn(matchIds), FollowedEntityDao.Properties.SportType.eq(sportType),FollowedEntityDao.Properties.UserId.eq(userId)).list();
            } else {
                // Device form of the same query, matched on deviceId instead of userId.
                entities = DaoRepository.getFollowedEntityDao().queryBuilder()
                        .where(FollowedEntityDao.Properties.MatchId.notIn(matchIds), FollowedEntityDao.Properties.SportType.eq(sportType),FollowedEntityDao.Properties.DeviceId.eq(deviceId)).list();
            }
            // Deletion runs in one transaction, and only when at least one stale row was found.
            if (entities != null && entities.size() > 0) {
                DaoRepository.getFollowedEntityDao().deleteInTx(entities);
            }
        } catch (Exception e) {
            // Any failure is printed and swallowed, so callers get no signal that the table was
            // not pruned.
            e.printStackTrace();
        }
    }

    /**
     * Equivalent to the four-argument form with leagueId -1, which means no league filter and also
     * causes the cache reload.
     */
    public static synchronized List<String> findFollowedAll(String userId, String deviceId, int sportType) {
        return findFollowedAll(userId, deviceId, sportType, -1);
    }

    /**
     * Builds the ID list from table rows matching the user (or the device when userId is empty)
     * and the sport, optionally narrowed to one league. IDs come back in the order the query
     * returns them, and they repeat if the table holds duplicate rows.
     */
    public static synchronized List<String> findFollowedAll(String userId, String deviceId, int sportType, int leagueId) {
        List<String> ids = new ArrayList<>();
        List<FollowedEntity> entities;
        if (!TextUtils.isEmpty(userId)) {
            if (leagueId == -1) {
                entities = DaoRepository.getFollowedEntityDao().queryBuilder().where(FollowedEntityDao.Properties.UserId.eq(userId), FollowedEntityDao.Properties.SportType.eq(sportType)).list();
            } else {
                entities = DaoRepository.getFollowedEntityDao().queryBuilder().where(FollowedEntityDao.Properties.UserId.eq(userId), FollowedEntityDao.Properties.SportType.eq(sportType), FollowedEntityDao.Properties.LeagueId.eq(leagueId)).list();
            }
        } else {
            if (leagueId == -1) {
                entities = DaoRepository.getFollowedEntityDao().queryBuilder().where(FollowedEntityDao.Properties.DeviceId.eq(deviceId), FollowedEntityDao.Properties.SportType.eq(sportType)).list();
            } else {
                entities = DaoRepository.getFollowedEntityDao().queryBuilder().where(FollowedEntityDao.Properties.DeviceId.eq(deviceId), FollowedEntityDao.Properties.SportType.eq(sportType), FollowedEntityDao.Properties.LeagueId.eq(leagueId)).list();
            }
        }
        // Each row contributes its match ID string. No rows gives an empty list, which on a full
        // read also empties the cache for this sport.
        if (entities != null) {
            for (FollowedEntity entity : entities) {
                ids.add(entity.getMatchId());
            }
        }
        // A full read also reloads the cache from the database, so every lookup after it matches
        // the stored rows for this sport. A league-filtered read leaves the cache as it is.
        if (leagueId == -1) {
            putMatchIds(userId, deviceId, ids, sportType);
        }
        return ids;
    }

    /**
     * 获取赛事ID是否已被关注
     *
     * @param matchId
     * @param sportType
     * @param userId
     * @param deviceId
     * @return
     */
    public static boolean findFollowed(int matchId, int sportType, String userId, String deviceId) {
        // Sport type 1 is answered from the cache alone, so it is only as current as the last
        // putMatchIds, findFollowedAll, save or delete for that sport. This method is not
        // synchronized itself, but the cache path takes the class lock through checkMatchId.
        if(sportType==1){
            return checkMatchId(userId,deviceId,String.valueOf(matchId),sportType);
        }else {
            if (!TextUtils.isEmpty(userId)) {
                // Other sport types query the table by match ID and user without filtering on
                // sport, so a row with the same ID under any sport counts as followed.
                List<FollowedEntity> oldFollowedEntities = DaoRepository.getFollowedEntityDao().queryBuilder().where(FollowedEntityDao.Properties.MatchId.eq(String.valueOf(matchId)), FollowedEntityDao.Properties.UserId.eq(userId)).list();
                if (oldFollowedEntities != null && oldFollowedEntities.size() > 0) {
                    return true;
                }
            } else {
                // Device form of the lookup, matched on deviceId.
                List<FollowedEntity> oldFollowedEntities = DaoRepository.getFollowedEntityDao().queryBuilder().where(FollowedEntityDao.Properties.MatchId.eq(String.valueOf(matchId)), FollowedEntityDao.Properties.DeviceId.eq(deviceId)).list();
                if (oldFollowedEntities != null && oldFollowedEntities.size() > 0) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 按用户查找关注的赛事
     *
     * @param matchId
     * @param sportType
     * @param userId
     * @return
     */
    public static synchronized FollowedEntity findFollowed4User(int matchId, int sportType, String userId) {
        // Returns the first matching row, or null when there is none. The sportType argument is
        // not used in the query.
        List<FollowedEntity> oldFollowedEntities = DaoRepository.getFollowedEntityDao().queryBuilder().where(FollowedEntityDao.Properties.MatchId.eq(String.valueOf(matchId)), FollowedEntityDao.Properties.UserId.eq(userId)).list();
        if (oldFollowedEntities != null && oldFollowedEntities.size() > 0) {
            return oldFollowedEntities.get(0);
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
        // Cuts the list into consecutive chunks of at most max elements using ceiling division.
        // For example, 1901 IDs with max 900 give num = (1901 + 899) / 900 = 3 chunks: 0-900,
        // 900-1800 and 1800-1901. An empty list gives no chunks. Chunks are subList views, so the
        // input list must not change structurally while they are in use.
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
     * 按用户查找已关注的赛事
     *
     * @param matchIds
     * @param userId
     * @return
     */
    public static synchronized HashMap<Integer, FollowedEntity> findFollowed4User(List<Integer> matchIds, String userId) {
        HashMap<Integer, FollowedEntity> map = new HashMap<>();
        // Null or empty input returns an empty map without touching the table.
        if (matchIds == null || matchIds.size() == 0) {
            return map;
        }

        // Queries run over chunks of at most 900 IDs, and all results are merged into one map.
        List<List<Integer>> list = splitList(matchIds, 900);
        for (List<Integer> ids:list) {
            // Match IDs are stored as strings in the table, so each Integer is converted before
            // the IN query.
            List<String> strings = new ArrayList<>();
            for (Integer integer:ids) {
                strings.add(String.valueOf(integer));
            }

            List<FollowedEntity> oldFollowedEntities = null;
            try {
                oldFollowedEntities = DaoRepository.getFollowedEntityDao().queryBuilder()
                        .where(FollowedEntityDao.Properties.MatchId.in(strings), FollowedEntityDao.Properties.UserId.eq(userId))
                        .list();
                if (oldFollowedEntities != null && oldFollowedEntities.size() > 0) {
                    for (FollowedEntity oldFollowedEntity : oldFollowedEntities) {
                        try {
                            // Rows whose match ID does not parse as an int are skipped. When an ID
                            // repeats, the last row read wins.
                            int matchId = Integer.parseInt(oldFollowedEntity.getMatchId());
                            map.put(matchId, oldFollowedEntity);
                        }catch (NumberFormatException e){
                            e.printStackTrace();
                        }
                    }
                }
            }catch (Exception e){
                // A failing chunk is logged and skipped, so the returned map can hold results from
                // the other chunks only.
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * 按设备查找关注的赛事
     *
     * @param matchId
     * @param sportType
     * @param deviceId
     * @return
     */
    public static synchronized FollowedEntity findFollowed4Device(int matchId, int sportType, String deviceId) {
        // Device counterpart of the single-ID user lookup: it returns the first row or null, and
        // sportType is unused.
        List<FollowedEntity> oldFollowedEntities = DaoRepository.getFollowedEntityDao().queryBuilder().where(FollowedEntityDao.Properties.MatchId.eq(String.valueOf(matchId)), FollowedEntityDao.Properties.DeviceId.eq(deviceId)).list();
        if (oldFollowedEntities != null && oldFollowedEntities.size() > 0) {
            return oldFollowedEntities.get(0);
        }
        return null;
    }

    /**
     * 按设备查找已关注的赛事
     *
     * @param matchIds
     * @param deviceId
     * @return
     */
    public static synchronized HashMap<Integer, FollowedEntity> findFollowed4Device(List<Integer> matchIds, String deviceId) {
        HashMap<Integer, FollowedEntity> map = new HashMap<>();
        if (matchIds == null || matchIds.size() == 0) {
            return map;
        }

        // Same chunked lookup as the user version, matched on deviceId.
        List<List<Integer>> list = splitList(matchIds, 900);
        for (List<Integer> ids:list) {
            List<String> strings = new ArrayList<>();
            for (Integer integer:ids) {
                strings.add(String.valueOf(integer));
            }

            List<FollowedEntity> oldFollowedEntities = null;
            try {
                oldFollowedEntities = DaoRepository.getFollowedEntityDao().queryBuilder()
                        .where(FollowedEntityDao.Properties.MatchId.in(strings), FollowedEntityDao.Properties.DeviceId.eq(deviceId))
                        .list();
                if (oldFollowedEntities != null && oldFollowedEntities.size() > 0) {
                    for (FollowedEntity oldFollowedEntity : oldFollowedEntities) {
                        try {
                            int matchId = Integer.parseInt(oldFollowedEntity.getMatchId());
                            map.put(matchId, oldFollowedEntity);
                        }catch (NumberFormatException e){
                            e.printStackTrace();
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * 存储用户关注的赛事
     *
     * @param followedEntity
     * @param userId
     */
    public static synchronized void saveFollowed4User(FollowedEntity followedEntity, String userId) {
        // The cache is updated before the table check, using the entity's sport type parsed as an
        // int. A non-numeric sport type throws NumberFormatException here, before anything is
        // saved. An empty userId sends the cache entry to the device map.
        putMatchId(userId, "", followedEntity.getMatchId(), Integer.parseInt(followedEntity.getSportType()));
        List<FollowedEntity> oldFollowedEntities = DaoRepository.getFollowedEntityDao().queryBuilder()
                .where(FollowedEntityDao.Properties.MatchId.eq(followedEntity.getMatchId()), FollowedEntityDao.Properties.UserId.eq(userId)).list();
        // The row is saved only when none exists for this match and user, so repeated follows do
        // not create duplicate rows. The cache entry is written either way.
        if (oldFollowedEntities == null || oldFollowedEntities.size() == 0) {
            DaoRepository.getFollowedEntityDao().save(followedEntity);
        }
    }

    /**
     * 批量存储关注的赛事
     *
     * @param followedEntity
     */
    public static synchronized void saveFollowedAll(List<FollowedEntity> followedEntity) {
        try{
            if(followedEntity==null || followedEntity.size()==0){
                return;
            }
            // All entities are saved in one transaction, with no duplicate check and no cache
            // update.
            DaoRepository.getFollowedEntityDao().saveInTx(followedEntity);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 存储设备关注的赛事
     *
     * @param followedEntity
     * @param deviceId
     */
    public static synchronized void saveFollowed4Device(FollowedEntity followedEntity, String deviceId) {
        // The empty userId forces the device map, regardless of the entity's own fields.
        putMatchId("", deviceId, followedEntity.getMatchId(), Integer.parseInt(followedEntity.getSportType()));
        List<FollowedEntity> oldFollowedEntities = DaoRepository.getFollowedEntityDao().queryBuilder()
                .where(FollowedEntityDao.Properties.MatchId.eq(String.valueOf(followedEntity.getMatchId())), FollowedEntityDao.Properties.DeviceId.eq(deviceId)).list();
        if (oldFollowedEntities == null || oldFollowedEntities.size() == 0) {
            DaoRepository.getFollowedEntityDao().save(followedEntity);
        }
    }

    /**
     * 删除用户关注的赛事
     *
     * @param matchId
     * @param userId
     */
    public static synchronized void deleteFollowed4User(int matchId, String userId, int sportType) {
        // Deletes every row for this match and user across all sport types, then removes the ID
        // from the given sport's cache map only.
        List<FollowedEntity> oldFollowedEntities = DaoRepository.getFollowedEntityDao().queryBuilder()
                .where(FollowedEntityDao.Properties.MatchId.eq(String.valueOf(matchId)), FollowedEntityDao.Properties.UserId.eq(userId)).list();
        if (oldFollowedEntities != null && oldFollowedEntities.size() > 0) {
            DaoRepository.getFollowedEntityDao().deleteInTx(oldFollowedEntities);
        }
        removeMatchId(userId, "", String.valueOf(matchId), sportType);
    }

    /**
     * 删除设备关注的赛事
     *
     * @param matchId
     * @param deviceId
     */
    public static synchronized void deleteFollowed4Device(int matchId, String deviceId, int sportType) {
        // Device form: it deletes every row for the match and device, then updates the device map
        // for the given sport.
        List<FollowedEntity> oldFollowedEntities = DaoRepository.getFollowedEntityDao().queryBuilder()
                .where(FollowedEntityDao.Properties.MatchId.eq(String.valueOf(matchId)), FollowedEntityDao.Properties.DeviceId.eq(deviceId)).list();
        if (oldFollowedEntities != null && oldFollowedEntities.size() > 0) {
            DaoRepository.getFollowedEntityDao().deleteInTx(oldFollowedEntities);
        }
        removeMatchId("", deviceId, String.valueOf(matchId), sportType);
    }

    /**
     * 删除用户在该运动类型下的全部关注赛事
     *
     * @param userId
     */
    public static synchronized void clearFollowed4User(String userId, int sportType) {
        // Removes this user's rows for one sport in a single transaction, then empties that
        // sport's cache map.
        List<FollowedEntity> oldFollowedEntities = DaoRepository.getFollowedEntityDao().queryBuilder()
                .where(FollowedEntityDao.Properties.UserId.eq(userId), FollowedEntityDao.Properties.SportType.eq(sportType)).list();
        if (oldFollowedEntities != null && oldFollowedEntities.size() > 0) {
            DaoRepository.getFollowedEntityDao().deleteInTx(oldFollowedEntities);
        }
        clearMatchIds(userId, "", sportType);
    }

    /**
     * 删除设备在该运动类型下的全部关注赛事
     *
     * @param deviceId
     */
    public static synchronized void clearFollowed4Device(String deviceId, int sportType) {
        // Device form: it deletes the device's rows for one sport, then empties that sport's
        // device map.
        List<FollowedEntity> oldFollowedEntities = DaoRepository.getFollowedEntityDao().queryBuilder().where(FollowedEntityDao.Properties.DeviceId.eq(deviceId), FollowedEntityDao.Properties.SportType.eq(sportType)).list();
        if (oldFollowedEntities != null && oldFollowedEntities.size() > 0) {
            DaoRepository.getFollowedEntityDao().deleteInTx(oldFollowedEntities);
        }
        clearMatchIds("", deviceId, sportType);
    }

    /**
     * 删除用户对应的全部关注赛事
     *
     * @param userId
     */
    public static synchronized void clearFollowed4UserAll(String userId) {
        // Deletes the user's rows for every sport. Only the cache map for sport type 1 is cleared
        // afterwards, so maps for other sports keep their entries.
        List<FollowedEntity> oldFollowedEntities = DaoRepository.getFollowedEntityDao().queryBuilder()
                .where(FollowedEntityDao.Properties.UserId.eq(userId)).list();
        if (oldFollowedEntities != null && oldFollowedEntities.size() > 0) {
            DaoRepository.getFollowedEntityDao().deleteInTx(oldFollowedEntities);
        }
        clearMatchIds(userId, "", 1);
    }

    /**
     * 删除设备对应的全部关注赛事
     *
     * @param deviceId
     */
    public static synchronized void clearFollowed4DeviceAll(String deviceId) {
        // Device form: it deletes rows for every sport but clears only the sport type 1 device
        // map.
        List<FollowedEntity> oldFollowedEntities = DaoRepository.getFollowedEntityDao().queryBuilder()
                .where(FollowedEntityDao.Properties.DeviceId.eq(deviceId)).list();
        if (oldFollowedEntities != null && oldFollowedEntities.size() > 0) {
            DaoRepository.getFollowedEntityDao().deleteInTx(oldFollowedEntities);
        }
        clearMatchIds("", deviceId, 1);
    }
}
