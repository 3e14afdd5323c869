/*
 * Read-only recommendation entry: an image string, a type int, and anchor and match references
 * (anchorId string, long matchId, matchType int). Numbers default to 0 and strings to null.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

public class RecommendInfo {
    private String appImage;
    private int type;
    private String anchorId;
    private long matchId;
    private int matchType;

    public String getAppImage() {
        return appImage;
    }

    public int getType() {
        return type;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public long getMatchId() {
        return matchId;
    }

    public int getMatchType() {
        return matchType;
    }
}
