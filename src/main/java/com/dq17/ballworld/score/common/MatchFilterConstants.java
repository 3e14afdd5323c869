/*
 * Holds the numeric codes for sports, match statuses and filter ids, and converts between the
 * separate MatchType, FilterType and sport-type numberings. It uses them to store per-sport,
 * per-status filter choices. A cache key is a sport header plus a status word.
 * loadMatchFilterConfig, getCacheFilterIds, saveCacheFilterIds, saveCacheFilter and deleteConfig
 * each read or write MatchFilterConfig JSON under such a key through SpUtil. A second key family
 * stores a display label per type and status, which show reads back, falling back to the stored
 * config, to build a centered bold toast.
 */
package com.dq17.ballworld.score.common;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.data.match.MatchFilterConfig;
import com.yb.ballworld.baselib.utils.JsonUtils;
import com.yb.ballworld.common.utils.JsonUtil;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.widget.MatchFilterToast;

import java.util.ArrayList;

public class MatchFilterConstants {

    /**
     * Sport prefixes for cache keys, chosen by getCacheKeyHeader; a status word is appended after
     * them, e.g. football_going.
     */
    public static final String HEADER_FOOTBALL = "football_";
    public static final String HEADER_BASEBALL = "baseball_";
    public static final String HEADER_BASKETBALL = "basketball_";
    public static final String HEADER_TENNISBALL = "tennisball_";



    /**
     * 关键词类型
     */
    public static final String KEY_WORD_SORT = "wordType";
    /**
     * 赛事类型
     */
    public static final String KEY_STATUS = "status";
    /**
     * 选中数据
     */
    public static final String KEY_FILTER_ID = "filterId";
    /**
     * 选中名称
     */
    public static final String KEY_FILTER_NAME = "fitlerName";
    /**
     * filterType
     */
    public static final String KEY_FILTER_TYPE = "filterType";
    /**
     * 筛选日期
     */
    public static final String KEY_DATE = "date";

    /**
     * 筛选赛事id
     */
    public interface FilterId {
        /**
         * Main-event ids per sport as returned by getMainFilterId; FOOTBALL_HOT (9) is one of the
         * ids show labels as hot.
         */
        int FOOTBALL_MAIN = 1;
        int BASKETBALL_MAIN = 20;
        int BASEBALL_MAIN = 40;
        int TENNISBALL_MAIN = 30;
        int FOOTBALL_HOT = 9;
    }

    /**
     * 获取主要赛事id
     * @param sportType
     * @return
     */
    public static int getMainFilterId(int sportType) {
        // Input is a sport type (1 football, 3 basketball, 5 tennis); any other value, such as 2,
        // falls to the baseball id 40.
        switch (sportType) {
            case 1:
                return FilterId.FOOTBALL_MAIN;
            case 3:
                return FilterId.BASKETBALL_MAIN;
            case 5:
                return FilterId.TENNISBALL_MAIN;
            default:
                return FilterId.BASEBALL_MAIN;

        }
    }

    /**
     * 判断筛选为 主要赛事
     * @param fitlerId
     * @return true 选中指定的赛事 false 选中其他
     */
    public static boolean isMainFilterId(int fitlerId) {
        // 0 also counts as a main id, while ids such as 6 or 9 give false.
        return fitlerId == FilterId.FOOTBALL_MAIN ||
                fitlerId == FilterId.BASEBALL_MAIN ||
                fitlerId == FilterId.BASKETBALL_MAIN ||
                fitlerId == FilterId.TENNISBALL_MAIN ||fitlerId==0;
    }

    /**
     * 是否需要赔率栏
     * @param sportType
     * @return
     */
    public static boolean isNeedTabs(int sportType) {
        switch (sportType) {
            case 1:
            case 3:
                return true;
            default:
                return false;

        }
    }
    /**
     * 是否需要 全局的热门数据
     * @return
     */
    public static boolean isNeedWords(int sportType, int fitlerId) {
        // True only for sport type 1 or 3 combined with a main filter id; e.g. (3, 20) and (1, 0)
        // give true, while (1, 9) and (5, 30) give false.
        return ((sportType == 3 || sportType == 1)
                && isMainFilterId(fitlerId));
    }

