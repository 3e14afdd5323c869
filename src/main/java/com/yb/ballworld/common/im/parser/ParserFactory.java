/*
 * Builds the parsers that handle live match push messages. getParser creates a BallParser tagged
 * with a sport id. registerHome or registerDetail then adds one ParserConfig per message key, each
 * naming the key, the sport type, the channel key built by a Constants helper and the entity class
 * given to setClazz. Home registrations use the plain per-sport key helpers and set no match id,
 * while detail registrations use the single-match helpers and bind entries to one match id.
 * getGoalParser builds a separate football parser with the score keys that the football home
 * registration leaves out.
 */
package com.yb.ballworld.common.im.parser;

import com.yb.ballworld.common.im.entity.BaseballAllScore;
import com.yb.ballworld.common.im.entity.BaseballScore;
import com.yb.ballworld.common.im.entity.BasketballScore;
import com.yb.ballworld.common.im.entity.BasketballStatic;
import com.yb.ballworld.common.im.entity.EventPhraseBean;
import com.yb.ballworld.common.im.entity.FootballScore;
import com.yb.ballworld.common.im.entity.FootballStatisticsSoccer;
import com.yb.ballworld.common.im.entity.OddsBean;
import com.yb.ballworld.common.im.entity.Phrase;
import com.yb.ballworld.common.im.entity.PushScore;
import com.yb.ballworld.common.im.entity.PushStatus;
import com.yb.ballworld.common.im.entity.SingleNodeBean;
import com.yb.ballworld.common.im.entity.TennisMatchScore;
import com.yb.ballworld.common.im.entity.TennisStat;
import com.yb.ballworld.common.im.entity.TennisballScore;
import com.yb.ballworld.common.im.entity.ThermalMapSoccer;

/**
 * All methods are static and keep no state, and each get method builds a new BallParser, so
 * separate calls never share a parser.
 */
public class ParserFactory {
    /**
     * Creates the parser for the sport, then registers the list-page keys on it. For example,
     * getHomeParser(BASKETBALL) yields sport id BASKETBALL with five entries: score, status,
     * matchScoreBasketball, compareOdds and statusCode.
     */
    public static IParser getHomeParser(int type){
        IParser parser = getParser(type);
        registerHome(parser,type);
        return parser;
    }

    /**
     * Same two steps as getHomeParser, but with the single-match keys and matchId stamped on the
     * entries. A football detail parser ends up with eight entries, from score through bookId.
     */
    public static IParser getDetailParser(int type,int matchId){
        IParser parser=getParser(type);
        registerDetail(parser,type,matchId);
        return parser;
    }

    /**
     * Football-only parser with two entries, score and soccerScoreStatic, which the football
     * branch of registerHome does not register; it builds their channel keys with the same
     * getFootKey helper as that branch.
     */
    public static IParser getGoalParser(){
        // 足球
        IParser parser=getParser(Constants.SportType.FOOTBALL);
        // No setMatchId here, so like the home entries these are not bound to one match.
        parser.addKey("score", ParserConfig.create()
                .setKey("score")
                .setSportType(Constants.SportType.FOOTBALL)
                .setSendKey(Constants.getFootKey("score"))
                .setClazz(PushScore.class));
        // FootballScore is the same class the football detail registration pairs with this key,
        // there through the single-match helper.
        parser.addKey("soccerScoreStatic", ParserConfig.create()
                .setKey("soccerScoreStatic")
                .setSportType(Constants.SportType.FOOTBALL)
                .setSendKey(Constants.getFootKey("soccerScoreStatic"))
                .setClazz(FootballScore.class));
        // The sport id comes from getParser's default branch, FOOTBALL, and these two entries are
        // the only ones registered.
        return parser;
    }

