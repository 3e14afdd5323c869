/*
 * Holds the three integer extras of a push notification and exposes them read-only; the class has
 * no setters or constructor arguments, so an instance made with new has all three at 0.
 */
package com.yb.ballworld.common.im.jp.push;

/**
 * The extras of a JPush notification: businessType 1 赛程, 2 直播, 3 新闻; type the sport / source /
 * news type; id the match, anchor or news id.
 */
public class JPushExtraData {
    private int businessType;
    private int type;
    private int id;

    public int getBusinessType() {
        return businessType;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }
}
