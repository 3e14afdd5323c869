/*
 * Gson-mapped recent match of a tournament that can also turn itself into nodes for a tree
 * adapter. These are a HeadTiltle leaf with the tournament name and time, and a collapsible
 * MatchMainInfo whose children are the match's TeamBattle games. getMatchMainInfoList lazily seeds
 * a list with this bean's own MatchMainInfo, and addListItem places further entries ahead of it.
 */
package com.yb.ballworld.match.model;

import com.chad.library.adapternew.base.entity.node.BaseExpandNode;
import com.chad.library.adapternew.base.entity.node.BaseNode;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CompetetionRecentMatchBean {
    //是否关注 1：关注，其他未关注
    @SerializedName("hasFollow")
    public int hasFollow;
    @SerializedName("id")
    public String id;
    // 用来记录该item是否是标题，判断显示赛事title
    public boolean isTitle = false;
    @SerializedName(value = "homeTeamName")
    public String homeTeamName;
    @SerializedName(value = "homeTeamScore")
    public Integer homeTeamScore;//主队得分
    @SerializedName(value = "matchTime")
    public String matchTime;
    @SerializedName(value = "status")
    public Integer status;//比赛状态
    @SerializedName(value = "awayTeamName")
    public String awayTeamName;
    @SerializedName(value = "awayTeamScore")
    public Integer awayTeamScore;//客队得分
    @SerializedName(value = "sportId")
    public Integer sportId;
    @SerializedName(value = "tournamentId")
    public Integer tournamentId;
    @SerializedName(value = "tournamentName")
    public String tournamentName;
    @SerializedName("homeTeamLogo")
    public String homeTeamLogo;
    @SerializedName("awayTeamLogo")
    public String awayTeamLogo;
    @SerializedName("homeTeamId")
    public Integer homeTeamId;//队伍ID
    @SerializedName("awayTeamId")
    public Integer awayTeamId;//队伍ID
    @SerializedName(value = "bo")
    public Integer bo;//bo几
    @SerializedName("teamBattle")
    public List<TeamBattle> teamBattle = null;
    /**
     * Not annotated; built on first use by getMatchMainInfoList and reused by every later call.
     */
    private List<MatchMainInfo> lists;

    /**
     * Builds a fresh header on each call; the header has no child nodes.
     */
    public HeadTiltle getHeadTitle() {
        HeadTiltle headTiltle = new HeadTiltle();
        headTiltle.matchName = this.tournamentName;
        headTiltle.matchTime = this.matchTime;
        return headTiltle;
    }

    /**
     * The first call fixes the base entry from the field values at that moment; later changes to
     * this bean's fields or its teamBattle list do not reach the cached MatchMainInfo.
     */
    public List<MatchMainInfo> getMatchMainInfoList() {
        if (null == lists) {
            lists = new ArrayList<>();
            lists.add(getMatchMainInfo());
        }
        return lists;
    }

    /**
     * Inserts at index 0, so the newest addition comes first: addListItem(a) then addListItem(b)
     * gives [b, a, own info]. If no list exists yet, it is seeded before the insert.
     */
    public void addListItem(MatchMainInfo matchMainInfo) {
        List<MatchMainInfo> list = getMatchMainInfoList();
        list.add(0, matchMainInfo);
    }

    /**
     * Returns a new collapsed node on every call. A null homeTeamScore or awayTeamScore is copied
     * into the int fields as 0.
     */
    public MatchMainInfo getMatchMainInfo() {
        MatchMainInfo info = new MatchMainInfo();
        info.matchTime = this.matchTime;
        info.homeTeamLogo = this.homeTeamLogo;
        info.homeTeamName = this.homeTeamName;
        info.homeTeamScore = this.homeTeamScore == null ? 0 : this.homeTeamScore;
        info.awayTeamName = this.awayTeamName;
        info.awayTeamLogo = this.awayTeamLogo;
        info.awayTeamScore = this.awayTeamScore == null ? 0 : this.awayTeamScore;
        info.matchId = this.id;
        info.hasFollow = this.hasFollow;
        // Only a non-empty teamBattle adds children; with null or empty input the node keeps its
        // empty child list.
        info.setNodes(this.teamBattle);
        info.setExpanded(false);
        return info;
    }


    /**
     * Leaf header node whose getChildNode returns null rather than an empty list.
     */
    public static class HeadTiltle extends BaseNode {
        public String matchName;
        public String matchTime;

        @Override
        public List<BaseNode> getChildNode() {
            return null;
        }
    }


    /**
     * Expandable match row whose children are whatever setNodes appended, returned as the live
     * nodes list.
     */
    public static class MatchMainInfo extends BaseExpandNode {
        public String homeTeamName;
        public int homeTeamScore;
        public String matchTime;
        public String awayTeamName;
        public int awayTeamScore;
        public String matchId;
        public String homeTeamLogo;
        public String awayTeamLogo;
        public int hasFollow;

        public List<BaseNode> nodes = new ArrayList<BaseNode>();

        public MatchMainInfo() {
        }

        /**
         * Appends rather than replaces, so two calls on one node list the games twice; null or
         * empty input is ignored.
         */
        public void setNodes(List<TeamBattle> nodes) {
            if (null != nodes && nodes.size() > 0) {
                this.nodes.addAll(nodes);
            }
        }

        @Override
        public List<BaseNode> getChildNode() {
            return nodes;
        }

    }

    /**
     * One game of the match, shown as a leaf under MatchMainInfo. Fields typed int read 0 when the
     * JSON omits them, while the Integer fields stay null.
     */
    public static class TeamBattle extends BaseNode {
        @SerializedName(value = "awayName")
        public String awayName;
        @SerializedName(value = "battleId")
        public String battleId;
        @SerializedName(value = "matchTime")
        public Integer matchTime;
        @SerializedName(value = "isWinner")
        public int isWinner;//是否赢局
        @SerializedName(value = "awayScore")
        public Integer awayScore;//客方击杀数
        @SerializedName(value = "hostScore")
        public Integer hostScore;//主方击杀数
        @SerializedName(value = "hostName")
        public String hostName;
        @SerializedName(value = "hostTeamId")
        public Integer hostTeamId;
        @SerializedName(value = "hostLogo")
        public String hostLogo;
        @SerializedName(value = "awayLogo")
        public String awayLogo;
        @SerializedName(value = "teamId")
        public Integer teamId;
        @SerializedName(value = "matchId")
        public String matchId;
        @SerializedName(value = "tournamentName")
        public String tournamentName;
        @SerializedName(value = "timePlayed")
        public Integer timePlayed;//比赛时长
        @SerializedName(value = "statKills")
        public Integer statKills;//击杀数
        @SerializedName(value = "isFirstBlood")
        public int isFirstBlood;//是否一血,1：是，其他：不是
        @SerializedName(value = "isFirstTower")
        public int isFirstTower;//是否一塔
        @SerializedName(value = "isFirstDragon")
        public int isFirstDragon;//是否小龙
        @SerializedName(value = "isFirstNashor")
        public int isFirstNashor;//是否纳什男爵
        @SerializedName(value = "isFirstDominates")
        public int isFirstDominates;
        @SerializedName(value = "isFiveKills")
        public int isFiveKills;//是否五杀
        @SerializedName(value = "isTenKills")
        public int isTenKills;//十杀

        @SerializedName(value = "isFirstTyrant")
        public int isFirstTyrant;//是否小小龙
        @SerializedName(value = "isFirstRoushan")
        public int isFirstRoushan;//是否肉山
        @SerializedName(value = "fiveRoundFirstWin")
        public int fiveRoundFirstWin;//五轮赢
        @SerializedName(value = "tenRoundFirstWin")
        public int tenRoundFirstWin;//十轮赢
        @SerializedName(value = "periodOneFirstWin")
        public int periodOneFirstWin;//上半赢
        @SerializedName(value = "periodTwoFirstWin")
        public int periodTwoFirstWin;//下半赢


        @Override
        public List<BaseNode> getChildNode() {
            return null;
        }

    }
}
