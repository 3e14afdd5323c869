/*
 * Splits each record at '^' and hands the odds part to StringStreamParser.parserOdds. It then
 * stamps the match id on the returned bean and collects the beans by id. The StringStreamParser is
 * built with a null source only so that parserOdds can be reached.
 */
package com.dq17.ballworld.score.ui.match.parser;

import com.dq17.ballworld.score.ui.match.scorelist.bean.MatchListOddsResponse;
import com.yb.ballworld.baselib.data.match.MatchOddsBean;

import java.util.HashMap;
import java.util.List;

/**
 * Parses odds records "matchId^odds", odds being the ','-separated '|' entries of the schedule
 * stream (see StringStreamParser.parserOdds). Null when parsing throws.
 */
public class OddsStringStreamParser {
    private List<String> list;

    public OddsStringStreamParser(List<String> list) {
        this.list = list;
    }

    public MatchListOddsResponse startParse() {
        try {
            StringStreamParser p = new StringStreamParser(null);
            HashMap<Integer, MatchOddsBean> map = new HashMap<>();
            for (String s : list) {
                String[] f = ParserUtil.split(s, "\\^");
                // Records without an odds part, such as "12" or an empty line, are skipped; "12^"
                // is still passed on, with empty odds.
                if (f == null || f.length < 2) continue;
                MatchOddsBean odds = p.parserOdds(f[1]);
                odds.matchId = ParserUtil.str2Int(f[0]);
                map.put(odds.matchId, odds);
            }
            return new MatchListOddsResponse(map);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
