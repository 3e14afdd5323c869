/*
 * Extends Config with a match id filter and the event channel name used when publishing. The
 * setters are overridden to return ParserConfig, so chains such as
 * create().setKey(...).setMatchId(...) stay typed as the subclass.
 */
package com.yb.ballworld.common.im.parser;

public class ParserConfig extends Config {
    /**
     * Zero (the default) or negative means BallParser accepts every match.
     */
    private int matchId;

    public int getMatchId() {
        return matchId;
    }

    public ParserConfig setMatchId(int matchId) {
        this.matchId = matchId;
        return this;
    }

    public ParserConfig() {
    }

    public ParserConfig(int sportType, String qttname, Class<?> tClass) {
        super(sportType, qttname, tClass);
    }

    public ParserConfig(int sportType, String qttname, Class<?> tClass, int matchId,String sendKey) {
        super(sportType, qttname, tClass);
        this.matchId = matchId;
        this.sendKey = sendKey;
    }

    /**
     * LiveEventBus channel name; null unless set.
     */
    private String sendKey;

    public String getSendKey() {
        return sendKey;
    }

    public ParserConfig setSendKey(String sendKey) {
        this.sendKey = sendKey;
        return this;
    }

    @Override
    public int getSportType() {
        return super.getSportType();
    }

    @Override
    public ParserConfig setSportType(int sportType) {
        super.setSportType(sportType);
        return this;
    }

    @Override
    public String getKey() {
        return super.getKey();
    }

    @Override
    public ParserConfig setKey(String qttname) {
        super.setKey(qttname);
        return this;
    }

    @Override
    public Class<?> getClazz() {
        return super.getClazz();
    }

    @Override
    public ParserConfig setClazz(Class<?> tClass) {
        super.setClazz(tClass);
        return this;
    }

    public static ParserConfig create() {
        return new ParserConfig();
    }
}
