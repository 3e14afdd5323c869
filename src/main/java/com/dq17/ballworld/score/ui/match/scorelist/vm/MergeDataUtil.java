/*
 * Merges separately fetched per-match data (static league and team info, odds, extended flags, and
 * period and penalty stats) into match list beans that already exist. Each merge method walks a
 * list of rows or the buckets of a today or related-match response. It looks up each match's entry
 * in the response's dataList by match id and, when one exists, passes it to a fill method that
 * writes onto the MatchScheduleListItemBean in place. The class holds no state and every method
 * returns nothing. fillMatchListItem instead builds a bean from a stored entity and restores
 * period and penalty from cached JSON.
 */
package com.dq17.ballworld.score.ui.match.scorelist.vm;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.score.ui.match.scorelist.bean.MatchListExtendsResponse;
import com.dq17.ballworld.score.ui.match.scorelist.bean.MatchListOddsResponse;
import com.dq17.ballworld.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.dq17.ballworld.score.ui.match.scorelist.bean.MatchListStaticInfoResponse;
import com.dq17.ballworld.score.ui.match.scorelist.bean.MatchPeriodAndStatsBean;
import com.yb.ballworld.baselib.data.match.MatchOddsBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.yb.ballworld.baselib.data.response.MatchRelateResponse;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;
import com.yb.ballworld.baselib.entity.MatchExtendsEntity;
import com.yb.ballworld.baselib.entity.MatchListItemEntity;
import com.yb.ballworld.baselib.entity.MatchPeriodAndStatsEntity;
import com.yb.ballworld.baselib.entity.MatchStaticInfoEntity;
import com.yb.ballworld.baselib.repository.MatchPeriodAndStatsRepository;
import com.yb.ballworld.common.utils.JsonUtil;
import com.yb.ballworld.score.data.HotMatchScoreBean;
import com.yb.ballworld.score.data.MatchScheduleScoreBean;

import java.util.List;

/**
 * Static helpers only; callers see results through the beans they passed in, which are changed in
 * place.
 */
public class MergeDataUtil {

    /**
     * Adds static info to the rows of a mixed adapter list. Only MatchScheduleScoreBean rows that
     * hold a match are touched; every other row type is skipped. A null list, response or dataList
     * makes the call a no-op.
     */
    public static void mergeStaticInfoResponse(List<MultiItemEntity> data, MatchListStaticInfoResponse staticInfoRes) {
        if (data == null || staticInfoRes == null || staticInfoRes.dataList == null) {
            return;
        }

        for (MultiItemEntity item : data) {
            if (item != null && item instanceof MatchScheduleScoreBean) {
                MatchScheduleScoreBean scoreBean = (MatchScheduleScoreBean) item;
                if (scoreBean.getMatch() != null) {
                    // A match with no entry in dataList is left exactly as it was.
                    MatchStaticInfoEntity infoBean = staticInfoRes.dataList.get(scoreBean.getMatch().getMatchId());
                    if (infoBean != null) {
                        fillStaticInfoToMatchItem(infoBean, scoreBean.getMatch());
                    }
                }
            }
        }
    }

