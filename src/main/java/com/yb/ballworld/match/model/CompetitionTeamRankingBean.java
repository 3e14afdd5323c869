/*
 * Holds one team's statistics row as Gson fills it from JSON, with one field set serving four
 * games: alternate keys let the same field receive a differently named per-game value. Static
 * title-list builders produce the header cells for each game. The matching instance row-list
 * builders turn the numeric fields into display strings in the same type order, so header column i
 * and row column i describe the same statistic. Row cells are built on first request and kept in
 * cellLists. The team logo and name go into a separate, lazily built left cell.
 */
package com.yb.ballworld.match.model;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.common.utils.ArithUtil;

import java.util.ArrayList;
import java.util.List;

public class CompetitionTeamRankingBean {

    /**
     * Gson fills matchCount from either "matchCount" or "mapCount". The same alternate pattern
     * below lets CSGO-style keys land in fields named after other games' stats. If one JSON object
     * carries both names, Gson keeps whichever it reads last.
     */
    @SerializedName(alternate = "mapCount", value = "matchCount")
    public int matchCount;
    @SerializedName("teamId")
    public int teamId;
    @SerializedName("teamName")
    public String teamName;
    @SerializedName("teamLogoUrl")
    public String teamLogoUrl;
    @SerializedName("apr")
    public float apr;
    @SerializedName("dpr")
    public float dpr;
    @SerializedName("kpr")
    public float kpr;
    @SerializedName("kda")
    public float kda;
    /**
     * tenKillRate also accepts "winRateR16". getCsgoRowList shows it in the type 6 pistol-round
     * column, while the Dota and LOL rows show it as the ten-kill rate.
     */
    @SerializedName(alternate = "winRateR16", value = "tenKillRate")
    public float tenKillRate;
    @SerializedName(alternate = "winRateR1", value = "fiveKillRate")
    public float fiveKillRate;
    @SerializedName("winRate")
    public float winRate;
    /**
     * firstTowerRate and firstBloodRate double as the CSGO CT and T win rates through the
     * ctWinRate and twinRate alternates. The CSGO row puts firstBloodRate in type 3 and
     * firstTowerRate in type 4.
     */
    @SerializedName(alternate = "ctWinRate", value = "firstTowerRate")
    public float firstTowerRate;
    @SerializedName(alternate = "twinRate", value = "firstBloodRate")
    public float firstBloodRate;
    /**
     * pbreakLine feeds the type 9 cell in every game except CSGO: break-lines per match for Dota,
     * drakes per match for LOL (alternate "pdrakes"), and the type 9 per-match cell for Kog.
     */
    @SerializedName(alternate = "pdrakes", value = "pbreakLine")
    public float pbreakLine;
    /**
     * ptowers backs the type 8 cell in every game; for CSGO it is the per-match rounds value,
     * received under "pround".
     */
    @SerializedName(alternate = "pround", value = "ptowers")
    public float ptowers;
    /**
     * The row builders never show ptime directly: they multiply it by 1000 and truncate it to an
     * int.
     */
    @SerializedName("ptime")
    public float ptime;

    /**
     * drakesControlRate is the type 12 cell in the CSGO (key "round26"), LOL and Kog rows.
     */
    @SerializedName(alternate = "round26", value = "drakesControlRate")
    public float drakesControlRate;
    @SerializedName("nashorsControlRate")
    public float nashorsControlRate;
    /**
     * winRateTen and winRateFive fill the type 11 and type 10 cells. For LOL payloads they arrive
     * under the first-nashors and first-drakes alternates; for CSGO they arrive under their
     * primary keys.
     */
    @SerializedName(alternate = "firstNashorsRate", value = "winRateTen")
    public float winRateTen;
    @SerializedName(alternate = "firstDrakesRate", value = "winRateFive")
    public float winRateFive;
    @SerializedName("pnashors")
    public float pnashors;

    //自定义实体
    private DataItem leftItem;
    /**
     * One cache shared by all four getXxxRowList methods. The first one called on an instance
     * fills it, and any later row call on that instance returns that same list, whichever game it
     * is for. Field changes made after that first call do not reach the cells.
     */
    private List<DataItem> cellLists;

