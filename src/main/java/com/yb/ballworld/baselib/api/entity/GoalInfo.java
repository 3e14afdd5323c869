/*
 * Stores period and percentage text for host, guest and total, plus two URLs. Every getter maps a
 * null field to the empty string, through defaultValue or an inline check, so none of them returns
 * null.
 */
package com.yb.ballworld.baselib.api.entity;

public class GoalInfo {

    private String peroid;
    private String hostPercent;
    private String guestPercent;
    private String totalPercent;
    private String urlHost;
    private String urlGeust;

    public String getPeroid() {
        return defaultValue(peroid);
    }

    public void setPeroid(String peroid) {
        this.peroid = peroid;
    }

    public String getHostPercent() {
        return defaultValue(hostPercent);
    }

    public void setHostPercent(String hostPercent) {
        this.hostPercent = hostPercent;
    }

    public String getGuestPercent() {
        return defaultValue(guestPercent);
    }

    public void setGuestPercent(String guestPercent) {
        this.guestPercent = guestPercent;
    }

    public String getTotalPercent() {
        return defaultValue(totalPercent);
    }

    public void setTotalPercent(String totalPercent) {
        this.totalPercent = totalPercent;
    }

    /**
     * Applies the same null-to-empty rule as defaultValue, written inline; a non-null value, blank
     * or not, passes through unchanged.
     */
    public String getUrlHost() {
        return urlHost == null?"":urlHost;
    }

    public void setUrlHost(String urlHost) {
        this.urlHost = urlHost;
    }

    public String getUrlGeust() {return urlGeust == null?"":urlGeust;}

    public void setUrlGeust(String urlGeust) {this.urlGeust = urlGeust;}

    /**
     * d值为null时返回空字符串
     * @param d d值
     * @return d
     */
    private String defaultValue(String d){
        // Only null is replaced; a string of spaces is returned as given.
        return d == null? "": d;
    }
}
