/*
 * Holds a left and a right name/URL pair plus a showTeam flag. Gson fills it from the annotated
 * JSON keys through the no-arg constructor, or code builds it directly with one of the two
 * field-setting constructors. The getters and setters read and write the fields unchanged.
 */
package com.yb.ballworld.match.model;

import com.google.gson.annotations.SerializedName;

public class MatchDescTeam {

    @SerializedName(value = "leftName")
    private String leftName;

    @SerializedName(value = "leftUrl")
    private String leftUrl;

    @SerializedName(value = "rightName")
    private String rightName;

    @SerializedName(value = "rightUrl")
    private String rightUrl;

    @SerializedName(value = "showTeam")
    private boolean showTeam;

    /**
     * Gson uses this constructor; any key absent from the JSON leaves its String field null and
     * showTeam false.
     */
    public MatchDescTeam() {
    }

    /**
     * Leaves showTeam at its default false, so a team built this way reports isShowTeam() false
     * until setShowTeam(true) is called.
     */
    public MatchDescTeam(String leftName, String leftUrl, String rightName, String rightUrl) {
        this.leftName = leftName;
        this.leftUrl = leftUrl;
        this.rightName = rightName;
        this.rightUrl = rightUrl;
    }

    /**
     * Same as the four-argument form but also sets showTeam; for example, passing true makes
     * isShowTeam() return true right away.
     */
    public MatchDescTeam(String leftName, String leftUrl, String rightName, String rightUrl, boolean showTeam) {
        this.leftName = leftName;
        this.leftUrl = leftUrl;
        this.rightName = rightName;
        this.rightUrl = rightUrl;
        this.showTeam = showTeam;
    }

    public String getLeftName() {
        return leftName;
    }

    public void setLeftName(String leftName) {
        this.leftName = leftName;
    }

    public String getLeftUrl() {
        return leftUrl;
    }

    public void setLeftUrl(String leftUrl) {
        this.leftUrl = leftUrl;
    }

    public String getRightName() {
        return rightName;
    }

    public void setRightName(String rightName) {
        this.rightName = rightName;
    }

    public String getRightUrl() {
        return rightUrl;
    }

    public void setRightUrl(String rightUrl) {
        this.rightUrl = rightUrl;
    }

    public boolean isShowTeam() {
        return showTeam;
    }

    public void setShowTeam(boolean showTeam) {
        this.showTeam = showTeam;
    }

    @Override
    public String toString() {
        return "MatchDescTeam{" +
                "leftName='" + leftName + '\'' +
                ", leftUrl='" + leftUrl + '\'' +
                ", rightName='" + rightName + '\'' +
                ", rightUrl='" + rightUrl + '\'' +
                ", showTeam=" + showTeam +
                '}';
    }
}
