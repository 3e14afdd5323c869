/*
 * Extends PersonalInfo with three text fields that Gson fills from the JSON keys continuousRed,
 * weekResponseRate and redNumber.
 */
package com.dq17.ballworld.information.ui.personal.bean;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.information.data.PersonalInfo;

public class MtPersonalInfo extends PersonalInfo {

    /**
     * All three values are kept as the strings received, with no parsing, and a key missing from
     * the JSON leaves its field null.
     */
    @SerializedName("continuousRed")
    private String continuousRed;

    @SerializedName("weekResponseRate")
    private String weekResponseRate;

    @SerializedName("redNumber")
    private String redNumber;

    public String getContinuousRed() {
        return continuousRed;
    }

    public void setContinuousRed(String continuousRed) {
        this.continuousRed = continuousRed;
    }

    public String getWeekResponseRate() {
        return weekResponseRate;
    }

    public void setWeekResponseRate(String weekResponseRate) {
        this.weekResponseRate = weekResponseRate;
    }

    public String getRedNumber() {
        return redNumber;
    }

    public void setRedNumber(String redNumber) {
        this.redNumber = redNumber;
    }
}
