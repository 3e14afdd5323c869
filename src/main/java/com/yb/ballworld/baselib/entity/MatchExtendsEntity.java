/*
 * Plain holder for one match's extra flags, anchor details, round label and hot value, which
 * MatchExtendsEntityDao persists. The nullable id is the row key: it stays null until an insert
 * assigns it. The first two constructors stamp lastTime with the current time. The full
 * constructor restores a stored lastTime and is the one the DAO uses when it reads a row back.
 */
package com.yb.ballworld.baselib.entity;

public class MatchExtendsEntity {

    /**
     * Null means the entity has not been inserted yet. After an insert, the DAO's
     * updateKeyAfterInsert fills it in, and hasKey tests this field for null.
     */
    public Long id;

    public int matchId;
    /**
     * The has* fields are ints that default to 0. The DAO writes them to NOT NULL INTEGER columns,
     * so they are never stored as null.
     */
    public int hasAnchor = 0;

    public String anchorId;

    public String anchorImg;

    public int hasNews = 0;

    public int hasTips = 0;

    public int hasHot = 0;

    public int hasLive = 0;

    /**
     * hasVid has no initializer, but as an int it still starts at 0, like the other flags.
     */
    public int hasVid;

    public String jcRound;

    /**
     * Milliseconds since the epoch, taken from System.currentTimeMillis() unless a stored value is
     * passed in.
     */
    public long lastTime;

    public int hotValue;

    /**
     * 构造函数
     */
    public MatchExtendsEntity() {
        // Records creation time so a new entity never saves a zero lastTime unless it is set
        // explicitly.
        lastTime = System.currentTimeMillis();
    }

    /**
     * Builds a new, unsaved entity: id stays null so the database assigns it, and lastTime is set
     * to now. The hot argument goes into hotValue.
     */
    public MatchExtendsEntity(int matchId, int hasAnchor, String anchorId, String anchorImg,
                              int hasNews, int hasTips, int hasHot, int hasLive, int hasVid, String jcRound,
                              int hot) {
        this.matchId = matchId;
        this.hasAnchor = hasAnchor;
        this.anchorId = anchorId;
        this.anchorImg = anchorImg;
        this.hasNews = hasNews;
        this.hasTips = hasTips;
        this.hasHot = hasHot;
        this.hasLive = hasLive;
        this.hasVid = hasVid;
        this.jcRound = jcRound;
        this.lastTime = System.currentTimeMillis();
        this.hotValue = hot;
    }

    /**
     * Rebuilds an entity from a stored row, keeping both its id and its saved lastTime; readEntity
     * calls this in column order 0 to 12.
     */
    public MatchExtendsEntity(Long id, int matchId, int hasAnchor, String anchorId,
                              String anchorImg, int hasNews, int hasTips, int hasHot, int hasLive, int hasVid,
                              String jcRound, long lastTime, int hotValue) {
        this.id = id;
        this.matchId = matchId;
        this.hasAnchor = hasAnchor;
        this.anchorId = anchorId;
        this.anchorImg = anchorImg;
        this.hasNews = hasNews;
        this.hasTips = hasTips;
        this.hasHot = hasHot;
        this.hasLive = hasLive;
        this.hasVid = hasVid;
        this.jcRound = jcRound;
        this.lastTime = lastTime;
        this.hotValue = hotValue;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public int getHasAnchor() {
        return hasAnchor;
    }

    public void setHasAnchor(int hasAnchor) {
        this.hasAnchor = hasAnchor;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnchorImg() {
        return anchorImg;
    }

    public void setAnchorImg(String anchorImg) {
        this.anchorImg = anchorImg;
    }

    public int getHasNews() {
        return hasNews;
    }

    public void setHasNews(int hasNews) {
        this.hasNews = hasNews;
    }

    public int getHasTips() {
        return hasTips;
    }

    public void setHasTips(int hasTips) {
        this.hasTips = hasTips;
    }

    public int getHasHot() {
        return hasHot;
    }

    public void setHasHot(int hasHot) {
        this.hasHot = hasHot;
    }

    public int getHasLive() {
        return hasLive;
    }

    public void setHasLive(int hasLive) {
        this.hasLive = hasLive;
    }

    public int getHasVid() {
        return hasVid;
    }

    public void setHasVid(int hasVid) {
        this.hasVid = hasVid;
    }

    public String getJcRound() {
        return jcRound;
    }

    public void setJcRound(String jcRound) {
        this.jcRound = jcRound;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    /**
     * getHot/setHot and getHotValue/setHotValue all read and write the same hotValue field. The
     * DAO binds and reads through getHotValue and setHotValue.
     */
    public int getHot() {
        return hotValue;
    }

    public void setHot(int hot) {
        this.hotValue = hot;
    }

    public int getHotValue() {
        return hotValue;
    }

    public void setHotValue(int hotValue) {
        this.hotValue = hotValue;
    }
}
