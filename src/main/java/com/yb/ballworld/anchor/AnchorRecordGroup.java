/*
 * Groups record entries under one date string. getDate never returns null, and getList returns a
 * new empty ArrayList when the list is missing, so anything added to that fallback list is not
 * kept.
 */
package com.yb.ballworld.anchor;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AnchorRecordGroup {
    @SerializedName("date")
    private String date;
    @SerializedName("list")
    private List<AnchorRecordBean> list;

    public String getDate() {
        return deafaultValue(date);
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<AnchorRecordBean> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<AnchorRecordBean> list) {
        this.list = list;
    }

    private String deafaultValue(String v) {
        if (v == null) {
            return "";
        }
        return v;
    }
}
