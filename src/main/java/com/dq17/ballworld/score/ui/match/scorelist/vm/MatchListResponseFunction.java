/*
 * Turns a raw match-list response string into a MatchScheduleTodayResponse for an RxJava chain,
 * then fills each match with locally stored follow state, static info and extended data. apply
 * parses the string, builds three lookup maps keyed by match id, then runs
 * checkMatchScheduleTodayItem over the finished, upcoming, going and unknown groups in that order.
 * Upcoming matches whose start time has passed while still at status 1 are moved into the going
 * group, and both group counts are adjusted. Exceptions are logged and swallowed, and a null
 * result becomes a response flagged empty. Static helpers also save finished matches locally and
 * derive basketball scores.
 */
package com.dq17.ballworld.score.ui.match.scorelist.vm;

import android.text.TextUtils;

import com.dq17.ballworld.score.ui.match.parser.StringStreamParser;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.match.ConstantStatusCode;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.baselib.data.response.MathScheduleTodayResponseItem;
import com.yb.ballworld.baselib.entity.FollowedEntity;
import com.yb.ballworld.baselib.entity.MatchExtendsEntity;
import com.yb.ballworld.baselib.entity.MatchListItemEntity;
import com.yb.ballworld.baselib.entity.MatchPeriodAndStatsEntity;
import com.yb.ballworld.baselib.entity.MatchStaticInfoEntity;
import com.yb.ballworld.baselib.repository.FollowedRepository;
import com.yb.ballworld.baselib.repository.MatchExtendsRepository;
import com.yb.ballworld.baselib.repository.MatchListItemRepository;
import com.yb.ballworld.baselib.repository.MatchPeriodAndStatsRepository;
import com.yb.ballworld.baselib.repository.StaticInfoRepository;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.JsonUtil;
import com.yb.ballworld.score.data.DispatchPushEvent;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MatchListResponseFunction implements Function<String, MatchScheduleTodayResponse> {

    /**
     * When true, apply calls setCompleteTag for sportType before processing the groups; the value
     * is also passed through as useInfo.
     */
    private boolean isComplete = true;

    /**
     * Used only as the sport key for setCompleteTag.
     */
    private int sportType = 0;


    public MatchListResponseFunction(boolean isComplete, int sportType) {
        this.isComplete = isComplete;
        this.sportType = sportType;
    }

    /**
     * Looks up follow records for the given ids: with a logged-in user and a non-empty uid string
     * the user table is queried, otherwise the device table is queried with the device id.
     */
    private HashMap<Integer, FollowedEntity> getFollowedMap(ArrayList<Integer> matchIds) {
        UserInfo userInfo = LoginManager.getUserInfo();
        String uid = null;
        String deviceId = null;
        if (userInfo != null) {
            uid = BaseHttpApi.getUidStr();
        } else {
            deviceId = BaseHttpApi.getDeviceId();
        }
        HashMap<Integer, FollowedEntity> followedMap = null;
        if (!TextUtils.isEmpty(uid)) {
            followedMap = FollowedRepository.findFollowed4User(matchIds, uid);
        } else {
            followedMap = FollowedRepository.findFollowed4Device(matchIds, deviceId);
        }
        return followedMap;
    }


    /**
     * Never returns null: an empty input, a null parse result or an exception thrown before
     * parsing finishes all end in a fresh response flagged empty.
     */
    @Override
    public MatchScheduleTodayResponse apply(String s) throws Exception {
        Logan.d("scorelist--> MatchScheduleTodayResponse, apply start");
        MatchScheduleTodayResponse entity = null;
        List<MatchScheduleListItemBean> startMatchList = null;
        try {
            // An empty string skips parsing, so entity stays null and the empty response is
            // returned.
            if (!TextUtils.isEmpty(s)) {
                StringStreamParser parser = new StringStreamParser(s);
                entity = parser.startParse();
            }
            if (entity != null) {
                // All three lookups share the matchIds list collected by the parser, so every
                // group is enriched from the same maps.
                HashMap<Integer, FollowedEntity> followedMap = getFollowedMap(entity.matchIds);
                HashMap<Integer, MatchStaticInfoEntity> staticMap = StaticInfoRepository.findStaticInfo(entity.matchIds);
                HashMap<Integer, MatchExtendsEntity> extendsEntityMap = MatchExtendsRepository.findMatchExtends(entity.matchIds);
                Logan.d("scorelist--> MatchScheduleTodayResponse, apply query");
                if (isComplete) {
                    MatchListItemRepository.setCompleteTag(sportType, true);
                }
                // The returned list is ignored here; only the upcoming group's return value is
                // used.
                MathScheduleTodayResponseItem finishedItem = entity.getFinished();
                if (finishedItem != null) {
                    checkMatchScheduleTodayItem(finishedItem.getMatches(), followedMap, staticMap, extendsEntityMap, isComplete);
                }
                MathScheduleTodayResponseItem upComingItem = entity.getUncoming();
                if (upComingItem != null) {
                    // The started matches have already been removed from the upcoming list. For
                    // example, a count of 10 with 3 started matches leaves 7.
                    startMatchList = checkMatchScheduleTodayItem(upComingItem.getMatches(), followedMap, staticMap, extendsEntityMap, isComplete);
                    upComingItem.setCount(upComingItem.getCount() - startMatchList.size());
                }

                MathScheduleTodayResponseItem runningItem = entity.getGoing();
                if (runningItem != null) {
                    // The going group is processed before the moved matches are appended, so those
                    // matches are not run through the checks a second time.
                    checkMatchScheduleTodayItem(runningItem.getMatches(), followedMap, staticMap, extendsEntityMap, isComplete);
                    // Moved matches are added to going only when both the upcoming and going
                    // groups exist; the going count grows by the same number that upcoming lost.
                    if (startMatchList != null) {
                        runningItem.setCount(runningItem.getCount() + startMatchList.size());
                        runningItem.getMatches().addAll(startMatchList);
                    }
                }

                //比赛状态未知
                MathScheduleTodayResponseItem other = entity.getUnknown();
                // Matches in the unknown-status group get the same enrichment, and any started
                // ones they yield are dropped from this group.
                if (other != null) {
                    checkMatchScheduleTodayItem(other.getMatches(), followedMap, staticMap, extendsEntityMap, isComplete);
                }
            }
        } catch (Exception e) {
            // The exception is swallowed, so an entity that parsed but failed during enrichment is
            // returned partly processed rather than replaced with an empty response.
            e.printStackTrace();
            Logan.d("scorelist--> MatchListResponseFunction, e=" + e);
        }
        if (entity == null) {
            entity = new MatchScheduleTodayResponse();
            entity.setEmpty(true);
        }
        Logan.d("scorelist--> MatchScheduleTodayResponse, apply end");
        return entity;

    }

    /**
     * Mutates each item in place and returns the items promoted from status 1 to 2, which are also
     * removed from the input list. A null or empty list yields an empty list, never null.
     */
    public static List<MatchScheduleListItemBean> checkMatchScheduleTodayItem(List<MatchScheduleListItemBean> list, HashMap<Integer, FollowedEntity> followedMap, HashMap<Integer, MatchStaticInfoEntity> staticInfoMap, HashMap<Integer, MatchExtendsEntity> matchExtendsEntityMap, boolean useInfo) {
        List<MatchScheduleListItemBean> startMatchList = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            // Read once, so every item in this pass is compared against the same instant;
            // matchTime must be in epoch milliseconds for the comparison to hold.
            long currentTime = System.currentTimeMillis();
            for (MatchScheduleListItemBean itemBean : list) {

                //篮球，赋值当前节
                getCurrentScore(itemBean);

                // With a null map the focus value from the response is left unchanged; otherwise a
                // local follow record is the only source of focus.
                if (followedMap != null) {
                    FollowedEntity entity = followedMap.get(itemBean.getMatchId());
                    if (entity != null) {
                        itemBean.setFocus(1);//本地存在就是已关注
                    } else {
                        itemBean.setFocus(0);
                    }
                }

                // For example, a match at status 1 whose matchTime is a minute before now becomes
                // status 2 with the first-period status code for its sport, and it is collected
                // for moving into the going group.
                if (itemBean.getMatchTime() < currentTime && itemBean.getStatus() == 1) {
                    //将比赛时间小于当前时间的，且比赛状态是未开始的，状态调整为开始
                    itemBean.setStatus(2);
                    itemBean.setStatusCode(ConstantStatusCode.getFirstPeriodStatus(itemBean.getSportType()));
                    startMatchList.add(itemBean);
                }

                // Missing maps or entries leave the item's fields unchanged; static info is merged
                // before extended data.
                if (staticInfoMap != null) {
                    MatchStaticInfoEntity entity = staticInfoMap.get(itemBean.matchId);
                    if (entity != null) {
                        MergeDataUtil.fillStaticInfoToMatchItem(entity, itemBean);
                    }
                }

                if (matchExtendsEntityMap != null) {
                    MatchExtendsEntity entity = matchExtendsEntityMap.get(itemBean.matchId);
                    if (entity != null) {
                        MergeDataUtil.fillExtendsToMatchItem(entity, itemBean);
                    }
                }

                // Sport types 1, 2, 5 and 3 each get their own update check; any other sport type
                // gets none.
                if (itemBean.getSportType() == 1) {
                    ScoreListUtil.checkFootballDataUpdate(itemBean);
                } else if (itemBean.getSportType() == 2) {
                    ScoreListUtil.checkBasketballDataUpdate(itemBean);
                } else if (itemBean.getSportType() == 5) {
                    ScoreListUtil.checkTennisDataUpdate(itemBean);
                } else if (itemBean.getSportType() == 3) {
                    ScoreListUtil.checkBaseballDataUpdate(itemBean);
                }

                // When DispatchPushEvent reports a pending event for this sport and match id, the
                // item is passed to proxyDispatchPushEvent after all local data has been merged.
                if (DispatchPushEvent.isMatches(itemBean.getSportType(), itemBean.getMatchId())) {
                    DispatchPushEvent.proxyDispatchPushEvent(itemBean);
                }
            }

            // Removal happens after the loop because removing from the list while iterating it
            // with for-each would throw ConcurrentModificationException; removeAll matches items
            // using equals.
            if (!list.isEmpty() && !startMatchList.isEmpty()) {
                list.removeAll(startMatchList);

            }
        }

        return startMatchList;
    }


    /**
     * Items that carry only a match id are filled from the saved MatchListItemEntity, but only
     * when useInfo is false; complete items are left unchanged.
     */
    public static void loadFinishMatchItem(MatchScheduleListItemBean itemBean, boolean useInfo) {
        if (itemBean.isOnlyMatchId()) {
            if (!useInfo) {
                //只保存了matchid，其他信息需要从本地获取
                MatchListItemEntity entity = MatchListItemRepository.findMatchListItem(itemBean.matchId);
                MergeDataUtil.fillMatchListItem(entity, itemBean);
            }

        }
    }

    public static void saveMatchScheduleListItemBean(MatchScheduleListItemBean itemBean) {
        // Only finished matches with full data are stored, so an item rebuilt from a bare match id
        // is never written back.
        if (itemBean.isFinished() && !itemBean.isOnlyMatchId()) {
            MatchListItemEntity entity = new MatchListItemEntity();
            // leagueId receives the league id.
            entity.leagueId = itemBean.leagueId;
            entity.sportType = itemBean.sportType;
            entity.leagueName = itemBean.leagueName;
            entity.enLeagueName = itemBean.enLeagueName;
            entity.tcLeagueName = itemBean.tcLeagueName;
            entity.matchId = itemBean.matchId;
            entity.matchTime = itemBean.matchTime;
            entity.hostTeamId = itemBean.hostTeamId;
            entity.hostTeamName = itemBean.hostTeamName;
            entity.tcHostTeamName = itemBean.tcHostTeamName;
            entity.hostTeamFullName = itemBean.hostTeamFullName;
            entity.guestTeamFullName = itemBean.guestTeamFullName;
            entity.enHostTeamName = itemBean.enHostTeamName;
            entity.guestTeamId = itemBean.guestTeamId;
            entity.guestTeamName = itemBean.guestTeamName;
            entity.tcGuestTeamName = itemBean.tcGuestTeamName;
            entity.enGuestTeamName = itemBean.enGuestTeamName;
            entity.hostTeamScore = itemBean.hostTeamScore;
            entity.guestTeamScore = itemBean.guestTeamScore;
            entity.hostHalfScore = itemBean.hostHalfScore;
            entity.guestHalfScore = itemBean.guestHalfScore;
            entity.seasonId = itemBean.seasonId;
            entity.lmtMode = itemBean.lmtMode;
            entity.hasLive = itemBean.hasLive;
            entity.hasVid = itemBean.hasVid;
            entity.status = itemBean.status;
            entity.statusCode = itemBean.statusCode;
            entity.statusLable = itemBean.statusLable;
            entity.timePlayed = itemBean.timePlayed;
            entity.leagueColor = itemBean.leagueColor;
            entity.leagueLevelColor = itemBean.leagueLevelColor;
            entity.hostTeamLogo = itemBean.hostTeamLogo;
            entity.guestTeamLogo = itemBean.guestTeamLogo;
            entity.hostTeamScoreEndTime = itemBean.hostTeamScoreEndTime;
            entity.guestTeamScoreEndTime = itemBean.guestTeamScoreEndTime;
            entity.hasTips = itemBean.hasTips;
            entity.hasNews = itemBean.hasNews;
            entity.hasAnchor = itemBean.hasAnchor;
            entity.hasHot = itemBean.hasHot;
            entity.fontColor = itemBean.fontColor;
            entity.hostCurrentDisk = itemBean.hostCurrentDisk;
            entity.guestCurrentDisk = itemBean.guestCurrentDisk;
            entity.groupId = itemBean.groupId;
            entity.gameScore = itemBean.gameScore;
            entity.hostGameScore = itemBean.hostGameScore;
            entity.guestGameScore = itemBean.guestGameScore;
            entity.hostCorner = itemBean.hostCorner;
            entity.guestCorner = itemBean.guestCorner;

            entity.side = itemBean.side;
            entity.peopleNum = itemBean.peopleNum;
            entity.round = itemBean.round;
            entity.homeTeamNormalScore = itemBean.homeTeamNormalScore;
            entity.awayTeamNormalScore = itemBean.awayTeamNormalScore;
            entity.hostTeamRank = itemBean.hostTeamRank;
            entity.guestTeamRank = itemBean.guestTeamRank;
            entity.hostTeamShow = itemBean.hostTeamShow;
            entity.guestTeamShow = itemBean.guestTeamShow;
            entity.asiaRate = itemBean.asiaRate;

            entity.focus = itemBean.focus;
            entity.level = itemBean.level;
            entity.jcRound = itemBean.jcRound;

            entity.anchorImg = itemBean.anchorImg;
            entity.anchorId = itemBean.anchorId;


            // The list row is saved before the period and penalty data, which go to a separate
            // repository keyed by the same matchId.
            MatchListItemRepository.saveMatchListItem(entity);


            MatchPeriodAndStatsEntity matchPeriodAndStatsEntity = new MatchPeriodAndStatsEntity();
            matchPeriodAndStatsEntity.matchId = itemBean.matchId;
            // Penalty and period objects are stored as JSON strings and not as columns.
            matchPeriodAndStatsEntity.penaltyJson = JsonUtil.toJsonStr(itemBean.penalty);
            matchPeriodAndStatsEntity.periodJson = JsonUtil.toJsonStr(itemBean.period);

            MatchPeriodAndStatsRepository.saveMatchPeriodAndStats(matchPeriodAndStatsEntity);
        }
    }


    /**
     * 获取当前节比分
     *
     * @param itemBean
     */
    static void getCurrentScore(MatchScheduleListItemBean itemBean) {
        // Only basketball (sport type 2) is adjusted. Each side reads only its own score field, so
        // the order of the two calls does not change the result.
        if (itemBean.sportType == 2) {
            itemBean.guestTeamScore = getScore(false, itemBean);
            itemBean.hostTeamScore = getScore(true, itemBean);
        }

    }

    /**
     * Returns 0 for a null item. For example, a current period of team1=18 with hostTeamScore=75
     * gives 75 for the host, and a missing period gives the stored total.
     */
    static int getScore(boolean isHost, MatchScheduleListItemBean itemBean) {
        int score = 0;
        if (itemBean != null) {
            // team1 is treated as the host and team2 as the guest.
            if (itemBean.period != null && itemBean.period.getCurrent() != null) {
                MatchScheduleTodayPeriodItemScoreBean mCurrentPeriod = itemBean.period.getCurrent();
                if (isHost) {
                    score = mCurrentPeriod.getTeam1();
                } else {
                    score = mCurrentPeriod.getTeam2();
                }
            }
            int itemBeanScore = 0;
            if (isHost) {
                itemBeanScore = itemBean.hostTeamScore;
            } else {
                itemBeanScore = itemBean.guestTeamScore;
            }
            //取当前节比分与总比分中较大的一个
            if (score < itemBeanScore) {
                score = itemBeanScore;
            }
        }
        return score;
    }

}
