/*
 * Display data for one anchor card: image, live title and nickname.
 */
package com.yb.ballworld.match.model;

/**
 * An anchor showing a match: cover image, live title and nickname.
 */
public class Anchor {
    private String anchorImg;
    private String liveTitle;
    /**
     * Read through getAnchorname, in the same spelling.
     */
    private String anchorname;

    public String getAnchorImg() {
        return anchorImg;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getAnchorname() {
        return anchorname;
    }
}
