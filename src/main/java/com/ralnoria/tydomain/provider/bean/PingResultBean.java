/*
 * Immutable record of one probe: the domain tested, whether it answered and how long it took, all
 * set only in the constructor.
 */
package com.ralnoria.tydomain.provider.bean;

/**
 * 一次域名探测的结果
 */
public class PingResultBean {
    private DomainBean domain;
    private boolean success;
    /** 响应耗时 ms */
    private long delayTime;

    public PingResultBean(DomainBean domain, boolean success, long delayTime) {
        this.domain = domain;
        this.success = success;
        this.delayTime = delayTime;
    }

    public DomainBean getDomain() {
        return domain;
    }

    public boolean isSuccess() {
        return success;
    }

    public long getDelayTime() {
        return delayTime;
    }
}
