package com.yb.ballworld.common.im.parser;

/**
 * Holds a sport type, a registration key and the class a pushed field is converted into; setters
 * return this so they can be chained.
 */
public class Config {
    private int sportType;
    private String key;
    /**
     * BallParser converts field JSON into this class, and AbsParser checks its simple name for
     * "SingleNodeBean".
     */
    private Class<?> clazz;

    public Config() {
    }

    public Config(int sportType, String key, Class<?> clazz) {
        this.sportType = sportType;
        this.key = key;
        this.clazz = clazz;
    }

    public int getSportType() {
        return sportType;
    }

    public Config setSportType(int sportType) {
        this.sportType = sportType;
        return this;
    }

    public String getKey() {
        return key;
    }

    public Config setKey(String key) {
        this.key = key;
        return this;
    }

    public Class<?> getClazz() {
        return clazz;
    }

    public Config setClazz(Class<?> tClass) {
        this.clazz = tClass;
        return this;
    }
}