    /**
     * One display cell: fistValue is the main text and secondValue a second line, set only for KDA
     * cells and the left team cell. type is the column code listed below, shared by the title and
     * row builders; getLeftItem leaves it at the default 0.
     */
    public static class DataItem {
        public String fistValue;
        public String secondValue;
        public int type;
        //DOTA--0比赛场次 1kda 2胜率 3一血率 4一塔率 5五杀率 6十杀率 7场均时长 8场均推塔 9场均破路
        //CSGO--0地图场次 1K/D 2胜率 3T胜率 4CT胜率 5R1手枪胜 6R6手枪胜 8场均回合 10先胜五轮 11先胜十轮 12回合>26.5
        //LOL--0比赛场次 1kda 2胜率 3一血率 4一塔率 5五杀率 6十杀率 7场均时长 8场均推塔 9场均小龙 10首小龙率 11首大龙率 12小龙控制率 13场均大龙 14大龙控制率
        //王者--0比赛场次 1kda 2胜率 7场均时长 8场均推塔 9场均暴君 12暴君控制率 13场均主宰 14主宰控制率
    }

    /**
     * Returns a fresh list of ten header cells, types 0 through 9 in ascending order, matching the
     * cell order of getDotaRowList. Each call allocates new items, so changes to one result do not
     * affect another.
     */
    public static List<DataItem> getDotaTitleList() {
        List<DataItem> list = new ArrayList<>();
        //比赛--
        DataItem dataItem = new DataItem();
        dataItem.type = 0;
        dataItem.fistValue = "比赛场次";
        list.add(dataItem);
        //KDA
        dataItem = new DataItem();
        dataItem.type = 1;
        dataItem.fistValue = "KDA";
        // Only the KDA header gets a non-null secondValue (empty), mirroring the KDA row cell,
        // which is the only row cell with a second line.
        dataItem.secondValue = "";
        list.add(dataItem);
        //胜率
        dataItem = new DataItem();
        dataItem.type = 2;
        dataItem.fistValue = "胜率";
        list.add(dataItem);
        //一血率
        dataItem = new DataItem();
        dataItem.type = 3;
        dataItem.fistValue = "一血率";
        list.add(dataItem);
        //一塔率
        dataItem = new DataItem();
        dataItem.type = 4;
        dataItem.fistValue = "一塔率";
        list.add(dataItem);
        //五杀率
        dataItem = new DataItem();
        dataItem.type = 5;
        dataItem.fistValue = "五杀率";
        list.add(dataItem);
        //十杀率
        dataItem = new DataItem();
        dataItem.type = 6;
        dataItem.fistValue = "十杀率";
        list.add(dataItem);
        //场均时长
        dataItem = new DataItem();
        dataItem.type = 7;
        dataItem.fistValue = "场均时长";
        list.add(dataItem);
        //场均推塔
        dataItem = new DataItem();
        dataItem.type = 8;
        dataItem.fistValue = "场均推塔";
        list.add(dataItem);
        //场均破路
        dataItem = new DataItem();
        dataItem.type = 9;
        dataItem.fistValue = "场均破路";
        list.add(dataItem);

        return list;
    }

    /**
     * Builds eleven CSGO headers in the order 0, 1, 2, 3, 4, 5, 6, 8, 12, 10, 11. Types 7 and 9
     * are absent and 12 comes before 10 and 11. getCsgoRowList emits exactly this sequence, so
     * reordering here needs the same change there.
     */
    public static List<DataItem> getCsgoTitleList() {
        List<DataItem> list = new ArrayList<>();
        //比赛--
        DataItem dataItem = new DataItem();
        dataItem.type = 0;
        dataItem.fistValue = "地图场次";
        list.add(dataItem);
        //K/D
        dataItem = new DataItem();
        dataItem.type = 1;
        dataItem.fistValue = "K/D";
        dataItem.secondValue = "";
        list.add(dataItem);
        //胜率
        dataItem = new DataItem();
        dataItem.type = 2;
        dataItem.fistValue = "胜率";
        list.add(dataItem);
        //T胜率
        dataItem = new DataItem();
        dataItem.type = 3;
        dataItem.fistValue = "T胜率";
        list.add(dataItem);
        //CT胜率
        dataItem = new DataItem();
        dataItem.type = 4;
        dataItem.fistValue = "CT胜率";
        list.add(dataItem);

        //R1手枪胜
        dataItem = new DataItem();
        dataItem.type = 5;
        dataItem.fistValue = "R1手枪胜";
        list.add(dataItem);
        //R6手枪胜
        dataItem = new DataItem();
        dataItem.type = 6;
        dataItem.fistValue = "R6手枪胜";
        list.add(dataItem);
        //场均回合
        dataItem = new DataItem();
        dataItem.type = 8;
        dataItem.fistValue = "场均回合";
        list.add(dataItem);
        //回合>26.5
        dataItem = new DataItem();
        dataItem.type = 12;
        dataItem.fistValue = "回合>26.5";
        list.add(dataItem);
        //先胜5轮
        dataItem = new DataItem();
        dataItem.type = 10;
        dataItem.fistValue = "先胜五轮";
        list.add(dataItem);
        //先胜10轮
        dataItem = new DataItem();
        dataItem.type = 11;
        dataItem.fistValue = "先胜十轮";
        list.add(dataItem);
        return list;
    }

