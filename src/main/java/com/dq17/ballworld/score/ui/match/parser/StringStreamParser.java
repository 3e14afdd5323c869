/*
 * Turns a JSON array of caret-delimited strings into a MatchScheduleTodayResponse holding four
 * groups of match beans plus the ids of every match parsed. startParse runs parserRoot, which
 * reads the four group sizes from the array's last element and hands each earlier element to
 * parserMatch. parserMatch reads fields at fixed positions and passes nested comma- and
 * pipe-delimited sections to parserPeriods, parserOdds and parserPenalty, which use parserPeriod,
 * parserPeriodScore and parserOddsBean for single entries. The only shared state is the input
 * string, which close clears at the end of startParse. Because fields are read by position, a
 * record with too few fields throws, and which method catches that decides how much output is
 * lost.
 */
package com.dq17.ballworld.score.ui.match.parser;

import android.text.TextUtils;

import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.data.match.MatchOddsBean;
import com.yb.ballworld.baselib.data.match.MatchOddsItemBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleIncrementBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodItemBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;
import com.yb.ballworld.baselib.data.response.MathScheduleTodayResponseItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class StringStreamParser {

    /**
     * Holds the raw JSON array text, not a reader; close sets it to null, so a second startParse
     * call on the same instance no longer sees the original input.
     */
    private String jsonReader;

    public StringStreamParser(String jsonReader) {
        this.jsonReader = jsonReader;
    }

    /**
     * Each group starts with the size taken from the header and two new empty lists; parserRoot
     * then appends parsed beans through getMatches().
     */
    private MathScheduleTodayResponseItem createMathScheduleTodayResponseItem(int count) {
        return new MathScheduleTodayResponseItem(count, new ArrayList<>(),
                new ArrayList<>());
    }

    /**
     * Returns null instead of throwing when the text is not a valid JSON array or the header
     * cannot be read, since both exception kinds are logged and swallowed here. Failures inside a
     * single match record are caught earlier, in parserRoot, and cost only that record.
     */
    public MatchScheduleTodayResponse startParse() {
        MatchScheduleTodayResponse result = null;
        try {
            result = parserRoot(jsonReader);
        } catch (JSONException e) {
            e.printStackTrace();
            Logan.e("StringStreamParser",e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Logan.e("StringStreamParser",e.toString());
        }
        // Runs after success and failure alike, so the instance keeps no reference to the input
        // once parsing ends.
        close();
        return result;
    }

    /**
     * Builds the four groups by record position. The last array element is a header whose first
     * four caret fields are group sizes; every earlier element is one match record.
     */
    private MatchScheduleTodayResponse parserRoot(String jsonReader) throws JSONException {

        ArrayList<Integer> matchIds = new ArrayList<>();

        MatchScheduleTodayResponse scheduleTodayResponse;

        MathScheduleTodayResponseItem startItem = null;
        MathScheduleTodayResponseItem endItem = null;
        MathScheduleTodayResponseItem clearStartItem = null;
        MathScheduleTodayResponseItem clearEndItem = null;

        // Malformed JSON throws JSONException here, which startParse catches and turns into a null
        // result.
        JSONArray jsonArray = new JSONArray(jsonReader);
        int length = jsonArray.length();
        // An empty array skips all parsing, so the response is still built but with all four
        // groups null and an empty id list.
        if (length > 0) {
            int end = jsonArray.length() - 1;
            // The header is the last element, not the first; a header with fewer than four fields
            // throws on a missing index below, and startParse returns null.
            String[] tempArray = ParserUtil.split(jsonArray.getString(end), "\\^");
            //初始编号
            int startCount0 = ParserUtil.str2Int(tempArray[0]);
            startItem = createMathScheduleTodayResponseItem(startCount0);
            //滚球编号
            int startCount1 = ParserUtil.str2Int(tempArray[1]);
            endItem = createMathScheduleTodayResponseItem(startCount1);
            //清除编号1
            int startCount2 = ParserUtil.str2Int(tempArray[2]);
            clearStartItem = createMathScheduleTodayResponseItem(startCount2);
            //清除编号2
            int startCount3 = ParserUtil.str2Int(tempArray[3]);
            clearEndItem = createMathScheduleTodayResponseItem(startCount3);

            //初始赛事
            int startOpenEnd = startItem.getCount();
            //滚球赛事
            int startGanEnd = endItem.getCount() + startOpenEnd;
            //清除赛事1
            int clearStartEndTemp = clearStartItem.getCount() + startGanEnd;


            // end is the number of match records; when the array holds only the header, the groups
            // keep their header counts but get no matches.
            if(end>0){
                //分组
                for (int i = 0; i < end; i++) {
                    String tempStr = "";
                    // Each record is parsed inside its own try so one bad record is logged and
                    // skipped while the loop continues with the next.
                    try {
                        tempStr = jsonArray.getString(i);
                        MatchScheduleListItemBean scheduleListItemBean = parserMatch(tempStr);
                        if (scheduleListItemBean != null) {
                            // Grouping uses the record's array index, not how many records parsed,
                            // so a skipped record leaves a gap instead of shifting later ones.
                            // Example: header "2^3^1^4" gives bounds 2, 5 and 6, so indices 0–1 go
                            // to startItem, 2–4 to endItem, 5 to clearStartItem and 6 onward to
                            // clearEndItem.
                            if (i < startOpenEnd) {
                                startItem.getMatches().add(scheduleListItemBean);
                            } else if (startOpenEnd <= i && i < startGanEnd) {
                                endItem.getMatches().add(scheduleListItemBean);
                            } else if (startGanEnd <= i && i < clearStartEndTemp) {
                                clearStartItem.getMatches().add(scheduleListItemBean);
                            } else {
                               clearEndItem.getMatches().add(scheduleListItemBean);
                            }
                            // Ids are collected in array order across all four groups, matching
                            // the order in which beans were added.
                            matchIds.add(scheduleListItemBean.matchId);
                        }

                    } catch (Exception e) {
                        // Logging tempStr before the exception text records which raw record
                        // failed.
                        e.printStackTrace();
                        Logan.e("StringStreamParser","tempStr="+tempStr);
                        Logan.e("StringStreamParser",e.toString());
                    }

                }
            }

        }


        // Any of the four groups may be null here, but only when the array was empty.
        scheduleTodayResponse = new MatchScheduleTodayResponse(startItem, endItem, clearStartItem,clearEndItem);
        scheduleTodayResponse.matchIds = matchIds;


        return scheduleTodayResponse;
    }

    /**
     * Maps one caret-delimited record to a MatchScheduleListItemBean by fixed field index;
     * positions 0, 4, 6, 7, 11, 14, 17, 18, 21, 22, 31 and 40 are not read. Fields up to index 37
     * are required: a shorter record throws ArrayIndexOutOfBoundsException, which parserRoot
     * catches, dropping the whole match.
     */
    private MatchScheduleListItemBean parserMatch(String tempStr) {
        MatchScheduleListItemBean scheduleListItemBean;
        int sp_tip = 0;
        long event_time = 0;
        long event_sour = 0;
        int matchID = 0;
        int matchType = 0;
        String event_name = "";
        int h_Griconname = 0;
        int a_Griconname = 0;
        String host = null;
        String h_ncornumber = null;
        String away = null;
        String a_ncornumber = null;
        int a_nredcard = 0;
        int h_nredcard = 0;
        String h_grand = "";
        String a_grand = "";
        int score = 0;
        int h_rank = 0, a_rank = 0;
        int status_time = 0;
        // Starts at -1 rather than 0, so an empty record yields a bean whose grding_time differs
        // from a parsed zero.
        int grding_time = -1;
        int h_yellow_card = 0;
        int a_yellow_card = 0;
        // Default used only when the record is empty; otherwise field 33 replaces it, with null
        // becoming "" through getValue.
        String sncolor = "0:0";
        String periodNum = null;
        String periodNums = null;
        String homePunishEnv = null;
        String awayPunishEnv = null;
        MatchScheduleTodayPeriodBean periodBeanData = null;
        MatchOddsBean oddBeanData = null;
        MatchScheduleTodayStatsResponseItemBean punishBeandata = null;
        int awayHotCardCount = 0;
        int homeHotCardCount =0;
        int homeDangerCount = 0;
        int awayDangerCount = 0;
        String mInPlayType = null;
        int pKStatus = 0;
        String isDegree = "";
        String name1 = "";
        String name2 = "";
        String name3 = "";
        String name4 = "";
        long updateTimeStamp = 0;

        // Created even for an empty record, so the bean passed to the constructor is never null.
        MatchScheduleIncrementBean incrementBean = new MatchScheduleIncrementBean();

        // An empty record does not return null: it falls through to build a bean full of defaults
        // with matchId 0.
        if (!TextUtils.isEmpty(tempStr)) {
            String[] items = ParserUtil.split(tempStr, "\\^");
            // This only rejects an empty split result; it does not guarantee the 38 fields read
            // below, which is why a short record throws.
            if (items!=null&&items.length > 0) {
                event_name = getValue(items[1]);
                host = items[2];
                away = items[3];
                grding_time = ParserUtil.str2Int(items[5]);
                matchType = ParserUtil.str2Int(items[8]);
                matchID = ParserUtil.str2Int(items[9]);
                event_sour = ParserUtil.str2Long(items[10]);
                h_grand = getValue(items[12]);
                h_ncornumber = items[13];
                a_grand = getValue(items[15]);
                a_ncornumber = items[16];
                h_rank = ParserUtil.str2Int(items[19]);
                a_rank = ParserUtil.str2Int(items[20]);
                h_yellow_card = ParserUtil.str2Int(items[23]);
                a_yellow_card = ParserUtil.str2Int(items[24]);
                h_nredcard = ParserUtil.str2Int(items[25]);
                a_nredcard = ParserUtil.str2Int(items[26]);

                h_Griconname = ParserUtil.str2Int(items[27]);
                a_Griconname = ParserUtil.str2Int(items[28]);

                status_time = ParserUtil.str2Int(items[29]);
                event_time = ParserUtil.str2Long(items[30]);
                score = ParserUtil.str2Int(items[32]);
                sncolor = getValue(items[33]);
                homePunishEnv = items[34];
                awayPunishEnv = items[35];
                sp_tip = ParserUtil.str2Int(items[36]);
                pKStatus = ParserUtil.str2Int(items[37]);
                // From index 38 on, every field is optional and read only when the record is long
                // enough, so older, shorter records still parse.
                periodNum = items.length > 38 ? items[38] : null;
                periodNums = items.length > 39 ? items[39] : null;

                // The nested sections are parsed only when present and non-empty; otherwise the
                // bean gets null for periods, odds or penalty.
                if (items.length > 41 && !TextUtils.isEmpty(items[41])) {
                    periodBeanData = parserPeriods(matchType, items[41]);
                }

                if (items.length > 42 && !TextUtils.isEmpty(items[42])) {
                    oddBeanData = parserOdds(items[42]);
                }
                // Penalty stats are parsed only for matchType 1; for other types field 43 is
                // ignored even when present.
                if (matchType == 1 && items.length > 43 && !TextUtils.isEmpty(items[43])) {
                    punishBeandata = parserPenalty(items[43]);
                }

                if(items.length > 44){
                    awayHotCardCount = ParserUtil.str2Int(items[44]);
                }
                if (items.length > 45){
                    homeHotCardCount = ParserUtil.str2Int(items[45]);
                }
                if (items.length > 46){
                    homeDangerCount = ParserUtil.str2Int(items[46]);
                }
                if (items.length > 47){
                    awayDangerCount = ParserUtil.str2Int(items[47]);
                }

                if(items.length > 48){
                    mInPlayType = items[48];
                }
                // Unlike the fields around it, isDegree falls back to "" when the field is
                // missing.
                isDegree = items.length > 49 ? items[49] : "";
                if (items.length > 50) {
                    name1 = items[50];
                }

                if (items.length > 51){
                    name2 = items[51];
                }

                if (items.length > 52){
                    name3 = items[52];
                }

                if (items.length > 53){
                    name4 = items[53];
                }

                if (items.length > 54){
                    incrementBean.isMiddleMatch = ParserUtil.str2Int(items[54]);
                }

                //球场
                if(items.length > 55){
                    incrementBean.ballArenaName = items[55];
                }

                //几大循环
                if(items.length > 56){
                    incrementBean.roundCountChineseName = items[56];
                }

                //循环加时
                if(items.length > 57){
                    incrementBean.roundCountTypeChineseName = items[57];
                }

                //上局主名称
                if(items.length > 58){
                    incrementBean.upBoutHostName = items[58];
                }

                //上局客队名称
                if(items.length > 59){
                    incrementBean.upBoutAwayName = items[59];
                }

                //上局主队分数
                if(items.length > 60){
                    incrementBean.upBoutHostTeamGetScore = items[60];
                }

                //上局客队分数
                if(items.length > 61){
                    incrementBean.upBoutAwayTeamGetScore = items[61];
                }

                //第几局
                if(items.length > 62){
                    incrementBean.boutNum = ParserUtil.str2Int(items[62]);
                }
                if(items.length > 63){
                    // Read through str2Long, so a millisecond timestamp fits the long field.
                    updateTimeStamp = ParserUtil.str2Long(items[63]);
                }
                if(items.length > 64){
                    ParserUtil.str2Int(items[64]);
                }


            }
        }

        // Set after parsing so the increment bean carries the same id as the list bean, including
        // 0 for an empty record.
        incrementBean.matchId = matchID;

        // The constructor is positional, with many literal placeholders between parsed values;
        // adding or moving a field needs the exact parameter order, because most neighbours share
        // a type and a misplaced argument still compiles.
        scheduleListItemBean = new MatchScheduleListItemBean(
                0,
                matchType,
                event_name,
                isDegree,
                host,
                matchID,
                event_sour,
                0,
                h_grand,
                name1,
                h_ncornumber,
                0,
                a_grand,
                name2,
                a_ncornumber,
                h_rank,
                a_rank,
                h_yellow_card,
                a_yellow_card,
                0,
                h_nredcard,
                a_nredcard,
                h_Griconname,
                a_Griconname,
                status_time,
                null,
                event_time,
                away,
                "",
                "",
                "",
                0L,
                0L,
                sp_tip,
                pKStatus,
                0,
                sncolor,
                homePunishEnv,
                awayPunishEnv,
                0,
                0,
                score,
                0,
                "",
                0,
                0,
                periodNum,
                periodNums,
                false,
                false,
                0f,
                0,
                periodBeanData,
                punishBeandata,
                oddBeanData,
                awayHotCardCount,homeHotCardCount,homeDangerCount,awayDangerCount,
                mInPlayType,
                grding_time,
                name3,
                name4,
                incrementBean);

        // The timestamp is not among the constructor arguments, so it is assigned afterwards; it
        // stays 0 when field 63 is absent.
        scheduleListItemBean.updateTimestamp = updateTimeStamp;

        return scheduleListItemBean;
    }

    /**
     * Reads a pipe-delimited stats string with index 0 unused and indices 1–6 required. An empty
     * string yields a bean of zeros; fewer than seven fields throws, which is not caught here and
     * drops the match in parserRoot.
     */
    MatchScheduleTodayStatsResponseItemBean parserPenalty(String itemStr) {
        String[] items;
        int h_red_card = 0;
        int a_red_card = 0;
        int ecorner_sour = 0;
        int sshoot_h = 0;
        int shot_h = 0;
        int shot_c = 0;


        if (!TextUtils.isEmpty(itemStr)) {
            items = ParserUtil.split(itemStr, "\\|");
            if (items!=null&&items.length > 0) {
                h_red_card = ParserUtil.str2Int(items[1]);
                a_red_card = ParserUtil.str2Int(items[2]);

                ecorner_sour = ParserUtil.str2Int(items[3]);
                shot_h = ParserUtil.str2Int(items[4]);
                shot_c = ParserUtil.str2Int(items[5]);
                sshoot_h = ParserUtil.str2Int(items[6]);
            }
        }


        // The argument order differs from the field order: field 6 goes fourth and the red cards,
        // fields 1 and 2, go last.
        return new MatchScheduleTodayStatsResponseItemBean(0, ecorner_sour, shot_h, shot_c, sshoot_h, h_red_card, a_red_card);
    }

    /**
     * Parses a comma-separated list of period entries whose layout depends on matchType. Types 1,
     * 2 and 3 share a layout, type 5 reads three more entries, and any other type returns a bean
     * with every part null.
     */
    MatchScheduleTodayPeriodBean parserPeriods(int matchType, String periodStrs) {
        String[] items;
        MatchScheduleTodayPeriodItemBean periodGameBean = null;
        MatchScheduleTodayPeriodItemBean periodSecondBean = null;
        MatchScheduleTodayPeriodItemBean periodFirstBean = null;
        MatchScheduleTodayPeriodItemBean periodHalfBean = null;
        MatchScheduleTodayPeriodItemBean periodQuarter3Bean = null;
        MatchScheduleTodayPeriodItemBean periodQuarter2Bean = null;
        MatchScheduleTodayPeriodItemBean periodQuarter1Bean = null;
        MatchScheduleTodayPeriodItemScoreBean periodGameScoreBean = null;
        MatchScheduleTodayPeriodItemScoreBean periodQuarter3ScoreBean = null;
        MatchScheduleTodayPeriodItemScoreBean periodQuarter2ScoreBean = null;
        MatchScheduleTodayPeriodItemScoreBean periodQuarter1ScoreBean = null;

        // on failure, the parts parsed so far are kept and the rest stays null
        try {
            if (!TextUtils.isEmpty(periodStrs)) {
                // Case order does not matter here: 2, 1 and 3 all fall into the same body.
                switch (matchType) {
                    case 2:
                    case 1:
                    case 3:
                        items = ParserUtil.split(periodStrs, ",");
                        if (items!=null&&items.length > 0) {
                            periodGameBean = parserPeriod(items[0]);
                            periodQuarter1Bean = parserPeriod(items[1]);
                            periodQuarter2Bean = parserPeriod(items[2]);
                            periodQuarter3Bean = parserPeriod(items[3]);
                            periodQuarter1ScoreBean = parserPeriodScore(items[4]);
                            periodQuarter2ScoreBean = parserPeriodScore(items[5]);
                            periodQuarter3ScoreBean = parserPeriodScore(items[6]);
                            // Entries 7 to 14 are not read for these types, and entry 15 is
                            // optional, giving a null game score when the list is shorter.
                            periodGameScoreBean = items.length > 15 ? parserPeriodScore(items[15]) : null;
                        }
                        break;
                    case 5:
                        items = ParserUtil.split(periodStrs, ",");
                        if (items!=null&&items.length > 0) {
                            periodGameBean = parserPeriod(items[0]);
                            periodQuarter1Bean = parserPeriod(items[1]);
                            periodQuarter2Bean = parserPeriod(items[2]);
                            periodQuarter3Bean = parserPeriod(items[3]);

                            periodQuarter1ScoreBean = parserPeriodScore(items[4]);
                            periodQuarter2ScoreBean = parserPeriodScore(items[5]);
                            periodQuarter3ScoreBean = parserPeriodScore(items[6]);

                            // Only type 5 fills the first, second and half entries from positions
                            // 7, 8 and 9; for the other types they stay null.
                            periodFirstBean = parserPeriod(items[7]);
                            periodSecondBean = parserPeriod(items[8]);
                            periodHalfBean = parserPeriod(items[9]);

                            periodGameScoreBean = items.length > 15 ? parserPeriodScore(items[15]) : null;
                        }
                        break;
                }
            }

        } catch (Exception e) {

            e.printStackTrace();

        }

        // The constructor takes parts in an order unlike the parse order, and one score slot is
        // always passed as null; check parameter positions before changing this call.
        return new MatchScheduleTodayPeriodBean(
                periodQuarter3Bean,
                periodQuarter2Bean,
                periodQuarter1Bean,
                periodGameBean,
                periodFirstBean,
                periodSecondBean,
                periodHalfBean,
                periodQuarter2ScoreBean,
                periodQuarter3ScoreBean,
                null,
                periodGameScoreBean,
                periodQuarter1ScoreBean
        );
    }


    /**
     * Reads one pipe-delimited period entry, using fields 1 and 2 and filling the rest of the bean
     * with zeros and "". Empty input gives null; fewer than three fields throws, caught by
     * parserPeriods.
     */
    private MatchScheduleTodayPeriodItemBean parserPeriod(String periodStr) {
        MatchScheduleTodayPeriodItemBean periodItemBean;
        String[] items;
        int event_sour = 0;
        int msg_type = 0;

        if (!TextUtils.isEmpty(periodStr)) {
            items = ParserUtil.split(periodStr, "\\|");
            if (items!=null&&items.length > 0) {
                msg_type = ParserUtil.str2Int(items[1]);
                event_sour = ParserUtil.str2Int(items[2]);
                periodItemBean = new MatchScheduleTodayPeriodItemBean(0, 0, "", msg_type, event_sour);
            } else {
                periodItemBean = null;
            }
        } else {
            periodItemBean = null;
        }

        return periodItemBean;
    }

    /**
     * Reads home and away scores from fields 1 and 2 of a pipe-delimited entry, returning null for
     * empty input. A short entry throws, and the catch in parserPeriods keeps whatever was parsed
     * before it.
     */
    private MatchScheduleTodayPeriodItemScoreBean parserPeriodScore(String scoreStr) {
        MatchScheduleTodayPeriodItemScoreBean scoreItemBean;
        String[] items;

        int h_score = 0;
        int c_score = 0;

        if (!TextUtils.isEmpty(scoreStr)) {
            items = ParserUtil.split(scoreStr, "\\|");

            if (items!=null&&items.length > 0) {
                h_score = ParserUtil.str2Int(items[1]);
                c_score = ParserUtil.str2Int(items[2]);
                scoreItemBean = new MatchScheduleTodayPeriodItemScoreBean(
                        h_score,
                        c_score
                );

            } else {
                scoreItemBean = null;
            }
        } else {
            scoreItemBean = null;
        }

        return scoreItemBean;
    }

    //赔率解析
    MatchOddsBean parserOdds(String oddsStr) {
        // Each comma-separated entry becomes an odds item, sorted into a slot by its typeId; an
        // empty string gives a bean whose eight slots are all null, never a null bean.
        String[] oddsItems;
        MatchOddsItemBean oneToTwo = null;
        MatchOddsItemBean fullPoint = null;
        MatchOddsItemBean halfPoint = null;
        MatchOddsItemBean oneToTwoMin30 = null;
        MatchOddsItemBean bsMin30 = null;
        MatchOddsItemBean halfBsMin30 = null;
        MatchOddsItemBean friendlyGold = null;
        MatchOddsItemBean exponentChange = null;

        if (!TextUtils.isEmpty(oddsStr)) {
            oddsItems = ParserUtil.split(oddsStr, ",");
            if(oddsItems!=null&&oddsItems.length>0){
                // An entry that fails to parse inside parserOddsBean is not caught in this loop,
                // so the exception leaves parserOdds and drops the whole match in parserRoot.
                for (String st : oddsItems) {
                    MatchOddsItemBean item = parserOddsBean(st);
                    if (item != null) {
                        // Items with a typeId outside the eight handled values are discarded, and
                        // when two items share a typeId the later one in the list replaces the
                        // earlier.
                        if (item.typeId == 1) {
                            oneToTwo = item;
                        } else if (item.typeId == 2) {
                            fullPoint = item;
                        } else if (item.typeId == 3) {
                            halfPoint = item;
                        } else if (item.typeId == 121) {
                            oneToTwoMin30 = item;
                        } else if (item.typeId == 128) {
                            bsMin30 = item;
                        } else if (item.typeId == 122) {
                            halfBsMin30 = item;
                        } else if (item.typeId == 9) {
                            friendlyGold = item;
                        } else if (item.typeId == 130) {
                            exponentChange = item;
                        }
                    }
                }
            }
        }

        // Argument order follows the slot variables, not the typeId values, so a new odds type
        // needs both a branch above and a matching constructor parameter.
        return new MatchOddsBean(
                oneToTwo,
                fullPoint,
                halfPoint,
                oneToTwoMin30,
                bsMin30,
                halfBsMin30,
                friendlyGold,
                exponentChange
        );
    }

    /**
     * Maps one pipe-delimited odds entry to a MatchOddsItemBean. Index 0 is unused, indices 1–13
     * are required and index 14 is optional.
     */
    private MatchOddsItemBean parserOddsBean(String oddsItemStr) {
        MatchOddsItemBean oddsItemBean;
        String[] items;
        String title = "";
        String type = "";
        float OddsEdit = 0;
        float Odds = 0;
        int KeyOne = 0;
        String OddsEditKey = "";
        String OddsKey = "";
        String updatetime = "";
        String KeyTwo = "";
        String homeRqDz =  "";

        if (!TextUtils.isEmpty(oddsItemStr)) {
            items = ParserUtil.split(oddsItemStr, "\\|");
            // Only an empty split is rejected; an entry with fewer than 14 fields throws on the
            // reads below instead of returning null.
            if (items!=null&&items.length > 0) {
                title = items[1];
                type = items[2];
                OddsEdit = ParserUtil.str2Float(items[3]);
                Odds = ParserUtil.str2Float(items[4]);
                KeyOne = ParserUtil.str2Int(items[5]);
                OddsEditKey = items[6];
                OddsKey = items[7];
                updatetime = items[8];
                KeyTwo = items[9];
                homeRqDz = items[10];
                String msgType = items[11];
                String matchId = items[12];
                String awayRqDz = items[13];
                // Example: an entry with exactly 14 fields has no index 14, so extraValue becomes
                // "".
                String extraValue = items.length>14? items[14] : "";
                // The bean's parameter order differs from the field order, for instance updatetime
                // is passed third though read from field 8; keep this mapping when editing.
                oddsItemBean = new MatchOddsItemBean(
                        title,
                        type,
                        updatetime,
                        OddsEditKey,
                        KeyTwo,
                        OddsKey,
                        Odds,
                        KeyOne,
                        OddsEdit,
                        matchId,
                        awayRqDz,
                        homeRqDz,
                        msgType,
                        extraValue
                );

                return oddsItemBean;
            }

        }

        // Reached only for empty input or an empty split; a short but non-empty entry throws
        // before getting here.
        return null;

    }

    /**
     * Drops the input string once parsing is done, which is why startParse is effectively one-shot
     * per instance.
     */
    public void close() {
        jsonReader = null;
    }

    /**
     * Turns null into "" so text fields read through it are never null; values read directly from
     * the split array get no such fallback.
     */
    public String getValue(String value) {
        return value == null ? "" : value;
    }


}
