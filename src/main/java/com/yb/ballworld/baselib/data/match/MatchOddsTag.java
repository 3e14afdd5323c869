/*
 * Holds one handicap value for a match, its two type-specific variants and an odds type, which
 * Gson maps from JSON keys of the same names. The String getters pass their field through
 * DefaultV.stringV, while getOddType returns the int as stored. The three colour constants are
 * opaque ARGB ints (alpha byte 0xff), tied by their comments to a value falling, staying or
 * rising.
 */
package com.yb.ballworld.baselib.data.match;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

/**
 *盘口对象
 */

public class MatchOddsTag {
    /**
     * 值变小
     */
    public final static int downColor = 0xff16a854;
    /**
     * 值不变
     */
    public final static int defColor = 0xfffe9100;
    /**
     * 值变大
     */
    public final static int upColor = 0xfff26161;

    @SerializedName("matchId")
    private String matchId;

    @SerializedName("value")
    private String value;

    @SerializedName("valueForType1")
    private String valueForType1;

    @SerializedName("valueForType2")
    private String valueForType2;

   @SerializedName("oddType")
    private int oddType;


    public String getMatchId() {
        return DefaultV.stringV(matchId);
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getValue() {
        return DefaultV.stringV(value);
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValueForType1() {
        return DefaultV.stringV(valueForType1);
    }

    public void setValueForType1(String valueForType1) {
        this.valueForType1 = valueForType1;
    }

    public String getValueForType2() {
        return DefaultV.stringV(valueForType2);
    }

    public void setValueForType2(String valueForType2) {
        this.valueForType2 = valueForType2;
    }


    /**
     * A primitive int, so it reads 0 when the JSON omits oddType.
     */
    public int getOddType() {
        return oddType;
    }

    public void setOddType(int oddType) {
        this.oddType = oddType;
    }
}
