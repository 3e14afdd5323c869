/*
 * Holds one player's competition statistics, filled from JSON by Gson, and turns them into display
 * cells for four layouts: Dota, Csgo, Lol and Kog. The static title-list methods build header
 * cells, each tagged with an int type code and a label. The matching instance row-list methods
 * build value cells tagged with the same codes, so a header and its value line up by code. Several
 * float fields also accept alternate JSON keys, so the Csgo layout reads CSGO figures out of
 * fields named after other stats. All four row-list methods share the cached list cellLists:
 * whichever runs first on an instance fills it, and later calls to any of them return that same
 * list. getLeftItem builds the left column of logo, name and a position label taken from
 * getPosition.
 */
package com.yb.ballworld.match.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.utils.ArithUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson fills each field from its primary key or from any alternate key. For example, gpm can hold
 * the CSGO Rating read from "rating", and killSoldier can hold the value read from "roundDeath". A
 * key missing from the JSON leaves its field at 0, which the String.valueOf cells print as "0.0".
 */
public class CompetitionPlayerRankingBean {

    /**
     * 选手ID
     */
    @SerializedName(value = "playerId")
    public int playerId;

    /**
     * 选手Logo
     */
    @SerializedName(value = "playerLogoUrl")
    public String playerLogoUrl;

    /**
     * 选手名字
     */
    @SerializedName(value = "playerName")
    public String playerName;

    /**
     * 位置
     */
    @SerializedName(value = "position")
    public String position;

    /**
     * 分均补刀 回合死亡(CSGO)
     */
    @SerializedName(value = "killSoldier", alternate = {"pkillSoldier", "roundDeath"})
    public float killSoldier;

    /**
     * 参战率 爆头率(CSGO)
     */
    @SerializedName(value = "warRate", alternate = "headShotRate")
    public float warRate;

    /**
     * 分均经验 回合助攻(CSGO) 分均承伤
     */
    @SerializedName(value = "xpm", alternate = {"roundAssist", "pbearDamage"})
    public float xpm;

    /**
     * 出场次数 地图场次(CSGO)
     */
    @SerializedName(value = "matchCount", alternate = "mapCount")
    public int matchCount;

    /**
     * KDA KD(CSGO)
     */
    @SerializedName(value = "kda")
    public float kda;

    /**
     * 分均正补 ADR(CSGO)
     */
    @SerializedName(value = "pfrontKillSoldier", alternate = "adr")
    public float pfrontKillSoldier;

    /**
     * 分均反补
     */
    @SerializedName(value = "poppoSiteKillSoldier")
    public float poppoSiteKillSoldier;

    /**
     * 分均伤害 回合击杀(CSGO)
     */
    @SerializedName(value = "pminHarm", alternate = "roundKill")
    public float pminHarm;

    /**
     * KAST
     */
    @SerializedName(value = "kast")
    public float kast;

    /**
     * 分均经济 Rating(CSGO)
     */
    @SerializedName(value = "gpm", alternate = "rating")
    public float gpm;

    /**
     * 场均击杀
     */
    @SerializedName(value = "kpr")
    public float kpr;

    /**
     * 场均助攻
     */
    @SerializedName(value = "apr")
    public float apr;

    /**
     * 场均死亡
     */
    @SerializedName(value = "dpr")
    public float dpr;

