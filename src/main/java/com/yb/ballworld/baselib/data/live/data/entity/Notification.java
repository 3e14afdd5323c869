/*
 * Read-only message of title, content and id strings; with no setters, instances built in code
 * hold nulls.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

public class Notification {
    private String title;
    private String content;
    private String id;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }
}