    /**
     * Maps the requested type to the sport id stored on the new parser. The seven listed constants
     * map to themselves, and any other value becomes FOOTBALL, so a type outside those constants
     * still yields a working parser with sport id FOOTBALL. The parser has no keys yet; callers
     * must register them through registerHome, registerDetail or the entries added in
     * getGoalParser.
     */
    public static IParser getParser(int type){
        BallParser ballParser=new BallParser();
        int sp;
        switch (type){
            case Constants.SportType.BASKETBALL://篮球
                sp = Constants.SportType.BASKETBALL;
                break;
            case Constants.SportType.BASEBALL:
                sp = Constants.SportType.BASEBALL;
                break;
            case Constants.SportType.TENNISBALL:
                sp = Constants.SportType.TENNISBALL;
                break;
            case Constants.SportType.ESPORT_CSGO:
                sp = Constants.SportType.ESPORT_CSGO;
                break;
            case Constants.SportType.ESPORT_LOL:
                sp = Constants.SportType.ESPORT_LOL;
                break;
            case Constants.SportType.ESPORT_KOG:
                sp = Constants.SportType.ESPORT_KOG;
                break;
            case Constants.SportType.ESPORT_DOTA2:
                sp = Constants.SportType.ESPORT_DOTA2;
                break;
            // FOOTBALL itself has no case and reaches this branch together with every unmatched
            // value.
            default://足球
                sp = Constants.SportType.FOOTBALL;
                break;
        }
        // Only the normalized value is stored on the parser; the register methods still pass the
        // caller's original type to setSportType on each config.
        ballParser.setSportId(sp);
        return ballParser;
    }