    /**
     * Copies league and team display data onto the target only when both ids are equal, so an
     * entry looked up under the wrong key changes nothing. Fields behind an emptiness or
     * positivity check keep the target's current value when the source has none. The rest are
     * overwritten even with null or empty values. For example, source leagueLogo "" with target
     * "a.png" leaves "a.png", but a null source enHostTeamName sets the target's to null.
     */
    public static void fillStaticInfoToMatchItem(MatchStaticInfoEntity source, MatchScheduleListItemBean target) {
        if (source == null || target == null || source.matchId != target.matchId) {
            return;
        }

        // Overwritten unconditionally, unlike the league name just below.
        target.setEnLeagueName(source.getEnLeagueName());

        // The league name is only replaced when the source has one, and it goes through
        // setAllLeagueName rather than a single field.
        if (!TextUtils.isEmpty(source.getLeagueName())){
            target.setAllLeagueName(source.getLeagueName());
        }

        target.tcLeagueName = source.getTcLeagueName();

        // An empty source color keeps the target's current color.
        target.leagueLevelColor = !TextUtils.isEmpty(source.leagueLevelColor)
                ? source.leagueLevelColor : target.leagueLevelColor;

        target.leagueLogo = !TextUtils.isEmpty(source.leagueLogo)
                ? source.leagueLogo : target.leagueLogo;

        // level, groupId, the en/tc names, ranks and anchorImg have no emptiness check and always
        // take the source value.
        target.level = source.level;

        // A seasonId of 0 or below is treated as absent: source 0 with target 123 keeps 123, while
        // source 456 replaces it.
        target.seasonId = source.seasonId > 0
                ? source.seasonId : target.seasonId;

        target.groupId = source.groupId;

        target.fontColor = !TextUtils.isEmpty(source.fontColor)
                ? source.fontColor : target.fontColor;

        target.enHostTeamName = source.enHostTeamName;

        target.tcHostTeamName = source.tcHostTeamName;

        target.hostTeamLogo = !TextUtils.isEmpty(source.hostTeamLogo)
                ? source.hostTeamLogo : target.hostTeamLogo;

        target.enGuestTeamName = source.enGuestTeamName;

        target.tcGuestTeamName = source.tcGuestTeamName;

        target.guestTeamLogo = !TextUtils.isEmpty(source.guestTeamLogo)
                ? source.guestTeamLogo : target.guestTeamLogo;

        target.hostTeamRank = source.hostTeamRank;

        target.guestTeamRank = source.guestTeamRank;

        // anchorImg is also written by fillExtendsToMatchItem, so whichever fill runs later
        // decides the final value.
        target.anchorImg = source.anchorImg;

        // The source field is aniUrl and the target field is animUrl.
        target.animUrl = source.aniUrl;

        // Called last, once every field above has been assigned.
        target.initLegelColor();
    }

    /**
     * Attaches odds to the MatchScheduleScoreBean rows of a mixed list by match id. Rows of other
     * types, rows without a match and ids missing from dataList are skipped.
     */
    public static void mergeOddsResponse(List<MultiItemEntity> data, MatchListOddsResponse oddsRes) {
        if (data == null || oddsRes == null || oddsRes.dataList == null) {
            return;
        }

        for (MultiItemEntity item : data) {
            if (item != null && item instanceof MatchScheduleScoreBean) {
                MatchScheduleScoreBean scoreBean = (MatchScheduleScoreBean) item;
                if (scoreBean.getMatch() == null) {
                    continue;
                }

                if (oddsRes.dataList == null) {
                    continue;
                }

                // A missing odds entry leaves any odds the row already had untouched.
                MatchOddsBean oddsBean = oddsRes.dataList.get(scoreBean.getMatch().getMatchId());
                if (oddsBean != null) {
                    fillOddsToMatchItem(oddsBean, scoreBean.getMatch());
                }
            }
        }
    }

    /**
     * Same as the list overload, but for the hot-match list of HotMatchScoreBean rows. The loop
     * reads them as MultiItemEntity and casts them back.
     */
    public static void mergeOddsHotResponse(List<HotMatchScoreBean> data, MatchListOddsResponse oddsRes) {
        if (data == null || oddsRes == null || oddsRes.dataList == null) {
            return;
        }

        for (MultiItemEntity item : data) {
            if (item != null && item instanceof HotMatchScoreBean) {
                HotMatchScoreBean scoreBean = (HotMatchScoreBean) item;
                if (scoreBean.getMatch() == null) {
                    continue;
                }

                if (oddsRes.dataList == null) {
                    continue;
                }

                MatchOddsBean oddsBean = oddsRes.dataList.get(scoreBean.getMatch().getMatchId());
                if (oddsBean != null) {
                    fillOddsToMatchItem(oddsBean, scoreBean.getMatch());
                }
            }
        }
    }

    /**
     * Stores the odds object itself on the target, not a copy, so later changes to that object
     * show through the row. There is no match id check here; the caller's lookup by id is the only
     * link between the two.
     */
    private static void fillOddsToMatchItem(MatchOddsBean source, MatchScheduleListItemBean target) {
        if (source != null && target != null) {
            target.odds = source;
        }
    }

    /**
     * Applies extended flags to the MatchScheduleScoreBean rows of a mixed list. Rows of other
     * types, rows without a match and unknown ids are left alone.
     */
    public static void mergeExtendsResponse(List<MultiItemEntity> data, MatchListExtendsResponse extendsResponse) {
        if (data == null || extendsResponse == null || extendsResponse.dataList == null) {
            return;
        }

        for (MultiItemEntity item : data) {
            if (item != null && item instanceof MatchScheduleScoreBean) {
                MatchScheduleScoreBean scoreBean = (MatchScheduleScoreBean) item;
                if (scoreBean.getMatch() != null) {
                    // fillExtendsToMatchItem checks the ids again and returns without changes if
                    // they differ.
                    MatchExtendsEntity infoBean = extendsResponse.dataList.get(scoreBean.getMatch().getMatchId());
                    if (infoBean != null) {
                        fillExtendsToMatchItem(infoBean, scoreBean.getMatch());
                    }
                }
            }
        }
    }

