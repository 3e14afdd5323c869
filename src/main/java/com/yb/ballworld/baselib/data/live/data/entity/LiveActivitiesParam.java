/*
 * Request holder with a single settable anchorId string, null until set.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

public class LiveActivitiesParam {
    private String anchorId;

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }
}