    /**
     * Adds one match's detail-page keys to the given parser and does nothing when it is null. Each
     * branch uses that sport's single-match key helper. Entries other than statusCode get matchId.
     * Types without their own case, including FOOTBALL and the four esports types, take the
     * football branch and receive its eight entries.
     */
    public static void registerDetail(IParser parser, int type, int matchId) {
        if(null!=parser){
            switch (type) {
                case Constants.SportType.BASEBALL://    棒球
                    // Baseball registers six entries; its score key is baseballScore rather than
                    // score.
                    parser.addKey("baseballScore", ParserConfig.create()
                            .setKey("baseballScore")
                            .setSportType(type)
                            .setSendKey(Constants.getBaseSingleKey("baseballScore"))
                            .setClazz(BaseballScore.class)
                            .setMatchId(matchId));
                    // status maps to PushStatus for every ball sport, in both the home and the
                    // detail registrations.
                    parser.addKey("status", ParserConfig.create()
                            .setKey("status")
                            .setSportType(type)
                            .setSendKey(Constants.getBaseSingleKey("status"))
                            .setClazz(PushStatus.class)
                            .setMatchId(matchId));
                    // The full match score class differs per sport: BaseballAllScore here, with
                    // BasketballScore and TennisMatchScore in the branches below.
                    parser.addKey("matchScoreBaseball", ParserConfig.create()
                            .setKey("matchScoreBaseball")
                            .setSportType(type)
                            .setSendKey(Constants.getBaseSingleKey("matchScoreBaseball"))
                            .setClazz(BaseballAllScore.class)
                            .setMatchId(matchId));
                    // compareOdds maps to OddsBean in every ball sport's home and detail
                    // registration.
                    parser.addKey("compareOdds", ParserConfig.create()
                            .setKey("compareOdds")
                            .setSportType(type)
                            .setSendKey(Constants.getBaseSingleKey("compareOdds"))
                            .setClazz(OddsBean.class)
                            .setMatchId(matchId));
                    // bookId is paired with String.class rather than an entity type, in every
                    // detail branch.
                    parser.addKey("bookId", ParserConfig.create()
                            .setKey("bookId")
                            .setSportType(type)
                            .setSendKey(Constants.getBaseSingleKey("bookId"))
                            .setClazz(String.class)
                            .setMatchId(matchId));
                    parser.addKey("statusCode", ParserConfig.create()
                            .setKey("statusCode")
                            .setSportType(type)
                            .setSendKey(Constants.getBaseSingleKey("statusCode"))
                            .setClazz(SingleNodeBean.class));
                    break;
                // Basketball registers eight entries; beyond the five it shares with its home list
                // it adds basketballStatic, phrase and bookId.
                case Constants.SportType.BASKETBALL://    篮球
                    parser.addKey("score", ParserConfig.create()
                            .setKey("score")
                            .setSportType(type)
                            .setSendKey(Constants.getBasketSingleKey("score"))
                            .setClazz(PushScore.class)
                            .setMatchId(matchId));
                    parser.addKey("status", ParserConfig.create()
                            .setKey("status")
                            .setSportType(type)
                            .setSendKey(Constants.getBasketSingleKey("status"))
                            .setClazz(PushStatus.class)
                            .setMatchId(matchId));
                    parser.addKey("matchScoreBasketball", ParserConfig.create()
                            .setKey("matchScoreBasketball")
                            .setSportType(type)
                            .setSendKey(Constants.getBasketSingleKey("matchScoreBasketball"))
                            .setClazz(BasketballScore.class)
                            .setMatchId(matchId));
                    // basketballStatic appears only in the detail registration; the basketball
                    // home list has no statistics key.
                    parser.addKey("basketballStatic", ParserConfig.create()
                            .setKey("basketballStatic")
                            .setSportType(type)
                            .setSendKey(Constants.getBasketSingleKey("basketballStatic"))
                            .setClazz(BasketballStatic.class)
                            .setMatchId(matchId));
                    parser.addKey("compareOdds", ParserConfig.create()
                            .setKey("compareOdds")
                            .setSportType(type)
                            .setSendKey(Constants.getBasketSingleKey("compareOdds"))
                            .setClazz(OddsBean.class)
                            .setMatchId(matchId));
                    // phrase maps to Phrase here, while the football branch uses eventPhrase with
                    // EventPhraseBean.
                    parser.addKey("phrase", ParserConfig.create()
                            .setKey("phrase")
                            .setSportType(type)
                            .setSendKey(Constants.getBasketSingleKey("phrase"))
                            .setClazz(Phrase.class)
                            .setMatchId(matchId));
                    parser.addKey("bookId", ParserConfig.create()
                            .setKey("bookId")
                            .setSportType(type)
                            .setSendKey(Constants.getBasketSingleKey("bookId"))
                            .setClazz(String.class)
                            .setMatchId(matchId));
                    parser.addKey("statusCode", ParserConfig.create()
                            .setKey("statusCode")
                            .setSportType(type)
                            .setSendKey(Constants.getBasketSingleKey("statusCode"))
                            .setClazz(SingleNodeBean.class));
                    break;
                // Tennis registers seven entries, with tennisTennis-specific tennisStat as its
                // statistics key.
                case Constants.SportType.TENNISBALL://    网球
                    parser.addKey("tennisScore", ParserConfig.create()
                            .setKey("tennisScore")
                            .setSportType(type)
                            .setSendKey(Constants.getTennisSingleKey("tennisScore"))
                            .setClazz(TennisballScore.class)
                            .setMatchId(matchId));
                    parser.addKey("status", ParserConfig.create()
                            .setKey("status")
                            .setSportType(type)
                            .setSendKey(Constants.getTennisSingleKey("status"))
                            .setClazz(PushStatus.class)
                            .setMatchId(matchId));
                    parser.addKey("matchScoreTennis", ParserConfig.create()
                            .setKey("matchScoreTennis")
                            .setSportType(type)
                            .setSendKey(Constants.getTennisSingleKey("matchScoreTennis"))
                            .setClazz(TennisMatchScore.class)
                            .setMatchId(matchId));
                    parser.addKey("compareOdds", ParserConfig.create()
                            .setKey("compareOdds")
                            .setSportType(type)
                            .setSendKey(Constants.getTennisSingleKey("compareOdds"))
                            .setClazz(OddsBean.class)
                            .setMatchId(matchId));
                    // tennisStat is detail-only, like the statistics keys of the other sports.
                    parser.addKey("tennisStat", ParserConfig.create()
                            .setKey("tennisStat")
                            .setSportType(type)
                            .setSendKey(Constants.getTennisSingleKey("tennisStat"))
                            .setClazz(TennisStat.class)
                            .setMatchId(matchId));
                    parser.addKey("bookId", ParserConfig.create()
                            .setKey("bookId")
                            .setSportType(type)
                            .setSendKey(Constants.getTennisSingleKey("bookId"))
                            .setClazz(String.class)
                            .setMatchId(matchId));
                    parser.addKey("statusCode", ParserConfig.create()
                            .setKey("statusCode")
                            .setSportType(type)
                            .setSendKey(Constants.getTennisSingleKey("statusCode"))
                            .setClazz(SingleNodeBean.class));
                    break;
                // Football detail has no statusCode entry but adds statisticsSoccer,
                // thermalMapSoccer and eventPhrase. Its score uses the shared key name score, and
                // soccerScoreStatic carries the match score as FootballScore.
                default:    // 足球
                    parser.addKey("score", ParserConfig.create()
                            .setKey("score")
                            .setSportType(type)
                            .setSendKey(Constants.getFootSingleKey("score"))
                            .setClazz(PushScore.class)
                            .setMatchId(matchId));
                    parser.addKey("status", ParserConfig.create()
                            .setKey("status")
                            .setSportType(type)
                            .setSendKey(Constants.getFootSingleKey("status"))
                            .setClazz(PushStatus.class)
                            .setMatchId(matchId));
                    parser.addKey("soccerScoreStatic", ParserConfig.create()
                            .setKey("soccerScoreStatic")
                            .setSportType(type)
                            .setSendKey(Constants.getFootSingleKey("soccerScoreStatic"))
                            .setClazz(FootballScore.class)
                            .setMatchId(matchId));
                    parser.addKey("compareOdds", ParserConfig.create()
                            .setKey("compareOdds")
                            .setSportType(type)
                            .setSendKey(Constants.getFootSingleKey("compareOdds"))
                            .setClazz(OddsBean.class)
                            .setMatchId(matchId));
                    parser.addKey("statisticsSoccer", ParserConfig.create()
                            .setKey("statisticsSoccer")
                            .setSportType(type)
                            .setSendKey(Constants.getFootSingleKey("statisticsSoccer"))
                            .setClazz(FootballStatisticsSoccer.class)
                            .setMatchId(matchId));
                    // thermalMapSoccer is registered only in the football detail branch.
                    parser.addKey("thermalMapSoccer", ParserConfig.create()
                            .setKey("thermalMapSoccer")
                            .setSportType(type)
                            .setSendKey(Constants.getFootSingleKey("thermalMapSoccer"))
                            .setClazz(ThermalMapSoccer.class)
                            .setMatchId(matchId));
                    parser.addKey("eventPhrase", ParserConfig.create()
                            .setKey("eventPhrase")
                            .setSportType(type)
                            .setSendKey(Constants.getFootSingleKey("eventPhrase"))
                            .setClazz(EventPhraseBean.class)
                            .setMatchId(matchId));
                    // bookId ends the football detail set; the football home registration has no
                    // bookId.
                    parser.addKey("bookId", ParserConfig.create()
                            .setKey("bookId")
                            .setSportType(type)
                            .setSendKey(Constants.getFootSingleKey("bookId"))
                            .setClazz(String.class)
                            .setMatchId(matchId));
                    break;
            }
        }
    }

