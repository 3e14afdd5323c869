/*
 * Turns one day's schedule response into a flat list of score-list adapter rows.
 * getBasketAllDataList calls the four bucket builders in the order going, upcoming, finished,
 * unknown, and appends their rows in that order. It then marks followed matches. Each builder
 * walks its bucket, formats each match time with the shared month-day formatter, and uses
 * checkDifferentDate against a running lastTime to decide when a date header is due. Headers reach
 * the list only when isNeedInArr is true. The finished builder also merges locally stored
 * extension data into each match before wrapping it.
 */
package com.dq17.ballworld.score.ui.match.manager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.score.ui.match.scorelist.vm.MergeDataUtil;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.baselib.data.response.MathScheduleTodayResponseItem;
import com.yb.ballworld.baselib.entity.MatchExtendsEntity;
import com.yb.ballworld.baselib.repository.FollowedRepository;
import com.yb.ballworld.baselib.repository.MatchExtendsRepository;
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

public class ScoreDataManagerUtils {

    /**
     * Gives the month-day string used both as header text and as the key compared between
     * consecutive matches; every builder and checkDifferentDate share this one instance.
     */
    static SimpleDateFormat formatMonthDayDefault = new SimpleDateFormat("MM月dd日", Locale.getDefault());
    static SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd HH:mm:ss");

    /**
     * 专用于篮球所有赛事
     */
    public static List<MultiItemEntity> getBasketAllDataList(MatchScheduleTodayResponse matchScheduleTodayResponse) {
        List<MultiItemEntity> data = new ArrayList<>();
        // Passing false keeps date headers out, so every row in the combined list is a match row.
        List<MultiItemEntity> goingDataList = ScoreDataManagerUtils.buildGoingDataList(matchScheduleTodayResponse.going, false);
        if(goingDataList != null)
            data.addAll(goingDataList);
        Logan.d("scorelist--> buildGoingDataList");

        List<MultiItemEntity> uncomingDataList = ScoreDataManagerUtils.buildUncomingDataList(matchScheduleTodayResponse.uncoming, false);
        if(uncomingDataList != null)
            data.addAll(uncomingDataList);
        Logan.d("scorelist--> buildUncomingDataList");

        List<MultiItemEntity> finishedDataList = ScoreDataManagerUtils.buildFinishedDataList(matchScheduleTodayResponse.finished, false);
        if(finishedDataList != null)
            data.addAll(finishedDataList);
        Logan.d("scorelist--> buildFinishedDataList");

        List<MultiItemEntity> unknownDataList = ScoreDataManagerUtils.buildUnknownDataList(matchScheduleTodayResponse.unknown, false);
        if(unknownDataList != null)
            data.addAll(unknownDataList);
        Logan.d("scorelist--> buildUnknownDataList");
        Logan.d("scorelist--> getBasketAllDataList");

        // Keyed by matchId, so a later row with the same id replaces the earlier soft reference.
        Map<Integer, SoftReference<MatchScheduleListItemBean>> tempMap = new HashMap<>();
        String uid = BaseHttpApi.getUidStr();
        for (MultiItemEntity multiItemEntity : data) {
            if (multiItemEntity instanceof MatchScheduleScoreBean) {
                MatchScheduleScoreBean item = (MatchScheduleScoreBean) multiItemEntity;
                if (item != null && item.match != null) {
                    tempMap.put(item.match.matchId, new SoftReference<>(item.match));
                }
                // The follow lookup here passes an empty device id and type 2; a hit sets focus to
                // 1 on the shared match bean, so the row reflects it directly.
                if (FollowedRepository.checkMatchId(uid, "", item.match.matchId + "", 2)) {
                    item.match.setFocus(1);
                }
            }
        }
        Logan.d("scorelist--> tempMap");
        return data;
    }



    /**
     * Unlike the other builders there is no count check: a null response or null match list gives
     * an empty list, and matches are read even when count is 0.
     */
    public static List<MultiItemEntity> buildGoingDataList(MathScheduleTodayResponseItem goingResponse, boolean isNeedInArr) {
        String lastTime = null;
        List<MultiItemEntity> goingDataList = new ArrayList<>();
        if (goingResponse != null && goingResponse.getMatches() != null) {
            String uid = BaseHttpApi.getUidStr();

            for (MatchScheduleListItemBean bean : goingResponse.getMatches()) {
                String time = formatMonthDayDefault.format(bean.matchTime);
                // lastTime changes only when a header is due, so each date change in the ordered
                // matches yields exactly one header candidate.
                if (checkDifferentDate(bean, lastTime, time)) {
                    lastTime = time;
                    MatchTimeBean match1 = createTimeItemData(bean, time);
                    if (isNeedInArr) {
                        goingDataList.add(match1);
                    }
                }
                // Going rows are wrapped with the constants 1 and 2; the other buckets use (2, 1),
                // (1, 3) and (1, 4).
                MatchScheduleScoreBean match2 = new MatchScheduleScoreBean(bean, 1, 2);
                goingDataList.add(match2);
                // This follow check passes the device id as well as the uid, unlike the check in
                // getBasketAllDataList.
                if (FollowedRepository.checkMatchId(uid, BaseHttpApi.getDeviceId(), match2.match.matchId + "", 2)) {
                    match2.match.setFocus(1);
                }
            }
        }

        return goingDataList;
    }

