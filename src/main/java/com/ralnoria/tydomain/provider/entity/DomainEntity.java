/*
 * In-memory and cached form of a domain: the fields copied from DomainBean plus the probe results
 * that TYDomainProviderSDK writes (tested, netState, state, delayTime). equals and hashCode both
 * go through one normalized key, so entities differing only in case, surrounding spaces or one
 * trailing slash are equal and meet in hash sets and maps.
 */
package com.ralnoria.tydomain.provider.entity;

import com.ralnoria.tydomain.provider.bean.DomainBean;

/**
 * 域名及其探测状态；同一地址（忽略末尾 / 与大小写）视为同一域名
 */
public class DomainEntity {
    private String domain;
    private int weight;
    private int signType;
    private String cdn;
    private String token;
    private boolean openFlag = true;
    /** 已探测过 */
    private boolean tested;
    /** 网络可达 */
    private boolean netState;
    /** 探测成功可用 */
    private boolean state;
    /** 探测耗时 ms */
    private long delayTime;

    /**
     * Lets Gson build entities when CacheUtils reads the cached list, keeping openFlag's default
     * true for missing fields.
     */
    public DomainEntity() {
    }

    public DomainEntity(DomainBean bean) {
        domain = bean.getDomain();
        weight = bean.getWeight();
        signType = bean.getSignType();
        cdn = bean.getCdn();
        token = bean.getToken();
        openFlag = bean.isOpenFlag();
    }

    private String key() {
        // A null address maps to the empty key, so all entities without one are equal to each
        // other.
        if (domain == null) return "";
        String d = domain.trim().toLowerCase();
        return d.endsWith("/") ? d.substring(0, d.length() - 1) : d;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DomainEntity && key().equals(((DomainEntity) o).key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    /**
     * 带协议的基础地址，如 https://host:port
     */
    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getSignType() {
        return signType;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public String getCdn() {
        return cdn;
    }

    public void setCdn(String cdn) {
        this.cdn = cdn;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public boolean isTested() {
        return tested;
    }

    public void setTested(boolean tested) {
        this.tested = tested;
    }

    public boolean isNetState() {
        return netState;
    }

    public void setNetState(boolean netState) {
        this.netState = netState;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public long getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }
}
