/*
 * Holds a standings response, a list of Promotion descriptors plus a list of row beans, and
 * flattens raw ScoreData groups into row beans for a multi-type list. replaceIntegralBean walks
 * each group and emits an optional group-title row, then a header row, then one content row per
 * team stat, tagging each with TYPE_GROUP, TYPE_HEADER or TYPE_CONTENT, which
 * IntegralBean.getItemType hands to the adapter. Rank colours come from replaceRankColor, which
 * reads desc, so desc must already be filled before conversion for any colour to resolve.
 */
package com.yb.ballworld.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

import java.util.ArrayList;
import java.util.List;

public class IntegralUseData {
    /**
     * Entries in desc act as the lookup table for row rank colours in replaceRankColor.
     */
    @SerializedName(value = "desc")
    private List<Promotion> desc;
    @SerializedName("integralList")
    private List<IntegralBean> integralList;

    public List<Promotion> getDesc() {
        return desc;
    }

    public void setDesc(List<Promotion> desc) {
        this.desc = desc;
    }

    public List<IntegralBean> getIntegralList() {
        return integralList;
    }

    public void setIntegralList(List<IntegralBean> integralList) {
        this.integralList = integralList;
    }

    /**
     * Non-static inner class, so each instance belongs to an IntegralUseData; replaceIntegralBean
     * builds them from the enclosing instance. One bean serves all three row kinds: group rows
     * fill only title, and header rows put column labels into the same text fields that content
     * rows use for values.
     */
    public class IntegralBean implements MultiItemEntity {

        @SerializedName("title")
        private String title;
        @SerializedName("id")
        private String id;
        @SerializedName("teamId")
        private String teamId;
        @SerializedName("rank")
        private String rank;
        @SerializedName("rankColor")
        private String rankColor;
        @SerializedName("teamName")
        private String teamName;
        @SerializedName("math")
        private String math;
        @SerializedName("winNum")
        private String winNum;
        @SerializedName("winType")
        private String winType;
        @SerializedName("streak")
        private String streak;
        /**
         * The only double among the stats; in the type-2 layout content rows fill it, while the
         * header row leaves it unset and puts its label in winRateString.
         */
        @SerializedName("winRate")
        private double winRate;
        @SerializedName("winRateString")
        private String winRateString;
        @SerializedName("lose")
        private String lose;
        @SerializedName("integral")
        private String integral;
        @SerializedName("gameBehind")
        private String gameBehind;
        /**
         * Row kind, one of the TYPE_ constants, returned unchanged by getItemType.
         */
        @SerializedName("type")
        private int type;
        @SerializedName("bgColor")
        private String bgColor;
        @SerializedName("teamLogo")
        private String teamLogo;

        /**
         * Copied onto content rows from the tabType argument of replaceIntegralBean; group and
         * header rows keep the default 0.
         */
        @SerializedName("tabType")
        private int tabType;

