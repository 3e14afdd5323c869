/*
 * Holds one sport's schedule groups (going, upcoming, finished, unknown) from a today response and
 * turns them into flat adapter item lists. It also keeps static per-sport caches of match beans
 * keyed by match id. The update* methods store groups and stamp loadLastTime; the get*DataList
 * methods then call the static build*List helpers, which wrap each match in a
 * MatchScheduleScoreBean and can insert date headers. getAllDataList and buildGoingDataList also
 * rewrite the all-data and going caches, which updateFollowed later reads to patch focus flags in
 * place. Subclasses supply the sport type, and getScoreDataManager picks the singleton for a type.
 */
package com.dq17.ballworld.score.ui.match.manager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.score.ui.match.scorelist.vm.MergeDataUtil;
import com.dq17.ballworld.score.ui.match.scorelist.vm.RefreshType;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.api.data.NotifyItemChangedEvent;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.baselib.data.response.MathScheduleTodayResponseItem;
import com.yb.ballworld.baselib.entity.MatchExtendsEntity;
import com.yb.ballworld.baselib.repository.FollowedRepository;
import com.yb.ballworld.baselib.repository.MatchExtendsRepository;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.score.data.MatchScheduleScoreBean;
import com.yb.ballworld.score.data.MatchTimeBean;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public abstract class ScoreDataManager {
    /**
     * Formats a match time as a month-day label; the build*List helpers and checkDifferentDate
     * compare these labels to decide where a new date group starts.
     */
    static SimpleDateFormat formatMonthDayDefault = new SimpleDateFormat("MM月dd日", Locale.getDefault());
    static SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd HH:mm:ss");
    /**
     * Wall-clock millis of the last call to any update*Data method, set whether or not the
     * response was null.
     */
    protected long loadLastTime;
    protected boolean followedChanged = false;
    protected long detailMatchId = 0;
    public long detailMatchIdForBasketBall = 0;
    protected long lastSendTime = 0;

    /**
     * Group fields replaced by the update* methods and read by hasData and the get*DataList
     * methods; each may be null after a non-cache refresh with no data.
     */
    protected MathScheduleTodayResponseItem going;
    protected MathScheduleTodayResponseItem uncoming;
    protected MathScheduleTodayResponseItem finished;
    protected MathScheduleTodayResponseItem unknown;


    public abstract int getSportType();


    /**
     * Outer key is the sport type and inner key is the match id cast to int. SoftReference values
     * may read as null after the collector clears them under memory pressure, so every reader
     * checks get().
     */
    public static Map<Integer, Map<Integer, SoftReference<MatchScheduleListItemBean>>> mapAllData = new HashMap<>();
    public static Map<Integer, Map<Integer, SoftReference<MatchScheduleListItemBean>>> mapGoingAllData = new HashMap<>();

    static {
        // Only sport types 1, 2, 5 and 3 get inner maps, so getMapData and getMapGoingData return
        // null for any other type.
        mapAllData.put(1, new HashMap<Integer, SoftReference<MatchScheduleListItemBean>>());
        mapAllData.put(2, new HashMap<Integer, SoftReference<MatchScheduleListItemBean>>());
        mapAllData.put(5, new HashMap<Integer, SoftReference<MatchScheduleListItemBean>>());
        mapAllData.put(3, new HashMap<Integer, SoftReference<MatchScheduleListItemBean>>());
        mapGoingAllData.put(1, new HashMap<Integer, SoftReference<MatchScheduleListItemBean>>());
        mapGoingAllData.put(2, new HashMap<Integer, SoftReference<MatchScheduleListItemBean>>());
        mapGoingAllData.put(5, new HashMap<Integer, SoftReference<MatchScheduleListItemBean>>());
        mapGoingAllData.put(3, new HashMap<Integer, SoftReference<MatchScheduleListItemBean>>());
    }

    public synchronized static Map<Integer, SoftReference<MatchScheduleListItemBean>> getMapData(int sportType) {
        return mapAllData.get(sportType);
    }

    public synchronized static Map<Integer, SoftReference<MatchScheduleListItemBean>> getMapGoingData(int sportType) {
        return mapGoingAllData.get(sportType);
    }

    /**
     * Maps 1 to football, 2 to basketball, 5 to tennis and 3 to baseball; any other value falls
     * back to the football manager rather than returning null.
     */
    public static ScoreDataManager getScoreDataManager(int sportType) {
        if (sportType == 1) {
            return FootballDataManager.getInstance();
        } else if (sportType == 2) {
            return BasketballDataManager.getInstance();
        } else if (sportType == 5) {
            return TennisDataManager.getInstance();
        } else if (sportType == 3) {
            return BaseballDataManager.getInstance();
        }
        return FootballDataManager.getInstance();
    }


    public long getLoadLastTime() {
        return loadLastTime;
    }


    public long getDetailMatchId() {
        return detailMatchId;
    }

    public void setDetailMatchId(long detailMatchId) {
        this.detailMatchId = detailMatchId;
    }

    public boolean isFollowedChanged() {
        return followedChanged;
    }

    public void setFollowedChanged(boolean followedChanged) {
        this.followedChanged = followedChanged;
    }

    public void sendEvent(MatchScheduleListItemBean item, boolean isPreStart) {
        // Throttles to at most one post per 400 ms for this manager. Calls inside the window are
        // dropped, not queued: calls at 0, 150 and 450 ms post only at 0 and 450.
        if (lastSendTime == 0 || System.currentTimeMillis() - lastSendTime >= 400) {
            lastSendTime = System.currentTimeMillis();
            // The event carries the item and this manager's sport type, with isPreStart stored as
            // its status.
            NotifyItemChangedEvent event = new NotifyItemChangedEvent(item, getSportType());
            event.setStatus(isPreStart);
            LiveEventBus.get("key_notifyItemChanged").post(event);
        }
    }

    public synchronized Map<Integer, SoftReference<MatchScheduleListItemBean>> getMapData() {
        return getMapData(getSportType());
    }

    /**
     * Clears and refills the existing inner map instead of replacing it, so any reference already
     * held from getMapData keeps seeing current contents; a null argument leaves the map empty.
     */
    public synchronized void updateMapData(Map<Integer, SoftReference<MatchScheduleListItemBean>> map) {
        getMapData(getSportType()).clear();
        if (map != null) {
            getMapData(getSportType()).putAll(map);
        }
    }

    public synchronized Map<Integer, SoftReference<MatchScheduleListItemBean>> getMapGoingData() {
        return getMapGoingData(getSportType());
    }

    public synchronized void updateMapGoingData(Map<Integer, SoftReference<MatchScheduleListItemBean>> map) {
        getMapGoingData(getSportType()).clear();
        if (map != null) {
            getMapGoingData(getSportType()).putAll(map);
        }
    }

    /**
     * Patches the focus flag on the cached bean in both the all-data and going maps, so the same
     * bean objects held by adapter items change without a rebuild. Ids above int range are
     * truncated by the cast and will not match the int keys.
     */
    public void updateFollowed(long matchId, int focus) {
        try {
            SoftReference<MatchScheduleListItemBean> matchBeanSoftReference = getMapData().get((int) matchId);
            if (matchBeanSoftReference != null) {
                MatchScheduleListItemBean mathScheduleListBean = matchBeanSoftReference.get();
                if (mathScheduleListBean != null) {
                    mathScheduleListBean.setFocus(focus);
                }
            }
            SoftReference<MatchScheduleListItemBean> matchBeanSoftReference2 = getMapGoingData().get((int) matchId);
            if (matchBeanSoftReference2 != null) {
                MatchScheduleListItemBean mathScheduleListBean = matchBeanSoftReference2.get();
                if (mathScheduleListBean != null) {
                    mathScheduleListBean.setFocus(focus);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True as soon as any one of the four groups holds at least one match; null groups and null
     * match lists count as empty.
     */
    public boolean hasData() {
        if (going != null && going.getMatches() != null && going.getMatches().size() > 0) {
            return true;
        }
        if (uncoming != null && uncoming.getMatches() != null && uncoming.getMatches().size() > 0) {
            return true;
        }
        if (finished != null && finished.getMatches() != null && finished.getMatches().size() > 0) {
            return true;
        }
        if (unknown != null && unknown.getMatches() != null && unknown.getMatches().size() > 0) {
            return true;
        }
        return false;
    }


    /**
     * A null response clears all four groups unless the refresh is a cache load, in which case the
     * earlier groups stay. For example, a network refresh with no data empties the lists, while a
     * cache read that found nothing leaves them unchanged.
     */
    public synchronized void updateAllData(MatchScheduleTodayResponse data, RefreshType type) {
        loadLastTime = System.currentTimeMillis();
        if (data != null) {
            going = data.going;
            uncoming = data.uncoming;
            finished = data.finished;
            unknown = data.unknown;
        } else {
            if (RefreshType.CACHE != type) {
                going = null;
                uncoming = null;
                finished = null;
                unknown = null;
            }
        }
    }

    /**
     * Same rule as updateAllData but only for the going group; the other three groups are left
     * untouched.
     */
    public synchronized void updateGoingData(MatchScheduleTodayResponse data, RefreshType type) {
        loadLastTime = System.currentTimeMillis();
        if (data != null) {
            going = data.going;
        } else {
            if (RefreshType.CACHE != type) {
                going = null;
            }
        }
    }


    public synchronized void updateUncomingData(MatchScheduleTodayResponse data, RefreshType type) {
        loadLastTime = System.currentTimeMillis();
        if (data != null) {
            uncoming = data.uncoming;
        } else {
            if (RefreshType.CACHE != type) {
                uncoming = null;
            }
        }
    }


    public synchronized void updateFinishedData(MatchScheduleTodayResponse data, RefreshType type) {
        loadLastTime = System.currentTimeMillis();
        if (data != null) {
            finished = data.finished;
        } else {
            if (RefreshType.CACHE != type) {
                finished = null;
            }
        }
    }


    /**
     * Builds the combined list in fixed order: going, upcoming, finished, unknown. All four
     * helpers are called with isAllItem false.
     */
    public synchronized List<MultiItemEntity> getAllDataList() {
        List<MultiItemEntity> list = new ArrayList<>();

        // This call also replaces the going map and updates the all-data map as a side effect. The
        // all-data map is overwritten again below from tempMap.
        List<MultiItemEntity> goingList = buildGoingDataList(getSportType(), going, false);
        // A leading date header from the going group is dropped; the other groups' lists are
        // appended as they are.
        if (goingList != null && goingList.size() > 0) {
            if (goingList.get(0) instanceof MatchTimeBean) {
                goingList.remove(0);
            }
            list.addAll(goingList);
        }
        List<MultiItemEntity> uncomingList = buildUncomingDataList(uncoming, false);
        if (uncomingList != null) {
            list.addAll(uncomingList);
        }
        List<MultiItemEntity> finishedList = buildFinishedDataList(finished, false);
        if (finishedList != null) {
            list.addAll(finishedList);
        }

        List<MultiItemEntity> unknownList = buildUnknownDataList(unknown, false);
        if (unknownList != null) {
            list.addAll(unknownList);
        }
        Logan.d("scorelist--> getAllDataList");
        // Collects every match in the combined list by id; updateMapData then replaces the
        // all-data map with exactly these, so matches absent from all four groups drop out of the
        // cache.
        Map<Integer, SoftReference<MatchScheduleListItemBean>> tempMap = new HashMap<>();
        String uid = BaseHttpApi.getUidStr();
        boolean isFollowed = false;
        for (MultiItemEntity item : list) {
            if (item instanceof MatchScheduleScoreBean) {
                MatchScheduleScoreBean temData = (MatchScheduleScoreBean) item;
                if (temData != null && temData.match != null) {
                    tempMap.put(temData.match.matchId, new SoftReference<MatchScheduleListItemBean>(temData.match));
                }
                // Follow state is looked up per match with an empty device string here, whereas
                // buildGoingDataList passes the device id. A match found followed gets focus 1;
                // focus is never set back to 0 here.
                isFollowed = FollowedRepository.checkMatchId(uid, "",
                        String.valueOf(temData.match.matchId), getSportType());
                if (isFollowed) {
                    temData.match.setFocus(1);
                }
            }
        }
        Logan.d("scorelist--> tempMap");
        updateMapData(tempMap);
        Logan.d("scorelist--> updateMapData");
        return list;
    }

    /**
     * Delegates to buildGoingDataList with isAllItem false, which also rewrites the going and
     * all-data caches as a side effect.
     */
    public synchronized List<MultiItemEntity> getGoingDataList() {
        List<MultiItemEntity> list = buildGoingDataList(getSportType(), going);
        if (list != null) {
            for (MultiItemEntity item : list) {
                if (item instanceof MatchScheduleScoreBean) {
                    MatchScheduleScoreBean temData = (MatchScheduleScoreBean) item;
                    if (temData != null) {
                        MatchScheduleListItemBean match = temData.match;
                    }
                }
            }
        }
        return list;
    }

    public List<MultiItemEntity> getUncomingDataList() {
        return buildUncomingDataList(uncoming);
    }

    public List<MultiItemEntity> getUncomingAndUnknownDataList() {
        return getUncomingAndUnknownDataList(uncoming, unknown);
    }

    public List<MultiItemEntity> getFinishedDataList() {
        return buildFinishedDataList(finished);
    }

    public List<MultiItemEntity> getFinishedAndUnknownDataList() {
        return getFinishedAndUnknownDataList(finished, unknown);
    }


    /**
     * A statusCode of 40 to 43 takes precedence over status and forces status to 4 on the bean
     * itself. Otherwise status 1, 2 and 3 pick the same constructor arguments as the upcoming,
     * going and finished builders; any other status falls to (2, 4), which differs from the (1, 4)
     * used by buildUnknownDataList.
     */
    public static MatchScheduleScoreBean buildMultiItemEntity(MatchScheduleListItemBean frontBean) {
        if (frontBean.statusCode == 40 || frontBean.statusCode == 41
                || frontBean.statusCode == 42 || frontBean.statusCode == 43) {
            frontBean.status = 4;
            return new MatchScheduleScoreBean(frontBean, 2, 4);
        }
        switch (frontBean.status) {
            case 1:
                return new MatchScheduleScoreBean(frontBean, 2, 1);
            case 2:
                return new MatchScheduleScoreBean(frontBean, 1, 2);
            case 3:
                return new MatchScheduleScoreBean(frontBean, 1, 3);
            case 4:
                return new MatchScheduleScoreBean(frontBean, 2, 4);
        }
        return new MatchScheduleScoreBean(frontBean, 2, 4);
    }


    /**
     * Concatenates upcoming then unknown items from the given groups, without headers; the result
     * is never null, and either group may be null.
     */
    public static List<MultiItemEntity> getUncomingAndUnknownDataList(
            MathScheduleTodayResponseItem uncoming,
            MathScheduleTodayResponseItem unknown) {
        List<MultiItemEntity> list = new ArrayList<>();
        List<MultiItemEntity> uncomingList = buildUncomingDataList(uncoming);
        if (uncomingList != null) {
            list.addAll(uncomingList);
        }
        List<MultiItemEntity> unknownList = buildUnknownDataList(unknown);
        if (unknownList != null) {
            list.addAll(unknownList);
        }

        return list;
    }

    private static String getString(int resourceId) {
        return AppUtils.getContext().getString(resourceId);
    }

    /**
     * Calls the three-argument form with isAllItem false, so no date headers are added to the
     * list.
     */
    public List<MultiItemEntity> buildGoingDataList(int shortSportType, MathScheduleTodayResponseItem frontBean) {
        return buildGoingDataList(shortSportType, frontBean, false);
    }

    /**
     * Rebuilds the going list and the caches from the response. Matches that were cached with
     * status 2 are removed from the all-data map. The current going matches are then added to the
     * all-data map, so other groups' entries are kept.
     */
    public List<MultiItemEntity> buildGoingDataList(int shortSportType, MathScheduleTodayResponseItem frontBean, boolean isAllItem) {
        List<MultiItemEntity> list = new ArrayList<>();
        List<Integer> lastMatchIds = new ArrayList<>();

        // The ids are collected before any map is changed because the same map is changed below.
        Set<Map.Entry<Integer, SoftReference<MatchScheduleListItemBean>>> matchIds = getMapData(shortSportType).entrySet();
        // Only entries whose bean is still reachable and has status 2 are recorded; an entry whose
        // soft reference was cleared is not removed from the all-data map below.
        for (Map.Entry<Integer, SoftReference<MatchScheduleListItemBean>> item : matchIds) {
            if (item != null && item.getValue() != null) {
                SoftReference<MatchScheduleListItemBean> frontReference = item.getValue();
                if (frontReference != null) {
                    MatchScheduleListItemBean front = frontReference.get();
                    if (front != null && front.status == 2) {
                        lastMatchIds.add(front.matchId);
                    }
                }
            }
        }
        Map<Integer, SoftReference<MatchScheduleListItemBean>> tempMap = new HashMap<>();
        if (frontBean != null && frontBean.getMatches() != null) {
            String lastTitleText = null;
            String uid = BaseHttpApi.getUidStr();
            for (MatchScheduleListItemBean shceduleBean : frontBean.getMatches()) {
                // Each match is formatted and compared against the label of the previous header to
                // decide whether a new date group begins.
                String titleText = formatMonthDayDefault.format(shceduleBean.matchTime);
                if (checkDifferentDate(shceduleBean, lastTitleText, titleText)) {
                    MatchTimeBean headerData = createTimeItemData(shceduleBean, titleText);
                    if (isAllItem) {
                        list.add(headerData);
                    }
                    lastTitleText = titleText;
                }

                // Every going match is wrapped with arguments (1, 2) regardless of its own status
                // field, unlike buildMultiItemEntity.
                MatchScheduleScoreBean temData = new MatchScheduleScoreBean(shceduleBean, 1, 2);
                list.add(temData);
                tempMap.put(temData.match.matchId, new SoftReference<MatchScheduleListItemBean>(temData.match));
                boolean isFollowed = FollowedRepository.checkMatchId(uid, BaseHttpApi.getDeviceId(),
                        String.valueOf(temData.match.matchId), shortSportType);
                if (isFollowed) {
                    temData.match.setFocus(1);
                }
            }
        }
        // The going map ends up holding only the matches of this response, so a match that left
        // the going group is no longer reachable through it.
        updateMapGoingData(tempMap);


        // Previously live matches are removed before the current going matches are added back.
        for (Integer matchId : lastMatchIds) {
            getMapData(shortSportType).remove(matchId);
        }
        // Example: the all-data map holds A with status 2 and B with status 1, and the response's
        // going group holds only C; A is removed, B is kept and C is added, leaving B and C.
        getMapData(shortSportType).putAll(tempMap);
        return list;
    }

    public static List<MultiItemEntity> buildUncomingDataList(MathScheduleTodayResponseItem frontBean) {
        return buildUncomingDataList(frontBean, false);
    }

    /**
     * Headers are created for each new date but only added when isAllItem is true; the count check
     * means a group reporting zero count yields an empty list even when its match list is
     * non-empty.
     */
    public static List<MultiItemEntity> buildUncomingDataList(MathScheduleTodayResponseItem frontBean, boolean isAllItem) {
        List<MultiItemEntity> list = new ArrayList<>();
        if (frontBean != null && frontBean.getMatches() != null && frontBean.getCount() != 0) {
            String lastTitleText = null;
            for (MatchScheduleListItemBean shceduleBean : frontBean.getMatches()) {
                String titleText = formatMonthDayDefault.format(shceduleBean.matchTime);

                if (checkDifferentDate(shceduleBean, lastTitleText, titleText)) {
                    MatchTimeBean headerData = createTimeItemData(shceduleBean, titleText);
                    if (isAllItem) {
                        list.add(headerData);
                    }
                    lastTitleText = titleText;
                }
                MatchScheduleScoreBean temData = new MatchScheduleScoreBean(shceduleBean, 2, 1);
                list.add(temData);
            }
        }
        return list;
    }


    public static List<MultiItemEntity> buildFinishedDataList(MathScheduleTodayResponseItem frontBean) {
        return buildFinishedDataList(frontBean, false);
    }

    public static List<MultiItemEntity> buildFinishedDataList(MathScheduleTodayResponseItem frontBean, boolean isAllItem) {
        List<MultiItemEntity> list = new ArrayList<>();
        HashMap<Integer, MatchExtendsEntity> extendsMap = frontBean == null ? null
                : MatchExtendsRepository.findMatchExtends(frontBean.getMatchIds());//补入扩展数据
        if (frontBean != null && frontBean.getMatches() != null && frontBean.getCount() != 0) {
            String timeStr = null;
            for (MatchScheduleListItemBean frontFinished : frontBean.getMatches()) {
                String titleText = formatMonthDayDefault.format(frontFinished.matchTime);

                if (checkDifferentDate(frontFinished, timeStr, titleText)) {
                    MatchTimeBean headerData = createTimeItemData(frontFinished, titleText);
                    if (isAllItem) {
                        list.add(headerData);
                    }
                    timeStr = titleText;
                }

                // When a stored extension exists for this match it is merged into the response
                // bean in place, so the wrapped item shows the merged fields.
                MatchExtendsEntity extendsEntity = extendsMap.get(frontFinished.matchId);
                if (extendsEntity != null) {
                    MergeDataUtil.fillExtendsToMatchItem(extendsEntity, frontFinished);
                }

                list.add(new MatchScheduleScoreBean(frontFinished, 1, 3));
            }
        }
        return list;
    }

    public static List<MultiItemEntity> buildUnknownDataList(MathScheduleTodayResponseItem frontBean) {
        return buildUnknownDataList(frontBean, false);
    }

    /**
     * Same header rule as the other builders; each unknown match is wrapped with arguments (1, 4).
     */
    public static List<MultiItemEntity> buildUnknownDataList(MathScheduleTodayResponseItem frontBean, boolean isAllItem) {
        List<MultiItemEntity> list = new ArrayList<>();
        if (frontBean != null && frontBean.getMatches() != null && frontBean.getCount() != 0) {
            String lastTitleText = null;
            for (MatchScheduleListItemBean shceduleBean : frontBean.getMatches()) {
                String titleText = formatMonthDayDefault.format(shceduleBean.matchTime);

                if (checkDifferentDate(shceduleBean, lastTitleText, titleText)) {
                    MatchTimeBean headerData = createTimeItemData(shceduleBean, titleText);
                    if (isAllItem) {
                        list.add(headerData);
                    }
                    lastTitleText = titleText;

                }
                MatchScheduleScoreBean temData = new MatchScheduleScoreBean(shceduleBean, 1, 4);
                list.add(temData);
            }
        }
        return list;
    }


    /**
     * Concatenates finished then unknown items, without headers; finished items still receive
     * their extension data through buildFinishedDataList.
     */
    public static List<MultiItemEntity> getFinishedAndUnknownDataList(MathScheduleTodayResponseItem finished,
                                                                      MathScheduleTodayResponseItem unknown) {
        List<MultiItemEntity> list = new ArrayList<>();
        List<MultiItemEntity> finishedList = buildFinishedDataList(finished);
        if (finishedList != null) {
            list.addAll(finishedList);
        }

        List<MultiItemEntity> unknownList = buildUnknownDataList(unknown);
        if (unknownList != null) {
            list.addAll(unknownList);
        }

        return list;
    }

    /**
     * For the first match of a list, a header is needed only when its date is not today's; after
     * that, a header is needed whenever the label changes. Dates today, today, tomorrow give one
     * header, before the third match; tomorrow, tomorrow gives one header, before the first.
     */
    static boolean checkDifferentDate(MatchScheduleListItemBean data, String lastTitleText, String titleText) {
        String today = formatMonthDayDefault.format(System.currentTimeMillis());
        if (lastTitleText == null) {
            if (!titleText.equals(today)) {
                return true;
            }
        } else if (!lastTitleText.equals(titleText)) {
            return true;
        }
        return false;
    }

    static MatchTimeBean createTimeItemData(MatchScheduleListItemBean data, String timeLable) {
        String weekStr = TimeUtils.getDayOfWeek(data.matchTime);
        // The header text is the month-day label, four spaces and the weekday string for the match
        // time; it also keeps the match time and status of the match that opens the date group.
        MatchTimeBean headerData = new MatchTimeBean(timeLable + "    " + weekStr,
                data.matchTime, data.status);
        return headerData;
    }


}
