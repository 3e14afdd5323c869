/*
 * Bundles three History blocks from one response under the keys hostAwayHis, hostHis and awayHis.
 * Each History pairs a list of KogData rows with summary strings for the average, wins, losses and
 * win rate. Getters at both levels return the stored values, with null for any key absent from the
 * JSON.
 */
package com.yb.ballworld.match.model.kog;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KogDataRes {

    @SerializedName("hostAwayHis")
    private History hostAwayHis;

    public History getHostAwayHis() {
        return hostAwayHis;
    }

    public void setHostAwayHis(History hostAwayHis) {
        this.hostAwayHis = hostAwayHis;
    }

    @SerializedName("hostHis")
    private History hostHis;

    public History getHostHis() {
        return hostHis;
    }

    public void setHostHis(History hostHis) {
        this.hostHis = hostHis;
    }

    @SerializedName("awayHis")
    private History awayHis;

    public History getAwayHis() {
        return awayHis;
    }

    public void setAwayHis(History awayHis) {
        this.awayHis = awayHis;
    }

    @Override
    public String toString() {
        return "KogDataRes{" +
                "hostAwayHis=" + hostAwayHis +
                ", hostHis=" + hostHis +
                ", awayHis=" + awayHis +
                '}';
    }

    /**
     * Declared static so Gson can build it on its own, and all three fields of the outer class
     * share this type.
     */
    public static class History {

        @SerializedName("hisData")
        private List<KogData> hisData;

        public List<KogData> getHisData() {
            return hisData;
        }

        public void setHisData(List<KogData> hisData) {
            this.hisData = hisData;
        }

        @SerializedName("avgCount")
        private String avgCount;

        public String getAvgCount() {
            // Returns the raw string, unlike KogData.getAvgCount, which goes through
            // DefaultV.string0, so a null here reaches the caller as null.
            return avgCount;
        }

        public void setAvgCount(String avgCount) {
            this.avgCount = avgCount;
        }

        @SerializedName("winCount")
        private String winCount;

        public String getWinCount() {
            return winCount;
        }

        public void setWinCount(String winCount) {
            this.winCount = winCount;
        }

        @SerializedName("loseCount")
        private String loseCount;

        public String getLoseCount() {
            return loseCount;
        }

        public void setLoseCount(String loseCount) {
            this.loseCount = loseCount;
        }

        @SerializedName("winRate")
        private String winRate;

        public String getWinRate() {
            return winRate;
        }

        public void setWinRate(String winRate) {
            this.winRate = winRate;
        }

        @Override
        public String toString() {
            // Leaves out avgCount and prints hisData through each KogData's own toString.
            return "History{" +
                    "hisData=" + hisData +
                    ", winCount=" + winCount +
                    ", loseCount=" + loseCount +
                    ", winRate='" + winRate + '\'' +
                    '}';
        }
    }
}