    public static List<MultiItemEntity> buildUncomingDataList(MathScheduleTodayResponseItem uncomingResponse, boolean isNeedInArr) {
        String lastTime = null;
        List<MultiItemEntity> uncomingDataList = new ArrayList<>();
        // Returns an empty list, never null, when the bucket is missing, has no match list or
        // reports a count of 0.
        if (uncomingResponse == null || uncomingResponse.getMatches() == null || uncomingResponse.getCount() == 0) {
            return uncomingDataList;
        }

        for (MatchScheduleListItemBean bean : uncomingResponse.getMatches()) {
            String time = formatMonthDayDefault.format(bean.matchTime);
            if (checkDifferentDate(bean, lastTime, time)) {
                lastTime = time;
                MatchTimeBean match1 = createTimeItemData(bean, time);
                if (isNeedInArr) {
                    uncomingDataList.add(match1);
                }
            }
            MatchScheduleScoreBean match2 = new MatchScheduleScoreBean(bean, 2, 1);
            uncomingDataList.add(match2);
        }

        return uncomingDataList;
    }

    public static List<MultiItemEntity> buildFinishedDataList(MathScheduleTodayResponseItem finishedResponse, boolean isNeedInArr) {
        List<MultiItemEntity> finishedDataList = new ArrayList<>();
        String lastTime = null;

        if (finishedResponse == null || finishedResponse.getMatches() == null || finishedResponse.getCount() == 0) {
            return finishedDataList;
        }
        // One repository lookup covers the whole bucket by its match ids; each match is then
        // resolved from this map by matchId.
        HashMap<Integer, MatchExtendsEntity> matchExtends = MatchExtendsRepository.findMatchExtends(finishedResponse.getMatchIds());
        for (MatchScheduleListItemBean bean : finishedResponse.getMatches()) {
            String time = formatMonthDayDefault.format(bean.matchTime);
            if (checkDifferentDate(bean, lastTime, time)) {
                lastTime = time;
                MatchTimeBean match1 = createTimeItemData(bean, time);
                if (isNeedInArr) {
                    finishedDataList.add(match1);
                }
            }

            MatchExtendsEntity entity = matchExtends.get(bean.matchId);
            // Matches with no stored extension are added unchanged.
            if (entity != null) {
                MergeDataUtil.fillExtendsToMatchItem(entity, bean);
            }

            MatchScheduleScoreBean match2 = new MatchScheduleScoreBean(bean, 1, 3);
            finishedDataList.add(match2);
        }

        return finishedDataList;
    }

    public static List<MultiItemEntity> buildUnknownDataList(MathScheduleTodayResponseItem unknownResponse, boolean isNeedInArr) {
        String lastTime = null;
        List<MultiItemEntity> unknownDataList = new ArrayList<>();
        if (unknownResponse == null || unknownResponse.getMatches() == null || unknownResponse.getCount() == 0) {
            return unknownDataList;
        }

        for (MatchScheduleListItemBean bean : unknownResponse.getMatches()) {
            String time = formatMonthDayDefault.format(bean.matchTime);
            if (checkDifferentDate(bean, lastTime, time)) {
                lastTime = time;
                MatchTimeBean match1 = createTimeItemData(bean, time);
                if (isNeedInArr) {
                    unknownDataList.add(match1);
                }
            }

            MatchScheduleScoreBean match2 = new MatchScheduleScoreBean(bean, 1, 4);
            unknownDataList.add(match2);
        }
        return unknownDataList;
    }

    /**
     * For the first match (lastTime null), a header is due only if its day differs from today, so
     * a run of today's matches at the top gets no header. Since lastTime stays null until then,
     * days today, today, next day give false, false, true. After that, any change of day gives
     * true.
     */
    static boolean checkDifferentDate(MatchScheduleListItemBean bean, String lastTime, String curTime) {
        String today = formatMonthDayDefault.format(System.currentTimeMillis());
        if (lastTime == null) {
            return !curTime.equals(today);
        }
        return !lastTime.equals(curTime);
    }

    /**
     * The label is the month-day string, four spaces, then the weekday from TimeUtils; the header
     * carries the time and status of the first match on that day.
     */
    static MatchTimeBean createTimeItemData(MatchScheduleListItemBean bean, String time) {
        String dayOfWeek = TimeUtils.getDayOfWeek(bean.matchTime);
        return new MatchTimeBean(time + "    " + dayOfWeek, bean.matchTime, bean.status);
    }

}
