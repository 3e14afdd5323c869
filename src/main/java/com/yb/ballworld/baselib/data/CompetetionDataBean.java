/*
 * Maps a team's statistics for several esports titles from JSON, then turns them into display rows
 * for a list with several item types. Gson fills the top-level fields directly. Alternate keys let
 * one field hold the matching statistic for different games. getRcvDataType picks which sections
 * to emit for each sport and calls the per-game team-data and capacity builders. Each builder
 * makes fresh DataItem rows on every call and formats numbers by string concatenation.
 * getHeadViewData wraps the player roster separately, and MapData with MapDataChild form a
 * two-level expandable node pair for per-map CS statistics.
 */
package com.yb.ballworld.baselib.data;

import android.text.TextUtils;

import com.chad.library.adapternew.base.entity.MultiItemEntity;
import com.chad.library.adapternew.base.entity.node.BaseExpandNode;
import com.chad.library.adapternew.base.entity.node.BaseNode;
import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.utils.TimeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompetetionDataBean implements Serializable{

    /**
     * Gson writes the public fields directly. The boxed Integer fields stay null when their key is
     * absent, while the primitive ones default to 0.
     */
    @SerializedName("id")
    public Integer id;

    @SerializedName("countryName")
    public String countryName;

    @SerializedName("logoUrl")
    public String logoUrl;

    @SerializedName("cnName")
    public String cnName;

    @SerializedName("enName")
    public String enName;

    @SerializedName("establishDate")
    public String establishDate;

    @SerializedName("region")
    public String region;

    @SerializedName("playerAge")
    public String playerAge;

    @SerializedName("totalEarnings")
    public String totalEarnings;

    @SerializedName("sportId")
    public Integer sportId;

    @SerializedName("tournamentRank")
    public int tournamentRank;

    @SerializedName("worldRank")
    public int worldRank;

    @SerializedName("isFollow")
    public int isFollow;

    /**
     * With alternate, Gson fills this field from either key, so a CS payload's winRateCT lands in
     * the same field the other games fill from winRateRed. Each builder then gives it its own
     * label.
     */
    @SerializedName(value = "winRateRed", alternate = "winRateCT")
    public float winRateRed;

    @SerializedName(value = "winRateBlue", alternate = "winRateT")
    public float winRateBlue;

    /**
     * The team lists and the CS capacity list read this field. The Dota/LOL capacity list reads
     * teamWinRate instead.
     */
    @SerializedName("winRate")
    public float winRate;

    /**
     * 胜负
     */
    @SerializedName("win")
    public int win;

    @SerializedName("lose")
    public int lose;

    /**
     * A CS payload fills this from kd, and the CS list labels it KD rather than KDA.
     */
    @SerializedName(value = "kda", alternate = "kd")
    public float kda;

    @SerializedName("kpr")
    public float kpr;

    /**
     * For CS this holds pround, which getCsgoCapacityDatas pairs with dpr as the team and all-team
     * rounds per map.
     */
    @SerializedName(value = "apr", alternate = "pround")
    public float apr;

    @SerializedName("ptowers")
    public float ptowers;

    @SerializedName("ptime")
    public float ptime;

    @SerializedName("pnashors")
    public float pnashors;

    @SerializedName("punTowers")
    public float punTowers;

    /**
     * For CS payloads this holds periodTwoFirstWin, shown as the R16 pistol-round row. The other
     * games show it as first-tower rate.
     */
    @SerializedName(value = "teamFirstTowerRate", alternate = "periodTwoFirstWin")
    public float teamFirstTowerRate;

    @SerializedName("drakesControlRate")
    public float drakesControlRate;

    /**
     * For CS payloads this holds periodOneFirstWin, shown as the R1 pistol-round row. The other
     * games show it as first-blood rate.
     */
    @SerializedName(value = "teamFirstBloodRate", alternate = "periodOneFirstWin")
    public float teamFirstBloodRate;

    @SerializedName(value = "teamFiveKillRate", alternate = "fiveRoundFirstWin")
    public float teamFiveKillRate;

    @SerializedName(value = "teamTenKillRate", alternate = "tenRoundFirstWin")
    public float teamTenKillRate;

    @SerializedName("teamAveTime")
    public float teamAveTime;

    @SerializedName("pwinTime")
    public float pwinTime;

    @SerializedName("ploseTime")
    public float ploseTime;

    @SerializedName("teamWinRate")
    public float teamWinRate;

    @SerializedName(value = "allTeamWinRate", alternate = "winRateAllTeam")
    public float allTeamWinRate;

    /**
     * The Dota and LOL team lists show this as deaths per game. For CS it holds proundAllTeam, the
     * all-team side of the rounds-per-map row.
     */
    @SerializedName(value = "dpr", alternate = "proundAllTeam")
    public float dpr;

    @SerializedName(value = "allTeamFirstTowerRate", alternate = "periodTwoFirstWinAllTeam")
    public float allTeamFirstTowerRate;

    @SerializedName(value = "allTeamFiveKillRate", alternate = "fiveRoundFirstWinAllTeam")
    public float allTeamFiveKillRate;

    @SerializedName(value = "allTeamTenKillRate", alternate = "tenRoundFirstWinAllTeam")
    public float allTeamTenKillRate;

    @SerializedName(value = "allTeamFirstBloodRate", alternate = "periodOneFirstWinAllTeam")
    public float allTeamFirstBloodRate;

    @SerializedName("allTeamAveTime")
    public float allTeamAveTime;

    @SerializedName("firstDrakesRate")
    public float firstDrakesRate;

    @SerializedName("firstNashorsRate")
    public float firstNashorsRate;

    @SerializedName("pdrakes")
    public float pdrakes;

    @SerializedName("pthanTime")
    public float pthanTime;

    @SerializedName("nashorsControlRate")
    public float nashorsControlRate;

    /**
     * A CS payload fills this from mapCount. Only the CS team list displays it.
     */
    @SerializedName(value = "matchCount", alternate = "mapCount")
    public int matchCount;

    @SerializedName("roundCount")
    public int roundCount;

    @SerializedName("battleFullRate")
    public float battleFullRate;

    @SerializedName("killCount")
    public int killCount;

    @SerializedName("deathCount")
    public int deathCount;

    /**
     * Handed as-is to the item-type 3 section, so that section may carry null.
     */
    @SerializedName("heroList")
    public List<HeroRankingBean> heroList;

    /**
     * Read by getHeadViewData, which only builds a header when this list has entries.
     */
    @SerializedName("player")
    public List<TeamPlayer> player;


    /**
     * dota2 集合
     */
    public List<DataItem> getDotaTeamDatas(){
        // Builds 14 rows in a fixed order. The first eight have isSelect true and the last six
        // false. Each row holds the formatted value in firstValue and the label in secondValue.
        List<DataItem> dotaDatas=new ArrayList<>();

        DataItem wlBean=new DataItem();
        // win and lose are ints, so 12 wins and 5 losses render as "12/5".
        wlBean.firstValue=win+"/"+lose;
        wlBean.secondValue="胜/负";
        wlBean.isSelect=true;
        dotaDatas.add(wlBean);

        DataItem wlRateBean=new DataItem();
        // Concatenating a float always keeps a decimal part: 55.5f becomes "55.5%" and 50f becomes
        // "50.0%".
        wlRateBean.firstValue=winRate+"%";
        wlRateBean.secondValue="胜率";
        wlRateBean.isSelect=true;
        dotaDatas.add(wlRateBean);

        DataItem tianUBean=new DataItem();
        // The blue-side rate gets the Radiant label and the red-side rate the Dire label, so Dota
        // lists blue first, while getLolTeamDatas lists red first.
        tianUBean.firstValue=winRateBlue+"%";
        tianUBean.secondValue="天辉";
        tianUBean.isSelect=true;
        dotaDatas.add(tianUBean);

        DataItem yeWUBean=new DataItem();
        yeWUBean.firstValue=winRateRed+"%";
        yeWUBean.secondValue="夜魇";
        yeWUBean.isSelect=true;
        dotaDatas.add(yeWUBean);

        DataItem kdaBean=new DataItem();
        kdaBean.firstValue=kda+"";
        kdaBean.secondValue="KDA";
        kdaBean.isSelect=true;
        dotaDatas.add(kdaBean);

        DataItem kprBean=new DataItem();
        kprBean.firstValue=kpr+"";
        kprBean.secondValue="场均击杀";
        kprBean.isSelect=true;
        dotaDatas.add(kprBean);

        DataItem dprBean=new DataItem();
        dprBean.firstValue=dpr+"";
        dprBean.secondValue="场均死亡";
        dprBean.isSelect=true;
        dotaDatas.add(dprBean);

        DataItem aprBean=new DataItem();
        aprBean.firstValue=apr+"";
        aprBean.secondValue="场均助攻";
        aprBean.isSelect=true;
        dotaDatas.add(aprBean);

        DataItem punBean=new DataItem();
        punBean.firstValue=ptowers+"";
        punBean.secondValue="场均推塔";
        punBean.isSelect=false;
        dotaDatas.add(punBean);

        DataItem ptBean=new DataItem();
        ptBean.firstValue=punTowers+"";
        ptBean.secondValue="场均被推塔";
        ptBean.isSelect=false;
        dotaDatas.add(ptBean);

        DataItem ppunBean=new DataItem();
        // Zero short-circuits to "0:00" without calling TimeUtil. The cast applies to ptime before
        // the multiply, so 95.7 becomes 95 and then 95000. The winning and losing time rows below
        // cast after multiplying, giving 95700.
        ppunBean.firstValue=ptime==0?"0:00": TimeUtil.timestampToStr((long) ptime*1000,"mm:ss");
        ppunBean.secondValue="场均时长";
        ppunBean.isSelect=false;
        dotaDatas.add(ppunBean);

        DataItem ptpunBean=new DataItem();
        // A percentage, labelled as the share of games longer than 36 minutes.
        ptpunBean.firstValue=pthanTime+"%";
        ptpunBean.secondValue="时长>36min";
        ptpunBean.isSelect=false;
        dotaDatas.add(ptpunBean);

        DataItem pkdaBean=new DataItem();
        pkdaBean.firstValue=pwinTime==0?"0:00":TimeUtil.timestampToStr((long) (pwinTime*1000),"mm:ss");
        pkdaBean.secondValue="平均胜利时长";
        pkdaBean.isSelect=false;
        dotaDatas.add(pkdaBean);

        DataItem pppBean=new DataItem();
        pppBean.firstValue=ploseTime==0?"0:00":TimeUtil.timestampToStr((long) (ploseTime*1000),"mm:ss");
        pppBean.secondValue="平均失败时长";
        pppBean.isSelect=false;
        dotaDatas.add(pppBean);
        return dotaDatas;
    }

    /**
     * lol集合
     */
    public List<DataItem> getLolTeamDatas(){
        // Builds 20 rows. The first eight match the Dota list except that red comes before blue,
        // and they are the only ones with isSelect true. The twelve after them add dragon, baron
        // and tower statistics.
        List<DataItem> lolDatas=new ArrayList<>();

        DataItem wlBean=new DataItem();
        wlBean.firstValue=win+"/"+lose;
        wlBean.secondValue="胜/负";
        wlBean.isSelect=true;
        lolDatas.add(wlBean);

        DataItem wlRateBean=new DataItem();
        wlRateBean.firstValue=winRate+"%";
        wlRateBean.secondValue="胜率";
        wlRateBean.isSelect=true;
        lolDatas.add(wlRateBean);

        DataItem tianUBean=new DataItem();
        tianUBean.firstValue=winRateRed+"%";
        tianUBean.secondValue="红方胜率";
        tianUBean.isSelect=true;
        lolDatas.add(tianUBean);

        DataItem yeWUBean=new DataItem();
        yeWUBean.firstValue=winRateBlue+"%";
        yeWUBean.secondValue="蓝方胜率";
        yeWUBean.isSelect=true;
        lolDatas.add(yeWUBean);

        DataItem kdaBean=new DataItem();
        kdaBean.firstValue=kda+"";
        kdaBean.secondValue="KDA";
        kdaBean.isSelect=true;
        lolDatas.add(kdaBean);

        DataItem kprBean=new DataItem();
        kprBean.firstValue=kpr+"";
        kprBean.secondValue="场均击杀";
        kprBean.isSelect=true;
        lolDatas.add(kprBean);

        DataItem dprBean=new DataItem();
        dprBean.firstValue=dpr+"";
        dprBean.secondValue="场均死亡";
        dprBean.isSelect=true;
        lolDatas.add(dprBean);

        DataItem aprBean=new DataItem();
        aprBean.firstValue=apr+"";
        aprBean.secondValue="场均助攻";
        aprBean.isSelect=true;
        lolDatas.add(aprBean);

        DataItem xiaoLBean=new DataItem();
        xiaoLBean.firstValue=pdrakes+"";
        xiaoLBean.secondValue="场均小龙";
        xiaoLBean.isSelect=false;
        lolDatas.add(xiaoLBean);

        DataItem daLBean=new DataItem();
        daLBean.firstValue=pnashors+"";
        daLBean.secondValue="场均大龙";
        daLBean.isSelect=false;
        lolDatas.add(daLBean);

        DataItem punBean=new DataItem();
        punBean.firstValue=ptowers+"";
        punBean.secondValue="场均推塔";
        punBean.isSelect=false;
        lolDatas.add(punBean);

        DataItem ppunBean=new DataItem();
        ppunBean.firstValue=punTowers+"";
        ppunBean.secondValue="场均被推塔";
        ppunBean.isSelect=false;
        lolDatas.add(ppunBean);

        DataItem fLongBean=new DataItem();
        fLongBean.firstValue=firstDrakesRate+"%";
        fLongBean.secondValue="首小龙率";
        fLongBean.isSelect=false;
        lolDatas.add(fLongBean);

        DataItem fDaoBean=new DataItem();
        fDaoBean.firstValue=drakesControlRate+"%";
        fDaoBean.secondValue="小龙控制率";
        fDaoBean.isSelect=false;
        lolDatas.add(fDaoBean);

        DataItem fSDaoBean=new DataItem();
        fSDaoBean.firstValue=firstNashorsRate+"%";
        fSDaoBean.secondValue="首大龙率";
        fSDaoBean.isSelect=false;
        lolDatas.add(fSDaoBean);

        DataItem fSDDLDaoBean=new DataItem();
        fSDDLDaoBean.firstValue=nashorsControlRate+"%";
        fSDDLDaoBean.secondValue="大龙控制率";
        fSDDLDaoBean.isSelect=false;
        lolDatas.add(fSDDLDaoBean);

        DataItem ppunBean1=new DataItem();
        // Same zero check and cast-before-multiply order as the Dota average-duration row.
        ppunBean1.firstValue=ptime==0?"0:00": TimeUtil.timestampToStr((long) ptime*1000,"mm:ss");
        ppunBean1.secondValue="场均时长";
        ppunBean1.isSelect=false;
        lolDatas.add(ppunBean1);

        DataItem ptpunBean=new DataItem();
        ptpunBean.firstValue=pthanTime+"%";
        ptpunBean.secondValue="时长>36min";
        ptpunBean.isSelect=false;
        lolDatas.add(ptpunBean);

        DataItem pkdaBean=new DataItem();
        pkdaBean.firstValue=pwinTime==0?"0:00":TimeUtil.timestampToStr((long) (pwinTime*1000),"mm:ss");
        pkdaBean.secondValue="平均胜利时长";
        pkdaBean.isSelect=false;
        lolDatas.add(pkdaBean);

        DataItem pppBean=new DataItem();
        pppBean.firstValue=ploseTime==0?"0:00":TimeUtil.timestampToStr((long) (ploseTime*1000),"mm:ss");
        pppBean.secondValue="平均失败时长";
        pppBean.isSelect=false;
        lolDatas.add(pppBean);

        return lolDatas;

    }

    /**
     * csgol集合
     */
    public List<DataItem> getCsgoTeamDatas(){
        // Builds eight rows, all with isSelect true, starting with the map count. There is no
        // win-rate row here; CS win rate appears in the capacity list instead.
        List<DataItem> csgoDatas=new ArrayList<>();

        DataItem map=new DataItem();
        map.firstValue=matchCount+"";
        map.secondValue="地图总数";
        map.isSelect=true;
        csgoDatas.add(map);

        DataItem wlBean=new DataItem();
        wlBean.firstValue=win+"/"+lose;
        wlBean.secondValue="胜/负";
        wlBean.isSelect=true;
        csgoDatas.add(wlBean);

        DataItem ctUBean=new DataItem();
        // T-side rate comes from winRateBlue, which a CS payload fills from winRateT. CT-side
        // comes from winRateRed, filled from winRateCT.
        ctUBean.firstValue=winRateBlue+"%";
        ctUBean.secondValue="T回合胜率";
        ctUBean.isSelect=true;
        csgoDatas.add(ctUBean);

        DataItem ctWUBean=new DataItem();
        ctWUBean.firstValue=winRateRed+"%";
        ctWUBean.secondValue="CT回合胜率";
        ctWUBean.isSelect=true;
        csgoDatas.add(ctWUBean);

        DataItem kdaBean=new DataItem();
        kdaBean.firstValue=kda+"";
        kdaBean.secondValue="KD";
        kdaBean.isSelect=true;
        csgoDatas.add(kdaBean);

        DataItem killBean=new DataItem();
        // killCount, deathCount and roundCount are ints, so these rows render without a decimal
        // part.
        killBean.firstValue=killCount+"";
        killBean.secondValue="总击杀数";
        killBean.isSelect=true;
        csgoDatas.add(killBean);

        DataItem deathBean=new DataItem();
        deathBean.firstValue=deathCount+"";
        deathBean.secondValue="总死亡数";
        deathBean.isSelect=true;
        csgoDatas.add(deathBean);

        DataItem roundCountBean=new DataItem();
        roundCountBean.firstValue=roundCount+"";
        roundCountBean.secondValue="总回合数";
        roundCountBean.isSelect=true;
        csgoDatas.add(roundCountBean);

        return csgoDatas;
    }

    /**
     * Shared row type with two layouts. Team-data lists put the value in firstValue and the label
     * in secondValue, and leave thirdValue null. Capacity lists put the label in firstValue, the
     * team value in secondValue and the all-team value in thirdValue.
     */
    public static class DataItem{
        public String firstValue;
        public String secondValue;
        public String thirdValue;
        public boolean isSelect;
    }

    /**
     * One section of the multi-type list. itemType selects the view, and only the fields that
     * section needs are filled: list for 1, list and teamName for 2, heroList for 3, mapList for
     * 4, players for 0. The rest stay null.
     */
    public static class DataType implements MultiItemEntity {

        public List<DataItem> list;
        public List<TeamPlayer> players;
        public List<HeroRankingBean> heroList;
        public List<BaseNode> mapList;
        public int itemType;
        public String teamName;

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

    }

    public static class TeamPlayer{
        @SerializedName("id")
        public Integer id;

        @SerializedName("cnName")
        public String cnName;

        @SerializedName("enName")
        public String enName;

        @SerializedName("teamId")
        public Integer teamId;

        @SerializedName("position")
        public String position;

        @SerializedName("picUrl")
        public String picUrl;

        @SerializedName("sportId")
        public Integer sportId;

        /**
         * Prefers cnName, falls back to enName, and returns "" when both are empty, so the result
         * is never null.
         */
        public String getPlayerName() {
            if (!TextUtils.isEmpty(cnName)) {
                return  cnName;
            }
            if (!TextUtils.isEmpty(enName)) {
                return enName;
            }
            return "";
        }

        /**
         * Rewrites the position field itself to "0" when it is empty or the literal text "null",
         * so later reads of position also see "0". StringParser.toInt then does the parsing.
         */
        public int getPosition() {
            if (TextUtils.isEmpty(position) || position.equals("null")) {
                position = "0";
            }
            return StringParser.toInt(position);
        }

        /**
         * Position 6 gives 未知 (unknown) for LOL but 教练 (coach) otherwise. 0 gives 未知 for both, and
         * any value outside 0–6 gives "".
         */
        public String getPostionDes(boolean isLOL) {
            switch (getPosition()) {
                case 1:
                    return isLOL ? "上单" : "一号位";
                case 2:
                    return isLOL ? "打野" : "二号位";
                case 3:
                    return isLOL ? "中单" : "三号位";
                case 4:
                    return isLOL ? "ADC" : "四号位";
                case 5:
                    return isLOL ? "辅助" : "五号位";
                case 6:
                    return isLOL ? "未知" : "教练";
                case 0:
                    return "未知";
            }
            return "";
        }
    }

    /**
     * Parent node of the expandable CS map list. getRcvDataType puts these into the item-type 4
     * section as BaseNode entries.
     */
    public static class MapData extends BaseExpandNode{

        @SerializedName("id")
        public int id;

        @SerializedName("mapName")
        public String mapName;

        @SerializedName("mapLogo")
        public String mapLogo;

        @SerializedName("recentRecords")
        public String recentRecords;

        @SerializedName("mapWinRate")
        public float mapWinRate;

        @SerializedName("mapUseCount")
        public int mapUseCount;

        @SerializedName("mapWinCount")
        public int mapWinCount;

        @SerializedName("pistolWinRate")
        public float pistolWinRate;

        @SerializedName("win5Rate")
        public float win5Rate;

        @SerializedName("trate")
        public float trate;

        @SerializedName("ctRate")
        public float ctRate;

        @SerializedName("pround")
        public float pround;

        private List<BaseNode> childs;

        @Override
        public List<BaseNode> getChildNode() {
            if (childs == null) {
                childs = new ArrayList<>();
                MapDataChild child = new MapDataChild(1);
                // Three of the floats become strings here, for example 0.45f becomes "0.45".
                // ctRate and trate are copied as floats.
                child.pround = pround + "";
                child.pistolWinRate = pistolWinRate + "";
                child.win5Rate = win5Rate + "";
                child.ctRate = ctRate;
                child.trate = trate;
                childs.add(child);
            }
            return childs;
        }
    }

    public static class MapDataChild extends BaseNode implements Serializable{
        @SerializedName("pistolWinRate")
        public String pistolWinRate;

        @SerializedName("win5Rate")
        public String win5Rate;

        @SerializedName("trate")
        public float trate;

        @SerializedName("ctRate")
        public float ctRate;

        @SerializedName("pround")
        public String pround;

        public MapDataChild(int type) {
        }

        @Override
        public List<BaseNode> getChildNode() {
            // Returning null gives this node no children of its own, so it is the bottom level
            // under MapData.
            return null;
        }
    }

    // item types: 1 team stats, 2 capacity, 3 heroes, 4 maps
    public List<DataType> getRcvDataType(int sportId) {
        List<DataType> dataTypes=new ArrayList<>();
        // Compares sportId against the MatchEnum codes in turn. An id that matches none yields an
        // empty list.
        if (sportId== MatchEnum.DOTA.code) {
            DataType status=new DataType();
            status.setItemType(1);
            status.list=getDotaTeamDatas();
            dataTypes.add(status);

            DataType rank=new DataType();
            rank.setItemType(2);
            // Capacity rows carry the team's display name, chosen by getCompetetionTeamName.
            rank.teamName=getCompetetionTeamName();
            rank.list=getDotaCapacityDatas();
            dataTypes.add(rank);

            DataType hero=new DataType();
            hero.setItemType(3);
            hero.heroList=heroList;
            dataTypes.add(hero);
        } else if (sportId == MatchEnum.CS.code) {
            DataType status=new DataType();
            status.setItemType(1);
            status.list=getCsgoTeamDatas();
            dataTypes.add(status);

            DataType rank=new DataType();
            rank.setItemType(2);
            rank.teamName=getCompetetionTeamName();
            rank.list=getCsgoCapacityDatas();
            dataTypes.add(rank);

            DataType map=new DataType();
            map.setItemType(4);
            // A List<MapData> can't be assigned to List<BaseNode> because Java generics are
            // invariant, so the entries are copied into a new list.
            List<BaseNode> list=new ArrayList<>();
            // The map section is appended only when mapData has entries, so a CS result holds two
            // or three sections.
            if (mapData != null && mapData.size() > 0) {
                list.addAll(mapData);
                map.mapList=list;
                dataTypes.add(map);
            }

        } else if (sportId == MatchEnum.LOL.code) {
            DataType status=new DataType();
            status.setItemType(1);
            status.list=getLolTeamDatas();
            dataTypes.add(status);

            DataType rank=new DataType();
            rank.setItemType(2);
            rank.teamName=getCompetetionTeamName();
            // LOL reuses the Dota capacity rows, while its team rows come from getLolTeamDatas.
            rank.list=getDotaCapacityDatas();
            dataTypes.add(rank);

            DataType hero=new DataType();
            hero.setItemType(3);
            hero.heroList=heroList;
            dataTypes.add(hero);

        } else if (sportId == MatchEnum.KOG.code) {
            // KOG gets only the team-stats section, built with the LOL row layout.
            DataType status=new DataType();
            status.setItemType(1);
            status.list=getLolTeamDatas();
            dataTypes.add(status);
        }
        return dataTypes;
    }

    /**
     * Returns null rather than an empty section when there are no players, so callers must check.
     * Item type 0 keeps the header apart from sections 1–4.
     */
    public DataType getHeadViewData() {
        DataType headView=null;
        if (player != null && player.size() > 0) {
            headView=new DataType();
            headView.setItemType(0);
            headView.players=player;
        }
        return headView;
    }

    /**
     * Same fallback order as TeamPlayer.getPlayerName: Chinese name, then English name, then "".
     */
    public String getCompetetionTeamName() {
        if (!TextUtils.isEmpty(cnName)) {
            return cnName;
        }

        if (!TextUtils.isEmpty(enName)) {
            return enName;
        }

        return "";
    }

    /**
     * Filled by Gson and read only by the CS branch of getRcvDataType.
     */
    @SerializedName("mapData")
    public List<MapData> mapData;

    /**
     * Six capacity rows for CS. The last two read the first-tower and first-blood fields, which a
     * CS payload fills from periodTwoFirstWin and periodOneFirstWin. The rounds-per-map row
     * compares apr, the team's pround, against dpr, the all-team proundAllTeam.
     */
    public List<DataItem> getCsgoCapacityDatas() {
        List<DataItem> datas=new ArrayList<>();
        DataItem wlRate=new DataItem();
        wlRate.firstValue="胜率";
        // Reads winRate, whereas getDotaCapacityDatas reads teamWinRate for the same row.
        wlRate.secondValue=winRate+"";
        wlRate.thirdValue=allTeamWinRate+"";
        datas.add(wlRate);

        DataItem fiveRate=new DataItem();
        fiveRate.firstValue="先胜五轮";
        fiveRate.secondValue=teamFiveKillRate + "";
        fiveRate.thirdValue=allTeamFiveKillRate + "";
        datas.add(fiveRate);

        DataItem tenRate=new DataItem();
        tenRate.firstValue="先胜十轮";
        tenRate.secondValue=teamTenKillRate + "";
        tenRate.thirdValue=allTeamTenKillRate + "";
        datas.add(tenRate);

        DataItem prRate=new DataItem();
        prRate.firstValue="场均回合";
        prRate.secondValue=apr + "";
        prRate.thirdValue=dpr + "";
        datas.add(prRate);

        DataItem period2Rate=new DataItem();
        period2Rate.firstValue="R16手枪胜";
        period2Rate.secondValue=teamFirstTowerRate + "";
        period2Rate.thirdValue=allTeamFirstTowerRate + "";
        datas.add(period2Rate);

        DataItem period1Rate=new DataItem();
        period1Rate.firstValue="R1手枪胜";
        period1Rate.secondValue=teamFirstBloodRate + "";
        period1Rate.thirdValue=allTeamFirstBloodRate + "";
        datas.add(period1Rate);

        return datas;
    }

    /**
     * Six capacity rows shared by Dota and LOL. The values are plain float strings with no percent
     * sign, and teamAveTime is not converted to mm:ss as the team list's duration rows are.
     */
    public List<DataItem> getDotaCapacityDatas(){
        List<DataItem> datas=new ArrayList<>();
        DataItem wlRate=new DataItem();
        wlRate.firstValue="胜率";
        wlRate.secondValue=teamWinRate+"";
        wlRate.thirdValue=allTeamWinRate+"";
        datas.add(wlRate);

        DataItem fiveRate=new DataItem();
        fiveRate.firstValue="五杀率";
        fiveRate.secondValue=teamFiveKillRate + "";
        fiveRate.thirdValue=allTeamFiveKillRate + "";
        datas.add(fiveRate);

        DataItem tenRate=new DataItem();
        tenRate.firstValue="十杀率";
        tenRate.secondValue=teamTenKillRate + "";
        tenRate.thirdValue=allTeamTenKillRate + "";
        datas.add(tenRate);

        DataItem timeRate=new DataItem();
        timeRate.firstValue="场均时长";
        timeRate.secondValue=teamAveTime + "";
        timeRate.thirdValue=allTeamAveTime + "";
        datas.add(timeRate);

        DataItem period2Rate=new DataItem();
        period2Rate.firstValue="一塔率";
        period2Rate.secondValue=teamFirstTowerRate + "";
        period2Rate.thirdValue=allTeamFirstTowerRate + "";
        datas.add(period2Rate);

        DataItem period1Rate=new DataItem();
        period1Rate.firstValue="一血率";
        period1Rate.secondValue=teamFirstBloodRate + "";
        period1Rate.thirdValue=allTeamFirstBloodRate + "";
        datas.add(period1Rate);

        return datas;

    }
}
