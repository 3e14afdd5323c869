/*
 * Describes one event marker on a player progress bar: the match time, event type and text, the
 * team, up to two players' names, numbers and photos, the score at that moment, and a status code.
 * timeX holds a float position kept apart from the integer match time. It is the only field
 * toString leaves out. All other members are plain accessors with no derived values.
 */
package com.yb.ballworld.baselib.api.data;

/**
 * @description 球员进度条球员的标点事件
 */
public class FootballMatchEventProgressBarBean {

    /**
     * timeX is a float independent of time; nothing in this class derives one from the other, so
     * whoever places the marker must set it.
     */
    private float timeX;

    /**
     * id is a primitive int, so an unset id reads as 0.
     */
    private int id;

    //  API 中返回的图标标识
    private String iconType;

    //  比赛时间
    private int time;

    //  事件描述
    private String content;

    //  事件类型
    private int typeId;

    /**
     * typeName is stored alongside typeId without any check that the two agree.
     */
    private String typeName;

    /**
     * team is a bare int code whose values are not defined in this class.
     */
    private int team;

    //  头像url
    private String playerUrl;

    //  球员编号
    private String playerNum;

    //  球员名称
    private String playerName;

    //  球员名称2
    private String playerName2;

    //  头像url2
    private String playerUrl2;

    //  球员编号2
    private String playerNum2;

    //  球员英文名称
    private String playerEnName;

    //  球员英文名称2
    private String playerEnName2;

    //  当时比分
    private String scores;

    /**
     * statusCode defaults to 0 when never set and has no constants declared here.
     */
    private int statusCode;

    /**
     * Prints every field except timeX; string fields are wrapped in single quotes, and a null
     * string prints as 'null'.
     */
    @Override
    public String toString() {
        return "FootballMatchEventProgressBarBean{" +
                "id=" + id +
                ", iconType='" + iconType + '\'' +
                ", time=" + time +
                ", content='" + content + '\'' +
                ", typeId=" + typeId +
                ", typeName='" + typeName + '\'' +
                ", team=" + team +
                ", playerUrl='" + playerUrl + '\'' +
                ", playerNum='" + playerNum + '\'' +
                ", playerName='" + playerName + '\'' +
                ", playerName2='" + playerName2 + '\'' +
                ", playerUrl2='" + playerUrl2 + '\'' +
                ", playerNum2='" + playerNum2 + '\'' +
                ", playerEnName='" + playerEnName + '\'' +
                ", playerEnName2='" + playerEnName2 + '\'' +
                ", scores='" + scores + '\'' +
                ", statusCode=" + statusCode +
                '}';
    }

    /**
     * Only the setter below or reflection-based filling changes timeX; it starts at 0.0.
     */
    public float getTimeX() {
        return timeX;
    }

    public void setTimeX(float timeX) {
        this.timeX = timeX;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIconType() {
        return iconType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    /**
     * time is an int match time, separate from the float timeX position.
     */
    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Returned as the raw int; the caller decides which side a value stands for.
     */
    public int getTeam() {
        return team;
    }

    public void setTeam(int team) {
        this.team = team;
    }

    public String getPlayerUrl() {
        return playerUrl;
    }

    public void setPlayerUrl(String playerUrl) {
        this.playerUrl = playerUrl;
    }

    public String getPlayerNum() {
        return playerNum;
    }

    public void setPlayerNum(String playerNum) {
        this.playerNum = playerNum;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    /**
     * The second-player fields are independent of the first, so any of them can be null while the
     * first player's fields are set.
     */
    public String getPlayerName2() {
        return playerName2;
    }

    public void setPlayerName2(String playerName2) {
        this.playerName2 = playerName2;
    }

    public String getPlayerUrl2() {
        return playerUrl2;
    }

    public void setPlayerUrl2(String playerUrl2) {
        this.playerUrl2 = playerUrl2;
    }

    public String getPlayerNum2() {
        return playerNum2;
    }

    public void setPlayerNum2(String playerNum2) {
        this.playerNum2 = playerNum2;
    }

    public String getPlayerEnName() {
        return playerEnName;
    }

    public void setPlayerEnName(String playerEnName) {
        this.playerEnName = playerEnName;
    }

    public String getPlayerEnName2() {
        return playerEnName2;
    }

    public void setPlayerEnName2(String playerEnName2) {
        this.playerEnName2 = playerEnName2;
    }

    public String getScores() {
        return scores;
    }

    public void setScores(String scores) {
        this.scores = scores;
    }

    /**
     * Plain accessor for the int status code; it is part of toString output.
     */
    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
