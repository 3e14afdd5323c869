/*
 * The label name and the address it opens; a plain bean the JSON parser fills and
 * NewLableDataManager holds in its list.
 */
package com.yb.ballworld.common.api.bean;

/**
 * A label (tab title) that opens a web page instead of its tab.
 */
public class NewLableBean {
    private String lableName;
    private String url;

    public String getLableName() {
        return lableName;
    }

    public void setLableName(String lableName) {
        this.lableName = lableName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
