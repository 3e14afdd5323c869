/*
 * Carries per-team statistics as strings: win and loss totals, six host and six guest range values
 * suffixed 15 to 90, an overall total, and team id, name and logo. Most getters substitute
 * defaults for unset values. The range values and total fall back to "0", and team id and name
 * fall back to an empty string. winTotal, lostTotal and teamLogo have no fallback.
 */
package com.yb.ballworld.baselib.api.entity;

public class Distribution {

    private String winTotal;
    private String lostTotal;
    private String teamId;
    private String hostRange15;
    private String hostRange30;
    private String hostRange45;
    private String hostRange60;
    private String hostRange75;
    private String hostRange90;
    private String guestRange15;
    private String guestRange30;
    private String guestRange45;
    private String guestRange60;
    private String guestRange75;
    private String guestRange90;
    private String total;
    private String teamLogo;
    private String teamName;

    /**
     * Returned unchanged, so null is possible here, as it is for lostTotal and teamLogo; callers
     * that parse or display this value must handle null.
     */
    public String getWinTotal() {
        return winTotal;
    }

    public void setWinTotal(String winTotal) {
        this.winTotal = winTotal;
    }

    public String getLostTotal() {
        return lostTotal;
    }

    public void setLostTotal(String lostTotal) {
        this.lostTotal = lostTotal;
    }

    /**
     * Builds a fresh empty string on each null read, so two calls return different instances.
     * Compare the result with isEmpty or equals, not with ==.
     */
    public String getTeamId() {
        if (teamId == null) {
            return new String();
        }
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    /**
     * A null field yields the text "0". A non-null value, even an empty string, is returned as is
     * and is not checked to be a number.
     */
    public String getHostRange15() {
        return hostRange15 == null ? "0" : hostRange15;
    }

    public void setHostRange15(String hostRange15) {
        this.hostRange15 = hostRange15;
    }

    public String getHostRange30() {
        return hostRange30 == null ? "0" : hostRange30;
    }

    public void setHostRange30(String hostRange30) {
        this.hostRange30 = hostRange30;
    }

    public String getHostRange45() {
        return hostRange45 == null ? "0" : hostRange45;
    }

    public void setHostRange45(String hostRange45) {
        this.hostRange45 = hostRange45;
    }

    public String getHostRange60() {
        return hostRange60 == null ? "0" : hostRange60;
    }

    public void setHostRange60(String hostRange60) {
        this.hostRange60 = hostRange60;
    }

    public String getHostRange75() {
        return hostRange75 == null ? "0" : hostRange75;
    }

    public void setHostRange75(String hostRange75) {
        this.hostRange75 = hostRange75;
    }

    public String getHostRange90() {
        return hostRange90 == null ? "0" : hostRange90;
    }

    public void setHostRange90(String hostRange90) {
        this.hostRange90 = hostRange90;
    }

    public String getGuestRange15() {
        return guestRange15 == null ? "0" : guestRange15;
    }

    public void setGuestRange15(String guestRange15) {
        this.guestRange15 = guestRange15;
    }

    public String getGuestRange30() {
        return guestRange30 == null ? "0" : guestRange30;
    }

    public void setGuestRange30(String guestRange30) {
        this.guestRange30 = guestRange30;
    }

    public String getGuestRange45() {
        return guestRange45 == null ? "0" : guestRange45;
    }

    public void setGuestRange45(String guestRange45) {
        this.guestRange45 = guestRange45;
    }

    public String getGuestRange60() {
        return guestRange60 == null ? "0" : guestRange60;
    }

    public void setGuestRange60(String guestRange60) {
        this.guestRange60 = guestRange60;
    }

    public String getGuestRange75() {
        return guestRange75 == null ? "0" : guestRange75;
    }

    public void setGuestRange75(String guestRange75) {
        this.guestRange75 = guestRange75;
    }

    public String getGuestRange90() {
        return guestRange90 == null ? "0" : guestRange90;
    }

    public void setGuestRange90(String guestRange90) {
        this.guestRange90 = guestRange90;
    }

    /**
     * A separately stored value with the same "0" fallback; it is not computed from the range
     * fields or from the win and loss totals.
     */
    public String getTotal() {
        return total == null ? "0" : total;
    }

    public void setTotal(String total) {
        this.total = total;
    }


    public String getTeamLogo() {
        return teamLogo;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    /**
     * Uses the empty literal rather than "0", so an unnamed team yields "" while its counters
     * still read "0".
     */
    public String getTeamName() {
        return teamName == null ? "" : teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }
}
