/*
 * Plain holder filled from the update-check answer: info describes the installed version and
 * latest the newest one, each a PkgInfo, plus the official site url. Any field is null when the
 * answer leaves it out.
 */
package com.yb.ballworld.common.update;

/**
 * Answer of the update check: the installed version's package info, the latest one and the official site.
 */
public class CheckInfo {
    private PkgInfo info;
    private PkgInfo latest;
    private String officialUrl;

    public PkgInfo getInfo() {
        return info;
    }

    public void setInfo(PkgInfo info) {
        this.info = info;
    }

    public PkgInfo getLatest() {
        return latest;
    }

    public void setLatest(PkgInfo latest) {
        this.latest = latest;
    }

    public String getOfficialUrl() {
        return officialUrl;
    }

    public void setOfficialUrl(String officialUrl) {
        this.officialUrl = officialUrl;
    }
}
