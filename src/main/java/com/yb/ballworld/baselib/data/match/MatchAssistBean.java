/*
 * Plain holder of public fields describing one match: league names and logo, both teams' names,
 * logos and ranks, the match level, display colours and a few ids and flags. It has no
 * constructors or methods of its own, so unset object fields stay null and matchId stays 0.
 */
package com.yb.ballworld.baselib.data.match;

public class MatchAssistBean {

    /** 赛盘ID */
    public long matchId;

    public String areaId;

    public String groupId;

    /** 赛事简称  */
    public String matchTraName;

    /** 赛事全称  */
    public String matchFullName;

    /** 赛事英文简称  */
    public String matchEnName;

    /** 赛事logo  */
    public String matchLogo;

    /** 主队繁体名字 */
    public String hostTraName;
    /** 主队英文名字 */
    public String hostEnName;
    /** 主队Logo */
    public String hostLogo;
    /** 主队排名 */
    public String hostRank;

    /** 客队繁体名字 */
    public String guestTraName;
    /** 客队英文名字 */
    public String guestEnName;
    /** 客队Logo */
    public String guestLogo;
    /** 客队排名 */
    public String guestRank;

    /** 比赛等级 */
    public String matchLevel;

    public String matchColor;

    public String txtColor;

    public String tennisType;

    public String leagueId;

    public String hotFlag;
}
