/*
 * Holds the CDN address of the first open domain that has one, in a volatile field so readers on
 * other threads see the last value written.
 */
package com.ralnoria.tydomain.provider.cdn;

import android.text.TextUtils;

import com.ralnoria.tydomain.provider.entity.DomainEntity;

import java.util.List;

/**
 * CDN 主域：取自域名列表中第一个带 CDN 地址的域名
 */
public class CDNSignature {

    private static final CDNSignature INSTANCE = new CDNSignature();
    private volatile String mainHost;

    public static CDNSignature getInstance() {
        return INSTANCE;
    }

    public void loadCacheCDNmainHost(List<DomainEntity> list) {
        if (list == null) return;
        for (DomainEntity e : list) {
            if (e != null && e.isOpenFlag() && !TextUtils.isEmpty(e.getCdn())) {
                mainHost = e.getCdn();
                // Stops at the first match; a list with no match leaves the previous host,
                // possibly null, in place.
                return;
            }
        }
    }

    public String getMainHost() {
        return mainHost;
    }
}
