/*
 * One selectable report reason. selected is toggled on the client.
 */
package com.yb.ballworld.match.model;

/**
 * A report reason to choose.
 */
public class ReportReason {
    /**
     * Read-only here.
     */
    private String reason;
    private boolean selected;

    public String getReason() {
        return reason;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