    /**
     * Builds fifteen LOL headers in the order 0–6, 10, 11, 7, 8, 9, 12, 13, 14. getLolRowList
     * appends cells in this same order, so moving an entry here needs the same move there.
     */
    public static List<DataItem> getLolTitleList() {
        List<DataItem> list = new ArrayList<>();

        //比赛--
        DataItem dataItem = new DataItem();
        dataItem.type = 0;
        dataItem.fistValue = "比赛场次";
        list.add(dataItem);
        //KDA
        dataItem = new DataItem();
        dataItem.type = 1;
        dataItem.fistValue = "KDA";
        dataItem.secondValue = "";
        list.add(dataItem);
        //胜率
        dataItem = new DataItem();
        dataItem.type = 2;
        dataItem.fistValue = "胜率";
        list.add(dataItem);
        //一血率
        dataItem = new DataItem();
        dataItem.type = 3;
        dataItem.fistValue = "一血率";
        list.add(dataItem);
        //一塔率
        dataItem = new DataItem();
        dataItem.type = 4;
        dataItem.fistValue = "一塔率";
        list.add(dataItem);
        //五杀率
        dataItem = new DataItem();
        dataItem.type = 5;
        dataItem.fistValue = "五杀率";
        list.add(dataItem);
        //十杀率
        dataItem = new DataItem();
        dataItem.type = 6;
        dataItem.fistValue = "十杀率";
        list.add(dataItem);
        //首小龙率
        dataItem = new DataItem();
        dataItem.type = 10;
        dataItem.fistValue = "首小龙率";
        list.add(dataItem);
        //首大龙率
        dataItem = new DataItem();
        dataItem.type = 11;
        dataItem.fistValue = "首大龙率";
        list.add(dataItem);

        //场均时长
        dataItem = new DataItem();
        dataItem.type = 7;
        dataItem.fistValue = "场均时长";
        list.add(dataItem);
        //场均推塔
        dataItem = new DataItem();
        dataItem.type = 8;
        dataItem.fistValue = "场均推塔";
        list.add(dataItem);
        //场均小龙
        dataItem = new DataItem();
        dataItem.type = 9;
        dataItem.fistValue = "场均小龙";
        list.add(dataItem);

        //小龙控制率
        dataItem = new DataItem();
        dataItem.type = 12;
        dataItem.fistValue = "小龙控制率";
        list.add(dataItem);

        //场均大龙
        dataItem = new DataItem();
        dataItem.type = 13;
        dataItem.fistValue = "场均大龙";
        list.add(dataItem);
        //大龙控制率
        dataItem = new DataItem();
        dataItem.type = 14;
        dataItem.fistValue = "大龙控制率";
        list.add(dataItem);

        return list;
    }

    /**
     * Builds nine headers with types 0, 1, 2, 7, 8, 9, 12, 13, 14. These are the same codes LOL
     * uses for those columns, and getKogRowList follows this order.
     */
    public static List<DataItem> getKogTitleList() {
        List<DataItem> list = new ArrayList<>();

        //比赛--
        DataItem dataItem = new DataItem();
        dataItem.type = 0;
        dataItem.fistValue = "比赛场次";
        list.add(dataItem);
        //KDA
        dataItem = new DataItem();
        dataItem.type = 1;
        dataItem.fistValue = "KDA";
        dataItem.secondValue = "";
        list.add(dataItem);
        //胜率
        dataItem = new DataItem();
        dataItem.type = 2;
        dataItem.fistValue = "胜率";
        list.add(dataItem);
        //场均时长
        dataItem = new DataItem();
        dataItem.type = 7;
        dataItem.fistValue = "场均时长";
        list.add(dataItem);
        //场均推塔
        dataItem = new DataItem();
        dataItem.type = 8;
        dataItem.fistValue = "场均推塔";
        list.add(dataItem);
        //场均暴君
        dataItem = new DataItem();
        dataItem.type = 9;
        dataItem.fistValue = "场均暴君";
        list.add(dataItem);
        //暴君控制率
        dataItem = new DataItem();
        dataItem.type = 12;
        dataItem.fistValue = "暴君控制率";
        list.add(dataItem);
        //场均主宰
        dataItem = new DataItem();
        dataItem.type = 13;
        dataItem.fistValue = "场均主宰";
        list.add(dataItem);
        //主宰控制率
        dataItem = new DataItem();
        dataItem.type = 14;
        dataItem.fistValue = "主宰控制率";
        list.add(dataItem);

        return list;
    }