        /**
         * Most String getters here route the field through DefaultV.stringV, while bgColor,
         * teamLogo and winNum are returned exactly as stored.
         */
        public String getBgColor() {
            return bgColor;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public String getTeamLogo() {
            return teamLogo;
        }

        public void setTeamLogo(String teamLogo) {
            this.teamLogo = teamLogo;
        }

        public int getTabType() {
            return tabType;
        }

        public String getWinNum() {
            return winNum;
        }

        public void setWinNum(String winNum) {
            this.winNum = winNum;
        }

        public void setTabType(int tabType) {
            this.tabType = tabType;
        }

        public String getWinRateString() {
            return DefaultV.stringV(winRateString);
        }

        public void setWinRateString(String winRateString) {
            this.winRateString = winRateString;
        }

        public double getWinRate() {
            return winRate;
        }

        public void setWinRate(double winRate) {
            this.winRate = winRate;
        }

        public String getGameBehind() {
            return DefaultV.stringV(gameBehind);
        }

        public void setGameBehind(String gameBehind) {
            this.gameBehind = gameBehind;
        }

        public String getStreak() {
            return DefaultV.stringV(streak);
        }

        public void setStreak(String streak) {
            this.streak = streak;
        }

        public String getId() {
            return DefaultV.stringV(id);
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTeamId() {
            return DefaultV.stringV(teamId);
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public String getRankColor() {
            return DefaultV.stringV(rankColor);
        }

        public void setRankColor(String rankColor) {
            this.rankColor = rankColor;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return DefaultV.stringV(title);
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRank() {
            return DefaultV.stringV(rank);
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getTeamName() {
            return DefaultV.stringV(teamName);
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getMath() {
            return DefaultV.stringV(math);
        }

        public void setMath(String math) {
            this.math = math;
        }

        public String getWinType() {
            return DefaultV.stringV(winType);
        }

        public void setWinType(String winType) {
            this.winType = winType;
        }

        public String getLose() {
            return DefaultV.stringV(lose);
        }

        public void setLose(String lose) {
            this.lose = lose;
        }

        public String getIntegral() {
            return DefaultV.stringV(integral);
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        /**
         * Lets the multi-type adapter choose a layout by the stored type, so group, header and
         * content rows each map to their own view.
         */
        @Override
        public int getItemType() {
            return type;
        }
    }

    /**
     * Row kinds written into IntegralBean.type by replaceIntegralBean and read back through
     * getItemType.
     */
    public static final int TYPE_GROUP = 1;
    public static final int TYPE_HEADER = 2;
    public static final int TYPE_CONTENT = 3;

    /**
     * Builds a fresh list of rows from the groups in stage. A type of 2 selects the win/loss,
     * streak, games-behind and win-rate layout; any other value selects the win/draw/loss, goals,
     * goal difference and points layout. tabType is stamped onto every content row.
     */
    public List<IntegralBean> replaceIntegralBean(List<ScoreData> stage, int type, int tabType) {
        List<IntegralBean> beans = new ArrayList<>();
        // Null or empty input yields an empty list rather than null.
        if (null == stage || stage.size() == 0) return beans;
        if (type != 2) {
            for (ScoreData stageBean : stage) {
                // Group-title rows appear only when there is more than one group. Example: two
                // groups holding 3 and 0 stats give group, header, 3 content rows, group, for 6
                // rows in all.
                if (stage.size() > 1) {
                    IntegralBean bean = new IntegralBean();
                    bean.setTitle(stageBean.groupName);
                    bean.setType(TYPE_GROUP);//分组
                    beans.add(bean);
                }
                // A group with null or empty stat adds no header row and no content rows.
                if (stageBean.getStat() != null && stageBean.getStat().size() > 0) {
                    IntegralBean bean = new IntegralBean();
                    bean.setTeamName("球队");
                    bean.setRank("排名");
                    bean.setMath("场");
                    bean.setLose("胜/平/负");
                    bean.setWinType("进球");
                    bean.setWinNum("净胜");
                    bean.setIntegral("积分");
                    bean.setType(TYPE_HEADER);//头部
                    beans.add(bean);
                    for (int i = 0; i < stageBean.getStat().size(); i++) {
                        ScoreDataBean possBean = stageBean.getStat().get(i);
                        IntegralBean integralBean = new IntegralBean();
                        // Background alternates by index within the group: index 0 gets an empty
                        // bgColor, index 1 gets #fbfbfb, and so on; the index restarts for each
                        // group.
                        if (i % 2 == 0) {
                            integralBean.setBgColor("");
                        } else {
                            integralBean.setBgColor("#fbfbfb");
                        }
                        integralBean.setRank(possBean.getRank() + "");
                        integralBean.setTeamName(possBean.getTeamName());
                        integralBean.setMath(possBean.getTotalNum() + "");
                        // Wins, draws and losses are joined with slashes, e.g. 5, 2 and 1 give
                        // 5/2/1.
                        integralBean.setLose(possBean.getWinNum() + "/" + possBean.getDrawNum() + "/" + possBean.getLoseNum());
                        integralBean.setWinType(possBean.getGoals() + "/" + possBean.getLoseGoals());
                        // Goal difference is computed here, e.g. 10 goals for and 4 against give
                        // 6, and 2 for and 5 against give -3.
                        integralBean.setWinNum((possBean.getGoals() - possBean.getLoseGoals()) + "");
                        integralBean.setIntegral(possBean.getScore() + "");
                        integralBean.setTabType(tabType);
                        integralBean.setType(TYPE_CONTENT);//内容
                        integralBean.setRankColor(replaceRankColor(possBean.getPromotionId(), possBean.getPromotionCnName()));
                        // Team logo is set only in this layout; the type-2 branch leaves it unset.
                        integralBean.setTeamLogo(possBean.getTeamLogo());
                        beans.add(integralBean);
                    }
                }
            }
        } else {
            // Same group and header structure as above, with a different set of column labels and
            // values.
            for (ScoreData stageBean : stage) {
                if (stage.size() > 1) {
                    IntegralBean bean = new IntegralBean();
                    bean.setTitle(stageBean.groupName);
                    bean.setType(TYPE_GROUP);
                    beans.add(bean);
                }
                if (stageBean.getStat() != null && stageBean.getStat().size() > 0) {
                    IntegralBean bean = new IntegralBean();
                    bean.setRank("排名");
                    bean.setTeamName("球队");
                    bean.setMath("赛");
                    bean.setStreak("近况");
                    bean.setGameBehind("胜差");
                    bean.setWinRateString("胜率");
                    bean.setWinType("胜/负");
                    bean.setType(TYPE_HEADER);
                    beans.add(bean);
                    for (int i = 0; i < stageBean.getStat().size(); i++) {
                        ScoreDataBean possBean = stageBean.getStat().get(i);
                        IntegralBean integralBean = new IntegralBean();
                        if (i % 2 == 0) {
                            integralBean.setBgColor("");
                        } else {
                            integralBean.setBgColor("#fbfbfb");
                        }
                        integralBean.setRank(possBean.getRank() + "");
                        integralBean.setTeamName(possBean.getTeamName());
                        integralBean.setMath(possBean.getTotalNum() + "");
                        // Only wins and losses are joined here, e.g. 7 and 3 give 7/3.
                        integralBean.setWinType(possBean.getWinNum() + "/" + possBean.getLoseNum());
                        integralBean.setStreak(possBean.getStreak());
                        // Content rows carry the numeric rate; only the header row sets
                        // winRateString.
                        integralBean.setWinRate(possBean.getWinRate());
                        integralBean.setGameBehind(possBean.getGameBehind());
                        integralBean.setType(TYPE_CONTENT);
                        integralBean.setTabType(tabType);
                        integralBean.setRankColor(replaceRankColor(
                                possBean.getPromotionId(), possBean.getPromotionCnName()));
                        beans.add(integralBean);
                    }
                }
            }
        }
        return beans;
    }

    /**
     * Scans desc in order and returns the colour of the first entry whose id and Chinese name both
     * match; with desc null, empty or holding no match it returns an empty string.
     */
    private String replaceRankColor(int id, String name) {
        // 借用联赛描述的颜色来填充具体颜色
        if (null != this.desc && this.desc.size() > 0) {
            for (Promotion promotion : this.desc) {
                if (promotion.getPromotionId() == id && promotion.getPromotionCnName().equals(name)) {
                    return promotion.getPromotionColour();
                }
            }
        }
        return "";
    }
}
