/*
 * Plain holder with public mutable fields. All five constructor parameters are Strings, so
 * swapping two arguments still compiles and silently sends the wrong filter.
 */
package com.dq17.ballworld.information.ui.home.bean;

/**
 * Filters of a news list tab: tab (label) id, category, sport and media type, and the id of the
 * newest item already shown (targetId).
 */
public class InfoListParam {
    public String tabId;
    public String categoryId;
    public String sportType;
    public String targetId;
    public String mediaType;

    public InfoListParam(String tabId, String categoryId, String sportType, String targetId, String mediaType) {
        this.tabId = tabId;
        this.categoryId = categoryId;
        this.sportType = sportType;
        this.targetId = targetId;
        this.mediaType = mediaType;
    }
}