    /**
     * Builds the team cell on the first call, with the logo URL in fistValue and the team name in
     * secondValue, then returns that same instance. A later change to teamLogoUrl or teamName is
     * not picked up.
     */
    public DataItem getLeftItem() {
        if (leftItem == null) {
            leftItem = new DataItem();
            leftItem.fistValue = teamLogoUrl;
            leftItem.secondValue = teamName;
        }
        return leftItem;
    }

    /**
     * Builds ten cells in getDotaTitleList order from the numeric fields, or returns cellLists as
     * already filled by any row builder.
     */
    public List<DataItem> getDotaRowList() {
        // The size check means an empty cached list is rebuilt. A build always adds cells, so
        // after it every call on this instance returns the list unchanged.
        if (cellLists != null && cellLists.size() > 0) {
            return cellLists;
        }

        cellLists = new ArrayList<>();
        //比赛场次
        DataItem dataItem = new DataItem();
        dataItem.type = 0;
        dataItem.fistValue = String.valueOf(matchCount);
        cellLists.add(dataItem);
        //KDA
        dataItem = new DataItem();
        dataItem.type = 1;
        // The KDA main text goes through ArithUtil.roundHalfUP with 1. The sub-line joins kpr and
        // dpr as raw float text and passes apr through the same helper; kpr 3.5 and dpr 2.0 give a
        // sub-line starting "3.5/2.0/".
        dataItem.fistValue = ArithUtil.roundHalfUP(kda, 1);
        dataItem.secondValue = kpr + "/" + dpr + "/" + ArithUtil.roundHalfUP(apr, 1);
        cellLists.add(dataItem);
        //胜率
        dataItem = new DataItem();
        dataItem.type = 2;
        // Rates use String.valueOf(float) with no scaling or rounding here, so 0.5 becomes "0.5"
        // and 50 becomes "50.0".
        dataItem.fistValue = String.valueOf(winRate);
        cellLists.add(dataItem);
        //一血率
        dataItem = new DataItem();
        dataItem.type = 3;
        dataItem.fistValue = String.valueOf(firstBloodRate);
        cellLists.add(dataItem);
        //一塔率
        dataItem = new DataItem();
        dataItem.type = 4;
        dataItem.fistValue = String.valueOf(firstTowerRate);
        cellLists.add(dataItem);
        //五杀率
        dataItem = new DataItem();
        dataItem.type = 5;
        dataItem.fistValue = String.valueOf(fiveKillRate);
        cellLists.add(dataItem);
        //十杀率
        dataItem = new DataItem();
        dataItem.type = 6;
        dataItem.fistValue = String.valueOf(tenKillRate);
        cellLists.add(dataItem);
        //场均时长
        dataItem = new DataItem();
        dataItem.type = 7;
        // ptime is scaled by 1000 and the int cast truncates toward zero: 2.5 gives "2500", and
        // 1.2345 gives "1234".
        dataItem.fistValue = String.valueOf((int) (ptime * 1000));
        cellLists.add(dataItem);
        //场均推塔
        dataItem = new DataItem();
        dataItem.type = 8;
        dataItem.fistValue = String.valueOf(ptowers);
        cellLists.add(dataItem);
        //场均破路
        dataItem = new DataItem();
        dataItem.type = 9;
        dataItem.fistValue = String.valueOf(pbreakLine);
        cellLists.add(dataItem);

        return cellLists;
    }

