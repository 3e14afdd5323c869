/*
 * Turns grouped basketball standings into a flat list of rows for a multi-type list.
 * replaceIntegralBean walks each ScoreBasketballData group and emits one header row of column
 * labels. It then adds one content row per ScoreDataBean, copying rank, team, record, win rate,
 * games behind and last-ten figures, and formats the streak. Each content row's rank color is
 * looked up in the desc list of Promotion entries, so setDesc must be called before
 * replaceIntegralBean for colors to appear. integralList is held separately; the conversion
 * returns a new list rather than filling it.
 */
package com.yb.ballworld.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

import java.util.ArrayList;
import java.util.List;

public class IntegralBasketballUseData {

    /**
     * Row types returned by IntegralBean.getItemType. The conversion here tags header rows with
     * TYPE_HEADER (2) and data rows with TYPE_CONTENT (3).
     */
    public static final int TYPE_GROUP = 1;
    public static final int TYPE_HEADER = 2;
    public static final int TYPE_CONTENT = 3;

      /**
       * Promotion entries consulted by replaceRankColor; while this is null or empty, every row
       * gets an empty rank color.
       */
      private  List<Promotion> desc;

    public List<Promotion> getDesc() {
        return desc;
    }

    public void setDesc(List<Promotion> desc) {
        this.desc = desc;
    }

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing
     * IntegralBasketballUseData; replaceIntegralBean creates rows through its own instance. The
     * same class serves header rows, whose fields carry column labels, and content rows, whose
     * fields carry a team's figures.
     */
    public class IntegralBean implements MultiItemEntity {
        @SerializedName("id")
        private String id;
        @SerializedName("title")
        private String title;//header分割标题
        @SerializedName("teamId")
        private String teamId;//球队id
        @SerializedName("teamLogo")
        private String teamLogo; //球队logo
        @SerializedName("teamName")
        private String teamName; //球队名称
        @SerializedName("integral")
        private String integral; //积分
        @SerializedName("math")
        private String math; //场次
        /**
         * type doubles as the list item type that getItemType returns.
         */
        @SerializedName("type")
        private int type;
        @SerializedName("tabType")
        private int tabType;//tab栏
        @SerializedName("winType")
        private String winType; //状态
        @SerializedName("streak")
        private String streak; //连胜数据
        @SerializedName("lose")
        private String lose; //输几次
        @SerializedName("rank")
        private String rank; //排名
        @SerializedName("recentTen")
        private String recentTen; //近十场
        @SerializedName("gameBehind")
        private String gameBehind;//胜差
        @SerializedName("rankColor")
        private String rankColor; //排名颜色
        @SerializedName("winNum")
        private String winNum;

        /**
         * Content rows keep the win rate here as a number, while header rows put their label in
         * winRateString instead.
         */
        @SerializedName("winRate")
        private double winRate;

        @SerializedName("bgColor")
        private String bgColor;

        @SerializedName("winRateString")
        private String winRateString;

        /**
         * getBgColor, getTeamLogo, getWinNum and getRecentTen return the raw field, while the
         * other string getters pass theirs through DefaultV.stringV.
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

        public String getRecentTen() {
            return recentTen;
        }

        public void setRecentTen(String recentTen) {
            this.recentTen = recentTen;
        }

        /**
         * A row's layout follows whatever setType stored, and a row never given a type reports 0.
         */
        @Override
        public int getItemType() {
            return type;
        }
    }

    /**
     * Has its own accessors; replaceIntegralBean neither reads nor writes it.
     */
    private List<IntegralBean> integralList;

    public List<IntegralBean> getIntegralList() {
        return integralList;
    }

    public void setIntegralList(List<IntegralBean> integralList) {
        this.integralList = integralList;
    }

