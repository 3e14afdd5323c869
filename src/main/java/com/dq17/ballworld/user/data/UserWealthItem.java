/*
 * Describes one display entry pairing a title and hint text with an int resource id; all three
 * fields stay mutable after construction.
 */
package com.dq17.ballworld.user.data;

import com.google.gson.annotations.SerializedName;

public class UserWealthItem {
    @SerializedName("hintTxt")
    private String hintTxt;
    @SerializedName("resId")
    private int resId;
    @SerializedName("title")
    private String title;

    /**
     * Arguments are title, hint, then resource id, which differs from the field declaration order.
     */
    public UserWealthItem(String title, String hintTxt, int resId) {
        this.hintTxt = hintTxt;
        this.title = title;
        this.resId = resId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHintTxt() {
        return this.hintTxt;
    }

    public void setHintTxt(String hintTxt) {
        this.hintTxt = hintTxt;
    }

    public int getResId() {
        return this.resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
