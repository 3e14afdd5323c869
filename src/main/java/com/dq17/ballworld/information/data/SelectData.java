/*
 * Pairs a text with a selected flag in public mutable fields that Gson maps to "text" and
 * "select".
 */
package com.dq17.ballworld.information.data;

import com.google.gson.annotations.SerializedName;

public class SelectData {
    @SerializedName("text")
    public String text;
    @SerializedName("select")
    public boolean select;

    public SelectData(String text, boolean select) {
        this.text = text;
        this.select = select;
    }
}