    /**
     * Returns a fresh list, which is empty when data is null or empty. For two groups of 3 and 2
     * teams, the result has 2 + 3 + 2 = 7 rows: header, three content rows, header, two content
     * rows.
     */
    public List<IntegralBean> replaceIntegralBean(List<ScoreBasketballData> data,int tabType) {
        List<IntegralBean> beanList = new ArrayList<>();
        if (data != null && data.size() != 0) {
            for (ScoreBasketballData entity : data) {
                // A group whose stat list is null or empty is dropped whole, header included, so
                // no header appears without rows beneath it.
                if (entity.getStatList() == null || entity.getStatList().size() <= 0) {
                    continue;
                }
                // The header reuses the content fields as column titles. Rank shows "#", teamName
                // the group name, and math, winRateString, gameBehind, recentTen and winType their
                // labels. Its tabType is left at 0.
                IntegralBean groupList = new IntegralBean();
                groupList.setRank("#");
                groupList.setTeamName(entity.groupName);
                groupList.setMath("胜-负");
                groupList.setWinRateString("胜率");
                groupList.setGameBehind("胜差");
                groupList.setRecentTen("近10");
                groupList.setWinType("状态");
                groupList.setType(TYPE_HEADER);
                beanList.add(groupList);

                for (int i = 0; i < entity.getStatList().size(); i++) {
                    ScoreDataBean scoreItemBean = entity.getStatList().get(i);
                    IntegralBean integralBean = new IntegralBean();
                    integralBean.setType(TYPE_CONTENT);
                    integralBean.setTabType(tabType);

                    integralBean.setTeamLogo(scoreItemBean.getTeamLogo());
                    // Stripes rows by their index within the group: 0, 2, 4 get an empty color and
                    // 1, 3, 5 get #fbfbfb. The index restarts at 0 for each group.
                    integralBean.setBgColor(i%2==0?"":"#fbfbfb");
                    integralBean.setRank(scoreItemBean.getRank() + "");
                    integralBean.setTeamName(scoreItemBean.getTeamName());
                    // Win and loss counts are joined with a hyphen, so 42 wins and 18 losses give
                    // "42-18". The last-ten record is built the same way.
                    integralBean.setMath(scoreItemBean.getWinNum() + "-" + scoreItemBean.getLoseNum());
                    integralBean.setWinRate(scoreItemBean.getWinRate());
                    integralBean.setGameBehind(scoreItemBean.getGameBehind());
                    integralBean.setRecentTen(scoreItemBean.getRecentTenWin() + "-" + scoreItemBean.getRecentTenLose());
                    integralBean.setTeamId(String.valueOf(scoreItemBean.getTeamId()));
                    int num;
                    // The streak string is parsed as a signed integer. Null, empty or non-numeric
                    // text throws; the exception is caught, its stack trace printed, and the
                    // streak treated as 0.
                    try {
                        num = Integer.parseInt(scoreItemBean.getStreak());
                    } catch (Exception e) {
                        num = 0;
                        e.printStackTrace();
                    }
                    // The sign picks the label and the magnitude the count: "3" becomes "3连胜",
                    // "-2" becomes "2连负", and 0 becomes "-".
                    if (num > 0) {
                        integralBean.setWinType((Math.abs(num)) + "连胜");
                    } else if (num < 0) {
                        integralBean.setWinType(Math.abs(num) + "连负");
                    } else if (num == 0) {
                        integralBean.setWinType("-");
                    }
                    // Resolved row by row from desc, so the colors reflect desc as it stands when
                    // this method runs.
                    integralBean.setRankColor(replaceRankColor(scoreItemBean.getPromotionId(), scoreItemBean.getPromotionCnName()));

                    beanList.add(integralBean);
                }
            }
        }
        return beanList;
    }

    /**
     * Scans desc in order and returns the colour of the first Promotion whose id equals
     * promotionId and whose getPromotionCnName() equals promotionCnName; both must match. With
     * entries id 1/"A" then id 1/"B", a row with id 1 and name "B" gets the second entry's colour.
     */
    private String replaceRankColor(int promotionId, String promotionCnName) {
        if (desc != null && desc.size()>0) {
            for (Promotion promotion : desc) {
                if (promotion.getPromotionId() == promotionId && promotion.getPromotionCnName().equals(promotionCnName)) {
                    return promotion.getPromotionColour();
                }
            }
        }
        // Reached when desc is null or empty or no entry matches, giving the row an empty color
        // string.
        return "";
    }
}
