/*
 * Defines sport type codes, the push field names used per sport, and getKey, which maps a sport,
 * field name and single flag to the key a parser is registered under. Fields shared across sports,
 * such as status and score, get sport-specific keys, and the single flag selects a "_single"
 * variant. The wrapper methods fix the sport and flag for each caller.
 */
package com.yb.ballworld.common.im.parser;

public class Constants {



    /**
     * AbsParser and getKey treat only codes 101 to 104 as e-sports; ESPORT (6) has no branch in
     * getKey and yields null.
     */
    public interface SportType {
        //足球
        int FOOTBALL = 1;
        //篮球
        int BASKETBALL = 2;
        //棒球
        int BASEBALL = 3;

        //网球
        int TENNISBALL = 5;
        //电竞
        int ESPORT = 6;
        //电子竞技
        int ESPORT_CSGO = 101;
        int ESPORT_LOL = 102;
        int ESPORT_KOG = 103;
        int ESPORT_DOTA2 = 104;
    }

    /**
     * 标记QttName--》赛事类型 + Key --》Config
     */
    public interface QttName {

        /**
         * Field names as they appear in push messages; several reappear in the per-sport
         * interfaces below.
         */
        String index = "bookId";
        String matchScoreTennis = "matchScoreTennis";
        String compareOdds = "compareOdds";
        String matchScoreBaseball = "matchScoreBaseball";
        String score = "score";
        String phrase = "phrase";
        String status = "status";
        /**
         * The field name is "statusCode", not "singleNodeScore".
         */
        String singleNodeScore = "statusCode";
        String matchScoreBasketball = "matchScoreBasketball";
        String basketballStatic = "basketballStatic";

        //电子竞技
        String eSportEvents = "events";

        String tennisScore = "tennisScore";

        String tennisStat = "tennisStat";
        String baseballScore = "baseballScore";
        String soccerScoreStatic = "soccerScoreStatic";

        String event = "event";

        String statisticsSoccer = "statisticsSoccer";
        String thermalMapSoccer ="thermalMapSoccer";
        /**
         * Football's phrase field uses this value, while basketball uses "phrase".
         */
        String eventPhrase = "eventPhrase";
    }

    /**
     * Football defines no single-node score, so getKey returns null for "statusCode" under
     * FOOTBALL.
     */
    public interface Football {
        String QTTNAME_INDEX = "bookId";
        String QTTNAME_PHRASE = Constants.QttName.eventPhrase;
        String QTTNAME_COMPARE_ODDS = "compareOdds";

        String QTTNAME_STATUS = "status";
        String QTTNAME_SCORE = "score";
        /**
         * The same value is the key AbsParser.specialParser publishes under.
         */
        String QTTNAME_SCORE_DETAIL = "soccerScoreStatic";

        String QTTNAME_STATICS = "statisticsSoccer";
        String QTTNAME_THERMAL_MAP = "thermalMapSoccer";
    }

    public interface Basketball {
        String QTTNAME_INDEX = "bookId";
        String QTTNAME_PHRASE = "phrase";
        String QTTNAME_COMPARE_ODDS = "compareOdds";

        String QTTNAME_STATUS = "status";
        String QTTNAME_SCORE = "score";
        String QTTNAME_SCORE_DETAIL = "matchScoreBasketball";
        String QTTNAME_SINGLE_NODE_SCORE = "statusCode";
        String QTTNAME_STATICS = "basketballStatic";


    }

    /**
     * Baseball has no phrase or statistics field, so getKey returns null for those names.
     */
    public interface Baseball {
        String QTTNAME_INDEX = "bookId";
        String QTTNAME_COMPARE_ODDS = "compareOdds";

        String QTTNAME_STATUS = "status";
        String QTTNAME_SINGLE_NODE_SCORE = "statusCode";
        String QTTNAME_SCORE = "baseballScore";
        String QTTNAME_SCORE_DETAIL = "matchScoreBaseball";


    }

    public interface Tennisball {
        String QTTNAME_INDEX = "bookId";
        String QTTNAME_COMPARE_ODDS = "compareOdds";

        String QTTNAME_STATUS = "status";
        String QTTNAME_SINGLE_NODE_SCORE = "statusCode";
        String QTTNAME_SCORE = "tennisScore";
        String QTTNAME_SCORE_DETAIL = "matchScoreTennis";
        String QTTNAME_STATICS = "tennisStat";

    }

