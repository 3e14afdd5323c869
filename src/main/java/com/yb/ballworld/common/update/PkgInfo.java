/*
 * Plain holder of one package entry of the update check. Serializable lets it travel in an Intent
 * or Bundle extra. Status stays the backend's raw string, so callers match available, obsolete,
 * obsolete_stop or deprecated as exact strings. officialUrl also appears on CheckInfo, and both
 * may be filled.
 */
package com.yb.ballworld.common.update;

import java.io.Serializable;

/**
 * An app package of the update check: status (available, obsolete, obsolete_stop, deprecated), version, download path, message, channel and the official site.
 */
public class PkgInfo implements Serializable {
    /**
     * Raw status string; null when the answer has none, so comparisons should put the literal
     * first.
     */
    private String status;
    private String version;
    private String path;
    private String msg;
    private String channel;
    private String officialUrl;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getOfficialUrl() {
        return officialUrl;
    }

    public void setOfficialUrl(String officialUrl) {
        this.officialUrl = officialUrl;
    }
}
