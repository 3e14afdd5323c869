/*
 * Static helpers for a match score list. They group followed matches by status and turn a list
 * fragment plus a MatchFilterConfig into request parameters, caching the filter through
 * MatchFilterConstants along the way. They also build and compare filter configs, handle date
 * picking, and merge live score pushes into list items. For each sport, a check method reads the
 * matching manager's push cache under a type-prefixed key such as "PushScore_" plus the match id,
 * and passes any hit to an update method. Each update method ignores data whose updateTimestamp is
 * not newer than the item's, and uses a computeWhoScore variant to decide which side scored. The
 * class has no fields: all changed state lives in the passed beans, the push objects and the
 * filter cache.
 */
package com.dq17.ballworld.score.ui.match.scorelist.vm;

import android.app.Activity;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.score.common.MatchFilterConstants;
import com.dq17.ballworld.score.component.manager.ScoreAnimationHelper;
import com.dq17.ballworld.score.ui.match.manager.BaseballDataManager;
import com.dq17.ballworld.score.ui.match.manager.BasketballDataManager;
import com.dq17.ballworld.score.ui.match.manager.FootballDataManager;
import com.dq17.ballworld.score.ui.match.manager.ScoreDataManager;
import com.dq17.ballworld.score.ui.match.manager.TennisDataManager;
import com.dq17.ballworld.score.ui.match.scorelist.ui.BaseScoreListFragment;
import com.yb.ballworld.baselib.data.match.ConstantStatusCode;
import com.yb.ballworld.baselib.data.match.MatchFilterConfig;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodItemBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.baselib.utils.Utils;
import com.yb.ballworld.common.im.entity.BaseballScore;
import com.yb.ballworld.common.im.entity.BasketballScore;
import com.yb.ballworld.common.im.entity.FootballScore;
import com.yb.ballworld.common.im.entity.PushScore;
import com.yb.ballworld.common.im.entity.TennisballScore;
import com.yb.ballworld.common.widget.FilterHeaderView;
import com.yb.ballworld.common.widget.calendar.CalendarDialog;
import com.yb.ballworld.common.widget.xpopup.XPopup;
import com.yb.ballworld.score.data.MatchScheduleScoreBean;
import com.yb.ballworld.score.utils.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreListUtil {

    /**
     * Marks each bean as followed (focus = 1) and appends its matchId to the caller's ids list,
     * which is neither cleared nor checked for duplicates here. It then returns the converted
     * items grouped by status code in the order 2, 1, 3, 4, keeping input order inside each group.
     * A bean with any other status still has its id added but is left out of the result. data must
     * be non-null; an empty list yields an empty result.
     */
    public static List<MultiItemEntity> handlerCollectionDatalist(List<MatchScheduleListItemBean> data, List<Integer> ids) {

        List<MatchScheduleScoreBean> uncomings = new ArrayList<>();
        List<MatchScheduleScoreBean> goings = new ArrayList<>();
        List<MatchScheduleScoreBean> finishs = new ArrayList<>();
        List<MatchScheduleScoreBean> allList = new ArrayList<>();
        if (!data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                MatchScheduleListItemBean matchBean = data.get(i);
                matchBean.focus = 1;
                ids.add(matchBean.matchId);
                // The conversion happens before the status switch, so it also runs for beans whose
                // status is then dropped.
                MatchScheduleScoreBean scoreData = ScoreDataManager.buildMultiItemEntity(matchBean);
                switch (matchBean.status) {
                    case 1:
                        goings.add(scoreData);
                        break;
                    case 2:
                        uncomings.add(scoreData);
                        break;
                    case 3:
                        finishs.add(scoreData);
                        break;
                    case 4:
                        allList.add(scoreData);
                }
            }
        }
        // The concatenation order, not the switch order, decides the output order: inputs with
        // statuses 1, 3, 2 come out as 2, 1, 3.
        List<MultiItemEntity> itemEntityList = new ArrayList<>();
        itemEntityList.addAll(uncomings);
        itemEntityList.addAll(goings);
        itemEntityList.addAll(finishs);
        itemEntityList.addAll(allList);
        return itemEntityList;
    }

    /**
     * Maps the string codes "1", "2" and "3" to "uncoming", "going" and "finish"; any other
     * non-null value gives "all". A null status throws NullPointerException, because a switch on a
     * String calls hashCode on it. getMatchStatus uses a different numbering for its int codes,
     * where 1 is "going".
     */
    public static String getFilterStatus(String status) {
        String topmatch_status = "all";
        switch (status) {
            case "1":
                topmatch_status = "uncoming";
                break;
            case "2":
                topmatch_status = "going";
                break;
            case "3":
                topmatch_status = "finish";
                break;
        }
        return topmatch_status;
    }

    /**
     * 组装参数
     */
    public static Map<String, Object> buildParamMap(BaseScoreListFragment frag, MatchFilterConfig matchFilterConfig) {
        // Returns null when frag is null. Later steps overwrite earlier ones: a league id other
        // than -1 forces status to "", and hot status 5 replaces both status and any filterType
        // taken from the config. Each call with a fragment also writes to the filter cache, so
        // building the map has a side effect.
        Map<String, Object> params = new HashMap<>();
        if (frag != null) {
            params.put("sportType", frag.getSportType());
            params.put("date", frag.getCurrentDate());
            // The odds company id comes from the football setting whatever the fragment's sport
            // type is.
            params.put("bookId", String.valueOf(Constants.ScoreSetConstant.Companion.getFootball_odds_company_id()));
            params.put("sortType", frag.getSortType());
            // A zero or negative status is sent as an empty string rather than left out, so the
            // "status" key is always present.
            if (frag.getStatus() > 0) {
                params.put("status", String.valueOf(frag.getStatus()));
            } else {
                params.put("status", "");
            }
            //联赛全部赛事列表
            if (frag.getLeagueId() != -1) {
                //所属联赛id
                params.put("tournamentId", String.valueOf(frag.getLeagueId()));
                //是否选择的更多全部0 否，1 是
                params.put("isAll", String.valueOf(1));
                //全部赛事 status传“”
                params.put("status", "");
            }

            // Filter parameters are added only for the plain list (league id -1) when a config
            // exists. A league-specific list or a null config falls to the else branch, which
            // caches a blank config instead.
            if (matchFilterConfig != null && frag.getLeagueId() == -1) {
                //按筛选来源类型组装参数
                if (matchFilterConfig.saveType == 4) {
                    // For save types 3, 4 and 5 the id list goes out under "matchIds", and only
                    // when the config is not in its all state; an empty non-null list is still
                    // sent.
                    if (!matchFilterConfig.isAll() && matchFilterConfig.getLeagueIdList() != null) {
                        params.put("matchIds", matchFilterConfig.getLeagueIdList());
                    }
                } else if (matchFilterConfig.saveType == 5) {
                    if (!matchFilterConfig.isAll() && matchFilterConfig.getLeagueIdList() != null) {
                        params.put("matchIds", matchFilterConfig.getLeagueIdList());
                    }
                } else if (matchFilterConfig.saveType == 3) {
                    if (!matchFilterConfig.isAll() && matchFilterConfig.getLeagueIdList() != null) {
                        params.put("matchIds", matchFilterConfig.getLeagueIdList());
                    }
                } else {
                    //普通赛事筛选
                    List<String> leagueIds = matchFilterConfig.getLeagueIdList();
                    // The general filter sends "leagueIds" only for a non-empty list, whatever
                    // isAll says, and "filterType" only for a positive filter id.
                    if (matchFilterConfig.getLeagueIdList() != null && matchFilterConfig.getLeagueIdList().size() > 0) {
                        params.put("leagueIds", leagueIds);
                    }
                    if (matchFilterConfig.getFilterId() > 0) {
                        params.put("filterType", String.valueOf(matchFilterConfig.getFilterId()));
                    }
                }

                //热门状态筛选
                if (frag.getLeagueId() == -1) {//不是联赛全部赛事
                    // This runs after the config step, so for status 5 it replaces any filterType
                    // the config set: sport type 1 gets "9", every other sport gets "10", and
                    // status becomes "".
                    if (frag.getStatus() == 5) {//是热门状态的热门赛事
                        params.put("status", ""); //热门status为空
                        if (frag.getSportType() == 1) {
                            params.put("filterType", String.valueOf("9"));//足球热门filterType为9
                        } else {
                            params.put("filterType", String.valueOf("10"));//其他球热门filterType为10
                        }
                    }
                }

                //缓存联赛筛选
                if (matchFilterConfig != null) {
                    // Only configs with a null or empty league list are cached. A config naming
                    // two league ids is sent but not saved. The cache key is built from
                    // covert2FilterType of the sport type plus the fragment status.
                    if (matchFilterConfig.getLeagueIdList() == null || matchFilterConfig.getLeagueIdList().size() == 0) {
                        MatchFilterConstants.saveCacheFilter(MatchFilterConstants.
                                covert2FilterType(frag.getSportType()), frag.getStatus(), matchFilterConfig);
                    }
                }
            } else {
                //当没有筛选到联赛的时候初始化联赛缓存
                MatchFilterConfig defaultConfig = new MatchFilterConfig();
                // Reached when the config is null or the fragment shows a single league, so a
                // league page resets the cached filter for this sport and status to a fresh
                // MatchFilterConfig.
                MatchFilterConstants.saveCacheFilter(MatchFilterConstants.
                        covert2FilterType(frag.getSportType()), frag.getStatus(), defaultConfig);
            }
        } else {
            return null;
        }
        return params;
    }

    /**
     * Football-only variant fixed to sport type 1, today's date and an empty status. sortType is 1
     * when the match_sort setting is true and 2 otherwise, and isFormated and isComplete are both
     * set to 1. Unlike the fragment version, the general branch also requires isAll to be false
     * before sending leagueIds, and there is no league-page or hot-status handling.
     */
    public static Map<String, Object> buildParamMap(MatchFilterConfig matchFilterConfig) {
        Map<String, Object> params = new HashMap<>();
        params.put("sportType", 1);
        params.put("date", TimeUtils.getToday());
        params.put("bookId", String.valueOf(Constants.ScoreSetConstant.Companion.getFootball_odds_company_id()));
        params.put("sortType", Constants.ScoreSetConstant.Companion.getMatch_sort() ? 1 : 2);
        params.put("status", "");
        params.put("isFormated", 1);
        params.put("isComplete", 1);

        if (matchFilterConfig != null) {
            //按筛选来源类型组装参数
            if (matchFilterConfig.saveType == 4) {
                if (!matchFilterConfig.isAll() && matchFilterConfig.getLeagueIdList() != null) {
                    params.put("matchIds", matchFilterConfig.getLeagueIdList());
                }
            } else if (matchFilterConfig.saveType == 5) {
                if (!matchFilterConfig.isAll() && matchFilterConfig.getLeagueIdList() != null) {
                    params.put("matchIds", matchFilterConfig.getLeagueIdList());
                }
            } else if (matchFilterConfig.saveType == 3) {
                if (!matchFilterConfig.isAll() && matchFilterConfig.getLeagueIdList() != null) {
                    params.put("matchIds", matchFilterConfig.getLeagueIdList());
                }
            } else {
                if (!matchFilterConfig.isAll() && matchFilterConfig.getLeagueIdList() != null && matchFilterConfig.getLeagueIdList().size() > 0) {
                    params.put("leagueIds", matchFilterConfig.getLeagueIdList());
                }
                if (matchFilterConfig.getFilterId() > 0) {
                    params.put("filterType", String.valueOf(matchFilterConfig.getFilterId()));
                }
            }
            //缓存联赛筛选
            if (matchFilterConfig.getLeagueIdList() == null || matchFilterConfig.getLeagueIdList().size() == 0) {
                // Same rule as the fragment variant, keyed to football with status 0: a non-empty
                // league selection is sent but not written to the cache.
                MatchFilterConstants.saveCacheFilter(MatchFilterConstants.
                        covert2FilterType(1), 0, matchFilterConfig);
            }
        } else {
            // A null config resets the football status-0 cache entry to a fresh MatchFilterConfig,
            // while the map keeps only the fixed parameters.
            MatchFilterConfig defaultConfig = new MatchFilterConfig();
            MatchFilterConstants.saveCacheFilter(MatchFilterConstants.
                    covert2FilterType(1), 0, defaultConfig);
        }
        return params;
    }

    /**
     * Reads the cached football filter for status 0. A missing entry becomes buildDefault(0), and
     * an entry whose date is not today's is replaced by buildDefault(0) with setAll(false) applied
     * afterwards. The cached config must carry a non-null date, since equals is called on it.
     */
    public static MatchFilterConfig loadFootFilterConfig() {
        MatchFilterConfig filterConfig = MatchFilterConstants.loadMatchFilterConfig(1, 0);
        if (filterConfig == null) {
            filterConfig = buildDefault(0);
        } else {
            //如果时间不是今天，说明缓存是隔夜的，重建默认筛选
            if (filterConfig != null && !filterConfig.getDate().equals(TimeUtils.getToday())) {
                filterConfig = buildDefault(0);
                filterConfig.setAll(false);
            }
        }
        // The result is always written back under the same keys 1 and 0 that were read, so the
        // next load returns this config until another write replaces it.
        MatchFilterConstants.saveCacheFilter(1, 0, filterConfig);
        return filterConfig;
    }

    public static MatchFilterConfig buildDefault(int type) {
        // Types 0 and 9 each build a config dated today with an empty list and their own label,
        // and the object created here is then discarded. Any other type returns this no-argument
        // config.
        MatchFilterConfig config = new MatchFilterConfig();
        if (type == 0) {
            config = new MatchFilterConfig(true, "", TimeUtils.getToday(), 0, "全部", new ArrayList<>());
        } else if (type == 9) {
            config = new MatchFilterConfig(false, "", TimeUtils.getToday(), 9, "热门", new ArrayList<>());
        }
        return config;
    }

    /**
     * 对比两个筛选条件是否相同
     */
    public static boolean compareMatchFilterConfig(MatchFilterConfig newConfig, MatchFilterConfig oldConfig) {
        // Two nulls are equal and one null is not; otherwise id, type, isAll and name must all
        // match. The league id list and the date are not compared, so configs that differ only in
        // selected leagues count as equal. newConfig's id, type and name must be non-null, since
        // equals is called on them.
        if (newConfig == null && oldConfig == null) {
            return true;
        }

        if (newConfig == null) {
            return false;
        }
        if (oldConfig == null) {
            return false;
        }

        if (!newConfig.id.equals(oldConfig.id)) {
            return false;
        }
        if (!newConfig.type.equals(oldConfig.type)) {
            return false;
        }
        if (newConfig.isAll != oldConfig.isAll) {
            return false;
        }
        if (newConfig.getName().equals(oldConfig.getName()) == false) {
            return false;
        }
        return true;
    }

    public static void showDateSet(Activity activity, boolean isFuture, Utils.Callback<String> callback) {
        // Opens a calendar popup and reports the chosen day to callback as year, month and day
        // joined by "-". With a null callback the pick is ignored. isFuture limits choices to the
        // next 30 days; otherwise the range is the last 30 days. Both ranges are counted from the
        // moment the dialog is built.
        CalendarDialog calendarDialog = new CalendarDialog(activity);
        calendarDialog.setOnDateSelectListener((year, month, day, week) -> {
            String mStr = month + "";
            String dStr = day + "";
            // Single digits are padded: month 3 and day 7 become "03" and "07", while 11 and 24
            // stay as they are.
            mStr = month < 10 ? "0" + month : mStr;
            dStr = day < 10 ? "0" + day : dStr;
            String needTime = year + "-" + mStr + "-" + dStr;
            if (callback != null) {
                callback.onCall(needTime);
            }
        });
        //设置日期选择范围 从当前往前推30天 或 往后推30天
        long nowTime = System.currentTimeMillis();
        if (isFuture) {
            // 30 * 24 * 3600L * 1000 is 2,592,000,000 ms. The L makes the product a long, because
            // that value is above Integer.MAX_VALUE (2,147,483,647) and would overflow as an int.
            calendarDialog.setRange(nowTime, nowTime + (30 * 24 * 3600L * 1000));
        } else {
            calendarDialog.setRange(nowTime - (30 * 24 * 3600L * 1000), nowTime);
        }
        new XPopup.Builder(activity)
                .hasShadowBg(true)
                .asCustom(calendarDialog)
                .show();
    }

    /**
     * 构建日历列表
     */
    public static List<FilterHeaderView.MatchDateBean> buildDateList(int sportType, int scheduleNumber) {
        // The sportType argument works as a tab mode. With 2, the list holds scheduleNumber days
        // from today forward, with today first and selected. Any other value, including 3, gives
        // scheduleNumber days ending today, oldest first, with today last and selected. For
        // example, a count of 3 in the past mode gives offsets -2, -1, 0 and flags only the third
        // entry. A zero or negative count yields an empty list.
        Date currentDate = new Date(System.currentTimeMillis());
        List<FilterHeaderView.MatchDateBean> dateList = new ArrayList<>();
        if (sportType == 2) { //未来
            for (int i = 0; i < scheduleNumber; i++) {
                Date nextYearDay = TimeUtils.getYearMonthNextDay(currentDate, i);
                dateList.add(new FilterHeaderView.MatchDateBean(nextYearDay, i == 0));
            }
        } else if (sportType == 3) {
            for (int i = scheduleNumber - 1; i >= 0; i--) {
                Date nextYearDay = TimeUtils.getYearMonthNextDay(currentDate, 0 - i);
                dateList.add(new FilterHeaderView.MatchDateBean(nextYearDay, i == 0));
            }
        } else {//其它
            for (int i = scheduleNumber - 1; i >= 0; i--) {
                Date nextYearDay = TimeUtils.getYearMonthNextDay(currentDate, 0 - i);
                dateList.add(new FilterHeaderView.MatchDateBean(nextYearDay, i == 0));
            }
        }
        return dateList;
    }

    /**
     * Checks a picked date string and, when it differs from currentDate, reloads the fragment and
     * moves its header to that day. In mode 2 a day before today, and in any other mode a day
     * after today, gets a toast and no reload. Nothing happens for a null fragment. currentDate
     * must be non-null, since equals is called on it.
     */
    public static void postSelectedDateData(int sportType, BaseScoreListFragment frag, String selectDate, String currentDate) {
        if (frag == null) {
            return;
        }
        Date selDate = TimeUtils.getDate(selectDate);
        if (sportType == 2) {//未来日期
            if (selDate.before(TimeUtils.getDate(TimeUtils.getDate(new Date())))) {
                frag.showToast("当天没有任何比赛");
                return;
            }
        } else {
            if (selDate.after(TimeUtils.getDate(TimeUtils.getDate(new Date())))) {
                frag.showToast("当天没有任何比赛");
                return;
            }
        }
        // The check compares raw strings, so selectDate and currentDate must use the same format
        // for an unchanged day to be recognized.
        if (!currentDate.equals(selectDate)) {
            if (sportType == 2) {
                TimeUtils.isInNDayLater(selDate.getTime(), 5L);
            } else if (sportType == 3) {
                TimeUtils.isInNDayBefore(selDate.getTime(), 5L);
            }
            frag.reloadData();
            if (frag.getFilterHeaderView() != null) {
                frag.getFilterHeaderView().currentDateSelected(selDate);
            }
        }
    }

    /**
     * 判断足球比赛赛事push更新
     */
    public static void checkFootballDataUpdate(MatchScheduleListItemBean match) {
        // Applies two cached pushes in a fixed order: the PushScore total first, then the
        // FootballScore with half-time, card, corner and extra-period figures. When the first is
        // applied it advances match.updateTimestamp, so the second is then applied only if its own
        // timestamp is strictly newer. instanceof also filters out a missing entry. match must be
        // non-null.
        Object ps = FootballDataManager.getInstance().getPushDataCache().get("PushScore_" +
                match.matchId);
        if (ps instanceof PushScore) {
            PushScore pushScore = (PushScore) ps;
            if (pushScore != null) {
                updateScore(match, pushScore);
            }
        }
        Object bs = FootballDataManager.getInstance().getPushDataCache().get("FootballScore_" +
                match.matchId);
        if (bs instanceof FootballScore) {
            FootballScore ballScore = (FootballScore) bs;
            if (ballScore != null) {
                updateBallScore(match, ballScore);
            }
        }
    }

    /**
     * 补充比分数据--足球
     */
    public static void updateBallScore(MatchScheduleListItemBean match, FootballScore score) {
        // Anything not strictly newer than the item is ignored. The item's timestamp advances
        // first, so it moves forward even when no score field below changes.
        if (score != null && score.updateTimestamp > match.updateTimestamp) {
            match.updateTimestamp = score.updateTimestamp;
            if (score.getHalfScore() != null) {
                // Half-time, corner and yellow card counts keep a per-side maximum: a pushed value
                // replaces the stored one only when it is larger.
                if (score.getHalfScore().getTeam1() > match.hostHalfScore) {
                    match.hostHalfScore = score.getHalfScore().getTeam1();
                }
                if (score.getHalfScore().getTeam2() > match.guestHalfScore) {
                    match.guestHalfScore = score.getHalfScore().getTeam2();
                }
            }
            if (score.getCornerKicks() != null) {
                MatchScheduleTodayStatsResponseItemBean s = match.penalty;
                if (s == null) {
                    // A missing stats bean is created with zeros for the pushed match id and
                    // stored back on match.penalty, so corners, yellows and reds all share one
                    // object.
                    s = new MatchScheduleTodayStatsResponseItemBean(score.getMatchId(), 0, 0,
                            0, 0, 0, 0);
                }
                if (score.getCornerKicks().getTeam1() > s.getHostCorner()) {
                    s.setHostCorner(score.getCornerKicks().getTeam1());
                }
                if (score.getCornerKicks().getTeam2() > s.getGuestCorner()) {
                    s.setGuestCorner(score.getCornerKicks().getTeam2());
                }
                match.penalty = s;
            }

            if (score.getYellowCards() != null) {
                MatchScheduleTodayStatsResponseItemBean s = match.penalty;
                if (s == null) {
                    s = new MatchScheduleTodayStatsResponseItemBean(score.getMatchId(), 0, 0,
                            0, 0, 0, 0);
                }
                if (score.getYellowCards().getTeam1() > s.getHostYellow()) {
                    s.setHostYellow(score.getYellowCards().getTeam1());
                }
                if (score.getYellowCards().getTeam2() > s.getGuestYellow()) {
                    s.setGuestYellow(score.getYellowCards().getTeam2());
                }
                match.penalty = s;
            }
            if (score.getRedCards() != null) {
                MatchScheduleTodayStatsResponseItemBean s = match.penalty;
                if (s == null) {
                    s = new MatchScheduleTodayStatsResponseItemBean(score.getMatchId(), 0, 0,
                            0, 0, 0, 0);
                }
                // Red cards go through computeWhoScore, so both sides change together and only
                // when neither drops. For example, stored 1-0 with pushed 1-1 becomes 1-1, while
                // pushed 0-2 leaves 1-0.
                int[] stat = computeWhoScore(s.getHostRed(), score.getRedCards().getTeam1(), s.getGuestRed(),
                        score.getRedCards().getTeam2());
                if (stat[2] > 0) {
                    s.setHostRed(stat[0]);
                    s.setGuestRed(stat[1]);
                }
                match.penalty = s;
            }
            // The extra-period block runs when the status code counts as penalties or overtime, or
            // when the push carries overtime or penalty scores. It reuses the existing period bean
            // and creates any missing parts.
            if (ConstantStatusCode.isPenalties(match.statusCode) || ConstantStatusCode.isOverTime(1, match.statusCode)
                    || score.getOvertime() != null
                    || score.getPenalties() != null) {
                MatchScheduleTodayPeriodBean oldPeriod = match.period;
                if (oldPeriod == null) {
                    oldPeriod = new MatchScheduleTodayPeriodBean();
                }
                MatchScheduleTodayPeriodItemScoreBean Normaltime = oldPeriod.Normaltime;
                if (Normaltime == null) {
                    // Normal time is seeded from, or raised to, the item's current total score,
                    // which checkFootballDataUpdate may have just updated from a PushScore.
                    Normaltime = new MatchScheduleTodayPeriodItemScoreBean(match.hostTeamScore, match.guestTeamScore);
                } else {
                    if (Normaltime.getTeam1() < match.hostTeamScore) {
                        Normaltime.setTeam1(match.hostTeamScore);
                    }
                    if (Normaltime.getTeam2() < match.guestTeamScore) {
                        Normaltime.setTeam2(match.guestTeamScore);
                    }
                }
                oldPeriod.Normaltime = Normaltime;
                MatchScheduleTodayPeriodItemScoreBean overTime = oldPeriod.Overtime;
                // Overtime and penalty scores start at 0-0 when absent, and each side is raised
                // only to a larger pushed value. Both are stored even when the push had neither.
                if (overTime == null) {
                    overTime = new MatchScheduleTodayPeriodItemScoreBean(0, 0);
                }
                //加时
                if (score.getOvertime() != null) {
                    if (overTime.getTeam1() < score.getOvertime().getTeam1()) {
                        overTime.setTeam1(score.getOvertime().getTeam1());
                    }
                    if (overTime.getTeam2() < score.getOvertime().getTeam2()) {
                        overTime.setTeam2(score.getOvertime().getTeam2());
                    }
                }
                oldPeriod.Overtime = overTime;
                //点球
                MatchScheduleTodayPeriodItemScoreBean penaltiesTime = oldPeriod.Penalties;
                if (penaltiesTime == null) {
                    penaltiesTime = new MatchScheduleTodayPeriodItemScoreBean(0, 0);
                }
                if (score.getPenalties() != null) {
                    if (penaltiesTime.getTeam1() < score.getPenalties().getTeam1()) {
                        penaltiesTime.setTeam1(score.getPenalties().getTeam1());
                    }
                    if (penaltiesTime.getTeam2() < score.getPenalties().getTeam2()) {
                        penaltiesTime.setTeam2(score.getPenalties().getTeam2());
                    }
                }
                oldPeriod.Penalties = penaltiesTime;

                match.period = oldPeriod;
            }
        }
    }

    /**
     * 补充比分数据--足球
     */
    public static void updateScore(MatchScheduleListItemBean match, PushScore score) {
        // Applies a pushed total only when it is newer and computeWhoScore accepts it. For
        // example, item 1-0 with push 1-1 gives [1, 1, 2], so the push is flagged as not a host
        // score and the item becomes 1-1; push 0-2 gives code 0 and the item stays 1-0. The passed
        // push object itself is written: its matchTime is copied from the item and its host flag
        // is set. An unchanged nonzero score such as 2-1 against 2-1 returns code 1 and sets the
        // host flag.
        if (score != null && score.updateTimestamp > match.updateTimestamp) {
            score.matchTime = match.matchTime;
            match.updateTimestamp = score.updateTimestamp;
            int[] stat;

            stat = computeWhoScore(match.hostTeamScore, score.hostTeamScore, match.guestTeamScore, score.guestTeamScore);
            if (stat[2] > 0) {
                score.matchTime = match.matchTime;
                score.setHostScore(stat[2] == 1);
                match.hostTeamScore = stat[0];
                match.guestTeamScore = stat[1];
            }

        }
    }

    /**
     * 检测篮球赛事比赛push判断
     */
    public static void checkBasketballDataUpdate(MatchScheduleListItemBean match) {
        // Basketball counterpart of the football check. The PushScore total goes first and the
        // BasketballScore with period scores second, so once the first is applied the second needs
        // a strictly newer timestamp.
        Object ps = BasketballDataManager.getInstance().getPushDataCache().get("PushScore_" +
                match.matchId);
        if (ps instanceof PushScore) {
            PushScore pushScore = (PushScore) ps;
            if (pushScore != null) {
                updateScoreBasketball(match, pushScore);
            }
        }
        Object bs = BasketballDataManager.getInstance().getPushDataCache().get("BasketballScore_" +
                match.matchId);
        if (bs instanceof BasketballScore) {
            BasketballScore ballScore = (BasketballScore) bs;
            if (ballScore != null) {
                updateBasketBallScore(match, ballScore);
            }
        }
    }

    /**
     * 补充篮球比分数据
     */
    public static void updateBasketBallScore(MatchScheduleListItemBean match, BasketballScore score) {
        // The timestamp advances before the match id is compared, so a push for another id still
        // moves it forward while changing nothing else. Each period slot is merged with
        // createPeriodOrSetValue. The merged Current score is then checked against getScore, which
        // is the larger of the period score and the stored total for each side.
        if (score != null && score.updateTimestamp > match.updateTimestamp) {
            match.updateTimestamp = score.updateTimestamp;
            if (match != null && match.matchId == score.matchId) {
                MatchScheduleTodayPeriodBean period = match.period;
                if (period == null) {
                    period = new MatchScheduleTodayPeriodBean();
                }
                if (period != null) {
                    period.Overtime = createPeriodOrSetValue(period.Overtime, score.getOvertime());
                    period.Current = createPeriodOrSetValue(period.Current, score.getCurrent());
                    period.Period1 = createPeriodOrSetValue(period.Period1, score.getPeriod1());
                    period.Period2 = createPeriodOrSetValue(period.Period2, score.getPeriod2());
                    period.Period3 = createPeriodOrSetValue(period.Period3, score.getPeriod3());
                    period.Period4 = createPeriodOrSetValue(period.Period4, score.getPeriod4());
                    period.Period5 = createPeriodOrSetValue(period.Period5, score.getPeriod5());
                    period.Period6 = createPeriodOrSetValue(period.Period6, score.getPeriod6());
                    MatchScheduleTodayPeriodItemScoreBean sb = period.Current;
                    List<Integer> list = null;
                    if (sb != null) {
                        // getScore reads match.period, which is the merged object only if the item
                        // already had one. When the period was just created here, getScore sees no
                        // period and compares against the stored totals alone.
                        list = computeWhoScoreBasketball(getScore(true, match), sb.team1, getScore(false, match), sb.team2);
                        if (list.get(2) > 0) {
                            match.guestTeamScore = list.get(1);
                            match.hostTeamScore = list.get(0);
                        }
                    }
                    match.period = period;
                }
            }
        }
    }

    /**
     * 补充篮球比分数据
     */
    public static void updateScoreBasketball(MatchScheduleListItemBean match, PushScore score) {
        // Same flow as updateScore, using the list-based comparison. For example, item 80-78 and
        // push 82-78 give [82, 78, 1], so the push is flagged as a host score and the item becomes
        // 82-78.
        if (score != null && score.updateTimestamp > match.updateTimestamp) {
            match.updateTimestamp = score.updateTimestamp;
            List<Integer> s = computeWhoScoreBasketball(match.hostTeamScore, score.hostTeamScore, match.guestTeamScore, score.guestTeamScore);
            if (s.get(2) > 0) {
                score.matchTime = match.matchTime;
                score.setHostScore(s.get(2) == 1);
                match.hostTeamScore = s.get(0);
                match.guestTeamScore = s.get(1);
            }

        }
    }

    /**
     * 返回 [主队分数, 客队分数, 得分方(0 无, 1 主队, 2 客队)]
     */
    public static List<Integer> computeWhoScoreBasketball(int sourceHost, int newHost, int sourceGuest, int newGuest) {
        // A drop on either side returns the source scores with code 0: 80-78 to 79-80 gives [80,
        // 78, 0]. If the host rose, both new scores are taken with code 1, even if the guest rose
        // too; if only the guest rose, the code is 2. With no change the code is 1 when the host
        // score is positive, 2 when only the guest's is, and 0 otherwise, so 80-78 pushed again
        // still reports 1.
        int hostScore = sourceHost, guestScore = sourceGuest, statusCode = 0;
        if (newHost >= sourceHost && newGuest >= sourceGuest) {
            if (newHost > sourceHost) {
                hostScore = newHost;
                guestScore = newGuest;
                statusCode = 1;
            } else if (newGuest > sourceGuest) {
                hostScore = newHost;
                guestScore = newGuest;
                statusCode = 2;
            } else {
                statusCode = 0;
                if (newHost > 0) {
                    statusCode = 1;
                } else if (newGuest > 0) {
                    statusCode = 2;
                }
            }
        } else {
            statusCode = 0;
        }
        List<Integer> list = new ArrayList<>();
        list.add(hostScore);
        list.add(guestScore);
        list.add(statusCode);
        return list;
    }

    public static MatchScheduleTodayPeriodItemScoreBean createPeriodOrSetValue(MatchScheduleTodayPeriodItemScoreBean oldEntity, MatchScheduleTodayPeriodItemScoreBean newEntity) {
        // Merges one period score. A null new value leaves the old one as it is, possibly null. A
        // null old one becomes a copy of the new. Otherwise each team goes through matchNewData,
        // and the old object is changed in place and returned.
        if (newEntity != null) {
            if (oldEntity == null) {
                oldEntity = new MatchScheduleTodayPeriodItemScoreBean(newEntity.team1, newEntity.team2);
            } else {
                oldEntity.team1 = matchNewData(oldEntity.team1, newEntity.team1);
                oldEntity.team2 = matchNewData(oldEntity.team2, newEntity.team2);
            }
        }
        return oldEntity;
    }


    public static MatchScheduleTodayPeriodItemBean createPeriodOrSetValue(MatchScheduleTodayPeriodItemBean oldEntity, MatchScheduleTodayPeriodItemBean newEntity) {
        // Same merge for MatchScheduleTodayPeriodItemBean values.
        if (newEntity != null) {
            if (oldEntity == null) {
                oldEntity = new MatchScheduleTodayPeriodItemBean(newEntity.team1, newEntity.team2);
            } else {
                oldEntity.team1 = matchNewData(oldEntity.team1, newEntity.team1);
                oldEntity.team2 = matchNewData(oldEntity.team2, newEntity.team2);
            }
        }
        return oldEntity;
    }

    public static int getScore(Boolean isHost, MatchScheduleListItemBean item) {
        // Returns the larger of the period's Current score and the stored total for the chosen
        // side, or 0 for a null item. With no period or no Current, the stored total alone counts.
        // For example, Current host 50 and hostTeamScore 52 give 52. For a non-null item, a null
        // isHost throws NullPointerException when it is unboxed.
        int score = 0;
        int apiScore = 0;
        if (item != null) {
            MatchScheduleTodayPeriodBean period = item.period;
            if (period != null) {
                if (period.getCurrent() != null) {
                    apiScore = period.getCurrent().getTeam2();
                    if (isHost) {
                        apiScore = period.getCurrent().getTeam1();
                    }
                }
            }
            int pushScore = item.guestTeamScore;
            if (isHost) {
                pushScore = item.hostTeamScore;
            }
            score = apiScore < pushScore ? pushScore : apiScore;
        }
        return score;
    }

    /**
     * 棒球的push检测
     */
    public static void checkBaseballDataUpdate(MatchScheduleListItemBean match) {
        // Baseball reads only the "BaseballScore_" entry; there is no separate total-score step as
        // there is for football and basketball.
        Object bs = BaseballDataManager.getInstance().getPushDataCache().get("BaseballScore_" +
                match.matchId);
        if (bs instanceof BaseballScore) {
            BaseballScore ballScore = (BaseballScore) bs;
            if (ballScore != null) {
                updateBallScore(match, ballScore);
            }
        }
    }

    /**
     * 补充棒球比分数据
     */
    public static void updateBallScore(MatchScheduleListItemBean match, BaseballScore score) {
        if (score != null && score.updateTimestamp > match.updateTimestamp) {
            // Newer pushes advance the timestamp even when the match id differs. Each side's old
            // value comes from the period's Current score, not from hostTeamScore, and
            // ScoreAnimationHelper.baseballScoreCovert folds it with the current disk into one
            // int, as it does for the pushed pair. The arguments go in the order old host, new
            // host, old guest, new guest.
            match.updateTimestamp = score.updateTimestamp;
            if (match.matchId == score.getMatchId()) {

                int hs = getHostGuestTeamScore(match, true);
                int gs = getHostGuestTeamScore(match, false);
                List<Integer> list = computeWhoScoreBaseball(ScoreAnimationHelper.baseballScoreCovert(match.getHostCurrentDisk(), hs),
                        ScoreAnimationHelper.baseballScoreCovert(score.getHostCurrentDisk(), score.getHostTeamScore()),
                        ScoreAnimationHelper.baseballScoreCovert(match.getGuestCurrentDisk(), gs),
                        ScoreAnimationHelper.baseballScoreCovert(score.getGuestCurrentDisk(), score.getGuestTeamScore()));
                if (list != null && list.size() >= 3) {
                    // The push is taken only when a scoring side is reported and the update flag
                    // is set. The item then gets the pushed values wholesale rather than the
                    // returned list, with null or empty game scores stored as "". The list always
                    // has four entries, so index 3 is in range.
                    if (list.get(2) > 0 && list.get(3) > 0) {
                        match.setHostTeamScore(score.getHostTeamScore());
                        match.setGuestTeamScore(score.getGuestTeamScore());
                        String hostGameScore = score.getHostGameScore();
                        String guestGameScore = score.getGuestGameScore();
                        match.setHostGameScore(TextUtils.isEmpty(hostGameScore) ? "" : hostGameScore);
                        match.setGuestGameScore(TextUtils.isEmpty(guestGameScore) ? "" : guestGameScore);
                        match.setGuestCurrentDisk(score.getGuestCurrentDisk());
                        match.setHostCurrentDisk(score.getHostCurrentDisk());
                        match.setSide(score.getSide());
                        match.setStatusCode(score.getStatusCode());
                    }
                }
            }
        }
    }

    /**
     * 返回 [主队分数, 客队分数, 得分方, 是否可更新(1 是, 0 否)]
     */
    public static List<Integer> computeWhoScoreBaseball(int o_h, int o_s, int n_h, int n_s) {
        // Makes the same decisions as computeWhoScore plus a fourth flag. Any drop gives [old
        // host, old guest, 0, 0]; otherwise the flag is 1. With no change the old scores stay, and
        // the code is 1 for a positive host value, 2 for a positive guest value, and 0 otherwise.
        // So the caller skips an unchanged 0-0 but applies an unchanged 3-2. The returned
        // Arrays.asList list is fixed-size.
        int guestScore = n_h, hostScore = o_h, statusCode = 0, pushCode = 1;
        if (o_s < o_h || n_s < n_h) {
            pushCode = 0;
            return Arrays.asList(hostScore, guestScore, statusCode, pushCode);
        }
        if (o_s > o_h) {
            hostScore = o_s;
            guestScore = n_s;
            statusCode = 1;
            pushCode = 1;
        } else {
            if (n_s > n_h) {
                hostScore = o_s;
                guestScore = n_s;
                statusCode = 2;
                pushCode = 1;
            } else if (o_s > 0) {
                statusCode = 1;
                pushCode = 1;
            } else if (n_s > 0) {
                statusCode = 2;
                pushCode = 1;
            } else {
                statusCode = 0;
                pushCode = 1;
            }
        }
        return Arrays.asList(hostScore, guestScore, statusCode, pushCode);
    }

    /**
     * 获取比分，正常情况取接口数据
     */
    public static int getHostGuestTeamScore(MatchScheduleListItemBean item, boolean isHost) {
        // Returns the Current period score for the chosen side, or 0 when the item has no period
        // or no Current; item must be non-null.
        int score = 0;
        MatchScheduleTodayPeriodBean period = item.getPeriod();
        if (period != null) {
            MatchScheduleTodayPeriodItemScoreBean current = period.getCurrent();
            if (current != null) {
                int hs = current.getTeam1();
                int gs = current.getTeam2();
                if (isHost) {
                    return hs;
                }
                return gs;
            }
        }
        return score;
    }

    public static void checkTennisDataUpdate(MatchScheduleListItemBean match) {
        // Tennis reads only the "TennisballScore_" entry.
        Object bs = TennisDataManager.getInstance().getPushDataCache().get("TennisballScore_" +
                match.matchId);
        if (bs instanceof TennisballScore) {
            TennisballScore ballScore = (TennisballScore) bs;
            if (ballScore != null) {
                updateBallScore(match, ballScore);
            }
        }
    }

    /**
     * 补充网球比分数据
     */
    public static void updateBallScore(MatchScheduleListItemBean match, TennisballScore score) {
        // For each side, ScoreAnimationHelper.tennisScoreCovert folds the game score, current disk
        // and team score into one int, old and new, and computeWhoScore decides. On a nonzero code
        // every pushed field is copied, gameScore is rebuilt as the two game scores joined by ":"
        // ("30" and "15" give "30:15"), and isScorePush is set true. A drop on either side, or an
        // unchanged pair with no positive side, leaves everything but the timestamp.
        if (score != null && score.updateTimestamp > match.updateTimestamp) {
            match.updateTimestamp = score.updateTimestamp;
            int[] s = computeWhoScore(ScoreAnimationHelper.tennisScoreCovert(match.hostGameScore, match.hostCurrentDisk, match.hostTeamScore),
                    ScoreAnimationHelper.tennisScoreCovert(score.getHostGameScore(), score.getHostCurrentDisk(), score.getHostTeamScore()),
                    ScoreAnimationHelper.tennisScoreCovert(match.guestGameScore, match.guestCurrentDisk, match.guestTeamScore),
                    ScoreAnimationHelper.tennisScoreCovert(score.getGuestGameScore(), score.getGuestCurrentDisk(), score.getGuestTeamScore()));
            if (s[2] > 0) {
                match.hostTeamScore = score.getHostTeamScore();
                match.guestTeamScore = score.getGuestTeamScore();
                match.gameScore = score.getHostGameScore() + ":" + score.getGuestGameScore();
                match.hostGameScore = score.getHostGameScore();
                match.guestGameScore = score.getGuestGameScore();
                match.isScorePush = true;
                match.guestCurrentDisk = score.getGuestCurrentDisk();
                match.hostCurrentDisk = score.getHostCurrentDisk();
                match.side = score.getSide();
                match.statusCode = score.getStatusCode();
            }

        }
    }

    /**
     * 通用方法清查那一方更新成功
     *
     * @param o_h 旧的主队分数
     * @param o_s 新的主队分数
     * @param n_h 旧的客队分数
     * @param n_s 新的客队分数
     * @return 返回结果 第三位
     */
    public static int[] computeWhoScore(int o_h, int o_s, int n_h, int n_s) {
        // Worked cases with stored 2-1: pushed 3-1 gives [3, 1, 1], and pushed 2-2 gives [2, 2,
        // 2]. Pushed 3-2 gives [3, 2, 1], since a host rise takes precedence. Pushed 1-3 gives [2,
        // 1, 0], and pushed 2-1 again gives [2, 1, 1]. Without a drop, code 0 comes only from an
        // unchanged pair with no positive side.
        int guest, host, statusCode = 0;
        if (o_s < o_h || n_s < n_h) {
            return new int[]{o_h, n_h, 0};
        }
        if (o_s > o_h) {
            host = o_s;
            guest = n_s;
            statusCode = 1;
        } else {
            if (n_s > n_h) {
                host = o_s;
                guest = n_s;
                statusCode = 2;
            } else {
                if (o_s > 0) {
                    host = o_s;
                    guest = n_s;
                    statusCode = 1;
                } else if (n_s > 0) {
                    host = o_s;
                    guest = n_s;
                    statusCode = 2;
                } else {
                    host = o_h;
                    guest = n_h;
                    statusCode = 0;
                }
            }
        }
        return new int[]{host, guest, statusCode};
    }

    public static String getMatchStatus(int status) {
        // Int mapping: 1 is "going", 2 is "uncoming", 3 is "finish", and anything else is "all".
        // This matches the lists handlerCollectionDatalist sorts these codes into.
        String sStatus = "all";
        switch (status) {
            case 1:
                sStatus = "going";
                break;
            case 2:
                sStatus = "uncoming";
                break;
            case 3:
                sStatus = "finish";
                break;
        }
        return sStatus;
    }

    public static int matchNewData(int oldValue, int newValue) {
        // A larger new value always wins. A smaller or equal one wins too when it is positive;
        // only a zero or negative new value keeps the old one. With old 20: new 25 gives 25, new
        // 18 gives 18, and new 0 gives 20. So in period merges a positive push can lower a stored
        // score.
        int value = 0;
        if (oldValue >= newValue) {
            if (newValue > 0) {
                value = newValue;
            } else {
                value = oldValue;
            }
        } else {
            value = newValue;
        }
        return value;
    }

}
