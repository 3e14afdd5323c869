/*
 * Holds one selectable image entry for Gson: an image string plus a click flag.
 */
package com.dq17.ballworld.user.data;

import com.google.gson.annotations.SerializedName;

public class UserIconData {
    /**
     * Starts false, so an entry counts as unclicked until setClick or parsed JSON changes it.
     */
    @SerializedName("isClick")
    private boolean isClick = false;
    @SerializedName("strImage")
    private String strImage;

    public String getStrImage() {
        return this.strImage;
    }

    public void setStrImage(String strImage) {
        this.strImage = strImage;
    }

    public boolean isClick() {
        return this.isClick;
    }

    public void setClick(boolean isClick) {
        this.isClick = isClick;
    }
}