    /**
     * 刷新模块 类型
     */
    public interface SelectType {
        /**
         * Values 0 to 2 are named here; getCacheFilterIds also compares saveType against 3, 4 and
         * 5.
         */
        int NONE = 0;
        int ALL = 1;
        int UNALL = 2;
    }

    /**
     * 标记刷新模块为赔率筛选
     */
    public interface OddType {
        int ODD_TYPE_ALL = 0;  // 全部
        int ODD_TYPE_RQ = 1; // 让球
        int ODD_TYPE_DX = 2; // 大小
    }


    /**
     * 球类型
     */
    public interface MatchType {
        /**
         * BASEBALL is 3 here but 6 in FilterType, where 3 means basketball; covert2FilterType
         * translates between the two numberings.
         */
        int ESPORT = -2;      //电竞
        int BASEBALL = 3;      //棒球
        int BASKETBALL = 2;    //篮球
        int TENNISBALL = 5;    //网球
        int FOOTBALL = 1;     //足球
    }

    /**
     * 赛事类型
     * 0全部
     * 1未开赛
     * 2比赛中
     * 3完赛
     * 5热门
     */
    public interface Status {
        int STATUS_ALL = 0;
        int STATUS_UNCOMING = 1;
        int STATUS_GOING = 2;
        int STATUS_FINISHED = 3;
        int STATUS_HOT = 5;
    }

    /**
     * Expects FilterType codes, with 2 also accepted as basketball. An unmatched code returns an
     * empty header, so the key becomes the bare status word, e.g. "all". Passing
     * MatchType.BASEBALL (3) unconverted yields the basketball header.
     */
    public static String getCacheKeyHeader(int mType) {
        String key = "";
        switch (mType) {
            case 2:
            case FilterType.BASKETBALL:
                key = HEADER_BASKETBALL;
                break;
            case FilterType.TENNISBALL:
                key = HEADER_TENNISBALL;
                break;
            case FilterType.FOOTBALL:
                key = HEADER_FOOTBALL;
                break;
            case FilterType.BASEBALL://棒球
                key = HEADER_BASEBALL;
                break;
        }
        return key;
    }

    /**
     * Maps Status codes to their status words; any code outside 0, 1, 2, 3 and 5 falls back to
     * "all", so e.g. 4 shares the "all" slot.
     */
    public static String getCacheKeyStatus(int mStatus) {
        String status = MATCH_EVENT_FILTER_ALL;
        switch (mStatus) {
            case MatchFilterConstants.Status.STATUS_ALL:
                status = MATCH_EVENT_FILTER_ALL;
                break;
            case MatchFilterConstants.Status.STATUS_UNCOMING:
                status = MATCH_EVENT_FILTER_UNCOMING;
                break;
            case MatchFilterConstants.Status.STATUS_GOING:
                status = MATCH_EVENT_FILTER_GOING;
                break;
            case MatchFilterConstants.Status.STATUS_FINISHED:
                status = MATCH_EVENT_FILTER_FINISH;
                break;
            case MatchFilterConstants.Status.STATUS_HOT:
                status = STATUS_HOT;
                break;
            default:
                status = MATCH_EVENT_FILTER_ALL;
                break;

        }
        return status;
    }

    /**
     * type转类型
     * @param type
     * @return
     */
    public static int covert2FilterType(int type) {
        // Only basketball (2 to 3) and baseball (3 to 6) change value; esport, tennis and football
        // keep theirs, and any other code gives -1, whose header is empty.
        int filterType;
        switch (type) {
            case MatchType.ESPORT:
                filterType = FilterType.ESPORT;
                break;
            case MatchType.TENNISBALL:
                filterType = FilterType.TENNISBALL;
                break;
            case MatchType.BASKETBALL:
                filterType = FilterType.BASKETBALL;
                break;
            case MatchType.BASEBALL:
                filterType = FilterType.BASEBALL;
                break;
            case MatchType.FOOTBALL:
                filterType = FilterType.FOOTBALL;
                break;
            default:
                filterType = -1;
                break;
        }
        return filterType;
    }

