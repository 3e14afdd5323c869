/*
 * Turns one schedule JSON string into a MatchScheduleTodayResponse in a single forward pass over a
 * streaming reader, without building a tree first. startParse calls parserRoot, which reads up to
 * four match groups. Each group goes to parserMatches, which hands each array element to
 * parserMatch, and parserMatch calls parserPeriods, parserOdds and parserPenalty for nested
 * objects. Every method shares the one jsonReader cursor and must consume exactly the value it is
 * positioned on, so any key it does not keep is passed to skipValue. The reader is closed and
 * dropped after the first parse, so an instance parses only once.
 */
package com.dq17.ballworld.score.ui.match.parser;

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
import java.util.List;

/**
 * Holds no parsed state of its own; the results are built from local variables in each method and
 * returned up the call chain.
 */
public class JsonStreamParser {

    /**
     * The single cursor shared by every parse method; close sets it to null, so it is usable only
     * between construction and the first startParse or close.
     */
    private JsonReaderWrapper jsonReader;


    /**
     * Only wraps the input string; no JSON is read until startParse runs.
     */
    public JsonStreamParser(String json) {
        this.jsonReader = new JsonReaderWrapper(json);
    }


    /**
     * Parses the whole document and then closes the reader, so a second call on the same instance
     * finds jsonReader already null; returns null when the root value is JSON null.
     */
    public MatchScheduleTodayResponse startParse() {

        MatchScheduleTodayResponse response = parserRoot();
        close();
        return response;
    }
    /**
     * Closes the wrapper and drops the reference so the parser cannot be used again.
     */
    public void close() {

        jsonReader.close();
        jsonReader = null;
    }

