/*
 * Odds update for one bookmaker and play type, with the values kept as text.
 */
package com.yb.ballworld.common.im.entity;

/**
 * 盘口赔率推送 (compareOdds) of one company (bookId) and play type (typeId).
 */
public class OddsBean extends PushBean {
    private int bookId;
    private int typeId;
    /**
     * The odds values are strings, so formatting them or parsing them into numbers is left to the
     * reader.
     */
    private String ovalue;
    private String valueForType1;
    private String valueForType2;

    public int getBookId() {
        return bookId;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getOvalue() {
        return ovalue;
    }

    public String getValueForType1() {
        return valueForType1;
    }

    public String getValueForType2() {
        return valueForType2;
    }
}
