/*
 * An immutable statistic row: every value goes in through the constructor, and only getters
 * follow.
 */
package com.yb.ballworld.baselib.api.entity;

/**
 * 网球技术统计的一行：项目名、主客数值及各自的单位后缀（如 "%"）
 */
public class TennisMatchStatisticsUD {
    private String name;
    /**
     * Each number is kept apart from its suffix. For example, host 65 with hostSuffix "%" stays
     * comparable as the int 65, while "%" is separate text.
     */
    private int host;
    private int guest;
    private String hostSuffix;
    private String guestSuffix;

    public TennisMatchStatisticsUD(String name, int host, int guest, String hostSuffix, String guestSuffix) {
        this.name = name;
        this.host = host;
        this.guest = guest;
        this.hostSuffix = hostSuffix;
        this.guestSuffix = guestSuffix;
    }

    public String getName() {
        return name;
    }

    public int getHost() {
        return host;
    }

    public String getHostSuffix() {
        return hostSuffix;
    }

    public int getGuest() {
        return guest;
    }

    public String getGuestSuffix() {
        return guestSuffix;
    }
}