    /**
     * Maps a MatchType to a sport type: tennis to 5, baseball to 2, football to 1, and basketball
     * and every unknown code to 3.
     */
    public static int covert2SportType(int type) {
        int filterType;
        switch (type) {
            case MatchFilterConstants.MatchType.TENNISBALL:
                filterType = 5;
                break;
            case MatchFilterConstants.MatchType.BASEBALL:
                filterType = 2;
                break;
            case MatchFilterConstants.MatchType.FOOTBALL:
                filterType = 1;
                break;
            case MatchFilterConstants.MatchType.BASKETBALL:
            default:
                filterType = 3;
                break;
        }
        return filterType;
    }

    /**
     * Codes expected by getCacheKeyHeader; covert2FilterType produces them from MatchType codes.
     */
    public interface FilterType {
        int ESPORT = -2;      //电竞
        int BASKETBALL = 3;    //篮球
        int TENNISBALL = 5;    //网球
        int BASEBALL = 6;      //棒球
        int FOOTBALL = 1;     //足球
    }


    /**
     * Status words that form the second half of cache keys; the STATUS_* strings below repeat the
     * same values, with "hot" used for status 5.
     */
    public static final String MATCH_EVENT_FILTER_ALL = "all";

    public static final String MATCH_EVENT_FILTER_UNCOMING = "uncoming";

    public static final String MATCH_EVENT_FILTER_GOING = "going";

    public static final String MATCH_EVENT_FILTER_FINISH = "finish";

    public static final String MATCH_EVENT_FILTER_COMPLETE = "complete";

    public static final String STATUS_ALL = "all";
    public static final String STATUS_UNCOMING = "uncoming";
    public static final String STATUS_GOING = "going";
    public static final String STATUS_FINISH = "finish";
    public static final String STATUS_HOT = "hot";

    public static final String EVENT_BUS_COUNT = "MatchEventFilterPostData";
    public static final String EVENT_BUS_ODDS_COUNT = "MatchEventFilterPostOddsData";
    public static final String EVENT_BUS_SELECT = "MatchEventFilterRxBusEvent";

    /**
     * Example: getCacheKey(3, 1) gives "basketball_uncoming" and getCacheKey(6, 5) gives
     * "baseball_hot".
     */
    public static String getCacheKey(int type, int mStatus) {
        return getCacheKeyHeader(type) + getCacheKeyStatus(mStatus);
    }

