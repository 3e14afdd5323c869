/*
 * Holds one entry of a best-of list: three total strings, a float order, a rank, a logo and name
 * for the entry, and a logo and name for its team, keyed by teamOrPlayerId.
 */
package com.yb.ballworld.baselib.api.data;

public class MatchLibBest {
    private String total;
    private String extraTotal;
    private String thirdTotal;
    /**
     * Float sort key. Only order, rank and the three totals have setters, so these are the only
     * values a caller can rewrite on an existing instance.
     */
    private float order;
    private String rank;
    private String logo;
    private String name;
    /**
     * One id field serves either a team or a player, and nothing in this class records which one.
     */
    private String teamOrPlayerId;
    private String teamLogo;
    private String teamName;

    public String getTotal() {
        return total;
    }

    public String getExtraTotal() {
        return extraTotal;
    }

    public String getThirdTotal() {
        return thirdTotal;
    }

    public float getOrder() {
        return order;
    }

    public String getRank() {
        return rank;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getTeamOrPlayerId() {
        return teamOrPlayerId;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setOrder(float order) {
        this.order = order;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setExtraTotal(String extraTotal) {
        this.extraTotal = extraTotal;
    }

    public void setThirdTotal(String thirdTotal) {
        this.thirdTotal = thirdTotal;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }
}
