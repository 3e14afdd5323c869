/*
 * Represents one row of the lineup list adapter. Rows are either this-match player stats, season
 * stats, a section header for each, or the injury header. Which kind a row is depends on
 * currentType, which getItemType reports so the adapter can pick a layout. The data fields are
 * public and filled from outside; the constructor taking a type is used to build header rows.
 */
package com.yb.ballworld.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class FootballLineupThisMatchData implements MultiItemEntity {
    //位置 +阵型
    public String position;
    //本场数据
    public String shirtNumber;
    public String yellow;// 黄牌
    public int assist;// 助攻
    public int playerIn;// 换入
    /**
     * playTime is text, while assist, goal and similar counts are ints; the string and int
     * variants such as goal and goals coexist and are not kept in step here.
     */
    public String playTime;
    public String subsUp;// 由后替补
    public int goal;// 进球
    public int substitute;// 被换下后替补
    public String goals;// 进球数
    public String red;// 红牌
    public int penalties;// 点球
    public String assists;// 助攻数

    //赛季数据
    public String name;// 姓名
    public String presence;// 首发/替补
    public int id;
    public String startingNum;// 首发场次
    public String playTimeTotal;// 总出场时间

    /**
     * upTimeList and downTimeList are separate lists with no guarantee in this class that they
     * pair up by index.
     */
    public List<Integer> upTimeList;
    public List<Integer> downTimeList;
    public String events;

    public String picUrl;//伤病人员头像

    /**
     * Defaults to TYPE_DATA_THIS, so a row built with the no-argument constructor is treated as a
     * this-match data row.
     */
    public int currentType = TYPE_DATA_THIS;

    public FootballLineupThisMatchData() {
    }

    /**
     * Passing a TYPE_TITLE_* constant yields a header row whose player fields all stay at their
     * defaults.
     */
    public FootballLineupThisMatchData(int currentType) {
        this.currentType = currentType;
    }

    public static final int TYPE_DATA_THIS = 1; //本场数据
    public static final int TYPE_DATA_SEASONS = 2; //赛季数据
    public static final int TYPE_TITLE_CONTENT_THIS = 3; //本场数据 头部
    public static final int TYPE_TITLE_CONTENT_SEASONS = 4; //赛季数据 头部
    public static final int TYPE_TITLE_INJURY = 5; //伤停

    @Override
    public int getItemType() {
        // The adapter uses this value to select the item layout, so it must be one of the five
        // TYPE_ constants it has a layout for.
        return currentType;
    }
}
