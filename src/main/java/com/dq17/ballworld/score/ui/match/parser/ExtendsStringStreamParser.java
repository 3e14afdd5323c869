/*
 * Builds a MatchListExtendsResponse from a list of '^'-separated text records, one
 * MatchExtendsEntity per record, keyed by match id. The constructor stores the list, and
 * startParse runs parserRoot over it. Any exception thrown while parsing is printed and turned
 * into a null result. Field positions are fixed: match id, anchor flag, anchor id, anchor image,
 * the news, tips, hot, live and video flags, the round text and the hot value.
 */
package com.dq17.ballworld.score.ui.match.parser;

import com.dq17.ballworld.score.ui.match.scorelist.bean.MatchListExtendsResponse;
import com.yb.ballworld.baselib.entity.MatchExtendsEntity;

import java.util.HashMap;
import java.util.List;

public class ExtendsStringStreamParser {

    private List<String> jsonList;

    public ExtendsStringStreamParser( List<String> jsonList) {
        this.jsonList = jsonList;
    }

    /**
     * Callers must check for null: any exception from parserRoot is caught here and the method
     * returns null. A null jsonList, for example, throws in the loop and ends up here.
     */
    public MatchListExtendsResponse startParse(){
        MatchListExtendsResponse response = null;
        try{
            response = parserRoot(jsonList);
        }catch (Exception e){
            e.printStackTrace();
        }
        return response;
    }

    private MatchListExtendsResponse parserRoot(List<String> list) {
        // Entries are keyed by matchId, so a later record with the same id replaces the earlier
        // one in the response.
        HashMap<Integer , MatchExtendsEntity> map = new HashMap<>();
        // Each entry is a '^'-separated record; missing trailing fields are left at their defaults
        for (String s : list) {
            MatchExtendsEntity matchExtendsEntity = new MatchExtendsEntity();
            String[] split = ParserUtil.split(s, "\\^");
            // A null result from ParserUtil.split means the entry is skipped, and no entity is
            // added for it.
            if (split == null){
                continue;
            }
            // Each index is guarded by a length check, so short records fill only the leading
            // fields. For example, "12^1^a7" sets matchId from "12", hasAnchor from "1" and
            // anchorId to "a7", and leaves every later field untouched.
            if (split.length > 0) {
                matchExtendsEntity.matchId = ParserUtil.str2Int(split[0]);
            }
            if (split.length > 1){
                matchExtendsEntity.hasAnchor = ParserUtil.str2Int(split[1]);
            }
            if (split.length > 2){
                matchExtendsEntity.anchorId = split[2];
            }

            if (split.length > 3){
                matchExtendsEntity.anchorImg = split[3];
            }

            if (split.length > 4){
                matchExtendsEntity.hasNews = ParserUtil.str2Int(split[4]);
            }

            if (split.length > 5){
                matchExtendsEntity.hasTips = ParserUtil.str2Int(split[5]);
            }

            if (split.length > 6){
                matchExtendsEntity.hasHot = ParserUtil.str2Int(split[6]);
            }

            if (split.length > 7){
                matchExtendsEntity.hasLive = ParserUtil.str2Int(split[7]);
            }

            if (split.length > 8){
                matchExtendsEntity.hasVid = ParserUtil.str2Int(split[8]);
            }

            if (split.length > 9){
                matchExtendsEntity.jcRound = split[9];
            }

            if (split.length > 10){
                matchExtendsEntity.hotValue = ParserUtil.str2Int(split[10]);
            }
            map.put(matchExtendsEntity.matchId,matchExtendsEntity);
        }
        return new MatchListExtendsResponse(map);
    }

}