    /**
     * Returns null when the key is empty, when nothing is stored, or when parsing throws; the
     * exception is only printed.
     */
    public static MatchFilterConfig loadMatchFilterConfig(String key) {
        if (!TextUtils.isEmpty(key)) {
            String json = SpUtil.getString(key, "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    return JsonUtils.INSTANCE.fromJson(json, MatchFilterConfig.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 加载缓存
     * @param mType
     * @param status
     * @return
     */
    public static MatchFilterConfig loadMatchFilterConfig(int mType, int status) {
        // Converts the MatchType to a FilterType before building the key, so MatchType.BASEBALL
        // (3) reads baseball_ rather than basketball_.
        String key = getCacheKey(MatchFilterConstants.covert2FilterType(mType), status);
        MatchFilterConfig config = loadMatchFilterConfig(key);
        // Never returns null: a missing or unreadable entry becomes a fresh config with isAll set.
        if (config == null) {
            config = new MatchFilterConfig();
            config.isAll = true;
        } else if (key.equals(MatchFilterConstants.HEADER_FOOTBALL+MatchFilterConstants.STATUS_HOT)) {
            config.setLeagueIdList(new ArrayList<>());
        }
        return config;
    }
    public static void deleteConfig(int mType, int mStatus){
        // Builds the same MatchType-to-FilterType key as the two-argument load, so it removes the
        // entry that load reads.
        SpUtil.remove(getCacheKey(MatchFilterConstants.covert2FilterType(mType), mStatus));

    }
    // 保存筛选回显标题，key: FILTER__MATCH_TOAST类型-状态
    public static void saveFullFlag(int mType,int mStatus,String fullFlag) {
        // mType goes into the key as passed, without conversion, so the key follows whichever
        // numbering the caller uses.
        String finalKey = "FILTER__MATCH_TOAST"+mType+"-"+mStatus;
        SpUtil.put(finalKey, fullFlag);
    }

    public static String getFullFlag(int mType,int mStatus) {
        String finalKey = "FILTER__MATCH_TOAST"+mType+"-"+mStatus;
        // Defaults to 全部 when nothing is saved. A label containing a dash returns the text after
        // the first dash, e.g. 足球-热门 gives 热门, and any text after a second dash is dropped.
        String fullFlag = SpUtil.getString(finalKey, "全部");
        if (fullFlag.contains("-")) {
            String[] split = fullFlag.split("-");
            return split[1];
        } else {
            return fullFlag;
        }

    }
    /**
     * 获取过滤id
     * @param matchType
     * @param status
     * @param date
     * @param filterId
     * @param selectType
     * @return
     */
    public static ArrayList<String> getCacheFilterIds(int matchType,  int status, String date, int filterId, int selectType) {
        // Unlike the two-argument load, matchType goes into the key unconverted, so the caller
        // chooses the numbering. The result is never null and is empty when nothing matches.
        ArrayList<String> fillterIds = new ArrayList<>();
        String key = getCacheKey(matchType, status);
        MatchFilterConfig config = loadMatchFilterConfig(key);
        if (config != null) {
            // Status is stored as a string and status 0 is saved as empty, so only saved statuses
            // 1 and 3 make the entry date-bound.
            boolean isTimes = String.valueOf(Status.STATUS_UNCOMING).equals(config.status) || String.valueOf(Status.STATUS_FINISHED).equals(config.status);
            // 这几种保存类型读取分页id
            boolean tabFlag = selectType == 4 || selectType == 5 || selectType == 3;
            // A date-bound entry needs the same filter id, save type and date. If the id and save
            // type match but the date differs, the stored entry is deleted and the result stays
            // empty.
            if (isTimes) {
                if (config.id == filterId &&  config.saveType == selectType) {
                    if (date.equals(config.date)) {
                        // Save types 3, 4 and 5 read tab ids and every other save type reads
                        // league ids; a null list adds nothing.
                        if(tabFlag){
                            //分页
                            ArrayList<String> placesList = new ArrayList<>();
                            if (config.getTabIdList() != null) {
                                placesList = config.getTabIdList();
                            }
                            fillterIds.addAll(placesList);
                        }else{
                            ArrayList<String> placesList = new ArrayList<>();
                            if (config.getLeagueIdList() != null) {
                                placesList = config.getLeagueIdList();
                            }
                            fillterIds.addAll(placesList);
                        }

                    } else {
                        SpUtil.remove(key);
                    }
                }

            } else {
                // An entry not bound to a date contributes ids only when it is not select-all and
                // its id and save type both match.
                if (!config.isAll) {
                    if (filterId == config.id  &&  config.saveType == selectType) {
                        if(tabFlag){
                            //分页
                            ArrayList<String> placesList = new ArrayList<>();
                            if (config.getTabIdList() != null) {
                                placesList = config.getTabIdList();
                            }
                            fillterIds.addAll(placesList);
                        }else{
                            ArrayList<String> placesList = new ArrayList<>();
                            if (config.getLeagueIdList() != null) {
                                placesList = config.getLeagueIdList();
                            }
                            fillterIds.addAll(placesList);
                        }
                    }
                }
            }
        }

        return fillterIds;
    }

    /**
     * 保存配置
     * @param sportType
     * @param status
     * @param date
     * @param fitlerId
     * @param fitlerName
     * @param isAll
     * @param leagueId
     * @param tabId
     * @param selectType
     * @return
     */
    public static MatchFilterConfig saveCacheFilterIds(int sportType, int status,String date,int fitlerId,String fitlerName,boolean isAll,ArrayList<String> leagueId,ArrayList<String> tabId,int selectType) {
        // sportType goes into the key as passed, the same way getCacheFilterIds builds its key.
        String key = getCacheKey(sportType, status);
        MatchFilterConfig config;
        boolean saveIsAll = isAll;
        // A name containing 竞彩 or 热门 always saves isAll as false, whatever value was passed.
        if (fitlerName.contains("竞彩") || fitlerName.contains("热门") ) {
            saveIsAll = false;
        }

        // Status 0 is stored as an empty string, which getCacheFilterIds reads as not date-bound.
        // A null tab list becomes empty, but the league list is stored as passed.
        config = new MatchFilterConfig(saveIsAll,selectType, status==Status.STATUS_ALL?"":String.valueOf(status),date,fitlerName,tabId==null?new ArrayList<>():tabId,sportType,fitlerId,leagueId);
        // Overwrites any earlier entry under the same key.
        SpUtil.put(key, JsonUtils.INSTANCE.toJson(config));
        return config;
    }

    /**
     * 保存配置
     * @param sportType
     * @param mStatus
     * @param config
     */
    public static void saveCacheFilter(int sportType,int mStatus,MatchFilterConfig config) {

        String key = getCacheKey(sportType, mStatus);
        // Mutates the caller's config: its status is rewritten, with 0 stored as empty, and isAll
        // may be cleared below.
        config.setStatus(mStatus==Status.STATUS_ALL?"":String.valueOf(mStatus));
        if (config.getName().contains("竞彩") || config.getName().contains("热门") ) {
            config.isAll = false;
        }
        if (!config.isAll && config.getFilterId() == 0) {
            Log.getStackTraceString(new Throwable());
        }
        // Serialized with JsonUtil, whereas saveCacheFilterIds and the string load use JsonUtils.
        SpUtil.put(key, JsonUtil.toJsonStr(config));
    }


    /**
     * Starts as MatchFilterToast.toast; show reassigns only this field, so the toast cancelled on
     * the next call is the one show last created.
     */
    static Toast toast = MatchFilterToast.toast;

    /**
     * Synchronized on the class, so the cancel-and-replace of the static toast runs one call at a
     * time.
     */
    public static synchronized void show(Context mContext, int mType, int status) {
        if (toast != null) {
            toast.cancel();
        }

        String pre = "";
        // mType is a MatchType code (1, 2, 3 or 5); any other code gets no prefix.
        if (mType == MatchType.FOOTBALL) {
            pre = "足球-";
        }
        if (mType == MatchType.BASKETBALL) {
            pre = "篮球-";
        }

        if (mType == MatchType.BASEBALL) {
            pre = "棒球-";
        }

        if (mType == MatchType.TENNISBALL) {
            pre = "网球-";
        }
        String fullFlag = getFullFlag(mType, status);
        String toastF;
        // A stored label wins, e.g. a saved 热门 for football shows 足球-热门; only 全部 or an empty label
        // falls back to the filter config.
        if (fullFlag.equals("全部") || fullFlag.equals("")) {
            MatchFilterConfig config = loadMatchFilterConfig(mType, status);
            Log.d("showToast", JSON.toJSONString(config ));
            // isAll shows 全部; filter ids 6 or 21 show 竞彩, 9 or 10 show 热门, and other ids are
            // decided from the config name.
            if (config == null || config.isAll) {
                toastF = pre + "全部";
            } else if(config.getFilterId() == 6 || config.getFilterId() == 21){
                toastF = pre + "竞彩";
            } else if(config.getFilterId() == 9 || config.getFilterId() == 10){
                toastF = pre + "热门";
            } else {
                if(config.getName().contains("热门")){
                    toastF = pre+"热门";
                } else if(config.getName().contains("竞彩")){
                    toastF = pre+"竞彩";
                } else {
                    toastF = pre + "全部";
                }
            }
        } else {
            toastF  = pre + fullFlag;
        }
        // The text is set on the custom view attached below, which replaces the toast's default
        // view, so the empty message here is not shown.
        toast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.layout_match_filter_toast, null);
        TextView v1 = (TextView) v.findViewById(R.id.toast_text);
        TextPaint tp = v1.getPaint();
        tp.setFakeBoldText(true);
        v1.setText(toastF);
        toast.setView(v);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
