/*
 * One match of a promotion bracket. Bracket position and both teams come from the server. x, y,
 * form and hasLine are screen layout data, transient and filled in by setters, so Java
 * serialization skips them. They start at 0, null and false until set.
 */
package com.yb.ballworld.match.model;

import java.util.List;

/**
 * A match of a promotion bracket: its place (sequenceType group, columnNum, rowNum, num), teams
 * and score; x, y and form (the points its lines start from) are laid out on the screen.
 */
public class MatchIntegralPromotion {
    /**
     * Grid place of the match in the bracket, as sent by the server.
     */
    private int sequenceType, columnNum, rowNum, num;
    private long matchId;
    private String matchTime;
    private String roundNameZh, promotionName;
    private long homeTeamId, awayTeamId;
    private String homeTeamName, homeTeamLogo, awayTeamName, awayTeamLogo;
    private int homeTeamScore, awayTeamScore;
    /**
     * Screen position of the match, set after layout.
     */
    private transient int x, y;
    /**
     * Each int[] is a point a connecting line starts from. The list is null until setForm.
     */
    private transient List<int[]> form;
    /**
     * False until setHasLine.
     */
    private transient boolean hasLine;

    public int getSequenceType() {
        return sequenceType;
    }

    public int getColumnNum() {
        return columnNum;
    }

    public int getRowNum() {
        return rowNum;
    }

    public int getNum() {
        return num;
    }

    public long getMatchId() {
        return matchId;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getRoundNameZh() {
        return roundNameZh;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public long getHomeTeamId() {
        return homeTeamId;
    }

    public long getAwayTeamId() {
        return awayTeamId;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getHomeTeamLogo() {
        return homeTeamLogo;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public String getAwayTeamLogo() {
        return awayTeamLogo;
    }

    public int getHomeTeamScore() {
        return homeTeamScore;
    }

    public int getAwayTeamScore() {
        return awayTeamScore;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public List<int[]> getForm() {
        return form;
    }

    public void setForm(List<int[]> form) {
        this.form = form;
    }

    public boolean isHasLine() {
        return hasLine;
    }

    public void setHasLine(boolean hasLine) {
        this.hasLine = hasLine;
    }
}
