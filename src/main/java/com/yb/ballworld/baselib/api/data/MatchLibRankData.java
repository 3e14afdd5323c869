/*
 * Groups three ranking row shapes as inner classes: a team ranking with totals and averages, a
 * FIFA-style ranking with points and rank movement, and an extension block with an update time and
 * a flag. The first two expose public fields directly; the third keeps package-private fields
 * behind getters and setters.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;

public class MatchLibRankData {

    /**
     * These are inner (non-static) classes, so creating one in Java code needs an enclosing
     * MatchLibRankData instance.
     */
    public class PlayerRank {
        @SerializedName("rank")
        public int rank;
        @SerializedName("teamId")
        public int teamId;
        @SerializedName("teamName")
        public String teamName;
        @SerializedName("teamLogo")
        public String teamLogo;
        /**
         * Numeric values are primitives, so a key absent from the JSON leaves 0 or 0.0 rather than
         * null.
         */
        @SerializedName("totalValue")
        public double totalValue;
        @SerializedName("avgValue")
        public double avgValue;
        @SerializedName("playerNum")
        public int playerNum;

        /**
         * Unit strings travel separately from the numbers they label; totalValueUnit belongs to
         * totalValue and avgValueUnit to avgValue.
         */
        @SerializedName("totalValueUnit")
        public String totalValueUnit;
        @SerializedName("avgValueUnit")
        public String avgValueUnit;
    }

    public class FifaRank {
        @SerializedName("rank")
        public int rank;
        /**
         * All ranking numbers here are ints. Missing keys read as 0, which cannot be told apart
         * from a real zero.
         */
        @SerializedName("prePoint")
        public int prePoint;
        @SerializedName("rankChange")
        public int rankChange;
        @SerializedName("teamName")
        public String teamName;
        @SerializedName("teamLogo")
        public String teamLogo;
        @SerializedName("teamId")
        public int teamId;
        @SerializedName("point")
        public int point;
    }

    public class Extend {

        /**
         * This is a long primitive, so when the key is missing it defaults to 0.
         */
        @SerializedName("dataUpdateTime")
        long dataUpdateTime;
        /**
         * Stored as an int rather than a boolean, and returned unchanged by getIsCountry.
         */
        @SerializedName("isCountry")
        int isCountry;

        public int getIsCountry() {
            return this.isCountry;
        }

        public void setIsCountry(int isCountry) {
            this.isCountry = isCountry;
        }

        public long getDataUpdateTime() {
            return this.dataUpdateTime;
        }

        public void setDataUpdateTime(long dataUpdateTime) {
            this.dataUpdateTime = dataUpdateTime;
        }


    }
}
