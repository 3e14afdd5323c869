/*
 * Gson model for one single-match status update: sport and match ids, a timestamp, and a nested
 * status object with both team names and scores.
 */
package com.yb.ballworld.common.im.entity;

import com.google.gson.annotations.SerializedName;

public class SingleNodeBean {

    /**
     * sportId : 1
     * matchId : 6321
     * ts : 1660027281999
     * statusCode : {"code":55,"hostTeamName":"巴黎圣日耳曼","hostTeamScore":1,"guestTeamName":"马赛","guestTeamScore":0}
     */

    @SerializedName("sportId")
    public int sportId;
    @SerializedName("matchId")
    public int matchId;
    /**
     * ts is a String, which keeps a millisecond value like 1660027281999 intact; that number
     * exceeds int's maximum of 2147483647.
     */
    @SerializedName("ts")
    public String ts;
    /**
     * The JSON name "statusCode" equals QttName.ODDS_SINGLENODE; if the key is absent, this field
     * stays null.
     */
    @SerializedName("statusCode")
    public SingleNodeStatusCode statusCode;

    public static class SingleNodeStatusCode {
        /**
         * code : 55
         * hostTeamName : 巴黎圣日耳曼
         * hostTeamScore : 1
         * guestTeamName : 马赛
         * guestTeamScore : 0
         */

        @SerializedName("code")
        public int code;
        @SerializedName("hostTeamName")
        public String hostTeamName;
        @SerializedName("hostTeamScore")
        public int hostTeamScore;
        @SerializedName("guestTeamName")
        public String guestTeamName;
        @SerializedName("guestTeamScore")
        public int guestTeamScore;
    }

}
