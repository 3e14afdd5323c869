/*
 * Public fields with matching accessors; both values stay as raw strings, and the definition is
 * not parsed.
 */
package com.yb.ballworld.common.data.bean;

/**
 * A Twitch stream of an e-sports match: its address and definition.
 */
public class TwitchBean {
    public String url;
    public String resolution;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }
}
