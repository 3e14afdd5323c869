/*
 * Gson-mapped domain entry with address, weight, sign type, CDN address, token and an open flag;
 * TYDomainProviderSDK turns each one that has an address into a DomainEntity copying every field.
 */
package com.ralnoria.tydomain.provider.bean;

/**
 * 下发的域名配置（推送或缓存的 JSON 列表中的一项）
 */
public class DomainBean {
    /** 带协议的地址，如 https://host:port */
    private String domain;
    /**
     * Compared by TYDomainProviderSDK.pickDomain when the weight flag is on; the larger weight
     * wins.
     */
    private int weight;
    private int signType;
    private String cdn;
    private String token;
    /**
     * A JSON entry without this field keeps the default true, since Gson builds the object through
     * the no-argument constructor.
     */
    private boolean openFlag = true;

    public DomainBean() {
    }

    public DomainBean(String domain) {
        this.domain = domain;
    }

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
}
