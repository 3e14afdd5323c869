/*
 * Static facade over the PushParsers singleton. Pushes are forwarded with their type as text, list
 * switching goes through onChange, and one static field keeps the open match id.
 */
package com.yb.ballworld.common.im;

import com.yb.ballworld.common.im.parser.PushParsers;

/**
 * Entry of the match pushes: hands each one to the parsers, with the room it came from as server
 * id, and keeps the match whose detail page is open.
 */
public class ImPushParser {
    private static int singleMatchId;

    public static void pushMsgHandle(int msgType, String msgText) {
        // msgType becomes its decimal text, e.g. 12 becomes "12".
        PushParsers.getInstance().pushMsgHandle(String.valueOf(msgType), msgText);
    }

    /**
     * The sport list now shown: its list pushes are parsed.
     */
    public static void receiveWhichOne(int sportType) {
        PushParsers.getInstance().onChange(sportType);
    }

    public static void registerSingleMatch(int sportType, int matchId) {
        singleMatchId = matchId;
    }

    public static int getSingleMatchId() {
        return singleMatchId;
    }
}