    /**
     * Hot-list counterpart of mergeExtendsResponse, with the same skips and the same per-match
     * fill.
     */
    public static void mergeExtendsHotResponse(List<HotMatchScoreBean> data, MatchListExtendsResponse extendsResponse) {
        if (data == null || extendsResponse == null || extendsResponse.dataList == null) {
            return;
        }

        for (MultiItemEntity item : data) {
            if (item != null && item instanceof HotMatchScoreBean) {
                HotMatchScoreBean scoreBean = (HotMatchScoreBean) item;
                if (scoreBean.getMatch() != null) {
                    MatchExtendsEntity infoBean = extendsResponse.dataList.get(scoreBean.getMatch().getMatchId());
                    if (infoBean != null) {
                        fillExtendsToMatchItem(infoBean, scoreBean.getMatch());
                    }
                }
            }
        }
    }

    /**
     * Merges period and penalty stats into the MatchScheduleScoreBean rows of a mixed list,
     * matched by match id.
     */
    public static void mergePeriodAndStatsResponse(List<MultiItemEntity> data,
                                                   MatchListPeriodAndStatsResponse periodAndStatsResponse) {
        if (data == null || periodAndStatsResponse == null || periodAndStatsResponse.dataList == null) {
            return;
        }

        for (MultiItemEntity item : data) {
            if (item != null && item instanceof MatchScheduleScoreBean) {
                MatchScheduleScoreBean scoreBean = (MatchScheduleScoreBean) item;
                if (scoreBean.getMatch() != null) {
                    MatchPeriodAndStatsBean infoBean =
                            periodAndStatsResponse.dataList.get(scoreBean.getMatch().getMatchId());
                    if (infoBean != null) {
                        // Null period or penalty values in the entry do not clear what the row
                        // already has.
                        fillPeriodAndStatsToMatchItem(infoBean, scoreBean.getMatch());
                    }
                }
            }
        }
    }

    /**
     * Hot-list counterpart of mergePeriodAndStatsResponse.
     */
    public static void mergePeriodAndStatsHotResponse(List<HotMatchScoreBean> data,
                                                   MatchListPeriodAndStatsResponse periodAndStatsResponse) {
        if (data == null || periodAndStatsResponse == null || periodAndStatsResponse.dataList == null) {
            return;
        }

        for (MultiItemEntity item : data) {
            if (item != null && item instanceof HotMatchScoreBean) {
                HotMatchScoreBean scoreBean = (HotMatchScoreBean) item;
                if (scoreBean.getMatch() != null) {
                    MatchPeriodAndStatsBean infoBean =
                            periodAndStatsResponse.dataList.get(scoreBean.getMatch().getMatchId());
                    if (infoBean != null) {
                        fillPeriodAndStatsToMatchItem(infoBean, scoreBean.getMatch());
                    }
                }
            }
        }
    }

    /**
     * Attaches odds to every match in the four buckets of a today response: going, uncoming,
     * finished and unknown. All four loops follow the same rules. A null bucket or null match list
     * is skipped, and null items are skipped. A null dataList changes nothing.
     */
    public static void mergeOddsResponse(MatchScheduleTodayResponse todayResponse, MatchListOddsResponse oddsRes) {
        if (todayResponse == null || oddsRes == null) {
            return;
        }
        // Each bucket is independent, so a missing going bucket does not stop the other three from
        // being filled.
        if (todayResponse.going != null && todayResponse.going.matches != null) {
            for (MatchScheduleListItemBean item : todayResponse.going.matches) {
                if (item == null) {
                    continue;
                }

                if (oddsRes.dataList == null) {
                    continue;
                }

                MatchOddsBean oddsBean = oddsRes.dataList.get(item.matchId);
                if (oddsBean != null) {
                    fillOddsToMatchItem(oddsBean, item);
                }
            }
        }

        if (todayResponse.uncoming != null && todayResponse.uncoming.matches != null) {
            for (MatchScheduleListItemBean item : todayResponse.uncoming.matches) {
                if (item == null) {
                    continue;
                }

                if (oddsRes.dataList == null) {
                    continue;
                }

                MatchOddsBean oddsBean = oddsRes.dataList.get(item.matchId);
                if (oddsBean != null) {
                    fillOddsToMatchItem(oddsBean, item);
                }
            }
        }

        if (todayResponse.finished != null && todayResponse.finished.matches != null) {
            for (MatchScheduleListItemBean item : todayResponse.finished.matches) {
                if (item == null) {
                    continue;
                }

                if (oddsRes.dataList == null) {
                    continue;
                }

                MatchOddsBean oddsBean = oddsRes.dataList.get(item.matchId);
                if (oddsBean != null) {
                    fillOddsToMatchItem(oddsBean, item);
                }
            }
        }
        if (todayResponse.unknown != null && todayResponse.unknown.matches != null) {
            for (MatchScheduleListItemBean item : todayResponse.unknown.matches) {
                if (item == null) {
                    continue;
                }

                if (oddsRes.dataList == null) {
                    continue;
                }

                MatchOddsBean oddsBean = oddsRes.dataList.get(item.matchId);
                if (oddsBean != null) {
                    fillOddsToMatchItem(oddsBean, item);
                }
            }
        }
    }

