/*
 * Holds one material list item as received from the server: the material's own fields, a single
 * match or a match list, and an author summary. The match and author parts are the nested static
 * classes MaterialMatchData and AuthorVo. Most getters hide nulls so list code can read without
 * checks. String fields become "" through the local defaultValue or through DefaultV.stringV, and
 * object fields become a fresh empty object or list. Those fresh defaults are not stored back, so
 * changes made to a returned default are lost; call the setter to attach a real one. The class
 * implements MultiItemEntity so it can feed a BaseRecyclerViewAdapterHelper multi-type adapter.
 */
package com.dq17.ballworld.material.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.baselib.utils.DefaultV;

import java.util.ArrayList;
import java.util.List;

public class MaterialData implements MultiItemEntity {

    private String createdDate;//date
    /**
     * id is an int here, so a missing value reads as 0 rather than "".
     */
    private int id;//material Id
    private String labels;//label data
    /**
     * Holds the single-match case, while matchList holds the multi-match case. The two are stored
     * independently, and neither getter looks at the other field.
     */
    private MaterialMatchData matchVO;//match data
    private List<MaterialMatchData> matchList;//material multi match data list
    private String price;//material price
    private String prophecyResult;//result (0：waiting for result，1：red，2：red and half，3：black，4：black and half，5：draw，6：cancel)
    private String reason;//viewpoint
    private String soldCount;//material purchase count
    private String sportId;//material sport id
    private String title;//material title
    private int userId;//author Id
    private String playType;//play type, see MaterialConfigUtil
    private String payType;//支付类型
    /**
     * This field backs isFollow and setFollow, whose names differ from the field's. Search for
     * both names when renaming.
     */
    private boolean isAttention;//is attention material author
    private boolean isPurchase;//was purchased
    private int views;//view count of material
    /**
     * Like the other booleans, it reads false when never set.
     */
    private boolean isPlay;//material expiration
    private AuthorVo authorVo;