    /**
     * Builds the Dota headers: twelve labels with type codes 0 through 11 in order. These are the
     * same codes and order that getOotaRowList emits, so the n-th header describes the n-th value
     * cell. A new list is built on every call and is not cached.
     */
    public static List<DataItem> getDotaTitleList() {
        List<DataItem> dataItemList = new ArrayList<>();
        DataItem kdaItem = new DataItem();
        kdaItem.type = 0;
        kdaItem.fistValue = "KDA";
        dataItemList.add(kdaItem);

        DataItem matchCountItem = new DataItem();
        matchCountItem.type = 1;
        matchCountItem.fistValue = "出场次数";
        dataItemList.add(matchCountItem);

        DataItem partakeWinRateItem = new DataItem();
        partakeWinRateItem.type = 2;
        partakeWinRateItem.fistValue = "参战率";
        dataItemList.add(partakeWinRateItem);

        DataItem meanKillNumItem = new DataItem();
        meanKillNumItem.type = 3;
        meanKillNumItem.fistValue = "场均击杀";
        dataItemList.add(meanKillNumItem);

        DataItem meanHelpAttack = new DataItem();
        meanHelpAttack.type = 4;
        meanHelpAttack.fistValue = "场均助攻";
        dataItemList.add(meanHelpAttack);

        DataItem meanDeadNumItem = new DataItem();
        meanDeadNumItem.type = 5;
        meanDeadNumItem.fistValue = "场均死亡";
        dataItemList.add(meanDeadNumItem);

        DataItem eveDivMoneyItem = new DataItem();
        eveDivMoneyItem.type = 6;
        eveDivMoneyItem.fistValue = "分均经济";
        dataItemList.add(eveDivMoneyItem);

        DataItem eveDivHurtItem = new DataItem();
        eveDivHurtItem.type = 7;
        eveDivHurtItem.fistValue = "分均伤害";
        dataItemList.add(eveDivHurtItem);

        DataItem eveDivExperienceItem = new DataItem();
        eveDivExperienceItem.type = 8;
        eveDivExperienceItem.fistValue = "分均经验";
        dataItemList.add(eveDivExperienceItem);

        DataItem divKillSoldierItem = new DataItem();
        divKillSoldierItem.type = 9;
        divKillSoldierItem.fistValue = "分均补刀";
        dataItemList.add(divKillSoldierItem);

        DataItem divKillContrarySoldierItem = new DataItem();
        divKillContrarySoldierItem.type = 10;
        divKillContrarySoldierItem.fistValue = "分均正补";
        dataItemList.add(divKillContrarySoldierItem);

        DataItem divKillForntSoldierItem = new DataItem();
        divKillForntSoldierItem.type = 11;
        divKillForntSoldierItem.fistValue = "分均反补";
        dataItemList.add(divKillForntSoldierItem);

        return dataItemList;
    }

    /**
     * The Csgo headers use nine codes: 0, 1, 2, 6, 7, 8, 9, 10 and 12, skipping 3 to 5 and 11.
     * Each label names the CSGO value that the code's field receives through its alternate key.
     * For example, code 6 is labelled Rating because gpm also accepts "rating", and code 9 is
     * labelled round deaths because killSoldier also accepts "roundDeath". getCsgoRowList emits
     * the same codes in the same order.
     */
    public static List<DataItem> getCsgoTitleList() {
        List<DataItem> dataItemList = new ArrayList<>();
        DataItem kdItem = new DataItem();
        kdItem.type = 0;
        kdItem.fistValue = "KD";
        dataItemList.add(kdItem);

        DataItem mapItem = new DataItem();
        mapItem.type = 1;
        mapItem.fistValue = "地图场次";
        dataItemList.add(mapItem);

        DataItem partakeWinRateItem = new DataItem();
        partakeWinRateItem.type = 2;
        partakeWinRateItem.fistValue = "爆头率";
        dataItemList.add(partakeWinRateItem);

        DataItem ratingItem = new DataItem();
        ratingItem.type = 6;
        ratingItem.fistValue = "Rating";
        dataItemList.add(ratingItem);

        DataItem roundKillItem = new DataItem();
        roundKillItem.type = 7;
        roundKillItem.fistValue = "回合击杀";
        dataItemList.add(roundKillItem);

        DataItem roundAssistItem = new DataItem();
        roundAssistItem.type = 8;
        roundAssistItem.fistValue = "回合助攻";
        dataItemList.add(roundAssistItem);

        DataItem roundDeathItem = new DataItem();
        roundDeathItem.type = 9;
        roundDeathItem.fistValue = "回合死亡";
        dataItemList.add(roundDeathItem);

        DataItem adrItem = new DataItem();
        adrItem.type = 10;
        adrItem.fistValue = "ADR";
        dataItemList.add(adrItem);

        DataItem kastItem = new DataItem();
        kastItem.type = 12;
        kastItem.fistValue = "KAST";
        dataItemList.add(kastItem);

        return dataItemList;
    }