    /**
     * Extends overload for today responses. It returns early on a null dataList, but unlike the
     * odds overload it does not skip null items. Every entry in a bucket's match list must
     * therefore be non-null, or reading item.matchId throws.
     */
    public static void mergeExtendsResponse(MatchScheduleTodayResponse todayResponse,
                                            MatchListExtendsResponse extendsResponse) {
        if (todayResponse == null || extendsResponse == null) {
            return;
        }
        if (extendsResponse.dataList == null) {
            return;
        }

        if (todayResponse.going != null && todayResponse.going.matches != null) {
            for (MatchScheduleListItemBean item : todayResponse.going.matches) {
                // The entry is looked up by the item's own id, and fillExtendsToMatchItem compares
                // the ids once more before copying.
                MatchExtendsEntity extendsEntity = extendsResponse.dataList.get(item.matchId);
                if (extendsEntity != null) {
                    fillExtendsToMatchItem(extendsEntity, item);
                }
            }
        }

        if (todayResponse.uncoming != null && todayResponse.uncoming.matches != null) {
            for (MatchScheduleListItemBean item : todayResponse.uncoming.matches) {
                MatchExtendsEntity extendsEntity = extendsResponse.dataList.get(item.matchId);
                if (extendsEntity != null) {
                    fillExtendsToMatchItem(extendsEntity, item);
                }
            }
        }

        if (todayResponse.finished != null && todayResponse.finished.matches != null) {
            for (MatchScheduleListItemBean item : todayResponse.finished.matches) {
                MatchExtendsEntity extendsEntity = extendsResponse.dataList.get(item.matchId);
                if (extendsEntity != null) {
                    fillExtendsToMatchItem(extendsEntity, item);
                }
            }
        }
        if (todayResponse.unknown != null && todayResponse.unknown.matches != null) {
            for (MatchScheduleListItemBean item : todayResponse.unknown.matches) {
                MatchExtendsEntity extendsEntity = extendsResponse.dataList.get(item.matchId);
                if (extendsEntity != null) {
                    fillExtendsToMatchItem(extendsEntity, item);
                }
            }
        }
    }

    /**
     * Copies the anchor, content-flag, jcRound and hot-value fields when the ids match. Every one
     * is overwritten unconditionally, so a false or null in the source clears the target's value.
     * hotValue goes through setHotValue instead of direct assignment.
     */
    public static void fillExtendsToMatchItem(MatchExtendsEntity source, MatchScheduleListItemBean target) {
        if (source == null || target == null || source.matchId != target.matchId) {
            return;
        }

        target.hasAnchor = source.hasAnchor;
        target.anchorId = source.anchorId;
        // This overwrites any anchorImg set earlier by fillStaticInfoToMatchItem or
        // fillMatchListItem.
        target.anchorImg = source.anchorImg;
        target.hasNews = source.hasNews;
        target.hasTips = source.hasTips;
        target.hasHot = source.hasHot;
        target.hasLive = source.hasLive;
        target.hasVid = source.hasVid;
        target.jcRound = source.jcRound;
        target.setHotValue(source.hotValue);
    }

