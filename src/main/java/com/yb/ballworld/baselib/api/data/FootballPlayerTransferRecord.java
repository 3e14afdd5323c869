/*
 * Gson-mapped transfer history: a top-level fee with its unit, plus a list of RecordItem entries.
 * Each entry names the source and destination teams with ids and logos, a start and end time, its
 * own fee and unit, and a numeric type. getTypeReason turns that type into a display label.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FootballPlayerTransferRecord {

    @SerializedName("transferFee")
    public String transferFee;
    @SerializedName("transferFeeUnit")
    public String transferFeeUnit;
    public List<RecordItem> list;

    public static class RecordItem {
        @SerializedName("active")
        public int active;
        @SerializedName("endTime")
        public String endTime;
        @SerializedName("fromTeamId")
        public int fromTeamId;
        @SerializedName("fromTeamLogo")
        public String fromTeamLogo;
        @SerializedName("fromTeamName")
        public String fromTeamName;
        @SerializedName("id")
        public int id;
        @SerializedName("startTime")
        public String startTime;
        @SerializedName("teamId")
        public int teamId;
        @SerializedName("teamLogo")
        public String teamLogo;
        @SerializedName("teamName")
        public String teamName;
        @SerializedName("type")
        public int type;
        @SerializedName("transferFee")
        public String transferFee;
        @SerializedName("transferFeeUnit")
        public String transferFeeUnit;


        /**
         * Maps type 1 to 7 to a fixed Chinese label, so type 3 returns "转会". A type of 0, a
         * negative value or anything above 7 falls to default and returns an empty string, never
         * null.
         */
        public String getTypeReason() {
            String startStr = "";
            switch (type) {
                case 1:
                    startStr = "租借";
                    break;
                case 2:
                    startStr = "租借结束";
                    break;
                case 3:
                    startStr = "转会";
                    break;
                case 4:
                    startStr = "职业生涯结束";
                    break;
                case 5:
                    startStr = "选秀";
                    break;
                case 6:
                    startStr = "解约";
                    break;
                case 7:
                    startStr = "签约";
                    break;
                default:
                    break;

            }
            return startStr;
        }
    }
}
