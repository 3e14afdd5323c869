/*
 * Models one row of a host-versus-away comparison bar: a label, the two displayed values, the two
 * bar fractions and three colours. The full constructor takes all of these as given. The
 * three-argument constructor derives them from two raw numbers. The larger side gets fraction 1
 * and full colour. The smaller side gets its share of the larger, along with a translucent version
 * of its colour. The values are formatted to one decimal place.
 */
package com.yb.ballworld.baselib.api.data;

import android.graphics.Color;

public class FootballHostAwayValueBean {

    /**
     * hostPercent and awayPercent are fractions of the bar length, 1 meaning full, not values out
     * of 100.
     */
    private float hostPercent;
    private String des;
    private float awayPercent;
    /**
     * 主队的值
     */
    private String hostValue;
    /**
     * 客队的值
     */
    private String awayValue;

    /**
     * The colour fields hold packed ARGB ints as produced by Color.parseColor.
     */
    private int bgColor;
    private int startColorLeft;
    private int startColorRight;


    /**
     * Stores every argument unchanged, with no check that the percents lie between 0 and 1 or that
     * the strings match the numbers.
     */
    public FootballHostAwayValueBean(float hostPercent, String hostValue, String des, float awayPercent, String awayValue, int bgColor,
                                     int startColorLeft, int startColorRight) {
        this.hostPercent = hostPercent;
        this.hostValue = hostValue;
        this.des = des;
        this.awayPercent = awayPercent;
        this.awayValue = awayValue;
        this.bgColor = bgColor;
        this.startColorLeft = startColorLeft;
        this.startColorRight = startColorRight;
    }

    /**
     * Example: host 6, away 3 takes the first branch, giving hostPercent 1, awayPercent 0.5, a
     * solid left colour, a translucent right colour, and the strings "6.0" and "3.0".
     */
    public FootballHostAwayValueBean(float hostValue, String des, float awayValue) {
        // Both fractions start at 1 so that the larger side, and both sides on a tie, fill the
        // whole bar.
        float hostPercent = 1, awayPercent = 1;
        int bgColor = Color.parseColor("#f2f4f9");
        int startColorLeft = Color.parseColor("#ff5d5d");
        // The eight-digit form puts an alpha byte in front of the same RGB as startColorLeft;
        // likewise for the right colour two lines below.
        int startColorLeftAlpha30 = Color.parseColor("#4cff5d5d");
        int startColorRight = Color.parseColor("#647aef");
        int startColorRightAlpha30 = Color.parseColor("#4c647aef");
        // the smaller side is drawn with the translucent color and a proportional length
        if (hostValue > awayValue) {
            startColorRight = startColorRightAlpha30;
            awayPercent = awayValue / hostValue;
        } else if (hostValue == awayValue) {
            startColorLeft = startColorLeftAlpha30;
            startColorRight = startColorRightAlpha30;
        } else {
            startColorLeft = startColorLeftAlpha30;
            // Example: host 2, away 8 gives hostPercent 0.25; host 0 with a positive away value
            // gives 0.
            hostPercent = hostValue / awayValue;
        }
        this.hostPercent = hostPercent;
        // String.format without an explicit Locale uses the default locale, so the decimal
        // separator follows the device setting; 6 becomes "6.0" in most locales.
        this.hostValue = String.format("%.1f", hostValue);
        this.des = des;
        this.awayPercent = awayPercent;
        this.awayValue = String.format("%.1f", awayValue);
        this.bgColor = bgColor;
        this.startColorLeft = startColorLeft;
        this.startColorRight = startColorRight;

    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getStartColorLeft() {
        return startColorLeft;
    }

    public void setStartColorLeft(int startColorLeft) {
        this.startColorLeft = startColorLeft;
    }

    public int getStartColorRight() {
        return startColorRight;
    }

    public void setStartColorRight(int startColorRight) {
        this.startColorRight = startColorRight;
    }


    public float getHostPercent() {
        return hostPercent;
    }

    public void setHostPercent(float hostPercent) {
        this.hostPercent = hostPercent;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public float getAwayPercent() {
        return awayPercent;
    }

    public void setAwayPercent(float awayPercent) {
        this.awayPercent = awayPercent;
    }

    public String getHostValue() {
        return hostValue;
    }

    public void setHostValue(String hostValue) {
        this.hostValue = hostValue;
    }

    public String getAwayValue() {
        return awayValue;
    }

    public void setAwayValue(String awayValue) {
        this.awayValue = awayValue;
    }
}
