/*
 * Builds one MatchPeriodAndStatsBean per record. The sport type in the second field chooses how
 * StringStreamParser reads the periods block and whether a penalty block is read at all. Results
 * are keyed by match id in a MatchListPeriodAndStatsResponse.
 */
package com.dq17.ballworld.score.ui.match.parser;

import android.text.TextUtils;

import com.dq17.ballworld.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.dq17.ballworld.score.ui.match.scorelist.bean.MatchPeriodAndStatsBean;

import java.util.HashMap;
import java.util.List;

/**
 * Parses records "matchId^sportType^periods^penalty" in the block formats of the schedule stream
 * (see StringStreamParser.parserPeriods/parserPenalty; stats are read for football only). Null
 * when parsing throws.
 */
public class PeriodAndStatsStringStreamParser {
    private List<String> list;

    public PeriodAndStatsStringStreamParser(List<String> list) {
        this.list = list;
    }

    public MatchListPeriodAndStatsResponse startParse() {
        try {
            StringStreamParser p = new StringStreamParser(null);
            HashMap<Integer, MatchPeriodAndStatsBean> map = new HashMap<>();
            for (String s : list) {
                String[] f = ParserUtil.split(s, "\\^");
                // A record needs at least the id, sport and periods fields: "12^1" is skipped,
                // while "12^1^" gives a bean with no period.
                if (f == null || f.length < 3) continue;
                MatchPeriodAndStatsBean bean = new MatchPeriodAndStatsBean();
                bean.matchId = ParserUtil.str2Int(f[0]);
                int sportType = ParserUtil.str2Int(f[1]);
                if (!TextUtils.isEmpty(f[2])) bean.period = p.parserPeriods(sportType, f[2]);
                // Only sport type 1 reads the fourth block; for any other sport, penalty stays
                // null even when the block is present.
                if (sportType == 1 && f.length > 3 && !TextUtils.isEmpty(f[3])) bean.penalty = p.parserPenalty(f[3]);
                map.put(bean.matchId, bean);
            }
            return new MatchListPeriodAndStatsResponse(map);
        } catch (Exception e) {
            e.printStackTrace();
            // Returning null discards every record in the batch, not just the one that failed.
            return null;
        }
    }
}