    /**
     * The Lol headers are codes 0 to 9. Code 8 is labelled damage taken per minute because xpm
     * also accepts the "pbearDamage" key. Unlike the Dota list, there are no codes 10 or 11.
     */
    public static List<DataItem> getLolTitleList() {
        List<DataItem> dataItemList = new ArrayList<>();
        DataItem kdaItem = new DataItem();
        kdaItem.type = 0;
        kdaItem.fistValue = "KDA";
        dataItemList.add(kdaItem);

        DataItem matchCountItem = new DataItem();
        matchCountItem.type = 1;
        matchCountItem.fistValue = "出场次数";
        dataItemList.add(matchCountItem);

        DataItem partakeWinRateItem = new DataItem();
        partakeWinRateItem.type = 2;
        partakeWinRateItem.fistValue = "参战率";
        dataItemList.add(partakeWinRateItem);

        DataItem meanKillNumItem = new DataItem();
        meanKillNumItem.type = 3;
        meanKillNumItem.fistValue = "场均击杀";
        dataItemList.add(meanKillNumItem);

        DataItem meanHelpAttack = new DataItem();
        meanHelpAttack.type = 4;
        meanHelpAttack.fistValue = "场均助攻";
        dataItemList.add(meanHelpAttack);

        DataItem meanDeadNumItem = new DataItem();
        meanDeadNumItem.type = 5;
        meanDeadNumItem.fistValue = "场均死亡";
        dataItemList.add(meanDeadNumItem);

        DataItem eveDivMoneyItem = new DataItem();
        eveDivMoneyItem.type = 6;
        eveDivMoneyItem.fistValue = "分均经济";
        dataItemList.add(eveDivMoneyItem);

        DataItem eveDivHurtItem = new DataItem();
        eveDivHurtItem.type = 7;
        eveDivHurtItem.fistValue = "分均伤害";
        dataItemList.add(eveDivHurtItem);

        DataItem eveDivTakeItem = new DataItem();
        eveDivTakeItem.type = 8;
        eveDivTakeItem.fistValue = "分均承伤";
        dataItemList.add(eveDivTakeItem);

        DataItem divKillSoldierItem = new DataItem();
        divKillSoldierItem.type = 9;
        divKillSoldierItem.fistValue = "分均补刀";
        dataItemList.add(divKillSoldierItem);

        return dataItemList;
    }

    /**
     * The Kog headers are the Lol list without code 9, so the list ends at code 8 (damage taken
     * per minute). getKogRowList produces the same nine codes.
     */
    public static List<DataItem> getKogTitleList() {
        List<DataItem> dataItemList = new ArrayList<>();
        DataItem kdaItem = new DataItem();
        kdaItem.type = 0;
        kdaItem.fistValue = "KDA";
        dataItemList.add(kdaItem);

        DataItem matchCountItem = new DataItem();
        matchCountItem.type = 1;
        matchCountItem.fistValue = "出场次数";
        dataItemList.add(matchCountItem);

        DataItem partakeWinRateItem = new DataItem();
        partakeWinRateItem.type = 2;
        partakeWinRateItem.fistValue = "参战率";
        dataItemList.add(partakeWinRateItem);

        DataItem meanKillNumItem = new DataItem();
        meanKillNumItem.type = 3;
        meanKillNumItem.fistValue = "场均击杀";
        dataItemList.add(meanKillNumItem);

        DataItem meanHelpAttack = new DataItem();
        meanHelpAttack.type = 4;
        meanHelpAttack.fistValue = "场均助攻";
        dataItemList.add(meanHelpAttack);

        DataItem meanDeadNumItem = new DataItem();
        meanDeadNumItem.type = 5;
        meanDeadNumItem.fistValue = "场均死亡";
        dataItemList.add(meanDeadNumItem);

        DataItem eveDivMoneyItem = new DataItem();
        eveDivMoneyItem.type = 6;
        eveDivMoneyItem.fistValue = "分均经济";
        dataItemList.add(eveDivMoneyItem);

        DataItem eveDivHurtItem = new DataItem();
        eveDivHurtItem.type = 7;
        eveDivHurtItem.fistValue = "分均伤害";
        dataItemList.add(eveDivHurtItem);

        DataItem eveDivTakeItem = new DataItem();
        eveDivTakeItem.type = 8;
        eveDivTakeItem.fistValue = "分均承伤";
        dataItemList.add(eveDivTakeItem);

        return dataItemList;
    }