    /**
     * Adds a sport's list-page keys to the given parser and does nothing when it is null. Entries
     * carry no match id and use the plain per-sport key helpers. Each ball sport gets five keys:
     * score, status, match score, odds and status code. Each esports type gets a single events
     * entry as String. FOOTBALL and any unlisted type fall into the football branch.
     */
    public static void registerHome(IParser parser, int type) {
        if(null!=parser){
            switch (type) {
                // Baseball home has its detail keys minus bookId.
                case Constants.SportType.BASEBALL://    棒球
                    parser.addKey("baseballScore", ParserConfig.create()
                            .setKey("baseballScore")
                            .setSportType(type)
                            .setSendKey(Constants.getBaseKey("baseballScore"))
                            .setClazz(BaseballScore.class));
                    parser.addKey("status", ParserConfig.create()
                            .setKey("status")
                            .setSportType(type)
                            .setSendKey(Constants.getBaseKey("status"))
                            .setClazz(PushStatus.class));
                    parser.addKey("matchScoreBaseball", ParserConfig.create()
                            .setKey("matchScoreBaseball")
                            .setSportType(type)
                            .setSendKey(Constants.getBaseKey("matchScoreBaseball"))
                            .setClazz(BaseballAllScore.class));
                    parser.addKey("compareOdds", ParserConfig.create()
                            .setKey("compareOdds")
                            .setSportType(type)
                            .setSendKey(Constants.getBaseKey("compareOdds"))
                            .setClazz(OddsBean.class));
                    parser.addKey("statusCode", ParserConfig.create()
                            .setKey("statusCode")
                            .setSportType(type)
                            .setSendKey(Constants.getBaseKey("statusCode"))
                            .setClazz(SingleNodeBean.class));
                    break;
                // Basketball home keeps five of its eight detail keys, dropping basketballStatic,
                // phrase and bookId.
                case Constants.SportType.BASKETBALL://    篮球
                    parser.addKey("score", ParserConfig.create()
                            .setKey("score")
                            .setSportType(type)
                            .setSendKey(Constants.getBasketKey("score"))
                            .setClazz(PushScore.class));
                    parser.addKey("status", ParserConfig.create()
                            .setKey("status")
                            .setSportType(type)
                            .setSendKey(Constants.getBasketKey("status"))
                            .setClazz(PushStatus.class));
                    parser.addKey("matchScoreBasketball", ParserConfig.create()
                            .setKey("matchScoreBasketball")
                            .setSportType(type)
                            .setSendKey(Constants.getBasketKey("matchScoreBasketball"))
                            .setClazz(BasketballScore.class));
                    parser.addKey("compareOdds", ParserConfig.create()
                            .setKey("compareOdds")
                            .setSportType(type)
                            .setSendKey(Constants.getBasketKey("compareOdds"))
                            .setClazz(OddsBean.class));
                    parser.addKey("statusCode", ParserConfig.create()
                            .setKey("statusCode")
                            .setSportType(type)
                            .setSendKey(Constants.getBasketKey("statusCode"))
                            .setClazz(SingleNodeBean.class));
                    break;
                // Tennis home drops tennisStat and bookId from the detail set.
                case Constants.SportType.TENNISBALL://    网球
                    parser.addKey("tennisScore", ParserConfig.create()
                            .setKey("tennisScore")
                            .setSportType(type)
                            .setSendKey(Constants.getTennisKey("tennisScore"))
                            .setClazz(TennisballScore.class));
                    parser.addKey("status", ParserConfig.create()
                            .setKey("status")
                            .setSportType(type)
                            .setSendKey(Constants.getTennisKey("status"))
                            .setClazz(PushStatus.class));
                    parser.addKey("matchScoreTennis", ParserConfig.create()
                            .setKey("matchScoreTennis")
                            .setSportType(type)
                            .setSendKey(Constants.getTennisKey("matchScoreTennis"))
                            .setClazz(TennisMatchScore.class));
                    parser.addKey("compareOdds", ParserConfig.create()
                            .setKey("compareOdds")
                            .setSportType(type)
                            .setSendKey(Constants.getTennisKey("compareOdds"))
                            .setClazz(OddsBean.class));
                    parser.addKey("statusCode", ParserConfig.create()
                            .setKey("statusCode")
                            .setSportType(type)
                            .setSendKey(Constants.getTennisKey("statusCode"))
                            .setClazz(SingleNodeBean.class));
                    break;
                // The four esports cases differ only in which Constants helper builds the events
                // channel key.
                case Constants.SportType.ESPORT_CSGO://    csgo
                    parser.addKey("events", ParserConfig.create()
                            .setKey("events")
                            .setSportType(type)
                            .setSendKey(Constants.getESportCSGOKey("events"))
                            .setClazz(String.class));
                    break;
                case Constants.SportType.ESPORT_LOL://    lol
                    parser.addKey("events", ParserConfig.create()
                            .setKey("events")
                            .setSportType(type)
                            .setSendKey(Constants.getESportLOLKey("events"))
                            .setClazz(String.class));
                    break;
                case Constants.SportType.ESPORT_KOG://   kog
                    parser.addKey("events", ParserConfig.create()
                            .setKey("events")
                            .setSportType(type)
                            .setSendKey(Constants.getESportKOGKey("events"))
                            .setClazz(String.class));
                    break;
                case Constants.SportType.ESPORT_DOTA2://    dota2
                    parser.addKey("events", ParserConfig.create()
                            .setKey("events")
                            .setSportType(type)
                            .setSendKey(Constants.getESportDOTA2Key("events"))
                            .setClazz(String.class));
                    break;
                // Football home registers only status, eventPhrase and compareOdds; its score and
                // soccerScoreStatic keys are registered by getGoalParser.
                default:    // 足球
                    parser.addKey("status", ParserConfig.create()
                            .setKey("status")
                            .setSportType(type)
                            .setSendKey(Constants.getFootKey("status"))
                            .setClazz(PushStatus.class));
                    // eventPhrase appears in both football registrations, here with the list-page
                    // key helper.
                    parser.addKey("eventPhrase", ParserConfig.create()
                            .setKey("eventPhrase")
                            .setSportType(type)
                            .setSendKey(Constants.getFootKey("eventPhrase"))
                            .setClazz(EventPhraseBean.class));
                    parser.addKey("compareOdds", ParserConfig.create()
                            .setKey("compareOdds")
                            .setSportType(type)
                            .setSendKey(Constants.getFootKey("compareOdds"))
                            .setClazz(OddsBean.class));
                    break;
            }
        }
    }
}
