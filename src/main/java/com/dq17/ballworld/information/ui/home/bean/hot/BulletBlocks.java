/*
 * Read-only message item with no setters. jumpId and sportId are Strings, while
 * NavigateToDetailUtil.jumpType takes the match and sport ids as ints, so they must be parsed
 * before that call.
 */
package com.dq17.ballworld.information.ui.home.bean.hot;

/**
 * A scrolling message: its title and where a tap goes (jumpType with jumpId/jumpUrl, sportId for
 * matches).
 */
public class BulletBlocks {
    private String title;
    private int jumpType;
    private String jumpId;
    private String jumpUrl;
    private String sportId;

    public String getTitle() {
        return title;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpId() {
        return jumpId;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getSportId() {
        return sportId;
    }
}