    /**
     * Maps a push field name of the given sport to its parser key; returns null if the field is not handled.
     */
    public static String getKey(int sportType, String key, boolean single) {
        // key must be non-null because equals is called on it. For example, getKey(BASKETBALL,
        // "score", true) gives "score_basketball_single" and with false gives "score_basketball".
        // An unknown sport or field returns null.
        switch (sportType) {
            case Constants.SportType.BASEBALL:
                // These fields keep their own name and ignore the single flag.
                if (key.equals(Baseball.QTTNAME_INDEX)
                        || key.equals(Baseball.QTTNAME_COMPARE_ODDS)
                        || key.equals(Baseball.QTTNAME_SINGLE_NODE_SCORE)
                        ) {
                    return key;
                }
                if (key.equals(Baseball.QTTNAME_STATUS)) {
                    return single ? "status_baseball_single" : "status_baseball";
                } else if (key.equals(Baseball.QTTNAME_SCORE)) {
                    // Non-single baseball score keeps its field name "baseballScore".
                    return single ? "score_baseball_single" : Baseball.QTTNAME_SCORE;
                } else if (key.equals(Baseball.QTTNAME_SCORE_DETAIL)) {
                    return single ? "matchScoreBaseball_single" : "matchScoreBaseball";
                }
                break;
            case Constants.SportType.TENNISBALL:
                if (key.equals(Tennisball.QTTNAME_INDEX)
                        || key.equals(Tennisball.QTTNAME_COMPARE_ODDS)
                        || key.equals(Tennisball.QTTNAME_SINGLE_NODE_SCORE)
                        ) {
                    return key;
                }
                if (key.equals(Tennisball.QTTNAME_SCORE)) {
                    return single ? "score_tennisball_single" : Tennisball.QTTNAME_SCORE;
                } else if (key.equals(Tennisball.QTTNAME_STATUS)) {
                    return single ? "status_tennisball_single" : "status_tennisball";
                } else if (key.equals(Tennisball.QTTNAME_SCORE_DETAIL)) {
                    return single ? "matchScoreTennis_single" : "matchScoreTennis";
                } else if (key.equals(Tennisball.QTTNAME_STATICS)) {
                    // Tennis statistics have no single variant.
                    return Tennisball.QTTNAME_STATICS;
                }

                break;
            case Constants.SportType.BASKETBALL:
                if (key.equals(Basketball.QTTNAME_INDEX)
                        || key.equals(Basketball.QTTNAME_PHRASE)
                        || key.equals(Basketball.QTTNAME_COMPARE_ODDS)
                        || key.equals(Basketball.QTTNAME_SINGLE_NODE_SCORE)
                        ) {
                    return key;
                }
                if (key.equals(Basketball.QTTNAME_SCORE)) {
                    return single ? "score_basketball_single" : "score_basketball";
                } else if (key.equals(Basketball.QTTNAME_STATUS)) {
                    return single ? "status_basketball_single" : "status_basketball";
                } else if (key.equals(Basketball.QTTNAME_SCORE_DETAIL)) {
                    return single ? "matchScoreBasketball_single" : "matchScoreBasketball";
                } else if (key.equals(Basketball.QTTNAME_STATICS)) {
                    return Basketball.QTTNAME_STATICS;
                }
                break;
            case Constants.SportType.FOOTBALL:
                if (key.equals(Football.QTTNAME_INDEX)
                        || key.equals(Football.QTTNAME_PHRASE)
                        || key.equals(Football.QTTNAME_COMPARE_ODDS)
                        ) {
                    return key;
                }
                if (key.equals(Football.QTTNAME_SCORE)) {
                    return single ? "score_football_single" : "score_football";
                } else if (key.equals(Football.QTTNAME_STATUS)) {
                    return single ? "status_football_single" : "status_football";
                } else if (key.equals(Football.QTTNAME_SCORE_DETAIL)) {
                    // The non-single case returns "soccerScoreStatic" unchanged, the same key that
                    // specialParser checks.
                    return single ? "soccerScoreStatic_single" : Football.QTTNAME_SCORE_DETAIL;
                } else if (key.equals(Football.QTTNAME_STATICS)) {
                    return Football.QTTNAME_STATICS;
                } else if (key.equals(Football.QTTNAME_THERMAL_MAP)) {
                    return Football.QTTNAME_THERMAL_MAP;
                }
                break;

            case Constants.SportType.ESPORT_CSGO:
            case Constants.SportType.ESPORT_LOL:
            case Constants.SportType.ESPORT_KOG:
            case Constants.SportType.ESPORT_DOTA2:
                // All four e-sports map "events" to the same "esportScore" key and ignore the
                // single flag.
                if (key.equals(ESport.QTTNAME_ESPORTEVENTS)) {
                    return "esportScore";
                }
                break;
        }
        return null;
    }

    public static String getFootKey(String qttName) {
        return getKey(Constants.SportType.FOOTBALL, qttName, false);
    }

    public static String getFootSingleKey(String qttName) {
        return getKey(Constants.SportType.FOOTBALL, qttName, true);
    }

    public static String getBasketKey(String qttName) {
        return getKey(Constants.SportType.BASKETBALL, qttName, false);
    }

    public static String getBasketSingleKey(String qttName) {
        return getKey(Constants.SportType.BASKETBALL, qttName, true);
    }

    public static String getTennisKey(String qttName) {
        return getKey(Constants.SportType.TENNISBALL, qttName, false);
    }

    public static String getTennisSingleKey(String qttName) {
        return getKey(Constants.SportType.TENNISBALL, qttName, true);
    }

    public static String getBaseKey(String qttName) {
        return getKey(Constants.SportType.BASEBALL, qttName, false);
    }

    public static String getBaseSingleKey(String qttName) {
        return getKey(Constants.SportType.BASEBALL, qttName, true);
    }

    /**
     * These wrappers pass false, which the e-sport branch ignores anyway.
     */
    public static String getESportCSGOKey(String qttName) {
        return getKey(Constants.SportType.ESPORT_CSGO, qttName, false);
    }

    public static String getESportLOLKey(String qttName) {
        return getKey(Constants.SportType.ESPORT_LOL, qttName, false);
    }

    public static String getESportKOGKey(String qttName) {
        return getKey(Constants.SportType.ESPORT_KOG, qttName, false);
    }

    public static String getESportDOTA2Key(String qttName) {
        return getKey(Constants.SportType.ESPORT_DOTA2, qttName, false);
    }


    public interface ESport {


        /**
         * Same value as QttName.eSportEvents.
         */
        String QTTNAME_ESPORTEVENTS = "events";
    }
}
