/*
 * Supplies, for each numeric statistic ID, the header row and the explanatory tip of a match
 * statistics table. The static initializer builds every header list once into a map keyed by the
 * ID constants. getHeaderList looks a row up in that map, while getTip chooses its text with an if
 * chain on the same constants. The two lookups cover different ranges: header rows exist for IDs 1
 * to 10, tips only for IDs 1 to 7, and IDs 11 to 13 have neither.
 */
package com.yb.ballworld.baselib.api;

import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.common.widget.StyleString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchDataParamsUtils {
    /**
     * These constants are public and not final. The static initializer reads their values once,
     * when the class loads, so reassigning one later changes getTip's checks but not the header
     * map's keys.
     */
    public static int ID_BanQuanChang = 11;
    public static int ID_DaXiao = 3;
    public static int ID_DanJie = 10;
    public static int ID_FaPai = 6;
    public static int ID_FenCha = 9;
    public static int ID_HongHuangPai = 13;
    public static int ID_JiaoQiuShu = 12;
    public static int ID_JinQiu_Num = 4;
    public static int ID_OuZhi = 1;
    public static int ID_PanLu = 7;
    public static int ID_RangQiu = 2;
    public static int ID_SaiGuo = 8;
    public static int ID_jinQiu_Time = 5;

    /**
     * Filled only by the static initializer: IDs 1 to 10 each get a header row, while IDs 11, 12
     * and 13 get none.
     */
    private static Map<Integer, List<StyleString>> footBallHeaderMap = new HashMap<>();

    static {
        //欧指
        List<StyleString> mountboardHeader = new ArrayList<>();
        // Each list is one header row with one StyleString per column, stored under its ID. The
        // column count differs per table, for example 5 here and 10 for the goal count table.
        mountboardHeader.add(new StyleString("赛"));
        mountboardHeader.add(new StyleString("首赔"));
        mountboardHeader.add(new StyleString("次赔"));
        mountboardHeader.add(new StyleString("末赔"));
        mountboardHeader.add(new StyleString("爆冷率"));
        footBallHeaderMap.put(ID_OuZhi, mountboardHeader);

        List<StyleString> handicapHeader = new ArrayList<>();
        handicapHeader.add(new StyleString("赛"));
        handicapHeader.add(new StyleString("上盘"));
        handicapHeader.add(new StyleString("下盘"));
        handicapHeader.add(new StyleString("主赢"));
        handicapHeader.add(new StyleString("主输"));
        handicapHeader.add(new StyleString("走"));
        footBallHeaderMap.put(ID_RangQiu, handicapHeader);

        List<StyleString> sizeHeader = new ArrayList<>();
        sizeHeader.add(new StyleString("赛"));
        sizeHeader.add(new StyleString("大"));
        sizeHeader.add(new StyleString("小"));
        sizeHeader.add(new StyleString("≤2"));
        sizeHeader.add(new StyleString("≥3"));
        footBallHeaderMap.put(ID_DaXiao, sizeHeader);

        List<StyleString> jinQiuNumHeader = new ArrayList<>();
        jinQiuNumHeader.add(new StyleString("赛"));
        // This column and the total column of the goal-time header are the only ones built with
        // the two-argument StyleString constructor, passing 0xFF333333.
        jinQiuNumHeader.add(new StyleString("场均", 0xFF333333));
        jinQiuNumHeader.add(new StyleString("0球"));
        jinQiuNumHeader.add(new StyleString("1球"));
        jinQiuNumHeader.add(new StyleString("2球"));
        jinQiuNumHeader.add(new StyleString("3球"));
        jinQiuNumHeader.add(new StyleString("4球"));
        jinQiuNumHeader.add(new StyleString("5球"));
        jinQiuNumHeader.add(new StyleString("6球"));
        jinQiuNumHeader.add(new StyleString("7+"));
        footBallHeaderMap.put(ID_JinQiu_Num, jinQiuNumHeader);

        List<StyleString> jinQiuTimeHeader = new ArrayList<>();
        jinQiuTimeHeader.add(new StyleString("赛"));
        jinQiuTimeHeader.add(new StyleString("总", 0xFF333333));
        jinQiuTimeHeader.add(new StyleString("0-15"));
        jinQiuTimeHeader.add(new StyleString("16-30"));
        jinQiuTimeHeader.add(new StyleString("31-45"));
        jinQiuTimeHeader.add(new StyleString("46-60"));
        jinQiuTimeHeader.add(new StyleString("61-75"));
        jinQiuTimeHeader.add(new StyleString("76-90"));
        footBallHeaderMap.put(ID_jinQiu_Time, jinQiuTimeHeader);

        List<StyleString> faPaiHeader = new ArrayList<>();
        faPaiHeader.add(new StyleString("赛"));
        faPaiHeader.add(new StyleString("角球"));
        faPaiHeader.add(new StyleString("场均"));
        faPaiHeader.add(new StyleString("罚牌"));
        faPaiHeader.add(new StyleString("场均"));
        footBallHeaderMap.put(ID_FaPai, faPaiHeader);

        List<StyleString> panLuHeader = new ArrayList<>();
        panLuHeader.add(new StyleString("赛"));
        panLuHeader.add(new StyleString("赢盘"));
        panLuHeader.add(new StyleString("输盘"));
        panLuHeader.add(new StyleString("大"));
        panLuHeader.add(new StyleString("小"));
        footBallHeaderMap.put(ID_PanLu, panLuHeader);

        List<StyleString> saiGuoHeader = new ArrayList<>();
        saiGuoHeader.add(new StyleString("赛"));
        // This table's three result columns all carry dash labels.
        saiGuoHeader.add(new StyleString("-"));
        saiGuoHeader.add(new StyleString("-"));
        saiGuoHeader.add(new StyleString("-"));
        footBallHeaderMap.put(ID_SaiGuo, saiGuoHeader);

        List<StyleString> fenChaHeader = new ArrayList<>();
        fenChaHeader.add(new StyleString("赛"));
        fenChaHeader.add(new StyleString("≤5"));
        fenChaHeader.add(new StyleString("6-10"));
        fenChaHeader.add(new StyleString("11-15"));
        fenChaHeader.add(new StyleString("16-20"));
        fenChaHeader.add(new StyleString("21-25"));
        fenChaHeader.add(new StyleString("≥26"));
        footBallHeaderMap.put(ID_FenCha, fenChaHeader);

        List<StyleString> danJieHeader = new ArrayList<>();
        // Unlike every other row, this one does not begin with the "赛" column.
        danJieHeader.add(new StyleString("场均"));
        danJieHeader.add(new StyleString("1节"));
        danJieHeader.add(new StyleString("2节"));
        danJieHeader.add(new StyleString("3节"));
        danJieHeader.add(new StyleString("4节"));
        danJieHeader.add(new StyleString("加时"));
        // This is the last put, so the map holds ten entries once the class is initialized.
        footBallHeaderMap.put(ID_DanJie, danJieHeader);
    }

    /**
     * An ID without an entry, such as 11, makes get return null, and that null is passed to
     * DefaultV.listV instead of being returned directly.
     */
    public static List<StyleString> getHeaderList(int id) {
        return DefaultV.listV(footBallHeaderMap.get(id));
    }

    /**
     * Only IDs 1 to 7 have tips; any other ID, such as 9, falls through to the empty string. Some
     * tips contain \n to force a line break.
     */
    public static String getTip(int id) {
        if (id == ID_OuZhi) return "指数参考365初盘,一场比赛的三项赔率值，\n由低到高对应首次末赔";
        if (id == ID_RangQiu) return "指数参考bet365初盘,让球一方赢盘为上盘\n，输盘为下盘";
        if (id == ID_DaXiao) return "指数参考bet365初盘,对应数值均为场次";
        if (id == ID_JinQiu_Num) return "统计球队单场比赛进球个数,进球数=主队进\n球+客队进球";
        if (id == ID_jinQiu_Time) return "统计不同时间段的得失球,00′-15′不含15′00′′";
        if (id == ID_FaPai) return "黄牌计为1,红牌计为2，两黄加1红计为3";
        if (id == ID_PanLu) return "指数参考365初盘,统计对应均为场次";
        return "";
    }
}
