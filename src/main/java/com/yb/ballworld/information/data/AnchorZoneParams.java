/*
 * Carries the anchor id and the opening source next to the inherited space params. Setters return
 * this so calls chain, and both getters pass the stored value through the inherited defaultValue.
 */
package com.yb.ballworld.information.data;

/**
 * Params of an anchor space tab; from is "zone" when opened from the personal space.
 */
public class AnchorZoneParams extends ZoneParams {
    private String anchorId;
    private String from;

    public String getAnchorId() {
        return defaultValue(anchorId);
    }

    public AnchorZoneParams setAnchorId(String anchorId) {
        this.anchorId = anchorId;
        return this;
    }

    public String getFrom() {
        return defaultValue(from);
    }

    public AnchorZoneParams setFrom(String from) {
        this.from = from;
        return this;
    }
}
