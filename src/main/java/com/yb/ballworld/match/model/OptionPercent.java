/*
 * Holds a name and two percentage strings. The percentage getters turn missing values into "0" and
 * the name getter passes through DefaultV.stringV, while toString shows the stored fields.
 */
package com.yb.ballworld.match.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.common.utils.DefaultV;

public class OptionPercent {

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "percentA")
    private String percentA;

    @SerializedName(value = "percentB")
    private String percentB;


    /**
     * Used by Gson when parsing; fields absent from the JSON stay null until read through the
     * getters.
     */
    public OptionPercent() {
        super();
    }

    public OptionPercent(String name, String percentA, String percentB) {
        this.name = name;
        this.percentA = percentA;
        this.percentB = percentB;
    }

    /**
     * Treats null, the empty string and the literal text "null" alike, so each returns "0", while
     * "45" comes back as "45"; the field itself is left unchanged.
     */
    public String getPercentA() {
        if (TextUtils.isEmpty(percentA) || "null".equals(percentA))
            return "0";
        return percentA;
    }

    public void setPercentA(String percentA) {
        this.percentA = percentA;
    }

    public String getPercentB() {
        if (TextUtils.isEmpty(percentB) || "null".equals(percentB))
            return "0";
        return percentB;
    }

    public void setPercentB(String percentB) {
        this.percentB = percentB;
    }

    public String getName() {
        return DefaultV.stringV(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "OptionPercent{" +
                "name='" + name + '\'' +
                ", percentA='" + percentA + '\'' +
                ", percentB='" + percentB + '\'' +
                '}';
    }
}
