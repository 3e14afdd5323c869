/*
 * Mutable probe settings shared through TYDomainProviderSDK.getConfig; the setters return this so
 * calls can be chained.
 */
package com.ralnoria.tydomain.provider.config;

/**
 * 域名探测配置
 */
public class Config {
    /** 探测超时 ms */
    private int timeout = 5000;
    /** 按权重选域名 */
    private boolean weightFlag;

    public int getTimeout() {
        return timeout;
    }

    /**
     * Used as both the connect and the read timeout of a probe, so one probe can take up to about
     * twice this.
     */
    public Config setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public boolean isWeightFlag() {
        return weightFlag;
    }

    public Config setWeightFlag(boolean weightFlag) {
        this.weightFlag = weightFlag;
        return this;
    }
}
