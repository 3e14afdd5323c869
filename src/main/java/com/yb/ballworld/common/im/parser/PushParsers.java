/*
 * Singleton registry that fans each incoming push message out to all active parsers: a football
 * goal parser created with the instance, one home parser for the current list sport, and one
 * detail parser per joined room. Sport types and room ids share one map as keys.
 */
package com.yb.ballworld.common.im.parser;

import com.yb.ballworld.common.im.iminterface.PushUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PushParsers implements PushUtils.ListRoomJoinListener, PushUtils.DetailRoomJoinListener {
    private IParser goalParser = null;
    private Map<Integer, IParser> parsers = new ConcurrentHashMap<>(1);
    /**
     * Counts joins per room, so a room's parser survives until its last leave.
     */
    private Map<Integer, Integer> parserCounter = new ConcurrentHashMap<>(1);
    private static PushParsers mPushParsers;
    private int lastType;

    @Override
    public void onChange(int sportType) {
        parsers.put(sportType, ParserFactory.getHomeParser(sportType));
        // lastType starts at 0, so the first call removes nothing; switching sport drops the
        // previous sport's home parser.
        if (lastType > 0 && lastType != sportType) {
            remove(lastType);
        }
        lastType = sportType;
    }

    @Override
    public void onChange(int roomId, int matchId, int type, boolean isJoin) {
        if (isJoin) {
            // Each join replaces the room's parser with a new one. After two joins and then one
            // leave, the count is 1 and the parser stays.
            parsers.put(roomId, ParserFactory.getDetailParser(type, matchId));
            Integer integer = parserCounter.get(roomId);
            parserCounter.put(roomId, integer == null ? 1 : (integer + 1));
        } else {
            Integer integer = parserCounter.get(roomId);
            if (null == integer || (integer - 1) <= 0) {
                parsers.remove(roomId);
                parserCounter.remove(roomId);
            } else {
                parserCounter.put(roomId, integer - 1);
            }
        }
    }

    public void pushMsgHandle(String channel, String msg) {
        if (null != goalParser) {
            goalParser.parser(channel, msg);
        }
        if (null != parsers) {
            // Every parser sees every message, and ConcurrentHashMap iteration tolerates joins or
            // leaves during the loop.
            for (IParser parser : parsers.values()) {
                if (null != parser) {
                    parser.parser(channel, msg);
                }
            }
        }
    }

    public void addGoalParser() {
        goalParser = ParserFactory.getGoalParser();
    }

    /**
     * Leaves parserCounter untouched, unlike the join path.
     */
    public IParser addRoomParser(int sportType, int matchId, int roomId) {
        IParser parser = ParserFactory.getDetailParser(sportType, matchId);
        parsers.put(roomId, parser);
        return parser;
    }

    public static PushParsers getInstance() {
        if (null == mPushParsers) {
            mPushParsers = new PushParsers();
            mPushParsers.addGoalParser();
        }
        return mPushParsers;
    }

    public void remove(int id) {
        if (null != parsers) {
            parsers.remove(id);
        }
    }

    public void removeByRoom(int roomId) {
        if (null != parsers) {
            parsers.remove(roomId);
        }
    }

    public boolean hasRoom(int roomId) {
        if (null != parsers) {
            return parsers.containsKey(roomId);
        }
        return false;
    }
}