    public String getCreatedDate() {
        return defaultValue(createdDate);
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isPurchase() {
        return isPurchase;
    }

    public void setPurchase(boolean purchase) {
        isPurchase = purchase;
    }

    public String getLabels() {
        return defaultValue(labels);
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    /**
     * When no match is set, this creates a new MaterialMatchData on every call. Two calls
     * therefore return different objects, and values set on either one do not reach this item.
     */
    public MaterialMatchData getMatchVO() {
        return matchVO == null ? new MaterialMatchData() : matchVO;
    }

    public void setMatchVO(MaterialMatchData matchVO) {
        this.matchVO = matchVO;
    }

    /**
     * price, soldCount, playType and payType go through DefaultV.stringV, while title, reason,
     * labels, sportId and createdDate use the private defaultValue. Keep each field on its current
     * helper so its null handling stays as it is.
     */
    public String getPrice() {
        return DefaultV.stringV(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Unlike the other string getters, this returns the raw field, so the result can be null.
     * MaterialConfigUtil's result lookups accept null and return "" or 0.
     */
    public String getProphecyResult() {
        return prophecyResult;
    }

    public void setProphecyResult(String prophecyResult) {
        this.prophecyResult = prophecyResult;
    }

    public String getReason() {
        return defaultValue(reason);
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getSoldCount() {
        return DefaultV.stringV(soldCount);
    }

    public void setSoldCount(String soldCount) {
        this.soldCount = soldCount;
    }

    public String getSportId() {
        return defaultValue(sportId);
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public String getTitle() {
        return defaultValue(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getPlayType() {
        return DefaultV.stringV(playType);
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public boolean isFollow() {
        return isAttention;
    }

    public void setFollow(boolean follow) {
        isAttention = follow;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    /**
     * When unset, this returns a new empty ArrayList on each call, so items added to it are not
     * kept. Attach a list through setMatchList instead.
     */
    public List<MaterialMatchData> getMatchList() {
        return matchList == null ? new ArrayList<>() : matchList;
    }

    public void setMatchList(List<MaterialMatchData> matchList) {
        this.matchList = matchList;
    }

    /**
     * When unset, this returns a new AuthorVo on each call, so setters called on that default
     * change nothing here.
     */
    public AuthorVo getAuthorVo() {
        return authorVo == null ? new AuthorVo() : authorVo;
    }

    public void setAuthorVo(AuthorVo authorVo) {
        this.authorVo = authorVo;
    }

    public String getPayType() {
        return DefaultV.stringV(payType);
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * Only null becomes "". Blank or whitespace strings pass through unchanged.
     */
    private String defaultValue(String str) {
        return str == null ? "" : str;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Carries one match's display data. Most strings fall back through the inner defaultValue,
     * while sportType and matchId use DefaultV.stringV.
     */
    public static class MaterialMatchData {
        private String guestTeamName;//客队名称
        private String hostTeamName;//主队名称
        private String groupName;//分组
        private String round;//场次日期
        private String hostTeamLogo;//主队队标
        private String guestTeamLogo;//客队队标
        /**
         * Scores are kept as strings and are shown as given. Nothing here adds or compares them.
         */
        private String guestTeamScore;//客队分
        private String hostTeamScore;//主队分
        private String matchTime;//比赛时间
        private String leagueName;//赛事名称
        private String animUrl;//动画url
        private String matchStatusDesc;//比赛状态描述
        /**
         * An unset status reads 0, which matches none of the STATUS_MATCH_* values.
         */
        private int matchStatus;//比赛状态
        /**
         * Reads 0 when the server leaves it out.
         */
        private int timePlayed;//比赛时长
        private String jcRound;
        private String sportType;
        /**
         * The server's status values, as in MtlBallType.StatusType: 1 not started, 2 in
         * progress, 3 ended.
         */
        public static final int STATUS_MATCH_END = 3;//结束
        public static final int STATUS_MATCH_GOING = 2;//进行中
        public static final int STATUS_MATCH_UN_STARTED = 1;//未开始
        private String matchId;
        public String getGuestTeamName() {
            return defaultValue(guestTeamName);
        }

        public void setGuestTeamName(String guestTeamName) {
            this.guestTeamName = guestTeamName;
        }

        public String getHostTeamName() {
            return defaultValue(hostTeamName);
        }

        public void setHostTeamName(String hostTeamName) {
            this.hostTeamName = hostTeamName;
        }

        public String getGroupName() {
            return defaultValue(groupName);
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getRound() {
            return defaultValue(round);
        }

        public void setRound(String round) {
            this.round = round;
        }

        public String getHostTeamLogo() {
            return defaultValue(hostTeamLogo);
        }

        public void setHostTeamLogo(String hostTeamLogo) {
            this.hostTeamLogo = hostTeamLogo;
        }

        public String getGuestTeamLogo() {
            return defaultValue(guestTeamLogo);
        }

        public void setGuestTeamLogo(String guestTeamLogo) {
            this.guestTeamLogo = guestTeamLogo;
        }

        public String getGuestTeamScore() {
            return defaultValue(guestTeamScore);
        }

        public void setGuestTeamScore(String guestTeamScore) {
            this.guestTeamScore = guestTeamScore;
        }

        public String getHostTeamScore() {
            return defaultValue(hostTeamScore);
        }

        public void setHostTeamScore(String hostTeamScore) {
            this.hostTeamScore = hostTeamScore;
        }

        public String getMatchTime() {
            return defaultValue(matchTime);
        }

        public void setMatchTime(String matchTime) {
            this.matchTime = matchTime;
        }

        public String getLeagueName() {
            return defaultValue(leagueName);
        }

        public void setLeagueName(String leagueName) {
            this.leagueName = leagueName;
        }

        public String getAnimUrl() {
            return defaultValue(animUrl);
        }

        public void setAnimUrl(String animUrl) {
            this.animUrl = animUrl;
        }

        public String getMatchStatusDesc() {
            return defaultValue(matchStatusDesc);
        }

        public void setMatchStatusDesc(String matchStatusDesc) {
            this.matchStatusDesc = matchStatusDesc;
        }

        public int getMatchStatus() {
            return matchStatus;
        }

        public void setMatchStatus(int matchStatus) {
            this.matchStatus = matchStatus;
        }

        public int getTimePlayed() {
            return timePlayed;
        }

        public void setTimePlayed(int timePlayed) {
            this.timePlayed = timePlayed;
        }

        public String getJcRound() {
            return defaultValue(jcRound);
        }

        public void setJcRound(String jcRound) {
            this.jcRound = jcRound;
        }

        public String getSportType() {
            return DefaultV.stringV(sportType);
        }

        public void setSportType(String sportType) {
            this.sportType = sportType;
        }

        public String getMatchId() {
            return DefaultV.stringV(matchId);
        }

        public void setMatchId(String matchId) {
            this.matchId = matchId;
        }

        /**
         * The nested class is static and cannot reach the outer instance's defaultValue, so it
         * keeps its own copy with the same null-to-"" rule.
         */
        private String defaultValue(String str) {
            return str == null ? "" : str;
        }
    }

    /**
     * The author summary shown with a list item. Every getter passes through DefaultV.stringV, and
     * no value is parsed or computed here.
     */
    public static class AuthorVo {
        private String continuousRed;//连红
        private String headUrl;//用户头像
        private String informationCount;//题材数量
        /**
         * MaterialConfigUtil.getLevelLabelStr and getLevelLabelIcon turn codes "0" to "3" into
         * text and a background.
         */
        private String levelLabel;//等级标签
        /**
         * MaterialConfigUtil's platform lookups handle "1" to "3". "0" gives empty text and icon
         * 0.
         */
        private String platformLabel;//平台标签
        private String nickname;//昵称
        private String weekResponseRate;//近七天响应
        /**
         * Arrives as a ready-made string and is not derived here from weekWinCount and weekNum.
         */
        private String weekWin;//近七天胜率
        private String weekNum;//本周预测的数量
        private String weekWinCount;//本周预测中奖的数量

        public String getContinuousRed() {
            return DefaultV.stringV(continuousRed);
        }

        public void setContinuousRed(String continuousRed) {
            this.continuousRed = continuousRed;
        }

        public String getHeadUrl() {
            return DefaultV.stringV(headUrl);
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getInformationCount() {
            return DefaultV.stringV(informationCount);
        }

        public void setInformationCount(String informationCount) {
            this.informationCount = informationCount;
        }

        public String getLevelLabel() {
            return DefaultV.stringV(levelLabel);
        }

        public void setLevelLabel(String levelLabel) {
            this.levelLabel = levelLabel;
        }

        public String getPlatformLabel() {
            return DefaultV.stringV(platformLabel);
        }

        public void setPlatformLabel(String platformLabel) {
            this.platformLabel = platformLabel;
        }

        public String getNickname() {
            return DefaultV.stringV(nickname);
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getWeekResponseRate() {
            return DefaultV.stringV(weekResponseRate);
        }

        public void setWeekResponseRate(String weekResponseRate) {
            this.weekResponseRate = weekResponseRate;
        }

        public String getWeekWin() {
            return DefaultV.stringV(weekWin);
        }

        public void setWeekWin(String weekWin) {
            this.weekWin = weekWin;
        }

        public String getWeekNum() {
            return DefaultV.stringV(weekNum);
        }

        public void setWeekNum(String weekNum) {
            this.weekNum = weekNum;
        }

        public String getWeekWinCount() {
            return DefaultV.stringV(weekWinCount);
        }

        public void setWeekWinCount(String weekWinCount) {
            this.weekWinCount = weekWinCount;
        }
    }
}