    private MatchScheduleTodayResponse parserRoot() {

        // A null root is still consumed with skipValue so the cursor moves past it, and the caller
        // gets null instead of a response object.
        if (jsonReader.isNull()) {
            jsonReader.skipValue();
            return null;
        }

        // A group whose key never appears stays null and is passed to the response constructor as
        // null; a present but null group becomes an empty item (see parserMatches).
        MathScheduleTodayResponseItem finished = null;
        MathScheduleTodayResponseItem going = null;
        MathScheduleTodayResponseItem uncoming = null;
        MathScheduleTodayResponseItem unknown = null;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {  //依次解析
            String name = jsonReader.nextName();

            // A null name ends the loop early, and endObject is still called afterwards.
            if(name == null) break;

            // Each group value is the object read by parserMatches, with a count and a matches
            // array.
            if("finished".equals(name)) { //相当于List<MatchScheduleListItemBean>
                finished = parserMatches();
            }
            else if("going".equals(name)) {
                going = parserMatches();
            }
            else if("uncoming".equals(name)) {
                uncoming = parserMatches();
            }
            else if("unknown".equals(name)) {
                unknown = parserMatches();
            } else {
                // Unrecognised keys must have their value skipped, otherwise the next nextName
                // call would land on that value instead of a name.
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();

        // The constructor takes the groups in the order going, uncoming, finished, unknown, which
        // differs from the order of the locals above, so a reorder here would swap the groups.
        return new MatchScheduleTodayResponse(going, uncoming, finished, unknown);
    }

    /**
     * Unlike the other parse methods this never returns null: a null or empty group still yields
     * an item with count 0 and two empty lists.
     */
    private MathScheduleTodayResponseItem parserMatches() {

        int count = 0;
        List<MatchScheduleListItemBean> matches = new ArrayList<>();
        List<Integer> matchIds = new ArrayList<>();

        // Returning an empty item here rather than null gives callers a list they can use without
        // a null check.
        if (jsonReader.isNull()) {
            jsonReader.skipValue();
            return new MathScheduleTodayResponseItem(count, matches, matchIds);
        }

        jsonReader.beginObject();
        while (jsonReader.hasNext()) {  //依次解析
            String name = jsonReader.nextName();

            if(name == null) break;

            if("count".equals(name)) {
                // The count comes straight from the JSON and is not derived from the list, so it
                // can differ from matches.size(), for example when null elements are dropped
                // below.
                count = jsonReader.nextInt();
            }
            else if("matches".equals(name)) {
                // A null "matches" value is skipped here, and nothing else is collected for that
                // key.
                if (!jsonReader.isNull()) {
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        //解析object
                        MatchScheduleListItemBean match = parserMatch();
                        // parserMatch returns null for a JSON null element, which is dropped here.
                        // Because both lists are added to together, matchIds.get(i) always equals
                        // matches.get(i).matchId.
                        if(match != null) {
                            matches.add(match);
                            matchIds.add(match.matchId);
                        }
                    }
                    jsonReader.endArray();
                } else {
                    // A null matches value is consumed so the surrounding object loop stays
                    // aligned.
                    jsonReader.skipValue();
                }

            } else {
                jsonReader.skipValue();
            }
        }
        // Closes the group object; count and matches may appear in either order because both are
        // collected into locals first.
        jsonReader.endObject();

        return new MathScheduleTodayResponseItem(count, matches, matchIds);
    }

    /**
     * 解析单场比赛
     */
    private MatchScheduleListItemBean parserMatch() {

        // The locals below hold each field's default, used when its key is absent: 0 for numbers,
        // "" for the main and tc name fields, null for the en names and most labels, and "0:0" for
        // gameScore. The increment bean is filled in place by the round and bout keys.
        MatchScheduleIncrementBean increment = new MatchScheduleIncrementBean();
        int sportType = 0;
        String leagueName = "";
        String tcLeagueName = "";
        String enLeagueName = null;
        int matchId = 0;
        long matchTime = 0;
        String hostTeamName = "";
        String tcHostTeamName = "";
        String enHostTeamName = null;
        String guestTeamName = "";
        String tcGuestTeamName = "";
        String enGuestTeamName = null;
        int hostTeamScore = 0;
        int guestTeamScore = 0;
        int hostHalfScore = 0;
        int guestHalfScore = 0;
        int lmtMode = 0;
        int hasLive = 0;
        int hasVid = 0;
        int status = 0;
        int statusCode = 0;
        String statusLabel = null;
        long timePlayed = 0;
        String leagueColor = null;
        int hostCurrentDisk = 0;
        int guestCurrentDisk = 0;
        String gameScore = "0:0";
        String hostGameScore = null;
        String guestGameScore = null;
        int side = 0;
        String hostTeamRank = null;
        String guestTeamRank = null;
        String fontColor = null;
        String jcRound = "";

        int hasNews = 0;
        int hasTips = 0;
        int hasAnchor = 0;
        String anchorImg = "";
        int hasHot = 0;
        int level = 0;

        MatchScheduleTodayPeriodBean period = null;
        MatchScheduleTodayStatsResponseItemBean penalty = null;
        MatchOddsBean odds = null;

        // A null array element is consumed and reported as null so parserMatches can drop it.
        if (jsonReader.isNull()) {
            jsonReader.skipValue();
            return null;
        }

        jsonReader.beginObject();
        while (jsonReader.hasNext()) {  //依次解析
            String key = jsonReader.nextName();
            if(key == null) break;

            // Keys are matched exactly and case-sensitively; only the sport-specific keys in the
            // default branch depend on sportType.
            switch (key) {
                case "sportType":
                    // sportType is read in document order, so it only steers keys that come after
                    // it in the same object (see the period and default branches).
                    sportType = jsonReader.nextInt();
                    break;
                case "leagueName":
                    leagueName = jsonReader.nextString();
                    // getValue turns a null result into "", so leagueName is never null;
                    // hostTeamName and guestTeamName get the same treatment, while the tc and en
                    // names are stored as read.
                    leagueName = getValue(leagueName);
                    break;
                case "tcLeagueName":
                    tcLeagueName = jsonReader.nextString();
                    break;
                case "enLeagueName":
                    enLeagueName = jsonReader.nextString();
                    break;
                case "matchId":
                    matchId = jsonReader.nextInt();
                    break;
                case "matchTime":
                    matchTime = jsonReader.nextLong();
                    break;
                case "hostTeamName":
                    hostTeamName = jsonReader.nextString();
                    hostTeamName = getValue(hostTeamName);
                    break;
                case "tcHostTeamName":
                    tcHostTeamName = jsonReader.nextString();
                    break;
                case "enHostTeamName":
                    enHostTeamName = jsonReader.nextString();
                    break;
                case "guestTeamName":
                    guestTeamName = jsonReader.nextString();
                    guestTeamName = getValue(guestTeamName);
                    break;
                case "tcGuestTeamName":
                    tcGuestTeamName = jsonReader.nextString();
                    break;
                case "enGuestTeamName":
                    enGuestTeamName = jsonReader.nextString();
                    break;
                case "hostTeamScore":
                    hostTeamScore = jsonReader.nextInt();
                    break;
                case "guestTeamScore":
                    guestTeamScore = jsonReader.nextInt();
                    break;
                case "lmtMode":
                    lmtMode = jsonReader.nextInt();
                    break;
                case "hasLive":
                    hasLive = jsonReader.nextInt();
                    break;
                case "hasVid":
                    hasVid = jsonReader.nextInt();
                    break;
                case "status":
                    status = jsonReader.nextInt();
                    break;
                case "statusCode":
                    statusCode = jsonReader.nextInt();
                    break;
                // Only the key spelled statusLable is matched, and its value is stored in
                // statusLabel; a key spelled any other way falls to the default branch.
                case "statusLable":
                    statusLabel = jsonReader.nextString();
                    break;
                case "timePlayed":
                    timePlayed = jsonReader.nextLong();
                    break;
                case "leagueColor":
                    leagueColor = jsonReader.nextString();
                    break;
                case "period":
                    // Passes the sportType seen so far. If "period" comes before "sportType" in
                    // the object, sportType is still 0, so parserPeriods keeps only Current and
                    // Normaltime and skips everything else.
                    period = parserPeriods(sportType);
                    break;
                case "odds":
                    // The odds object does not depend on sportType, so its position among the keys
                    // does not matter.
                    odds = parserOdds();
                    break;
                case "fontColor":
                    fontColor = jsonReader.nextString();
                    break;
                case "level":
                    level = jsonReader.nextInt();
                    break;
                case "jcRound":
                    jcRound = jsonReader.nextString();
                    break;
                case "hasNews":
                    hasNews = jsonReader.nextInt();
                    break;
                case "hasTips":
                    hasTips = jsonReader.nextInt();
                    break;
                case "hasAnchor":
                    hasAnchor = jsonReader.nextInt();
                    break;
                case "anchorImg":
                    anchorImg = jsonReader.nextString();
                    break;
                case "hasHot":
                    hasHot = jsonReader.nextInt();
                    break;
                case "hotValue":
                    // hotValue is read and thrown away; reading it still advances the cursor past
                    // the value, so the loop stays aligned.
                    jsonReader.nextInt();
                    break;
                case "hostTeamRank":
                    hostTeamRank = jsonReader.nextString();
                    break;
                case "guestTeamRank":
                    guestTeamRank = jsonReader.nextString();
                    break;
                case "roundCountChineseName":
                    // These keys write straight into the increment bean, which is passed as the
                    // last constructor argument even when none of them appear.
                    increment.roundCountChineseName = jsonReader.nextString();
                    break;
                case "roundCountTypeChineseName":
                    increment.roundCountTypeChineseName = jsonReader.nextString();
                    break;
                case "ballArenaName":
                    increment.ballArenaName = jsonReader.nextString();
                    break;
                case "boutNum":
                    increment.boutNum = jsonReader.nextInt();
                    break;
                case "isMiddleMatch":
                    increment.isMiddleMatch = jsonReader.nextInt();
                    break;
                case "upBoutHostName":
                    increment.upBoutHostName = jsonReader.nextString();
                    break;
                case "upBoutAwayName":
                    increment.upBoutAwayName = jsonReader.nextString();
                    break;
                case "upBoutHostTeamGetScore":
                    increment.upBoutHostTeamGetScore = jsonReader.nextString();
                    break;
                case "upBoutAwayTeamGetScore":
                    increment.upBoutAwayTeamGetScore = jsonReader.nextString();
                    break;
                // Sport-specific keys, kept only when sportType was read earlier. For example,
                // with sportType 1, hostHalfScore, guestHalfScore and penalty are kept. With 3 or
                // 5 the disk, game score and side keys are kept. With any other value, including 0
                // when sportType has not been seen yet, the value is skipped.
                default:
                    // 足球
                    if (sportType == 1) {
                        if ("hostHalfScore".equals(key)) {
                            hostHalfScore = jsonReader.nextInt();
                        } else if ("guestHalfScore".equals(key)) {
                            guestHalfScore = jsonReader.nextInt();
                        } else if ("penalty".equals(key)) {
                            // penalty is read only in this branch, so for any other sportType it
                            // stays null.
                            penalty = parserPenalty();
                        } else {
                            jsonReader.skipValue();
                        }
                    } else if (sportType == 5 || sportType==3) {
                        switch (key) {
                            case "hostCurrentDisk":
                                hostCurrentDisk = jsonReader.nextInt();
                                break;
                            case "guestCurrentDisk":
                                guestCurrentDisk = jsonReader.nextInt();
                                break;
                            case "gameScore":
                                gameScore = jsonReader.nextString();
                                // A null gameScore becomes "" here, not the "0:0" default, which
                                // only applies when the key is missing.
                                gameScore = getValue(gameScore);
                                break;
                            case "hostGameScore":
                                hostGameScore = jsonReader.nextString();
                                break;
                            case "guestGameScore":
                                guestGameScore = jsonReader.nextString();
                                break;
                            case "side":
                                side = jsonReader.nextInt();
                                break;
                            default:
                                jsonReader.skipValue();
                                break;
                        }
                    } else {
                        jsonReader.skipValue();
                    }


                    // This break ends the outer switch case; each inner branch has already
                    // consumed exactly one value.
                    break;

            }


        }
        jsonReader.endObject();

        // The arguments are positional and must follow the constructor's parameter order exactly.
        // The literal 0, "", and false values fill fields this parser never reads from the JSON,
        // so they always carry those constants.
        return new MatchScheduleListItemBean(
                0,
                sportType,
                leagueName,
                tcLeagueName,
                enLeagueName,
                matchId,
                matchTime,
                0,
                hostTeamName,
                tcHostTeamName,
                enHostTeamName,
                0,
                guestTeamName,
                tcGuestTeamName,
                enGuestTeamName,
                hostTeamScore,
                guestTeamScore,
                hostHalfScore,
                guestHalfScore,
                0,
                lmtMode,
                hasLive,
                hasVid,
                status,
                statusCode,
                statusLabel,
                timePlayed,
                leagueColor,
                "",
                "",
                "",
                0,
                0,
                hostCurrentDisk,
                guestCurrentDisk,
                0,
                gameScore,
                hostGameScore,
                guestGameScore,
                0,
                0,
                side,
                0,
                "",
                0,
                0,
                hostTeamRank,
                guestTeamRank,
                false,
                false,
                0,
                0,
                period,
                penalty,
                odds,
                hasNews,
                hasTips,
                hasAnchor,
                hasHot,
                fontColor,
                level,
                jcRound,
                anchorImg,
                increment

        );
    }

    /**
     * Reached only from the sportType 1 branch of parserMatch. It returns null for a JSON null
     * value, and each card or corner count defaults to 0 when its key is absent.
     */
    private MatchScheduleTodayStatsResponseItemBean parserPenalty() {

        int hostYellow = 0;
        int guestYellow = 0;
        int hostRed = 0;
        int guestRed = 0;
        int hostCorner = 0;
        int guestCorner = 0;

        if (jsonReader.isNull()) {
            jsonReader.skipValue();
            return null;
        }

        jsonReader.beginObject();
        while (jsonReader.hasNext()) {  //依次解析
            String key = jsonReader.nextName();

            if(key == null) break;

            // Every unmatched key is skipped so the cursor ends on the object's closing brace for
            // endObject.
            switch (key) {
                case "hostYellow":
                    hostYellow = jsonReader.nextInt();
                    break;
                case "guestYellow":
                    guestYellow = jsonReader.nextInt();
                    break;
                case "hostRed":
                    hostRed = jsonReader.nextInt();
                    break;
                case "guestRed":
                    guestRed = jsonReader.nextInt();
                    break;
                case "hostCorner":
                    hostCorner = jsonReader.nextInt();
                    break;
                case "guestCorner":
                    guestCorner = jsonReader.nextInt();
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();

        // The first argument is always 0 because no key in the penalty object supplies it.
        return new MatchScheduleTodayStatsResponseItemBean(
                0,
                hostYellow,
                guestYellow,
                hostRed,
                guestRed,
                hostCorner,
                guestCorner
        );
    }


    /**
     * Keeps Current and Normaltime for every sport; the other keys depend on sportType. With 1 it
     * keeps Penalties and Overtime, with 2 it keeps Period1 to Period4 and Overtime, with 5 it
     * keeps Period1 to Period4 and the extra periods below, and with anything else those keys are
     * skipped. period5 to period7 are never assigned, so they stay null.
     */
    private MatchScheduleTodayPeriodBean parserPeriods(int sportType) {



        MatchScheduleTodayPeriodItemBean period1 = null;
        MatchScheduleTodayPeriodItemBean period2 = null;
        MatchScheduleTodayPeriodItemBean period3 = null;
        MatchScheduleTodayPeriodItemBean period4 = null;
        MatchScheduleTodayPeriodItemBean period5 = null;
        MatchScheduleTodayPeriodItemBean period6 = null;
        MatchScheduleTodayPeriodItemBean period7 = null;

        MatchScheduleTodayPeriodItemScoreBean current = null;
        MatchScheduleTodayPeriodItemScoreBean normalTime = null;
        MatchScheduleTodayPeriodItemScoreBean overtime = null;
        MatchScheduleTodayPeriodItemScoreBean penalties = null;


        if (jsonReader.isNull()) {
            jsonReader.skipValue();
            return null;
        }

        jsonReader.beginObject();
        while (jsonReader.hasNext()) {  //依次解析
            String key = jsonReader.nextName();

            if(key == null) break;

            switch (key) {
                case "Current":
                    current = parserPeriodScore();
                    break;
                case "Normaltime":
                    normalTime = parserPeriodScore();
                    break;
                default:
                    if (sportType == 1) {
                        // Penalties is stored only for sportType 1, so the penalties argument
                        // below is null for every other sport.
                        if ("Penalties".equals(key)) {
                            penalties = parserPeriodScore();
                        } else if ("Overtime".equals(key)) {
                            overtime = parserPeriodScore();
                        } else {
                            jsonReader.skipValue();
                        }

                    } else if (sportType == 2) {
                        if ("Period1".equals(key)) {
                            period1 = parserPeriod();
                        } else if ("Period2".equals(key)) {
                            period2 = parserPeriod();
                        } else if ("Period3".equals(key)) {
                            period3 = parserPeriod();
                        } else if ("Period4".equals(key)) {
                            period4 = parserPeriod();
                        } else if ("Overtime".equals(key)) {
                            // For sportType 2 the quarters use parserPeriod objects, while
                            // Overtime uses the two-value score bean.
                            overtime = parserPeriodScore();
                        } else {
                            jsonReader.skipValue();
                        }

                    } else if (sportType == 5) {
                        if ("Period1".equals(key)) {
                            period1 = parserPeriod();
                        } else if ("Period2".equals(key)) {
                            period2 = parserPeriod();
                        } else if ("Period3".equals(key)) {
                            period3 = parserPeriod();
                        } else if ("Period4".equals(key)) {
                            period4 = parserPeriod();
                        } else if ("Period5".equals(key)) {
                            // Period5, PERIOD6 and PERIOD7 all write overtime, so the last one in
                            // document order wins. For example, Period5 with team1 1 followed by
                            // PERIOD6 with team1 2 leaves overtime.team1 at 2. The uppercase keys
                            // are matched exactly as written.
                            overtime = parserPeriodScore();
                        } else if ("PERIOD6".equals(key)) {
                            overtime = parserPeriodScore();
                        } else if ("PERIOD7".equals(key)) {
                            overtime = parserPeriodScore();
                        } else {
                            jsonReader.skipValue();
                        }

                    } else {
                        jsonReader.skipValue();
                    }
                    break;

            }

        }
        jsonReader.endObject();

        // The tenth argument is always null because no key here fills it.
        return new MatchScheduleTodayPeriodBean(
                period1,
                period2,
                period3,
                period4,
                period5,
                period6,
                period7,
                overtime,
                current,
                null,
                penalties,
                normalTime
        );
    }

    /**
     * Reads one period's two team scores. A missing team key leaves that score at 0, and a JSON
     * null value yields null.
     */
    private MatchScheduleTodayPeriodItemBean parserPeriod() {

        int team1 = 0;
        int team2 = 0;

        if (jsonReader.isNull()) {
            jsonReader.skipValue();
            return null;
        }

        jsonReader.beginObject();
        while (jsonReader.hasNext()) {  //依次解析
            String key = jsonReader.nextName();

            if(key == null) break;

            if("team1".equals(key)) {
                team1 = jsonReader.nextInt();
            }
            else if("team2".equals(key)) {
                team2 = jsonReader.nextInt();
            } else {
                jsonReader.skipValue();
            }

        }
        jsonReader.endObject();

        // The first three arguments are constants (0, 0 and ""), so only the two team scores come
        // from the JSON.
        return new MatchScheduleTodayPeriodItemBean(0,0,"",team1,team2);
    }

    /**
     * Same key handling as parserPeriod but builds the two-value score bean; team1 and team2 are
     * boxed Integers that start at 0, so they are never null when the object is present.
     */
    private MatchScheduleTodayPeriodItemScoreBean parserPeriodScore() {

        Integer team1=0;
        Integer team2=0;
        if (jsonReader.isNull()) {
            jsonReader.skipValue();
            return null;
        }

        jsonReader.beginObject();
        while (jsonReader.hasNext()) {  //依次解析
            String key = jsonReader.nextName();

            if(key == null) break;

            if("team1".equals(key)) {
                team1 = jsonReader.nextInt();
            }
            else if("team2".equals(key)) {
                team2 = jsonReader.nextInt();
            } else {
                jsonReader.skipValue();
            }

        }
        jsonReader.endObject();

        return new MatchScheduleTodayPeriodItemScoreBean(team1,team2);

    }

    /**
     * Odds groups are keyed by numeric strings. Only "1", "2", "3", "9", "121", "122", "128" and
     * "130" are kept, and any other key is skipped.
     */
    private MatchOddsBean parserOdds() {

        MatchOddsItemBean type1=null;
        MatchOddsItemBean type2=null;
        MatchOddsItemBean type3=null;
        MatchOddsItemBean type9=null;
        MatchOddsItemBean type121=null;
        MatchOddsItemBean type122=null;
        MatchOddsItemBean type128=null;
        MatchOddsItemBean type130=null;


        if (jsonReader.isNull()) {
            jsonReader.skipValue();
            return null;
        }

        jsonReader.beginObject();
        while (jsonReader.hasNext()) {  //依次解析
            String key = jsonReader.nextName();

            if(key == null) break;

            // Keys are compared as strings, so a key such as "01" does not match "1" and is
            // skipped.
            switch (key) {
                case "1":
                    type1 = parserOddsBean();
                    break;
                case "2":
                    type2 = parserOddsBean();
                    break;
                case "3":
                    type3 = parserOddsBean();
                    break;
                case "9":
                    type9 = parserOddsBean();
                    break;
                case "121":
                    type121 = parserOddsBean();
                    break;
                case "122":
                    type122 = parserOddsBean();
                    break;
                case "128":
                    type128 = parserOddsBean();
                    break;
                case "130":
                    type130 = parserOddsBean();
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();

        // The constructor order is 1, 2, 3, 121, 128, 122, 9, 130, not the numeric order of the
        // keys; reordering these arguments would store odds under the wrong type.
        return new MatchOddsBean(type1,type2,type3,type121,type128,type122,type9,type130);
    }

    /**
     * String fields default to null except active, which defaults to "". The two numeric fields
     * default to 0 and are read with nextDouble and narrowed to float, so large or very precise
     * values lose precision.
     */
    private MatchOddsItemBean parserOddsBean() {
        String valueForType1=null;
        String value0ForType1=null;
        String valueForType2=null;
        String value0ForType2=null;
        String value0ForTypeX=null;
        String valueForTypeX=null;
        float ovalueNum=0;
        float ovalue0Num=0;
        String active="";
        String ovalueSlash=null;
        String ovalue0Slash=null;
        String ovalue=null;
        String ovalue0=null;



        if (jsonReader.isNull()) {
            jsonReader.skipValue();
            return null;
        }

        jsonReader.beginObject();
        while (jsonReader.hasNext()) {  //依次解析
            String key = jsonReader.nextName();
            if(key == null) {break;}
            // Each branch consumes exactly one value, and the default skips it, so nested or
            // unexpected values never break alignment.
            switch (key) {
                case "valueForType1":
                    valueForType1 = jsonReader.nextString();
                    break;
                case "value0ForType1":
                    value0ForType1=jsonReader.nextString();
                    break;
                case "valueForType2":
                    valueForType2 = jsonReader.nextString();
                    break;
                case "value0ForType2":
                    value0ForType2 = jsonReader.nextString();
                    break;
                case "value0ForTypeX":
                    value0ForTypeX = jsonReader.nextString();
                    break;
                case "valueForTypeX":
                    valueForTypeX = jsonReader.nextString();
                    break;
                case "ovalueNum":
                    ovalueNum = (float) jsonReader.nextDouble();
                    break;
                case "ovalue0Num":
                    ovalue0Num = (float) jsonReader.nextDouble();
                    break;
                case "active":
                    active = jsonReader.nextString();
                    break;
                case "ovalueSlash":
                    ovalueSlash = jsonReader.nextString();
                    break;
                case "ovalue0Slash":
                    ovalue0Slash = jsonReader.nextString();
                    break;
                case "ovalue":
                    ovalue = jsonReader.nextString();
                    break;
                case "ovalue0":
                    ovalue0 = jsonReader.nextString();
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }

        }
        jsonReader.endObject();

        // The arguments are positional, and the eighth is a constant 0 because no key in this
        // object supplies it.
        return new MatchOddsItemBean(ovalue,ovalue0,valueForType1,value0ForType1,valueForType2,
                value0ForType2,ovalueNum,0,ovalue0Num,ovalueSlash,ovalue0Slash,value0ForTypeX,valueForTypeX,active);
    }


    /**
     * Maps null to "" and returns any other string unchanged, including an empty one.
     */
    public String getValue(String value) {
        String defaultValue = "";
        return value == null ? defaultValue : value;
    }


}
