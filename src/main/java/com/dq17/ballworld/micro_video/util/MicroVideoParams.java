/*
 * Builds and reads the string map of player start parameters, and passes a video list between
 * screens through a static field. createParams writes every value under a fixed key. The getters
 * read those same keys and apply defaults, so absent or malformed values still give usable numbers
 * and flags.
 */
package com.dq17.ballworld.micro_video.util;

import com.dq17.ballworld.micro_video.bean.MicroVideo;
import com.yb.ballworld.baselib.utils.StringParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Start parameters of the micro video player (the "params" extra) and the list handed over to it.
 * from "1" is the home feed, "2" a user's zone (authorId, type).
 */
public class MicroVideoParams {
    private static List<MicroVideo> reference;

    public static Map<String, String> createParams(String from, String type, String userId, String pageNum,
                                                   String pageSize, String enableLoadMore, String reset, String position) {
        Map<String, String> map = new HashMap<>();
        // The key is spelled frome here and in getFrom; both must change together.
        map.put("frome", from);
        map.put("type", type);
        map.put("authorId", userId);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("isEnableLoadMore", enableLoadMore);
        map.put("isReset", reset);
        map.put("position", position);
        return map;
    }

    public static String getFrom(Map<String, String> params) {
        return params.get("frome");
    }

    public static String getUserId(Map<String, String> params) {
        return params.get("authorId");
    }

    public static int getPageNum(Map<String, String> params) {
        // Page numbers below 1, e.g. 0 or -3, become 1.
        return Math.max(1, StringParser.toInt(params.get("pageNum")));
    }

    public static int getPageSize(Map<String, String> params) {
        int size = StringParser.toInt(params.get("pageSize"));
        // A size of zero or less falls back to 15 items per page.
        return size > 0 ? size : 15;
    }

    public static int getPosition(Map<String, String> params) {
        return StringParser.toInt(params.get("position"));
    }

    public static boolean isEnableLoadMore(Map<String, String> params) {
        // Load more stays on when the value is missing; only the exact text false turns it off.
        return !"false".equals(params.get("isEnableLoadMore"));
    }

    public static boolean isReset(Map<String, String> params) {
        // Unlike load more, reset is off unless the value is exactly true.
        return "true".equals(params.get("isReset"));
    }

    public static void setReference(List<MicroVideo> list) {
        reference = list;
    }

    /**
     * The list set by the opener; read once, so a later start without one loads from the server.
     */
    public static List<MicroVideo> getReference() {
        List<MicroVideo> list = reference;
        reference = null;
        return list;
    }
}