    /**
     * Period and penalty overload for today responses, covering the same four buckets. As in the
     * extends overload, items are not null-checked, so bucket lists must not contain null entries.
     */
    public static void mergePeriodAndStatsResponse(MatchScheduleTodayResponse todayResponse,
                                                   MatchListPeriodAndStatsResponse periodAndStatsResponse) {
        if (todayResponse == null || periodAndStatsResponse == null) {
            return;
        }
        if (periodAndStatsResponse.dataList == null) {
            return;
        }

        if (todayResponse.going != null && todayResponse.going.matches != null) {
            for (MatchScheduleListItemBean item : todayResponse.going.matches) {
                MatchPeriodAndStatsBean statsEntity = periodAndStatsResponse.dataList.get(item.matchId);
                if (statsEntity != null) {
                    fillPeriodAndStatsToMatchItem(statsEntity, item);
                }
            }
        }

        if (todayResponse.uncoming != null && todayResponse.uncoming.matches != null) {
            for (MatchScheduleListItemBean item : todayResponse.uncoming.matches) {
                MatchPeriodAndStatsBean statsEntity = periodAndStatsResponse.dataList.get(item.matchId);
                if (statsEntity != null) {
                    fillPeriodAndStatsToMatchItem(statsEntity, item);
                }
            }
        }

        if (todayResponse.finished != null && todayResponse.finished.matches != null) {
            for (MatchScheduleListItemBean item : todayResponse.finished.matches) {
                MatchPeriodAndStatsBean statsEntity = periodAndStatsResponse.dataList.get(item.matchId);
                if (statsEntity != null) {
                    fillPeriodAndStatsToMatchItem(statsEntity, item);
                }
            }
        }
        if (todayResponse.unknown != null && todayResponse.unknown.matches != null) {
            for (MatchScheduleListItemBean item : todayResponse.unknown.matches) {
                MatchPeriodAndStatsBean statsEntity = periodAndStatsResponse.dataList.get(item.matchId);
                if (statsEntity != null) {
                    fillPeriodAndStatsToMatchItem(statsEntity, item);
                }
            }
        }
    }

    /**
     * Attaches odds to the matches of a related-match response. Only its going and uncoming lists
     * are read; these are plain lists here, not buckets wrapping a matches field. Null items are
     * skipped.
     */
    public static void mergeOddsResponseForRelateMatch(MatchRelateResponse relateResponse,
                                                       MatchListOddsResponse oddsRes) {
        if (relateResponse == null || oddsRes == null) {
            return;
        }
        if (relateResponse.going != null) {
            for (MatchScheduleListItemBean item : relateResponse.going) {
                if (item == null) {
                    continue;
                }

                if (oddsRes.dataList == null) {
                    continue;
                }

                MatchOddsBean oddsBean = oddsRes.dataList.get(item.matchId);
                if (oddsBean != null) {
                    fillOddsToMatchItem(oddsBean, item);
                }
            }
        }

        if (relateResponse.uncoming != null) {
            for (MatchScheduleListItemBean item : relateResponse.uncoming) {
                if (item == null) {
                    continue;
                }

                if (oddsRes.dataList == null) {
                    continue;
                }

                MatchOddsBean oddsBean = oddsRes.dataList.get(item.matchId);
                if (oddsBean != null) {
                    fillOddsToMatchItem(oddsBean, item);
                }
            }
        }
    }

    /**
     * Period and penalty merge for the related-match lists. It returns early when dataList is
     * null, and entries of both lists must be non-null.
     */
    public static void mergePeriodAndStatsResponseForRelateMatch(MatchRelateResponse relateResponse,
                                                                 MatchListPeriodAndStatsResponse periodAndStatsResponse) {
        if (relateResponse == null || periodAndStatsResponse == null) {
            return;
        }
        if (periodAndStatsResponse.dataList == null) {
            return;
        }

        if (relateResponse.going != null) {
            for (MatchScheduleListItemBean item : relateResponse.going) {
                MatchPeriodAndStatsBean statsEntity = periodAndStatsResponse.dataList.get(item.matchId);
                if (statsEntity != null) {
                    fillPeriodAndStatsToMatchItem(statsEntity, item);
                }
            }
        }

        if (relateResponse.uncoming != null) {
            for (MatchScheduleListItemBean item : relateResponse.uncoming) {
                MatchPeriodAndStatsBean statsEntity = periodAndStatsResponse.dataList.get(item.matchId);
                if (statsEntity != null) {
                    fillPeriodAndStatsToMatchItem(statsEntity, item);
                }
            }
        }
    }