    /**
     * isLol 为 true 时显示英雄联盟位置名，否则显示号位
     */
    public DataItem getLeftItem(boolean isLol) {
        // This cell fills DataItem's slots differently from the stat cells: fistValue holds the
        // logo URL, secondValue the name and thirdValue the position label. Its type is left at
        // the default 0.
        DataItem leftItem = new DataItem();
        leftItem.fistValue = playerLogoUrl;
        leftItem.secondValue = playerName;
        int position = getPosition();
        // Maps the parsed position to a label. Position 0 is unknown, 1 to 5 give a Lol role or a
        // numbered slot, and 6 gives coach only when isLol is false. Any other value, such as 7 or
        // a negative number, falls to default and leaves thirdValue null. Example: position "3"
        // with isLol false gives 三号位.
        switch (position) {
            case 0:
                leftItem.thirdValue = "未知";
                break;
            case 1:
                leftItem.thirdValue = isLol ? "上单":"一号位";
                break;
            case 2:
                leftItem.thirdValue = isLol ? "打野":"二号位";
                break;
            case 3:
                leftItem.thirdValue = isLol ? "中单":"三号位";
                break;
            case 4:
                leftItem.thirdValue = isLol ? "ADC":"四号位";
                break;
            case 5:
                leftItem.thirdValue = isLol ? "辅助":"五号位";
                break;
            case 6:
                leftItem.thirdValue = isLol ? "未知":"教练";
                break;
            default:
                break;
        }
        return leftItem;
    }

    /**
     * An empty, null or literal "null" position is replaced by "0" before parsing. That "0" is
     * written back into the field, so the stored value changes on the first call, and getLeftItem
     * then shows the unknown label.
     */
    public int getPosition() {
        if (TextUtils.isEmpty(position) || position.equals("null")) {
            position = "0";
        }
        return StringParser.toInt(position);
    }

    /**
     * Cache shared by all four row-list methods. It stays null until the first of them runs, and
     * nothing in this class resets it. As a result, each instance yields the cells of only the
     * first layout requested.
     */
    private List<DataItem> cellLists;

    /**
     * One display cell. type is the column code linking a header to its value. fistValue holds a
     * label, URL or main value. secondValue holds a second line, such as the kills/deaths/assists
     * breakdown. In this class only getLeftItem sets thirdValue.
     */
    public static class DataItem{
        public int type; //对应上面描述类型
        public String fistValue;
        public String secondValue;
        public String thirdValue;
    }

    /**
     * Builds the Dota value cells, codes 0 to 11, pairing with getDotaTitleList. The cache check
     * returns the stored list whenever it has cells. A freshly built list is never empty, so this
     * method rebuilds only when cellLists is null or has been emptied through a returned
     * reference.
     */
    public List<DataItem> getOotaRowList() {
        if (null != cellLists && cellLists.size() > 0) {
            return cellLists;
        }
        cellLists = new ArrayList<>();

        DataItem kdaRow = new DataItem();
        kdaRow.type = 0;
        // The headline cell shows kda formatted by ArithUtil.roundHalfUP with scale 1, plus a
        // second line of kills/deaths/assists. kpr and dpr are concatenated as raw floats, while
        // apr goes through roundHalfUP. So kpr 3.5 and dpr 2.0 print as "3.5/2.0/" followed by the
        // formatted apr.
        kdaRow.fistValue = ArithUtil.roundHalfUP(kda, 1);
        kdaRow.secondValue = kpr + "/" + dpr + "/" + ArithUtil.roundHalfUP(apr, 1);
        cellLists.add(kdaRow);


        DataItem matchCountRow = new DataItem();
        matchCountRow.type = 1;
        matchCountRow.fistValue = String.valueOf(matchCount);
        cellLists.add(matchCountRow);

        DataItem warRateRow = new DataItem();
        warRateRow.type = 2;
        // warRate is printed as the raw float with no scaling or percent sign, so 0.5 appears as
        // "0.5".
        warRateRow.fistValue = String.valueOf(warRate);
        cellLists.add(warRateRow);


        DataItem kPrRow = new DataItem();
        kPrRow.type = 3;
        kPrRow.fistValue = String.valueOf(kpr);
        cellLists.add(kPrRow);

        DataItem aPrRow = new DataItem();
        aPrRow.type = 4;
        aPrRow.fistValue = String.valueOf(apr);
        cellLists.add(aPrRow);

        DataItem dPrRow = new DataItem();
        dPrRow.type = 5;
        dPrRow.fistValue = String.valueOf(dpr);
        cellLists.add(dPrRow);

        DataItem gPmRow = new DataItem();
        gPmRow.type = 6;
        gPmRow.fistValue = String.valueOf(gpm);
        cellLists.add(gPmRow);

        DataItem pminHarmRow = new DataItem();
        pminHarmRow.type = 7;
        pminHarmRow.fistValue = String.valueOf(pminHarm);
        cellLists.add(pminHarmRow);

        DataItem xPmRow = new DataItem();
        xPmRow.type = 8;
        xPmRow.fistValue = String.valueOf(xpm);
        cellLists.add(xPmRow);

        DataItem pkillSoldierRow = new DataItem();
        pkillSoldierRow.type = 9;
        // For Dota data, killSoldier may have been filled from the "pkillSoldier" alternate key
        // instead of "killSoldier".
        pkillSoldierRow.fistValue = String.valueOf(killSoldier);
        cellLists.add(pkillSoldierRow);

        DataItem pfrontKillSoldierRow = new DataItem();
        pfrontKillSoldierRow.type = 10;
        pfrontKillSoldierRow.fistValue = String.valueOf(pfrontKillSoldier);
        cellLists.add(pfrontKillSoldierRow);

        // Code 11 and poppoSiteKillSoldier appear only in the Dota lists.
        DataItem poppoSiteKillSoldierRow = new DataItem();
        poppoSiteKillSoldierRow.type = 11;
        poppoSiteKillSoldierRow.fistValue = String.valueOf(poppoSiteKillSoldier);
        cellLists.add(poppoSiteKillSoldierRow);

        return cellLists;
    }

