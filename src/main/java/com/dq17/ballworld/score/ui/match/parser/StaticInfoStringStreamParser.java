/*
 * Turns a list of raw text records into a lookup of static match details keyed by match id. Each
 * record is split on the caret character, and its fields are copied by position into a new entity,
 * up to twenty-two fields. The filled map is wrapped in one response object. Callers construct the
 * parser with the records and then call startParse, which turns any exception raised during
 * parsing into a null result.
 */
package com.dq17.ballworld.score.ui.match.parser;

import com.dq17.ballworld.score.ui.match.scorelist.bean.MatchListStaticInfoResponse;
import com.yb.ballworld.baselib.entity.MatchStaticInfoEntity;

import java.util.HashMap;
import java.util.List;

/**
 * @desc 静态数据流结果字符串解析类
 */
public class StaticInfoStringStreamParser {

    /**
     * Raw records, one match per entry, held as given and read only when startParse runs.
     */
    private List<String> jsonList;

    public StaticInfoStringStreamParser(List<String> jsonList) {
        this.jsonList = jsonList;
    }

    /**
     * Returns null instead of throwing when parsing fails: for example, a null list given to the
     * constructor makes the loop throw a NullPointerException, which is caught here.
     */
    public MatchListStaticInfoResponse startParse() {
        MatchListStaticInfoResponse parseResult = null;
        try {
            parseResult = parserRoot(jsonList);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return parseResult;
    }

    /**
     * 解析静态数据流，每行以 ^ 分隔字段，按比赛 id 存入结果
     */
    private MatchListStaticInfoResponse parserRoot(List<String> staticInfoLists) {
        // Keyed by match id, so a later record with the same id replaces the earlier one.
        HashMap<Integer, MatchStaticInfoEntity> staticInfoEntityMap = new HashMap<>();
        for (String singleStaticInfoSource : staticInfoLists) {
            // A fresh entity per record, so fields missing from a short record keep whatever the
            // new entity starts with.
            MatchStaticInfoEntity staticInfoEntity = new MatchStaticInfoEntity();
            String[] singleInfo = ParserUtil.split(singleStaticInfoSource, "\\^");
            // A null split result skips the record entirely, and nothing is added to the map for
            // it.
            if (singleInfo == null) {
                continue;
            }
            // Fields are mapped by position, from index 0 for matchId up to index 21 for aniUrl.
            // Each check guards against short records: "101^5^X" splits to length 3, so only
            // matchId, countryId and enLeagueName are set and every later check fails.
            if (singleInfo.length > 0) {
                staticInfoEntity.matchId = ParserUtil.str2Int(singleInfo[0]);
            }
            if (singleInfo.length > 1) {
                staticInfoEntity.countryId = ParserUtil.str2Int(singleInfo[1]);
            }
            if (singleInfo.length > 2) {
                staticInfoEntity.enLeagueName = (singleInfo[2]);
            }
            if (singleInfo.length > 3) {
                staticInfoEntity.leagueName = singleInfo[3];
            }
            if (singleInfo.length > 4) {
                staticInfoEntity.tcLeagueName = (singleInfo[4]);
            }
            if (singleInfo.length > 5) {
                staticInfoEntity.leagueLevelColor = singleInfo[5];
            }
            if (singleInfo.length > 6) {
                staticInfoEntity.leagueLogo = singleInfo[6];
            }
            if (singleInfo.length > 7) {
                staticInfoEntity.level = ParserUtil.str2Int(singleInfo[7]);
            }
            if (singleInfo.length > 8) {
                staticInfoEntity.seasonId = ParserUtil.str2Int(singleInfo[8]);
            }
            if (singleInfo.length > 9) {
                staticInfoEntity.groupId = ParserUtil.str2Int(singleInfo[9]);
            }
            if (singleInfo.length > 10) {
                staticInfoEntity.tennisType = ParserUtil.str2Int(singleInfo[10]);
            }
            if (singleInfo.length > 11) {
                staticInfoEntity.fontColor = singleInfo[11];
            }
            if (singleInfo.length > 12) {
                staticInfoEntity.hasHot = ParserUtil.str2Int(singleInfo[12]);
            }
            if (singleInfo.length > 13) {
                staticInfoEntity.enHostTeamName = singleInfo[13];
            }
            if (singleInfo.length > 14) {
                staticInfoEntity.tcHostTeamName = singleInfo[14];
            }
            if (singleInfo.length > 15) {
                staticInfoEntity.hostTeamLogo = singleInfo[15];
            }
            if (singleInfo.length > 16) {
                staticInfoEntity.enGuestTeamName = singleInfo[16];
            }
            if (singleInfo.length > 17) {
                staticInfoEntity.tcGuestTeamName = singleInfo[17];
            }
            if (singleInfo.length > 18) {
                staticInfoEntity.guestTeamLogo = singleInfo[18];
            }
            if (singleInfo.length > 19) {
                staticInfoEntity.hostTeamRank = singleInfo[19];
            }
            if (singleInfo.length > 20) {
                staticInfoEntity.guestTeamRank = singleInfo[20];
            }
            if (singleInfo.length > 21) {
                staticInfoEntity.aniUrl = singleInfo[21];
            }
            // Every non-null split result is stored, keyed by whatever matchId holds after the
            // copy, even when field 0 was absent.
            staticInfoEntityMap.put(staticInfoEntity.matchId, staticInfoEntity);
        }

        // Returned even when no records were parsed, in which case the map is empty.
        MatchListStaticInfoResponse matchListStaticInfoResponse = new MatchListStaticInfoResponse(staticInfoEntityMap);
        return matchListStaticInfoResponse;
    }

}