    /**
     * Replaces period and penalty only when the source has them. An update that carries just a new
     * period keeps the old penalty. There is no match id check, so the caller must pass the entry
     * found under the target's id.
     */
    private static void fillPeriodAndStatsToMatchItem(MatchPeriodAndStatsBean source,
                                                      MatchScheduleListItemBean target) {
        if (source == null || target == null) {
            return;
        }
        if (source.period != null) {
            target.period = source.period;
        }
        if (source.penalty != null) {
            target.penalty = source.penalty;
        }
    }
    /**
     * Fills a list bean from a stored MatchListItemEntity by plain field copy, overwriting every
     * listed field even with null or zero values. Afterwards it restores period and penalty from
     * the repository's cached JSON for the same match id.
     */
    public static void fillMatchListItem(MatchListItemEntity source, MatchScheduleListItemBean target) {
        if (source == null || target == null) {
            return;
        }
        target.leagueId = source.leagueId;
        target.sportType = source.sportType;
        target.leagueName = source.leagueName;
        target.enLeagueName = source.enLeagueName;
        target.tcLeagueName = source.tcLeagueName;
        target.leagueLogo = source.leagueLogo;
        target.matchId = source.matchId;
        target.matchTime = source.matchTime;
        target.hostTeamId = source.hostTeamId;
        target.hostTeamName = source.hostTeamName;
        target.tcHostTeamName = source.tcHostTeamName;
        target.hostTeamFullName = source.hostTeamFullName;
        target.guestTeamFullName = source.guestTeamFullName;
        target.enHostTeamName = source.enHostTeamName;
        target.guestTeamId = source.guestTeamId;
        target.guestTeamName = source.guestTeamName;
        target.tcGuestTeamName = source.tcGuestTeamName;
        target.enGuestTeamName = source.enGuestTeamName;
        target.hostTeamScore = source.hostTeamScore;
        target.guestTeamScore = source.guestTeamScore;
        target.hostHalfScore = source.hostHalfScore;
        target.guestHalfScore = source.guestHalfScore;
        target.seasonId = source.seasonId;
        target.lmtMode = source.lmtMode;
        target.hasLive = source.hasLive;
        target.hasVid = source.hasVid;
        target.status = source.status;
        target.statusCode = source.statusCode;
        target.statusLable = source.statusLable;
        target.timePlayed = source.timePlayed;
        target.leagueColor = source.leagueColor;
        target.leagueLevelColor = source.leagueLevelColor;
        target.hostTeamLogo = source.hostTeamLogo;
        target.guestTeamLogo = source.guestTeamLogo;
        target.hostTeamScoreEndTime = source.hostTeamScoreEndTime;
        target.guestTeamScoreEndTime = source.guestTeamScoreEndTime;
        target.hasTips = source.hasTips;
        target.hasNews = source.hasNews;
        target.hasAnchor = source.hasAnchor;
        target.hasHot = source.hasHot;
        target.fontColor = source.fontColor;
        target.hostCurrentDisk = source.hostCurrentDisk;
        target.guestCurrentDisk = source.guestCurrentDisk;
        // groupId is assigned the source's matchId, not a group field.
        target.groupId = source.matchId;
        target.gameScore = source.gameScore;
        target.hostGameScore = source.hostGameScore;
        target.guestGameScore = source.guestGameScore;
        target.hostCorner = source.hostCorner;
        target.guestCorner = source.guestCorner;
        target.side = source.side;
        target.peopleNum = source.peopleNum;
        target.round = source.round;
        target.homeTeamNormalScore = source.homeTeamNormalScore;
        target.awayTeamNormalScore = source.awayTeamNormalScore;
        target.hostTeamRank = source.hostTeamRank;
        target.guestTeamRank = source.guestTeamRank;
        target.hostTeamShow = source.hostTeamShow;
        target.guestTeamShow = source.guestTeamShow;
        target.asiaRate = source.asiaRate;
        target.focus = source.focus;
        target.level = source.level;
        target.jcRound = source.jcRound;
        target.anchorImg = source.anchorImg;
        target.anchorId = source.anchorId;

        // Restore cached period and penalty data stored as JSON
        MatchPeriodAndStatsEntity statsEntity =
                MatchPeriodAndStatsRepository.findMatchPeriodAndStats(source.matchId);
        // With no cached record, period and penalty keep whatever the target already had.
        if (statsEntity != null) {
            // Penalty and period are parsed in separate try blocks, so a penalty JSON that fails
            // to parse still lets period be restored. When a parse throws, that field is not
            // assigned and keeps its previous value.
            try {
                target.penalty = JsonUtil.jsonToObject(statsEntity.penaltyJson,
                        MatchScheduleTodayStatsResponseItemBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                target.period = JsonUtil.jsonToObject(statsEntity.periodJson,
                        MatchScheduleTodayPeriodBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