    /**
     * Builds the Csgo value cells, with the same codes and order as getCsgoTitleList. Because the
     * cache is shared, calling this after another row-list method on the same instance returns
     * that method's cells instead of these.
     */
    public List<DataItem> getCsgoRowList() {
        if (null != cellLists && cellLists.size() > 0) {
            return cellLists;
        }

        cellLists = new ArrayList<>();

        DataItem kdaRow = new DataItem();
        kdaRow.type = 0;
        kdaRow.fistValue = ArithUtil.roundHalfUP(kda, 1);
        // The second line is kills/deaths only, as raw floats, for example "0.8/0.7". apr is not
        // used in this layout; the assist figure appears in its own code 8 cell, read from xpm.
        kdaRow.secondValue = kpr + "/" + dpr;
        cellLists.add(kdaRow);

        DataItem matchCountRow = new DataItem();
        matchCountRow.type = 1;
        matchCountRow.fistValue = String.valueOf(matchCount);
        cellLists.add(matchCountRow);

        DataItem warRateRow = new DataItem();
        warRateRow.type = 2;
        warRateRow.fistValue = String.valueOf(warRate);
        cellLists.add(warRateRow);

        DataItem rtRow = new DataItem();
        rtRow.type = 6;
        // Cells 6 to 9 pass their field through ArithUtil.roundHalfUP with scale 2. These are the
        // Rating, round kills, round assists and round deaths, held in gpm, pminHarm, xpm and
        // killSoldier.
        rtRow.fistValue = ArithUtil.roundHalfUP(gpm, 2);
        cellLists.add(rtRow);

        DataItem pminHarmRow = new DataItem();
        pminHarmRow.type = 7;
        pminHarmRow.fistValue = ArithUtil.roundHalfUP(pminHarm, 2);
        cellLists.add(pminHarmRow);

        DataItem xPmRow = new DataItem();
        xPmRow.type = 8;
        xPmRow.fistValue = ArithUtil.roundHalfUP(xpm, 2);
        cellLists.add(xPmRow);

        DataItem roundDeathRow = new DataItem();
        roundDeathRow.type = 9;
        roundDeathRow.fistValue = ArithUtil.roundHalfUP(killSoldier, 2);
        cellLists.add(roundDeathRow);

        DataItem roundDeathPfrontKillSoldierRow = new DataItem();
        roundDeathPfrontKillSoldierRow.type = 10;
        // ADR, held in pfrontKillSoldier via the "adr" key, and KAST are printed as raw floats
        // without rounding.
        roundDeathPfrontKillSoldierRow.fistValue = String.valueOf(pfrontKillSoldier);
        cellLists.add(roundDeathPfrontKillSoldierRow);

        DataItem kastRow = new DataItem();
        // Code 12 occurs only in the Csgo lists.
        kastRow.type = 12;
        kastRow.fistValue = String.valueOf(kast);
        cellLists.add(kastRow);

        return cellLists;
    }