    /**
     * Fills the CSGO columns from fields named after other games' stats, relying on the alternate
     * JSON keys declared above. The cell order must stay equal to getCsgoTitleList.
     */
    public List<DataItem> getCsgoRowList() {
        if (cellLists != null && cellLists.size() > 0) {
            return cellLists;
        }

        cellLists = new ArrayList<>();
        //比赛场次
        DataItem dataItem = new DataItem();
        dataItem.type = 0;
        dataItem.fistValue = String.valueOf(matchCount);
        cellLists.add(dataItem);
        //KDA
        dataItem = new DataItem();
        dataItem.type = 1;
        dataItem.fistValue = ArithUtil.roundHalfUP(kda, 1);
        // Unlike the other games, the CSGO sub-line has only two parts, e.g. kpr 0.7 and dpr 0.6
        // give "0.7/0.6", with no apr.
        dataItem.secondValue = kpr + "/" + dpr;
        cellLists.add(dataItem);
        //胜率
        dataItem = new DataItem();
        dataItem.type = 2;
        dataItem.fistValue = String.valueOf(winRate);
        cellLists.add(dataItem);
        //T胜率
        dataItem = new DataItem();
        dataItem.type = 3;
        // The T and CT win rates come from firstBloodRate and firstTowerRate, which Gson fills
        // from "twinRate" and "ctWinRate".
        dataItem.fistValue = String.valueOf(firstBloodRate);
        cellLists.add(dataItem);
        //CT胜率
        dataItem = new DataItem();
        dataItem.type = 4;
        dataItem.fistValue = String.valueOf(firstTowerRate);
        cellLists.add(dataItem);

        //R1手枪胜
        dataItem = new DataItem();
        dataItem.type = 5;
        // The R1 and R6 columns read fiveKillRate and tenKillRate, filled from "winRateR1" and
        // "winRateR16".
        dataItem.fistValue = String.valueOf(fiveKillRate);
        cellLists.add(dataItem);
        //R6手枪胜
        dataItem = new DataItem();
        dataItem.type = 6;
        dataItem.fistValue = String.valueOf(tenKillRate);
        cellLists.add(dataItem);
        //场均回合
        dataItem = new DataItem();
        dataItem.type = 8;
        // Rounds per match come from ptowers (key "pround") and, unlike the time cell, are shown
        // unscaled.
        dataItem.fistValue = String.valueOf(ptowers);
        cellLists.add(dataItem);
        //回合>26.5
        dataItem = new DataItem();
        dataItem.type = 12;
        // The rounds-over-26.5 rate reads drakesControlRate, which Gson fills from "round26".
        dataItem.fistValue = String.valueOf(drakesControlRate);
        cellLists.add(dataItem);

        //先胜五轮
        dataItem = new DataItem();
        dataItem.type = 10;
        // For CSGO these two cells read winRateFive and winRateTen from their primary JSON keys.
        dataItem.fistValue = String.valueOf(winRateFive);
        cellLists.add(dataItem);

        //先胜十轮
        dataItem = new DataItem();
        dataItem.type = 11;
        dataItem.fistValue = String.valueOf(winRateTen);
        cellLists.add(dataItem);

        return cellLists;
    }

