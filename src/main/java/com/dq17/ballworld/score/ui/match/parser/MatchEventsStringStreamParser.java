/*
 * Turns each event record into a MatchEventBean keyed by match id and wraps the map in a
 * MatchEventListResponse. Splitting and number parsing go through ParserUtil, so empty records and
 * entries are skipped and unreadable numbers become 0 instead of failing.
 */
package com.dq17.ballworld.score.ui.match.parser;

import com.dq17.ballworld.score.ui.match.scorelist.bean.MatchEventListResponse;
import com.yb.ballworld.baselib.data.match.MatchEventBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Parses event records "matchId^hostEvents^guestEvents", each side a ','-separated list of
 * "eventId|time". Null when parsing throws.
 */
public class MatchEventsStringStreamParser {
    private List<String> list;

    public MatchEventsStringStreamParser(List<String> list) {
        this.list = list;
    }

    public MatchEventListResponse startParse() {
        try {
            HashMap<Integer, MatchEventBean> map = new HashMap<>();
            for (String s : list) {
                String[] f = ParserUtil.split(s, "\\^");
                if (f == null) continue;
                MatchEventBean bean = new MatchEventBean();
                bean.matchId = ParserUtil.str2Int(f[0]);
                // A missing side field gives an empty event list, never null: "12^" yields empty
                // host and guest lists.
                bean.hostEvents = events(f.length > 1 ? f[1] : null);
                bean.guestEvents = events(f.length > 2 ? f[2] : null);
                // A later record with the same match id replaces the earlier one, and a record
                // whose id cannot be read is stored under key 0.
                map.put(bean.matchId, bean);
            }
            return new MatchEventListResponse(map);
        } catch (Exception e) {
            // Any exception, such as one from a null input list, discards the whole batch.
            e.printStackTrace();
            return null;
        }
    }

    private List<MatchEventBean.EventBean> events(String s) {
        List<MatchEventBean.EventBean> events = new ArrayList<>();
        String[] items = ParserUtil.split(s, ",");
        if (items != null) {
            for (String item : items) {
                String[] f = ParserUtil.split(item, "\\|");
                if (f == null) continue;
                MatchEventBean.EventBean e = new MatchEventBean.EventBean();
                e.eventId = ParserUtil.str2Int(f[0]);
                // An entry without a '|' part keeps the EventBean's default time.
                if (f.length > 1) e.time = ParserUtil.str2Int(f[1]);
                events.add(e);
            }
        }
        return events;
    }
}