    /**
     * Builds the Lol value cells, codes 0 to 9, pairing with getLolTitleList. These match the Dota
     * rows without codes 10 and 11, including the raw kpr/dpr and rounded apr headline.
     */
    public List<DataItem> getLolRowList() {
        if (null != cellLists && cellLists.size() > 0) {
            return cellLists;
        }

        cellLists = new ArrayList<>();

        DataItem kdaRow = new DataItem();
        kdaRow.type = 0;
        kdaRow.fistValue = ArithUtil.roundHalfUP(kda, 1);
        kdaRow.secondValue = kpr + "/" + dpr + "/" + ArithUtil.roundHalfUP(apr, 1);
        cellLists.add(kdaRow);


        DataItem matchCountRow = new DataItem();
        matchCountRow.type = 1;
        matchCountRow.fistValue = String.valueOf(matchCount);
        cellLists.add(matchCountRow);

        DataItem warRateRow = new DataItem();
        warRateRow.type = 2;
        warRateRow.fistValue = String.valueOf(warRate);
        cellLists.add(warRateRow);


        DataItem kPrRow = new DataItem();
        kPrRow.type = 3;
        kPrRow.fistValue = String.valueOf(kpr);
        cellLists.add(kPrRow);

        DataItem aPrRow = new DataItem();
        aPrRow.type = 4;
        aPrRow.fistValue = String.valueOf(apr);
        cellLists.add(aPrRow);

        DataItem dPrRow = new DataItem();
        dPrRow.type = 5;
        dPrRow.fistValue = String.valueOf(dpr);
        cellLists.add(dPrRow);

        DataItem gPmRow = new DataItem();
        gPmRow.type = 6;
        gPmRow.fistValue = String.valueOf(gpm);
        cellLists.add(gPmRow);

        DataItem pminHarmRow = new DataItem();
        pminHarmRow.type = 7;
        pminHarmRow.fistValue = String.valueOf(pminHarm);
        cellLists.add(pminHarmRow);

        // For Lol data, xpm may have come from the "pbearDamage" key, which is why the Lol header
        // for code 8 reads damage taken.
        DataItem xPmRow = new DataItem();
        xPmRow.type = 8;
        xPmRow.fistValue = String.valueOf(xpm);
        cellLists.add(xPmRow);

        DataItem pkillSoldierRow = new DataItem();
        pkillSoldierRow.type = 9;
        pkillSoldierRow.fistValue = String.valueOf(killSoldier);
        cellLists.add(pkillSoldierRow);

        return cellLists;
    }

    /**
     * Builds the Kog value cells, codes 0 to 8, pairing with getKogTitleList. These are the Lol
     * rows without the code 9 last-hit cell.
     */
    public List<DataItem> getKogRowList() {
        if (null != cellLists && cellLists.size() > 0) {
            return cellLists;
        }
        cellLists = new ArrayList<>();

        DataItem kdaRow = new DataItem();
        kdaRow.type = 0;
        kdaRow.fistValue = ArithUtil.roundHalfUP(kda, 1);
        kdaRow.secondValue = kpr + "/" + dpr + "/" + ArithUtil.roundHalfUP(apr, 1);
        cellLists.add(kdaRow);


        DataItem matchCountRow = new DataItem();
        matchCountRow.type = 1;
        matchCountRow.fistValue = String.valueOf(matchCount);
        cellLists.add(matchCountRow);

        DataItem warRateRow = new DataItem();
        warRateRow.type = 2;
        warRateRow.fistValue = String.valueOf(warRate);
        cellLists.add(warRateRow);


        DataItem kPrRow = new DataItem();
        kPrRow.type = 3;
        kPrRow.fistValue = String.valueOf(kpr);
        cellLists.add(kPrRow);

        DataItem aPrRow = new DataItem();
        aPrRow.type = 4;
        aPrRow.fistValue = String.valueOf(apr);
        cellLists.add(aPrRow);

        DataItem dPrRow = new DataItem();
        dPrRow.type = 5;
        dPrRow.fistValue = String.valueOf(dpr);
        cellLists.add(dPrRow);

        DataItem gPmRow = new DataItem();
        gPmRow.type = 6;
        gPmRow.fistValue = String.valueOf(gpm);
        cellLists.add(gPmRow);

        DataItem pminHarmRow = new DataItem();
        pminHarmRow.type = 7;
        pminHarmRow.fistValue = String.valueOf(pminHarm);
        cellLists.add(pminHarmRow);

        DataItem xPmRow = new DataItem();
        xPmRow.type = 8;
        xPmRow.fistValue = String.valueOf(xpm);
        cellLists.add(xPmRow);
        return cellLists;
    }
}