    /**
     * Builds fifteen cells in getLolTitleList order; types 10 and 11 come right after the ten-kill
     * rate even though their codes are higher.
     */
    public List<DataItem> getLolRowList() {
        if (cellLists != null && cellLists.size() > 0) {
            return cellLists;
        }

        cellLists = new ArrayList<>();
        //比赛场次
        DataItem dataItem = new DataItem();
        dataItem.type = 0;
        dataItem.fistValue = String.valueOf(matchCount);
        cellLists.add(dataItem);
        //KDA
        dataItem = new DataItem();
        dataItem.type = 1;
        dataItem.fistValue = ArithUtil.roundHalfUP(kda, 1);
        dataItem.secondValue = kpr + "/" + dpr + "/" + ArithUtil.roundHalfUP(apr, 1);
        cellLists.add(dataItem);
        //胜率
        dataItem = new DataItem();
        dataItem.type = 2;
        dataItem.fistValue = String.valueOf(winRate);
        cellLists.add(dataItem);
        //一血率
        dataItem = new DataItem();
        dataItem.type = 3;
        dataItem.fistValue = String.valueOf(firstBloodRate);
        cellLists.add(dataItem);
        //一塔率
        dataItem = new DataItem();
        dataItem.type = 4;
        dataItem.fistValue = String.valueOf(firstTowerRate);
        cellLists.add(dataItem);
        //五杀率
        dataItem = new DataItem();
        dataItem.type = 5;
        dataItem.fistValue = String.valueOf(fiveKillRate);
        cellLists.add(dataItem);
        //十杀率
        dataItem = new DataItem();
        dataItem.type = 6;
        dataItem.fistValue = String.valueOf(tenKillRate);
        cellLists.add(dataItem);

        //首小龙率
        dataItem = new DataItem();
        dataItem.type = 10;
        // The first-drake rate reads winRateFive, whose alternate key is "firstDrakesRate". Type
        // 11 below likewise reads winRateTen via "firstNashorsRate".
        dataItem.fistValue = String.valueOf(winRateFive);
        cellLists.add(dataItem);

        //首大龙率
        dataItem = new DataItem();
        dataItem.type = 11;
        dataItem.fistValue = String.valueOf(winRateTen);
        cellLists.add(dataItem);

        //场均时长
        dataItem = new DataItem();
        dataItem.type = 7;
        dataItem.fistValue = String.valueOf((int) (ptime * 1000));
        cellLists.add(dataItem);
        //场均推塔
        dataItem = new DataItem();
        dataItem.type = 8;
        dataItem.fistValue = String.valueOf(ptowers);
        cellLists.add(dataItem);
        //场均小龙
        dataItem = new DataItem();
        dataItem.type = 9;
        // Drakes per match reads pbreakLine, which LOL payloads fill through the "pdrakes"
        // alternate.
        dataItem.fistValue = String.valueOf(pbreakLine);
        cellLists.add(dataItem);

        //小龙控制率
        dataItem = new DataItem();
        dataItem.type = 12;
        dataItem.fistValue = String.valueOf(drakesControlRate);
        cellLists.add(dataItem);

        //场均大龙
        dataItem = new DataItem();
        dataItem.type = 13;
        // pnashors has a single JSON key and also backs the Kog type 13 cell.
        dataItem.fistValue = String.valueOf(pnashors);
        cellLists.add(dataItem);
        //大龙控制率
        dataItem = new DataItem();
        dataItem.type = 14;
        dataItem.fistValue = String.valueOf(nashorsControlRate);
        cellLists.add(dataItem);

        return cellLists;
    }

    /**
     * Builds nine cells in getKogTitleList order, using the same fields as LOL for types 9, 12, 13
     * and 14 and sharing the cellLists cache with the other row builders.
     */
    public List<DataItem> getKogRowList() {
        if (cellLists != null && cellLists.size() > 0) {
            return cellLists;
        }

        cellLists = new ArrayList<>();
        //比赛场次
        DataItem dataItem = new DataItem();
        dataItem.type = 0;
        dataItem.fistValue = String.valueOf(matchCount);
        cellLists.add(dataItem);
        //KDA
        dataItem = new DataItem();
        dataItem.type = 1;
        dataItem.fistValue = ArithUtil.roundHalfUP(kda, 1);
        // Kog keeps the three-part kpr/dpr/apr sub-line used by Dota and LOL.
        dataItem.secondValue = kpr + "/" + dpr + "/" + ArithUtil.roundHalfUP(apr, 1);
        cellLists.add(dataItem);
        //胜率
        dataItem = new DataItem();
        dataItem.type = 2;
        dataItem.fistValue = String.valueOf(winRate);
        cellLists.add(dataItem);

        //场均时长
        dataItem = new DataItem();
        dataItem.type = 7;
        dataItem.fistValue = String.valueOf((int) (ptime * 1000));
        cellLists.add(dataItem);
        //场均推塔
        dataItem = new DataItem();
        dataItem.type = 8;
        dataItem.fistValue = String.valueOf(ptowers);
        cellLists.add(dataItem);
        //场均暴君
        dataItem = new DataItem();
        dataItem.type = 9;
        dataItem.fistValue = String.valueOf(pbreakLine);
        cellLists.add(dataItem);

        //暴君控制率
        dataItem = new DataItem();
        dataItem.type = 12;
        dataItem.fistValue = String.valueOf(drakesControlRate);
        cellLists.add(dataItem);

        //场均主宰
        dataItem = new DataItem();
        dataItem.type = 13;
        dataItem.fistValue = String.valueOf(pnashors);
        cellLists.add(dataItem);
        //主宰控制率
        dataItem = new DataItem();
        dataItem.type = 14;
        dataItem.fistValue = String.valueOf(nashorsControlRate);
        cellLists.add(dataItem);

        return cellLists;
    }


}
