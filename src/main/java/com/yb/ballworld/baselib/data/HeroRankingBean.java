/*
 * Holds one hero's statistics parsed by Gson and turns them into cells for a table with a fixed
 * left column and a row of stat columns. getTitleList builds the header row and getRowList the
 * matching value row. For the same isKog and isTeamRanking flags both emit the same columns in the
 * same order with the same type codes, so headers and values line up by position. getLeftItem
 * supplies the left column from the logo and name. Both instance builders cache their result on
 * first use, so the flags and field values seen at that first call decide what later calls return.
 */
package com.yb.ballworld.baselib.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HeroRankingBean {
    @SerializedName(value = "heroId")
    public int heroId;
    @SerializedName(value = "heroName")
    public String heroName;
    /**
     * alternate lets Gson fill this field from either heroLogoUrl or heroLogo, so one bean serves
     * payloads that use either key; the other alternate mappings below work the same way.
     */
    @SerializedName(value = "heroLogoUrl", alternate = {"heroLogo"})
    public String heroLogoUrl;
    @SerializedName(value = "matchCount", alternate = {"playCount"})
    public int matchCount;
    /**
     * Rates stay raw floats and are written into cells with String.valueOf, so 0.5f shows as 0.5
     * with no percent sign or rounding.
     */
    @SerializedName(value = "winRate")
    public float winRate;
    @SerializedName(value = "banCount")
    public int banCount;
    @SerializedName(value = "banRate")
    public float banRate;
    @SerializedName(value = "ptime")
    public float ptime;
    @SerializedName(value = "kpr")
    public float kpr;

    @SerializedName(value = "apr")
    public float apr;

    @SerializedName(value = "dpr")
    public float dpr;

    @SerializedName(value = "kda")
    public float kda;

    @SerializedName(value = "useRate")
    public float useRate;

    @SerializedName(value = "firstBloodRate", alternate = {"firstBloodsRate"})
    public float firstBloodRate;

    @SerializedName(value = "firstTowerRate", alternate = {"teamFirstTowerRate"})
    public float firstTowerRate;

    @SerializedName(value = "fiveKillRate", alternate = {"teamFiveKillRate"})
    public float fiveKillRate;

    @SerializedName(value = "tenKillRate", alternate = {"teamTenKillRate"})
    public float tenKillRate;

    /**
     * Lazy cache for getRowList; null or empty means the row has not been built yet.
     */
    private List<DataItem> cellLists;
    private DataItem leftItem;

    public HeroRankingBean() {

    }

    /**
     * Column set by flag: types 0 and 1 always, 2 to 5 only for team ranking, 6 to 9 unless isKog,
     * 10 to 13 only when not team ranking. For example isKog true and isTeamRanking false gives 0,
     * 1, 10, 11, 12, 13, six columns, while both false gives 0, 1 and 6 to 13, ten columns.
     */
    public static List<DataItem> getTitleList(boolean isKog, boolean isTeamRanking) {
        List<DataItem> list = new ArrayList<>();
        DataItem item0 = new DataItem();
        item0.type = 0;
        item0.fistValue = "出场次数";
        list.add(item0);
        DataItem item1 = new DataItem();
        item1.type = 1;
        item1.fistValue = "胜率";
        list.add(item1);
        // Team columns come before the isKog-gated ones here and in getRowList; keeping the same
        // block order in both methods is what keeps each header over its value.
        if (isTeamRanking) {
            DataItem item2 = new DataItem();
            item2.type = 2;
            item2.fistValue = "出场率";
            list.add(item2);
            DataItem item3 = new DataItem();
            item3.type = 3;
            item3.fistValue = "禁用次数";
            list.add(item3);
            DataItem item4 = new DataItem();
            item4.type = 4;
            item4.fistValue = "禁用率";
            list.add(item4);
            DataItem item5 = new DataItem();
            item5.type = 5;
            item5.fistValue = "KDA";
            list.add(item5);
        }
        if (!isKog) {
            DataItem item6 = new DataItem();
            item6.type = 6;
            item6.fistValue = "一血率";
            list.add(item6);
            DataItem item7 = new DataItem();
            item7.type = 7;
            item7.fistValue = "一塔率";
            list.add(item7);
            DataItem item8 = new DataItem();
            item8.type = 8;
            item8.fistValue = "五杀率";
            list.add(item8);
            DataItem item9 = new DataItem();
            item9.type = 9;
            item9.fistValue = "十杀率";
            list.add(item9);
        }
        if (!isTeamRanking) {
            DataItem item10 = new DataItem();
            item10.type = 10;
            item10.fistValue = "均场时长";
            list.add(item10);
            DataItem item11 = new DataItem();
            item11.type = 11;
            item11.fistValue = "均场击杀";
            list.add(item11);
            DataItem item12 = new DataItem();
            item12.type = 12;
            item12.fistValue = "均场助攻";
            list.add(item12);
            DataItem item13 = new DataItem();
            item13.type = 13;
            item13.fistValue = "均场死亡";
            list.add(item13);
        }
        return list;
    }

    public DataItem getLeftItem() {
        // Built once from heroLogoUrl and heroName; later changes to those fields are not
        // reflected, and type stays at its default 0.
        if (leftItem == null) {
            leftItem = new DataItem();
            leftItem.fistValue = heroLogoUrl;
            leftItem.secondValue = heroName;
        }
        return leftItem;
    }

    public List<DataItem> getRowList(boolean isKog, boolean isTeamRanking) {
        // Returns the cached row whatever flags are passed now, so calling again on the same bean
        // with different isKog or isTeamRanking still yields the columns of the first build; an
        // empty list would be rebuilt, but every build adds at least types 0 and 1.
        if (cellLists != null && cellLists.size() > 0) {
            return cellLists;
        }
        cellLists = new ArrayList<>();
        DataItem item0 = new DataItem();
        item0.type = 0;
        item0.fistValue = String.valueOf(matchCount);
        cellLists.add(item0);
        DataItem item1 = new DataItem();
        item1.type = 1;
        item1.fistValue = String.valueOf(winRate);
        cellLists.add(item1);
        if (isTeamRanking) {
            DataItem item2 = new DataItem();
            item2.type = 2;
            item2.fistValue = String.valueOf(useRate);
            cellLists.add(item2);
            DataItem item3 = new DataItem();
            item3.type = 3;
            item3.fistValue = String.valueOf(banCount);
            cellLists.add(item3);
            DataItem item4 = new DataItem();
            item4.type = 4;
            item4.fistValue = String.valueOf(banRate);
            cellLists.add(item4);
            DataItem item5 = new DataItem();
            item5.type = 5;
            item5.fistValue = String.valueOf(kda);
            // Only row cell with a second line: the three per-game figures joined with slashes in
            // kpr, dpr, apr order, so kpr 3.0, dpr 1.5 and apr 4.0 give 3.0/1.5/4.0.
            item5.secondValue = kpr + "/" + dpr + "/" + apr;
            cellLists.add(item5);
        }

        if (!isKog) {
            DataItem item6 = new DataItem();
            item6.type = 6;
            item6.fistValue = String.valueOf(firstBloodRate);
            cellLists.add(item6);
            DataItem item7 = new DataItem();
            item7.type = 7;
            item7.fistValue = String.valueOf(firstTowerRate);
            cellLists.add(item7);
            DataItem item8 = new DataItem();
            item8.type = 8;
            item8.fistValue = String.valueOf(fiveKillRate);
            cellLists.add(item8);
            DataItem item9 = new DataItem();
            item9.type = 9;
            item9.fistValue = String.valueOf(tenKillRate);
            cellLists.add(item9);
        }
        if (!isTeamRanking) {
            DataItem item10 = new DataItem();
            item10.type = 10;
            // Scaled by 1000 and cast, which truncates toward zero: ptime 1.25 gives 1250, and
            // 0.0004 gives 0.
            item10.fistValue = String.valueOf((int) (ptime * 1000));
            cellLists.add(item10);
            DataItem item11 = new DataItem();
            item11.type = 11;
            // Same three values as the type 5 second line, shown here as separate columns;
            // appending an empty string to a float yields the same text as String.valueOf.
            item11.fistValue = kpr + "";
            cellLists.add(item11);
            DataItem item12 = new DataItem();
            item12.type = 12;
            item12.fistValue = apr + "";
            cellLists.add(item12);
            DataItem item13 = new DataItem();
            item13.type = 13;
            item13.fistValue = dpr + "";
            cellLists.add(item13);
        }

        return cellLists;
    }

    /**
     * Single table cell: type matches the column code used by getTitleList and getRowList,
     * fistValue holds the main text, and secondValue is set only for the type 5 row cell and the
     * left item, staying null elsewhere.
     */
    public static class DataItem {
        public int type;
        public String fistValue;
        public String secondValue;
    }
}
